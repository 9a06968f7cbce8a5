/*
 * Key for StagNftCustriskchange rows, which are identified by a single eventId, plus static
 * helpers that fetch the mapper from a session and use it to create or drop the table, read rows
 * in full or in key batches, and load seed rows. Instance select() and delete() use the session
 * and mapper set by the session constructor or setMapper. select(String) opens its own context
 * session when none is set. Mapper failures go to session.convertException, which may throw an
 * RdbmsException. The null and -1 returns apply only when that call returns normally.
 */
package dalberio.cimb;

import dalberio.cimb.mappers.StagNftCustriskchangeMapper;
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

public class StagNftCustriskchangeKey  extends RdbmsObj {  

    protected RDBMSSession session = null;
    protected StagNftCustriskchangeMapper mapper = null;

    protected String eventId;

// Default constructor
    public StagNftCustriskchangeKey() {
        super(false);
    }

    // Constructor with RDBMSSession
    public StagNftCustriskchangeKey(RDBMSSession session) {
        this();
        // Runs after this() so the mapper is resolved from the given session; getMapper throws if
        // the session has none.
        setMapper(session);
    }
  

// Clear all the values
    public void clear() {
        super.clear();
        eventId = null;
    }

    /**
     * StringBuffer.append turns a null eventId into the text "null", so two keys with unset
     * eventIds are equal and share a hash code.
     */
    public String getKey() {
        StringBuffer sb = new StringBuffer();
        sb.append(eventId);
        return sb.toString();
    }

    /**
     * Two keys with the same eventId match; equals(Object) delegates here.
     */
    public boolean equals(StagNftCustriskchangeKey other) {
        if (other == null) return false;
        String otherKey = other.getKey();
        if (otherKey == null) return false;
        else return otherKey.equals(getKey());
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so only another key reaches the typed
        // equals.
        return o instanceof StagNftCustriskchangeKey && equals((StagNftCustriskchangeKey) o);
    }

// Set your DB mapper
    public void setMapper(RDBMSSession session) {
        this.session = session;
        this.mapper = getMapper(session);
    }

    /**
     * Any failure to obtain the mapper becomes an unchecked ResourceConfigError rather than an
     * RdbmsException.
     */
    protected static StagNftCustriskchangeMapper getMapper(RDBMSSession session) {
        try {
            return session.getMapper(StagNftCustriskchangeMapper.class);
        } catch(Exception e) {
            throw new cxps.apex.exceptions.RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [StagNftCustriskchange]");
        }
    }

    public static void createObjectIfNotExist(RDBMSSession session) throws RdbmsException {
        StagNftCustriskchangeMapper mapper = getMapper(session);
        try {
            mapper.createObject();
            // Seeding runs only if createObject succeeds, so a table that already exists is not
            // reseeded; a failure inside seeding also lands in the catch below.
            loadSeedData(session);
        } catch(Exception ex) {
            try {
                // Only the ObjectAlreadyExist conversion is swallowed; any other converted
                // exception propagates to the caller.
                session.convertException("StagNftCustriskchange", ex);
            } catch(RdbmsException.ObjectAlreadyExist ee) {
                // ignore this exception, no need to propogate upward
            } 
        }
    }

    public static void dropObject(RDBMSSession session) throws RdbmsException {
        StagNftCustriskchangeMapper mapper = getMapper(session);
        try {
            mapper.dropObject();
        } catch(Exception ex) {
            try {
                // Dropping a missing table is ignored; other converted failures still propagate.
                session.convertException("StagNftCustriskchange", ex);
            } catch(RdbmsException.ObjectDoesNotExist ee) {
                // ignore this exception, no need to propogate upward
            } 
        }
    }

    /**
     * Reads the whole table through the mapper in one call.
     */
    public static List<StagNftCustriskchange> getAllRecords(RDBMSSession session) throws RdbmsException {
        StagNftCustriskchangeMapper mapper = getMapper(session);
        try {
            return mapper.getAllRecords();
        } catch(Exception ex) {
            session.convertException("StagNftCustriskchange", ex);
        }
        return null;
    }

    public static List<StagNftCustriskchange> getAllKeyRecords(RDBMSSession session, List<StagNftCustriskchangeKey> keys) throws RdbmsException {
        // Returns null, not an empty list, for a null or empty key list or a null session.
        if (keys == null || keys.size() == 0 || session == null) return null;
        List<String> recordKeys = new ArrayList<String>();
        for(StagNftCustriskchangeKey item : keys) {
            recordKeys.add(item.getKey());
        }
        return getAllRecords(session, recordKeys);
    }

    public static List<StagNftCustriskchange> getAllRecords(RDBMSSession session, List<String> keys) throws RdbmsException {
        // Same null result as above; a non-empty key list always gives a non-null list, possibly
        // empty.
        if (keys == null || keys.size() == 0 || session == null) return null;
        StagNftCustriskchangeMapper mapper = getMapper(session);

        List<String> batch = new ArrayList<String>();
        List<StagNftCustriskchange> output = new ArrayList<StagNftCustriskchange>();

        int total = keys.size();
        int processed = 0;
        // Keys go to the mapper in shrinking power-of-two batches. For 45 keys the batches are 32,
        // 8, 4 and 1, since sizes 16 and 2 leave no full batch. Size stops shrinking at 1, so
        // every key is read and the outer loop ends.
        int size = 32; //Chunks of 32
        while(processed != total) {
            // Sends full batches of the current size while enough keys remain, then drops to half
            // the size.
            while(((total - processed) >= size)) {
                batch.clear();
                for(int i=0; i<size; i++) batch.add(keys.get(processed + i));
                output.addAll(mapper.selectRecords(new ObjectKeys(batch)));
                processed += size;
            }
            size = size/2;
            if (size == 0) size = 1;
        }
        return output;
    }

    /**
     * Reads the CSV 20 lines at a time and commits after each chunk, so rows committed before an
     * IOException stay. Rows that already exist are skipped. One object is cleared and refilled for
     * each line.
     */
    public static void loadSeedData(RDBMSSession session) throws Exception {
        StagNftCustriskchange obj = new StagNftCustriskchange(session);

        SeedHelper helper = null;
        try {
            helper = new SeedHelper("StagNftCustriskchange.csv");
            List<String> seedData = null;
            // loadSeed hands back up to 20 lines per call and null when the file is exhausted.
            while((seedData = helper.loadSeed(20)) != null) {
                for(final String hoconString : seedData) {
                    obj.clear();
                    obj.from(hoconString);
                    try {
                        obj.insert();
                    } catch(RdbmsException.RecordAlreadyExists ex) {}
                }
                session.commit();
            }
        } catch(IOException e) {
            // ignore
        } finally {
            // The helper is closed on every exit; exceptions other than IOException, such as a
            // failed parse in from(), still reach the caller.
            if (helper != null) helper.close();
        }
    }

    /**
     * Requires a mapper; the assert is checked only when assertions are enabled, otherwise a null
     * mapper fails on the call below. A found row is given this key's session so it can be used
     * for later operations.
     */
    public StagNftCustriskchange select() throws RdbmsException {
        assert(this.mapper != null);
        try {
            StagNftCustriskchange obj = mapper.select(this);
            if (obj != null) obj.setMapper(session);
            return obj;
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        }
        return null;
    }

    /**
     * When no session is set, one is opened here and then closed in the finally block, and session
     * and mapper are reset to null. A found row is returned without a session set on it.
     */
    public StagNftCustriskchange select(String dbName) throws RdbmsException {
        final boolean sessionSet = (session != null);
        if(!sessionSet) {
            session = ((RDBMS) Dalberio.getResource("rdbms")).openContextRdbmsSession();
            setMapper(session);
        }
        try {
            return mapper.select(this);
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        } finally {
            if(!sessionSet) {
                session.close();
                session = null;
                mapper = null;
            }
        }
        return null;
    }

    public int delete() throws RdbmsException {
        assert(this.mapper != null);
        try {
            return mapper.delete(this);
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        }
        // Reached only if convertException returns instead of throwing; a normal return is the
        // mapper's affected-row count.
        return -1;              // on exception
    }

    public String getEventId(){
        return eventId;
    }

    /**
     * A null argument is ignored, so only clear() resets eventId to null.
     */
    public void setEventId(String v){
        if (v != null)
            this.eventId = v;
    }

    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("eventId", eventId);
        return map;
    }

    /**
     * Only a String value under "eventId" is taken; a missing key or another type leaves the
     * current eventId in place.
     */
    public void from(Map<String, Object> map) throws RdbmsException {
        Object obj;
    if((obj = map.get("eventId")) != null && obj instanceof String) {
	        this.setEventId((String) obj);
	    }
    }

    /**
     * Built from getKey, matching equals, so equal keys hash alike.
     */
    public int hashCode() {
        return getKey().hashCode();
    }

}
