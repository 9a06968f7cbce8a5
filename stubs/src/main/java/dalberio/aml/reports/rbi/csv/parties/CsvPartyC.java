package dalberio.aml.reports.rbi.csv.parties;

import dalberio.aml.reports.rbi.csv.CsvReport;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's party C (the counterparty) of a CSV report detail record. */
@Getter
@Setter
public class CsvPartyC extends CsvParty {
    private String accountNumber;

    @Override
    public String getCsv() {
        return CsvReport.fields(getPartyTypeFlag(), getCustomerRefNo(), getNameFlag(), getLastName(), getFirstName(),
                getMiddleName(), getAddress1(), getAddress2(), getAddress3(), accountNumber);
    }
}
