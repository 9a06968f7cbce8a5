/*
 * Declares the MyBatis operations on CUSTOMREPORTCOUNT rows. These cover full or RowBounds-paged
 * listing, ObjectKeys-filtered selection with optional paging, single-row select and delete by
 * CUSTOMREPORTCOUNTKey, table creation and removal, and insert and update.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CUSTOMREPORTCOUNT;
import dalberio.custom.mapper.CUSTOMREPORTCOUNTKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CUSTOMREPORTCOUNTMapper {
    List<CUSTOMREPORTCOUNT> getAllRecords();
    List<CUSTOMREPORTCOUNT> getAllRecords(RowBounds bounds);
    List<CUSTOMREPORTCOUNT> selectRecords(ObjectKeys keys);
    List<CUSTOMREPORTCOUNT> selectRecords(ObjectKeys keys, RowBounds bounds);
    CUSTOMREPORTCOUNT select(CUSTOMREPORTCOUNTKey key);
    int delete(CUSTOMREPORTCOUNTKey key);
    
    int createObject();
    int dropObject();

    int insert(CUSTOMREPORTCOUNT obj);
    int update(CUSTOMREPORTCOUNT obj);

}
