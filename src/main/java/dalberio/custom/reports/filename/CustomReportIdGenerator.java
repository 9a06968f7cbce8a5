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

	// Increments today's report counter under a row lock, creating the row on the first report of the day
	public static int getReportSerialNo() {
		java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
		String query = "select REPORT_COUNT,REPORT_DATE from custom_report_count where REPORT_DATE=? for update";
		String insertQuery = "insert into custom_report_count (REPORT_COUNT, REPORT_DATE) values (?,?)";
		int count=0;
		try(CxConnection cxConnection = Rdbms.getCxConnection()) {
			// Auto-commit is off so the FOR UPDATE row lock holds until commit, which keeps
			// concurrent callers from reading the same count.
			cxConnection.setAutoCommit(false);
			try(PreparedStatement ps = cxConnection.prepareStatement(query,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE)){
				ps.setDate(1,currentDate);
				try(ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						count = rs.getInt("REPORT_COUNT");
						if (++count > 0) {
							rs.updateInt("REPORT_COUNT", count);
							rs.updateRow();
						}
					}
				}
			}
			// A count of 0 means today has no row yet, so the row is created with 1.
			if(count == 0) {
				count++;
				try(PreparedStatement ps2 = cxConnection.prepareStatement(insertQuery)){
					ps2.setInt(1,count);
					ps2.setDate(2,currentDate);
					ps2.executeUpdate();
				}
			}
			cxConnection.commit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return count;
	}
}
