package dalberio.aml.reports.rbi.csv;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's CSV report trailer record: the row count and the PHP total. */
@Getter
@Setter
public class CsvTrailer {
    private String trailerRecordIndicator;
    private String totalNoBatch;
    private String phpAmountTotal;

    public String getCsv() {
        return CsvReport.line(trailerRecordIndicator, totalNoBatch, phpAmountTotal);
    }
}
