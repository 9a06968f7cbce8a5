/*
 * Holds one history row, whose record name in XML output is CXC_TIE_HISTORY. The CASE_ID key, the
 * session and the mapper come from CXCTIEHISTORYKey. The row is filled from a Map, a JSON/Hocon
 * string or a Hocon tree, and written as a Map, JSON, XML or Hocon. Database writes go through the
 * mapper that setMapper binds, so an object must be built with a session, or rebound through
 * insert(session) or update(session), before it writes. Every setter ignores null, so each
 * from(...) overwrites only the fields present in its input, and clear() is the way to reset the
 * row between uses.
 */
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
 * Adds the non-key columns to the CASE_ID key, so getKey, equals and hashCode depend only on
 * CASE_ID.
 */
public class CXCTIEHISTORY extends CXCTIEHISTORYKey {

    /**
     * Column values, all null after clear() except uPDATEDBY; within this class only clear() can
     * put a field back to null, because the setters skip null.
     */
    protected String cIF;
    protected Timestamp iNITIATEDON;
    protected Timestamp uPDATEDON;
    protected String uPDATEDBY;
    protected String aCTION;
    protected String aPPOINTMENTCODE;
    protected String iSEXPIRED;
    protected String iSBLACKLISTED;

    /**
     * Without a session the mapper stays null, so insert, update, select and delete cannot run
     * until setMapper is called.
     */
    public CXCTIEHISTORY() {
        super();
        clear();
    }

    /**
     * super(session) binds the session and mapper first; clear() here resets only the column
     * values and the key, never session or mapper, so the binding survives.
     */
    public CXCTIEHISTORY(RDBMSSession session) {
        super(session);
        clear();
    }

    public void clear() {
        super.clear();

        cIF = null;
        iNITIATEDON = null;
        uPDATEDON = null;
        // A row that never has setUPDATEDBY called is stored and serialized with "SYSTEM" as its
        // updater.
        uPDATEDBY = "SYSTEM";
        aCTION = null;
        aPPOINTMENTCODE = null;
        iSEXPIRED = null;
        iSBLACKLISTED = null;
    }

    /**
     * Tries the insert first and falls back to update only when the insert path raises
     * RecordAlreadyExists. The update then throws StaleObjectException unless exactly one row
     * changes.
     */
    public int upsert() throws RdbmsException {
        try {
            return insert();
        } catch (RdbmsException.RecordAlreadyExists ignore) {
            return update();
        }
    }

    /**
     * Rebinds this object to the given session, replacing any earlier session and mapper, before
     * inserting through it.
     */
    public int insert(RDBMSSession session) throws RdbmsException {
        setMapper(session);
        return insert();
    }

    /**
     * Any mapper failure goes to session.convertException, tagged with class name and key, for
     * example "dalberio.custom.mapper.CXCTIEHISTORY:C1" for CASE_ID C1. The -1 is returned only if
     * that conversion returns without throwing.
     */
    public int insert() throws RdbmsException {
        assert mapper != null;
        try {
            return mapper.insert(this);
        } catch (Exception ex) {
            session.convertException(getClass().getName() + ":" + getKey(), ex);
            return -1;
        }
    }

    /**
     * Rebinds to the given session, then runs the same row-count check as update().
     */
    public int update(RDBMSSession session) throws RdbmsException {
        setMapper(session);
        int updatenum = update();
        if (updatenum != 1) {
            throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + getClass().getName() + "]");
        }
        return updatenum;
    }

    /**
     * A count other than 1, such as 0 when no row has this CASE_ID, raises StaleObjectException.
     */
    public int update() throws RdbmsException {
        assert mapper != null;
        try {
            int count = mapper.update(this);
            if (count != 1) {
                throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + getClass().getName() + "]");
            }
            return count;
        } catch (RdbmsException ex) {
            throw ex;
        } catch (Exception ex) {
            session.convertException(getClass().getName(), ex);
            return -1;
        }
    }

    public String getCIF() {
        return cIF;
    }

    public Timestamp getINITIATEDON() {
        return iNITIATEDON;
    }

    public Timestamp getUPDATEDON() {
        return uPDATEDON;
    }

    public String getUPDATEDBY() {
        return uPDATEDBY;
    }

    public String getACTION() {
        return aCTION;
    }

    public String getAPPOINTMENTCODE() {
        return aPPOINTMENTCODE;
    }

    public String getISEXPIRED() {
        return iSEXPIRED;
    }

    public String getISBLACKLISTED() {
        return iSBLACKLISTED;
    }

    /**
     * Setters keep the current value when given null, so a caller cannot clear a field through
     * them.
     */
    public void setCIF(String value) {
        if (value != null)
            cIF = value;
    }

    public void setINITIATEDON(Timestamp value) {
        if (value != null)
            iNITIATEDON = value;
    }


    public void setUPDATEDON(Timestamp value) {
        if (value != null)
            uPDATEDON = value;
    }


    public void setUPDATEDBY(String value) {
        if (value != null)
            uPDATEDBY = value;
    }


    public void setACTION(String value) {
        if (value != null)
            aCTION = value;
    }


    public void setAPPOINTMENTCODE(String value) {
        if (value != null)
            aPPOINTMENTCODE = value;
    }


    public void setISEXPIRED(String value) {
        if (value != null)
            iSEXPIRED = value;
    }


    public void setISBLACKLISTED(String value) {
        if (value != null)
            iSBLACKLISTED = value;
    }


    /**
     * Starts from the key class's map, which holds cASEID, and adds the columns under the same
     * camel-case keys that from(Map) reads back.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();

        map.put("cIF", cIF);
        map.put("iNITIATEDON", iNITIATEDON);
        map.put("uPDATEDON", uPDATEDON);
        map.put("uPDATEDBY", uPDATEDBY);
        map.put("aCTION", aCTION);
        map.put("aPPOINTMENTCODE", aPPOINTMENTCODE);
        map.put("iSEXPIRED", iSEXPIRED);
        map.put("iSBLACKLISTED", iSBLACKLISTED);

        return map;
    }

    /**
     * Absent keys, null values and values of the wrong type are skipped silently and leave the
     * field unchanged. The timestamps also accept a String, parsed as described at
     * setINITIATEDON(String).
     */
    public void from(Map<String, Object> map) throws RdbmsException {
        super.from(map);

        Object value;
        if ((value = map.get("cIF")) != null && value instanceof String) {
            setCIF((String) value);
        }


        if ((value = map.get("iNITIATEDON")) != null) {
            if (value instanceof java.sql.Timestamp)
                setINITIATEDON((java.sql.Timestamp) value);
            else if (value instanceof String)
                setINITIATEDON((String) value);
        }

        if ((value = map.get("uPDATEDON")) != null) {
            if (value instanceof java.sql.Timestamp)
                setUPDATEDON((java.sql.Timestamp) value);
            else if (value instanceof String)
                setUPDATEDON((String) value);
        }

        if ((value = map.get("uPDATEDBY")) != null && value instanceof String) {
            setUPDATEDBY((String) value);
        }

        if ((value = map.get("aCTION")) != null && value instanceof String) {
            setACTION((String) value);
        }

        if ((value = map.get("aPPOINTMENTCODE")) != null && value instanceof String) {
            setAPPOINTMENTCODE((String) value);
        }

        if ((value = map.get("iSEXPIRED")) != null && value instanceof String) {
            setISEXPIRED((String) value);
        }

        if ((value = map.get("iSBLACKLISTED")) != null && value instanceof String) {
            setISBLACKLISTED((String) value);
        }

    }

    /**
     * Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
     * IllegalArgumentException otherwise. from(Hocon) relies on that exception to report a bad
     * field.
     */
    public void setINITIATEDON(String iNITIATEDON) {
        if (iNITIATEDON != null) {
            this.iNITIATEDON = Timestamp.valueOf(iNITIATEDON);
        }
    }

    public void setUPDATEDON(String uPDATEDON) {
        if (uPDATEDON != null) {
            this.uPDATEDON = Timestamp.valueOf(uPDATEDON);
        }
    }

    /**
     * Fields that are null are left out rather than written as null. Values are written as JSON
     * strings.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"className\":\"CXCTIEHISTORY\",");
        if (getCIF() != null)
            sb.append("\"cIF\":").append(JSONObject.quote(getCIF())).append(",");
        if (getCASEID() != null)
            sb.append("\"cASEID\":").append(JSONObject.quote(getCASEID())).append(",");
        // Timestamps are quoted as Timestamp.toString gives them, which is the same form that
        // setINITIATEDON(String) parses, so from(String) can read this output back.
        if (getINITIATEDON() != null)
            sb.append("\"iNITIATEDON\":").append("\"" + getINITIATEDON() + "\"").append(",");
        if (getUPDATEDON() != null)
            sb.append("\"uPDATEDON\":").append("\"" + getUPDATEDON() + "\"").append(",");
        if (getUPDATEDBY() != null)
            sb.append("\"uPDATEDBY\":").append(JSONObject.quote(getUPDATEDBY())).append(",");
        if (getACTION() != null)
            sb.append("\"aCTION\":").append(JSONObject.quote(getACTION())).append(",");
        if (getAPPOINTMENTCODE() != null)
            sb.append("\"aPPOINTMENTCODE\":").append(JSONObject.quote(getAPPOINTMENTCODE())).append(",");
        if (getISEXPIRED() != null)
            sb.append("\"iSEXPIRED\":").append(JSONObject.quote(getISEXPIRED())).append(",");
        if (getISBLACKLISTED() != null)
            sb.append("\"iSBLACKLISTED\":").append(JSONObject.quote(getISBLACKLISTED())).append(",");
        sb.append("}");
        // Removes the trailing comma left by the last field written, so "...\"N\",}" becomes
        // "...\"N\"}". With no fields set, only className is written.
        return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
    }

    /**
     * Writes every field under its column name, including null ones. escapeXml10 returns null for
     * null, and StringBuilder then writes the text "null". The timestamps are appended without
     * escaping.
     */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<record name='").append("CXC_TIE_HISTORY").append("'>\n");
        sb.append("\t<attributes>\n");
        sb.append("\t\t<attribute name='").append("CIF").append("'>").append(StringEscapeUtils.escapeXml10(getCIF())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("CASE_ID").append("'>").append(StringEscapeUtils.escapeXml10(getCASEID())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("INITIATED_ON").append("'>").append(getINITIATEDON()).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("UPDATED_ON").append("'>").append(getUPDATEDON()).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("UPDATED_BY").append("'>").append(StringEscapeUtils.escapeXml10(getUPDATEDBY())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("ACTION").append("'>").append(StringEscapeUtils.escapeXml10(getACTION())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("APPOINTMENT_CODE").append("'>").append(StringEscapeUtils.escapeXml10(getAPPOINTMENTCODE())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("IS_EXPIRED").append("'>").append(StringEscapeUtils.escapeXml10(getISEXPIRED())).append("</attribute>\n");
        sb.append("\t\t<attribute name='").append("IS_BLACKLISTED").append("'>").append(StringEscapeUtils.escapeXml10(getISBLACKLISTED())).append("</attribute>\n");
        sb.append("\t</attributes>\n");
        sb.append("</record>");
        return sb.toString().replaceAll(Pattern.quote(",<"), "<");
    }

    /**
     * Builds the Hocon from toString, so the className entry is included and null fields are
     * absent.
     */
    public Hocon toHocon() throws Exception {
        return new Hocon(toString());
    }

    /**
     * A leading '{' drops the first and last characters, which assumes the last one is the
     * matching '}'. An empty or all-blank string makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    public void from(String jsonStr) throws Exception {
        jsonStr = jsonStr.trim();
        if (jsonStr.charAt(0) == '{') {
            jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
        }
        from(new Hocon(jsonStr));
    }

    /**
     * Reads from the nested "CXCTIEHISTORY" object when one is present, otherwise from h itself.
     * Each field is handled in its own try, so one bad value does not stop the rest. Fields set
     * before the final throw stay set.
     */
    public void from(Hocon h) {
        Hocon t = h.get("CXCTIEHISTORY");
        if (t != null) {
            h = t;
        }
        StringBuilder sb = new StringBuilder("Illegal Arguments: ");
        boolean error = false;
        try {
            String value;
            // The camel-case key wins. The column-style key is only the default, though that
            // lookup is still evaluated every time.
            if ((value = h.getString("cIF", h.getString("CIF", null))) != null) {
                setCIF(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" cIF");
        }
        try {
            String value;
            if ((value = h.getString("cASEID", h.getString("CASE_ID", null))) != null) {
                setCASEID(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" cASEID");
        }
        try {
            String value;
            if ((value = h.getString("iNITIATEDON", h.getString("INITIATED_ON", null))) != null) {
                setINITIATEDON(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" iNITIATEDON");
        }
        try {
            String value;
            if ((value = h.getString("uPDATEDON", h.getString("UPDATED_ON", null))) != null) {
                setUPDATEDON(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" uPDATEDON");
        }
        try {
            String value;
            if ((value = h.getString("uPDATEDBY", h.getString("UPDATED_BY", null))) != null) {
                setUPDATEDBY(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" uPDATEDBY");
        }
        try {
            String value;
            if ((value = h.getString("aCTION", h.getString("ACTION", null))) != null) {
                setACTION(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" aCTION");
        }
        try {
            String value;
            if ((value = h.getString("aPPOINTMENTCODE", h.getString("APPOINTMENT_CODE", null))) != null) {
                setAPPOINTMENTCODE(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" aPPOINTMENTCODE");
        }
        try {
            String value;
            if ((value = h.getString("iSEXPIRED", h.getString("IS_EXPIRED", null))) != null) {
                setISEXPIRED(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" iSEXPIRED");
        }
        try {
            String value;
            if ((value = h.getString("iSBLACKLISTED", h.getString("IS_BLACKLISTED", null))) != null) {
                setISBLACKLISTED(value);
            }
        } catch (IllegalArgumentException ex) {
            error = true;
            sb.append(" iSBLACKLISTED");
        }
        // Throws once, after all fields are tried, listing every field that failed.
        if (error) {
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Unlike toString, every field is always present; null is written as an empty string, or as
     * null for the timestamps. Keys use the camel-case names that from(Hocon) reads first.
     */
    public String toJson() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"cIF\": ");
        sb.append(getCIF() == null ? "\"\"," : JSONObject.quote(getCIF()) + ",");
        sb.append("\"cASEID\": ");
        sb.append(getCASEID() == null ? "\"\"," : JSONObject.quote(getCASEID()) + ",");
        sb.append("\"iNITIATEDON\": ");
        // Null timestamps become JSON null, but null strings become "". Any reader that keeps the
        // "" gets a non-null empty string, which the setters accept and store.
        sb.append(getINITIATEDON() == null ? "null," : "\"" + getINITIATEDON() + "\",");
        sb.append("\"uPDATEDON\": ");
        sb.append(getUPDATEDON() == null ? "null," : "\"" + getUPDATEDON() + "\",");
        sb.append("\"uPDATEDBY\": ");
        sb.append(getUPDATEDBY() == null ? "\"\"," : JSONObject.quote(getUPDATEDBY()) + ",");
        sb.append("\"aCTION\": ");
        sb.append(getACTION() == null ? "\"\"," : JSONObject.quote(getACTION()) + ",");
        sb.append("\"aPPOINTMENTCODE\": ");
        sb.append(getAPPOINTMENTCODE() == null ? "\"\"," : JSONObject.quote(getAPPOINTMENTCODE()) + ",");
        sb.append("\"iSEXPIRED\": ");
        sb.append(getISEXPIRED() == null ? "\"\"," : JSONObject.quote(getISEXPIRED()) + ",");
        sb.append("\"iSBLACKLISTED\": ");
        sb.append(getISBLACKLISTED() == null ? "\"\"," : JSONObject.quote(getISBLACKLISTED()) + ",");
        sb.append("}");
        return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
    }

    /**
     * Same content as toJson, but the keys are column names, which from(Hocon) accepts as its
     * fallback keys.
     */
    public String toJsonSnakeCase() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"CIF\": ");
        sb.append(getCIF() == null ? "\"\"," : JSONObject.quote(getCIF()) + ",");
        sb.append("\"CASE_ID\": ");
        sb.append(getCASEID() == null ? "\"\"," : JSONObject.quote(getCASEID()) + ",");
        sb.append("\"INITIATED_ON\": ");
        sb.append(getINITIATEDON() == null ? "null," : "\"" + getINITIATEDON() + "\",");
        sb.append("\"UPDATED_ON\": ");
        sb.append(getUPDATEDON() == null ? "null," : "\"" + getUPDATEDON() + "\",");
        sb.append("\"UPDATED_BY\": ");
        sb.append(getUPDATEDBY() == null ? "\"\"," : JSONObject.quote(getUPDATEDBY()) + ",");
        sb.append("\"ACTION\": ");
        sb.append(getACTION() == null ? "\"\"," : JSONObject.quote(getACTION()) + ",");
        sb.append("\"APPOINTMENT_CODE\": ");
        sb.append(getAPPOINTMENTCODE() == null ? "\"\"," : JSONObject.quote(getAPPOINTMENTCODE()) + ",");
        sb.append("\"IS_EXPIRED\": ");
        sb.append(getISEXPIRED() == null ? "\"\"," : JSONObject.quote(getISEXPIRED()) + ",");
        sb.append("\"IS_BLACKLISTED\": ");
        sb.append(getISBLACKLISTED() == null ? "\"\"," : JSONObject.quote(getISBLACKLISTED()) + ",");
        sb.append("}");
        return sb.toString().replaceAll(Pattern.quote(",}"), "}").replaceAll(Pattern.quote(",]"), "]");
    }

    public void setDerivedAttributes() {
    }
}
