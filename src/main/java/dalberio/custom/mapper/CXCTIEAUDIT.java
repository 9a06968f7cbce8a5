package dalberio.custom.mapper;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

import java.sql.Timestamp;
import java.util.Map;
import java.util.regex.Pattern;

/**
* Record of the CXC_TIE_AUDIT table
* @see CXCTIEAUDITKey
* @see Hocon
*/
public class CXCTIEAUDIT extends CXCTIEAUDITKey
{

	/**
	 * These fields feed getMap, toString and the serializers below. The audit id is read through
	 * the inherited getAUDITID.
	 */
	protected String cIF;
	protected String cASEID;
	protected Timestamp pERFORMEDAT;
	protected String pERFORMEDBY;
	protected String aCTION;
	protected String eXCEPTION;
	protected String rEMARKS;
	protected String sTATUS;

	/** Constructor
	*/
	public CXCTIEAUDIT() { 
		clear();
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CXCTIEAUDIT(RDBMSSession session) { 
		super(session);
		clear();
	} /* end of constructor */

	/** Nullifies the content of all class members
	*/
	public void clear() { 
		// Clears inherited fields first, then this class's own.
		super.clear();
		cIF = null;
		cASEID = null;
		pERFORMEDAT = null;
		pERFORMEDBY = null;
		aCTION = null;
		eXCEPTION = null;
		rEMARKS = null;
		sTATUS = null;
	} /* end of method */

	/** Inserts / updates one row into the database table
	@return 1 in case of successful update / insert
	@throws RdbmsException
	*/
	public int upsert()
		throws RdbmsException {
		// Tries insert first. A duplicate key surfaces as RecordAlreadyExists from
		// convertException and falls back to update, which itself fails unless exactly one row
		// changes.
		try { return insert(); }
		catch (RdbmsException.RecordAlreadyExists ex) { return update(); }
	} /* end of method */

	/** Inserts the record into the database using the given session
	@return 1 in case of success
	@param session - session to bind before inserting
	@throws RdbmsException
	*/
	public int insert(RDBMSSession session)
		throws RdbmsException {
		// Rebinds this object to the given session, and later calls without a session keep using
		// it.
		setMapper(session);
		return insert();
	} /* end of method */

	/** Inserts the record into the database 
	@return 1 in case of success
	@throws RdbmsException 
	*/
	public int insert()
		throws RdbmsException {
		assert (mapper != null);
		try { return mapper.insert(this); }
		catch (Exception ex) { 
			// The key is appended to the class name so a converted error identifies the row.
			session.convertException(getClass().getName() + ":" + getKey(), ex);
			return -1;
		}
	} /* end of method */

	/** Updates the record using the given session; fails unless exactly one row is updated
	@throws RdbmsException 
	@return value of type int
	*/
	public int update(RDBMSSession session)
		throws RdbmsException {
		setMapper(session);
		int updatenum = update();
		// update() already throws when the count is not 1, so this check only catches the -1
		// returned when convertException does not throw.
		if (updatenum != 1)
			throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + getClass().getName() +"]");
		return updatenum;
	} /* end of method */

	/** Updates the record; fails unless exactly one row is updated
	@throws RdbmsException if not exactly one row is updated
	@return value of type int
	*/
	public int update()
		throws RdbmsException {
		assert (mapper != null);
		// RdbmsException, including the StaleObjectException below, is rethrown unchanged, so only
		// other exceptions go through convertException.
		try { 
			int count = mapper.update(this); 
			// A count of zero or more than one is reported as a stale object.
			if (count != 1)
				throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + getClass().getName() +"]");
			return count;
		} catch (RdbmsException ex) { throw ex; }
		catch (Exception ex) { 
			session.convertException(getClass().getName(), ex);
			return -1;
		}
	} /* end of method */

	/** Getter for Field - cIF
	@return value of type <b>String</b>
	*/
	public String getCIF() { 
		return cIF;
	} /* end of getter */

	/** Getter for Field - cASEID
	@return value of type <b>String</b>
	*/
	public String getCASEID() { 
		return cASEID;
	} /* end of getter */

	/** Getter for Field - pERFORMEDAT
	@return value of type <b>Timestamp</b>
	*/
	public Timestamp getPERFORMEDAT() { 
		return pERFORMEDAT;
	} /* end of getter */

	/** Getter for Field - pERFORMEDBY
	@return value of type <b>String</b>
	*/
	public String getPERFORMEDBY() { 
		return pERFORMEDBY;
	} /* end of getter */

	/** Getter for Field - aCTION
	@return value of type <b>String</b>
	*/
	public String getACTION() { 
		return aCTION;
	} /* end of getter */

	/** Getter for Field - eXCEPTION
	@return value of type <b>String</b>
	*/
	public String getEXCEPTION() { 
		return eXCEPTION;
	} /* end of getter */

	/** Getter for Field - rEMARKS
	@return value of type <b>String</b>
	*/
	public String getREMARKS() { 
		return rEMARKS;
	} /* end of getter */

	/** Getter for Field - sTATUS
	@return value of type <b>String</b>
	*/
	public String getSTATUS() { 
		return sTATUS;
	} /* end of getter */

	/** Setter for Field - cIF
	@param <i>String</i>
	*/
	public void setCIF(String v) { 
		// Every setter here ignores null, so a field can only be reset to null through clear.
		if (v != null)
			cIF = v;
	} /* end of setter */

	/** Setter for Field - cASEID
	@param <i>String</i>
	*/
	public void setCASEID(String v) { 
		if (v != null)
			cASEID = v;
	} /* end of setter */

	/** Setter for Field - pERFORMEDAT
	@param <i>Timestamp</i>
	*/
	public void setPERFORMEDAT(Timestamp v) { 
		if (v != null)
			pERFORMEDAT = v;
	} /* end of setter */

	/** Setter for Field - pERFORMEDBY
	@param <i>String</i>
	*/
	public void setPERFORMEDBY(String v) { 
		if (v != null)
			pERFORMEDBY = v;
	} /* end of setter */

	/** Setter for Field - aCTION
	@param <i>String</i>
	*/
	public void setACTION(String v) { 
		if (v != null)
			aCTION = v;
	} /* end of setter */

	/** Setter for Field - eXCEPTION
	@param <i>String</i>
	*/
	public void setEXCEPTION(String v) { 
		if (v != null)
			eXCEPTION = v;
	} /* end of setter */

	/** Setter for Field - rEMARKS
	@param <i>String</i>
	*/
	public void setREMARKS(String v) { 
		if (v != null)
			rEMARKS = v;
	} /* end of setter */

	/** Setter for Field - sTATUS
	@param <i>String</i>
	*/
	public void setSTATUS(String v) { 
		if (v != null)
			sTATUS = v;
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		// Starts from the parent's map, so keys written here replace any same-named parent
		// entries.
		Map<String, Object> map = super.getMap();
		map.put("cIF", cIF);
		map.put("cASEID", cASEID);
		map.put("pERFORMEDAT", pERFORMEDAT);
		map.put("pERFORMEDBY", pERFORMEDBY);
		map.put("aCTION", aCTION);
		map.put("eXCEPTION", eXCEPTION);
		map.put("rEMARKS", rEMARKS);
		map.put("sTATUS", sTATUS);
		return map;
	} /* end of getMap */

	/** Sets the member attributes from the Map provided
	@param Map in the same structure as outputted by <i>getMap</i> method
	@throws RdbmsException
	@see java.util.Map
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		super.from(map);
		Object obj;
		if ((obj = map.get("cIF")) != null && obj instanceof String)
			setCIF((String) obj);
		if ((obj = map.get("cASEID")) != null && obj instanceof String)
			setCASEID((String) obj);
		// pERFORMEDAT accepts either a Timestamp or a String in Timestamp.valueOf format. As with
		// the other fields, values of any other type are ignored.
		if ((obj = map.get("pERFORMEDAT")) != null)
			if (obj instanceof Timestamp)
				setPERFORMEDAT((Timestamp) obj);
			else if (obj instanceof String)
				setPERFORMEDAT((String) obj);
		if ((obj = map.get("pERFORMEDBY")) != null && obj instanceof String)
			setPERFORMEDBY((String) obj);
		if ((obj = map.get("aCTION")) != null && obj instanceof String)
			setACTION((String) obj);
		if ((obj = map.get("eXCEPTION")) != null && obj instanceof String)
			setEXCEPTION((String) obj);
		if ((obj = map.get("rEMARKS")) != null && obj instanceof String)
			setREMARKS((String) obj);
		if ((obj = map.get("sTATUS")) != null && obj instanceof String)
			setSTATUS((String) obj);
	} /* end of map-based constructor */

	/** Takes a string in java.sql.Timestamp.valueOf format and assigns to pERFORMEDAT
	@param String
	*/
	public void setPERFORMEDAT(String pERFORMEDAT) { 
		// Timestamp.valueOf expects yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
		// IllegalArgumentException otherwise, including for an empty string.
		if (pERFORMEDAT != null)
			this.pERFORMEDAT = Timestamp.valueOf(pERFORMEDAT);
	} /* end of setter */

	/** Returns JSON representation of CXCTIEAUDIT
	@return in JSON format
	*/
	public String toString() {
		// Null fields are left out entirely. Each present field is followed by a comma, and the
		// trailing one is removed by the replace below.
		StringBuilder sb = new StringBuilder("{");
		sb.append("\"className\":\"CXCTIEAUDIT\",");
		if (getAUDITID() != null)
			sb.append("\"aUDITID\":").append(JSONObject.quote(getAUDITID())).append(",");
		if (getCIF() != null)
			sb.append("\"cIF\":").append(JSONObject.quote(getCIF())).append(",");
		if (getCASEID() != null)
			sb.append("\"cASEID\":").append(JSONObject.quote(getCASEID())).append(",");
		if (getPERFORMEDAT() != null)
			sb.append("\"pERFORMEDAT\":").append("\"" + getPERFORMEDAT() + "\"").append(",");
		if (getPERFORMEDBY() != null)
			sb.append("\"pERFORMEDBY\":").append(JSONObject.quote(getPERFORMEDBY())).append(",");
		if (getACTION() != null)
			sb.append("\"aCTION\":").append(JSONObject.quote(getACTION())).append(",");
		if (getEXCEPTION() != null)
			sb.append("\"eXCEPTION\":").append(JSONObject.quote(getEXCEPTION())).append(",");
		if (getREMARKS() != null)
			sb.append("\"rEMARKS\":").append(JSONObject.quote(getREMARKS())).append(",");
		if (getSTATUS() != null)
			sb.append("\"sTATUS\":").append(JSONObject.quote(getSTATUS())).append(",");
		sb.append("}");
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"),"]");
	} /* end of method */

	/** Returns XML representation of CXCTIEAUDIT
	@return in XML format
	*/
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		// Every attribute is written even when null, in which case the text null appears as its
		// value.
		sb.append("<record name='").append("CXC_TIE_AUDIT").append("'>\n");
		sb.append("\t<attributes>\n");
		sb.append("\t\t<attribute name='").append("AUDIT_ID").append("'>").append(StringEscapeUtils.escapeXml10(getAUDITID())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("CIF").append("'>").append(StringEscapeUtils.escapeXml10(getCIF())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("CASE_ID").append("'>").append(StringEscapeUtils.escapeXml10(getCASEID())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("PERFORMED_AT").append("'>").append(getPERFORMEDAT()).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("PERFORMED_BY").append("'>").append(StringEscapeUtils.escapeXml10(getPERFORMEDBY())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("ACTION").append("'>").append(StringEscapeUtils.escapeXml10(getACTION())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("EXCEPTION").append("'>").append(StringEscapeUtils.escapeXml10(getEXCEPTION())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("REMARKS").append("'>").append(StringEscapeUtils.escapeXml10(getREMARKS())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("STATUS").append("'>").append(StringEscapeUtils.escapeXml10(getSTATUS())).append("</attribute>\n");
		sb.append("\t</attributes>\n");
		sb.append("</record>");
		return sb.toString().replaceAll(Pattern.quote(",<"), "<");
	} /* end of method */

	/** Returns Hocon representation of CXCTIEAUDIT
	@return in Hocon format
	@see Hocon
	*/
	public Hocon toHocon()
		throws Exception {
		// Built from toString, so null fields are absent from the Hocon rather than empty.
		return new Hocon(toString());
	} /* end of method */

	/** Initializes the data elements from the JSON String
	@param in JSON format
	@throws Exception when parsing fails
	*/
	public void from(String jsonStr)
		throws Exception {
		// An empty or blank string makes charAt throw StringIndexOutOfBoundsException.
		jsonStr = jsonStr.trim();
		// A leading brace causes both the first and the last character to be dropped, on the
		// assumption that the text ends with the matching brace.
		if (jsonStr.charAt(0) == '{')
			jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
		from(new Hocon(jsonStr));
	} /* end of method */

	/** Initializes the data elements from the Hocon object
	@param in Hocon format
	@see Hocon
	*/
	public void from(Hocon h) {
		// Accepts either the bare fields or the same fields wrapped under a CXCTIEAUDIT entry.
		Hocon t = h.get("CXCTIEAUDIT");
		if ( t != null)
			h = t;
		String str;
		// Each field is tried on its own. Bad fields are collected and reported together in one
		// IllegalArgumentException, after all valid fields have been assigned.
		StringBuilder sb = new StringBuilder("Illegal Arguments: ");
		boolean error = false;
		// The camelCase key wins and the column name is the fallback, so toJsonSnakeCase output
		// can be read back.
		try { if ((str = h.getString("aUDITID", h.getString("AUDIT_ID", null))) != null) setAUDITID(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" aUDITID"); }
		try { if ((str = h.getString("cIF", h.getString("CIF", null))) != null) setCIF(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" cIF"); }
		try { if ((str = h.getString("cASEID", h.getString("CASE_ID", null))) != null) setCASEID(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" cASEID"); }
		// A malformed or empty timestamp fails here through Timestamp.valueOf and is listed as
		// pERFORMEDAT.
		try { if ((str = h.getString("pERFORMEDAT", h.getString("PERFORMED_AT", null))) != null) setPERFORMEDAT(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" pERFORMEDAT"); }
		try { if ((str = h.getString("pERFORMEDBY", h.getString("PERFORMED_BY", null))) != null) setPERFORMEDBY(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" pERFORMEDBY"); }
		try { if ((str = h.getString("aCTION", h.getString("ACTION", null))) != null) setACTION(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" aCTION"); }
		try { if ((str = h.getString("eXCEPTION", h.getString("EXCEPTION", null))) != null) setEXCEPTION(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" eXCEPTION"); }
		try { if ((str = h.getString("rEMARKS", h.getString("REMARKS", null))) != null) setREMARKS(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" rEMARKS"); }
		try { if ((str = h.getString("sTATUS", h.getString("STATUS", null))) != null) setSTATUS(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" sTATUS"); }
		if (error)
			throw new IllegalArgumentException(sb.toString());
	} /* end of method */

	/** Returns JSON representation of CXCTIEAUDIT
	@return in JSON format
	*/
	public String toJson() {
		StringBuilder sb = new StringBuilder("{");
		sb.append("\"aUDITID\": ");
		// Unlike toString, null text fields are written as empty strings; a null pERFORMEDAT is
		// written as null, which from reads back as unset.
		sb.append(getAUDITID() == null ? "\"\"," : JSONObject.quote(getAUDITID()) + ",");
		sb.append("\"cIF\": ");
		sb.append(getCIF() == null ? "\"\"," : JSONObject.quote(getCIF()) + ",");
		sb.append("\"cASEID\": ");
		sb.append(getCASEID() == null ? "\"\"," : JSONObject.quote(getCASEID()) + ",");
		sb.append("\"pERFORMEDAT\": ");
		sb.append(getPERFORMEDAT() == null ? "null," : "\"" + getPERFORMEDAT() + "\",");
		sb.append("\"pERFORMEDBY\": ");
		sb.append(getPERFORMEDBY() == null ? "\"\"," : JSONObject.quote(getPERFORMEDBY()) + ",");
		sb.append("\"aCTION\": ");
		sb.append(getACTION() == null ? "\"\"," : JSONObject.quote(getACTION()) + ",");
		sb.append("\"eXCEPTION\": ");
		sb.append(getEXCEPTION() == null ? "\"\"," : JSONObject.quote(getEXCEPTION()) + ",");
		sb.append("\"rEMARKS\": ");
		sb.append(getREMARKS() == null ? "\"\"," : JSONObject.quote(getREMARKS()) + ",");
		sb.append("\"sTATUS\": ");
		sb.append(getSTATUS() == null ? "\"\"," : JSONObject.quote(getSTATUS()) + ",");
		sb.append("}");
		// Every field ends with a comma, so the last one is stripped here.
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"),"]");
	} /* end of method */

	/** Returns snake-case JSON representation of CXCTIEAUDIT
	@return in snake-case JSON format
	*/
	public String toJsonSnakeCase() {
		StringBuilder sb = new StringBuilder("{");
		// Same output as toJson but keyed by column names, which from(Hocon) also accepts.
		sb.append("\"AUDIT_ID\": ");
		sb.append(getAUDITID() == null ? "\"\"," : JSONObject.quote(getAUDITID()) + ",");
		sb.append("\"CIF\": ");
		sb.append(getCIF() == null ? "\"\"," : JSONObject.quote(getCIF()) + ",");
		sb.append("\"CASE_ID\": ");
		sb.append(getCASEID() == null ? "\"\"," : JSONObject.quote(getCASEID()) + ",");
		sb.append("\"PERFORMED_AT\": ");
		sb.append(getPERFORMEDAT() == null ? "null," : "\"" + getPERFORMEDAT() + "\",");
		sb.append("\"PERFORMED_BY\": ");
		sb.append(getPERFORMEDBY() == null ? "\"\"," : JSONObject.quote(getPERFORMEDBY()) + ",");
		sb.append("\"ACTION\": ");
		sb.append(getACTION() == null ? "\"\"," : JSONObject.quote(getACTION()) + ",");
		sb.append("\"EXCEPTION\": ");
		sb.append(getEXCEPTION() == null ? "\"\"," : JSONObject.quote(getEXCEPTION()) + ",");
		sb.append("\"REMARKS\": ");
		sb.append(getREMARKS() == null ? "\"\"," : JSONObject.quote(getREMARKS()) + ",");
		sb.append("\"STATUS\": ");
		sb.append(getSTATUS() == null ? "\"\"," : JSONObject.quote(getSTATUS()) + ",");
		sb.append("}");
		return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"),"]");
	} /* end of method */

	/** No derived attributes to set
	*/
	public void setDerivedAttributes() {
	}

} /* end of class CXCTIEAUDIT */
