package dalberio.aml.reports.rbi.csv.parties;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's party of a CSV report detail record: its flag, id, name and address. */
@Getter
@Setter
public abstract class CsvParty {
    private String partyTypeFlag;
    private String customerRefNo;
    private String nameFlag;
    private String lastName;
    private String firstName;
    private String middleName;
    private String address1;
    private String address2;
    private String address3;

    /** The party's fields, each followed by a comma. */
    public abstract String getCsv();
}
