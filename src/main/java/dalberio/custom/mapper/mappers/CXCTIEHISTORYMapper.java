/*
 * Declares the MyBatis calls for CXCTIEHISTORY rows. These cover listing all rows with optional
 * RowBounds paging, ObjectKeys-filtered selection, single-row select and delete by
 * CXCTIEHISTORYKey, table creation and removal, and insert and update.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CXCTIEHISTORY;
import dalberio.custom.mapper.CXCTIEHISTORYKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CXCTIEHISTORYMapper {
    List<CXCTIEHISTORY> getAllRecords();
    List<CXCTIEHISTORY> getAllRecords(RowBounds bounds);
    List<CXCTIEHISTORY> selectRecords(ObjectKeys keys);
    List<CXCTIEHISTORY> selectRecords(ObjectKeys keys, RowBounds bounds);
    CXCTIEHISTORY select(CXCTIEHISTORYKey key);
    int delete(CXCTIEHISTORYKey key);
    
    int createObject();
    int dropObject();

    int insert(CXCTIEHISTORY obj);
    int update(CXCTIEHISTORY obj);

}
