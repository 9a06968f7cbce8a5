package dalberio.platform.aef;

import dalberio.platform.dbcon.CxConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.text.SimpleDateFormat;

/** Stands in for the host platform's table helpers: the date format and the DDL/duplicate outcomes. */
public class AEFHelper {

    /** The timestamp format of the table classes' DB JSON. */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * The outcome of a failed insert: a duplicate key means the record already exists, so nothing
     * was added and 0 is returned; any other failure is thrown on.
     */
    public static int checkRecordAlreadyExists(CxConnection connection, SQLException ex) throws SQLException {
        if (ex instanceof SQLIntegrityConstraintViolationException
                || (ex.getSQLState() != null && ex.getSQLState().startsWith("23"))) {
            System.err.println("Record already exists: " + ex.getMessage());
            return 0;
        }
        throw ex;
    }

    /** Runs the DDL: 1 when the table was created, 0 when it already existed. */
    public static int createTable(CxConnection connection, String query) throws SQLException {
        return runDdl(connection, query, "42S01");
    }

    /** Runs the DDL: 1 when the statement ran, 0 when there was no such table. */
    public static int dropTable(CxConnection connection, String query) throws SQLException {
        return runDdl(connection, query, "42S02");
    }

    /** Runs the DDL: 1 when it ran, 0 when it failed with the SQL state given; other failures are thrown on. */
    private static int runDdl(CxConnection connection, String query, String sqlStateOfNoChange) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.executeUpdate();
            return 1;
        } catch (SQLException ex) {
            if (sqlStateOfNoChange.equals(ex.getSQLState())) return 0;
            throw ex;
        }
    }
}
