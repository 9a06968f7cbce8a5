package dalberio.custom.reports.filename;

import dalberio.aml.reports.rbi.Batch;
import dalberio.aml.reports.rbi.IReportIdGenerator;
import dalberio.aml.reports.rbi.ReportData;
import dalberio.aml.reports.rbi.ReportDataGoAml;
import dalberio.aml.reports.rbi.trf.CBWTReportData;
import dalberio.platform.dbcon.CxConnection;
import dalberio.rdbms.Rdbms;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ids are "000478", then the local date as yyyyMMdd, then the day's serial padded to two digits.
 * Serial 7 gives "07", and from 100 on the id grows longer.
 */
public class CustomReportIdGenerator implements IReportIdGenerator{

	@Override
	public String generateReportId(ReportData reportData) {
		
		// Each call takes a new serial, so report ids and batch ids share one daily counter.
		int sNo = getReportSerialNo();
		return "000478"+new SimpleDateFormat("yyyyMMdd").format(new Date())+((sNo>9)?sNo:("0"+sNo));
		
	}

	@Override
	public String generateReportId(ReportDataGoAml reportData) {
		
		int sNo = getReportSerialNo();
		return "000478"+new SimpleDateFormat("yyyyMMdd").format(new Date())+((sNo>9)?sNo:("0"+sNo));
	}

	@Override
	public String generateBatchId(Batch batch) {
		
		int sNo = getReportSerialNo();
		return "000478"+new SimpleDateFormat("yyyyMMdd").format(new Date())+((sNo>9)?sNo:("0"+sNo));
	}

	@Override
	public String generateReportId(CBWTReportData reportData) {
		int sNo = getReportSerialNo();
		return "000478"+new SimpleDateFormat("yyyyMMdd").format(new Date())+((sNo>9)?sNo:("0"+sNo));
	}

	// Increments today's report counter in one upsert, which creates the row on the first report of the day
	// and holds the row lock until commit, then reads the count back in the same transaction. A failure is
	// thrown, so no id is made from a count that was not committed.
	public static int getReportSerialNo() {
		java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
		String query = "select REPORT_COUNT,REPORT_DATE from custom_report_count where REPORT_DATE=? for update";
		String insertQuery = "insert into custom_report_count (REPORT_COUNT, REPORT_DATE) values (?,?) on duplicate key update REPORT_COUNT = REPORT_COUNT + 1";
		int count=0;
		try(CxConnection cxConnection = Rdbms.getCxConnection()) {
			cxConnection.setAutoCommit(false);
			try(PreparedStatement ps2 = cxConnection.prepareStatement(insertQuery)){
				ps2.setInt(1,1);
				ps2.setDate(2,currentDate);
				ps2.executeUpdate();
			}
			try(PreparedStatement ps = cxConnection.prepareStatement(query)){
				ps.setDate(1,currentDate);
				try(ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						count = rs.getInt("REPORT_COUNT");
					}
				}
			}
			cxConnection.commit();
		} catch(Exception e) {
			throw new RuntimeException("Unable to take the report serial number", e);
		}
		return count;
	}
}
