/*
 * Declares the statements for the StagNftCustriskchange table that the session's mapper mechanism
 * implements: whole-table and key-batch reads, each also paged with MyBatis RowBounds, single-row
 * select and delete by key, create and drop of the table, and insert and update.
 */
package dalberio.cimb.mappers;

import dalberio.cimb.StagNftCustriskchange;
import dalberio.cimb.StagNftCustriskchangeKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface StagNftCustriskchangeMapper {

    public List<StagNftCustriskchange> getAllRecords();

    public List<StagNftCustriskchange> getAllRecords(RowBounds bounds);

    /**
     * ObjectKeys wraps a batch of key strings; the key class calls this with batches of up to 32
     * keys.
     */
    public List<StagNftCustriskchange> selectRecords(ObjectKeys keys);
        
    public List<StagNftCustriskchange> selectRecords(ObjectKeys keys, RowBounds bounds);

    public StagNftCustriskchange select(StagNftCustriskchangeKey key);
        
    public int delete(StagNftCustriskchangeKey key);
        
    /**
     * The int results are the statement counts returned by the mapper.
     */
    public int createObject();
        
    public int dropObject();
        
    public int insert(StagNftCustriskchange obj);
        
    public int update(StagNftCustriskchange obj);
}
