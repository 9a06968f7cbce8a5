/*
 * Holds the two-string key (option id and question id) of a CXCTIEQUESTIONS row and runs that
 * table's key-based database work through a MyBatis mapper resolved from an RDBMSSession. select()
 * and delete() need a mapper bound first, either by the session constructor or by setMapper.
 * select(String) opens and closes its own session when none is bound. Static methods create and
 * drop the table, list all rows, and load seed rows from a CSV resource after a successful create.
 * Mapper failures go to session.convertException, and a method returns null or -1 only if that
 * call returns instead of throwing.
 */
package dalberio.custom.mapper;

import dalberio.custom.mapper.mappers.CXCTIEQUESTIONSMapper;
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

public class CXCTIEQUESTIONSKey extends  RdbmsObj {

    /**
     * Session and mapper are set together by setMapper, and both are null while the key is
     * unbound.
     */
    protected RDBMSSession session;
    protected CXCTIEQUESTIONSMapper mapper;
    
    protected String oPTIONID;
    protected String qUESTIONID;
    
    
    public CXCTIEQUESTIONSKey() { 
        super(false);
        session = null;
        mapper = null;
    }
    
    public CXCTIEQUESTIONSKey(RDBMSSession session) {
        this();
        this.setMapper(session);
    }


    @Override
    public void clear() {
        super.clear();
        oPTIONID = null;
        qUESTIONID = null;
    }
    
    /**
     * Joins the two ids with a colon, so option A1 and question Q7 give A1:Q7. A null field is
     * appended as the text null, so the result is never null. equals and hashCode both rest on
     * this string.
     */
    public String getKey() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(oPTIONID).append(":").append(qUESTIONID);
        return buffer.toString();
    }
    
    public boolean equals(CXCTIEQUESTIONSKey other) {
        if ( other == null ) return false;
        String key = other.getKey();
        if ( key == null ) return false;
        return key.equals(getKey());
    }

    @Override
    public boolean equals(Object o) {
        // Only another CXCTIEQUESTIONSKey can be equal, and the comparison uses the combined key
        // string.
        return o instanceof CXCTIEQUESTIONSKey && equals((CXCTIEQUESTIONSKey) o);
    }
    
    
    public void setMapper(RDBMSSession session) {
        this.session =  session;
        this.mapper = getMapper(session);
    }
    
    /**
     * Any failure to resolve the mapper, including a null session, is raised as a resource
     * configuration error rather than a checked exception.
     */
    protected static CXCTIEQUESTIONSMapper getMapper(RDBMSSession session) {
        try {
            return session.getMapper(CXCTIEQUESTIONSMapper.class);
        } catch(Exception e)  {
            throw new RuntimeFatalException.ResourceConfigError("RDBMS", "Unable to find object mapper for [CXCTIEQUESTIONS]");
        }
    }
    
    public static void createObjectIfNotExist(RDBMSSession session) throws RdbmsException {
        CXCTIEQUESTIONSMapper mapper = getMapper(session);
        try {
            mapper.createObject();
            // Seeding runs only after createObject succeeds, so a table that already exists is not
            // seeded again.
            loadSeedData(session);
        } catch(Exception ex) {
            try {
                // A failure translated into ObjectAlreadyExist is swallowed, so repeated calls do
                // no harm. Other translated exceptions reach the caller.
                session.convertException("CXCTIEQUESTIONS", ex);
            } catch (RdbmsException.ObjectAlreadyExist exist) {
                /* ignore */
            }
        }
    }
    
    public static void dropObject(RDBMSSession session) throws RdbmsException {
        CXCTIEQUESTIONSMapper mapper = getMapper(session);
        try {
            mapper.dropObject();
        } catch(Exception ex) {
            try {
                // In the same way, dropping a table that does not exist is not treated as an
                // error.
                session.convertException("CXCTIEQUESTIONS", ex);
            } catch (RdbmsException.ObjectDoesNotExist exist) {
                /* ignore */
            }
        }
    }
    
    public static List<CXCTIEQUESTIONS> getAllRecords(RDBMSSession session) throws RdbmsException {
        CXCTIEQUESTIONSMapper mapper = getMapper(session);
        try {
            return mapper.getAllRecords();
        } catch(Exception ex) {
            session.convertException("CXCTIEQUESTIONS", ex);
        }
        // Reached only when convertException returns instead of throwing.
        return null;
    }
    
    /**
     * The CSV is read in batches of 20 lines, with a commit after each batch. One object is reused
     * for every line, cleared before each.
     */
    public static void loadSeedData(RDBMSSession session) throws Exception {
        CXCTIEQUESTIONS obj = new CXCTIEQUESTIONS(session);
        SeedHelper helper = null;
        try {
            // An IOException while opening or reading the CSV ends loading silently, and rows
            // committed by earlier batches stay in place.
            helper = new SeedHelper("CXCTIEQUESTIONS.csv");
            List<String> seedData = null;
            while ((seedData = helper.loadSeed(20)) != null) {
                for (String hoconString: seedData) {
                    obj.clear();
                    obj.from(hoconString);
                    try {
                        // Rows already present are skipped rather than overwritten, so rerunning
                        // the load only adds missing rows.
                        obj.insert();
                    } catch (RdbmsException.RecordAlreadyExists ex) {
                        /* ignore */
                    }
                }
                // Because each batch is committed separately, a failure in a later batch does not
                // undo earlier batches.
                session.commit();
            }
        } catch(IOException ex) {
           /* ignore */
        } finally {
            // The reader is closed however loading ends: normally, on an ignored IOException, or
            // on any other exception.
            if (helper != null) helper.close();
        }
    }
    
    public CXCTIEQUESTIONS select() throws RdbmsException {
        // Requires a bound mapper, so call setMapper or use the session constructor first. A
        // missing row yields null, not an exception.
        assert(mapper != null);
        try {
            CXCTIEQUESTIONS obj = mapper.select(this);
            if (obj != null) obj.setMapper(session);
            return obj;
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        }
        return null;
    }
    
    public CXCTIEQUESTIONS select(String dbName) throws RdbmsException {
        // Remembers whether the caller had bound a session, so that only a session opened here is
        // closed afterwards.
        boolean sessionSet = (session != null);
        if (!sessionSet) {
            session =  ((RDBMS)Dalberio.getResource("rdbms")).openContextRdbmsSession();
            this.setMapper(session);
        }
        
        try {
            return mapper.select(this);
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        } finally {
            if (!sessionSet) {
                // Clearing session and mapper returns the key to its unbound state, so select() or
                // delete() cannot later use the closed session.
                session.close();
                session = null;
                mapper = null;
            }
        }
        return null;
    }
    
    public int delete() throws RdbmsException {
        assert(mapper != null);
        try {
            // Returns the affected-row count from MyBatis, which is 0 when no row matches, or -1
            // if convertException returns.
            return mapper.delete(this);
        } catch(Exception ex) {
            session.convertException(this.getClass().getName(), ex);
        }
        return -1;
    }
    
    
    public String getOPTIONID() {
        return oPTIONID;
    }
    
    public String getQUESTIONID() {
        return qUESTIONID;
    }
    
    
    public void setOPTIONID(String v) {
        // Null is ignored, so a setter can never clear a field; only clear() sets the ids back to
        // null.
        if ( v != null ) this.oPTIONID = v;
    }
    public void setQUESTIONID(String v) {
        if ( v != null ) this.qUESTIONID = v;
    }
    
    
    /**
     * The keys are the field names, the same ones from reads, so passing this map to from restores
     * both non-null ids.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("oPTIONID", this.oPTIONID);
        map.put("qUESTIONID", this.qUESTIONID);
        return map;
    }
    
    public void from(Map<String, Object> map) throws RdbmsException {
        Object obj;
        // A missing, null or non-String value leaves the current field unchanged rather than
        // clearing it.
        if ( (obj = map.get("oPTIONID")) != null && obj instanceof String ) {
            this.setOPTIONID((String)obj);
        }
        if ( (obj = map.get("qUESTIONID")) != null && obj instanceof String ) {
            this.setQUESTIONID((String)obj);
        }
    }
    
    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
