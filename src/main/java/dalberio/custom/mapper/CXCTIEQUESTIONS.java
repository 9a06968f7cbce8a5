package dalberio.custom.mapper;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import java.util.Map;

/**
* Record of the CXC_TIE_QUESTIONS table: one question (QUESTION_VALUE) of the TIE questionnaire
* under its OPTION_ID and QUESTION_ID
* @see CXCTIEQUESTIONSKey
* @see Hocon
*/
public class CXCTIEQUESTIONS extends CXCTIEQUESTIONSKey
{

	protected String qUESTIONVALUE;

	/** Constructor
	*/
	public CXCTIEQUESTIONS() { 
		clear();
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CXCTIEQUESTIONS(RDBMSSession session) { 
		super(session);
		clear();
	} /* end of constructor */

	/** Nullifies the content of all class members
	*/
	public void clear() { 
		super.clear();
		qUESTIONVALUE = null;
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

	/** Getter for Field - qUESTIONVALUE
	@return value of type <b>String</b>
	*/
	public String getQUESTIONVALUE() { 
		return qUESTIONVALUE;
	} /* end of getter */

	/** Setter for Field - qUESTIONVALUE; null is ignored
	@param <i>String</i>
	*/
	public void setQUESTIONVALUE(String v) { 
		if (v != null)
			qUESTIONVALUE = v;
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		Map<String, Object> map = super.getMap();
		map.put("qUESTIONVALUE", qUESTIONVALUE);
		return map;
	} /* end of getMap */

	/** Sets the member attributes from the Map provided
	@throws RdbmsException
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		super.from(map);
		Object obj;
		if ((obj = map.get("qUESTIONVALUE")) != null && obj instanceof String)
			setQUESTIONVALUE((String) obj);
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

	/** Initializes the data elements from the Hocon object, bare or under a CXCTIEQUESTIONS entry;
	the camelCase key wins over the column name
	*/
	public void from(Hocon h) {
		Hocon t = h.get("CXCTIEQUESTIONS");
		if ( t != null)
			h = t;
		String str;
		if ((str = h.getString("oPTIONID", h.getString("OPTION_ID", null))) != null) setOPTIONID(str);
		if ((str = h.getString("qUESTIONID", h.getString("QUESTION_ID", null))) != null) setQUESTIONID(str);
		if ((str = h.getString("qUESTIONVALUE", h.getString("QUESTION_VALUE", null))) != null) setQUESTIONVALUE(str);
	} /* end of method */

} /* end of class CXCTIEQUESTIONS */
