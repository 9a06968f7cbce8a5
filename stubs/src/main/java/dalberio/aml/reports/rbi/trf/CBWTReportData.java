package dalberio.aml.reports.rbi.trf;

/** Stands in for the host platform's cross-border wire transfer report handed to the id generator. */
public class CBWTReportData {
}
