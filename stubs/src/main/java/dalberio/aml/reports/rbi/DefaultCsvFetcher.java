package dalberio.aml.reports.rbi;

import dalberio.aml.reports.rbi.csv.CsvReport;
import dalberio.platform.util.CxJson;

import cxps.eoi.Incident;

/**
 * Stands in for the host platform's CSV report fetcher: the host fills a report through
 * populateReportDetails, then writes its header, details, other details and trailer as CSV.
 */
public abstract class DefaultCsvFetcher {

    public abstract CsvReport populateReportDetails(CsvReport report, ReportType reportType, CxJson closureJson, Incident incident);

    public abstract String getHeadersAsCsv(CsvReport report);

    public abstract String getDetailsAsCsv(CsvReport report, int startIndex, int endIndex);

    public abstract String getOtherDetailsAsCsv(CsvReport report);

    public abstract String getTrailersAsCsv(CsvReport report);
}
