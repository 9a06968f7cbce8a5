/*
 * Loads rows for two event types from their own tables and turns each row into an MstrEventData in
 * a list. getEvents picks the table and the row-to-field mapping by event name, asks
 * generateQueryFilter for a WHERE clause, then binds the collected values to that clause's
 * placeholders in order. generateQueryFilter fills the caller's params list as it builds the
 * clause, so the clause and the list must come from the same call and be used together. Other
 * event names give an empty list, and an exception is logged, leaving whatever rows were added
 * before it.
 */
package dalberio.custom.mstr;

import dalberio.aml.web.mstr.MstrEventData;
import dalberio.aml.web.mstr.MstrEventSearchCriteria;
import dalberio.aml.web.mstr.dev.MstrEventFetcher;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.dbcon.DbTypeEnum;
import dalberio.platform.logger.CxpsLogger;
import dalberio.rdbms.Rdbms;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class CustomMstrEventFetcher extends MstrEventFetcher {

	private static final CxpsLogger logger=CxpsLogger.getLogger(CustomMstrEventFetcher.class);

	/**
	 * Always returns the list created below, never null; it is empty for an unlisted event name,
	 * when no rows match, or when the query fails before the first row.
	 */
	public List<MstrEventData> getEvents(String eventName,MstrEventSearchCriteria searchCriteria) {

		List<MstrEventData> list=new ArrayList<>();

		switch(eventName) {

		//Replace Event Name with your requirement
		case "FT_AccountTxnEvent" :
			try (CxConnection con = Rdbms.getCxConnection()) {

				List<String> params=new ArrayList<>();
				// The filter is built only after the connection opens because its date syntax
				// depends on con.getDbType().
				String query="select * from event_ft_account_txn " +generateQueryFilter(eventName,searchCriteria,con.getDbType(),params);
				try (PreparedStatement st = con.prepareStatement(query)){
					// bind the filter values in the order their placeholders were added
					for(int i=0;i<params.size();i++) {
						st.setString(i+1,params.get(i));
					}
					try (ResultSet rs = st.executeQuery()){

						while(rs.next()) {
							MstrEventData data=new MstrEventData();
							data.setEventId(rs.getString("event_id"));
							// JDBC getDouble returns 0 for a SQL NULL amount, so a missing amount
							// shows up as 0 rather than failing.
							data.setAmount(rs.getDouble("txn_amount_orig"));
							data.setTranDate(rs.getString("run_timestamp"));
							data.setEventName("FT_AccountTxnEvent");
							data.setCustId(rs.getString("customer_source_unique_id"));
							data.setAccountId(rs.getString("account_source_unique_id"));
							data.setTranId(rs.getString("source_txn_unique_id"));
							list.add(data);
						}
					}
				}
			}catch(Exception ex) {
				// Logging instead of rethrowing means a failed query reaches the caller as an
				// empty or partial list.
				logger.error("Exception in MstrEventFetcher : ",ExceptionUtils.getStackTrace(ex));
			}
			break;

		case "NFT_RejectedApplicationEvent" :
			try (CxConnection con = Rdbms.getCxConnection()) {

				List<String> params=new ArrayList<>();
				String query="select * from event_nft_rejected_application " +generateQueryFilter(eventName,searchCriteria,con.getDbType(),params);
				try (PreparedStatement st = con.prepareStatement(query)){
					// bind the filter values in the order their placeholders were added
					for(int i=0;i<params.size();i++) {
						st.setString(i+1,params.get(i));
					}
					try (ResultSet rs = st.executeQuery()){

						while(rs.next()) {
							MstrEventData data=new MstrEventData();
							data.setEventId(rs.getString("event_id"));
							data.setAmount(rs.getDouble("txn_amount_orig"));
							data.setTranDate(rs.getString("run_timestamp"));
							data.setEventName("NFT_RejectedApplicationEvent");
							data.setCustId(rs.getString("customer_source_unique_id"));
							// This table keeps the account and transaction ids in
							// account_source_ref_id and source_txn_num, the same columns
							// generateQueryFilter filters on for this event.
							data.setAccountId(rs.getString("account_source_ref_id"));
							data.setTranId(rs.getString("source_txn_num"));
							list.add(data);
						}
					}
				}
			}catch(Exception ex) {
				logger.error("Exception in MstrEventFetcher : ",ExceptionUtils.getStackTrace(ex));
			}
			break;

		}
		return list;
	}

	/**
	 * Returns either an empty string or a clause that starts with " where " and joins conditions
	 * with " AND ", using added to know whether where has been written. Every ? appended to cond
	 * has its value pushed onto params at the same step, so their order matches. For example,
	 * account "A1", blank customer, transaction "T9", minimum 0, maximum 0 and no dates gives
	 * three conditions: account, transaction and txn_amount_orig >= the minimum, with params
	 * ["A1", "T9"].
	 */
	private String generateQueryFilter(String eventName,MstrEventSearchCriteria criteria,DbTypeEnum dbType,List<String> params) {

		String cond="";
		boolean added=false;
		switch(eventName) {

		//Set AccountId,CustomerId,TranId,Amount And Date Fields as it is in Your Event Table
		case "FT_AccountTxnEvent":

			// An account id equal to the literal "A_F_" is handled like a blank one, so no account
			// condition is added.
			if(criteria.getAccountId()!=null && !criteria.getAccountId().trim().equals("") &&
					!criteria.getAccountId().trim().equals("A_F_")) {
				// Assigning rather than appending is fine here because this is the first condition
				// and cond is still empty.
				cond=" where account_source_unique_id=?"; params.add(criteria.getAccountId()); added=true;
			}
			if(criteria.getCustomerId()!=null && !criteria.getCustomerId().trim().equals("")) {
				if(added) { cond +=" AND "; } else { cond +=" where "; }
				cond +="customer_source_unique_id=?"; params.add(criteria.getCustomerId()); added=true;
			}
			if(criteria.getTranId()!=null && !criteria.getTranId().trim().equals("")) {
				if(added) { cond +=" AND "; } else { cond +=" where "; }
				cond +="source_txn_unique_id=?"; params.add(criteria.getTranId()); added=true;
			}
			// Because the test is >= 0, a minimum of 0 still adds a condition; only a negative
			// minimum skips it. The amounts are written into the SQL text and not added to params,
			// which keeps params aligned with the placeholders.
			if(criteria.getMinAmount()>=0) {
				if(added) { cond +=" AND "; } else { cond +=" where "; }
				cond +="txn_amount_orig >= "+criteria.getMinAmount(); added=true;
			}
			// The upper bound is applied only for a positive maximum, so 0 means no upper limit.
			if(criteria.getMaxAmount()>0) {
				if(added) { cond +=" AND "; } else { cond +=" where "; }
				cond +="txn_amount_orig <= "+criteria.getMaxAmount(); added=true;
			}
			// The date range is added only when both ends are non-blank. The end value gets a
			// time-of-day suffix so the whole last day is included. For example, a to value "X"
			// becomes "X 23:59:59.0" on MySQL and "X 23:59:59" elsewhere.
			switch(dbType) {
			case MYSQL :
				if(criteria.getFromDate()!=null && !criteria.getFromDate().trim().equals("") &&
						criteria.getToDate()!=null && !criteria.getToDate().trim().equals("")) {

					if(added) { cond +=" AND "; } else { cond +=" where "; }
					cond +="run_timestamp between ? AND ?";
					params.add(criteria.getFromDate()); params.add(criteria.getToDate()+" 23:59:59.0");
				}
				break;
			case SQLSERVER :
				if(criteria.getFromDate()!=null && !criteria.getFromDate().trim().equals("") &&
						criteria.getToDate()!=null && !criteria.getToDate().trim().equals("")) {

					if(added) { cond +=" AND "; } else { cond +=" where "; }
					cond +="run_timestamp between ? AND ?";
					params.add(criteria.getFromDate()); params.add(criteria.getToDate()+" 23:59:59");
				}
				break;
			case ORACLE:
				if(criteria.getFromDate()!=null && !criteria.getFromDate().trim().equals("") &&
						criteria.getToDate()!=null && !criteria.getToDate().trim().equals("")) {

					if(added) { cond +=" AND "; } else { cond +=" where "; }
					// Oracle converts both bound strings with to_date: the start with a date-only
					// format, and the end with a date-time format that matches the appended
					// suffix.
					cond +="run_timestamp between to_date(?, 'YYYY-MM-DD') AND "
							+ "to_date(?, 'YYYY-MM-DD HH24:MI:SS')";
					params.add(criteria.getFromDate()); params.add(criteria.getToDate()+" 23:59:59");
				}
				break;
			// Database types other than these three get no date condition at all.
			default : 
				break;

			}
			break;

			// Change Table and Fileds as per need	
		case "NFT_RejectedApplicationEvent" :

			// Same steps as the branch above, but account and transaction ids are filtered on
			// account_source_ref_id and source_txn_num to match this event's table.
			if (criteria.getAccountId() != null && !criteria.getAccountId().trim().equals("")
					&& !criteria.getAccountId().trim().equals("A_F_")) {
				cond = " where account_source_ref_id=?";
				params.add(criteria.getAccountId());
				added = true;
			}
			if (criteria.getCustomerId() != null && !criteria.getCustomerId().trim().equals("")) {
				if (added) {
					cond += " AND ";
				} else {
					cond += " where ";
				}
				cond += "customer_source_unique_id=?";
				params.add(criteria.getCustomerId());
				added = true;
			}
			if (criteria.getTranId() != null && !criteria.getTranId().trim().equals("")) {
				if (added) {
					cond += " AND ";
				} else {
					cond += " where ";
				}
				cond += "source_txn_num=?";
				params.add(criteria.getTranId());
				added = true;
			}
			if (criteria.getMinAmount() >= 0) {
				if (added) {
					cond += " AND ";
				} else {
					cond += " where ";
				}
				cond += "txn_amount_orig >= " + criteria.getMinAmount();
				added = true;
			}
			if (criteria.getMaxAmount() > 0) {
				if (added) {
					cond += " AND ";
				} else {
					cond += " where ";
				}
				cond += "txn_amount_orig <= " + criteria.getMaxAmount();
				added = true;
			}
			switch (dbType) {
			case MYSQL:
				if (criteria.getFromDate() != null && !criteria.getFromDate().trim().equals("")
						&& criteria.getToDate() != null && !criteria.getToDate().trim().equals("")) {

					if (added) {
						cond += " AND ";
					} else {
						cond += " where ";
					}
					cond += "run_timestamp between ? AND ?";
					params.add(criteria.getFromDate());
					params.add(criteria.getToDate() + " 23:59:59.0");
				}
				break;
			case SQLSERVER:
				if (criteria.getFromDate() != null && !criteria.getFromDate().trim().equals("")
						&& criteria.getToDate() != null && !criteria.getToDate().trim().equals("")) {

					if (added) {
						cond += " AND ";
					} else {
						cond += " where ";
					}
					cond += "run_timestamp between ? AND ?";
					params.add(criteria.getFromDate());
					params.add(criteria.getToDate() + " 23:59:59");
				}
				break;
			case ORACLE:
				if (criteria.getFromDate() != null && !criteria.getFromDate().trim().equals("")
						&& criteria.getToDate() != null && !criteria.getToDate().trim().equals("")) {

					if (added) {
						cond += " AND ";
					} else {
						cond += " where ";
					}
					cond += "run_timestamp between to_date(?, 'YYYY-MM-DD') AND "
							+ "to_date(?, 'YYYY-MM-DD HH24:MI:SS')";
					params.add(criteria.getFromDate());
					params.add(criteria.getToDate() + " 23:59:59");
				}
				break;
			default:
				break;

			}

			break;

		// getEvents calls this only for its two listed event names, so this branch is not reached
		// from there.
		default :
			cond="";
			break;

		}

		return cond;
	}	
}
