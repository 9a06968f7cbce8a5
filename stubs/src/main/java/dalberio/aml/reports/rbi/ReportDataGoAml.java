package dalberio.aml.reports.rbi;

/** Stands in for the host platform's goAML report handed to the id generator. */
public class ReportDataGoAml {
}
