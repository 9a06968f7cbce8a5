/*
 * Maps CXCTIEBOOTSTRAP rows through MyBatis. It covers full listing with optional RowBounds
 * paging, select and delete by CXCTIEBOOTSTRAPKey, table create and drop, and insert and update,
 * with no ObjectKeys-filtered selection.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CXCTIEBOOTSTRAP;
import dalberio.custom.mapper.CXCTIEBOOTSTRAPKey;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CXCTIEBOOTSTRAPMapper {
    List<CXCTIEBOOTSTRAP> getAllRecords();
    List<CXCTIEBOOTSTRAP> getAllRecords(RowBounds bounds);
    CXCTIEBOOTSTRAP select(CXCTIEBOOTSTRAPKey key);
    int delete(CXCTIEBOOTSTRAPKey key);
    
    int createObject();
    int dropObject();

    int insert(CXCTIEBOOTSTRAP obj);
    int update(CXCTIEBOOTSTRAP obj);

}
