package dalberio.aml.reports.rbi.csv.parties;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's party C (the counterparty) of a CSV report detail record. */
@Getter
@Setter
public abstract class CsvPartyC extends CsvParty {
    private String accountNumber;
}
