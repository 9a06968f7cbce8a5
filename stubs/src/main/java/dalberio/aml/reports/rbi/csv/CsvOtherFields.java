package dalberio.aml.reports.rbi.csv;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's other fields of an STR report: the reason and the narrative. */
@Getter
@Setter
public class CsvOtherFields {
    private String reason;
    private String narrative;

    public String getCsv() {
        return CsvReport.line(reason, narrative);
    }
}
