package dalberio.platform.dbcon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/** Stands in for the host platform's connection wrapper around a JDBC connection. */
public class CxConnection implements AutoCloseable {

    private final Connection connection;

    public CxConnection(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql);
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        connection.setAutoCommit(autoCommit);
    }

    public void commit() throws SQLException {
        connection.commit();
    }

    public void rollback() throws SQLException {
        connection.rollback();
    }

    @Override
    public void close() throws SQLException {
        connection.close();
    }

    /** The kind of database, from the application database's type setting (AML_DB_TYPE). */
    public DbTypeEnum getDbType() {
        return DbTypeEnum.valueOf(dalberio.rdbms.Rdbms.getAppDbType().toUpperCase());
    }

    /** Reads the result set of a query. */
    public interface RowHandler {
        void handle(ResultSet rs) throws SQLException;
    }

    public void query(String sql, RowHandler handler) throws SQLException {
        query(sql, null, null, handler);
    }

    /**
     * Runs sql with values bound in order, each as its letter in paramType says (S string, I int,
     * L long, D double, T timestamp; any other or none: as the object it is), and hands the result
     * set to handler.
     */
    public void query(String sql, String paramType, Object[] values, RowHandler handler) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; values != null && i < values.length; i++) {
                char type = paramType != null && i < paramType.length() ? paramType.charAt(i) : '?';
                Object v = values[i];
                if (v == null) ps.setObject(i + 1, null);
                else if (type == 'S') ps.setString(i + 1, v.toString());
                else if (type == 'I') ps.setInt(i + 1, ((Number) v).intValue());
                else if (type == 'L') ps.setLong(i + 1, ((Number) v).longValue());
                else if (type == 'D') ps.setDouble(i + 1, ((Number) v).doubleValue());
                else if (type == 'T') ps.setTimestamp(i + 1, v instanceof Timestamp ? (Timestamp) v : Timestamp.valueOf(v.toString()));
                else ps.setObject(i + 1, v);
            }
            try (ResultSet rs = ps.executeQuery()) {
                handler.handle(rs);
            }
        }
    }
}
