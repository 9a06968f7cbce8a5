/*
 * Declares the MyBatis calls for the CIMBAMLCCODEMAPPING table. These cover listing all rows with
 * optional RowBounds paging, selecting rows that match an ObjectKeys filter, selecting or deleting
 * one row by key, creating or dropping the table, and inserting or updating a row.
 */
package dalberio.custom.mapper.mappers;

import dalberio.custom.mapper.CIMBAMLCCODEMAPPING;
import dalberio.custom.mapper.CIMBAMLCCODEMAPPINGKey;
import dalberio.platform.rdbms.ObjectKeys;

import java.util.List;

import org.apache.ibatis.session.RowBounds;

public interface CIMBAMLCCODEMAPPINGMapper {
    List<CIMBAMLCCODEMAPPING> getAllRecords();
    List<CIMBAMLCCODEMAPPING> getAllRecords(RowBounds bounds);
    List<CIMBAMLCCODEMAPPING> selectRecords(ObjectKeys keys);
    List<CIMBAMLCCODEMAPPING> selectRecords(ObjectKeys keys, RowBounds bounds);
    CIMBAMLCCODEMAPPING select(CIMBAMLCCODEMAPPINGKey key);
    int delete(CIMBAMLCCODEMAPPINGKey key);
    
    int createObject();
    int dropObject();

    int insert(CIMBAMLCCODEMAPPING obj);
    int update(CIMBAMLCCODEMAPPING obj);

}
