/*
 * Holds CASE_ID, the only key column, together with the session and the mapper that row operations
 * use. getKey, equals and hashCode all derive from CASE_ID, so two objects with the same CASE_ID
 * are equal whatever their other columns hold. Static helpers use the session's mapper to create
 * or drop the object, read all rows, fetch rows in batches by key, and load seed rows from
 * CXCTIEHISTORY.csv.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CXCTIEHISTORYMapper;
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

public class CXCTIEHISTORYKey extends RdbmsObj {
	/**
	 * Set together only by setMapper. Instance select and delete, and the subclass writes, need
	 * both to be non-null.
	 */
	protected RDBMSSession session = null;
	protected CXCTIEHISTORYMapper mapper = null;
	
	protected String cASEID;

	public CXCTIEHISTORYKey() {
		super(false);
	}

	public CXCTIEHISTORYKey(RDBMSSession session) {
		this();
		setMapper(session);
	}

	public void clear() {
		super.clear();
		
		cASEID = null;
	}

	/**
	 * StringBuffer.append(null) writes "null", so an unset key yields the string "null" rather
	 * than null, and two unset keys compare equal.
	 */
	public String getKey() {
		StringBuffer sb = new StringBuffer();
		sb.append(cASEID);
		
		return sb.toString();

	}

	public boolean equals(CXCTIEHISTORYKey other) {

		if (other == null)
			return false;
		
		String otherKey = other.getKey();
		if (otherKey == null)
			return false;
		else
			return otherKey.equals(getKey());
	}

	/**
	 * Routes Object equality to the key comparison; any non-key object is unequal.
	 */
	public boolean equals(Object o) {
		return o instanceof CXCTIEHISTORYKey && equals((CXCTIEHISTORYKey) o);
	}

	public void setMapper(RDBMSSession session) {
		this.session = session;
		mapper = CXCTIEHISTORYKey.getMapper(session);
	}

	protected static CXCTIEHISTORYMapper getMapper(RDBMSSession session) {

		try {
			return session.getMapper(CXCTIEHISTORYMapper.class);
		} catch (Exception e) {
			throw new RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [CXCTIEHISTORY]");
		}

	}


	/**
	 * Seeds only after createObject succeeds. An ObjectAlreadyExist conversion is swallowed, so a
	 * repeat call neither fails nor reseeds, while other converted failures, including failures
	 * during seeding, propagate.
	 */
	public static void createObjectIfNotExist(RDBMSSession session) throws RdbmsException {

		CXCTIEHISTORYMapper mapper = getMapper(session);
		try {
			mapper.createObject();
			loadSeedData(session);
		} catch (Exception ex) {
			try {
				session.convertException("CXCTIEHISTORY", ex);
			} catch (RdbmsException.ObjectAlreadyExist ignore) { }
		}
	}

	/**
	 * A missing object is swallowed, so dropping twice does not fail.
	 */
	public static void dropObject(RDBMSSession session) throws RdbmsException {

		CXCTIEHISTORYMapper mapper = getMapper(session);
		try {
			mapper.dropObject();
		} catch (Exception ex) {
			try {
				session.convertException("CXCTIEHISTORY", ex);
			} catch (RdbmsException.ObjectDoesNotExist ignore) {}
		}
	}


	public static List<CXCTIEHISTORY> getAllRecords(RDBMSSession session) throws RdbmsException {
		CXCTIEHISTORYMapper mapper = getMapper(session);
		try {
			return mapper.getAllRecords();
		} catch (Exception ex) {
			session.convertException("CXCTIEHISTORY", ex);
			return null;
		}
	}

	/**
	 * Null or empty input returns null, not an empty list; otherwise each key becomes its getKey
	 * string for the batched fetch.
	 */
	public static List<CXCTIEHISTORY> getAllKeyRecords(RDBMSSession session, List<CXCTIEHISTORYKey> keys) throws RdbmsException {
		if (keys == null) { return null; }
		if (keys.size() == 0) { return null;}
		if (session != null) {
			List<String> recordKeys = new ArrayList<String>();
			for (CXCTIEHISTORYKey item : keys) { recordKeys.add(item.getKey()); }
			return getAllRecords(session, recordKeys);
		}
		return null;
	}

	/**
	 * Batches start at 32 keys and halve while fewer remain, staying at 1 once reached so the loop
	 * always ends. With 45 keys the batches are 32, 8, 4 and 1, because 16 and 2 are skipped.
	 */
	public static List<CXCTIEHISTORY> getAllRecords(RDBMSSession session, List<String> keys) throws RdbmsException {
		if (keys == null) { return null; }
		if (keys.size() == 0) { return null;}
		if (session != null) {
			CXCTIEHISTORYMapper mapper = getMapper(session);

			List<String> batch = new ArrayList<String>();
			List<CXCTIEHISTORY> output = new ArrayList<CXCTIEHISTORY>();
			int total = keys.size();
			int processed = 0; int size = 32;
			// Fetch in batches of shrinking size until every key is processed
			while(processed != total) {
				while ((total - processed) >= size) {
					batch.clear();
					for (int i=0; i<size; i++) { batch.add(keys.get(processed + i)); }
					output.addAll(mapper.selectRecords(new ObjectKeys(batch)));
					processed += size;
				}
				size = size / 2; if (size == 0) {size = 1;}
			}
			return output;
		}
		return null;
	}


	/**
	 * Reads the CSV 20 rows at a time, one Hocon string per row, and commits after each chunk.
	 * Rows already present are skipped, and an IOException ends loading without an error.
	 */
	public static void loadSeedData(RDBMSSession session) throws Exception  {
		CXCTIEHISTORY obj = new CXCTIEHISTORY(session);
		SeedHelper helper = null;
		try {
			helper = new SeedHelper("CXCTIEHISTORY.csv");
			List<String> seedData = null;
			while ((seedData = helper.loadSeed(20)) != null) {
				for (String hoconString : seedData) {
					// Cleared for each row, so a field missing from a row stays unset.
					obj.clear();
					obj.from(hoconString);
					try {
						obj.insert();
					} catch (RdbmsException.RecordAlreadyExists ignore) {}
				}
				session.commit();
			}
		} catch (IOException e) {}
		finally {
			if (helper != null) {
				helper.close();
			}

		}
	}


	/**
	 * A found row is bound to this session so it can be updated or deleted next; a null from the
	 * mapper is returned as is.
	 */
	public CXCTIEHISTORY select() throws RdbmsException {
		assert mapper != null;
		try {
			CXCTIEHISTORY obj = mapper.select(this);
			if (obj != null) { obj.setMapper(session); }
			return obj;
		} catch (Exception ex) {
			session.convertException(getClass().getName(), ex);
			return null;
		}
	}

	/**
	 * When no session is bound, opens a context session just for this call, then closes and
	 * unbinds it. The row returned in that case is not bound, unlike the one from select().
	 */
	public CXCTIEHISTORY select(String dbName) throws RdbmsException {
		boolean sessionSet = (session != null);
		if (!sessionSet) { session = ((RDBMS) Dalberio.getResource("rdbms")).openContextRdbmsSession(); setMapper(session);}
		try {
			return mapper.select(this);
		} catch (Exception ex) {
			session.convertException(getClass().getName(), ex);
			return null;
		} finally {
			if (!sessionSet) { session.close(); session = null; mapper = null;}
		}
	}

	/**
	 * Returns the mapper's count as is, with no check that exactly one row went, unlike update().
	 */
	public int delete() throws RdbmsException {
		assert mapper != null;
		try {
			return mapper.delete(this);
		} catch (Exception ex) {
			session.convertException(getClass().getName(), ex);
			return -1;
		}
	}



	public String getCASEID() { return cASEID; }

	public void setCASEID(String value) { if (value != null) { cASEID = value; } }

	public Map<String, Object>  getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("cASEID", cASEID);

		return map;
	}

	public void from(Map<String, Object> map) throws RdbmsException {

		Object value;

		if ((value = map.get("cASEID")) != null && value instanceof String) {
			setCASEID((String) value);
		}

	}

	/**
	 * Hashes getKey(), matching equals, so equal keys share a hash, including unset keys, which
	 * hash "null".
	 */
	public int hashCode() {
		return getKey().hashCode();
	}
}
