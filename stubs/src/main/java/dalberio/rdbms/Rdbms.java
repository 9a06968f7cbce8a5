package dalberio.rdbms;

import dalberio.platform.dbcon.CxConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stands in for the host platform's application database: JDBC connections to the database that
 * the settings name (environment variable or system property, defaulting to the local MariaDB).
 */
public class Rdbms {

    /** The value of the environment variable, else the system property, else the default. */
    public static String setting(String env, String property, String def) {
        String value = System.getenv(env);
        if (value == null || value.isEmpty()) value = System.getProperty(property, def);
        return value;
    }

    public static String getAppDbType() {
        return setting("AML_DB_TYPE", "aml.db.type", "MYSQL");
    }

    public static String getUrl() {
        return setting("AML_DB_URL", "aml.db.url", "jdbc:mariadb://127.0.0.1:3306/aml");
    }

    public static String getUser() {
        return setting("AML_DB_USER", "aml.db.user", "aml");
    }

    public static String getPassword() {
        return setting("AML_DB_PASSWORD", "aml.db.password", "aml");
    }

    /**
     * A new connection with auto-commit off: the callers commit. Its metadata sees only the
     * configured database (a null catalog means the current one), as the host's own schema.
     */
    public static Connection getAppConnection() throws SQLException {
        Properties props = new Properties();
        props.setProperty("user", getUser());
        props.setProperty("password", getPassword());
        props.setProperty("nullDatabaseMeansCurrent", "true");
        Connection con = DriverManager.getConnection(getUrl(), props);
        con.setAutoCommit(false);
        return con;
    }

    public static CxConnection getCxConnection() throws SQLException {
        return new CxConnection(getAppConnection());
    }
}
