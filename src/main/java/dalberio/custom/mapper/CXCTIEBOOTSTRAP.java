package dalberio.custom.mapper;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import java.util.Map;

/**
* Record of the CXC_TIE_BOOTSTRAP table: one setting (VALUE) of the TIE module under its
* CATEGORY and CODE
* @see CXCTIEBOOTSTRAPKey
* @see Hocon
*/
public class CXCTIEBOOTSTRAP extends CXCTIEBOOTSTRAPKey
{

	protected String vALUE;

	/** Constructor
	*/
	public CXCTIEBOOTSTRAP() { 
		clear();
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CXCTIEBOOTSTRAP(RDBMSSession session) { 
		super(session);
		clear();
	} /* end of constructor */

	/** Nullifies the content of all class members
	*/
	public void clear() { 
		super.clear();
		vALUE = null;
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

	/** Getter for Field - vALUE
	@return value of type <b>String</b>
	*/
	public String getVALUE() { 
		return vALUE;
	} /* end of getter */

	/** Setter for Field - vALUE; null is ignored
	@param <i>String</i>
	*/
	public void setVALUE(String v) { 
		if (v != null)
			vALUE = v;
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		Map<String, Object> map = super.getMap();
		map.put("vALUE", vALUE);
		return map;
	} /* end of getMap */

	/** Sets the member attributes from the Map provided
	@throws RdbmsException
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		super.from(map);
		Object obj;
		if ((obj = map.get("vALUE")) != null && obj instanceof String)
			setVALUE((String) obj);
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

	/** Initializes the data elements from the Hocon object, bare or under a CXCTIEBOOTSTRAP entry;
	the camelCase key wins over the column name
	*/
	public void from(Hocon h) {
		Hocon t = h.get("CXCTIEBOOTSTRAP");
		if ( t != null)
			h = t;
		String str;
		if ((str = h.getString("cATEGORY", h.getString("CATEGORY", null))) != null) setCATEGORY(str);
		if ((str = h.getString("cODE", h.getString("CODE", null))) != null) setCODE(str);
		if ((str = h.getString("vALUE", h.getString("VALUE", null))) != null) setVALUE(str);
	} /* end of method */

} /* end of class CXCTIEBOOTSTRAP */
