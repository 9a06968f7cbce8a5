/*
 * Prepares and reads the batch processor's own configuration tables over the application
 * connection from Rdbms. A static block picks dialect-specific DDL once, when the class loads,
 * based on the configured database type. createBatchLocker and createBatchProperty use that DDL to
 * build or reset the lock and property tables, and loadBatchProperties reads the property table
 * back into a map. checkTableConfig filters a delimited list of source tables down to those that
 * exist and have the required columns. Each method opens and closes its own connection, and SQL
 * failures are printed and rethrown.
 */
package dalberio.eventprocessor.db;

import dalberio.eventprocessor.constants.Constants;
import dalberio.rdbms.Rdbms;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDao implements Constants{

    /**
     * Set only by the static block below, so these hold the SQL for whichever database type Rdbms
     * reported when the class was loaded.
     */
    private static String CREATE_BATCH_TABLE, TRUNCATE_BATCH_TABLE, CREATE_PROPERTIES_TABLE, SET_DEFAULT_PROPERTIES, FETCH_BATCH_PROPERTIES;
    /**
     * Columns every source table must have for checkTableConfig to accept it; each is looked up
     * first in this upper-case form and then in lower case.
     */
    private static final String[] COLUMNS = {"STATUS", "BATCH_EXCEPTION", "EVENT_ID", "EVENT_NAME"};
    static{
        // Switching on a String throws NullPointerException if the type is null, and any other
        // unmatched value falls through to the Oracle statements in the default branch. Only the
        // CREATE statements differ: MySQL adds IF NOT EXISTS and a separate PRIMARY KEY clause,
        // and Oracle uses VARCHAR2.
        switch(Rdbms.getAppDbType()){
            case "ORACLE":
                CREATE_BATCH_TABLE = "CREATE TABLE BATCH_LOCKER (TABLE_NAME VARCHAR2(100) PRIMARY KEY, LAST_PROCESSED VARCHAR2(50))";
                TRUNCATE_BATCH_TABLE = "TRUNCATE TABLE BATCH_LOCKER";
                CREATE_PROPERTIES_TABLE = "CREATE TABLE  BATCH_PROPERTIES (PROPERTY_NAME VARCHAR2(100) PRIMARY KEY, PROPERTY_VALUE VARCHAR2(100) NOT NULL)";
                SET_DEFAULT_PROPERTIES = "INSERT INTO BATCH_PROPERTIES (PROPERTY_NAME, PROPERTY_VALUE) VALUES (?,?)";
                FETCH_BATCH_PROPERTIES = "SELECT * FROM BATCH_PROPERTIES";
                break;

            case "MYSQL":
                CREATE_BATCH_TABLE = "CREATE TABLE IF NOT EXISTS BATCH_LOCKER (TABLE_NAME VARCHAR(100), LAST_PROCESSED VARCHAR(50), PRIMARY KEY(TABLE_NAME))";
                TRUNCATE_BATCH_TABLE = "TRUNCATE TABLE BATCH_LOCKER";
                CREATE_PROPERTIES_TABLE = "CREATE TABLE IF NOT EXISTS BATCH_PROPERTIES (PROPERTY_NAME VARCHAR(100), PROPERTY_VALUE VARCHAR(100) NOT NULL, PRIMARY KEY(PROPERTY_NAME))";
                SET_DEFAULT_PROPERTIES = "INSERT INTO BATCH_PROPERTIES (PROPERTY_NAME, PROPERTY_VALUE) VALUES (?,?)";
                FETCH_BATCH_PROPERTIES = "SELECT * FROM BATCH_PROPERTIES";
                break;

            case "SQLSERVER":
                CREATE_BATCH_TABLE = "CREATE TABLE BATCH_LOCKER (TABLE_NAME VARCHAR(100) PRIMARY KEY, LAST_PROCESSED VARCHAR(50))";
                TRUNCATE_BATCH_TABLE = "TRUNCATE TABLE BATCH_LOCKER";
                CREATE_PROPERTIES_TABLE = "CREATE TABLE BATCH_PROPERTIES (PROPERTY_NAME VARCHAR(100) PRIMARY KEY, PROPERTY_VALUE VARCHAR(100) NOT NULL)";
                SET_DEFAULT_PROPERTIES = "INSERT INTO BATCH_PROPERTIES (PROPERTY_NAME, PROPERTY_VALUE) VALUES (?,?)";
                FETCH_BATCH_PROPERTIES = "SELECT * FROM BATCH_PROPERTIES";
                break;

            default:
                System.out.println("No Configured DB found for Batch Processor.. Hence loading the Default DB as Oracle...");
                CREATE_BATCH_TABLE = "CREATE TABLE BATCH_LOCKER (TABLE_NAME VARCHAR2(100) PRIMARY KEY, LAST_PROCESSED VARCHAR2(50))";
                TRUNCATE_BATCH_TABLE = "TRUNCATE TABLE BATCH_LOCKER";
                CREATE_PROPERTIES_TABLE = "CREATE TABLE  BATCH_PROPERTIES (PROPERTY_NAME VARCHAR2(100) PRIMARY KEY, PROPERTY_VALUE VARCHAR2(100) NOT NULL)";
                SET_DEFAULT_PROPERTIES = "INSERT INTO BATCH_PROPERTIES (PROPERTY_NAME, PROPERTY_VALUE) VALUES (?,?)";
                FETCH_BATCH_PROPERTIES = "SELECT * FROM BATCH_PROPERTIES";
                break;
        }
    }

    public void createBatchLocker() throws SQLException {
        try(Connection con = Rdbms.getAppConnection()) {
            DatabaseMetaData metaData = con.getMetaData();
            // A row from getTables means the lock table already exists, so it is emptied instead
            // of created; either way no lock rows survive a restart.
            try(ResultSet rs = metaData.getTables(null,null,BATCH_LOCKER, null);
                Statement stmt = con.createStatement()){
                if (rs.next()){
                    stmt.executeUpdate(TRUNCATE_BATCH_TABLE);
                    System.out.println("Cleared Batch_Locker table on start-up successfully.");
                }else {
                    stmt.executeUpdate(CREATE_BATCH_TABLE);
                    System.out.println("Created Batch_Locker table successfully.");
                }
                con.commit();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void createBatchProperty(HashMap<String, String> map) throws SQLException {
        try(Connection con = Rdbms.getAppConnection()){
            DatabaseMetaData metaData = con.getMetaData();
            try(ResultSet rs = metaData.getTables(null,null,BATCH_PROPERTIES, null)){
                // When the table already exists, the method returns before the inserts below.
                // Defaults are therefore written only on the run that creates the table, and
                // stored values are never overwritten.
                if (rs.next()) {
                    System.out.println("Batch_Properties table exists, hence returning.");
                    return;
                } else {
                    try (Statement stmt = con.createStatement()) {
                        stmt.executeUpdate(CREATE_PROPERTIES_TABLE);
                        System.out.println("Created Batch_Properties table successfully.");
                    }
                }
            }
            // Each map entry becomes one insert; all of them are sent as a single batch and
            // committed together, so an empty map adds no rows.
            try(PreparedStatement ps = con.prepareStatement(SET_DEFAULT_PROPERTIES)){
                System.out.println("Setting default properties to Batch_Properties...");
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    ps.setString(1, entry.getKey());
                    ps.setString(2, entry.getValue());
                    ps.addBatch();
                }
                ps.executeBatch();
                con.commit();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }

    }

    public HashMap<String, String> loadBatchProperties() throws SQLException {
        HashMap<String, String> properties = new HashMap<>();
        try(Connection con = Rdbms.getAppConnection();
            PreparedStatement ps = con.prepareStatement(FETCH_BATCH_PROPERTIES);
            ResultSet rs = ps.executeQuery()){
            while (rs.next()){
                // Keyed by the PROPERTY_NAME column; an empty table gives an empty map, and any
                // SQLException is rethrown, so a partial map is never returned.
                properties.put(rs.getString(PROPERTY_NAME), rs.getString(PROPERTY_VALUE));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return properties;
    }

    public List<String> checkTableConfig(String value) throws Exception {
        List<String> list = new ArrayList<>();
        // String.split treats DELIMITER as a regular expression; a null value throws here, before
        // the try, so no stack trace is printed for it.
        String[] tables = value.split(DELIMITER);
        try (Connection con = Rdbms.getAppConnection()) {
            DatabaseMetaData md = con.getMetaData();
            for (String table : tables) {
                // Each name goes to getTables and getColumns exactly as split, untrimmed; only an
                // accepted name is trimmed when added to the result.
                try (ResultSet rs = md.getTables(null, null, table, null)) {
                    if (rs.next()){
                        boolean hasAllColumns = true;
                        for (String column : COLUMNS) {
                            try (ResultSet cRs = md.getColumns(null, null, table, column)){
                                if (!cRs.next()) {
                                    // A column not found in upper case is retried in lower case;
                                    // the first column found in neither form marks the table
                                    // unusable and ends its column loop.
                                    try(ResultSet cRsl = md.getColumns(null, null, table, column.toLowerCase())){
                                        if(!cRsl.next()){
                                            hasAllColumns = false;
                                            System.out.println(column + " column doesn't exists in table " + table + ", so unable to process.");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // For example, given tables A and B where B lacks EVENT_NAME, only A is
                        // returned, and a message names the column missing from B.
                        if (hasAllColumns) list.add(table.trim());
                    } else
                        System.out.println(table + " table doesn't exists in Database...");
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            throw e;
        }
        System.out.println("Tables configured for Batch Processor: " + list);
        return list;
    }
}
