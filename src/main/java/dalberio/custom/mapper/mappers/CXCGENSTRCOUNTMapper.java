/*
 * Maps CXCGENSTRCOUNT table access through MyBatis. It covers full listing, paged with RowBounds
 * when given, selection by ObjectKeys filter, select and delete by CXCGENSTRCOUNTKey, create and
 * drop of the table, and row insert and update.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CXCGENSTRCOUNT;
import dalberio.custom.mapper.CXCGENSTRCOUNTKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CXCGENSTRCOUNTMapper {
    List<CXCGENSTRCOUNT> getAllRecords();
    List<CXCGENSTRCOUNT> getAllRecords(RowBounds bounds);
    List<CXCGENSTRCOUNT> selectRecords(ObjectKeys keys);
    List<CXCGENSTRCOUNT> selectRecords(ObjectKeys keys, RowBounds bounds);
    CXCGENSTRCOUNT select(CXCGENSTRCOUNTKey key);
    int delete(CXCGENSTRCOUNTKey key);
    
    int createObject();
    int dropObject();

    int insert(CXCGENSTRCOUNT obj);
    int update(CXCGENSTRCOUNT obj);

}
