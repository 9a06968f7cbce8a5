/*
 * Represents the two-part primary key of a CXCTIEBOOTSTRAP record, a category plus a code, with
 * static helpers to create, seed, drop and read all of the CXCTIEBOOTSTRAP object through a mapper
 * obtained from an RDBMSSession. Instance select and delete need a mapper set by the session
 * constructor or by setMapper. The exception is select(String), which opens a context session for
 * its own call. Equality and hashing both use the colon-joined string from getKey.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CXCTIEBOOTSTRAPMapper;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.rdbms.RDBMS;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;
import dalberio.platform.rdbms.RdbmsObj;
import dalberio.platform.rdbms.SeedHelper;

import cxps.apex.exceptions.RuntimeFatalException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CXCTIEBOOTSTRAPKey extends RdbmsObj {
	/**
	 * Kept so selected records can share it and failures can be converted; it stays null until
	 * setMapper runs.
	 */
	protected  RDBMSSession session = null;
	protected  CXCTIEBOOTSTRAPMapper mapper = null;
	protected String cATEGORY;
	protected String cODE;
	public CXCTIEBOOTSTRAPKey() {
		super(false);
	}

	public CXCTIEBOOTSTRAPKey(RDBMSSession session) {
		this();
		setMapper(session);
	}

	public void clear() {
		super.clear();
		cATEGORY = null;
		cODE = null;
	}

	/**
	 * Joins the parts with a colon, so category "X" and code "Y" give "X:Y"; a null part appears
	 * as "null".
	 */
	public String getKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(cATEGORY);
		sb.append(":");
		sb.append(cODE);
		return sb.toString();
	}

	public boolean equals(CXCTIEBOOTSTRAPKey other) {
      if(other == null) {
          return false;
      }
      String otherKey = other.getKey();
	  return otherKey == null ? false : otherKey.equals(getKey());
	}

	/**
	 * Delegates to the typed overload, so only keys of this class with the same joined string are
	 * equal.
	 */
	public boolean equals(Object o) {
		return o instanceof CXCTIEBOOTSTRAPKey && equals((CXCTIEBOOTSTRAPKey) o);
	}
	
	public void setMapper(RDBMSSession session) {
		this.session = session;
		this.mapper = getMapper(session);
	}
	
	protected static CXCTIEBOOTSTRAPMapper getMapper(RDBMSSession session) { 
		try {
			return session.getMapper(CXCTIEBOOTSTRAPMapper.class);
		} catch(Exception e) {
			// Mapper lookup failures surface as an unchecked ResourceConfigError.
			throw new RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [CXCTIEBOOTSTRAP]");
		}
	}
	
	public static void createObjectIfNotExist(RDBMSSession session) throws RdbmsException {
		CXCTIEBOOTSTRAPMapper mapper = getMapper(session);
		try {
			// Seeding follows only a successful create; an ObjectAlreadyExist from the conversion
			// is ignored, while other exceptions still propagate.
			mapper.createObject();
	
		loadSeedData(session);
	
		} catch(Exception ex) {
			try {
				session.convertException("CXCTIEBOOTSTRAP", ex);
			} catch(RdbmsException.ObjectAlreadyExist e) {
			}
		}
	}
	
    public static void dropObject(RDBMSSession session) throws RdbmsException {
		CXCTIEBOOTSTRAPMapper mapper = getMapper(session);
		try {
			// An ObjectDoesNotExist from the conversion is swallowed, so dropping an absent object
			// succeeds quietly.
			mapper.dropObject();
		} catch(Exception ex) {
			try {
				session.convertException("CXCTIEBOOTSTRAP", ex);
			} catch(RdbmsException.ObjectDoesNotExist e) {

			}
		}
	}
	
	public static List<CXCTIEBOOTSTRAP> getAllRecords(RDBMSSession session)  throws RdbmsException {
		CXCTIEBOOTSTRAPMapper mapper = getMapper(session);
		try {
			return mapper.getAllRecords();
		} catch(Exception ex) {
			session.convertException("CXCTIEBOOTSTRAP", ex);
			// Reached only if convertException returns without throwing.
			return null;
		}
	}
	

	public static void loadSeedData(RDBMSSession session) throws Exception {
		CXCTIEBOOTSTRAP obj = new CXCTIEBOOTSTRAP(session);
		SeedHelper helper = null;
		try {
			helper = new SeedHelper("CXCTIEBOOTSTRAP.csv");
			List<String> seedData;
			// Reads twenty seed entries per pass and commits each chunk before reading the next.
			while((seedData = helper.loadSeed(20)) != null) {
				for(String hoconString : seedData) {
					// The single reused record must be cleared so fields from the previous entry
					// do not carry over.
					obj.clear();
					obj.from(hoconString);
					try {
						obj.insert();
					} catch(RdbmsException.RecordAlreadyExists ex) {
						// ignore this exception 
					}
				}
				session.commit();
			}
		} catch (IOException e) {
            // An IOException stops seeding silently; earlier committed chunks remain.
            return;
		} finally {
            if (helper != null) helper.close();
        }
	}
	

	@SuppressWarnings("ALL")
	public CXCTIEBOOTSTRAP select() throws RdbmsException {
		assert(mapper != null);
		try {
			CXCTIEBOOTSTRAP obj = mapper.select(this);
			// Passes this key's session to the record so it can act on its own afterwards.
			if (obj != null) obj.setMapper(session);
			return obj;
		} catch(Exception ex) {
			session.convertException(this.getClass().getName(), ex);
			return null;
		}
	}

    public CXCTIEBOOTSTRAP select(String dbName) throws RdbmsException {
		// Without a session, a context session lives only for this call and is closed in finally,
		// resetting session and mapper to null.
		boolean sessionSet = session != null;
		if (!sessionSet) {
			session = ((RDBMS)Dalberio.getResource("rdbms")).openContextRdbmsSession();
			setMapper(session);
		}
		try {
			return mapper.select(this);
		} catch(Exception ex) {
			session.convertException(this.getClass().getName(), ex);
			return null;
		} finally {
			if (!sessionSet) {
				session.close(); session = null; mapper = null;
			}
		}
	}

	@SuppressWarnings("ALL")
	public int delete() throws RdbmsException {
		assert(mapper != null);
		try {
  	        return mapper.delete(this);
		} catch(Exception ex) {
			session.convertException(this.getClass().getName(), ex);
			// -1 marks failure if convertException returns without throwing.
			return -1;
		}
	}

	public String getCATEGORY() {
		return cATEGORY;
	}

	public String getCODE() {
		return cODE;
	}

	public void setCATEGORY(String v) {
		// Null is ignored here and in setCODE, so clear() is the only way back to null.
		if (v != null) this.cATEGORY = v;
	}

	public void setCODE(String v) {
		if (v != null) this.cODE = v;
	}

	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cATEGORY", cATEGORY);
		map.put("cODE", cODE);
		return map;
	}

    public void from(Map<String, Object> map) throws RdbmsException{
		Object obj;
		// Each part is set only when its map value is a String; otherwise it keeps its current
		// value.
		if ((obj = map.get("cATEGORY")) != null && obj instanceof String) {
			setCATEGORY((String)obj);
		}
		if ((obj = map.get("cODE")) != null && obj instanceof String) {
			setCODE((String)obj);
		}
	}

	/**
	 * Consistent with equals because both use getKey.
	 */
	public int hashCode() {
		return this.getKey().hashCode();
	}

}
