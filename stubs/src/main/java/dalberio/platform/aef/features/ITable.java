package dalberio.platform.aef.features;

import dalberio.platform.aef.helpers.RowBound;
import dalberio.platform.dbcon.CxConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/** Stands in for the host platform's table feature: the row operations of one event's table. */
public interface ITable<T> extends IBasic<T> {

    void setTblName(String tblName);

    String getTableName();

    String getLoadAllQuery(CxConnection connection);

    boolean exists(CxConnection connection) throws SQLException;

    boolean load(CxConnection connection) throws SQLException;

    T from(ResultSet rs) throws SQLException;

    List<T> loadAll(CxConnection connection) throws SQLException;

    List<T> loadAllWithBounds(CxConnection connection, String whereClause, String paramType, Object[] values, RowBound bound) throws SQLException;

    List<T> loadAllFilter(CxConnection connection, String whereClause, String paramType, Object[] values) throws SQLException;

    int add(CxConnection connection) throws SQLException;

    int update(CxConnection connection) throws SQLException;

    int delete(CxConnection connection) throws SQLException;

    int createTable(CxConnection connection) throws SQLException;

    int dropTable(CxConnection connection) throws SQLException;
}
