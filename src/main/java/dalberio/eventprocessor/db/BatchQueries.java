/*
 * Builds the batch processor's SQL text once, at class load, choosing the dialect from
 * Rdbms.getAppDbType(). The statements on BATCH_LOCKER are complete apart from their ? parameters.
 * The statements on event tables contain the TABLE_NAME_QUERY token in place of a table name. The
 * fetch limit is read from BatchBootstrap.PROPERTIES at that moment. If load() has not yet run,
 * the default 200 is baked in, and later changes to RESULT_SET_SIZE are never seen.
 */
package dalberio.eventprocessor.db;

import dalberio.eventprocessor.boot.BatchBootstrap;
import dalberio.eventprocessor.constants.Constants;
import dalberio.rdbms.Rdbms;

public class BatchQueries implements Constants {

    public static String FETCH_BATCH_TABLE;
    public static String INSERT_BATCH_TABLE;
    public static String DELETE_BATCH_TABLE;
    public static String FETCH_BATCH_RECORDS;
    public static String UPDATE_BATCH_RECORDS;
    public static String BATCH_UPDATE_RECORDS;
    public static String BATCH_ROLLBACK_RECORDS;

    static {
        // A null database type makes this string switch throw NullPointerException, which surfaces
        // as ExceptionInInitializerError on first use of the class.
        switch (Rdbms.getAppDbType()) {
            case "ORACLE":
                FETCH_BATCH_TABLE = "SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                INSERT_BATCH_TABLE = "INSERT INTO BATCH_LOCKER (TABLE_NAME, LAST_PROCESSED) VALUES (?,?)";
                DELETE_BATCH_TABLE = "DELETE FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                // ROWNUM <= n caps the rows, so with the default size of 200 at most 200 N rows
                // come back. No ordering is given, so the database decides which rows those are.
                FETCH_BATCH_RECORDS = "SELECT * FROM " + TABLE_NAME_QUERY + " WHERE STATUS = '" + NEW_STATUS + "' AND ROWNUM <= " + BatchBootstrap.PROPERTIES.get(RESULT_SET_SIZE);
                // The status goes in the first ? and the event id in the second; every dialect's
                // UPDATE_BATCH_RECORDS uses that order.
                UPDATE_BATCH_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                // Sets the status and the BATCH_EXCEPTION text together for one event id; the
                // parameter order is status, exception text, id.
                BATCH_UPDATE_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ?, BATCH_EXCEPTION = ? WHERE EVENT_ID = ?";
                // Same text as UPDATE_BATCH_RECORDS, but kept as its own constant.
                BATCH_ROLLBACK_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";

                break;
            case "MYSQL":
                FETCH_BATCH_TABLE = "SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                INSERT_BATCH_TABLE = "INSERT INTO BATCH_LOCKER (TABLE_NAME, LAST_PROCESSED) VALUES (?,?)";
                DELETE_BATCH_TABLE = "DELETE FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                // MySQL caps the rows with a trailing LIMIT instead of ROWNUM.
                FETCH_BATCH_RECORDS = "SELECT * FROM " + TABLE_NAME_QUERY + " WHERE STATUS = '" + NEW_STATUS + "' LIMIT " + BatchBootstrap.PROPERTIES.get(RESULT_SET_SIZE);
                UPDATE_BATCH_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                BATCH_UPDATE_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ?, BATCH_EXCEPTION = ? WHERE EVENT_ID = ?";
                BATCH_ROLLBACK_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                break;
            case "SQLSERVER":
                // The trailing spaces do not change the query.
                FETCH_BATCH_TABLE = "SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = ?  ";
                INSERT_BATCH_TABLE = "INSERT INTO BATCH_LOCKER (TABLE_NAME, LAST_PROCESSED) VALUES (?,?)";
                DELETE_BATCH_TABLE = "DELETE FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                // SQL Server puts the cap before the column list with TOP, for example SELECT TOP
                // 200 * FROM followed by the table token.
                FETCH_BATCH_RECORDS = "SELECT TOP " + BatchBootstrap.PROPERTIES.get(RESULT_SET_SIZE) + " * FROM " + TABLE_NAME_QUERY + " WHERE STATUS = '" + NEW_STATUS + "'";
                UPDATE_BATCH_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                BATCH_UPDATE_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ?, BATCH_EXCEPTION = ? WHERE EVENT_ID = ?";
                BATCH_ROLLBACK_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                break;
            default:
                // Any unrecognised type falls back to Oracle syntax.
                System.out.println("No Configured DB found for Batch Processor.. Hence loading the Default DB as Oracle...");
                FETCH_BATCH_TABLE = "SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                INSERT_BATCH_TABLE = "INSERT INTO BATCH_LOCKER (TABLE_NAME, LAST_PROCESSED) VALUES (?,?)";
                DELETE_BATCH_TABLE = "DELETE FROM BATCH_LOCKER WHERE TABLE_NAME = ?";
                FETCH_BATCH_RECORDS = "SELECT * FROM " + TABLE_NAME_QUERY + " WHERE STATUS = '" + NEW_STATUS + "' AND ROWNUM <= " + BatchBootstrap.PROPERTIES.get(RESULT_SET_SIZE);
                // IN (?) with one parameter matches a single id, just as = ? does in the other
                // branches.
                UPDATE_BATCH_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID IN (?)";
                BATCH_UPDATE_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ?, BATCH_EXCEPTION = ? WHERE EVENT_ID = ?";
                BATCH_ROLLBACK_RECORDS = "UPDATE " + TABLE_NAME_QUERY + " SET STATUS = ? WHERE EVENT_ID = ?";
                break;
        }
    }
}
