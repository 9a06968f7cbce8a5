/*
 * Holds one staged customer risk change record: identity strings, an old and a new string for each
 * tracked attribute, a risk level flag and a next review timestamp, beside the key fields of
 * StagNftCustriskchangeKey. Values arrive through null-ignoring setters, from(Map), from(String)
 * and from(Hocon), and leave through getMap, toString, toXml, toJson and toJsonSnakeCase under
 * camelCase or snake_case names. insert, update and upsert hand the object to the inherited mapper
 * and route other failures through session.convertException. Loading merges into the current
 * values, so clear() must run between records when an instance is reused.
 */
package dalberio.cimb;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import java.sql.Timestamp;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Takes the key side of the record from StagNftCustriskchangeKey: the session, the mapper,
 * getKey(), and eventId, which toString, toXml, toJson and from(Hocon) read and write through
 * getEventId and setEventId. Each method here that extends a parent method (clear, getMap,
 * from(Map)) calls the parent first, so the key fields are handled before the fields declared
 * below.
 */
public class StagNftCustriskchange extends StagNftCustriskchangeKey {

	/**
	 * All fields start null, and null means unset. The setters below skip null arguments, so once
	 * a field holds a value it can only be replaced by another non-null value or reset by clear().
	 */
	protected String eventName;
	protected String batchException;
	protected String status;
	/**
	 * cif, custId and hostId are plain strings with no format checks. The snake_case outputs write
	 * them as cif, cust_id and host_id.
	 */
	protected String cif;
	protected String custId;
	protected String hostId;
	/**
	 * Each tracked attribute is kept as a pair of old and new strings. The class never compares
	 * the two halves or checks that they differ. Every serializer copies each half on its own, so
	 * one half may be null while the other is set.
	 */
	protected String occupationOldValue;
	protected String occupationNewValue;
	protected String nationalityOldValue;
	protected String nationalityNewValue;
	protected String natureOfWorkOldValue;
	protected String natureOfWorkNewValue;
	protected String gmiOldValue;
	protected String gmiNewValue;
	protected String watchlistMatchOldValue;
	protected String watchlistMatchNewValue;
	protected String pepOldValue;
	protected String pepNewValue;
	protected String countryOfResidenceOldValue;
	protected String countryOfResidenceNewValue;
	protected String productRiskOldValue;
	protected String productRiskNewValue;
	/**
	 * Like every other pair, the noOfStrFiled and amlRiskScore pairs are Strings. No number
	 * parsing or range check happens anywhere in this class, so a non-numeric value passes through
	 * every serializer unchanged.
	 */
	protected String noOfStrFiledOldValue;
	protected String noOfStrFiledNewValue;
	protected String countryOfBirthOldValue;
	protected String countryOfBirthNewValue;
	protected String amlRiskLevelOldValue;
	protected String amlRiskLevelNewValue;
	protected String amlRiskScoreOldValue;
	protected String amlRiskScoreNewValue;
	/**
	 * riskLevelFlg is a single string with no old/new pair. It is stored, loaded and serialized
	 * like the other strings.
	 */
	protected String riskLevelFlg;
	/**
	 * This is the only non-String field. The text outputs write it with Timestamp.toString, and
	 * the String loaders read it with Timestamp.valueOf. Strings fed to it must therefore use the
	 * form yyyy-[m]m-[d]d hh:mm:ss[.f...], and a date without a time part is rejected.
	 */
	protected Timestamp nextCddReviewDate;

	/**
	 * Builds an empty record with no session. insert() and update() assert that a mapper is
	 * present, so a record built this way must go through insert(RDBMSSession) or
	 * update(RDBMSSession), which set the mapper first, or have setMapper called on it directly.
	 */
	public StagNftCustriskchange() {
		clear();
	}

	/**
	 * Passes the session to the key class, then sets every field declared here to null through
	 * clear().
	 */
	public StagNftCustriskchange(RDBMSSession session) {
		super(session);
		clear();
	}

	/**
	 * Calls the parent clear first so the key fields are reset as well, then nulls every field
	 * declared here. Reusing one instance for several records needs this call between them. The
	 * setters, from(Map) and from(Hocon) leave a field untouched when the incoming value is null
	 * or missing, so values from the previous record would otherwise carry over.
	 */
	@Override
	public void clear() {
		super.clear();
		eventName = null;
		batchException = null;
		status = null;
		cif = null;
		custId = null;
		hostId = null;
		occupationOldValue = null;
		occupationNewValue = null;
		nationalityOldValue = null;
		nationalityNewValue = null;
		natureOfWorkOldValue = null;
		natureOfWorkNewValue = null;
		gmiOldValue = null;
		gmiNewValue = null;
		watchlistMatchOldValue = null;
		watchlistMatchNewValue = null;
		pepOldValue = null;
		pepNewValue = null;
		countryOfResidenceOldValue = null;
		countryOfResidenceNewValue = null;
		productRiskOldValue = null;
		productRiskNewValue = null;
		noOfStrFiledOldValue = null;
		noOfStrFiledNewValue = null;
		countryOfBirthOldValue = null;
		countryOfBirthNewValue = null;
		amlRiskLevelOldValue = null;
		amlRiskLevelNewValue = null;
		amlRiskScoreOldValue = null;
		amlRiskScoreNewValue = null;
		riskLevelFlg = null;
		nextCddReviewDate = null;
	}

	/**
	 * Tries an insert first and falls back to update() only when RecordAlreadyExists comes out of
	 * insert(). Inside insert(), every exception goes through session.convertException, so the
	 * fallback depends on that call throwing RecordAlreadyExists for a duplicate key. Any other
	 * RdbmsException propagates. The update path then demands that exactly one row matches, or it
	 * throws StaleObjectException.
	 */
	public int upsert() throws RdbmsException {
		try {
			return insert();
		} catch (RdbmsException.RecordAlreadyExists ignore) {
			return update();
		}
	}

	/**
	 * Binds the mapper for the given session before inserting, so this overload works on an object
	 * built with the no-argument constructor.
	 */
	public int insert(RDBMSSession session) throws RdbmsException {
		setMapper(session);
		return insert();
	}

	/**
	 * Returns the count reported by mapper.insert. Any exception from the mapper, including a
	 * NullPointerException when the mapper is missing and assertions are off, is handed to
	 * session.convertException. The context string passed with it is the class name, a colon and
	 * getKey(), for example dalberio.cimb.StagNftCustriskchange: followed by the key text.
	 */
	public int insert() throws RdbmsException {
		// The assert runs only when the JVM has assertions enabled. Without them, a null mapper
		// fails on the mapper call instead and is routed through the catch below.
		assert(mapper != null);
		try {
			return mapper.insert(this);
		} catch (Exception ex) {
			session.convertException(this.getClass().getName() + ":" + getKey(), ex);
		}
		// Reached only when convertException returns instead of throwing, so a caller sees -1 in
		// place of an insert count.
		return -1;
	}

	/**
	 * Binds the mapper for the given session, then updates. update() already throws on any count
	 * other than 1, but it can also return -1 when convertException returns without throwing. The
	 * check here turns that -1 into a StaleObjectException too, so this overload either returns 1
	 * or throws.
	 */
	public int update(RDBMSSession session) throws RdbmsException {
		setMapper(session);
		int updatenum = update();
		if (updatenum != 1){
			throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + this.getClass().getName() + "]");
		}
		return updatenum;
	}

	/**
	 * Passes this object to mapper.update and requires exactly one affected row. A count of 0, or
	 * of 2 or more, raises StaleObjectException with the message RVN Mismatch Error
	 * [dalberio.cimb.StagNftCustriskchange]. A count of 1 is returned as it is.
	 */
	public int update() throws RdbmsException {
		assert(mapper != null);
		try {
			int count = mapper.update(this);
			if (count != 1)
				throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + this.getClass().getName() + "]");
			return count;
		} catch (RdbmsException ex) {
			// An RdbmsException is rethrown unchanged so that it is not passed to convertException
			// a second time. Any other exception goes to convertException with the class name
			// only, without the key that insert() appends.
			throw ex;
		} catch (Exception ex) {
			session.convertException(this.getClass().getName(), ex);
		}
		// Reached only when convertException returns normally. update(RDBMSSession) treats this -1
		// as a stale object.
		return -1;
	}

	/**
	 * The getters return the stored value directly, and null means the field was never set or was
	 * cleared. toString, toXml and both JSON writers read the fields through these getters rather
	 * than directly.
	 */
	public String getEventName() {
		return eventName;
	}

	public String getBatchException() {
		return batchException;
	}

	public String getStatus() {
		return status;
	}

	public String getCif() {
		return cif;
	}

	public String getCustId() {
		return custId;
	}

	public String getHostId() {
		return hostId;
	}

	public String getOccupationOldValue() {
		return occupationOldValue;
	}

	public String getOccupationNewValue() {
		return occupationNewValue;
	}

	public String getNationalityOldValue() {
		return nationalityOldValue;
	}

	public String getNationalityNewValue() {
		return nationalityNewValue;
	}

	public String getNatureOfWorkOldValue() {
		return natureOfWorkOldValue;
	}

	public String getNatureOfWorkNewValue() {
		return natureOfWorkNewValue;
	}

	public String getGmiOldValue() {
		return gmiOldValue;
	}

	public String getGmiNewValue() {
		return gmiNewValue;
	}

	public String getWatchlistMatchOldValue() {
		return watchlistMatchOldValue;
	}

	public String getWatchlistMatchNewValue() {
		return watchlistMatchNewValue;
	}

	public String getPepOldValue() {
		return pepOldValue;
	}

	public String getPepNewValue() {
		return pepNewValue;
	}

	public String getCountryOfResidenceOldValue() {
		return countryOfResidenceOldValue;
	}

	public String getCountryOfResidenceNewValue() {
		return countryOfResidenceNewValue;
	}

	public String getProductRiskOldValue() {
		return productRiskOldValue;
	}

	public String getProductRiskNewValue() {
		return productRiskNewValue;
	}

	public String getNoOfStrFiledOldValue() {
		return noOfStrFiledOldValue;
	}

	public String getNoOfStrFiledNewValue() {
		return noOfStrFiledNewValue;
	}

	public String getCountryOfBirthOldValue() {
		return countryOfBirthOldValue;
	}

	public String getCountryOfBirthNewValue() {
		return countryOfBirthNewValue;
	}

	public String getAmlRiskLevelOldValue() {
		return amlRiskLevelOldValue;
	}

	public String getAmlRiskLevelNewValue() {
		return amlRiskLevelNewValue;
	}

	public String getAmlRiskScoreOldValue() {
		return amlRiskScoreOldValue;
	}

	public String getAmlRiskScoreNewValue() {
		return amlRiskScoreNewValue;
	}

	public String getRiskLevelFlg() {
		return riskLevelFlg;
	}

	/**
	 * Returns the stored Timestamp object itself. A caller that changes it through setTime or
	 * setNanos changes this record's value as well.
	 */
	public Timestamp getNextCddReviewDate() {
		return nextCddReviewDate;
	}

	/**
	 * Every setter in this block ignores null, so setStatus("A") followed by setStatus(null)
	 * leaves status as "A". This is what makes from(Map) and from(Hocon) merge into the existing
	 * values instead of replacing them. clear() is the only path that sets a field back to null.
	 */
	public void setEventName(String v) {
		if(v!=null){
		this.eventName = v;
		}
	}

	public void setBatchException(String v) {
		if(v!=null){
		this.batchException = v;
		}
	}

	public void setStatus(String v) {
		if(v!=null){
		this.status = v;
		}
	}

	public void setCif(String v) {
		if(v!=null){
		this.cif = v;
		}
	}

	public void setCustId(String v) {
		if(v!=null){
		this.custId = v;
		}
	}

	public void setHostId(String v) {
		if(v!=null){
		this.hostId = v;
		}
	}

	public void setOccupationOldValue(String v) {
		if(v!=null){
		this.occupationOldValue = v;
		}
	}

	public void setOccupationNewValue(String v) {
		if(v!=null){
		this.occupationNewValue = v;
		}
	}

	public void setNationalityOldValue(String v) {
		if(v!=null){
		this.nationalityOldValue = v;
		}
	}

	public void setNationalityNewValue(String v) {
		if(v!=null){
		this.nationalityNewValue = v;
		}
	}

	public void setNatureOfWorkOldValue(String v) {
		if(v!=null){
		this.natureOfWorkOldValue = v;
		}
	}

	public void setNatureOfWorkNewValue(String v) {
		if(v!=null){
		this.natureOfWorkNewValue = v;
		}
	}

	public void setGmiOldValue(String v) {
		if(v!=null){
		this.gmiOldValue = v;
		}
	}

	public void setGmiNewValue(String v) {
		if(v!=null){
		this.gmiNewValue = v;
		}
	}

	public void setWatchlistMatchOldValue(String v) {
		if(v!=null){
		this.watchlistMatchOldValue = v;
		}
	}

	public void setWatchlistMatchNewValue(String v) {
		if(v!=null){
		this.watchlistMatchNewValue = v;
		}
	}

	public void setPepOldValue(String v) {
		if(v!=null){
		this.pepOldValue = v;
		}
	}

	public void setPepNewValue(String v) {
		if(v!=null){
		this.pepNewValue = v;
		}
	}

	public void setCountryOfResidenceOldValue(String v) {
		if(v!=null){
		this.countryOfResidenceOldValue = v;
		}
	}

	public void setCountryOfResidenceNewValue(String v) {
		if(v!=null){
		this.countryOfResidenceNewValue = v;
		}
	}

	public void setProductRiskOldValue(String v) {
		if(v!=null){
		this.productRiskOldValue = v;
		}
	}

	public void setProductRiskNewValue(String v) {
		if(v!=null){
		this.productRiskNewValue = v;
		}
	}

	public void setNoOfStrFiledOldValue(String v) {
		if(v!=null){
		this.noOfStrFiledOldValue = v;
		}
	}

	public void setNoOfStrFiledNewValue(String v) {
		if(v!=null){
		this.noOfStrFiledNewValue = v;
		}
	}

	public void setCountryOfBirthOldValue(String v) {
		if(v!=null){
		this.countryOfBirthOldValue = v;
		}
	}

	public void setCountryOfBirthNewValue(String v) {
		if(v!=null){
		this.countryOfBirthNewValue = v;
		}
	}

	public void setAmlRiskLevelOldValue(String v) {
		if(v!=null){
		this.amlRiskLevelOldValue = v;
		}
	}

	public void setAmlRiskLevelNewValue(String v) {
		if(v!=null){
		this.amlRiskLevelNewValue = v;
		}
	}

	public void setAmlRiskScoreOldValue(String v) {
		if(v!=null){
		this.amlRiskScoreOldValue = v;
		}
	}

	public void setAmlRiskScoreNewValue(String v) {
		if(v!=null){
		this.amlRiskScoreNewValue = v;
		}
	}

	public void setRiskLevelFlg(String v) {
		if(v!=null){
		this.riskLevelFlg = v;
		}
	}

	/**
	 * Stores the caller's Timestamp object, not a copy, so later changes to that object show up
	 * here. A null argument is ignored, as in the String setters. A bare null literal matches this
	 * overload and the String one equally, so it needs a cast to compile.
	 */
	public void setNextCddReviewDate(Timestamp v) {
		if(v!=null){
		this.nextCddReviewDate = v;
		}
	}

	/**
	 * Starts from the parent's map so the key fields come first, then puts every field declared
	 * here under its camelCase name, null values included. These names match the keys that
	 * from(Map) reads. Calling getMap and then from(Map) on a cleared object therefore restores
	 * every non-null field.
	 */
	public Map<String,Object> getMap() {
		Map<String,Object> map = super.getMap();
		map.put("eventName", eventName);
		map.put("batchException", batchException);
		map.put("status", status);
		map.put("cif", cif);
		map.put("custId", custId);
		map.put("hostId", hostId);
		map.put("occupationOldValue", occupationOldValue);
		map.put("occupationNewValue", occupationNewValue);
		map.put("nationalityOldValue", nationalityOldValue);
		map.put("nationalityNewValue", nationalityNewValue);
		map.put("natureOfWorkOldValue", natureOfWorkOldValue);
		map.put("natureOfWorkNewValue", natureOfWorkNewValue);
		map.put("gmiOldValue", gmiOldValue);
		map.put("gmiNewValue", gmiNewValue);
		map.put("watchlistMatchOldValue", watchlistMatchOldValue);
		map.put("watchlistMatchNewValue", watchlistMatchNewValue);
		map.put("pepOldValue", pepOldValue);
		map.put("pepNewValue", pepNewValue);
		map.put("countryOfResidenceOldValue", countryOfResidenceOldValue);
		map.put("countryOfResidenceNewValue", countryOfResidenceNewValue);
		map.put("productRiskOldValue", productRiskOldValue);
		map.put("productRiskNewValue", productRiskNewValue);
		map.put("noOfStrFiledOldValue", noOfStrFiledOldValue);
		map.put("noOfStrFiledNewValue", noOfStrFiledNewValue);
		map.put("countryOfBirthOldValue", countryOfBirthOldValue);
		map.put("countryOfBirthNewValue", countryOfBirthNewValue);
		map.put("amlRiskLevelOldValue", amlRiskLevelOldValue);
		map.put("amlRiskLevelNewValue", amlRiskLevelNewValue);
		map.put("amlRiskScoreOldValue", amlRiskScoreOldValue);
		map.put("amlRiskScoreNewValue", amlRiskScoreNewValue);
		map.put("riskLevelFlg", riskLevelFlg);
		// The date goes in as the Timestamp object, not as text, so from(Map) takes its Timestamp
		// branch when reading it back.
		map.put("nextCddReviewDate", nextCddReviewDate);
		return map;
	}

	/**
	 * Loads the key fields through the parent, then loads each field here only when the map holds
	 * a non-null value of the expected type. A missing key, a null value, or a value of another
	 * type (such as an Integer under amlRiskScoreNewValue) leaves the field as it was. No error is
	 * raised in those cases, so the result merges over the current state.
	 */
	public void from(Map<String,Object> map) throws RdbmsException {
		super.from(map);
		Object obj;
		if ( ((obj = map.get("eventName")) != null) && (obj instanceof String))
			setEventName((String)obj);
		if ( ((obj = map.get("batchException")) != null) && (obj instanceof String))
			setBatchException((String)obj);
		if ( ((obj = map.get("status")) != null) && (obj instanceof String))
			setStatus((String)obj);
		if ( ((obj = map.get("cif")) != null) && (obj instanceof String))
			setCif((String)obj);
		if ( ((obj = map.get("custId")) != null) && (obj instanceof String))
			setCustId((String)obj);
		if ( ((obj = map.get("hostId")) != null) && (obj instanceof String))
			setHostId((String)obj);
		if ( ((obj = map.get("occupationOldValue")) != null) && (obj instanceof String))
			setOccupationOldValue((String)obj);
		if ( ((obj = map.get("occupationNewValue")) != null) && (obj instanceof String))
			setOccupationNewValue((String)obj);
		if ( ((obj = map.get("nationalityOldValue")) != null) && (obj instanceof String))
			setNationalityOldValue((String)obj);
		if ( ((obj = map.get("nationalityNewValue")) != null) && (obj instanceof String))
			setNationalityNewValue((String)obj);
		if ( ((obj = map.get("natureOfWorkOldValue")) != null) && (obj instanceof String))
			setNatureOfWorkOldValue((String)obj);
		if ( ((obj = map.get("natureOfWorkNewValue")) != null) && (obj instanceof String))
			setNatureOfWorkNewValue((String)obj);
		if ( ((obj = map.get("gmiOldValue")) != null) && (obj instanceof String))
			setGmiOldValue((String)obj);
		if ( ((obj = map.get("gmiNewValue")) != null) && (obj instanceof String))
			setGmiNewValue((String)obj);
		if ( ((obj = map.get("watchlistMatchOldValue")) != null) && (obj instanceof String))
			setWatchlistMatchOldValue((String)obj);
		if ( ((obj = map.get("watchlistMatchNewValue")) != null) && (obj instanceof String))
			setWatchlistMatchNewValue((String)obj);
		if ( ((obj = map.get("pepOldValue")) != null) && (obj instanceof String))
			setPepOldValue((String)obj);
		if ( ((obj = map.get("pepNewValue")) != null) && (obj instanceof String))
			setPepNewValue((String)obj);
		if ( ((obj = map.get("countryOfResidenceOldValue")) != null) && (obj instanceof String))
			setCountryOfResidenceOldValue((String)obj);
		if ( ((obj = map.get("countryOfResidenceNewValue")) != null) && (obj instanceof String))
			setCountryOfResidenceNewValue((String)obj);
		if ( ((obj = map.get("productRiskOldValue")) != null) && (obj instanceof String))
			setProductRiskOldValue((String)obj);
		if ( ((obj = map.get("productRiskNewValue")) != null) && (obj instanceof String))
			setProductRiskNewValue((String)obj);
		if ( ((obj = map.get("noOfStrFiledOldValue")) != null) && (obj instanceof String))
			setNoOfStrFiledOldValue((String)obj);
		if ( ((obj = map.get("noOfStrFiledNewValue")) != null) && (obj instanceof String))
			setNoOfStrFiledNewValue((String)obj);
		if ( ((obj = map.get("countryOfBirthOldValue")) != null) && (obj instanceof String))
			setCountryOfBirthOldValue((String)obj);
		if ( ((obj = map.get("countryOfBirthNewValue")) != null) && (obj instanceof String))
			setCountryOfBirthNewValue((String)obj);
		if ( ((obj = map.get("amlRiskLevelOldValue")) != null) && (obj instanceof String))
			setAmlRiskLevelOldValue((String)obj);
		if ( ((obj = map.get("amlRiskLevelNewValue")) != null) && (obj instanceof String))
			setAmlRiskLevelNewValue((String)obj);
		if ( ((obj = map.get("amlRiskScoreOldValue")) != null) && (obj instanceof String))
			setAmlRiskScoreOldValue((String)obj);
		if ( ((obj = map.get("amlRiskScoreNewValue")) != null) && (obj instanceof String))
			setAmlRiskScoreNewValue((String)obj);
		if ( ((obj = map.get("riskLevelFlg")) != null) && (obj instanceof String))
			setRiskLevelFlg((String)obj);
		// The date accepts either a Timestamp, which is stored as it is, or a String, which is
		// parsed by Timestamp.valueOf. A badly formed string throws IllegalArgumentException out
		// of this method, and the fields already loaded above stay set. Other types, such as a
		// plain java.util.Date or a Long, are ignored.
		if ( ((obj = map.get("nextCddReviewDate")) != null) ) {
			if (obj instanceof Timestamp)
				setNextCddReviewDate((Timestamp)obj);
			else if (obj instanceof String)
				setNextCddReviewDate((String)obj);
		}
	}

	/**
	 * Parses the form yyyy-[m]m-[d]d hh:mm:ss[.f...] with Timestamp.valueOf. Anything else throws
	 * IllegalArgumentException, which from(Hocon) catches and reports under nextCddReviewDate but
	 * from(Map) lets propagate. A null argument is ignored.
	 */
	public void setNextCddReviewDate(String nextCddReviewDate) {
		if(nextCddReviewDate!=null){
			this.nextCddReviewDate = Timestamp.valueOf(nextCddReviewDate);
		}
	}

	/**
	 * Builds a compact JSON object holding className and only the non-null fields, with eventId
	 * taken from the parent. String values go through JSONObject.quote, which adds the quotes and
	 * escapes quotes, backslashes and control characters. Each pair is appended with a trailing
	 * comma, and the comma left before the closing brace is removed at the end.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		// className is always written. A record with every field null therefore still gives
		// {"className":"StagNftCustriskchange"} once the trailing comma is removed.
		sb.append("\"className\":\"StagNftCustriskchange\",");
		if (getEventName() != null) 
			sb.append("\"eventName\":").append(JSONObject.quote(getEventName())).append(",");
		if (getEventId() != null) 
			sb.append("\"eventId\":").append(JSONObject.quote(getEventId())).append(",");
		if (getBatchException() != null) 
			sb.append("\"batchException\":").append(JSONObject.quote(getBatchException())).append(",");
		if (getStatus() != null) 
			sb.append("\"status\":").append(JSONObject.quote(getStatus())).append(",");
		if (getCif() != null) 
			sb.append("\"cif\":").append(JSONObject.quote(getCif())).append(",");
		if (getCustId() != null) 
			sb.append("\"custId\":").append(JSONObject.quote(getCustId())).append(",");
		if (getHostId() != null) 
			sb.append("\"hostId\":").append(JSONObject.quote(getHostId())).append(",");
		if (getOccupationOldValue() != null) 
			sb.append("\"occupationOldValue\":").append(JSONObject.quote(getOccupationOldValue())).append(",");
		if (getOccupationNewValue() != null) 
			sb.append("\"occupationNewValue\":").append(JSONObject.quote(getOccupationNewValue())).append(",");
		if (getNationalityOldValue() != null) 
			sb.append("\"nationalityOldValue\":").append(JSONObject.quote(getNationalityOldValue())).append(",");
		if (getNationalityNewValue() != null) 
			sb.append("\"nationalityNewValue\":").append(JSONObject.quote(getNationalityNewValue())).append(",");
		if (getNatureOfWorkOldValue() != null) 
			sb.append("\"natureOfWorkOldValue\":").append(JSONObject.quote(getNatureOfWorkOldValue())).append(",");
		if (getNatureOfWorkNewValue() != null) 
			sb.append("\"natureOfWorkNewValue\":").append(JSONObject.quote(getNatureOfWorkNewValue())).append(",");
		if (getGmiOldValue() != null) 
			sb.append("\"gmiOldValue\":").append(JSONObject.quote(getGmiOldValue())).append(",");
		if (getGmiNewValue() != null) 
			sb.append("\"gmiNewValue\":").append(JSONObject.quote(getGmiNewValue())).append(",");
		if (getWatchlistMatchOldValue() != null) 
			sb.append("\"watchlistMatchOldValue\":").append(JSONObject.quote(getWatchlistMatchOldValue())).append(",");
		if (getWatchlistMatchNewValue() != null) 
			sb.append("\"watchlistMatchNewValue\":").append(JSONObject.quote(getWatchlistMatchNewValue())).append(",");
		if (getPepOldValue() != null) 
			sb.append("\"pepOldValue\":").append(JSONObject.quote(getPepOldValue())).append(",");
		if (getPepNewValue() != null) 
			sb.append("\"pepNewValue\":").append(JSONObject.quote(getPepNewValue())).append(",");
		if (getCountryOfResidenceOldValue() != null) 
			sb.append("\"countryOfResidenceOldValue\":").append(JSONObject.quote(getCountryOfResidenceOldValue())).append(",");
		if (getCountryOfResidenceNewValue() != null) 
			sb.append("\"countryOfResidenceNewValue\":").append(JSONObject.quote(getCountryOfResidenceNewValue())).append(",");
		if (getProductRiskOldValue() != null) 
			sb.append("\"productRiskOldValue\":").append(JSONObject.quote(getProductRiskOldValue())).append(",");
		if (getProductRiskNewValue() != null) 
			sb.append("\"productRiskNewValue\":").append(JSONObject.quote(getProductRiskNewValue())).append(",");
		if (getNoOfStrFiledOldValue() != null) 
			sb.append("\"noOfStrFiledOldValue\":").append(JSONObject.quote(getNoOfStrFiledOldValue())).append(",");
		if (getNoOfStrFiledNewValue() != null) 
			sb.append("\"noOfStrFiledNewValue\":").append(JSONObject.quote(getNoOfStrFiledNewValue())).append(",");
		if (getCountryOfBirthOldValue() != null) 
			sb.append("\"countryOfBirthOldValue\":").append(JSONObject.quote(getCountryOfBirthOldValue())).append(",");
		if (getCountryOfBirthNewValue() != null) 
			sb.append("\"countryOfBirthNewValue\":").append(JSONObject.quote(getCountryOfBirthNewValue())).append(",");
		if (getAmlRiskLevelOldValue() != null) 
			sb.append("\"amlRiskLevelOldValue\":").append(JSONObject.quote(getAmlRiskLevelOldValue())).append(",");
		if (getAmlRiskLevelNewValue() != null) 
			sb.append("\"amlRiskLevelNewValue\":").append(JSONObject.quote(getAmlRiskLevelNewValue())).append(",");
		if (getAmlRiskScoreOldValue() != null) 
			sb.append("\"amlRiskScoreOldValue\":").append(JSONObject.quote(getAmlRiskScoreOldValue())).append(",");
		if (getAmlRiskScoreNewValue() != null) 
			sb.append("\"amlRiskScoreNewValue\":").append(JSONObject.quote(getAmlRiskScoreNewValue())).append(",");
		if (getRiskLevelFlg() != null) 
			sb.append("\"riskLevelFlg\":").append(JSONObject.quote(getRiskLevelFlg())).append(",");
		// The date is wrapped in plain quotes around Timestamp.toString instead of going through
		// JSONObject.quote. Its text holds only digits, dashes, colons, a space and a dot, so
		// nothing in it needs escaping.
		if (getNextCddReviewDate() != null) 
			sb.append("\"nextCddReviewDate\":").append("\"" + getNextCddReviewDate() + "\"").append(",");
		sb.append("}");
		// Every pair ends with a comma, so the builder always ends with ",}". This replacement
		// turns, for example, ..."cif":"X",} into ..."cif":"X"}. Pattern.quote makes the brace and
		// the bracket literal inside the regex.
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
	}

	/**
	 * Writes an XML record named stag_nft_custriskchange with one attribute element per field,
	 * under snake_case names. Unlike toString, it writes every field even when it is null.
	 * escapeXml10 returns null for null input, and StringBuilder.append prints a null String as
	 * the text null. An unset cif therefore comes out as <attribute name='cif'>null</attribute>.
	 */
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<record name='").append("stag_nft_custriskchange").append("'>\n");
		sb.append("\t<attributes>\n");
			sb.append("\t\t<attribute name='").append("event_name").append("'>").append(StringEscapeUtils.escapeXml10(getEventName())).append("</attribute>\n");
			// eventId comes from the parent and is written second, the same position it has in
			// toString and toJson.
			sb.append("\t\t<attribute name='").append("event_id").append("'>").append(StringEscapeUtils.escapeXml10(getEventId())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("batch_exception").append("'>").append(StringEscapeUtils.escapeXml10(getBatchException())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("status").append("'>").append(StringEscapeUtils.escapeXml10(getStatus())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("cif").append("'>").append(StringEscapeUtils.escapeXml10(getCif())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("cust_id").append("'>").append(StringEscapeUtils.escapeXml10(getCustId())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("host_id").append("'>").append(StringEscapeUtils.escapeXml10(getHostId())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("occupation_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getOccupationOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("occupation_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getOccupationNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("nationality_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getNationalityOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("nationality_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getNationalityNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("nature_of_work_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getNatureOfWorkOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("nature_of_work_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getNatureOfWorkNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("gmi_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getGmiOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("gmi_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getGmiNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("watchlist_match_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getWatchlistMatchOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("watchlist_match_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getWatchlistMatchNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("pep_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getPepOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("pep_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getPepNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("country_of_residence_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getCountryOfResidenceOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("country_of_residence_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getCountryOfResidenceNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("product_risk_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getProductRiskOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("product_risk_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getProductRiskNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("no_of_str_filed_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getNoOfStrFiledOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("no_of_str_filed_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getNoOfStrFiledNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("country_of_birth_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getCountryOfBirthOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("country_of_birth_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getCountryOfBirthNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("aml_risk_level_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getAmlRiskLevelOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("aml_risk_level_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getAmlRiskLevelNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("aml_risk_score_old_value").append("'>").append(StringEscapeUtils.escapeXml10(getAmlRiskScoreOldValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("aml_risk_score_new_value").append("'>").append(StringEscapeUtils.escapeXml10(getAmlRiskScoreNewValue())).append("</attribute>\n");
			sb.append("\t\t<attribute name='").append("risk_level_flg").append("'>").append(StringEscapeUtils.escapeXml10(getRiskLevelFlg())).append("</attribute>\n");
			// The date is appended as an Object, so its Timestamp.toString text is used, or the
			// text null when unset. It is not escaped because that text never holds XML special
			// characters.
			sb.append("\t\t<attribute name='").append("next_cdd_review_date").append("'>").append(getNextCddReviewDate()).append("</attribute>\n");
		sb.append("\t</attributes>\n");
		sb.append("</record>");
		return sb.toString().replaceAll(Pattern.quote(",<"), "<");
	}

	/**
	 * Parses the toString output, so the Hocon holds className plus only the non-null fields.
	 * Unset fields are absent from it rather than empty.
	 */
	public Hocon toHocon() throws Exception {
		return new Hocon(this.toString());
	}

	/**
	 * Trims the text and, when it starts with a brace, drops the first and last characters before
	 * parsing the rest as Hocon. For example, ' {"cif":"X"} ' becomes "cif":"X". Only the first
	 * character is checked, so the last character is removed whatever it is. An empty or all-blank
	 * string fails on charAt(0) with StringIndexOutOfBoundsException, and a null string fails with
	 * NullPointerException.
	 */
	public void from(String jsonStr) throws Exception {
		jsonStr = jsonStr.trim();
		if (jsonStr.charAt(0) == '{') {
			jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
		}
		from(new Hocon(jsonStr));
	}
	/**
	 * Reads each field by its camelCase key with the snake_case lookup passed as the default, so
	 * both toJson and toJsonSnakeCase key styles are covered. Java evaluates that default argument
	 * first, before the camelCase lookup runs. The className key written by toString is never
	 * read. Each field sits in its own try, so one bad value does not stop the rest from loading.
	 */
	public void from(Hocon h) {

		// The input may wrap the fields in an object named StagNftCustriskchange. When that key
		// yields a non-null Hocon, the lookups below run inside it; otherwise they run on h
		// itself.
		Hocon t = h.get("StagNftCustriskchange");
		if (t != null) h = t;

		// Collects the names of fields whose lookup or setter threw IllegalArgumentException. Each
		// name is appended with a leading space, so two failing fields give "Illegal Arguments:
		// eventId nextCddReviewDate", with two spaces after the colon.
		StringBuilder sb = new StringBuilder("Illegal Arguments: ");
		boolean error = false;
		try {
			String str;
			// setEventName never throws, so a failure caught here can only come from the Hocon
			// lookups. The same holds for every String field below.
			if ((str = h.getString("eventName", h.getString("event_name", null))) != null) 
				setEventName(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" eventName");
		}
		try {
			String str;
			// eventId belongs to the parent and is set through its setEventId. A failure here is
			// still reported by name, like any other field.
			if ((str = h.getString("eventId", h.getString("event_id", null))) != null) 
				setEventId(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" eventId");
		}
		try {
			String str;
			if ((str = h.getString("batchException", h.getString("batch_exception", null))) != null) 
				setBatchException(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" batchException");
		}
		try {
			String str;
			// status and cif have the same camelCase and snake_case name, so both lookups read the
			// same key.
			if ((str = h.getString("status", h.getString("status", null))) != null) 
				setStatus(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" status");
		}
		try {
			String str;
			if ((str = h.getString("cif", h.getString("cif", null))) != null) 
				setCif(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" cif");
		}
		try {
			String str;
			if ((str = h.getString("custId", h.getString("cust_id", null))) != null) 
				setCustId(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" custId");
		}
		try {
			String str;
			if ((str = h.getString("hostId", h.getString("host_id", null))) != null) 
				setHostId(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" hostId");
		}
		try {
			String str;
			if ((str = h.getString("occupationOldValue", h.getString("occupation_old_value", null))) != null) 
				setOccupationOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" occupationOldValue");
		}
		try {
			String str;
			if ((str = h.getString("occupationNewValue", h.getString("occupation_new_value", null))) != null) 
				setOccupationNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" occupationNewValue");
		}
		try {
			String str;
			if ((str = h.getString("nationalityOldValue", h.getString("nationality_old_value", null))) != null) 
				setNationalityOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" nationalityOldValue");
		}
		try {
			String str;
			if ((str = h.getString("nationalityNewValue", h.getString("nationality_new_value", null))) != null) 
				setNationalityNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" nationalityNewValue");
		}
		try {
			String str;
			if ((str = h.getString("natureOfWorkOldValue", h.getString("nature_of_work_old_value", null))) != null) 
				setNatureOfWorkOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" natureOfWorkOldValue");
		}
		try {
			String str;
			if ((str = h.getString("natureOfWorkNewValue", h.getString("nature_of_work_new_value", null))) != null) 
				setNatureOfWorkNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" natureOfWorkNewValue");
		}
		try {
			String str;
			if ((str = h.getString("gmiOldValue", h.getString("gmi_old_value", null))) != null) 
				setGmiOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" gmiOldValue");
		}
		try {
			String str;
			if ((str = h.getString("gmiNewValue", h.getString("gmi_new_value", null))) != null) 
				setGmiNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" gmiNewValue");
		}
		try {
			String str;
			if ((str = h.getString("watchlistMatchOldValue", h.getString("watchlist_match_old_value", null))) != null) 
				setWatchlistMatchOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" watchlistMatchOldValue");
		}
		try {
			String str;
			if ((str = h.getString("watchlistMatchNewValue", h.getString("watchlist_match_new_value", null))) != null) 
				setWatchlistMatchNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" watchlistMatchNewValue");
		}
		try {
			String str;
			if ((str = h.getString("pepOldValue", h.getString("pep_old_value", null))) != null) 
				setPepOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" pepOldValue");
		}
		try {
			String str;
			if ((str = h.getString("pepNewValue", h.getString("pep_new_value", null))) != null) 
				setPepNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" pepNewValue");
		}
		try {
			String str;
			if ((str = h.getString("countryOfResidenceOldValue", h.getString("country_of_residence_old_value", null))) != null) 
				setCountryOfResidenceOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" countryOfResidenceOldValue");
		}
		try {
			String str;
			if ((str = h.getString("countryOfResidenceNewValue", h.getString("country_of_residence_new_value", null))) != null) 
				setCountryOfResidenceNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" countryOfResidenceNewValue");
		}
		try {
			String str;
			if ((str = h.getString("productRiskOldValue", h.getString("product_risk_old_value", null))) != null) 
				setProductRiskOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" productRiskOldValue");
		}
		try {
			String str;
			if ((str = h.getString("productRiskNewValue", h.getString("product_risk_new_value", null))) != null) 
				setProductRiskNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" productRiskNewValue");
		}
		try {
			String str;
			if ((str = h.getString("noOfStrFiledOldValue", h.getString("no_of_str_filed_old_value", null))) != null) 
				setNoOfStrFiledOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" noOfStrFiledOldValue");
		}
		try {
			String str;
			if ((str = h.getString("noOfStrFiledNewValue", h.getString("no_of_str_filed_new_value", null))) != null) 
				setNoOfStrFiledNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" noOfStrFiledNewValue");
		}
		try {
			String str;
			if ((str = h.getString("countryOfBirthOldValue", h.getString("country_of_birth_old_value", null))) != null) 
				setCountryOfBirthOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" countryOfBirthOldValue");
		}
		try {
			String str;
			if ((str = h.getString("countryOfBirthNewValue", h.getString("country_of_birth_new_value", null))) != null) 
				setCountryOfBirthNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" countryOfBirthNewValue");
		}
		try {
			String str;
			if ((str = h.getString("amlRiskLevelOldValue", h.getString("aml_risk_level_old_value", null))) != null) 
				setAmlRiskLevelOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" amlRiskLevelOldValue");
		}
		try {
			String str;
			if ((str = h.getString("amlRiskLevelNewValue", h.getString("aml_risk_level_new_value", null))) != null) 
				setAmlRiskLevelNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" amlRiskLevelNewValue");
		}
		try {
			String str;
			if ((str = h.getString("amlRiskScoreOldValue", h.getString("aml_risk_score_old_value", null))) != null) 
				setAmlRiskScoreOldValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" amlRiskScoreOldValue");
		}
		try {
			String str;
			if ((str = h.getString("amlRiskScoreNewValue", h.getString("aml_risk_score_new_value", null))) != null) 
				setAmlRiskScoreNewValue(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" amlRiskScoreNewValue");
		}
		try {
			String str;
			if ((str = h.getString("riskLevelFlg", h.getString("risk_level_flg", null))) != null) 
				setRiskLevelFlg(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" riskLevelFlg");
		}
		try {
			String str;
			// The date arrives as a string and is parsed by setNextCddReviewDate(String). A value
			// not in the yyyy-[m]m-[d]d hh:mm:ss[.f...] form makes Timestamp.valueOf throw
			// IllegalArgumentException. That exception is caught here and reported under
			// nextCddReviewDate.
			if ((str = h.getString("nextCddReviewDate", h.getString("next_cdd_review_date", null))) != null) 
				setNextCddReviewDate(str);
		} catch (IllegalArgumentException ex) {
			error = true;
			sb.append(" nextCddReviewDate");
		}
		// Thrown only after every field has been tried. Valid fields from the same input are
		// already set on this object when the caller sees the error, and an object loaded earlier
		// keeps its old values for any field that failed or was missing.
		if (error) throw new IllegalArgumentException(sb.toString());
	}

	/**
	 * Writes every field with camelCase keys, matching the first lookup in from(Hocon). A null
	 * text field is written as "", so null and empty cannot be told apart in the output.
	 */
	public String toJson() {
		StringBuilder sb = new StringBuilder("{");
			sb.append("\"eventName\": ");
				sb.append((getEventName() == null) ? "\"\"," : JSONObject.quote(getEventName()) + ",");
			sb.append("\"eventId\": ");
				// eventId is read through the parent's getter and placed second, the same position
				// it has in toString.
				sb.append((getEventId() == null) ? "\"\"," : JSONObject.quote(getEventId()) + ",");
			sb.append("\"batchException\": ");
				sb.append((getBatchException() == null) ? "\"\"," : JSONObject.quote(getBatchException()) + ",");
			sb.append("\"status\": ");
				sb.append((getStatus() == null) ? "\"\"," : JSONObject.quote(getStatus()) + ",");
			sb.append("\"cif\": ");
				sb.append((getCif() == null) ? "\"\"," : JSONObject.quote(getCif()) + ",");
			sb.append("\"custId\": ");
				sb.append((getCustId() == null) ? "\"\"," : JSONObject.quote(getCustId()) + ",");
			sb.append("\"hostId\": ");
				sb.append((getHostId() == null) ? "\"\"," : JSONObject.quote(getHostId()) + ",");
			sb.append("\"occupationOldValue\": ");
				sb.append((getOccupationOldValue() == null) ? "\"\"," : JSONObject.quote(getOccupationOldValue()) + ",");
			sb.append("\"occupationNewValue\": ");
				sb.append((getOccupationNewValue() == null) ? "\"\"," : JSONObject.quote(getOccupationNewValue()) + ",");
			sb.append("\"nationalityOldValue\": ");
				sb.append((getNationalityOldValue() == null) ? "\"\"," : JSONObject.quote(getNationalityOldValue()) + ",");
			sb.append("\"nationalityNewValue\": ");
				sb.append((getNationalityNewValue() == null) ? "\"\"," : JSONObject.quote(getNationalityNewValue()) + ",");
			sb.append("\"natureOfWorkOldValue\": ");
				sb.append((getNatureOfWorkOldValue() == null) ? "\"\"," : JSONObject.quote(getNatureOfWorkOldValue()) + ",");
			sb.append("\"natureOfWorkNewValue\": ");
				sb.append((getNatureOfWorkNewValue() == null) ? "\"\"," : JSONObject.quote(getNatureOfWorkNewValue()) + ",");
			sb.append("\"gmiOldValue\": ");
				sb.append((getGmiOldValue() == null) ? "\"\"," : JSONObject.quote(getGmiOldValue()) + ",");
			sb.append("\"gmiNewValue\": ");
				sb.append((getGmiNewValue() == null) ? "\"\"," : JSONObject.quote(getGmiNewValue()) + ",");
			sb.append("\"watchlistMatchOldValue\": ");
				sb.append((getWatchlistMatchOldValue() == null) ? "\"\"," : JSONObject.quote(getWatchlistMatchOldValue()) + ",");
			sb.append("\"watchlistMatchNewValue\": ");
				sb.append((getWatchlistMatchNewValue() == null) ? "\"\"," : JSONObject.quote(getWatchlistMatchNewValue()) + ",");
			sb.append("\"pepOldValue\": ");
				sb.append((getPepOldValue() == null) ? "\"\"," : JSONObject.quote(getPepOldValue()) + ",");
			sb.append("\"pepNewValue\": ");
				sb.append((getPepNewValue() == null) ? "\"\"," : JSONObject.quote(getPepNewValue()) + ",");
			sb.append("\"countryOfResidenceOldValue\": ");
				sb.append((getCountryOfResidenceOldValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfResidenceOldValue()) + ",");
			sb.append("\"countryOfResidenceNewValue\": ");
				sb.append((getCountryOfResidenceNewValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfResidenceNewValue()) + ",");
			sb.append("\"productRiskOldValue\": ");
				sb.append((getProductRiskOldValue() == null) ? "\"\"," : JSONObject.quote(getProductRiskOldValue()) + ",");
			sb.append("\"productRiskNewValue\": ");
				sb.append((getProductRiskNewValue() == null) ? "\"\"," : JSONObject.quote(getProductRiskNewValue()) + ",");
			sb.append("\"noOfStrFiledOldValue\": ");
				sb.append((getNoOfStrFiledOldValue() == null) ? "\"\"," : JSONObject.quote(getNoOfStrFiledOldValue()) + ",");
			sb.append("\"noOfStrFiledNewValue\": ");
				sb.append((getNoOfStrFiledNewValue() == null) ? "\"\"," : JSONObject.quote(getNoOfStrFiledNewValue()) + ",");
			sb.append("\"countryOfBirthOldValue\": ");
				sb.append((getCountryOfBirthOldValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfBirthOldValue()) + ",");
			sb.append("\"countryOfBirthNewValue\": ");
				sb.append((getCountryOfBirthNewValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfBirthNewValue()) + ",");
			sb.append("\"amlRiskLevelOldValue\": ");
				sb.append((getAmlRiskLevelOldValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskLevelOldValue()) + ",");
			sb.append("\"amlRiskLevelNewValue\": ");
				sb.append((getAmlRiskLevelNewValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskLevelNewValue()) + ",");
			sb.append("\"amlRiskScoreOldValue\": ");
				sb.append((getAmlRiskScoreOldValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskScoreOldValue()) + ",");
			sb.append("\"amlRiskScoreNewValue\": ");
				sb.append((getAmlRiskScoreNewValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskScoreNewValue()) + ",");
			sb.append("\"riskLevelFlg\": ");
				sb.append((getRiskLevelFlg() == null) ? "\"\"," : JSONObject.quote(getRiskLevelFlg()) + ",");
			sb.append("\"nextCddReviewDate\": ");
				// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.f... form, which
				// Timestamp.valueOf reads back. An unset date is written as null, which
				// from(String) reads back as unset.
				sb.append((getNextCddReviewDate() == null) ? "null," : "\"" + getNextCddReviewDate() + "\",");
		sb.append("}");
		// Every value ends with a comma, so the last one leaves ",}" at the end. The replacement
		// removes that comma; for example, ..."nextCddReviewDate": null,} becomes
		// ..."nextCddReviewDate": null}.
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
	}

	/**
	 * Same output as toJson, but with snake_case keys. These match the fallback keys in
	 * from(Hocon) and the attribute names in toXml, and null is likewise written as "" or null.
	 */
	public String toJsonSnakeCase() {
		StringBuilder sb = new StringBuilder("{");
			sb.append("\"event_name\": ");
				sb.append((getEventName() == null) ? "\"\"," : JSONObject.quote(getEventName()) + ",");
			sb.append("\"event_id\": ");
				// eventId again comes from the parent's getter. Its snake_case name event_id is
				// also the fallback key that from(Hocon) reads.
				sb.append((getEventId() == null) ? "\"\"," : JSONObject.quote(getEventId()) + ",");
			sb.append("\"batch_exception\": ");
				sb.append((getBatchException() == null) ? "\"\"," : JSONObject.quote(getBatchException()) + ",");
			sb.append("\"status\": ");
				sb.append((getStatus() == null) ? "\"\"," : JSONObject.quote(getStatus()) + ",");
			sb.append("\"cif\": ");
				sb.append((getCif() == null) ? "\"\"," : JSONObject.quote(getCif()) + ",");
			sb.append("\"cust_id\": ");
				sb.append((getCustId() == null) ? "\"\"," : JSONObject.quote(getCustId()) + ",");
			sb.append("\"host_id\": ");
				sb.append((getHostId() == null) ? "\"\"," : JSONObject.quote(getHostId()) + ",");
			sb.append("\"occupation_old_value\": ");
				sb.append((getOccupationOldValue() == null) ? "\"\"," : JSONObject.quote(getOccupationOldValue()) + ",");
			sb.append("\"occupation_new_value\": ");
				sb.append((getOccupationNewValue() == null) ? "\"\"," : JSONObject.quote(getOccupationNewValue()) + ",");
			sb.append("\"nationality_old_value\": ");
				sb.append((getNationalityOldValue() == null) ? "\"\"," : JSONObject.quote(getNationalityOldValue()) + ",");
			sb.append("\"nationality_new_value\": ");
				sb.append((getNationalityNewValue() == null) ? "\"\"," : JSONObject.quote(getNationalityNewValue()) + ",");
			sb.append("\"nature_of_work_old_value\": ");
				sb.append((getNatureOfWorkOldValue() == null) ? "\"\"," : JSONObject.quote(getNatureOfWorkOldValue()) + ",");
			sb.append("\"nature_of_work_new_value\": ");
				sb.append((getNatureOfWorkNewValue() == null) ? "\"\"," : JSONObject.quote(getNatureOfWorkNewValue()) + ",");
			sb.append("\"gmi_old_value\": ");
				sb.append((getGmiOldValue() == null) ? "\"\"," : JSONObject.quote(getGmiOldValue()) + ",");
			sb.append("\"gmi_new_value\": ");
				sb.append((getGmiNewValue() == null) ? "\"\"," : JSONObject.quote(getGmiNewValue()) + ",");
			sb.append("\"watchlist_match_old_value\": ");
				sb.append((getWatchlistMatchOldValue() == null) ? "\"\"," : JSONObject.quote(getWatchlistMatchOldValue()) + ",");
			sb.append("\"watchlist_match_new_value\": ");
				sb.append((getWatchlistMatchNewValue() == null) ? "\"\"," : JSONObject.quote(getWatchlistMatchNewValue()) + ",");
			sb.append("\"pep_old_value\": ");
				sb.append((getPepOldValue() == null) ? "\"\"," : JSONObject.quote(getPepOldValue()) + ",");
			sb.append("\"pep_new_value\": ");
				sb.append((getPepNewValue() == null) ? "\"\"," : JSONObject.quote(getPepNewValue()) + ",");
			sb.append("\"country_of_residence_old_value\": ");
				sb.append((getCountryOfResidenceOldValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfResidenceOldValue()) + ",");
			sb.append("\"country_of_residence_new_value\": ");
				sb.append((getCountryOfResidenceNewValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfResidenceNewValue()) + ",");
			sb.append("\"product_risk_old_value\": ");
				sb.append((getProductRiskOldValue() == null) ? "\"\"," : JSONObject.quote(getProductRiskOldValue()) + ",");
			sb.append("\"product_risk_new_value\": ");
				sb.append((getProductRiskNewValue() == null) ? "\"\"," : JSONObject.quote(getProductRiskNewValue()) + ",");
			sb.append("\"no_of_str_filed_old_value\": ");
				sb.append((getNoOfStrFiledOldValue() == null) ? "\"\"," : JSONObject.quote(getNoOfStrFiledOldValue()) + ",");
			sb.append("\"no_of_str_filed_new_value\": ");
				sb.append((getNoOfStrFiledNewValue() == null) ? "\"\"," : JSONObject.quote(getNoOfStrFiledNewValue()) + ",");
			sb.append("\"country_of_birth_old_value\": ");
				sb.append((getCountryOfBirthOldValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfBirthOldValue()) + ",");
			sb.append("\"country_of_birth_new_value\": ");
				sb.append((getCountryOfBirthNewValue() == null) ? "\"\"," : JSONObject.quote(getCountryOfBirthNewValue()) + ",");
			sb.append("\"aml_risk_level_old_value\": ");
				sb.append((getAmlRiskLevelOldValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskLevelOldValue()) + ",");
			sb.append("\"aml_risk_level_new_value\": ");
				sb.append((getAmlRiskLevelNewValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskLevelNewValue()) + ",");
			sb.append("\"aml_risk_score_old_value\": ");
				sb.append((getAmlRiskScoreOldValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskScoreOldValue()) + ",");
			sb.append("\"aml_risk_score_new_value\": ");
				sb.append((getAmlRiskScoreNewValue() == null) ? "\"\"," : JSONObject.quote(getAmlRiskScoreNewValue()) + ",");
			sb.append("\"risk_level_flg\": ");
				sb.append((getRiskLevelFlg() == null) ? "\"\"," : JSONObject.quote(getRiskLevelFlg()) + ",");
			sb.append("\"next_cdd_review_date\": ");
				// The date follows the same rule as in toJson: a quoted Timestamp.toString value,
				// or the bare JSON null when unset.
				sb.append((getNextCddReviewDate() == null) ? "null," : "\"" + getNextCddReviewDate() + "\",");
		sb.append("}");
		// Removes the trailing comma left after next_cdd_review_date, the same way toJson does.
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
	}

	public void setDerivedAttributes() {
	}

}
