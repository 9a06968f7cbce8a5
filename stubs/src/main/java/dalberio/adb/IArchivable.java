package dalberio.adb;

import dalberio.platform.dbcon.CxConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/** Stands in for the host platform's archival feature of an event table. */
public interface IArchivable {

    /**
     * The table that holds the archived rows of tableName: tableName_ARCH when that table exists
     * on con, else tableName itself. from and to are the range the caller will read.
     */
    default String makeArchivable(String tableName, CxConnection con, Date from, Date to) {
        String archive = tableName + "_ARCH";
        try (ResultSet rs = con.getConnection().getMetaData().getTables(null, null, archive, new String[]{"TABLE"})) {
            return rs.next() ? archive : tableName;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
