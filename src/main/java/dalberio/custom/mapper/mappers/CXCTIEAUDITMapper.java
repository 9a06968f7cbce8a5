/*
 * Defines the MyBatis statements for CXCTIEAUDIT records. These cover listing all rows with
 * optional paging, filtering by ObjectKeys, fetching or deleting one row by CXCTIEAUDITKey,
 * creating and dropping the table, and inserting or updating a row.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CXCTIEAUDIT;
import dalberio.custom.mapper.CXCTIEAUDITKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CXCTIEAUDITMapper {
    List<CXCTIEAUDIT> getAllRecords();
    List<CXCTIEAUDIT> getAllRecords(RowBounds bounds);
    List<CXCTIEAUDIT> selectRecords(ObjectKeys keys);
    List<CXCTIEAUDIT> selectRecords(ObjectKeys keys, RowBounds bounds);
    CXCTIEAUDIT select(CXCTIEAUDITKey key);
    int delete(CXCTIEAUDITKey key);
    
    int createObject();
    int dropObject();

    int insert(CXCTIEAUDIT obj);
    int update(CXCTIEAUDIT obj);

}
