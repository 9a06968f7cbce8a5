/*
 * Represents the primary key of a CXCTIEAUDIT record, a single string id, and offers static
 * helpers that create, seed, drop and bulk-read the CXCTIEAUDIT object through a CXCTIEAUDITMapper
 * obtained from an RDBMSSession. Instance lookups and deletes need a mapper set first, either by
 * the session constructor or by setMapper. select(String) instead opens and closes its own context
 * session when none is set. Key identity, equals and hashCode all rest on the string built by
 * getKey, and mapper failures are passed to the session's convertException.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CXCTIEAUDITMapper;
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

public class CXCTIEAUDITKey extends RdbmsObj {
	/**
	 * Session used to convert exceptions and handed to selected records; it stays null until
	 * setMapper runs.
	 */
	protected  RDBMSSession session = null;
	protected  CXCTIEAUDITMapper mapper = null;
	protected String aUDITID;
	public CXCTIEAUDITKey() {
		super(false);
	}

	public CXCTIEAUDITKey(RDBMSSession session) {
		this();
		setMapper(session);
	}

	public void clear() {
		super.clear();
		aUDITID = null;
	}

	/**
	 * A null id is appended as the text "null", so the result is never null and two keys without
	 * an id compare equal.
	 */
	public String getKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(aUDITID);
		return sb.toString();
	}

	public boolean equals(CXCTIEAUDITKey other) {
      if(other == null) {
          return false;
      }
      String otherKey = other.getKey();
	  return otherKey == null ? false : otherKey.equals(getKey());
	}

	/**
	 * Delegates to the typed overload, so keys of this class compare by key string and any other
	 * type gives false.
	 */
	public boolean equals(Object o) {
		return o instanceof CXCTIEAUDITKey && equals((CXCTIEAUDITKey) o);
	}
	
	public void setMapper(RDBMSSession session) {
		this.session = session;
		this.mapper = getMapper(session);
	}
	
	/**
	 * Any failure to obtain the mapper becomes a ResourceConfigError, so callers see an unchecked
	 * error rather than an RdbmsException.
	 */
	protected static CXCTIEAUDITMapper getMapper(RDBMSSession session) { 
		try {
			return session.getMapper(CXCTIEAUDITMapper.class);
		} catch(Exception e) {
			throw new RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [CXCTIEAUDIT]");
		}
	}
	
	public static void createObjectIfNotExist(RDBMSSession session) throws RdbmsException {
		CXCTIEAUDITMapper mapper = getMapper(session);
		try {
			// Seed data is loaded only when creation succeeds; an ObjectAlreadyExist thrown by the
			// conversion is ignored, while other exceptions from the conversion still propagate.
			mapper.createObject();
	
		loadSeedData(session);
	
		} catch(Exception ex) {
			try {
				session.convertException("CXCTIEAUDIT", ex);
			} catch(RdbmsException.ObjectAlreadyExist e) {
			}
		}
	}
	
    public static void dropObject(RDBMSSession session) throws RdbmsException {
		CXCTIEAUDITMapper mapper = getMapper(session);
		try {
			// An ObjectDoesNotExist from the conversion is swallowed, so dropping an absent object
			// is not an error.
			mapper.dropObject();
		} catch(Exception ex) {
			try {
				session.convertException("CXCTIEAUDIT", ex);
			} catch(RdbmsException.ObjectDoesNotExist e) {

			}
		}
	}
	
	public static List<CXCTIEAUDIT> getAllRecords(RDBMSSession session)  throws RdbmsException {
		CXCTIEAUDITMapper mapper = getMapper(session);
		try {
			return mapper.getAllRecords();
		} catch(Exception ex) {
			session.convertException("CXCTIEAUDIT", ex);
			// Reached only if convertException returns without throwing.
			return null;
		}
	}
	
	public static List<CXCTIEAUDIT> getAllKeyRecords(RDBMSSession session, List<CXCTIEAUDITKey> keys) throws RdbmsException {
		// Null or empty keys, or a null session, yield null rather than an empty list.
		if (keys == null || keys.size() == 0 || session == null) {
			return null;
		}
		List<String> recordKeys = new ArrayList<String>();
		for(CXCTIEAUDITKey item:keys) {
			recordKeys.add(item.getKey());
		}
		return getAllRecords(session, recordKeys);
	}
	
	public static List<CXCTIEAUDIT> getAllRecords(RDBMSSession session, List<String> keys) throws RdbmsException {
		if (keys == null || keys.size() == 0 || session == null) {
			return null;
		}
		CXCTIEAUDITMapper mapper = getMapper(session);
		List<String> batch = new ArrayList<String>();
		List<CXCTIEAUDIT> output = new ArrayList<CXCTIEAUDIT>();
		// fetch in batches of 32, then halving sizes for the remainder
		int total = keys.size(); int processed = 0; int size = 32;
		// For 40 keys, one batch of 32 runs first; size then halves to 16, which is skipped
		// because only 8 remain, and 8 takes the rest. Size never drops below 1, so any remainder
		// is consumed and the loop ends.
		while (processed != total) {
			while (total - processed >= size) {
				// The same list is cleared and refilled for every batch.
				batch.clear();
				for (int i = 0; i < size; i++) {
					batch.add(keys.get(processed + i));
				}
				output.addAll(mapper.selectRecords(new ObjectKeys(batch)));
				processed += size;
			}
			size = size / 2; if (size == 0) size = 1;  
		}
		return output;
	}
	

	public static void loadSeedData(RDBMSSession session) throws Exception {
		CXCTIEAUDIT obj = new CXCTIEAUDIT(session);
		SeedHelper helper = null;
		try {
			helper = new SeedHelper("CXCTIEAUDIT.csv");
			List<String> seedData;
			// Reads the seed file twenty entries at a time until loadSeed returns null, committing
			// after each chunk.
			while((seedData = helper.loadSeed(20)) != null) {
				for(String hoconString : seedData) {
					// One record object is reused, so it is cleared before each entry is parsed
					// into it.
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
            // An IOException ends loading without an error; chunks committed earlier stay in
            // place.
            return;
		} finally {
            if (helper != null) helper.close();
        }
	}
	

	@SuppressWarnings("ALL")
	public CXCTIEAUDIT select() throws RdbmsException {
		assert(mapper != null);
		try {
			CXCTIEAUDIT obj = mapper.select(this);
			// The returned record gets this key's session so it can run its own operations.
			if (obj != null) obj.setMapper(session);
			return obj;
		} catch(Exception ex) {
			session.convertException(this.getClass().getName(), ex);
			return null;
		}
	}

    public CXCTIEAUDIT select(String dbName) throws RdbmsException {
		// When no session is set, a context session is opened for this call only and closed in
		// finally, leaving session and mapper null again.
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
			// -1 signals failure if convertException returns without throwing.
			return -1;
		}
	}

	public String getAUDITID() {
		return aUDITID;
	}

	public void setAUDITID(String v) {
		// Null values are ignored, so only clear() resets the id to null.
		if (v != null) this.aUDITID = v;
	}

	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("aUDITID", aUDITID);
		return map;
	}

    public void from(Map<String, Object> map) throws RdbmsException{
		Object obj;
		// A value that is absent or not a String leaves the id unchanged.
		if ((obj = map.get("aUDITID")) != null && obj instanceof String) {
			setAUDITID((String)obj);
		}
	}

	/**
	 * Hashes the same key string that equals compares, keeping the two consistent.
	 */
	public int hashCode() {
		return this.getKey().hashCode();
	}

}
