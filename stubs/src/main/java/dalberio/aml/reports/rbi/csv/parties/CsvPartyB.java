package dalberio.aml.reports.rbi.csv.parties;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's party B (the beneficiary) of a CSV report detail record. */
@Getter
@Setter
public abstract class CsvPartyB extends CsvParty {
    private String accountNumber;
    private String birthDate;
    private String placeOfBirth;
    private String nationality;
    private String idType;
    private String identificationNo;
    private String telephoneNo;
    private String natureOfBusiness;
}
