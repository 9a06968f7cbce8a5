package dalberio.custom.mapper;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import java.util.Map;

/**
* Record of the custom_report_count table: the number of reports (REPORT_COUNT) given an id on a
* REPORT_DATE
* @see CUSTOMREPORTCOUNTKey
* @see Hocon
*/
public class CUSTOMREPORTCOUNT extends CUSTOMREPORTCOUNTKey
{

	protected Long rEPORTCOUNT;

	/** Constructor
	*/
	public CUSTOMREPORTCOUNT() { 
		clear();
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CUSTOMREPORTCOUNT(RDBMSSession session) { 
		super(session);
		clear();
	} /* end of constructor */

	/** Nullifies the content of all class members
	*/
	public void clear() { 
		super.clear();
		rEPORTCOUNT = null;
	} /* end of method */

	/** Inserts / updates one row into the database table
	@return 1 in case of successful update / insert
	@throws RdbmsException
	*/
	public int upsert()
		throws RdbmsException {
		try { return insert(); }
		catch (RdbmsException.RecordAlreadyExists ex) { return update(); }
	} /* end of method */

	/** Inserts the record into the database using the given session
	@return 1 in case of success
	@throws RdbmsException
	*/
	public int insert(RDBMSSession session)
		throws RdbmsException {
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
			session.convertException(getClass().getName() + ":" + getKey(), ex);
			return -1;
		}
	} /* end of method */

	/** Updates the record using the given session; fails unless exactly one row is updated
	@throws RdbmsException 
	*/
	public int update(RDBMSSession session)
		throws RdbmsException {
		setMapper(session);
		return update();
	} /* end of method */

	/** Updates the record; fails unless exactly one row is updated
	@throws RdbmsException if not exactly one row is updated
	*/
	public int update()
		throws RdbmsException {
		assert (mapper != null);
		try { 
			int count = mapper.update(this); 
			if (count != 1)
				throw new RdbmsException.StaleObjectException("RVN Mismatch Error [" + getClass().getName() +"]");
			return count;
		} catch (RdbmsException ex) { throw ex; }
		catch (Exception ex) { 
			session.convertException(getClass().getName(), ex);
			return -1;
		}
	} /* end of method */

	/** Getter for Field - rEPORTCOUNT
	@return value of type <b>Long</b>
	*/
	public Long getREPORTCOUNT() { 
		return rEPORTCOUNT;
	} /* end of getter */

	/** Setter for Field - rEPORTCOUNT; null is ignored
	@param <i>Long</i>
	*/
	public void setREPORTCOUNT(Long v) { 
		if (v != null)
			rEPORTCOUNT = v;
	} /* end of setter */

	/** Takes the count as text; a non-number throws NumberFormatException, an
	IllegalArgumentException that from(Hocon) reports by name
	@param <i>String</i>
	*/
	public void setREPORTCOUNT(String v) { 
		if (v != null)
			rEPORTCOUNT = Long.parseLong(v);
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		Map<String, Object> map = super.getMap();
		map.put("rEPORTCOUNT", rEPORTCOUNT);
		return map;
	} /* end of getMap */

	/** Sets the member attributes from the Map provided
	@throws RdbmsException
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		super.from(map);
		Object obj;
		if ((obj = map.get("rEPORTCOUNT")) != null)
			if (obj instanceof Long)
				setREPORTCOUNT((Long) obj);
			else if (obj instanceof String)
				setREPORTCOUNT((String) obj);
	} /* end of map-based constructor */

	/** Initializes the data elements from the JSON String (a leading brace drops the first and last character)
	@throws Exception when parsing fails
	*/
	public void from(String jsonStr)
		throws Exception {
		jsonStr = jsonStr.trim();
		if (jsonStr.charAt(0) == '{')
			jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
		from(new Hocon(jsonStr));
	} /* end of method */

	/** Initializes the data elements from the Hocon object, bare or under a CUSTOMREPORTCOUNT entry;
	the camelCase key wins over the column name. Every bad field is named in one
	IllegalArgumentException, after the good ones are set
	*/
	public void from(Hocon h) {
		Hocon t = h.get("CUSTOMREPORTCOUNT");
		if ( t != null)
			h = t;
		String str;
		StringBuilder sb = new StringBuilder("Illegal Arguments: ");
		boolean error = false;
		try { if ((str = h.getString("rEPORTDATE", h.getString("REPORT_DATE", null))) != null) setREPORTDATE(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" rEPORTDATE"); }
		try { if ((str = h.getString("rEPORTCOUNT", h.getString("REPORT_COUNT", null))) != null) setREPORTCOUNT(str); }
		catch (IllegalArgumentException ex) { error = true;
			sb.append(" rEPORTCOUNT"); }
		if (error)
			throw new IllegalArgumentException(sb.toString());
	} /* end of method */

} /* end of class CUSTOMREPORTCOUNT */
