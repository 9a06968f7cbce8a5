package cxps.events;

import dalberio.platform.aef.AEFBasic;
import dalberio.platform.aef.AEFHelper;
import dalberio.platform.aef.features.IBasic;
import dalberio.platform.aef.features.ITable;
import dalberio.platform.aef.helpers.AuditContent;
import dalberio.platform.aef.helpers.RowBound;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.dbcon.DbTypeEnum;
import dalberio.platform.util.CxPrintLogger;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Persists and audits NFT_CustriskchangeEvent rows in EVENT_NFT_CUST_RISKCHANGE, keyed by
 * event_id. Each statement is built per database type: SQL Server names are bracketed, MySQL names
 * use backticks, and the default branch covers Oracle and any other type. The 32 columns must keep
 * one order in every insert list and in its bind list, and one order in the update set list and
 * its bind list.
 */
public class NFT_CustriskchangeEventImpl extends AEFBasic<NFT_CustriskchangeEvent>  implements ITable<NFT_CustriskchangeEvent>{

	/**
	 * Set only by load on Oracle and reset by clear. While it is non-null, update and delete on
	 * Oracle also match on it.
	 */
	private RowId rowId;

	/**
	 * Default table name, returned by getTableName until setTblName replaces it.
	 */
	private String tblName = "EVENT_NFT_CUST_RISKCHANGE";

	/**
	 * Changes the name returned by getTableName, which is what getLoadAllQuery, exists and load
	 * put into their statements.
	 */
	@Override
	public void setTblName(String tblName){
        this.tblName = tblName;
	}

	/**
	 * Nulls every field and rowId, then returns the same event. Dropping rowId matters because
	 * update and delete add "and ROWID = ?" on Oracle whenever rowId is set. A stale value would
	 * aim them at the previously loaded row.
	 */
	@Override
	public NFT_CustriskchangeEvent clear(){
		((NFT_CustriskchangeEvent) object).eventId=null;
		((NFT_CustriskchangeEvent) object).eventDate=null;
		((NFT_CustriskchangeEvent) object).isPostTransaction=null;
		((NFT_CustriskchangeEvent) object).countryOfBirthNewValue=null;
		((NFT_CustriskchangeEvent) object).cif=null;
		((NFT_CustriskchangeEvent) object).pepNewValue=null;
		((NFT_CustriskchangeEvent) object).productRiskNewValue=null;
		((NFT_CustriskchangeEvent) object).natureOfWorkOldValue=null;
		((NFT_CustriskchangeEvent) object).nextCddReviewDate=null;
		((NFT_CustriskchangeEvent) object).productRiskOldValue=null;
		((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue=null;
		((NFT_CustriskchangeEvent) object).nationalityOldValue=null;
		((NFT_CustriskchangeEvent) object).occupationOldValue=null;
		((NFT_CustriskchangeEvent) object).hostId=null;
		((NFT_CustriskchangeEvent) object).watchlistMatchNewValue=null;
		((NFT_CustriskchangeEvent) object).riskLevelFlg=null;
		((NFT_CustriskchangeEvent) object).natureOfWorkNewValue=null;
		((NFT_CustriskchangeEvent) object).gmiOldValue=null;
		((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue=null;
		((NFT_CustriskchangeEvent) object).nationalityNewValue=null;
		((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue=null;
		((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue=null;
		((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue=null;
		((NFT_CustriskchangeEvent) object).pepOldValue=null;
		((NFT_CustriskchangeEvent) object).custId=null;
		((NFT_CustriskchangeEvent) object).countryOfBirthOldValue=null;
		((NFT_CustriskchangeEvent) object).gmiNewValue=null;
		((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue=null;
		((NFT_CustriskchangeEvent) object).watchlistMatchOldValue=null;
		((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue=null;
		((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue=null;
		((NFT_CustriskchangeEvent) object).occupationNewValue=null;

		rowId = null;
		return (NFT_CustriskchangeEvent) object;
	}

	/**
	 * Copies only the non-null fields of obj onto this event and returns this event. The merge can
	 * set fields but never clear them, so call clear() first for a full replacement. rowId is not
	 * touched.
	 */
	@Override
	public NFT_CustriskchangeEvent from(NFT_CustriskchangeEvent obj){
			if(obj.eventId!=null)
				((NFT_CustriskchangeEvent) object).eventId=obj.eventId; 
			if(obj.eventDate!=null)
				((NFT_CustriskchangeEvent) object).eventDate=obj.eventDate; 
			if(obj.isPostTransaction!=null)
				((NFT_CustriskchangeEvent) object).isPostTransaction=obj.isPostTransaction; 
			if(obj.countryOfBirthNewValue!=null)
				((NFT_CustriskchangeEvent) object).countryOfBirthNewValue=obj.countryOfBirthNewValue; 
			if(obj.cif!=null)
				((NFT_CustriskchangeEvent) object).cif=obj.cif; 
			if(obj.pepNewValue!=null)
				((NFT_CustriskchangeEvent) object).pepNewValue=obj.pepNewValue; 
			if(obj.productRiskNewValue!=null)
				((NFT_CustriskchangeEvent) object).productRiskNewValue=obj.productRiskNewValue; 
			if(obj.natureOfWorkOldValue!=null)
				((NFT_CustriskchangeEvent) object).natureOfWorkOldValue=obj.natureOfWorkOldValue; 
			if(obj.nextCddReviewDate!=null)
				((NFT_CustriskchangeEvent) object).nextCddReviewDate=obj.nextCddReviewDate; 
			if(obj.productRiskOldValue!=null)
				((NFT_CustriskchangeEvent) object).productRiskOldValue=obj.productRiskOldValue; 
			if(obj.amlRiskLevelOldValue!=null)
				((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue=obj.amlRiskLevelOldValue; 
			if(obj.nationalityOldValue!=null)
				((NFT_CustriskchangeEvent) object).nationalityOldValue=obj.nationalityOldValue; 
			if(obj.occupationOldValue!=null)
				((NFT_CustriskchangeEvent) object).occupationOldValue=obj.occupationOldValue; 
			if(obj.hostId!=null)
				((NFT_CustriskchangeEvent) object).hostId=obj.hostId; 
			if(obj.watchlistMatchNewValue!=null)
				((NFT_CustriskchangeEvent) object).watchlistMatchNewValue=obj.watchlistMatchNewValue; 
			if(obj.riskLevelFlg!=null)
				((NFT_CustriskchangeEvent) object).riskLevelFlg=obj.riskLevelFlg; 
			if(obj.natureOfWorkNewValue!=null)
				((NFT_CustriskchangeEvent) object).natureOfWorkNewValue=obj.natureOfWorkNewValue; 
			if(obj.gmiOldValue!=null)
				((NFT_CustriskchangeEvent) object).gmiOldValue=obj.gmiOldValue; 
			if(obj.countryOfResidenceNewValue!=null)
				((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue=obj.countryOfResidenceNewValue; 
			if(obj.nationalityNewValue!=null)
				((NFT_CustriskchangeEvent) object).nationalityNewValue=obj.nationalityNewValue; 
			if(obj.noOfStrFiledOldValue!=null)
				((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue=obj.noOfStrFiledOldValue; 
			if(obj.amlRiskLevelNewValue!=null)
				((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue=obj.amlRiskLevelNewValue; 
			if(obj.amlRiskScoreOldValue!=null)
				((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue=obj.amlRiskScoreOldValue; 
			if(obj.pepOldValue!=null)
				((NFT_CustriskchangeEvent) object).pepOldValue=obj.pepOldValue; 
			if(obj.custId!=null)
				((NFT_CustriskchangeEvent) object).custId=obj.custId; 
			if(obj.countryOfBirthOldValue!=null)
				((NFT_CustriskchangeEvent) object).countryOfBirthOldValue=obj.countryOfBirthOldValue; 
			if(obj.gmiNewValue!=null)
				((NFT_CustriskchangeEvent) object).gmiNewValue=obj.gmiNewValue; 
			if(obj.noOfStrFiledNewValue!=null)
				((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue=obj.noOfStrFiledNewValue; 
			if(obj.watchlistMatchOldValue!=null)
				((NFT_CustriskchangeEvent) object).watchlistMatchOldValue=obj.watchlistMatchOldValue; 
			if(obj.countryOfResidenceOldValue!=null)
				((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue=obj.countryOfResidenceOldValue; 
			if(obj.amlRiskScoreNewValue!=null)
				((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue=obj.amlRiskScoreNewValue; 
			if(obj.occupationNewValue!=null)
				((NFT_CustriskchangeEvent) object).occupationNewValue=obj.occupationNewValue; 

		return (NFT_CustriskchangeEvent) object;
	}

	/**
	 * Builds the key JSON from eventId alone. eventId "E1" first gives {"event_id":"E1",}, and
	 * removing the last comma leaves {"event_id":"E1"}. A null eventId gives "{}".
	 */
	public String getKeys(){
		StringBuilder sb = new StringBuilder("{");
		if(((NFT_CustriskchangeEvent) object).eventId != null)
			sb.append("\"event_id\":\"").append(((NFT_CustriskchangeEvent) object).eventId).append("\",");
		sb.append("}");
		// The last comma is always the one appended after the final field, since nothing with a
		// comma follows it. With no fields there is no comma, and the text stays "{}".
		if(sb.lastIndexOf(",")>=0)
			sb.deleteCharAt(sb.lastIndexOf(","));
		return sb.toString();
	}

	/**
	 * Parses snake_case JSON, for example {"event_id":"E1"}, and merges it through from(obj), so
	 * only non-null values change this event. A parse failure is logged and leaves the event as it
	 * was.
	 */
	public void toKeys(String jsonKeys){
		try {
			// Keys are read in snake_case, the same names getKeys and toDBJson write.
			NFT_CustriskchangeEvent obj = (NFT_CustriskchangeEvent) getObjectMapperWithSnakeCase().readValue(jsonKeys, NFT_CustriskchangeEvent.class);
			from(obj);
		} catch (IOException ioe) {
			CxPrintLogger.printExp(ioe);
		}
	}

	/**
	 * Builds an event that holds only the values from obj that differ from this event, and returns
	 * it as JSON in the requested case. A field is compared only when it is non-null here, so a
	 * value present only in obj is not reported. eventId is never compared. Example: cif "A" here
	 * and "B" in obj puts cif "B" in the result; with cif null here, obj's cif is ignored.
	 */
	@Override
	public String diff(NFT_CustriskchangeEvent obj, IBasic.JsonCase jsonCase){
		NFT_CustriskchangeEvent table = new NFT_CustriskchangeEvent();
		if(((NFT_CustriskchangeEvent) object).eventDate != null){
			// When obj's value is null, equals returns false, so the field counts as changed and
			// null is copied across.
			if (!((NFT_CustriskchangeEvent) object).eventDate.equals(obj.eventDate))
			{table.eventDate = obj.eventDate;}}
		if(((NFT_CustriskchangeEvent) object).isPostTransaction != null){
			if (!((NFT_CustriskchangeEvent) object).isPostTransaction.equals(obj.isPostTransaction))
			{table.isPostTransaction = obj.isPostTransaction;}}
		if(((NFT_CustriskchangeEvent) object).countryOfBirthNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).countryOfBirthNewValue.equals(obj.countryOfBirthNewValue))
			{table.countryOfBirthNewValue = obj.countryOfBirthNewValue;}}
		if(((NFT_CustriskchangeEvent) object).cif != null){
			if (!((NFT_CustriskchangeEvent) object).cif.equals(obj.cif))
			{table.cif = obj.cif;}}
		if(((NFT_CustriskchangeEvent) object).pepNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).pepNewValue.equals(obj.pepNewValue))
			{table.pepNewValue = obj.pepNewValue;}}
		if(((NFT_CustriskchangeEvent) object).productRiskNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).productRiskNewValue.equals(obj.productRiskNewValue))
			{table.productRiskNewValue = obj.productRiskNewValue;}}
		if(((NFT_CustriskchangeEvent) object).natureOfWorkOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).natureOfWorkOldValue.equals(obj.natureOfWorkOldValue))
			{table.natureOfWorkOldValue = obj.natureOfWorkOldValue;}}
		if(((NFT_CustriskchangeEvent) object).nextCddReviewDate != null){
			if (!((NFT_CustriskchangeEvent) object).nextCddReviewDate.equals(obj.nextCddReviewDate))
			{table.nextCddReviewDate = obj.nextCddReviewDate;}}
		if(((NFT_CustriskchangeEvent) object).productRiskOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).productRiskOldValue.equals(obj.productRiskOldValue))
			{table.productRiskOldValue = obj.productRiskOldValue;}}
		if(((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue.equals(obj.amlRiskLevelOldValue))
			{table.amlRiskLevelOldValue = obj.amlRiskLevelOldValue;}}
		if(((NFT_CustriskchangeEvent) object).nationalityOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).nationalityOldValue.equals(obj.nationalityOldValue))
			{table.nationalityOldValue = obj.nationalityOldValue;}}
		if(((NFT_CustriskchangeEvent) object).occupationOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).occupationOldValue.equals(obj.occupationOldValue))
			{table.occupationOldValue = obj.occupationOldValue;}}
		if(((NFT_CustriskchangeEvent) object).hostId != null){
			if (!((NFT_CustriskchangeEvent) object).hostId.equals(obj.hostId))
			{table.hostId = obj.hostId;}}
		if(((NFT_CustriskchangeEvent) object).watchlistMatchNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).watchlistMatchNewValue.equals(obj.watchlistMatchNewValue))
			{table.watchlistMatchNewValue = obj.watchlistMatchNewValue;}}
		if(((NFT_CustriskchangeEvent) object).riskLevelFlg != null){
			if (!((NFT_CustriskchangeEvent) object).riskLevelFlg.equals(obj.riskLevelFlg))
			{table.riskLevelFlg = obj.riskLevelFlg;}}
		if(((NFT_CustriskchangeEvent) object).natureOfWorkNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).natureOfWorkNewValue.equals(obj.natureOfWorkNewValue))
			{table.natureOfWorkNewValue = obj.natureOfWorkNewValue;}}
		if(((NFT_CustriskchangeEvent) object).gmiOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).gmiOldValue.equals(obj.gmiOldValue))
			{table.gmiOldValue = obj.gmiOldValue;}}
		if(((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue.equals(obj.countryOfResidenceNewValue))
			{table.countryOfResidenceNewValue = obj.countryOfResidenceNewValue;}}
		if(((NFT_CustriskchangeEvent) object).nationalityNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).nationalityNewValue.equals(obj.nationalityNewValue))
			{table.nationalityNewValue = obj.nationalityNewValue;}}
		if(((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue.equals(obj.noOfStrFiledOldValue))
			{table.noOfStrFiledOldValue = obj.noOfStrFiledOldValue;}}
		if(((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue.equals(obj.amlRiskLevelNewValue))
			{table.amlRiskLevelNewValue = obj.amlRiskLevelNewValue;}}
		if(((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue.equals(obj.amlRiskScoreOldValue))
			{table.amlRiskScoreOldValue = obj.amlRiskScoreOldValue;}}
		if(((NFT_CustriskchangeEvent) object).pepOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).pepOldValue.equals(obj.pepOldValue))
			{table.pepOldValue = obj.pepOldValue;}}
		if(((NFT_CustriskchangeEvent) object).custId != null){
			if (!((NFT_CustriskchangeEvent) object).custId.equals(obj.custId))
			{table.custId = obj.custId;}}
		if(((NFT_CustriskchangeEvent) object).countryOfBirthOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).countryOfBirthOldValue.equals(obj.countryOfBirthOldValue))
			{table.countryOfBirthOldValue = obj.countryOfBirthOldValue;}}
		if(((NFT_CustriskchangeEvent) object).gmiNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).gmiNewValue.equals(obj.gmiNewValue))
			{table.gmiNewValue = obj.gmiNewValue;}}
		if(((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue.equals(obj.noOfStrFiledNewValue))
			{table.noOfStrFiledNewValue = obj.noOfStrFiledNewValue;}}
		if(((NFT_CustriskchangeEvent) object).watchlistMatchOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).watchlistMatchOldValue.equals(obj.watchlistMatchOldValue))
			{table.watchlistMatchOldValue = obj.watchlistMatchOldValue;}}
		if(((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue != null){
			if (!((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue.equals(obj.countryOfResidenceOldValue))
			{table.countryOfResidenceOldValue = obj.countryOfResidenceOldValue;}}
		if(((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue != null){
			if (!((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue.equals(obj.amlRiskScoreNewValue))
			{table.amlRiskScoreNewValue = obj.amlRiskScoreNewValue;}}
			if(((NFT_CustriskchangeEvent) object).occupationNewValue != null){
				if (!((NFT_CustriskchangeEvent) object).occupationNewValue.equals(obj.occupationNewValue))
				{table.occupationNewValue = obj.occupationNewValue;}}
		return table.t.toJson(jsonCase);
	}

	/**
	 * Adds one section to auditContent, headed by heading and labelled with getKeys(), creating
	 * auditContent when it is null. Timestamps are written through toLocalDateTime().toString()
	 * and the boolean as Y or N, the same letters used in the table.
	 */
	@Override
	public AuditContent addAudit(String action,String heading,NFT_CustriskchangeEvent prev,AuditContent auditContent){
		if(auditContent == null)
			auditContent = new AuditContent();
		AuditContent.Section section = auditContent.addSection(heading,getKeys());
		AuditContent.Deltas deltas = section.getDeltas();
		// A field whose Java name appears in this list is never written to the audit. The check
		// uses the field name, not the column name.
		final List<String> skipItems = Arrays.asList(new String[]{"tenantId","siteId","delta","capabilityDelta","ldapAttrDelta","action"});

		// With no previous state, every non-null field is recorded as a new value only, and the
		// method returns without comparing anything.
		if(prev==null){
			if(((NFT_CustriskchangeEvent) object).eventId != null && !skipItems.contains("eventId"))
				deltas.add("eventId",((NFT_CustriskchangeEvent) object).eventId.toString());

			if(((NFT_CustriskchangeEvent) object).eventDate != null && !skipItems.contains("eventDate"))
				deltas.add("eventDate",((NFT_CustriskchangeEvent) object).eventDate.toLocalDateTime().toString());

			if(((NFT_CustriskchangeEvent) object).isPostTransaction != null && !skipItems.contains("isPostTransaction"))
				deltas.add("isPostTransaction",((NFT_CustriskchangeEvent) object).isPostTransaction?"Y":"N");

			if(((NFT_CustriskchangeEvent) object).countryOfBirthNewValue != null && !skipItems.contains("countryOfBirthNewValue"))
				deltas.add("countryOfBirthNewValue",((NFT_CustriskchangeEvent) object).countryOfBirthNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).cif != null && !skipItems.contains("cif"))
				deltas.add("cif",((NFT_CustriskchangeEvent) object).cif.toString());

			if(((NFT_CustriskchangeEvent) object).pepNewValue != null && !skipItems.contains("pepNewValue"))
				deltas.add("pepNewValue",((NFT_CustriskchangeEvent) object).pepNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).productRiskNewValue != null && !skipItems.contains("productRiskNewValue"))
				deltas.add("productRiskNewValue",((NFT_CustriskchangeEvent) object).productRiskNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).natureOfWorkOldValue != null && !skipItems.contains("natureOfWorkOldValue"))
				deltas.add("natureOfWorkOldValue",((NFT_CustriskchangeEvent) object).natureOfWorkOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).nextCddReviewDate != null && !skipItems.contains("nextCddReviewDate"))
				deltas.add("nextCddReviewDate",((NFT_CustriskchangeEvent) object).nextCddReviewDate.toLocalDateTime().toString());

			if(((NFT_CustriskchangeEvent) object).productRiskOldValue != null && !skipItems.contains("productRiskOldValue"))
				deltas.add("productRiskOldValue",((NFT_CustriskchangeEvent) object).productRiskOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue != null && !skipItems.contains("amlRiskLevelOldValue"))
				deltas.add("amlRiskLevelOldValue",((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).nationalityOldValue != null && !skipItems.contains("nationalityOldValue"))
				deltas.add("nationalityOldValue",((NFT_CustriskchangeEvent) object).nationalityOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).occupationOldValue != null && !skipItems.contains("occupationOldValue"))
				deltas.add("occupationOldValue",((NFT_CustriskchangeEvent) object).occupationOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).hostId != null && !skipItems.contains("hostId"))
				deltas.add("hostId",((NFT_CustriskchangeEvent) object).hostId.toString());

			if(((NFT_CustriskchangeEvent) object).watchlistMatchNewValue != null && !skipItems.contains("watchlistMatchNewValue"))
				deltas.add("watchlistMatchNewValue",((NFT_CustriskchangeEvent) object).watchlistMatchNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).riskLevelFlg != null && !skipItems.contains("riskLevelFlg"))
				deltas.add("riskLevelFlg",((NFT_CustriskchangeEvent) object).riskLevelFlg.toString());

			if(((NFT_CustriskchangeEvent) object).natureOfWorkNewValue != null && !skipItems.contains("natureOfWorkNewValue"))
				deltas.add("natureOfWorkNewValue",((NFT_CustriskchangeEvent) object).natureOfWorkNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).gmiOldValue != null && !skipItems.contains("gmiOldValue"))
				deltas.add("gmiOldValue",((NFT_CustriskchangeEvent) object).gmiOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue != null && !skipItems.contains("countryOfResidenceNewValue"))
				deltas.add("countryOfResidenceNewValue",((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).nationalityNewValue != null && !skipItems.contains("nationalityNewValue"))
				deltas.add("nationalityNewValue",((NFT_CustriskchangeEvent) object).nationalityNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue != null && !skipItems.contains("noOfStrFiledOldValue"))
				deltas.add("noOfStrFiledOldValue",((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue != null && !skipItems.contains("amlRiskLevelNewValue"))
				deltas.add("amlRiskLevelNewValue",((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue != null && !skipItems.contains("amlRiskScoreOldValue"))
				deltas.add("amlRiskScoreOldValue",((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).pepOldValue != null && !skipItems.contains("pepOldValue"))
				deltas.add("pepOldValue",((NFT_CustriskchangeEvent) object).pepOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).custId != null && !skipItems.contains("custId"))
				deltas.add("custId",((NFT_CustriskchangeEvent) object).custId.toString());

			if(((NFT_CustriskchangeEvent) object).countryOfBirthOldValue != null && !skipItems.contains("countryOfBirthOldValue"))
				deltas.add("countryOfBirthOldValue",((NFT_CustriskchangeEvent) object).countryOfBirthOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).gmiNewValue != null && !skipItems.contains("gmiNewValue"))
				deltas.add("gmiNewValue",((NFT_CustriskchangeEvent) object).gmiNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue != null && !skipItems.contains("noOfStrFiledNewValue"))
				deltas.add("noOfStrFiledNewValue",((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).watchlistMatchOldValue != null && !skipItems.contains("watchlistMatchOldValue"))
				deltas.add("watchlistMatchOldValue",((NFT_CustriskchangeEvent) object).watchlistMatchOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue != null && !skipItems.contains("countryOfResidenceOldValue"))
				deltas.add("countryOfResidenceOldValue",((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue.toString());

			if(((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue != null && !skipItems.contains("amlRiskScoreNewValue"))
				deltas.add("amlRiskScoreNewValue",((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue.toString());

			if(((NFT_CustriskchangeEvent) object).occupationNewValue != null && !skipItems.contains("occupationNewValue"))
				deltas.add("occupationNewValue",((NFT_CustriskchangeEvent) object).occupationNewValue.toString());

			return auditContent;
		}

		// Against a previous state, a field is recorded only when it is non-null now and differs
		// from prev. The previous value is attached when prev had one. A field that was set in
		// prev and is null now is not recorded.
		if(((NFT_CustriskchangeEvent) object).eventId != null && !skipItems.contains("eventId") && !((NFT_CustriskchangeEvent) object).eventId.equals(prev.eventId)){
			if(prev.eventId!=null)
				deltas.add("eventId",((NFT_CustriskchangeEvent) object).eventId.toString(),prev.eventId.toString());
			else
				deltas.add("eventId",((NFT_CustriskchangeEvent) object).eventId.toString());
		}

		if(((NFT_CustriskchangeEvent) object).eventDate != null && !skipItems.contains("eventDate") && !((NFT_CustriskchangeEvent) object).eventDate.equals(prev.eventDate)){
			if(prev.eventDate!=null)
				deltas.add("eventDate",((NFT_CustriskchangeEvent) object).eventDate.toLocalDateTime().toString(),prev.eventDate.toLocalDateTime().toString());
			else
				deltas.add("eventDate",((NFT_CustriskchangeEvent) object).eventDate.toLocalDateTime().toString());
		}

		// Boolean.equals compares values, so true against true records nothing.
		// prev.isPostTransaction is unboxed only after its null check.
		if(((NFT_CustriskchangeEvent) object).isPostTransaction != null && !skipItems.contains("isPostTransaction") && !((NFT_CustriskchangeEvent) object).isPostTransaction.equals(prev.isPostTransaction)){
			if(prev.isPostTransaction!=null)
				deltas.add("isPostTransaction",((NFT_CustriskchangeEvent) object).isPostTransaction?"Y":"N",prev.isPostTransaction?"Y":"N");
			else
				deltas.add("isPostTransaction",((NFT_CustriskchangeEvent) object).isPostTransaction?"Y":"N");
		}

		if(((NFT_CustriskchangeEvent) object).countryOfBirthNewValue != null && !skipItems.contains("countryOfBirthNewValue") && !((NFT_CustriskchangeEvent) object).countryOfBirthNewValue.equals(prev.countryOfBirthNewValue)){
			if(prev.countryOfBirthNewValue!=null)
				deltas.add("countryOfBirthNewValue",((NFT_CustriskchangeEvent) object).countryOfBirthNewValue.toString(),prev.countryOfBirthNewValue.toString());
			else
				deltas.add("countryOfBirthNewValue",((NFT_CustriskchangeEvent) object).countryOfBirthNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).cif != null && !skipItems.contains("cif") && !((NFT_CustriskchangeEvent) object).cif.equals(prev.cif)){
			if(prev.cif!=null)
				deltas.add("cif",((NFT_CustriskchangeEvent) object).cif.toString(),prev.cif.toString());
			else
				deltas.add("cif",((NFT_CustriskchangeEvent) object).cif.toString());
		}

		if(((NFT_CustriskchangeEvent) object).pepNewValue != null && !skipItems.contains("pepNewValue") && !((NFT_CustriskchangeEvent) object).pepNewValue.equals(prev.pepNewValue)){
			if(prev.pepNewValue!=null)
				deltas.add("pepNewValue",((NFT_CustriskchangeEvent) object).pepNewValue.toString(),prev.pepNewValue.toString());
			else
				deltas.add("pepNewValue",((NFT_CustriskchangeEvent) object).pepNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).productRiskNewValue != null && !skipItems.contains("productRiskNewValue") && !((NFT_CustriskchangeEvent) object).productRiskNewValue.equals(prev.productRiskNewValue)){
			if(prev.productRiskNewValue!=null)
				deltas.add("productRiskNewValue",((NFT_CustriskchangeEvent) object).productRiskNewValue.toString(),prev.productRiskNewValue.toString());
			else
				deltas.add("productRiskNewValue",((NFT_CustriskchangeEvent) object).productRiskNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).natureOfWorkOldValue != null && !skipItems.contains("natureOfWorkOldValue") && !((NFT_CustriskchangeEvent) object).natureOfWorkOldValue.equals(prev.natureOfWorkOldValue)){
			if(prev.natureOfWorkOldValue!=null)
				deltas.add("natureOfWorkOldValue",((NFT_CustriskchangeEvent) object).natureOfWorkOldValue.toString(),prev.natureOfWorkOldValue.toString());
			else
				deltas.add("natureOfWorkOldValue",((NFT_CustriskchangeEvent) object).natureOfWorkOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).nextCddReviewDate != null && !skipItems.contains("nextCddReviewDate") && !((NFT_CustriskchangeEvent) object).nextCddReviewDate.equals(prev.nextCddReviewDate)){
			if(prev.nextCddReviewDate!=null)
				deltas.add("nextCddReviewDate",((NFT_CustriskchangeEvent) object).nextCddReviewDate.toLocalDateTime().toString(),prev.nextCddReviewDate.toLocalDateTime().toString());
			else
				deltas.add("nextCddReviewDate",((NFT_CustriskchangeEvent) object).nextCddReviewDate.toLocalDateTime().toString());
		}

		if(((NFT_CustriskchangeEvent) object).productRiskOldValue != null && !skipItems.contains("productRiskOldValue") && !((NFT_CustriskchangeEvent) object).productRiskOldValue.equals(prev.productRiskOldValue)){
			if(prev.productRiskOldValue!=null)
				deltas.add("productRiskOldValue",((NFT_CustriskchangeEvent) object).productRiskOldValue.toString(),prev.productRiskOldValue.toString());
			else
				deltas.add("productRiskOldValue",((NFT_CustriskchangeEvent) object).productRiskOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue != null && !skipItems.contains("amlRiskLevelOldValue") && !((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue.equals(prev.amlRiskLevelOldValue)){
			if(prev.amlRiskLevelOldValue!=null)
				deltas.add("amlRiskLevelOldValue",((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue.toString(),prev.amlRiskLevelOldValue.toString());
			else
				deltas.add("amlRiskLevelOldValue",((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).nationalityOldValue != null && !skipItems.contains("nationalityOldValue") && !((NFT_CustriskchangeEvent) object).nationalityOldValue.equals(prev.nationalityOldValue)){
			if(prev.nationalityOldValue!=null)
				deltas.add("nationalityOldValue",((NFT_CustriskchangeEvent) object).nationalityOldValue.toString(),prev.nationalityOldValue.toString());
			else
				deltas.add("nationalityOldValue",((NFT_CustriskchangeEvent) object).nationalityOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).occupationOldValue != null && !skipItems.contains("occupationOldValue") && !((NFT_CustriskchangeEvent) object).occupationOldValue.equals(prev.occupationOldValue)){
			if(prev.occupationOldValue!=null)
				deltas.add("occupationOldValue",((NFT_CustriskchangeEvent) object).occupationOldValue.toString(),prev.occupationOldValue.toString());
			else
				deltas.add("occupationOldValue",((NFT_CustriskchangeEvent) object).occupationOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).hostId != null && !skipItems.contains("hostId") && !((NFT_CustriskchangeEvent) object).hostId.equals(prev.hostId)){
			if(prev.hostId!=null)
				deltas.add("hostId",((NFT_CustriskchangeEvent) object).hostId.toString(),prev.hostId.toString());
			else
				deltas.add("hostId",((NFT_CustriskchangeEvent) object).hostId.toString());
		}

		if(((NFT_CustriskchangeEvent) object).watchlistMatchNewValue != null && !skipItems.contains("watchlistMatchNewValue") && !((NFT_CustriskchangeEvent) object).watchlistMatchNewValue.equals(prev.watchlistMatchNewValue)){
			if(prev.watchlistMatchNewValue!=null)
				deltas.add("watchlistMatchNewValue",((NFT_CustriskchangeEvent) object).watchlistMatchNewValue.toString(),prev.watchlistMatchNewValue.toString());
			else
				deltas.add("watchlistMatchNewValue",((NFT_CustriskchangeEvent) object).watchlistMatchNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).riskLevelFlg != null && !skipItems.contains("riskLevelFlg") && !((NFT_CustriskchangeEvent) object).riskLevelFlg.equals(prev.riskLevelFlg)){
			if(prev.riskLevelFlg!=null)
				deltas.add("riskLevelFlg",((NFT_CustriskchangeEvent) object).riskLevelFlg.toString(),prev.riskLevelFlg.toString());
			else
				deltas.add("riskLevelFlg",((NFT_CustriskchangeEvent) object).riskLevelFlg.toString());
		}

		if(((NFT_CustriskchangeEvent) object).natureOfWorkNewValue != null && !skipItems.contains("natureOfWorkNewValue") && !((NFT_CustriskchangeEvent) object).natureOfWorkNewValue.equals(prev.natureOfWorkNewValue)){
			if(prev.natureOfWorkNewValue!=null)
				deltas.add("natureOfWorkNewValue",((NFT_CustriskchangeEvent) object).natureOfWorkNewValue.toString(),prev.natureOfWorkNewValue.toString());
			else
				deltas.add("natureOfWorkNewValue",((NFT_CustriskchangeEvent) object).natureOfWorkNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).gmiOldValue != null && !skipItems.contains("gmiOldValue") && !((NFT_CustriskchangeEvent) object).gmiOldValue.equals(prev.gmiOldValue)){
			if(prev.gmiOldValue!=null)
				deltas.add("gmiOldValue",((NFT_CustriskchangeEvent) object).gmiOldValue.toString(),prev.gmiOldValue.toString());
			else
				deltas.add("gmiOldValue",((NFT_CustriskchangeEvent) object).gmiOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue != null && !skipItems.contains("countryOfResidenceNewValue") && !((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue.equals(prev.countryOfResidenceNewValue)){
			if(prev.countryOfResidenceNewValue!=null)
				deltas.add("countryOfResidenceNewValue",((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue.toString(),prev.countryOfResidenceNewValue.toString());
			else
				deltas.add("countryOfResidenceNewValue",((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).nationalityNewValue != null && !skipItems.contains("nationalityNewValue") && !((NFT_CustriskchangeEvent) object).nationalityNewValue.equals(prev.nationalityNewValue)){
			if(prev.nationalityNewValue!=null)
				deltas.add("nationalityNewValue",((NFT_CustriskchangeEvent) object).nationalityNewValue.toString(),prev.nationalityNewValue.toString());
			else
				deltas.add("nationalityNewValue",((NFT_CustriskchangeEvent) object).nationalityNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue != null && !skipItems.contains("noOfStrFiledOldValue") && !((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue.equals(prev.noOfStrFiledOldValue)){
			if(prev.noOfStrFiledOldValue!=null)
				deltas.add("noOfStrFiledOldValue",((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue.toString(),prev.noOfStrFiledOldValue.toString());
			else
				deltas.add("noOfStrFiledOldValue",((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue != null && !skipItems.contains("amlRiskLevelNewValue") && !((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue.equals(prev.amlRiskLevelNewValue)){
			if(prev.amlRiskLevelNewValue!=null)
				deltas.add("amlRiskLevelNewValue",((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue.toString(),prev.amlRiskLevelNewValue.toString());
			else
				deltas.add("amlRiskLevelNewValue",((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue != null && !skipItems.contains("amlRiskScoreOldValue") && !((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue.equals(prev.amlRiskScoreOldValue)){
			if(prev.amlRiskScoreOldValue!=null)
				deltas.add("amlRiskScoreOldValue",((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue.toString(),prev.amlRiskScoreOldValue.toString());
			else
				deltas.add("amlRiskScoreOldValue",((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).pepOldValue != null && !skipItems.contains("pepOldValue") && !((NFT_CustriskchangeEvent) object).pepOldValue.equals(prev.pepOldValue)){
			if(prev.pepOldValue!=null)
				deltas.add("pepOldValue",((NFT_CustriskchangeEvent) object).pepOldValue.toString(),prev.pepOldValue.toString());
			else
				deltas.add("pepOldValue",((NFT_CustriskchangeEvent) object).pepOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).custId != null && !skipItems.contains("custId") && !((NFT_CustriskchangeEvent) object).custId.equals(prev.custId)){
			if(prev.custId!=null)
				deltas.add("custId",((NFT_CustriskchangeEvent) object).custId.toString(),prev.custId.toString());
			else
				deltas.add("custId",((NFT_CustriskchangeEvent) object).custId.toString());
		}

		if(((NFT_CustriskchangeEvent) object).countryOfBirthOldValue != null && !skipItems.contains("countryOfBirthOldValue") && !((NFT_CustriskchangeEvent) object).countryOfBirthOldValue.equals(prev.countryOfBirthOldValue)){
			if(prev.countryOfBirthOldValue!=null)
				deltas.add("countryOfBirthOldValue",((NFT_CustriskchangeEvent) object).countryOfBirthOldValue.toString(),prev.countryOfBirthOldValue.toString());
			else
				deltas.add("countryOfBirthOldValue",((NFT_CustriskchangeEvent) object).countryOfBirthOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).gmiNewValue != null && !skipItems.contains("gmiNewValue") && !((NFT_CustriskchangeEvent) object).gmiNewValue.equals(prev.gmiNewValue)){
			if(prev.gmiNewValue!=null)
				deltas.add("gmiNewValue",((NFT_CustriskchangeEvent) object).gmiNewValue.toString(),prev.gmiNewValue.toString());
			else
				deltas.add("gmiNewValue",((NFT_CustriskchangeEvent) object).gmiNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue != null && !skipItems.contains("noOfStrFiledNewValue") && !((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue.equals(prev.noOfStrFiledNewValue)){
			if(prev.noOfStrFiledNewValue!=null)
				deltas.add("noOfStrFiledNewValue",((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue.toString(),prev.noOfStrFiledNewValue.toString());
			else
				deltas.add("noOfStrFiledNewValue",((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).watchlistMatchOldValue != null && !skipItems.contains("watchlistMatchOldValue") && !((NFT_CustriskchangeEvent) object).watchlistMatchOldValue.equals(prev.watchlistMatchOldValue)){
			if(prev.watchlistMatchOldValue!=null)
				deltas.add("watchlistMatchOldValue",((NFT_CustriskchangeEvent) object).watchlistMatchOldValue.toString(),prev.watchlistMatchOldValue.toString());
			else
				deltas.add("watchlistMatchOldValue",((NFT_CustriskchangeEvent) object).watchlistMatchOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue != null && !skipItems.contains("countryOfResidenceOldValue") && !((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue.equals(prev.countryOfResidenceOldValue)){
			if(prev.countryOfResidenceOldValue!=null)
				deltas.add("countryOfResidenceOldValue",((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue.toString(),prev.countryOfResidenceOldValue.toString());
			else
				deltas.add("countryOfResidenceOldValue",((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue != null && !skipItems.contains("amlRiskScoreNewValue") && !((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue.equals(prev.amlRiskScoreNewValue)){
			if(prev.amlRiskScoreNewValue!=null)
				deltas.add("amlRiskScoreNewValue",((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue.toString(),prev.amlRiskScoreNewValue.toString());
			else
				deltas.add("amlRiskScoreNewValue",((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue.toString());
		}

		if(((NFT_CustriskchangeEvent) object).occupationNewValue != null && !skipItems.contains("occupationNewValue") && !((NFT_CustriskchangeEvent) object).occupationNewValue.equals(prev.occupationNewValue)){
			if(prev.occupationNewValue!=null)
				deltas.add("occupationNewValue",((NFT_CustriskchangeEvent) object).occupationNewValue.toString(),prev.occupationNewValue.toString());
			else
				deltas.add("occupationNewValue",((NFT_CustriskchangeEvent) object).occupationNewValue.toString());
		}

		return auditContent;
	}

	/**
	 * Writes every non-null field under its column name, each as a quoted string, in the order of
	 * the statements below. The boolean becomes "true" or "false", not Y or N, and timestamps go
	 * through AEFHelper.sdf. Example: only eventId "E1" and isPostTransaction true give
	 * {"event_id":"E1","is_post_transaction":"true"}.
	 */
	public String toDBJson(){
		StringBuilder sb = new StringBuilder("{");
		if(((NFT_CustriskchangeEvent) object).eventId != null)
			sb.append("\"event_id\":\"").append(((NFT_CustriskchangeEvent) object).eventId).append("\",");
		if(((NFT_CustriskchangeEvent) object).eventDate != null)
			sb.append("\"event_date\":\"").append(AEFHelper.sdf.format(((NFT_CustriskchangeEvent) object).eventDate)).append("\",");
		if(((NFT_CustriskchangeEvent) object).isPostTransaction != null)
			sb.append("\"is_post_transaction\":\"").append(((NFT_CustriskchangeEvent) object).isPostTransaction).append("\",");
		if(((NFT_CustriskchangeEvent) object).countryOfBirthNewValue != null)
			sb.append("\"country_of_birth_new_value\":\"").append(((NFT_CustriskchangeEvent) object).countryOfBirthNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).cif != null)
			sb.append("\"cif\":\"").append(((NFT_CustriskchangeEvent) object).cif).append("\",");
		if(((NFT_CustriskchangeEvent) object).pepNewValue != null)
			sb.append("\"pep_new_value\":\"").append(((NFT_CustriskchangeEvent) object).pepNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).productRiskNewValue != null)
			sb.append("\"product_risk_new_value\":\"").append(((NFT_CustriskchangeEvent) object).productRiskNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).natureOfWorkOldValue != null)
			sb.append("\"nature_of_work_old_value\":\"").append(((NFT_CustriskchangeEvent) object).natureOfWorkOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).nextCddReviewDate != null)
			sb.append("\"next_cdd_review_date\":\"").append(AEFHelper.sdf.format(((NFT_CustriskchangeEvent) object).nextCddReviewDate)).append("\",");
		if(((NFT_CustriskchangeEvent) object).productRiskOldValue != null)
			sb.append("\"product_risk_old_value\":\"").append(((NFT_CustriskchangeEvent) object).productRiskOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue != null)
			sb.append("\"aml_risk_level_old_value\":\"").append(((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).nationalityOldValue != null)
			sb.append("\"nationality_old_value\":\"").append(((NFT_CustriskchangeEvent) object).nationalityOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).occupationOldValue != null)
			sb.append("\"occupation_old_value\":\"").append(((NFT_CustriskchangeEvent) object).occupationOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).hostId != null)
			sb.append("\"host_id\":\"").append(((NFT_CustriskchangeEvent) object).hostId).append("\",");
		if(((NFT_CustriskchangeEvent) object).watchlistMatchNewValue != null)
			sb.append("\"watchlist_match_new_value\":\"").append(((NFT_CustriskchangeEvent) object).watchlistMatchNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).riskLevelFlg != null)
			sb.append("\"risk_level_flg\":\"").append(((NFT_CustriskchangeEvent) object).riskLevelFlg).append("\",");
		if(((NFT_CustriskchangeEvent) object).natureOfWorkNewValue != null)
			sb.append("\"nature_of_work_new_value\":\"").append(((NFT_CustriskchangeEvent) object).natureOfWorkNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).gmiOldValue != null)
			sb.append("\"gmi_old_value\":\"").append(((NFT_CustriskchangeEvent) object).gmiOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue != null)
			sb.append("\"country_of_residence_new_value\":\"").append(((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).nationalityNewValue != null)
			sb.append("\"nationality_new_value\":\"").append(((NFT_CustriskchangeEvent) object).nationalityNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue != null)
			sb.append("\"no_of_str_filed_old_value\":\"").append(((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue != null)
			sb.append("\"aml_risk_level_new_value\":\"").append(((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue != null)
			sb.append("\"aml_risk_score_old_value\":\"").append(((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).pepOldValue != null)
			sb.append("\"pep_old_value\":\"").append(((NFT_CustriskchangeEvent) object).pepOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).custId != null)
			sb.append("\"cust_id\":\"").append(((NFT_CustriskchangeEvent) object).custId).append("\",");
		if(((NFT_CustriskchangeEvent) object).countryOfBirthOldValue != null)
			sb.append("\"country_of_birth_old_value\":\"").append(((NFT_CustriskchangeEvent) object).countryOfBirthOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).gmiNewValue != null)
			sb.append("\"gmi_new_value\":\"").append(((NFT_CustriskchangeEvent) object).gmiNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue != null)
			sb.append("\"no_of_str_filed_new_value\":\"").append(((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).watchlistMatchOldValue != null)
			sb.append("\"watchlist_match_old_value\":\"").append(((NFT_CustriskchangeEvent) object).watchlistMatchOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue != null)
			sb.append("\"country_of_residence_old_value\":\"").append(((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue != null)
			sb.append("\"aml_risk_score_new_value\":\"").append(((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue).append("\",");
		if(((NFT_CustriskchangeEvent) object).occupationNewValue != null)
			sb.append("\"occupation_new_value\":\"").append(((NFT_CustriskchangeEvent) object).occupationNewValue).append("\",");
		sb.append("}");
		// As in getKeys, the last comma is the trailing one after the final field. When every
		// field is null there is none and the result is "{}".
		if(sb.lastIndexOf(",")>=0)
			sb.deleteCharAt(sb.lastIndexOf(","));
		return sb.toString();
	}

	/**
	 * Same merge as toKeys: fields absent or null in the JSON keep their current values.
	 */
	public void fromDBJson(String jsonString){
		toKeys(jsonString);
	}

	@Override
	public String getTableName(){
		return tblName;
	}

	/**
	 * Returns a select for all 32 columns with no where clause. It ends in a space so callers can
	 * append a condition or a paging clause. from(ResultSet) reads by name, so this column order
	 * need not match load's.
	 */
	public String getLoadAllQuery(CxConnection connection){
		String columns = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				columns = "select [event_id],[event_date],[is_post_transaction],[country_of_birth_new_value],[cif],[pep_new_value],[product_risk_new_value],[nature_of_work_old_value],[next_cdd_review_date],[product_risk_old_value],[aml_risk_level_old_value],[nationality_old_value],[occupation_old_value],[host_id],[watchlist_match_new_value],[risk_level_flg],[nature_of_work_new_value],[gmi_old_value],[country_of_residence_new_value],[nationality_new_value],[no_of_str_filed_old_value],[aml_risk_level_new_value],[aml_risk_score_old_value],[pep_old_value],[cust_id],[country_of_birth_old_value],[gmi_new_value],[no_of_str_filed_new_value],[watchlist_match_old_value],[country_of_residence_old_value],[aml_risk_score_new_value],[occupation_new_value]";
				columns += " from ["+getTableName()+"] ";
				break;
			case MYSQL:
				columns = "select `event_id`,`event_date`,`is_post_transaction`,`country_of_birth_new_value`,`cif`,`pep_new_value`,`product_risk_new_value`,`nature_of_work_old_value`,`next_cdd_review_date`,`product_risk_old_value`,`aml_risk_level_old_value`,`nationality_old_value`,`occupation_old_value`,`host_id`,`watchlist_match_new_value`,`risk_level_flg`,`nature_of_work_new_value`,`gmi_old_value`,`country_of_residence_new_value`,`nationality_new_value`,`no_of_str_filed_old_value`,`aml_risk_level_new_value`,`aml_risk_score_old_value`,`pep_old_value`,`cust_id`,`country_of_birth_old_value`,`gmi_new_value`,`no_of_str_filed_new_value`,`watchlist_match_old_value`,`country_of_residence_old_value`,`aml_risk_score_new_value`,`occupation_new_value`";
				columns += " from `"+getTableName()+"` ";
				break;
			default:
				columns = "select event_id,event_date,is_post_transaction,country_of_birth_new_value,cif,pep_new_value,product_risk_new_value,nature_of_work_old_value,next_cdd_review_date,product_risk_old_value,aml_risk_level_old_value,nationality_old_value,occupation_old_value,host_id,watchlist_match_new_value,risk_level_flg,nature_of_work_new_value,gmi_old_value,country_of_residence_new_value,nationality_new_value,no_of_str_filed_old_value,aml_risk_level_new_value,aml_risk_score_old_value,pep_old_value,cust_id,country_of_birth_old_value,gmi_new_value,no_of_str_filed_new_value,watchlist_match_old_value,country_of_residence_old_value,aml_risk_score_new_value,occupation_new_value";
				columns += " from "+getTableName()+" ";
				break;
		}
		return columns;
	}

	/**
	 * True when at least one row carries this event's eventId. No field of the event is changed. A
	 * null eventId binds SQL NULL, which matches no row, so the result is false.
	 */
	public boolean exists(CxConnection connection) throws java.sql.SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "select [event_id]";
				sql += " from ["+getTableName()+"] where ";
				sql += " [event_id] = ? ";
				break;
			case MYSQL:
				sql = "select `event_id`";
				sql += " from `"+getTableName()+"` where ";
				sql += " `event_id` = ? ";
				break;
			default:
				sql = "select event_id";
				sql += " from "+getTableName()+" where ";
				sql += " event_id = ? ";
				break;
		}
		try (PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setString(i++,((NFT_CustriskchangeEvent) object).eventId);
			try(ResultSet rs = ps.executeQuery();){
				// One row is enough; the cursor is not read further.
				return rs.next();
			}
		}
	}

	@Override
	public boolean load(CxConnection connection) throws SQLException{
		String sql = "select ";
		switch(connection.getDbType()){
			case SQLSERVER:
				// event_id is left out because it is the lookup key already held by this event.
				// The read order below follows this list exactly: event_date first,
				// occupation_new_value last.
				sql += "[event_date],[is_post_transaction],[country_of_birth_new_value],[cif],[pep_new_value],[product_risk_new_value],[nature_of_work_old_value],[next_cdd_review_date],[product_risk_old_value],[aml_risk_level_old_value],[nationality_old_value],[occupation_old_value],[host_id],[watchlist_match_new_value],[risk_level_flg],[nature_of_work_new_value],[gmi_old_value],[country_of_residence_new_value],[nationality_new_value],[no_of_str_filed_old_value],[aml_risk_level_new_value],[aml_risk_score_old_value],[pep_old_value],[cust_id],[country_of_birth_old_value],[gmi_new_value],[no_of_str_filed_new_value],[watchlist_match_old_value],[country_of_residence_old_value],[aml_risk_score_new_value],[occupation_new_value]";
				sql += " from ["+getTableName()+"] where ";
				sql += " [event_id] = ? ";
				break;
			case MYSQL:
				sql += "`event_date`,`is_post_transaction`,`country_of_birth_new_value`,`cif`,`pep_new_value`,`product_risk_new_value`,`nature_of_work_old_value`,`next_cdd_review_date`,`product_risk_old_value`,`aml_risk_level_old_value`,`nationality_old_value`,`occupation_old_value`,`host_id`,`watchlist_match_new_value`,`risk_level_flg`,`nature_of_work_new_value`,`gmi_old_value`,`country_of_residence_new_value`,`nationality_new_value`,`no_of_str_filed_old_value`,`aml_risk_level_new_value`,`aml_risk_score_old_value`,`pep_old_value`,`cust_id`,`country_of_birth_old_value`,`gmi_new_value`,`no_of_str_filed_new_value`,`watchlist_match_old_value`,`country_of_residence_old_value`,`aml_risk_score_new_value`,`occupation_new_value`";
				sql += " from `"+getTableName()+"` where ";
				sql += " `event_id` = ? ";
				break;
			default:
				sql += "event_date,is_post_transaction,country_of_birth_new_value,cif,pep_new_value,product_risk_new_value,nature_of_work_old_value,next_cdd_review_date,product_risk_old_value,aml_risk_level_old_value,nationality_old_value,occupation_old_value,host_id,watchlist_match_new_value,risk_level_flg,nature_of_work_new_value,gmi_old_value,country_of_residence_new_value,nationality_new_value,no_of_str_filed_old_value,aml_risk_level_new_value,aml_risk_score_old_value,pep_old_value,cust_id,country_of_birth_old_value,gmi_new_value,no_of_str_filed_new_value,watchlist_match_old_value,country_of_residence_old_value,aml_risk_score_new_value,occupation_new_value";
				// Only Oracle gets ROWID. It is appended after all 31 data columns, so it stays
				// last in the result, where the read after the field list expects it.
				if(connection.getDbType().equals(DbTypeEnum.ORACLE))
					sql += ", ROWID";
				sql += " from "+getTableName()+" where ";
				sql += " event_id = ? ";
				break;
		}
		// The only parameter is event_id, so a null eventId binds SQL NULL. "= NULL" matches no
		// row, so load returns false.
		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setString(i++,((NFT_CustriskchangeEvent) object).eventId);
			try(ResultSet rs = ps.executeQuery();){
				if(rs.next()){
					// The index was left at 2 after binding event_id. Result columns count from 1
					// again.
					i = 1;
					((NFT_CustriskchangeEvent) object).eventDate=rs.getTimestamp(i++);
					((NFT_CustriskchangeEvent) object).isPostTransaction="Y".equals(rs.getString(i++));
					((NFT_CustriskchangeEvent) object).countryOfBirthNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).cif=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).pepNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).productRiskNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).natureOfWorkOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).nextCddReviewDate=rs.getTimestamp(i++);
					((NFT_CustriskchangeEvent) object).productRiskOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).nationalityOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).occupationOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).hostId=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).watchlistMatchNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).riskLevelFlg=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).natureOfWorkNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).gmiOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).nationalityNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).pepOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).custId=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).countryOfBirthOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).gmiNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).watchlistMatchOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue=rs.getString(i++);
					((NFT_CustriskchangeEvent) object).occupationNewValue=rs.getString(i++);

					// The ROWID sits at column 32. event_date is column 1 and occupation_new_value
					// is column 31, because event_id is the lookup key and is not selected. This
					// test must match the one that appended ROWID to the select list, or getRowId
					// reads a column that is not there.
					if(connection.getDbType().equals(DbTypeEnum.ORACLE))
						rowId = rs.getRowId(i++);

					return true;
				} else
					return false;
			}
		}
	}

	/**
	 * Reads the current row by column name, so column order in the query does not matter. Each
	 * read has its own try, so a column absent from the result set leaves that field as it was and
	 * the rest still load. For example, a query selecting only event_id and cust_id sets just
	 * those two. Nothing here moves the cursor.
	 */
	@Override
	public NFT_CustriskchangeEvent from(ResultSet rs) throws SQLException{
		try{
			((NFT_CustriskchangeEvent) object).eventId = rs.getString("event_id");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).eventDate = rs.getTimestamp("event_date");

		}catch(SQLException cnf){}
		// Only "Y" maps to true. "N", null or any other text becomes false, so this field is never
		// left null by a read.
		try{
			((NFT_CustriskchangeEvent) object).isPostTransaction = "Y".equals(rs.getString("is_post_transaction"));

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).countryOfBirthNewValue = rs.getString("country_of_birth_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).cif = rs.getString("cif");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).pepNewValue = rs.getString("pep_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).productRiskNewValue = rs.getString("product_risk_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).natureOfWorkOldValue = rs.getString("nature_of_work_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).nextCddReviewDate = rs.getTimestamp("next_cdd_review_date");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).productRiskOldValue = rs.getString("product_risk_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue = rs.getString("aml_risk_level_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).nationalityOldValue = rs.getString("nationality_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).occupationOldValue = rs.getString("occupation_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).hostId = rs.getString("host_id");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).watchlistMatchNewValue = rs.getString("watchlist_match_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).riskLevelFlg = rs.getString("risk_level_flg");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).natureOfWorkNewValue = rs.getString("nature_of_work_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).gmiOldValue = rs.getString("gmi_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue = rs.getString("country_of_residence_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).nationalityNewValue = rs.getString("nationality_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue = rs.getString("no_of_str_filed_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue = rs.getString("aml_risk_level_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue = rs.getString("aml_risk_score_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).pepOldValue = rs.getString("pep_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).custId = rs.getString("cust_id");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).countryOfBirthOldValue = rs.getString("country_of_birth_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).gmiNewValue = rs.getString("gmi_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue = rs.getString("no_of_str_filed_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).watchlistMatchOldValue = rs.getString("watchlist_match_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue = rs.getString("country_of_residence_old_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue = rs.getString("aml_risk_score_new_value");

		}catch(SQLException cnf){}
		try{
			((NFT_CustriskchangeEvent) object).occupationNewValue = rs.getString("occupation_new_value");

		}catch(SQLException cnf){}

		return (NFT_CustriskchangeEvent) object;
	}

	/**
	 * Reads every row of the table into a new list, building a fresh event per row so the entries
	 * do not share state. An empty table gives an empty list.
	 */
	public List<NFT_CustriskchangeEvent> loadAll(CxConnection connection) throws SQLException{

		List<NFT_CustriskchangeEvent> result = new ArrayList<>();

		// Rows are added in the order the database returns them. No ORDER BY is applied.
		connection.query(getLoadAllQuery(connection),rs -> {
			while(rs.next()){
				NFT_CustriskchangeEvent _obj = new NFT_CustriskchangeEvent();
				_obj.t.from(rs);
				result.add(_obj);
			}
		});
		return result;
	}

	/**
	 * Loads one page of rows that match wherePart. The placeholders in wherePart are filled from
	 * filterValues as directed by filterType, both passed unchanged to connection.query.
	 */
	public List<NFT_CustriskchangeEvent> loadAllWithBounds(CxConnection connection, String wherePart, String filterType, Object[] filterValues, RowBound bound) throws SQLException{
		// wherePart goes into the statement text as given and must carry its own keyword, for
		// example "where cust_id = ?". getLoadAllQuery ends in a space, so the join always has
		// whitespace on both sides.
		String sql = getLoadAllQuery(connection) + " " + wherePart + " ";
		switch(connection.getDbType()){
			// HSQLDB gets no paging clause, so the bound is ignored and every row matching
			// wherePart is returned. The same holds for any database type not named in this
			// switch.
			case HSQLDB:
				break;
			case SQLSERVER:
				// SQL Server accepts OFFSET and FETCH only after an ORDER BY. An empty orderBy
				// therefore becomes "(select null)", which satisfies the syntax without imposing
				// any order. Example: offset 20 and limit 10 give "ORDER BY  (select null)
				// OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY".
				sql += "ORDER BY " + ((("".equals(bound.orderBy))?" (select null) ":bound.orderBy))+ "  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY";
				break;
			case MYSQL:
				// MySQL takes "LIMIT offset,count". Offset 20 and limit 10 give "LIMIT 20,10",
				// which is rows 21 to 30. Without an orderBy, the rows that fall in a page follow
				// whatever order the database returns.
				sql += ((("".equals(bound.orderBy))?"":("ORDER BY " + bound.orderBy))) + "  LIMIT " + bound.offset + "," + bound.limit;
				break;
			case ORACLE:
				// Same OFFSET and FETCH form as SQL Server, but here ORDER BY may be left out, so
				// an empty orderBy adds nothing.
				sql += ((("".equals(bound.orderBy))?"":("ORDER BY " + bound.orderBy))) + "  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY";
				break;
		}

		List<NFT_CustriskchangeEvent> result = new ArrayList<>();

		connection.query(sql,filterType,filterValues,rs -> {
			while(rs.next()){
				NFT_CustriskchangeEvent _obj = new NFT_CustriskchangeEvent();
				_obj.t.from(rs);
				result.add(_obj);
			}
		});
		return result;
	}

	@Override
	public List<NFT_CustriskchangeEvent> loadAllFilter(CxConnection connection, String wherePart, String filterType, Object[] filterValues) throws SQLException{
		String sql = getLoadAllQuery(connection) + " " + wherePart;

		List<NFT_CustriskchangeEvent> result = new ArrayList<>();

		connection.query(sql,filterType,filterValues,rs -> {
				while(rs.next()){
					NFT_CustriskchangeEvent _obj = new NFT_CustriskchangeEvent();
					_obj.t.from(rs);
					result.add(_obj);
				}
		});
		return result;
	}

	/**
	 * Inserts this event as a new row. On success it returns the update count, 1 for the single
	 * row.
	 */
	public int add(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "insert into [EVENT_NFT_CUST_RISKCHANGE] (";
				sql += "[event_id],[event_date],[is_post_transaction],[country_of_birth_new_value],[cif],[pep_new_value],[product_risk_new_value],[nature_of_work_old_value],[next_cdd_review_date],[product_risk_old_value],[aml_risk_level_old_value],[nationality_old_value],[occupation_old_value],[host_id],[watchlist_match_new_value],[risk_level_flg],[nature_of_work_new_value],[gmi_old_value],[country_of_residence_new_value],[nationality_new_value],[no_of_str_filed_old_value],[aml_risk_level_new_value],[aml_risk_score_old_value],[pep_old_value],[cust_id],[country_of_birth_old_value],[gmi_new_value],[no_of_str_filed_new_value],[watchlist_match_old_value],[country_of_residence_old_value],[aml_risk_score_new_value],[occupation_new_value]";
				// 32 placeholders, one per column listed above. The count must change whenever a
				// column is added or removed.
				sql += ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
				sql += ")";
				break;
			case MYSQL:
				sql = "insert into EVENT_NFT_CUST_RISKCHANGE (";
				sql += "`event_id`,`event_date`,`is_post_transaction`,`country_of_birth_new_value`,`cif`,`pep_new_value`,`product_risk_new_value`,`nature_of_work_old_value`,`next_cdd_review_date`,`product_risk_old_value`,`aml_risk_level_old_value`,`nationality_old_value`,`occupation_old_value`,`host_id`,`watchlist_match_new_value`,`risk_level_flg`,`nature_of_work_new_value`,`gmi_old_value`,`country_of_residence_new_value`,`nationality_new_value`,`no_of_str_filed_old_value`,`aml_risk_level_new_value`,`aml_risk_score_old_value`,`pep_old_value`,`cust_id`,`country_of_birth_old_value`,`gmi_new_value`,`no_of_str_filed_new_value`,`watchlist_match_old_value`,`country_of_residence_old_value`,`aml_risk_score_new_value`,`occupation_new_value`";
				sql += ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
				sql += ")";
				break;
			default:
				sql = "insert into EVENT_NFT_CUST_RISKCHANGE (";
				sql += "event_id,event_date,is_post_transaction,country_of_birth_new_value,cif,pep_new_value,product_risk_new_value,nature_of_work_old_value,next_cdd_review_date,product_risk_old_value,aml_risk_level_old_value,nationality_old_value,occupation_old_value,host_id,watchlist_match_new_value,risk_level_flg,nature_of_work_new_value,gmi_old_value,country_of_residence_new_value,nationality_new_value,no_of_str_filed_old_value,aml_risk_level_new_value,aml_risk_score_old_value,pep_old_value,cust_id,country_of_birth_old_value,gmi_new_value,no_of_str_filed_new_value,watchlist_match_old_value,country_of_residence_old_value,aml_risk_score_new_value,occupation_new_value";
				sql += ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
				sql += ")";
				break;
		}

		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			// Values are bound in the exact order of the 32 columns in the insert list. A new
			// column must go into every dialect's column list, into the placeholder list, and
			// here, all at the same position.
			ps.setString(i++,((NFT_CustriskchangeEvent) object).eventId);
			ps.setTimestamp(i++,((NFT_CustriskchangeEvent) object).eventDate);
			// is_post_transaction is stored as "Y" or "N", NULL when unset. load and
			// from(ResultSet) turn only "Y" back into true.
			ps.setString(i++,((NFT_CustriskchangeEvent) object).isPostTransaction==null?null:((NFT_CustriskchangeEvent) object).isPostTransaction?"Y":"N");
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfBirthNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).cif);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).pepNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).productRiskNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).natureOfWorkOldValue);
			ps.setTimestamp(i++,((NFT_CustriskchangeEvent) object).nextCddReviewDate);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).productRiskOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).nationalityOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).occupationOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).hostId);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).watchlistMatchNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).riskLevelFlg);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).natureOfWorkNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).gmiOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).nationalityNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).pepOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).custId);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfBirthOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).gmiNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).watchlistMatchOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).occupationNewValue);

			return ps.executeUpdate();
		}catch(SQLException ex){
			// Any SQLException from preparing or executing is handed to
			// AEFHelper.checkRecordAlreadyExists together with the connection, and its return
			// value becomes the result of add.
			return AEFHelper.checkRecordAlreadyExists(connection, ex);
		}
	}

	/**
	 * Rewrites every non-key column of the row whose event_id matches, nulls included, and returns
	 * the number of rows changed. That is 0 when no row has this eventId. The HSQLDB branch writes
	 * the same text as the default branch but never reaches the Oracle ROWID test.
	 */
	public int update(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "update "+"[EVENT_NFT_CUST_RISKCHANGE]"+" set ";
				sql += " [event_date] = ?,";
				sql += " [is_post_transaction] = ?,";
				sql += " [country_of_birth_new_value] = ?,";
				sql += " [cif] = ?,";
				sql += " [pep_new_value] = ?,";
				sql += " [product_risk_new_value] = ?,";
				sql += " [nature_of_work_old_value] = ?,";
				sql += " [next_cdd_review_date] = ?,";
				sql += " [product_risk_old_value] = ?,";
				sql += " [aml_risk_level_old_value] = ?,";
				sql += " [nationality_old_value] = ?,";
				sql += " [occupation_old_value] = ?,";
				sql += " [host_id] = ?,";
				sql += " [watchlist_match_new_value] = ?,";
				sql += " [risk_level_flg] = ?,";
				sql += " [nature_of_work_new_value] = ?,";
				sql += " [gmi_old_value] = ?,";
				sql += " [country_of_residence_new_value] = ?,";
				sql += " [nationality_new_value] = ?,";
				sql += " [no_of_str_filed_old_value] = ?,";
				sql += " [aml_risk_level_new_value] = ?,";
				sql += " [aml_risk_score_old_value] = ?,";
				sql += " [pep_old_value] = ?,";
				sql += " [cust_id] = ?,";
				sql += " [country_of_birth_old_value] = ?,";
				sql += " [gmi_new_value] = ?,";
				sql += " [no_of_str_filed_new_value] = ?,";
				sql += " [watchlist_match_old_value] = ?,";
				sql += " [country_of_residence_old_value] = ?,";
				sql += " [aml_risk_score_new_value] = ?,";
				sql += " [occupation_new_value] = ? ";
				// The key goes last, after the 31 set clauses, which is why eventId is bound last
				// below.
				sql += " where [event_id] = ? ";
				break;
			case MYSQL:
				sql = "update "+"EVENT_NFT_CUST_RISKCHANGE"+" set ";
				sql += " `event_date` = ?,";
				sql += " `is_post_transaction` = ?,";
				sql += " `country_of_birth_new_value` = ?,";
				sql += " `cif` = ?,";
				sql += " `pep_new_value` = ?,";
				sql += " `product_risk_new_value` = ?,";
				sql += " `nature_of_work_old_value` = ?,";
				sql += " `next_cdd_review_date` = ?,";
				sql += " `product_risk_old_value` = ?,";
				sql += " `aml_risk_level_old_value` = ?,";
				sql += " `nationality_old_value` = ?,";
				sql += " `occupation_old_value` = ?,";
				sql += " `host_id` = ?,";
				sql += " `watchlist_match_new_value` = ?,";
				sql += " `risk_level_flg` = ?,";
				sql += " `nature_of_work_new_value` = ?,";
				sql += " `gmi_old_value` = ?,";
				sql += " `country_of_residence_new_value` = ?,";
				sql += " `nationality_new_value` = ?,";
				sql += " `no_of_str_filed_old_value` = ?,";
				sql += " `aml_risk_level_new_value` = ?,";
				sql += " `aml_risk_score_old_value` = ?,";
				sql += " `pep_old_value` = ?,";
				sql += " `cust_id` = ?,";
				sql += " `country_of_birth_old_value` = ?,";
				sql += " `gmi_new_value` = ?,";
				sql += " `no_of_str_filed_new_value` = ?,";
				sql += " `watchlist_match_old_value` = ?,";
				sql += " `country_of_residence_old_value` = ?,";
				sql += " `aml_risk_score_new_value` = ?,";
				sql += " `occupation_new_value` = ? ";
				sql += " where `event_id` = ? ";
				break;
			case HSQLDB:
				sql = "update "+"EVENT_NFT_CUST_RISKCHANGE"+" set ";
				sql += " event_date = ?,";
				sql += " is_post_transaction = ?,";
				sql += " country_of_birth_new_value = ?,";
				sql += " cif = ?,";
				sql += " pep_new_value = ?,";
				sql += " product_risk_new_value = ?,";
				sql += " nature_of_work_old_value = ?,";
				sql += " next_cdd_review_date = ?,";
				sql += " product_risk_old_value = ?,";
				sql += " aml_risk_level_old_value = ?,";
				sql += " nationality_old_value = ?,";
				sql += " occupation_old_value = ?,";
				sql += " host_id = ?,";
				sql += " watchlist_match_new_value = ?,";
				sql += " risk_level_flg = ?,";
				sql += " nature_of_work_new_value = ?,";
				sql += " gmi_old_value = ?,";
				sql += " country_of_residence_new_value = ?,";
				sql += " nationality_new_value = ?,";
				sql += " no_of_str_filed_old_value = ?,";
				sql += " aml_risk_level_new_value = ?,";
				sql += " aml_risk_score_old_value = ?,";
				sql += " pep_old_value = ?,";
				sql += " cust_id = ?,";
				sql += " country_of_birth_old_value = ?,";
				sql += " gmi_new_value = ?,";
				sql += " no_of_str_filed_new_value = ?,";
				sql += " watchlist_match_old_value = ?,";
				sql += " country_of_residence_old_value = ?,";
				sql += " aml_risk_score_new_value = ?,";
				sql += " occupation_new_value = ? ";
				sql += " where event_id = ? ";
				break;
			default:
				sql = "update "+"EVENT_NFT_CUST_RISKCHANGE"+" set ";
				sql += " event_date = ?,";
				sql += " is_post_transaction = ?,";
				sql += " country_of_birth_new_value = ?,";
				sql += " cif = ?,";
				sql += " pep_new_value = ?,";
				sql += " product_risk_new_value = ?,";
				sql += " nature_of_work_old_value = ?,";
				sql += " next_cdd_review_date = ?,";
				sql += " product_risk_old_value = ?,";
				sql += " aml_risk_level_old_value = ?,";
				sql += " nationality_old_value = ?,";
				sql += " occupation_old_value = ?,";
				sql += " host_id = ?,";
				sql += " watchlist_match_new_value = ?,";
				sql += " risk_level_flg = ?,";
				sql += " nature_of_work_new_value = ?,";
				sql += " gmi_old_value = ?,";
				sql += " country_of_residence_new_value = ?,";
				sql += " nationality_new_value = ?,";
				sql += " no_of_str_filed_old_value = ?,";
				sql += " aml_risk_level_new_value = ?,";
				sql += " aml_risk_score_old_value = ?,";
				sql += " pep_old_value = ?,";
				sql += " cust_id = ?,";
				sql += " country_of_birth_old_value = ?,";
				sql += " gmi_new_value = ?,";
				sql += " no_of_str_filed_new_value = ?,";
				sql += " watchlist_match_old_value = ?,";
				sql += " country_of_residence_old_value = ?,";
				sql += " aml_risk_score_new_value = ?,";
				sql += " occupation_new_value = ? ";
				sql += " where event_id = ? ";
				// The ROWID condition is added only when load captured a rowId on Oracle. The same
				// test guards setRowId below. The two must stay identical, or the number of
				// placeholders in the text will not match the number of values bound.
				if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
					sql += " and ROWID = ?";
				break;
		}

		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setTimestamp(i++,((NFT_CustriskchangeEvent) object).eventDate);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).isPostTransaction==null?null:((NFT_CustriskchangeEvent) object).isPostTransaction?"Y":"N");
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfBirthNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).cif);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).pepNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).productRiskNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).natureOfWorkOldValue);
			ps.setTimestamp(i++,((NFT_CustriskchangeEvent) object).nextCddReviewDate);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).productRiskOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskLevelOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).nationalityOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).occupationOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).hostId);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).watchlistMatchNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).riskLevelFlg);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).natureOfWorkNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).gmiOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfResidenceNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).nationalityNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).noOfStrFiledOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskLevelNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskScoreOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).pepOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).custId);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfBirthOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).gmiNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).noOfStrFiledNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).watchlistMatchOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).countryOfResidenceOldValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).amlRiskScoreNewValue);
			ps.setString(i++,((NFT_CustriskchangeEvent) object).occupationNewValue);
			// event_id is bound 32nd, after the 31 set values, because the where clause comes last
			// in the statement text. When the ROWID condition is present, the row id is the 33rd
			// parameter.
			ps.setString(i++,((NFT_CustriskchangeEvent) object).eventId);
			if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
				ps.setRowId(i++, rowId);
			return ps.executeUpdate();
		}
	}

	/**
	 * Removes the row with this eventId, narrowed by ROWID on Oracle when load captured one.
	 * Returns the number of rows removed, 0 when nothing matched.
	 */
	public int delete(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "delete from "+"[EVENT_NFT_CUST_RISKCHANGE]"+" where ";
				sql += " [event_id] = ? ";
				break;
			case MYSQL:
				sql = "delete from "+"EVENT_NFT_CUST_RISKCHANGE"+" where ";
				sql += " `event_id` = ? ";
				break;
			default:
				sql = "delete from "+"EVENT_NFT_CUST_RISKCHANGE"+" where ";
				sql += " event_id = ? ";
				if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
					sql += " and ROWID = ?";
				break;
		}

		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setString(i++,((NFT_CustriskchangeEvent) object).eventId);
			// Mirrors the test that added "and ROWID = ?" above. With it the row id is parameter
			// 2, after event_id.
			if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
				ps.setRowId(i++, rowId);
			return ps.executeUpdate();
		}
	}

	/**
	 * event_id is the primary key, which is what exists, load, update and delete look up by.
	 * Outside SQL Server, host_id and risk_level_flg hold a single character, and
	 * is_post_transaction is char(1) for its Y or N. Values written through add or update must fit
	 * these lengths. The text is handed to AEFHelper.createTable, whose result is returned.
	 */
	public int createTable(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "create table [EVENT_NFT_CUST_RISKCHANGE] (";
				sql += "[event_id] varchar(8000), ";
				sql += "[event_date] datetime2, ";
				sql += "[is_post_transaction] varchar(8000), ";
				sql += "[country_of_birth_new_value] varchar(8000), ";
				sql += "[cif] varchar(8000), ";
				sql += "[pep_new_value] varchar(8000), ";
				sql += "[product_risk_new_value] varchar(8000), ";
				sql += "[nature_of_work_old_value] varchar(8000), ";
				sql += "[next_cdd_review_date] datetime2, ";
				sql += "[product_risk_old_value] varchar(8000), ";
				sql += "[aml_risk_level_old_value] varchar(8000), ";
				sql += "[nationality_old_value] varchar(8000), ";
				sql += "[occupation_old_value] varchar(8000), ";
				sql += "[host_id] varchar(8000), ";
				sql += "[watchlist_match_new_value] varchar(8000), ";
				sql += "[risk_level_flg] varchar(8000), ";
				sql += "[nature_of_work_new_value] varchar(8000), ";
				sql += "[gmi_old_value] varchar(8000), ";
				sql += "[country_of_residence_new_value] varchar(8000), ";
				sql += "[nationality_new_value] varchar(8000), ";
				sql += "[no_of_str_filed_old_value] varchar(8000), ";
				sql += "[aml_risk_level_new_value] varchar(8000), ";
				sql += "[aml_risk_score_old_value] varchar(8000), ";
				sql += "[pep_old_value] varchar(8000), ";
				sql += "[cust_id] varchar(8000), ";
				sql += "[country_of_birth_old_value] varchar(8000), ";
				sql += "[gmi_new_value] varchar(8000), ";
				sql += "[no_of_str_filed_new_value] varchar(8000), ";
				sql += "[watchlist_match_old_value] varchar(8000), ";
				sql += "[country_of_residence_old_value] varchar(8000), ";
				sql += "[aml_risk_score_new_value] varchar(8000), ";
				sql += "[occupation_new_value] varchar(8000), ";
				// A second add with the same event_id breaks this key on every branch, and add
				// then hands the failure to its helper.
				sql += "primary key([event_id]) )";
				break;
			case MYSQL:
				sql = "create table EVENT_NFT_CUST_RISKCHANGE (";
				sql += "event_id varchar(100), ";
				// datetime(6) keeps microseconds, so a timestamp written by add and read by load
				// keeps that precision.
				sql += "event_date datetime(6), ";
				sql += "is_post_transaction char(1), ";
				sql += "country_of_birth_new_value varchar(200), ";
				sql += "cif varchar(200), ";
				sql += "pep_new_value varchar(200), ";
				sql += "product_risk_new_value varchar(200), ";
				sql += "nature_of_work_old_value varchar(200), ";
				sql += "next_cdd_review_date datetime(6), ";
				sql += "product_risk_old_value varchar(200), ";
				sql += "aml_risk_level_old_value varchar(200), ";
				sql += "nationality_old_value varchar(200), ";
				sql += "occupation_old_value varchar(200), ";
				sql += "host_id varchar(1), ";
				sql += "watchlist_match_new_value varchar(200), ";
				sql += "risk_level_flg varchar(1), ";
				sql += "nature_of_work_new_value varchar(200), ";
				sql += "gmi_old_value varchar(200), ";
				sql += "country_of_residence_new_value varchar(200), ";
				sql += "nationality_new_value varchar(200), ";
				sql += "no_of_str_filed_old_value varchar(200), ";
				sql += "aml_risk_level_new_value varchar(200), ";
				sql += "aml_risk_score_old_value varchar(200), ";
				sql += "pep_old_value varchar(200), ";
				sql += "cust_id varchar(200), ";
				sql += "country_of_birth_old_value varchar(200), ";
				sql += "gmi_new_value varchar(200), ";
				sql += "no_of_str_filed_new_value varchar(200), ";
				sql += "watchlist_match_old_value varchar(200), ";
				sql += "country_of_residence_old_value varchar(200), ";
				sql += "aml_risk_score_new_value varchar(200), ";
				sql += "occupation_new_value varchar(200), ";
				sql += "primary key(event_id) )";
				break;
			case HSQLDB:
				// IF NOT EXISTS lets this run again on HSQLDB without failing. The other branches
				// have no such guard. CACHED keeps the table's rows on disk rather than wholly in
				// memory.
				sql = "CREATE CACHED TABLE IF NOT EXISTS EVENT_NFT_CUST_RISKCHANGE (";
				sql += "event_id VARCHAR(100), ";
				sql += "event_date TIMESTAMP, ";
				sql += "is_post_transaction CHAR(1), ";
				sql += "country_of_birth_new_value VARCHAR(200), ";
				sql += "cif VARCHAR(200), ";
				sql += "pep_new_value VARCHAR(200), ";
				sql += "product_risk_new_value VARCHAR(200), ";
				sql += "nature_of_work_old_value VARCHAR(200), ";
				sql += "next_cdd_review_date TIMESTAMP, ";
				sql += "product_risk_old_value VARCHAR(200), ";
				sql += "aml_risk_level_old_value VARCHAR(200), ";
				sql += "nationality_old_value VARCHAR(200), ";
				sql += "occupation_old_value VARCHAR(200), ";
				sql += "host_id VARCHAR(1), ";
				sql += "watchlist_match_new_value VARCHAR(200), ";
				sql += "risk_level_flg VARCHAR(1), ";
				sql += "nature_of_work_new_value VARCHAR(200), ";
				sql += "gmi_old_value VARCHAR(200), ";
				sql += "country_of_residence_new_value VARCHAR(200), ";
				sql += "nationality_new_value VARCHAR(200), ";
				sql += "no_of_str_filed_old_value VARCHAR(200), ";
				sql += "aml_risk_level_new_value VARCHAR(200), ";
				sql += "aml_risk_score_old_value VARCHAR(200), ";
				sql += "pep_old_value VARCHAR(200), ";
				sql += "cust_id VARCHAR(200), ";
				sql += "country_of_birth_old_value VARCHAR(200), ";
				sql += "gmi_new_value VARCHAR(200), ";
				sql += "no_of_str_filed_new_value VARCHAR(200), ";
				sql += "watchlist_match_old_value VARCHAR(200), ";
				sql += "country_of_residence_old_value VARCHAR(200), ";
				sql += "aml_risk_score_new_value VARCHAR(200), ";
				sql += "occupation_new_value VARCHAR(200), ";
				sql += "primary key(event_id) )";
				break;
			default:
				sql = "create table EVENT_NFT_CUST_RISKCHANGE (";
				sql += "event_id varchar2(100), ";
				sql += "event_date timestamp, ";
				sql += "is_post_transaction char(1), ";
				sql += "country_of_birth_new_value varchar2(200), ";
				sql += "cif varchar2(200), ";
				sql += "pep_new_value varchar2(200), ";
				sql += "product_risk_new_value varchar2(200), ";
				sql += "nature_of_work_old_value varchar2(200), ";
				sql += "next_cdd_review_date timestamp, ";
				sql += "product_risk_old_value varchar2(200), ";
				sql += "aml_risk_level_old_value varchar2(200), ";
				sql += "nationality_old_value varchar2(200), ";
				sql += "occupation_old_value varchar2(200), ";
				sql += "host_id varchar2(1), ";
				sql += "watchlist_match_new_value varchar2(200), ";
				sql += "risk_level_flg varchar2(1), ";
				sql += "nature_of_work_new_value varchar2(200), ";
				sql += "gmi_old_value varchar2(200), ";
				sql += "country_of_residence_new_value varchar2(200), ";
				sql += "nationality_new_value varchar2(200), ";
				sql += "no_of_str_filed_old_value varchar2(200), ";
				sql += "aml_risk_level_new_value varchar2(200), ";
				sql += "aml_risk_score_old_value varchar2(200), ";
				sql += "pep_old_value varchar2(200), ";
				sql += "cust_id varchar2(200), ";
				sql += "country_of_birth_old_value varchar2(200), ";
				sql += "gmi_new_value varchar2(200), ";
				sql += "no_of_str_filed_new_value varchar2(200), ";
				sql += "watchlist_match_old_value varchar2(200), ";
				sql += "country_of_residence_old_value varchar2(200), ";
				sql += "aml_risk_score_new_value varchar2(200), ";
				sql += "occupation_new_value varchar2(200), ";
				sql += "primary key(event_id) )";
				break;
		}
		return AEFHelper.createTable(connection, sql);
	}

	/**
	 * HSQLDB and MySQL use IF EXISTS, so dropping an absent table does not fail there. SQL Server
	 * and the default branch issue a plain drop. The result is whatever AEFHelper.dropTable
	 * returns.
	 */
	public int dropTable(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "drop table [EVENT_NFT_CUST_RISKCHANGE]";
				break;
			case HSQLDB:
			case MYSQL:
				sql = "DROP TABLE IF EXISTS EVENT_NFT_CUST_RISKCHANGE";
				break;
			default:
				sql = "drop table EVENT_NFT_CUST_RISKCHANGE";
		}
		return AEFHelper.dropTable(connection, sql);
	}

}
