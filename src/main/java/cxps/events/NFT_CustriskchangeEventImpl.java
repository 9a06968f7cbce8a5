/*
 * Maps one customer risk-change event, held in the inherited object field, to and from JSON, audit
 * records and the EVENT_NFT_CUST_RISKCHANGE table. Each SQL method switches on
 * connection.getDbType(), with explicit SQL Server and MySQL cases, sometimes HSQLDB or Oracle
 * cases, and a default branch. Database rows come in through load or from(ResultSet), while
 * from(obj), toKeys and fromDBJson merge only non-null values; add, update and delete write object
 * back, keyed by event_id. diff and addAudit compare object with another instance to report
 * changed fields. All methods share object and rowId, and on Oracle load must run before update or
 * delete for the saved row id to narrow them; clear resets both.
 */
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
 * Methods marked Override implement or replace members declared on AEFBasic or ITable, so those
 * types fix their signatures. The unmarked ones, such as exists, add, update, delete, createTable
 * and dropTable, are further entry points. Every method reads and writes the same object and
 * rowId, so handling a second event with one instance needs clear in between. Otherwise merges
 * such as from(obj) and toKeys keep values left by the first event.
 */
public class NFT_CustriskchangeEventImpl extends AEFBasic<NFT_CustriskchangeEvent>  implements ITable<NFT_CustriskchangeEvent>{

	/**
	 * Oracle physical row address of the row last read by load; it stays null on every other
	 * database and after clear. When set, update and delete add an AND ROWID = ? condition, so
	 * they touch only the exact row load saw, besides matching event_id.
	 */
	private RowId rowId;

	/**
	 * Table name returned by getTableName and therefore used by getLoadAllQuery, exists and load,
	 * and through getLoadAllQuery by loadAll, loadAllWithBounds and loadAllFilter. It starts as
	 * EVENT_NFT_CUST_RISKCHANGE.
	 */
	private String tblName = "EVENT_NFT_CUST_RISKCHANGE";

	/**
	 * Only getTableName reads the new value, so the selects follow it. add, update, delete,
	 * createTable and dropTable write the literal EVENT_NFT_CUST_RISKCHANGE name into their SQL.
	 */
	@Override
	public void setTblName(String tblName){
        this.tblName = tblName;
	}

	/**
	 * Sets all 32 fields of object to null, so the Boolean and the timestamps become unset rather
	 * than false or a default time. It returns the same object instance, not a copy. Because
	 * from(obj), toKeys and fromDBJson skip null inputs, calling clear first makes a following
	 * merge yield exactly the incoming values.
	 */
	@Override
	public NFT_CustriskchangeEvent clear(){
		object.eventId=null;
		object.eventDate=null;
		object.isPostTransaction=null;
		object.countryOfBirthNewValue=null;
		object.cif=null;
		object.pepNewValue=null;
		object.productRiskNewValue=null;
		object.natureOfWorkOldValue=null;
		object.nextCddReviewDate=null;
		object.productRiskOldValue=null;
		object.amlRiskLevelOldValue=null;
		object.nationalityOldValue=null;
		object.occupationOldValue=null;
		object.hostId=null;
		object.watchlistMatchNewValue=null;
		object.riskLevelFlg=null;
		object.natureOfWorkNewValue=null;
		object.gmiOldValue=null;
		object.countryOfResidenceNewValue=null;
		object.nationalityNewValue=null;
		object.noOfStrFiledOldValue=null;
		object.amlRiskLevelNewValue=null;
		object.amlRiskScoreOldValue=null;
		object.pepOldValue=null;
		object.custId=null;
		object.countryOfBirthOldValue=null;
		object.gmiNewValue=null;
		object.noOfStrFiledNewValue=null;
		object.watchlistMatchOldValue=null;
		object.countryOfResidenceOldValue=null;
		object.amlRiskScoreNewValue=null;
		object.occupationNewValue=null;

		// Dropping the saved Oracle row id matters as much as the fields. If it were kept, a later
		// update or delete for another event would add the old ROWID condition, match no row and
		// return 0.
		rowId = null;
		return object;
	}

	/**
	 * Merges obj into object field by field and returns object. A null in obj never overwrites, so
	 * a value can be set or changed here but not cleared. For example, object.cif "A1" with
	 * obj.cif null stays "A1", while obj.cif "B2" replaces it. eventId is merged too, so this can
	 * re-key object; rowId is left alone. A null obj throws NullPointerException on the first
	 * check.
	 */
	@Override
	public NFT_CustriskchangeEvent from(NFT_CustriskchangeEvent obj){
			if(obj.eventId!=null)
				object.eventId=obj.eventId; 
			if(obj.eventDate!=null)
				object.eventDate=obj.eventDate; 
			if(obj.isPostTransaction!=null)
				object.isPostTransaction=obj.isPostTransaction; 
			if(obj.countryOfBirthNewValue!=null)
				object.countryOfBirthNewValue=obj.countryOfBirthNewValue; 
			if(obj.cif!=null)
				object.cif=obj.cif; 
			if(obj.pepNewValue!=null)
				object.pepNewValue=obj.pepNewValue; 
			if(obj.productRiskNewValue!=null)
				object.productRiskNewValue=obj.productRiskNewValue; 
			if(obj.natureOfWorkOldValue!=null)
				object.natureOfWorkOldValue=obj.natureOfWorkOldValue; 
			if(obj.nextCddReviewDate!=null)
				object.nextCddReviewDate=obj.nextCddReviewDate; 
			if(obj.productRiskOldValue!=null)
				object.productRiskOldValue=obj.productRiskOldValue; 
			if(obj.amlRiskLevelOldValue!=null)
				object.amlRiskLevelOldValue=obj.amlRiskLevelOldValue; 
			if(obj.nationalityOldValue!=null)
				object.nationalityOldValue=obj.nationalityOldValue; 
			if(obj.occupationOldValue!=null)
				object.occupationOldValue=obj.occupationOldValue; 
			if(obj.hostId!=null)
				object.hostId=obj.hostId; 
			if(obj.watchlistMatchNewValue!=null)
				object.watchlistMatchNewValue=obj.watchlistMatchNewValue; 
			if(obj.riskLevelFlg!=null)
				object.riskLevelFlg=obj.riskLevelFlg; 
			if(obj.natureOfWorkNewValue!=null)
				object.natureOfWorkNewValue=obj.natureOfWorkNewValue; 
			if(obj.gmiOldValue!=null)
				object.gmiOldValue=obj.gmiOldValue; 
			if(obj.countryOfResidenceNewValue!=null)
				object.countryOfResidenceNewValue=obj.countryOfResidenceNewValue; 
			if(obj.nationalityNewValue!=null)
				object.nationalityNewValue=obj.nationalityNewValue; 
			if(obj.noOfStrFiledOldValue!=null)
				object.noOfStrFiledOldValue=obj.noOfStrFiledOldValue; 
			if(obj.amlRiskLevelNewValue!=null)
				object.amlRiskLevelNewValue=obj.amlRiskLevelNewValue; 
			if(obj.amlRiskScoreOldValue!=null)
				object.amlRiskScoreOldValue=obj.amlRiskScoreOldValue; 
			if(obj.pepOldValue!=null)
				object.pepOldValue=obj.pepOldValue; 
			if(obj.custId!=null)
				object.custId=obj.custId; 
			if(obj.countryOfBirthOldValue!=null)
				object.countryOfBirthOldValue=obj.countryOfBirthOldValue; 
			if(obj.gmiNewValue!=null)
				object.gmiNewValue=obj.gmiNewValue; 
			if(obj.noOfStrFiledNewValue!=null)
				object.noOfStrFiledNewValue=obj.noOfStrFiledNewValue; 
			if(obj.watchlistMatchOldValue!=null)
				object.watchlistMatchOldValue=obj.watchlistMatchOldValue; 
			if(obj.countryOfResidenceOldValue!=null)
				object.countryOfResidenceOldValue=obj.countryOfResidenceOldValue; 
			if(obj.amlRiskScoreNewValue!=null)
				object.amlRiskScoreNewValue=obj.amlRiskScoreNewValue; 
			if(obj.occupationNewValue!=null)
				object.occupationNewValue=obj.occupationNewValue; 

		// The returned reference is object itself, so a caller that edits it edits this instance's
		// state.
		return object;
	}

	/**
	 * Builds the key-only JSON used as the audit section key, which holds at most one pair,
	 * event_id. With eventId "E7" the buffer holds {"event_id":"E7",} and the comma strip yields
	 * {"event_id":"E7"}. With eventId null the result is {} and no comma is found.
	 */
	public String getKeys(){
		StringBuilder sb = new StringBuilder("{");
		if(object.eventId != null)
			sb.append("\"event_id\":\"").append(object.eventId).append("\",");
		sb.append("}");
		// The last comma in the buffer is the trailing one after the final pair, because each
		// append ends with a comma and the closing brace comes after it. Deleting it keeps the
		// output valid JSON.
		if(sb.lastIndexOf(",")>=0)
			sb.deleteCharAt(sb.lastIndexOf(","));
		return sb.toString();
	}

	/**
	 * Parses jsonKeys with the mapper from getObjectMapperWithSnakeCase into a temporary event and
	 * merges it through from(obj). Only keys present with non-null values change object. Any
	 * mapped field in the JSON is merged, not only event_id, which lets fromDBJson reuse this
	 * method.
	 */
	public void toKeys(String jsonKeys){
		try {
			NFT_CustriskchangeEvent obj = getObjectMapperWithSnakeCase().readValue(jsonKeys, NFT_CustriskchangeEvent.class);
			from(obj);
		} catch (IOException ioe) {
			CxPrintLogger.printExp(ioe);
		}
	}

	/**
	 * Returns JSON with obj's values for the fields where object has a value and obj differs;
	 * every other field stays null in the result holder. A field that is null on object is never
	 * reported even if obj sets it, and eventId is not compared. Example: object.cif "A" with
	 * obj.cif "B" puts cif "B" in the result. object.cif "A" with obj.cif null assigns null, which
	 * looks the same as an unchanged field.
	 */
	@Override
	public String diff(NFT_CustriskchangeEvent obj, IBasic.JsonCase jsonCase){
		// A fresh, empty event collects the changed values; nothing is written to object or obj.
		NFT_CustriskchangeEvent table = new NFT_CustriskchangeEvent();
		if(object.eventDate != null){
			// equals is called on object's value, which was just checked for null, so a null in
			// obj counts as different without a NullPointerException. Dates compare with
			// Timestamp.equals, so a difference in nanoseconds alone is reported.
			if (!object.eventDate.equals(obj.eventDate))
			{table.eventDate = obj.eventDate;}}
		if(object.isPostTransaction != null){
			if (!object.isPostTransaction.equals(obj.isPostTransaction))
			{table.isPostTransaction = obj.isPostTransaction;}}
		if(object.countryOfBirthNewValue != null){
			if (!object.countryOfBirthNewValue.equals(obj.countryOfBirthNewValue))
			{table.countryOfBirthNewValue = obj.countryOfBirthNewValue;}}
		if(object.cif != null){
			if (!object.cif.equals(obj.cif))
			{table.cif = obj.cif;}}
		if(object.pepNewValue != null){
			if (!object.pepNewValue.equals(obj.pepNewValue))
			{table.pepNewValue = obj.pepNewValue;}}
		if(object.productRiskNewValue != null){
			if (!object.productRiskNewValue.equals(obj.productRiskNewValue))
			{table.productRiskNewValue = obj.productRiskNewValue;}}
		if(object.natureOfWorkOldValue != null){
			if (!object.natureOfWorkOldValue.equals(obj.natureOfWorkOldValue))
			{table.natureOfWorkOldValue = obj.natureOfWorkOldValue;}}
		if(object.nextCddReviewDate != null){
			if (!object.nextCddReviewDate.equals(obj.nextCddReviewDate))
			{table.nextCddReviewDate = obj.nextCddReviewDate;}}
		if(object.productRiskOldValue != null){
			if (!object.productRiskOldValue.equals(obj.productRiskOldValue))
			{table.productRiskOldValue = obj.productRiskOldValue;}}
		if(object.amlRiskLevelOldValue != null){
			if (!object.amlRiskLevelOldValue.equals(obj.amlRiskLevelOldValue))
			{table.amlRiskLevelOldValue = obj.amlRiskLevelOldValue;}}
		if(object.nationalityOldValue != null){
			if (!object.nationalityOldValue.equals(obj.nationalityOldValue))
			{table.nationalityOldValue = obj.nationalityOldValue;}}
		if(object.occupationOldValue != null){
			if (!object.occupationOldValue.equals(obj.occupationOldValue))
			{table.occupationOldValue = obj.occupationOldValue;}}
		if(object.hostId != null){
			if (!object.hostId.equals(obj.hostId))
			{table.hostId = obj.hostId;}}
		if(object.watchlistMatchNewValue != null){
			if (!object.watchlistMatchNewValue.equals(obj.watchlistMatchNewValue))
			{table.watchlistMatchNewValue = obj.watchlistMatchNewValue;}}
		if(object.riskLevelFlg != null){
			if (!object.riskLevelFlg.equals(obj.riskLevelFlg))
			{table.riskLevelFlg = obj.riskLevelFlg;}}
		if(object.natureOfWorkNewValue != null){
			if (!object.natureOfWorkNewValue.equals(obj.natureOfWorkNewValue))
			{table.natureOfWorkNewValue = obj.natureOfWorkNewValue;}}
		if(object.gmiOldValue != null){
			if (!object.gmiOldValue.equals(obj.gmiOldValue))
			{table.gmiOldValue = obj.gmiOldValue;}}
		if(object.countryOfResidenceNewValue != null){
			if (!object.countryOfResidenceNewValue.equals(obj.countryOfResidenceNewValue))
			{table.countryOfResidenceNewValue = obj.countryOfResidenceNewValue;}}
		if(object.nationalityNewValue != null){
			if (!object.nationalityNewValue.equals(obj.nationalityNewValue))
			{table.nationalityNewValue = obj.nationalityNewValue;}}
		if(object.noOfStrFiledOldValue != null){
			if (!object.noOfStrFiledOldValue.equals(obj.noOfStrFiledOldValue))
			{table.noOfStrFiledOldValue = obj.noOfStrFiledOldValue;}}
		if(object.amlRiskLevelNewValue != null){
			if (!object.amlRiskLevelNewValue.equals(obj.amlRiskLevelNewValue))
			{table.amlRiskLevelNewValue = obj.amlRiskLevelNewValue;}}
		if(object.amlRiskScoreOldValue != null){
			if (!object.amlRiskScoreOldValue.equals(obj.amlRiskScoreOldValue))
			{table.amlRiskScoreOldValue = obj.amlRiskScoreOldValue;}}
		if(object.pepOldValue != null){
			if (!object.pepOldValue.equals(obj.pepOldValue))
			{table.pepOldValue = obj.pepOldValue;}}
		if(object.custId != null){
			if (!object.custId.equals(obj.custId))
			{table.custId = obj.custId;}}
		if(object.countryOfBirthOldValue != null){
			if (!object.countryOfBirthOldValue.equals(obj.countryOfBirthOldValue))
			{table.countryOfBirthOldValue = obj.countryOfBirthOldValue;}}
		if(object.gmiNewValue != null){
			if (!object.gmiNewValue.equals(obj.gmiNewValue))
			{table.gmiNewValue = obj.gmiNewValue;}}
		if(object.noOfStrFiledNewValue != null){
			if (!object.noOfStrFiledNewValue.equals(obj.noOfStrFiledNewValue))
			{table.noOfStrFiledNewValue = obj.noOfStrFiledNewValue;}}
		if(object.watchlistMatchOldValue != null){
			if (!object.watchlistMatchOldValue.equals(obj.watchlistMatchOldValue))
			{table.watchlistMatchOldValue = obj.watchlistMatchOldValue;}}
		if(object.countryOfResidenceOldValue != null){
			if (!object.countryOfResidenceOldValue.equals(obj.countryOfResidenceOldValue))
			{table.countryOfResidenceOldValue = obj.countryOfResidenceOldValue;}}
		if(object.amlRiskScoreNewValue != null){
			if (!object.amlRiskScoreNewValue.equals(obj.amlRiskScoreNewValue))
			{table.amlRiskScoreNewValue = obj.amlRiskScoreNewValue;}}
			if(object.occupationNewValue != null){
				if (!object.occupationNewValue.equals(obj.occupationNewValue))
				{table.occupationNewValue = obj.occupationNewValue;}}
		// The result is whatever toJson on the holder produces for the requested jsonCase, so the
		// key style follows the caller's choice rather than the fixed snake_case of toDBJson.
		return table.t.toJson(jsonCase);
	}

	/**
	 * Appends one section, headed by heading and keyed by getKeys(), to auditContent and fills its
	 * deltas, then returns that container so calls can build one audit across several records.
	 * With prev null, every non-null field is logged as a new value. Otherwise only fields that
	 * are non-null now and differ from prev are logged, as new and old pairs.
	 */
	@Override
	public AuditContent addAudit(String action,String heading,NFT_CustriskchangeEvent prev,AuditContent auditContent){
		// A null container is replaced by a new AuditContent, so the caller must keep the returned
		// value rather than its own null reference.
		if(auditContent == null)
			auditContent = new AuditContent();
		// The section key comes from the current eventId, so the key should be set or loaded
		// before auditing; a null eventId gives a {} key.
		AuditContent.Section section = auditContent.addSection(heading,getKeys());
		AuditContent.Deltas deltas = section.getDeltas();
		// None of the field names checked below is in this list, so every contains test here is
		// false and no field is excluded. The list only filters a field whose name matches one of
		// these entries.
		final List<String> skipItems = Arrays.asList("tenantId","siteId","delta","capabilityDelta","ldapAttrDelta","action");

		// No previous state gives a creation-style record: each non-null field becomes a
		// single-value delta and nulls are left out. An object with only eventId and cif set
		// yields exactly two deltas.
		if(prev==null){
			if(object.eventId != null && !skipItems.contains("eventId"))
				deltas.add("eventId",object.eventId.toString());

			// Timestamps go through toLocalDateTime().toString(), giving ISO-8601 local date-time
			// text with no zone offset, not the Timestamp.toString form.
			if(object.eventDate != null && !skipItems.contains("eventDate"))
				deltas.add("eventDate",object.eventDate.toLocalDateTime().toString());

			// Booleans are logged as Y or N, the same letters add and update store, rather than
			// true or false.
			if(object.isPostTransaction != null && !skipItems.contains("isPostTransaction"))
				deltas.add("isPostTransaction",object.isPostTransaction?"Y":"N");

			if(object.countryOfBirthNewValue != null && !skipItems.contains("countryOfBirthNewValue"))
				deltas.add("countryOfBirthNewValue",object.countryOfBirthNewValue.toString());

			if(object.cif != null && !skipItems.contains("cif"))
				deltas.add("cif",object.cif.toString());

			if(object.pepNewValue != null && !skipItems.contains("pepNewValue"))
				deltas.add("pepNewValue",object.pepNewValue.toString());

			if(object.productRiskNewValue != null && !skipItems.contains("productRiskNewValue"))
				deltas.add("productRiskNewValue",object.productRiskNewValue.toString());

			if(object.natureOfWorkOldValue != null && !skipItems.contains("natureOfWorkOldValue"))
				deltas.add("natureOfWorkOldValue",object.natureOfWorkOldValue.toString());

			if(object.nextCddReviewDate != null && !skipItems.contains("nextCddReviewDate"))
				deltas.add("nextCddReviewDate",object.nextCddReviewDate.toLocalDateTime().toString());

			if(object.productRiskOldValue != null && !skipItems.contains("productRiskOldValue"))
				deltas.add("productRiskOldValue",object.productRiskOldValue.toString());

			if(object.amlRiskLevelOldValue != null && !skipItems.contains("amlRiskLevelOldValue"))
				deltas.add("amlRiskLevelOldValue",object.amlRiskLevelOldValue.toString());

			if(object.nationalityOldValue != null && !skipItems.contains("nationalityOldValue"))
				deltas.add("nationalityOldValue",object.nationalityOldValue.toString());

			if(object.occupationOldValue != null && !skipItems.contains("occupationOldValue"))
				deltas.add("occupationOldValue",object.occupationOldValue.toString());

			if(object.hostId != null && !skipItems.contains("hostId"))
				deltas.add("hostId",object.hostId.toString());

			if(object.watchlistMatchNewValue != null && !skipItems.contains("watchlistMatchNewValue"))
				deltas.add("watchlistMatchNewValue",object.watchlistMatchNewValue.toString());

			if(object.riskLevelFlg != null && !skipItems.contains("riskLevelFlg"))
				deltas.add("riskLevelFlg",object.riskLevelFlg.toString());

			if(object.natureOfWorkNewValue != null && !skipItems.contains("natureOfWorkNewValue"))
				deltas.add("natureOfWorkNewValue",object.natureOfWorkNewValue.toString());

			if(object.gmiOldValue != null && !skipItems.contains("gmiOldValue"))
				deltas.add("gmiOldValue",object.gmiOldValue.toString());

			if(object.countryOfResidenceNewValue != null && !skipItems.contains("countryOfResidenceNewValue"))
				deltas.add("countryOfResidenceNewValue",object.countryOfResidenceNewValue.toString());

			if(object.nationalityNewValue != null && !skipItems.contains("nationalityNewValue"))
				deltas.add("nationalityNewValue",object.nationalityNewValue.toString());

			if(object.noOfStrFiledOldValue != null && !skipItems.contains("noOfStrFiledOldValue"))
				deltas.add("noOfStrFiledOldValue",object.noOfStrFiledOldValue.toString());

			if(object.amlRiskLevelNewValue != null && !skipItems.contains("amlRiskLevelNewValue"))
				deltas.add("amlRiskLevelNewValue",object.amlRiskLevelNewValue.toString());

			if(object.amlRiskScoreOldValue != null && !skipItems.contains("amlRiskScoreOldValue"))
				deltas.add("amlRiskScoreOldValue",object.amlRiskScoreOldValue.toString());

			if(object.pepOldValue != null && !skipItems.contains("pepOldValue"))
				deltas.add("pepOldValue",object.pepOldValue.toString());

			if(object.custId != null && !skipItems.contains("custId"))
				deltas.add("custId",object.custId.toString());

			if(object.countryOfBirthOldValue != null && !skipItems.contains("countryOfBirthOldValue"))
				deltas.add("countryOfBirthOldValue",object.countryOfBirthOldValue.toString());

			if(object.gmiNewValue != null && !skipItems.contains("gmiNewValue"))
				deltas.add("gmiNewValue",object.gmiNewValue.toString());

			if(object.noOfStrFiledNewValue != null && !skipItems.contains("noOfStrFiledNewValue"))
				deltas.add("noOfStrFiledNewValue",object.noOfStrFiledNewValue.toString());

			if(object.watchlistMatchOldValue != null && !skipItems.contains("watchlistMatchOldValue"))
				deltas.add("watchlistMatchOldValue",object.watchlistMatchOldValue.toString());

			if(object.countryOfResidenceOldValue != null && !skipItems.contains("countryOfResidenceOldValue"))
				deltas.add("countryOfResidenceOldValue",object.countryOfResidenceOldValue.toString());

			if(object.amlRiskScoreNewValue != null && !skipItems.contains("amlRiskScoreNewValue"))
				deltas.add("amlRiskScoreNewValue",object.amlRiskScoreNewValue.toString());

			if(object.occupationNewValue != null && !skipItems.contains("occupationNewValue"))
				deltas.add("occupationNewValue",object.occupationNewValue.toString());

			// Returning here keeps the compare branch below from running against a null prev.
			return auditContent;
		}

		// With a prev, a field is logged only if it is non-null now and not equal to prev's value.
		// A value that went from set to null is not recorded, and equal values are skipped.
		// eventId is compared here like any other field, unlike in diff.
		if(object.eventId != null && !skipItems.contains("eventId") && !object.eventId.equals(prev.eventId)){
			// The three-argument form records the new value and then the old one. When prev had no
			// value, the one-argument form records only the new value, as the creation branch
			// does. For example, cif "B" after "A" gives (cif, B, A), while cif "B" after null
			// gives (cif, B).
			if(prev.eventId!=null)
				deltas.add("eventId",object.eventId.toString(),prev.eventId.toString());
			else
				deltas.add("eventId",object.eventId.toString());
		}

		// Each side is formatted with toLocalDateTime() only when it is non-null, which is why
		// prev's date is checked before it is converted.
		if(object.eventDate != null && !skipItems.contains("eventDate") && !object.eventDate.equals(prev.eventDate)){
			if(prev.eventDate!=null)
				deltas.add("eventDate",object.eventDate.toLocalDateTime().toString(),prev.eventDate.toLocalDateTime().toString());
			else
				deltas.add("eventDate",object.eventDate.toLocalDateTime().toString());
		}

		// Boolean.equals treats a null prev as different, so going from unset to false is logged
		// as (isPostTransaction, N).
		if(object.isPostTransaction != null && !skipItems.contains("isPostTransaction") && !object.isPostTransaction.equals(prev.isPostTransaction)){
			if(prev.isPostTransaction!=null)
				deltas.add("isPostTransaction",object.isPostTransaction?"Y":"N",prev.isPostTransaction?"Y":"N");
			else
				deltas.add("isPostTransaction",object.isPostTransaction?"Y":"N");
		}

		if(object.countryOfBirthNewValue != null && !skipItems.contains("countryOfBirthNewValue") && !object.countryOfBirthNewValue.equals(prev.countryOfBirthNewValue)){
			if(prev.countryOfBirthNewValue!=null)
				deltas.add("countryOfBirthNewValue",object.countryOfBirthNewValue.toString(),prev.countryOfBirthNewValue.toString());
			else
				deltas.add("countryOfBirthNewValue",object.countryOfBirthNewValue.toString());
		}

		if(object.cif != null && !skipItems.contains("cif") && !object.cif.equals(prev.cif)){
			if(prev.cif!=null)
				deltas.add("cif",object.cif.toString(),prev.cif.toString());
			else
				deltas.add("cif",object.cif.toString());
		}

		if(object.pepNewValue != null && !skipItems.contains("pepNewValue") && !object.pepNewValue.equals(prev.pepNewValue)){
			if(prev.pepNewValue!=null)
				deltas.add("pepNewValue",object.pepNewValue.toString(),prev.pepNewValue.toString());
			else
				deltas.add("pepNewValue",object.pepNewValue.toString());
		}

		if(object.productRiskNewValue != null && !skipItems.contains("productRiskNewValue") && !object.productRiskNewValue.equals(prev.productRiskNewValue)){
			if(prev.productRiskNewValue!=null)
				deltas.add("productRiskNewValue",object.productRiskNewValue.toString(),prev.productRiskNewValue.toString());
			else
				deltas.add("productRiskNewValue",object.productRiskNewValue.toString());
		}

		if(object.natureOfWorkOldValue != null && !skipItems.contains("natureOfWorkOldValue") && !object.natureOfWorkOldValue.equals(prev.natureOfWorkOldValue)){
			if(prev.natureOfWorkOldValue!=null)
				deltas.add("natureOfWorkOldValue",object.natureOfWorkOldValue.toString(),prev.natureOfWorkOldValue.toString());
			else
				deltas.add("natureOfWorkOldValue",object.natureOfWorkOldValue.toString());
		}

		if(object.nextCddReviewDate != null && !skipItems.contains("nextCddReviewDate") && !object.nextCddReviewDate.equals(prev.nextCddReviewDate)){
			if(prev.nextCddReviewDate!=null)
				deltas.add("nextCddReviewDate",object.nextCddReviewDate.toLocalDateTime().toString(),prev.nextCddReviewDate.toLocalDateTime().toString());
			else
				deltas.add("nextCddReviewDate",object.nextCddReviewDate.toLocalDateTime().toString());
		}

		if(object.productRiskOldValue != null && !skipItems.contains("productRiskOldValue") && !object.productRiskOldValue.equals(prev.productRiskOldValue)){
			if(prev.productRiskOldValue!=null)
				deltas.add("productRiskOldValue",object.productRiskOldValue.toString(),prev.productRiskOldValue.toString());
			else
				deltas.add("productRiskOldValue",object.productRiskOldValue.toString());
		}

		if(object.amlRiskLevelOldValue != null && !skipItems.contains("amlRiskLevelOldValue") && !object.amlRiskLevelOldValue.equals(prev.amlRiskLevelOldValue)){
			if(prev.amlRiskLevelOldValue!=null)
				deltas.add("amlRiskLevelOldValue",object.amlRiskLevelOldValue.toString(),prev.amlRiskLevelOldValue.toString());
			else
				deltas.add("amlRiskLevelOldValue",object.amlRiskLevelOldValue.toString());
		}

		if(object.nationalityOldValue != null && !skipItems.contains("nationalityOldValue") && !object.nationalityOldValue.equals(prev.nationalityOldValue)){
			if(prev.nationalityOldValue!=null)
				deltas.add("nationalityOldValue",object.nationalityOldValue.toString(),prev.nationalityOldValue.toString());
			else
				deltas.add("nationalityOldValue",object.nationalityOldValue.toString());
		}

		if(object.occupationOldValue != null && !skipItems.contains("occupationOldValue") && !object.occupationOldValue.equals(prev.occupationOldValue)){
			if(prev.occupationOldValue!=null)
				deltas.add("occupationOldValue",object.occupationOldValue.toString(),prev.occupationOldValue.toString());
			else
				deltas.add("occupationOldValue",object.occupationOldValue.toString());
		}

		if(object.hostId != null && !skipItems.contains("hostId") && !object.hostId.equals(prev.hostId)){
			if(prev.hostId!=null)
				deltas.add("hostId",object.hostId.toString(),prev.hostId.toString());
			else
				deltas.add("hostId",object.hostId.toString());
		}

		if(object.watchlistMatchNewValue != null && !skipItems.contains("watchlistMatchNewValue") && !object.watchlistMatchNewValue.equals(prev.watchlistMatchNewValue)){
			if(prev.watchlistMatchNewValue!=null)
				deltas.add("watchlistMatchNewValue",object.watchlistMatchNewValue.toString(),prev.watchlistMatchNewValue.toString());
			else
				deltas.add("watchlistMatchNewValue",object.watchlistMatchNewValue.toString());
		}

		if(object.riskLevelFlg != null && !skipItems.contains("riskLevelFlg") && !object.riskLevelFlg.equals(prev.riskLevelFlg)){
			if(prev.riskLevelFlg!=null)
				deltas.add("riskLevelFlg",object.riskLevelFlg.toString(),prev.riskLevelFlg.toString());
			else
				deltas.add("riskLevelFlg",object.riskLevelFlg.toString());
		}

		if(object.natureOfWorkNewValue != null && !skipItems.contains("natureOfWorkNewValue") && !object.natureOfWorkNewValue.equals(prev.natureOfWorkNewValue)){
			if(prev.natureOfWorkNewValue!=null)
				deltas.add("natureOfWorkNewValue",object.natureOfWorkNewValue.toString(),prev.natureOfWorkNewValue.toString());
			else
				deltas.add("natureOfWorkNewValue",object.natureOfWorkNewValue.toString());
		}

		if(object.gmiOldValue != null && !skipItems.contains("gmiOldValue") && !object.gmiOldValue.equals(prev.gmiOldValue)){
			if(prev.gmiOldValue!=null)
				deltas.add("gmiOldValue",object.gmiOldValue.toString(),prev.gmiOldValue.toString());
			else
				deltas.add("gmiOldValue",object.gmiOldValue.toString());
		}

		if(object.countryOfResidenceNewValue != null && !skipItems.contains("countryOfResidenceNewValue") && !object.countryOfResidenceNewValue.equals(prev.countryOfResidenceNewValue)){
			if(prev.countryOfResidenceNewValue!=null)
				deltas.add("countryOfResidenceNewValue",object.countryOfResidenceNewValue.toString(),prev.countryOfResidenceNewValue.toString());
			else
				deltas.add("countryOfResidenceNewValue",object.countryOfResidenceNewValue.toString());
		}

		if(object.nationalityNewValue != null && !skipItems.contains("nationalityNewValue") && !object.nationalityNewValue.equals(prev.nationalityNewValue)){
			if(prev.nationalityNewValue!=null)
				deltas.add("nationalityNewValue",object.nationalityNewValue.toString(),prev.nationalityNewValue.toString());
			else
				deltas.add("nationalityNewValue",object.nationalityNewValue.toString());
		}

		if(object.noOfStrFiledOldValue != null && !skipItems.contains("noOfStrFiledOldValue") && !object.noOfStrFiledOldValue.equals(prev.noOfStrFiledOldValue)){
			if(prev.noOfStrFiledOldValue!=null)
				deltas.add("noOfStrFiledOldValue",object.noOfStrFiledOldValue.toString(),prev.noOfStrFiledOldValue.toString());
			else
				deltas.add("noOfStrFiledOldValue",object.noOfStrFiledOldValue.toString());
		}

		if(object.amlRiskLevelNewValue != null && !skipItems.contains("amlRiskLevelNewValue") && !object.amlRiskLevelNewValue.equals(prev.amlRiskLevelNewValue)){
			if(prev.amlRiskLevelNewValue!=null)
				deltas.add("amlRiskLevelNewValue",object.amlRiskLevelNewValue.toString(),prev.amlRiskLevelNewValue.toString());
			else
				deltas.add("amlRiskLevelNewValue",object.amlRiskLevelNewValue.toString());
		}

		if(object.amlRiskScoreOldValue != null && !skipItems.contains("amlRiskScoreOldValue") && !object.amlRiskScoreOldValue.equals(prev.amlRiskScoreOldValue)){
			if(prev.amlRiskScoreOldValue!=null)
				deltas.add("amlRiskScoreOldValue",object.amlRiskScoreOldValue.toString(),prev.amlRiskScoreOldValue.toString());
			else
				deltas.add("amlRiskScoreOldValue",object.amlRiskScoreOldValue.toString());
		}

		if(object.pepOldValue != null && !skipItems.contains("pepOldValue") && !object.pepOldValue.equals(prev.pepOldValue)){
			if(prev.pepOldValue!=null)
				deltas.add("pepOldValue",object.pepOldValue.toString(),prev.pepOldValue.toString());
			else
				deltas.add("pepOldValue",object.pepOldValue.toString());
		}

		if(object.custId != null && !skipItems.contains("custId") && !object.custId.equals(prev.custId)){
			if(prev.custId!=null)
				deltas.add("custId",object.custId.toString(),prev.custId.toString());
			else
				deltas.add("custId",object.custId.toString());
		}

		if(object.countryOfBirthOldValue != null && !skipItems.contains("countryOfBirthOldValue") && !object.countryOfBirthOldValue.equals(prev.countryOfBirthOldValue)){
			if(prev.countryOfBirthOldValue!=null)
				deltas.add("countryOfBirthOldValue",object.countryOfBirthOldValue.toString(),prev.countryOfBirthOldValue.toString());
			else
				deltas.add("countryOfBirthOldValue",object.countryOfBirthOldValue.toString());
		}

		if(object.gmiNewValue != null && !skipItems.contains("gmiNewValue") && !object.gmiNewValue.equals(prev.gmiNewValue)){
			if(prev.gmiNewValue!=null)
				deltas.add("gmiNewValue",object.gmiNewValue.toString(),prev.gmiNewValue.toString());
			else
				deltas.add("gmiNewValue",object.gmiNewValue.toString());
		}

		if(object.noOfStrFiledNewValue != null && !skipItems.contains("noOfStrFiledNewValue") && !object.noOfStrFiledNewValue.equals(prev.noOfStrFiledNewValue)){
			if(prev.noOfStrFiledNewValue!=null)
				deltas.add("noOfStrFiledNewValue",object.noOfStrFiledNewValue.toString(),prev.noOfStrFiledNewValue.toString());
			else
				deltas.add("noOfStrFiledNewValue",object.noOfStrFiledNewValue.toString());
		}

		if(object.watchlistMatchOldValue != null && !skipItems.contains("watchlistMatchOldValue") && !object.watchlistMatchOldValue.equals(prev.watchlistMatchOldValue)){
			if(prev.watchlistMatchOldValue!=null)
				deltas.add("watchlistMatchOldValue",object.watchlistMatchOldValue.toString(),prev.watchlistMatchOldValue.toString());
			else
				deltas.add("watchlistMatchOldValue",object.watchlistMatchOldValue.toString());
		}

		if(object.countryOfResidenceOldValue != null && !skipItems.contains("countryOfResidenceOldValue") && !object.countryOfResidenceOldValue.equals(prev.countryOfResidenceOldValue)){
			if(prev.countryOfResidenceOldValue!=null)
				deltas.add("countryOfResidenceOldValue",object.countryOfResidenceOldValue.toString(),prev.countryOfResidenceOldValue.toString());
			else
				deltas.add("countryOfResidenceOldValue",object.countryOfResidenceOldValue.toString());
		}

		if(object.amlRiskScoreNewValue != null && !skipItems.contains("amlRiskScoreNewValue") && !object.amlRiskScoreNewValue.equals(prev.amlRiskScoreNewValue)){
			if(prev.amlRiskScoreNewValue!=null)
				deltas.add("amlRiskScoreNewValue",object.amlRiskScoreNewValue.toString(),prev.amlRiskScoreNewValue.toString());
			else
				deltas.add("amlRiskScoreNewValue",object.amlRiskScoreNewValue.toString());
		}

		if(object.occupationNewValue != null && !skipItems.contains("occupationNewValue") && !object.occupationNewValue.equals(prev.occupationNewValue)){
			if(prev.occupationNewValue!=null)
				deltas.add("occupationNewValue",object.occupationNewValue.toString(),prev.occupationNewValue.toString());
			else
				deltas.add("occupationNewValue",object.occupationNewValue.toString());
		}

		// Both branches return the container that was passed in or the one created above.
		return auditContent;
	}

	/**
	 * Serializes object to a flat JSON object whose snake_case keys match the table's column
	 * names, skipping null fields. Every value is written as a JSON string, including the Boolean
	 * and the dates. fromDBJson passes such text to toKeys.
	 */
	public String toDBJson(){
		StringBuilder sb = new StringBuilder("{");
		if(object.eventId != null)
			sb.append("\"event_id\":\"").append(object.eventId).append("\",");
		// Dates are formatted with the shared AEFHelper.sdf formatter, so their text depends on
		// that formatter's pattern and not on Timestamp.toString.
		if(object.eventDate != null)
			sb.append("\"event_date\":\"").append(AEFHelper.sdf.format(object.eventDate)).append("\",");
		// add and update store Y or N, but this writes the Boolean's own text, true or false.
		if(object.isPostTransaction != null)
			sb.append("\"is_post_transaction\":\"").append(object.isPostTransaction).append("\",");
		if(object.countryOfBirthNewValue != null)
			sb.append("\"country_of_birth_new_value\":\"").append(object.countryOfBirthNewValue).append("\",");
		if(object.cif != null)
			sb.append("\"cif\":\"").append(object.cif).append("\",");
		if(object.pepNewValue != null)
			sb.append("\"pep_new_value\":\"").append(object.pepNewValue).append("\",");
		if(object.productRiskNewValue != null)
			sb.append("\"product_risk_new_value\":\"").append(object.productRiskNewValue).append("\",");
		if(object.natureOfWorkOldValue != null)
			sb.append("\"nature_of_work_old_value\":\"").append(object.natureOfWorkOldValue).append("\",");
		if(object.nextCddReviewDate != null)
			sb.append("\"next_cdd_review_date\":\"").append(AEFHelper.sdf.format(object.nextCddReviewDate)).append("\",");
		if(object.productRiskOldValue != null)
			sb.append("\"product_risk_old_value\":\"").append(object.productRiskOldValue).append("\",");
		if(object.amlRiskLevelOldValue != null)
			sb.append("\"aml_risk_level_old_value\":\"").append(object.amlRiskLevelOldValue).append("\",");
		if(object.nationalityOldValue != null)
			sb.append("\"nationality_old_value\":\"").append(object.nationalityOldValue).append("\",");
		if(object.occupationOldValue != null)
			sb.append("\"occupation_old_value\":\"").append(object.occupationOldValue).append("\",");
		if(object.hostId != null)
			sb.append("\"host_id\":\"").append(object.hostId).append("\",");
		if(object.watchlistMatchNewValue != null)
			sb.append("\"watchlist_match_new_value\":\"").append(object.watchlistMatchNewValue).append("\",");
		if(object.riskLevelFlg != null)
			sb.append("\"risk_level_flg\":\"").append(object.riskLevelFlg).append("\",");
		if(object.natureOfWorkNewValue != null)
			sb.append("\"nature_of_work_new_value\":\"").append(object.natureOfWorkNewValue).append("\",");
		if(object.gmiOldValue != null)
			sb.append("\"gmi_old_value\":\"").append(object.gmiOldValue).append("\",");
		if(object.countryOfResidenceNewValue != null)
			sb.append("\"country_of_residence_new_value\":\"").append(object.countryOfResidenceNewValue).append("\",");
		if(object.nationalityNewValue != null)
			sb.append("\"nationality_new_value\":\"").append(object.nationalityNewValue).append("\",");
		if(object.noOfStrFiledOldValue != null)
			sb.append("\"no_of_str_filed_old_value\":\"").append(object.noOfStrFiledOldValue).append("\",");
		if(object.amlRiskLevelNewValue != null)
			sb.append("\"aml_risk_level_new_value\":\"").append(object.amlRiskLevelNewValue).append("\",");
		if(object.amlRiskScoreOldValue != null)
			sb.append("\"aml_risk_score_old_value\":\"").append(object.amlRiskScoreOldValue).append("\",");
		if(object.pepOldValue != null)
			sb.append("\"pep_old_value\":\"").append(object.pepOldValue).append("\",");
		if(object.custId != null)
			sb.append("\"cust_id\":\"").append(object.custId).append("\",");
		if(object.countryOfBirthOldValue != null)
			sb.append("\"country_of_birth_old_value\":\"").append(object.countryOfBirthOldValue).append("\",");
		if(object.gmiNewValue != null)
			sb.append("\"gmi_new_value\":\"").append(object.gmiNewValue).append("\",");
		if(object.noOfStrFiledNewValue != null)
			sb.append("\"no_of_str_filed_new_value\":\"").append(object.noOfStrFiledNewValue).append("\",");
		if(object.watchlistMatchOldValue != null)
			sb.append("\"watchlist_match_old_value\":\"").append(object.watchlistMatchOldValue).append("\",");
		if(object.countryOfResidenceOldValue != null)
			sb.append("\"country_of_residence_old_value\":\"").append(object.countryOfResidenceOldValue).append("\",");
		if(object.amlRiskScoreNewValue != null)
			sb.append("\"aml_risk_score_new_value\":\"").append(object.amlRiskScoreNewValue).append("\",");
		if(object.occupationNewValue != null)
			sb.append("\"occupation_new_value\":\"").append(object.occupationNewValue).append("\",");
		// Example: with only eventId "E1" and cif "C9" set, the buffer is
		// {"event_id":"E1","cif":"C9",} and removing the last comma gives
		// {"event_id":"E1","cif":"C9"}. With every field null the result is {} and nothing is
		// removed.
		sb.append("}");
		if(sb.lastIndexOf(",")>=0)
			sb.deleteCharAt(sb.lastIndexOf(","));
		return sb.toString();
	}

	/**
	 * Reads a JSON record back by handing it to toKeys, so it merges non-null values into object,
	 * leaves fields absent from the JSON untouched, and only logs parse failures.
	 */
	public void fromDBJson(String jsonString){
		toKeys(jsonString);
	}

	/**
	 * Returns tblName, so a name set with setTblName changes every select built from this value.
	 */
	@Override
	public String getTableName(){
		return tblName;
	}

	/**
	 * Builds a select of all 32 columns, event_id first, in the same order add inserts them. Names
	 * are quoted per database: square brackets on SQL Server, backticks on MySQL, bare names
	 * otherwise. The trailing space lets callers append a WHERE or ORDER BY part directly. ROWID
	 * is not selected, and from(ResultSet) does not read it either, so rows read through this
	 * query leave rowId unset.
	 */
	public String getLoadAllQuery(CxConnection connection){
		String sql = "";
		switch(connection.getDbType()){
			// The table name is bracketed as well as the columns, so a tblName that is a reserved
			// word or contains spaces still resolves on SQL Server; backticks do the same on
			// MySQL.
			case SQLSERVER:
				sql = "select [event_id],[event_date],[is_post_transaction],[country_of_birth_new_value],[cif],[pep_new_value],[product_risk_new_value],[nature_of_work_old_value],[next_cdd_review_date],[product_risk_old_value],[aml_risk_level_old_value],[nationality_old_value],[occupation_old_value],[host_id],[watchlist_match_new_value],[risk_level_flg],[nature_of_work_new_value],[gmi_old_value],[country_of_residence_new_value],[nationality_new_value],[no_of_str_filed_old_value],[aml_risk_level_new_value],[aml_risk_score_old_value],[pep_old_value],[cust_id],[country_of_birth_old_value],[gmi_new_value],[no_of_str_filed_new_value],[watchlist_match_old_value],[country_of_residence_old_value],[aml_risk_score_new_value],[occupation_new_value]";
				sql += " from ["+getTableName()+"] ";
				break;
			case MYSQL:
				sql = "select `event_id`,`event_date`,`is_post_transaction`,`country_of_birth_new_value`,`cif`,`pep_new_value`,`product_risk_new_value`,`nature_of_work_old_value`,`next_cdd_review_date`,`product_risk_old_value`,`aml_risk_level_old_value`,`nationality_old_value`,`occupation_old_value`,`host_id`,`watchlist_match_new_value`,`risk_level_flg`,`nature_of_work_new_value`,`gmi_old_value`,`country_of_residence_new_value`,`nationality_new_value`,`no_of_str_filed_old_value`,`aml_risk_level_new_value`,`aml_risk_score_old_value`,`pep_old_value`,`cust_id`,`country_of_birth_old_value`,`gmi_new_value`,`no_of_str_filed_new_value`,`watchlist_match_old_value`,`country_of_residence_old_value`,`aml_risk_score_new_value`,`occupation_new_value`";
				sql += " from `"+getTableName()+"` ";
				break;
			// Oracle, HSQLDB and any other type share this unquoted form, where names follow the
			// database's own case folding for unquoted identifiers.
			default:
				sql = "select event_id,event_date,is_post_transaction,country_of_birth_new_value,cif,pep_new_value,product_risk_new_value,nature_of_work_old_value,next_cdd_review_date,product_risk_old_value,aml_risk_level_old_value,nationality_old_value,occupation_old_value,host_id,watchlist_match_new_value,risk_level_flg,nature_of_work_new_value,gmi_old_value,country_of_residence_new_value,nationality_new_value,no_of_str_filed_old_value,aml_risk_level_new_value,aml_risk_score_old_value,pep_old_value,cust_id,country_of_birth_old_value,gmi_new_value,no_of_str_filed_new_value,watchlist_match_old_value,country_of_residence_old_value,aml_risk_score_new_value,occupation_new_value";
				sql += " from "+getTableName()+" ";
				break;
		}
		return sql;
	}

	/**
	 * Reports whether a row with object.eventId is present, without changing object or rowId. Only
	 * the key column is selected. With a null eventId, the bound NULL makes event_id = NULL
	 * unknown in SQL, so no row matches and the result is false.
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
		// Errors from preparing, binding or executing propagate as SQLException.
		// Try-with-resources closes the statement and result set either way.
		try (PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setString(i++,object.eventId);
			try(ResultSet rs = ps.executeQuery();){
				// True when at least one row matches; further rows are not read.
				return rs.next();
			}
		}
	}

	/**
	 * Looks a row up by object.eventId. When a row is found, it overwrites every other field of
	 * object and returns true; when none is found, object is untouched and the result is false.
	 * Every column is assigned, so a NULL in the row becomes null in object, except
	 * isPostTransaction, noted below. On Oracle the row's ROWID is also saved for update and
	 * delete.
	 */
	@Override
	public boolean load(CxConnection connection) throws SQLException{
		// event_id is not selected because object already holds it as the lookup key. The select
		// list therefore starts at event_date, which the positional reads below rely on.
		String sql = "select ";
		switch(connection.getDbType()){
			case SQLSERVER:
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
				// Oracle also reaches this default branch. Appending ROWID as the last column lets
				// it be read after the 31 field columns.
				if(connection.getDbType().equals(DbTypeEnum.ORACLE))
					sql += ", ROWID";
				sql += " from "+getTableName()+" where ";
				sql += " event_id = ? ";
				break;
		}
		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			// Only one parameter, the key, is bound.
			ps.setString(i++,object.eventId);
			try(ResultSet rs = ps.executeQuery();){
				if(rs.next()){
					// Reads are positional, so this order must match the select list exactly:
					// index 1 is event_date, index 31 is occupation_new_value, and on Oracle index
					// 32 is ROWID. Adding or moving a column means changing all three dialect
					// lists and this sequence together.
					i = 1;
					object.eventDate=rs.getTimestamp(i++);
					// Only "Y" becomes true; "N", any other text and SQL NULL become false, so a
					// row stored with NULL loads as false, not null.
					object.isPostTransaction="Y".equals(rs.getString(i++));
					object.countryOfBirthNewValue=rs.getString(i++);
					object.cif=rs.getString(i++);
					object.pepNewValue=rs.getString(i++);
					object.productRiskNewValue=rs.getString(i++);
					object.natureOfWorkOldValue=rs.getString(i++);
					object.nextCddReviewDate=rs.getTimestamp(i++);
					object.productRiskOldValue=rs.getString(i++);
					object.amlRiskLevelOldValue=rs.getString(i++);
					object.nationalityOldValue=rs.getString(i++);
					object.occupationOldValue=rs.getString(i++);
					object.hostId=rs.getString(i++);
					object.watchlistMatchNewValue=rs.getString(i++);
					object.riskLevelFlg=rs.getString(i++);
					object.natureOfWorkNewValue=rs.getString(i++);
					object.gmiOldValue=rs.getString(i++);
					object.countryOfResidenceNewValue=rs.getString(i++);
					object.nationalityNewValue=rs.getString(i++);
					object.noOfStrFiledOldValue=rs.getString(i++);
					object.amlRiskLevelNewValue=rs.getString(i++);
					object.amlRiskScoreOldValue=rs.getString(i++);
					object.pepOldValue=rs.getString(i++);
					object.custId=rs.getString(i++);
					object.countryOfBirthOldValue=rs.getString(i++);
					object.gmiNewValue=rs.getString(i++);
					object.noOfStrFiledNewValue=rs.getString(i++);
					object.watchlistMatchOldValue=rs.getString(i++);
					object.countryOfResidenceOldValue=rs.getString(i++);
					object.amlRiskScoreNewValue=rs.getString(i++);
					object.occupationNewValue=rs.getString(i++);

					// rowId is assigned only on Oracle and only when a row is found, so on other
					// databases it keeps the value it had before.
					if(connection.getDbType().equals(DbTypeEnum.ORACLE))
						rowId = rs.getRowId(i++);

					return true;
				} else
					return false;
			}
		}
	}

	/**
	 * Fills object from the current row of rs by column name and returns object. It does not move
	 * the cursor, so callers must call rs.next() first. Each column is read in its own try block,
	 * so a result set that lacks some columns, such as one from a narrower select, still fills the
	 * others.
	 */
	@Override
	public NFT_CustriskchangeEvent from(ResultSet rs) throws SQLException{
		// A missing or unreadable column throws before the assignment runs, so that field keeps
		// its earlier value instead of becoming null, and the exception is discarded.
		try{
			object.eventId = rs.getString("event_id");

		}catch(SQLException cnf){}
		try{
			object.eventDate = rs.getTimestamp("event_date");

		}catch(SQLException cnf){}
		try{
			// Same mapping as load: only "Y" gives true, and a NULL column gives false rather than
			// null.
			object.isPostTransaction = "Y".equals(rs.getString("is_post_transaction"));

		}catch(SQLException cnf){}
		try{
			object.countryOfBirthNewValue = rs.getString("country_of_birth_new_value");

		}catch(SQLException cnf){}
		try{
			object.cif = rs.getString("cif");

		}catch(SQLException cnf){}
		try{
			object.pepNewValue = rs.getString("pep_new_value");

		}catch(SQLException cnf){}
		try{
			object.productRiskNewValue = rs.getString("product_risk_new_value");

		}catch(SQLException cnf){}
		try{
			object.natureOfWorkOldValue = rs.getString("nature_of_work_old_value");

		}catch(SQLException cnf){}
		try{
			object.nextCddReviewDate = rs.getTimestamp("next_cdd_review_date");

		}catch(SQLException cnf){}
		try{
			object.productRiskOldValue = rs.getString("product_risk_old_value");

		}catch(SQLException cnf){}
		try{
			object.amlRiskLevelOldValue = rs.getString("aml_risk_level_old_value");

		}catch(SQLException cnf){}
		try{
			object.nationalityOldValue = rs.getString("nationality_old_value");

		}catch(SQLException cnf){}
		try{
			object.occupationOldValue = rs.getString("occupation_old_value");

		}catch(SQLException cnf){}
		try{
			object.hostId = rs.getString("host_id");

		}catch(SQLException cnf){}
		try{
			object.watchlistMatchNewValue = rs.getString("watchlist_match_new_value");

		}catch(SQLException cnf){}
		try{
			object.riskLevelFlg = rs.getString("risk_level_flg");

		}catch(SQLException cnf){}
		try{
			object.natureOfWorkNewValue = rs.getString("nature_of_work_new_value");

		}catch(SQLException cnf){}
		try{
			object.gmiOldValue = rs.getString("gmi_old_value");

		}catch(SQLException cnf){}
		try{
			object.countryOfResidenceNewValue = rs.getString("country_of_residence_new_value");

		}catch(SQLException cnf){}
		try{
			object.nationalityNewValue = rs.getString("nationality_new_value");

		}catch(SQLException cnf){}
		try{
			object.noOfStrFiledOldValue = rs.getString("no_of_str_filed_old_value");

		}catch(SQLException cnf){}
		try{
			object.amlRiskLevelNewValue = rs.getString("aml_risk_level_new_value");

		}catch(SQLException cnf){}
		try{
			object.amlRiskScoreOldValue = rs.getString("aml_risk_score_old_value");

		}catch(SQLException cnf){}
		try{
			object.pepOldValue = rs.getString("pep_old_value");

		}catch(SQLException cnf){}
		try{
			object.custId = rs.getString("cust_id");

		}catch(SQLException cnf){}
		try{
			object.countryOfBirthOldValue = rs.getString("country_of_birth_old_value");

		}catch(SQLException cnf){}
		try{
			object.gmiNewValue = rs.getString("gmi_new_value");

		}catch(SQLException cnf){}
		try{
			object.noOfStrFiledNewValue = rs.getString("no_of_str_filed_new_value");

		}catch(SQLException cnf){}
		try{
			object.watchlistMatchOldValue = rs.getString("watchlist_match_old_value");

		}catch(SQLException cnf){}
		try{
			object.countryOfResidenceOldValue = rs.getString("country_of_residence_old_value");

		}catch(SQLException cnf){}
		try{
			object.amlRiskScoreNewValue = rs.getString("aml_risk_score_new_value");

		}catch(SQLException cnf){}
		try{
			object.occupationNewValue = rs.getString("occupation_new_value");

		}catch(SQLException cnf){}

		// ROWID is never read here, so rows filled this way leave rowId as it was.
		return object;
	}

	/**
	 * Runs getLoadAllQuery with no filter and returns every row as a separate event. The list is
	 * empty, not null, when the table has no rows, and all rows are held in memory at once.
	 */
	public List<NFT_CustriskchangeEvent> loadAll(CxConnection connection) throws SQLException{

		List<NFT_CustriskchangeEvent> result = new ArrayList<>();

		// The callback drains the whole result set itself with rs.next(). The list is filled
		// inside it and returned after query completes.
		connection.query(getLoadAllQuery(connection),rs -> {
			while(rs.next()){
				// A new event for each row keeps rows independent; filling one shared object would
				// leave every list entry showing the last row.
				NFT_CustriskchangeEvent _obj = new NFT_CustriskchangeEvent();
				_obj.t.from(rs);
				result.add(_obj);
			}
		});
		return result;
	}

	/**
	 * Works like loadAllFilter but adds ordering and paging for some databases. wherePart follows
	 * the base select verbatim, so it must carry its own WHERE keyword. filterType and
	 * filterValues are passed to connection.query unchanged. bound.offset rows are skipped and at
	 * most bound.limit are returned. An empty bound.orderBy means no explicit order.
	 */
	public List<NFT_CustriskchangeEvent> loadAllWithBounds(CxConnection connection, String wherePart, String filterType, Object[] filterValues, RowBound bound) throws SQLException{
		String sql = getLoadAllQuery(connection) + " " + wherePart + " ";
		switch(connection.getDbType()){
			// HSQLDB gets no ORDER BY or paging, so bound is ignored and the whole filtered result
			// is returned. The switch has no default, so any other unlisted type behaves the same
			// way.
			case HSQLDB:
				break;
			case SQLSERVER:
				// SQL Server requires an ORDER BY before OFFSET/FETCH, so an empty orderBy is
				// replaced by (select null), which satisfies the syntax without choosing an order.
				// With orderBy "", offset 20 and limit 10, the tail becomes ORDER BY  (select
				// null)   OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY.
				sql += "ORDER BY " + ((("".equals(bound.orderBy))?" (select null) ":bound.orderBy))+ "  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY";
				break;
			case MYSQL:
				// MySQL takes LIMIT offset,count, so offset 20 and limit 10 give LIMIT 20,10,
				// which is rows 21 to 30 of the result. ORDER BY is added only when orderBy is
				// non-empty.
				sql += ((("".equals(bound.orderBy))?"":("ORDER BY " + bound.orderBy))) + "  LIMIT " + bound.offset + "," + bound.limit;
				break;
			case ORACLE:
				// Oracle uses the same OFFSET ... FETCH NEXT tail as SQL Server, but it leaves out
				// ORDER BY when orderBy is empty. The rows in each page then follow whatever order
				// the database returns.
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

	/**
	 * Returns every row matching wherePart, which is appended after a single space, with no
	 * paging. filterType and filterValues go to connection.query unchanged.
	 */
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
	 * Inserts object as a new row with all 32 columns, writing null fields as SQL NULL, and
	 * returns the update count, 1 on success. event_id is the primary key in every createTable
	 * variant, so in such a table a second add with the same eventId is rejected by the database.
	 */
	public int add(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "insert into [EVENT_NFT_CUST_RISKCHANGE] (";
				sql += "[event_id],[event_date],[is_post_transaction],[country_of_birth_new_value],[cif],[pep_new_value],[product_risk_new_value],[nature_of_work_old_value],[next_cdd_review_date],[product_risk_old_value],[aml_risk_level_old_value],[nationality_old_value],[occupation_old_value],[host_id],[watchlist_match_new_value],[risk_level_flg],[nature_of_work_new_value],[gmi_old_value],[country_of_residence_new_value],[nationality_new_value],[no_of_str_filed_old_value],[aml_risk_level_new_value],[aml_risk_score_old_value],[pep_old_value],[cust_id],[country_of_birth_old_value],[gmi_new_value],[no_of_str_filed_new_value],[watchlist_match_old_value],[country_of_residence_old_value],[aml_risk_score_new_value],[occupation_new_value]";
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

		// prepareStatement sits in the try-with-resources header, so the catch below handles a
		// failure to prepare the statement as well as a failure to execute it.
		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			// Bind order must match the column list above: event_id first, then the fields in the
			// same order as getLoadAllQuery. A column added to the SQL needs its setter here at
			// the same position, and setTimestamp or setString with null writes NULL.
			ps.setString(i++,object.eventId);
			ps.setTimestamp(i++,object.eventDate);
			// is_post_transaction is stored as "Y" or "N", NULL when unset. load and
			// from(ResultSet) turn only "Y" back into true.
			ps.setString(i++,object.isPostTransaction==null?null:object.isPostTransaction?"Y":"N");
			ps.setString(i++,object.countryOfBirthNewValue);
			ps.setString(i++,object.cif);
			ps.setString(i++,object.pepNewValue);
			ps.setString(i++,object.productRiskNewValue);
			ps.setString(i++,object.natureOfWorkOldValue);
			ps.setTimestamp(i++,object.nextCddReviewDate);
			ps.setString(i++,object.productRiskOldValue);
			ps.setString(i++,object.amlRiskLevelOldValue);
			ps.setString(i++,object.nationalityOldValue);
			ps.setString(i++,object.occupationOldValue);
			ps.setString(i++,object.hostId);
			ps.setString(i++,object.watchlistMatchNewValue);
			ps.setString(i++,object.riskLevelFlg);
			ps.setString(i++,object.natureOfWorkNewValue);
			ps.setString(i++,object.gmiOldValue);
			ps.setString(i++,object.countryOfResidenceNewValue);
			ps.setString(i++,object.nationalityNewValue);
			ps.setString(i++,object.noOfStrFiledOldValue);
			ps.setString(i++,object.amlRiskLevelNewValue);
			ps.setString(i++,object.amlRiskScoreOldValue);
			ps.setString(i++,object.pepOldValue);
			ps.setString(i++,object.custId);
			ps.setString(i++,object.countryOfBirthOldValue);
			ps.setString(i++,object.gmiNewValue);
			ps.setString(i++,object.noOfStrFiledNewValue);
			ps.setString(i++,object.watchlistMatchOldValue);
			ps.setString(i++,object.countryOfResidenceOldValue);
			ps.setString(i++,object.amlRiskScoreNewValue);
			ps.setString(i++,object.occupationNewValue);

			return ps.executeUpdate();
		}catch(SQLException ex){
			return AEFHelper.checkRecordAlreadyExists(connection, ex);
		}
	}

	/**
	 * Rewrites every non-key column of the row whose event_id equals object.eventId and returns
	 * the number of rows changed, 0 when no row matches. All 31 columns are written, so a field
	 * that is null in object sets its column to NULL. To change only some values, load first or
	 * merge into a loaded object with from(obj).
	 */
	public int update(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				// event_id appears only in the WHERE clause, so update never changes a row's key;
				// giving object a different eventId makes update target a different row.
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
			// HSQLDB has its own case with the same SQL as the default branch but without the
			// Oracle ROWID condition.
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
				// On Oracle, when load saved a ROWID, the row must also still have that address. A
				// row that was deleted and inserted again since the load has a new ROWID, so it is
				// not updated and the result is 0.
				if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
					sql += " and ROWID = ?";
				break;
		}

		// Parameters follow the SET list, then the key, then the optional ROWID: 31 field values,
		// event_id as parameter 32, and ROWID as parameter 33 on Oracle when it is set.
		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setTimestamp(i++,object.eventDate);
			ps.setString(i++,object.isPostTransaction==null?null:object.isPostTransaction?"Y":"N");
			ps.setString(i++,object.countryOfBirthNewValue);
			ps.setString(i++,object.cif);
			ps.setString(i++,object.pepNewValue);
			ps.setString(i++,object.productRiskNewValue);
			ps.setString(i++,object.natureOfWorkOldValue);
			ps.setTimestamp(i++,object.nextCddReviewDate);
			ps.setString(i++,object.productRiskOldValue);
			ps.setString(i++,object.amlRiskLevelOldValue);
			ps.setString(i++,object.nationalityOldValue);
			ps.setString(i++,object.occupationOldValue);
			ps.setString(i++,object.hostId);
			ps.setString(i++,object.watchlistMatchNewValue);
			ps.setString(i++,object.riskLevelFlg);
			ps.setString(i++,object.natureOfWorkNewValue);
			ps.setString(i++,object.gmiOldValue);
			ps.setString(i++,object.countryOfResidenceNewValue);
			ps.setString(i++,object.nationalityNewValue);
			ps.setString(i++,object.noOfStrFiledOldValue);
			ps.setString(i++,object.amlRiskLevelNewValue);
			ps.setString(i++,object.amlRiskScoreOldValue);
			ps.setString(i++,object.pepOldValue);
			ps.setString(i++,object.custId);
			ps.setString(i++,object.countryOfBirthOldValue);
			ps.setString(i++,object.gmiNewValue);
			ps.setString(i++,object.noOfStrFiledNewValue);
			ps.setString(i++,object.watchlistMatchOldValue);
			ps.setString(i++,object.countryOfResidenceOldValue);
			ps.setString(i++,object.amlRiskScoreNewValue);
			ps.setString(i++,object.occupationNewValue);
			ps.setString(i++,object.eventId);
			// The same test used to build the SQL decides whether to bind, so the ROWID
			// placeholder and its value are added together.
			if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
				ps.setRowId(i++, rowId);
			// The result is the driver's update count; 0 means no row had this eventId, and this
			// ROWID where one is used.
			return ps.executeUpdate();
		}
	}

	/**
	 * Removes the row keyed by object.eventId and returns the count removed, 0 if none. object and
	 * rowId are left as they were, so clear them before reusing this instance for another event.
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
				// As in update, a saved Oracle ROWID narrows the delete to the exact row load saw.
				if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
					sql += " and ROWID = ?";
				break;
		}

		try(PreparedStatement ps = connection.prepareStatement(sql);){
			int i = 1;
			ps.setString(i++,object.eventId);
			if(connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null)
				ps.setRowId(i++, rowId);
			return ps.executeUpdate();
		}
	}

	/**
	 * Issues a CREATE TABLE for the dialect and returns what AEFHelper.createTable reports. Every
	 * dialect makes event_id the primary key and uses a date-time type for the two date fields.
	 * Only HSQLDB uses IF NOT EXISTS, so on the others a second call meets the existing table and
	 * the outcome is left to that helper.
	 */
	public int createTable(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "create table [EVENT_NFT_CUST_RISKCHANGE] (";
				// SQL Server gets varchar(8000) for every text column, including event_id and the
				// Y/N flag. Its widths therefore differ from the 100, 200 and 1 characters used by
				// the other dialects.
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
				// This key is the column that exists, load, update and delete look rows up by, and
				// it makes a repeated add with the same eventId fail.
				sql += "primary key([event_id]) )";
				break;
			case MYSQL:
				sql = "create table EVENT_NFT_CUST_RISKCHANGE (";
				// MySQL uses datetime(6), which keeps microseconds of the Timestamp values.
				// event_id allows 100 characters, host_id and risk_level_flg one character, and
				// the other text columns 200.
				sql += "event_id varchar(100), ";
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
				// HSQLDB uses a CACHED table, which it keeps on disk with part held in memory. IF
				// NOT EXISTS makes a repeated call leave the existing table in place.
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
				// The default branch, used by Oracle and any unlisted type, writes Oracle-style
				// varchar2 columns and plain timestamp columns.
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
	 * Drops the table for the dialect and returns the result of AEFHelper.dropTable. HSQLDB and
	 * MySQL use IF EXISTS, so a missing table is accepted there. SQL Server and the default branch
	 * issue a plain drop, which the database rejects when the table is absent.
	 */
	public int dropTable(CxConnection connection) throws SQLException{
		String sql = "";
		switch(connection.getDbType()){
			case SQLSERVER:
				sql = "drop table [EVENT_NFT_CUST_RISKCHANGE]";
				break;
			// HSQLDB falls through to the MySQL case because both accept DROP TABLE IF EXISTS.
			case HSQLDB:
			case MYSQL:
				sql = "DROP TABLE IF EXISTS EVENT_NFT_CUST_RISKCHANGE";
				break;
			// The default branch has no break, but as the last branch it leaves the switch anyway.
			default:
				sql = "drop table EVENT_NFT_CUST_RISKCHANGE";
		}
		return AEFHelper.dropTable(connection, sql);
	}

}
