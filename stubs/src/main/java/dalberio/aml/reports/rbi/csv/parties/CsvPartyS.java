package dalberio.aml.reports.rbi.csv.parties;

import dalberio.aml.reports.rbi.csv.CsvReport;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's party S (the suspicious subject) of a CSV report detail record. */
@Getter
@Setter
public class CsvPartyS extends CsvParty {
    private String accountNumber;
    private String birthDate;
    private String placeOfBirth;
    private String nationality;
    private String idType;
    private String identificationNo;
    private String telephoneNo;
    private String natureOfBusiness;
    private String custom;

    @Override
    public String getCsv() {
        return CsvReport.fields(getPartyTypeFlag(), getCustomerRefNo(), getNameFlag(), getLastName(), getFirstName(),
                getMiddleName(), getAddress1(), getAddress2(), getAddress3(), accountNumber, birthDate, placeOfBirth,
                nationality, idType, identificationNo, telephoneNo, natureOfBusiness)
                + (custom != null && !custom.isEmpty() ? custom + "," : "");
    }
}
