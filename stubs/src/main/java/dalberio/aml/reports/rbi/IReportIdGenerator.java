package dalberio.aml.reports.rbi;

import dalberio.aml.reports.rbi.trf.CBWTReportData;

/** Stands in for the host platform's plug-in point that names reports and batches. */
public interface IReportIdGenerator {

    String generateReportId(ReportData reportData);

    String generateReportId(ReportDataGoAml reportData);

    String generateBatchId(Batch batch);

    String generateReportId(CBWTReportData reportData);
}
