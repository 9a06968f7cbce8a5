/*
 * Declares the MyBatis calls behind CXCTIEQUESTIONSKey, which resolves this mapper from its
 * session. CXCTIEQUESTIONSKey uses the full listing, select and delete by key, and table create
 * and drop. The interface also offers paged listing, insert and update, but no ObjectKeys-filtered
 * selection.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CXCTIEQUESTIONS;
import dalberio.custom.mapper.CXCTIEQUESTIONSKey;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CXCTIEQUESTIONSMapper {
    List<CXCTIEQUESTIONS> getAllRecords();
    List<CXCTIEQUESTIONS> getAllRecords(RowBounds bounds);
    CXCTIEQUESTIONS select(CXCTIEQUESTIONSKey key);
    int delete(CXCTIEQUESTIONSKey key);
    
    int createObject();
    int dropObject();

    int insert(CXCTIEQUESTIONS obj);
    int update(CXCTIEQUESTIONS obj);

}
