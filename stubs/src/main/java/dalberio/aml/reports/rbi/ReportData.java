package dalberio.aml.reports.rbi;

/** Stands in for the host platform's report handed to the id generator. */
public class ReportData {
}
