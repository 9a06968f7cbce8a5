package dalberio.aml.reports.rbi.csv;

import dalberio.aml.reports.rbi.GoAmlTransactionDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Stands in for the host platform's CSV report: the transactions the host picked for it, and the
 * header, detail rows, other details and trailer the fetcher fills in.
 */
@Getter
@Setter
public class CsvReport {
    private List<GoAmlTransactionDetails> transactionDetailsList = new ArrayList<>();
    private CsvHeader csvHeader;
    private List<CsvDetail> csvDetailList = new ArrayList<>();
    private CsvOtherFields otherDetails;
    private CsvTrailer csvTrailer;

    /** Each value followed by a comma, null written as an empty field. */
    private static String fields(String... values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) sb.append(value != null ? value : "").append(',');
        return sb.toString();
    }

    /** The fields comma-separated, as one CSV line. */
    public static String line(String... values) {
        String text = fields(values);
        return text.substring(0, text.length() - 1) + "\n";
    }
}
