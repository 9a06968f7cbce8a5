package dalberio.platform.rdbms;

import dalberio.platform.dbcon.CxConnection;
import dalberio.rdbms.Rdbms;

import java.sql.SQLException;

/** Stands in for the host platform's "rdbms" resource: MyBatis sessions and plain connections on the application database. */
public class RDBMS {

    public RDBMSSession openContextRdbmsSession() {
        return new RDBMSSession();
    }

    public CxConnection get() throws SQLException {
        return Rdbms.getCxConnection();
    }
}
