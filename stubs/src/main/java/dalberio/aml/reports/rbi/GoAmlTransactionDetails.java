package dalberio.aml.reports.rbi;

/** Stands in for the host platform's transaction of a report, as the fetcher reads it. */
public class GoAmlTransactionDetails {
    public String transactionid;
}
