package dalberio.aml.reports.rbi.csv;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's CSV report header record. */
@Getter
@Setter
public class CsvHeader {
    private String headerRecordIndicator;
    private String supervisingAgency;
    private String institutionCode;
    private String reportDate;
    private String reportType;
    private String formatCode;
    private String submissionType;

    public String getCsv() {
        return CsvReport.line(headerRecordIndicator, supervisingAgency, institutionCode, reportDate, reportType,
                formatCode, submissionType);
    }
}
