/*
 * Holds a full CXCGENSTRCOUNT record: a case id, a count and an update time added to the CIF key
 * inherited from CXCGENSTRCOUNTKey, with insert, update and upsert added to the key's select and
 * delete. Writes go through the bound mapper, so a session must be set first, either through the
 * session constructor or through the insert(session) and update(session) overloads. The record
 * converts to JSON-like text, snake-case JSON and XML, and parses back from a string or Hocon
 * object under either naming. Setters ignore null, so clear is the way to reset fields.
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

public class CXCGENSTRCOUNT extends CXCGENSTRCOUNTKey
{
	protected String cASEID;
	protected Long sTRCOUNT;
	protected Timestamp uPDATEDON;

	public CXCGENSTRCOUNT()
	{
		super();
		// clear runs after the super constructor, so inherited key fields and the fields here all
		// start null.
		clear();
	}

	public CXCGENSTRCOUNT(RDBMSSession session)
	{
		super(session);
		clear();
	}

	public void clear()
	{
		super.clear();
		
		cASEID = null;
		sTRCOUNT = null;
		uPDATEDON = null;
	}

	public int upsert()
		throws RdbmsException
	{
		try
		{
			// Only RecordAlreadyExists falls through to update; any other insert failure
			// propagates.
			return insert();
		}
		catch (RdbmsException.RecordAlreadyExists ignore)
		{
		}
		return update();
	}

	public int insert(RDBMSSession session)
		throws RdbmsException
	{
		setMapper(session);
		return insert();
	}

	public int insert()
		throws RdbmsException
	{
		assert mapper != null;
		try
		{
			return mapper.insert(this);
		}
		catch (Exception ex)
		{
			// The key is added to the context so a failed or duplicate row can be identified.
			session.convertException(this.getClass().getName() + ":" + this.getKey(), ex);
			return -1;
		}
	}

	public int update(RDBMSSession session)
		throws RdbmsException
	{
		setMapper(session);
		int updatenum = update();
		if (updatenum != 1)
		{
			throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + this.getClass().getName()  + "]");
		}
		return updatenum;
	}

	public int update()
		throws RdbmsException
	{
		assert mapper != null;
		try
		{
			int count = mapper.update(this);
			// Any count other than exactly one, including zero when no row matches, is reported as
			// StaleObjectException.
			if (count != 1)
			{
				throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + this.getClass().getName()  + "]");
			}
			return count;
		}
		catch (RdbmsException ex)
		{
			// RdbmsException, including the stale error above, is rethrown as is rather than
			// passed to convertException.
			throw ex;
		}
		catch (Exception ex)
		{
			session.convertException(this.getClass().getName(), ex);
			return -1;
		}
	}

	public String getCASEID()
	{
		return cASEID;
	}

	public Long getSTRCOUNT()
	{
		return sTRCOUNT;
	}

	public Timestamp getUPDATEDON()
	{
		return uPDATEDON;
	}

	public void setCASEID(String v)
	{
		if (v != null)
			cASEID = v;
	}

	public void setSTRCOUNT(Long v)
	{
		if (v != null)
			sTRCOUNT = v;
	}

	public void setUPDATEDON(Timestamp v)
	{
		if (v != null)
			uPDATEDON = v;
	}

	public Map<String, Object> getMap()
	{
		Map<String, Object> map = super.getMap();
		map.put("cASEID", cASEID);
		map.put("sTRCOUNT", sTRCOUNT);
		map.put("uPDATEDON", uPDATEDON);
		return map;
	}

	public void from(Map<String, Object> map)
		throws RdbmsException
	{
		super.from(map);
		Object v;
		
		if ((v = map.get("cASEID")) != null && v instanceof String)
		{
			setCASEID((String)v);
		}
		
		// The count may arrive as a Long or a decimal string; other types, such as Integer, leave
		// it unchanged.
		if ((v = map.get("sTRCOUNT")) != null)
		{
			if (v instanceof Long)
				setSTRCOUNT((Long)v);
			else if (v instanceof String)
				setSTRCOUNT((String)v);
		}
		
		if ((v = map.get("uPDATEDON")) != null)
		{
			if (v instanceof Timestamp)
				setUPDATEDON((Timestamp)v);
			else if (v instanceof String)
				setUPDATEDON((String)v);
		}
		
	}

	public void setSTRCOUNT(String sTRCOUNT)
		throws NumberFormatException
	{
		if (sTRCOUNT != null)
			this.sTRCOUNT = Long.parseLong(sTRCOUNT);
	}
	public void setUPDATEDON(String uPDATEDON)
	{
		if (uPDATEDON != null)
			this.uPDATEDON = Timestamp.valueOf(uPDATEDON);
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		sb.append("\"className\":\"CXCGENSTRCOUNT\",");
		// Null fields are omitted, and count and time are written as quoted strings; the final
		// replace drops the trailing comma, so a record with only CIF "A" gives
		// {"className":"CXCGENSTRCOUNT","cIF":"A"}.
		if (getCIF() != null)
			sb.append("\"" + "cIF" + "\":").append(JSONObject.quote(getCIF())).append(",");
		if (getCASEID() != null)
			sb.append("\"" + "cASEID" + "\":").append(JSONObject.quote(getCASEID())).append(",");
		if (getSTRCOUNT() != null)
			sb.append("\"" + "sTRCOUNT" + "\":").append("\"" + getSTRCOUNT() + "\"").append(",");
		if (getUPDATEDON() != null)
			sb.append("\"" + "uPDATEDON" + "\":").append("\"" + getUPDATEDON() + "\"").append(",");
		sb.append("}");
		return sb.toString().replaceAll(Pattern.quote(",}") , "}").replaceAll(Pattern.quote(",]") , "]");
	}

	public String toXml()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<record name='").append("CXC_GEN_STRCOUNT").append("'>\n");
		sb.append("\t<attributes>\n");
		// escapeXml10 returns null for null input, so an unset field appears as the text null, as
		// do an unset count and time.
		sb.append("\t\t<attribute name='").append("CIF").append("'>").append(StringEscapeUtils.escapeXml10(getCIF())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("CASE_ID").append("'>").append(StringEscapeUtils.escapeXml10(getCASEID())).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("STR_COUNT").append("'>").append(getSTRCOUNT()).append("</attribute>\n");
		sb.append("\t\t<attribute name='").append("UPDATED_ON").append("'>").append(getUPDATEDON()).append("</attribute>\n");
		sb.append("\t</attributes>\n");
		sb.append("</record>");
		return sb.toString().replaceAll(Pattern.quote(",<") , "<");
	}

	public Hocon toHocon()
		throws Exception
	{
		// Parses the toString form, so the className entry is present and null fields are absent.
		return new Hocon(this.toString());
	}

	public void from(String jsonStr)
		throws Exception
	{
		jsonStr = jsonStr.trim();
		// Strips one outer brace pair by position, taking the last character as the closing brace;
		// an empty or blank string makes charAt throw StringIndexOutOfBoundsException.
		if (jsonStr.charAt(0) == '{')
			jsonStr = jsonStr.substring(1, jsonStr.length() - 1);

		from(new Hocon(jsonStr));
	}

	public void from(Hocon h)
	{
		// Accepts either a flat object or one nested under the class name.
		Hocon t = h.get("CXCGENSTRCOUNT");
		if (t != null)
			h = t;
		StringBuilder sb = new StringBuilder("Illegal Arguments: ");
		boolean error = false;
		String str;
		
		try
		{
			// The column-style lookup is only the default for the camelCase one, so a camelCase
			// key wins when both are present.
			if ((str = h.getString("cIF", h.getString("CIF", null))) != null)
			{
				setCIF(str);
			}
		}
		catch (IllegalArgumentException ex)
		{
			error = true;
			sb.append(" " + "cIF");
		}
		
		try
		{
			if ((str = h.getString("cASEID", h.getString("CASE_ID", null))) != null)
			{
				setCASEID(str);
			}
		}
		catch (IllegalArgumentException ex)
		{
			error = true;
			sb.append(" " + "cASEID");
		}
		
		try
		{
			if ((str = h.getString("sTRCOUNT", h.getString("STR_COUNT", null))) != null)
			{
				setSTRCOUNT(str);
			}
		}
		catch (IllegalArgumentException ex)
		{
			// NumberFormatException is an IllegalArgumentException, so a bad count is recorded
			// here just like a bad time.
			error = true;
			sb.append(" " + "sTRCOUNT");
		}
		
		try
		{
			if ((str = h.getString("uPDATEDON", h.getString("UPDATED_ON", null))) != null)
			{
				setUPDATEDON(str);
			}
		}
		catch (IllegalArgumentException ex)
		{
			error = true;
			sb.append(" " + "uPDATEDON");
		}
		
		
		// Every field is attempted before failing: a bad count and a bad time give "Illegal
		// Arguments:  sTRCOUNT uPDATEDON", with two spaces after the colon.
		if (error)
			throw new IllegalArgumentException(sb.toString());
	}

	public String toJson()
	{
		// Unlike toString, null fields are written instead of being omitted: text as an empty
		// string, the count and time as null.
		StringBuilder sb = new StringBuilder("{"); // class name is not setup this case.
		sb.append("\"" + "cIF" + "\": ");
		sb.append(getCIF() == null ? "\"\"," :  JSONObject.quote(getCIF()) + "," );
		sb.append("\"" + "cASEID" + "\": ");
		sb.append(getCASEID() == null ? "\"\"," :  JSONObject.quote(getCASEID()) + "," );
		sb.append("\"" + "sTRCOUNT" + "\": ");
		sb.append(getSTRCOUNT() == null ? "null," :  "\"" + getSTRCOUNT() + "\"," );
		sb.append("\"" + "uPDATEDON" + "\": ");
		sb.append(getUPDATEDON() == null ? "null," :  "\"" + getUPDATEDON() + "\"," );
		sb.append("}");
		return sb.toString().replaceAll(Pattern.quote(",}") , "}").replaceAll(Pattern.quote(",]") , "]");
	}

	public String toJsonSnakeCase()
	{
		StringBuilder sb = new StringBuilder("{"); // class name is not setup this case.
		// Writes the column names that from(Hocon) looks up as fallbacks, with the same null
		// handling as toJson.
		sb.append("\"" + "CIF" + "\": ");
		sb.append(getCIF() == null ? "\"\"," :  JSONObject.quote(getCIF()) + "," );
		sb.append("\"" + "CASE_ID" + "\": ");
		sb.append(getCASEID() == null ? "\"\"," :  JSONObject.quote(getCASEID()) + "," );
		sb.append("\"" + "STR_COUNT" + "\": ");
		sb.append(getSTRCOUNT() == null ? "null," :  "\"" + getSTRCOUNT() + "\"," );
		sb.append("\"" + "UPDATED_ON" + "\": ");
		sb.append(getUPDATEDON() == null ? "null," :  "\"" + getUPDATEDON() + "\"," );
		sb.append("}");
		return sb.toString().replaceAll(Pattern.quote(",}") , "}").replaceAll(Pattern.quote(",]") , "]");
	}

	public void setDerivedAttributes(){
		
	}

	
}
