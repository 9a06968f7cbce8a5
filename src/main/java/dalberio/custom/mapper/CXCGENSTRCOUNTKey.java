package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CXCGENSTRCOUNTMapper;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.rdbms.ObjectKeys;
import dalberio.platform.rdbms.RDBMS;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.rdbms.RdbmsObj;
import dalberio.platform.rdbms.SeedHelper;

import cxps.apex.exceptions.RuntimeFatalException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
Contains the methods for 'table-level' operations:
	<ul>
		<li>create, drop object</li>
		<li>fetch all records / records by key</li>
	</ul>
@see CXCGENSTRCOUNT
@see RdbmsObj
*/
public class CXCGENSTRCOUNTKey extends RdbmsObj
{

	protected RDBMSSession session = null;

	protected CXCGENSTRCOUNTMapper mapper = null;
	protected String cIF;

	public CXCGENSTRCOUNTKey() { 
		super(false); 
	} /* end of constructor */

	/** Constructor accepting a RDBMSSession object
	*/
	public CXCGENSTRCOUNTKey(RDBMSSession session) { 
		// Chains to the no-arg constructor, then binds both the session and its mapper. Without a
		// session, setMapper must be called before select or delete.
		this();
		setMapper(session);
	} /* end of constructor */

	/** Sets the field-values to null
	*/
	public void clear() { 
		super.clear();
		cIF = null;
	} /* end of method */

	/** Returns the primary key
	*/
	public String getKey() { 
		// StringBuffer appends a null cIF as the text "null", so getKey never returns null. Two
		// keys with unset cIF therefore compare and hash as equal.
		StringBuffer sb = new StringBuffer();
		sb.append(cIF);
		return sb.toString();
	} /* end of method */

	/**
		@param obj of type CXCGENSTRCOUNTKey
		@return as boolean
	*/
	public boolean equals(CXCGENSTRCOUNTKey obj) { 
		if (obj == null) return false;
		String objKey = obj.getKey();
		if (objKey == null) return false;
		return objKey.equals(getKey());
	} /* end of method */

	/** Delegates to equals(CXCGENSTRCOUNTKey), so collections compare keys as hashCode does
	*/
	public boolean equals(Object obj) {
		return obj instanceof CXCGENSTRCOUNTKey && equals((CXCGENSTRCOUNTKey) obj);
	} /* end of method */

	/** Assigns the session object
	*/
	public void setMapper(RDBMSSession session) {
		this.session = session;
		mapper = getMapper(session);
	} /* end of method */

	/** Gets the object mapper from the session
	*/
	protected static CXCGENSTRCOUNTMapper getMapper(RDBMSSession session) {
		// Any failure to look up the mapper becomes a fatal configuration error rather than an
		// RdbmsException.
		try {return session.getMapper(CXCGENSTRCOUNTMapper.class); }
		catch (Exception ex) { throw new RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [CXCGENSTRCOUNT]");}
	} /* end of method */

	/** Creates the table and loads its seed data if it doesn't already exist
	*/
	public static void createObjectIfNotExist(RDBMSSession session)
		throws RdbmsException {
		CXCGENSTRCOUNTMapper mapper = getMapper(session);
		try {
			// Seed data is loaded only when creation succeeds. If the table already exists, the
			// ObjectAlreadyExist raised by convertException is swallowed and no seed rows are
			// added. Only that exception is caught here.
			mapper.createObject();
			loadSeedData(session);
		}
		catch (Exception ex) {
			try {session.convertException("CXCGENSTRCOUNT", ex); }
		 	catch (RdbmsException.ObjectAlreadyExist ex1) { }
		}
	} /* end of method */

	/** Drops the table
	*/
	public static void dropObject(RDBMSSession session)
		throws RdbmsException {
		CXCGENSTRCOUNTMapper mapper = getMapper(session);
		// Only ObjectDoesNotExist is caught, so dropping a missing table does nothing.
		try { mapper.dropObject(); }
		catch (Exception ex) {
			try {session.convertException("CXCGENSTRCOUNT", ex); }
		 	catch (RdbmsException.ObjectDoesNotExist ex1) { }
		}
	} /* end of method */

	/** Returns all records as a List of objects of type CXCGENSTRCOUNT
	@see CXCGENSTRCOUNT
	*/
	public static List<CXCGENSTRCOUNT> getAllRecords(RDBMSSession session)
		throws RdbmsException {
		CXCGENSTRCOUNTMapper mapper = getMapper(session);
		try {return mapper.getAllRecords(); }
		catch (Exception ex) { session.convertException("CXCGENSTRCOUNT", ex); }
		// Reached only if convertException returns instead of throwing.
		return null;
	} /* end of method */

	/** Returns all records matching the keys as a List of objects of type CXCGENSTRCOUNT
	@see CXCGENSTRCOUNT
	*/
	public static List<CXCGENSTRCOUNT> getAllKeyRecords(RDBMSSession session, List<CXCGENSTRCOUNTKey> objKeys)
		throws RdbmsException {
		// Null or empty input, or no session, yields null rather than an empty list.
		if(objKeys == null || objKeys.size() == 0 || session == null)
			return null;
		List<String> keys = new ArrayList<String>();
		for(CXCGENSTRCOUNTKey key : objKeys)
			keys.add(key.getKey());
		return getAllRecords(session, keys);
	} /* end of method */

	/** Returns all records matching the keys as a List of objects of type CXCGENSTRCOUNT
	@see CXCGENSTRCOUNT
	*/
	public static List<CXCGENSTRCOUNT> getAllRecords(RDBMSSession session, List<String> keys)
		throws RdbmsException {
		if (keys == null || keys.size() == 0 || session == null) return null;
		CXCGENSTRCOUNTMapper mapper = getMapper(session);
		List<String> subList = new ArrayList<String>();
		List<CXCGENSTRCOUNT> output = new ArrayList<CXCGENSTRCOUNT>();
		int sz = keys.size();
		int pointer = 0;
		int chunkSize = 32;

		// fetch in chunks, halving the chunk size for the remainder
		while (pointer != sz) {
			// With 45 keys there is one batch of 32. The size then drops to 16 (13 left, no
			// batch), 8 (one batch, 5 left), 4 (one batch, 1 left), 2 (none) and 1 (one batch),
			// for four selects in all.
			while ((sz - pointer) >= chunkSize) {
				subList.clear();
				for (int i = 0; i < chunkSize; ++i) 
					subList.add(keys.get(i+pointer));
		        	output.addAll(mapper.selectRecords(new ObjectKeys(subList)));
				pointer += chunkSize;
			}
			chunkSize = chunkSize >> 1;
			// Clamping at 1 ensures the remainder is consumed, so pointer reaches sz and the loop
			// ends. At 0 the inner condition would always hold and never advance.
			if (chunkSize == 0) chunkSize = 1;
		}
		return output;
	} /* end of method */

	/** 
		Loads the data from comma-separated file contained in the same package if it exists
		@param session Apex / Rdbms session handler
		@throws java.lang.Exception
	*/
	public static void loadSeedData(RDBMSSession session)
		throws java.lang.Exception {
		List<String> seedData = null;
		CXCGENSTRCOUNT obj = new CXCGENSTRCOUNT(session);
		SeedHelper helper = null;
		try {
			helper = new SeedHelper("CXCGENSTRCOUNT.csv");
			// Rows are read 20 at a time and committed per batch, so a failure partway leaves
			// earlier batches stored. Rows already present are skipped, so a rerun only adds
			// missing ones.
			while((seedData = helper.loadSeed(20)) != null) {
				for(String hoconString : seedData) {
					obj.clear();
					obj.from(hoconString);
					try { obj.insert(); }
					catch(RdbmsException.RecordAlreadyExists ex1) {}
				} // end for List
				session.commit();
			} // end while seedData != null
		} catch(java.io.IOException ex) {
			// Any IOException ends loading silently, and the finally block still closes the
			// helper.
			return;
		} finally {
			if (helper != null) helper.close();
		} // end try - finally
	} /* end of method */

	/** This method is used to retrieve the complete record from the database 
	@see CXCGENSTRCOUNT
	*/
	public CXCGENSTRCOUNT select()
		throws RdbmsException {
		// Requires a mapper from the session constructor or setMapper. The assert only checks this
		// when assertions are enabled.
		assert (mapper != null);
		try { 
			CXCGENSTRCOUNT obj = mapper.select(this);
			// Gives the fetched record the same session and mapper as this key.
			if (obj != null) obj.setMapper(session);
			return obj;
		} catch (Exception ex) {
			session.convertException(getClass().getName(), ex);
			return null;
		} // end try
	} /* end of method */

	/** This method is used to retrieve the complete record from the database;
	opens (and afterwards closes) a context RDBMS session if none is set
	@see CXCGENSTRCOUNT
	*/
	public CXCGENSTRCOUNT select(String dbName)
		throws RdbmsException {
		// A preset session is used and left open. Otherwise a context session is opened here, then
		// closed in finally with session and mapper reset to null.
		boolean sessionSet = session != null;
		if (!sessionSet) {
			session = ((RDBMS) Dalberio.getResource("rdbms")).openContextRdbmsSession();
			setMapper(session);
		}
		// Unlike select(), the returned record is not given a session.
		try {return mapper.select(this); }
		catch (Exception ex) {
			session.convertException(getClass().getName(), ex);
			return null;
		} finally {
			if (!sessionSet) { 
			session.close(); session = null; mapper = null; }
		}
	} /* end of method */

	/** Deletes the record from the database. To be used in conjunction
	with <i>select</i> ONLY
	*/
	public int delete()
		throws RdbmsException {
		assert (mapper != null);
		try { return mapper.delete(this); }
		catch (Exception ex) { 
			session.convertException(getClass().getName(), ex); 
			// -1 is returned only if convertException does not throw.
			return -1;
		}

	} /* end of method */

	/** Used to get value of field - 'cIF'
	@return - java.lang.String
	*/
	public String getCIF() { 
		return cIF;
	} /* end of getter */

	/**
	@param String
	*/
	public void setCIF(String v) { 
		// A null argument is ignored, so clear is the only way to unset cIF.
		if (v != null)
			cIF = v;
	} /* end of setter */

	/** Puts the field values in a map
	@see java.util.Map
	*/
	public Map<String, Object> getMap() { 
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cIF", cIF);
		return map;
	} /* end of getMap */

	/** Sets the member atributes from the Map provided
	@param Map in the same structure as outputed by <i>getMap</i> method
	@throws RdbmsException
	@see java.util.Map
	*/
	public void from(Map<String, Object> map)
		throws  RdbmsException {
		Object obj;
		// Missing or non-String values leave cIF unchanged.
		if ((obj = map.get("cIF")) != null && obj instanceof String)
			setCIF((String) obj);
	} /* end of map-based constructor */

	/** Hash code of the primary key
	@return - int
	*/
	public int hashCode() { 
		return getKey().hashCode();
	} /* end of method */

} /* end of class */
