package dalberio.custom.mapper;

import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.util.Hocon;

import java.util.Map;

/**
* Record of the cimb_amlc_code_mapping table: the AMLC transaction code (amlc_tran_code) that a
* host transaction code (tran_code) is reported under
* @see CIMBAMLCCODEMAPPINGKey
* @see Hocon
*/
public class CIMBAMLCCODEMAPPING extends CIMBAMLCCODEMAPPINGKey
{

	protected String aMLCTRANCODE;

	/** Constructor
	*/
	public CIMBAMLCCODEMAPPING() { 
		clear();
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CIMBAMLCCODEMAPPING(RDBMSSession session) { 
		super(session);
		clear();
	} /* end of constructor */

	/** Nullifies the content of all class members
	*/
	public void clear() { 
		super.clear();
		aMLCTRANCODE = null;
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

	/** Getter for Field - aMLCTRANCODE
	@return value of type <b>String</b>
	*/
	public String getAMLCTRANCODE() { 
		return aMLCTRANCODE;
	} /* end of getter */

	/** Setter for Field - aMLCTRANCODE; null is ignored
	@param <i>String</i>
	*/
	public void setAMLCTRANCODE(String v) { 
		if (v != null)
			aMLCTRANCODE = v;
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		Map<String, Object> map = super.getMap();
		map.put("aMLCTRANCODE", aMLCTRANCODE);
		return map;
	} /* end of getMap */

	/** Sets the member attributes from the Map provided
	@throws RdbmsException
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		super.from(map);
		Object obj;
		if ((obj = map.get("aMLCTRANCODE")) != null && obj instanceof String)
			setAMLCTRANCODE((String) obj);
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

	/** Initializes the data elements from the Hocon object, bare or under a CIMBAMLCCODEMAPPING
	entry; the camelCase key wins over the column name
	*/
	public void from(Hocon h) {
		Hocon t = h.get("CIMBAMLCCODEMAPPING");
		if ( t != null)
			h = t;
		String str;
		if ((str = h.getString("tRANCODE", h.getString("tran_code", null))) != null) setTRANCODE(str);
		if ((str = h.getString("aMLCTRANCODE", h.getString("amlc_tran_code", null))) != null) setAMLCTRANCODE(str);
	} /* end of method */

} /* end of class CIMBAMLCCODEMAPPING */
