/*
 * Moves batches of event rows out of source tables under a per-table lock kept as a row in the
 * lock table. isTableAvailable takes the lock by inserting a row for the table, or clears a lock
 * older than the configured timeout. load then turns the rows the fetch query yields into JSON
 * objects, marks their events with PROCESS_STATUS, and releases the lock. updateEventStatus later
 * writes each event's final status and message, while rollBackEvents resets events to NEW_STATUS
 * when loading fails.
 */
package dalberio.eventprocessor.db;

import dalberio.eventprocessor.boot.BatchBootstrap;
import dalberio.eventprocessor.constants.Constants;
import dalberio.rdbms.Rdbms;

import cxps.apex.utils.CxpsLogger;
import cxps.apex.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class DAO implements Constants{
    /**
     * Lock timeout in milliseconds, computed once at class load from whole minutes (5 gives
     * 300000). The key must already be in BatchBootstrap.PROPERTIES, since a missing or
     * non-numeric value makes parseLong throw and class initialization fail.
     */
    private static long UNLOCK_TABLE_TIME = TimeUnit.MINUTES.toMillis(Long.parseLong(BatchBootstrap.PROPERTIES.get(UNLOCK_TABLE_IN_MINUTES)));
    private static CxpsLogger logger = CxpsLogger.getLogger(DAO.class);

    /**
     * Returns true only when this call inserted the lock row. An existing row means the table is
     * held, so the result is false. If that row is older than the timeout it is deleted, but this
     * call still returns false, and a later call can then take the lock. Any SQLException is
     * logged and also yields false.
     */
    public boolean isTableAvailable(String table){
        try(Connection con = Rdbms.getAppConnection()){
            try(PreparedStatement ps = con.prepareStatement(BatchQueries.FETCH_BATCH_TABLE)){
                ps.setString(1, table);
                try(ResultSet rs = ps.executeQuery()){
                    if (rs.next()){
                        if(isLockExpired(rs.getString(LAST_PROCESSED))) removeTableLock(table, con);
                        return false;
                    }
                }
            }

            try(PreparedStatement ps = con.prepareStatement(BatchQueries.INSERT_BATCH_TABLE);){
                ps.setString(1, table);
                // Stored as epoch milliseconds in text form, which isLockExpired parses back.
                ps.setString(2, String.valueOf(System.currentTimeMillis()));
                ps.executeUpdate();
                con.commit();
                logger.debug("Successfully applied Batch_Locker on ["+table+"] table.");
                return true;
            }
        } catch (SQLException e) {
            logger.error("Exception occurred while inserting into Batch_Locker: " + e);
        }
        return false;
    }

    public JSONArray load(String table) {
        JSONArray events = new JSONArray();
        List<String> eventIds = new ArrayList<>();
        try {
            // The table name is spliced into the SQL text because identifiers cannot be bind
            // parameters.
            String query = BatchQueries.FETCH_BATCH_RECORDS.replace(TABLE_NAME_QUERY, table);
            try (Connection con = Rdbms.getAppConnection()) {
                try (PreparedStatement ps = con.prepareStatement(query);
                     ResultSet rs = ps.executeQuery()) {
                    ResultSetMetaData md = rs.getMetaData();
                    while (rs.next()) {
                        // Each row becomes one JSON object tagged with its source table; SQL nulls
                        // become empty strings, and every other value is stored as its toString
                        // form.
                        JSONObject json = new JSONObject().put(TABLE_NAME, table);
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            String columnName = md.getColumnName(i).toLowerCase();
                            // Only this table gets key renaming, so CHANNEL becomes Channels and
                            // TRANS_REF_DESC_2 becomes TRANS_REF_DESC2. Its other columns are
                            // upper-cased, except those matching EVENT_ID or SYS_TIME, which keep
                            // the lowercased name. All other tables use the lowercased column name
                            // as the key.
                            if (table.equalsIgnoreCase("stg_ft_account_txn")) {
                                switch (columnName.toUpperCase()) {
                                    case "EVENT_NAME":
                                        json.put(EVENT_NAME, rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "CHANNEL":
                                        json.put("Channels", rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "TRANS_REF_DESC_2":
                                        json.put("TRANS_REF_DESC2", rs.getObject(i) == null? "" : rs.getObject(i).toString());
                                        break;
                                    case "TRANS_REF_DESC_3":
                                        json.put("TRANS_REF_DESC3", rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "TRANS_REF_DESC_4":
                                        json.put("TRANS_REF_DESC4", rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "TRANS_REF_DESC_5":
                                        json.put("TRANS_REF_DESC5", rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "TRANS_REF_DESC_6":
                                        json.put("TRANS_REF_DESC6", rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    case "HOST_ID":
                                        json.put(HOST_ID, rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                    default:
                                        json.put((!columnName.equalsIgnoreCase(EVENT_ID) && !columnName.equalsIgnoreCase(SYS_TIME)) ? columnName.toUpperCase() : columnName, rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                                        break;
                                }
                            } else {
                                json.put(columnName, rs.getObject(i) == null ? "" : rs.getObject(i).toString());
                            }
                            // Compared with equals against the lowercased column name; the ids
                            // collected here drive both the status update and any rollback.
                            if (EVENT_ID.equals(columnName) && !StringUtils.isNullOrEmpty(rs.getString(i)))
                                eventIds.add(rs.getString(i));
                        }
                        events.put(json);
                    }
                }
                logger.debug("Batch Records fetched from [" + table + " ]-->[" + events.length() + "], eventIds-->" + eventIds);
                if (events.length() != 0) {
                    // There is no commit here; the commit inside removeTableLock on this same
                    // connection is what makes these PROCESS_STATUS marks durable.
                    try (PreparedStatement ps = con.prepareStatement(BatchQueries.UPDATE_BATCH_RECORDS.replace(TABLE_NAME_QUERY, table))) {
                        for (String eventId : eventIds) {
                            ps.setString(1, PROCESS_STATUS);
                            ps.setString(2, eventId);
                            ps.addBatch();
                        }
                        ps.executeBatch();
                    }
                }
                removeTableLock(table, con);
            }
        } catch (Exception e) {
            logger.error("Exception occurred while loading records from table: " + table + e);
            e.printStackTrace();
            try {
                // Rollback runs only when ids were collected, and rollBackEvents also removes the
                // lock; with no ids, this path leaves the lock row in place. Callers get an empty
                // array on any failure.
                if (eventIds.size() > 0)
                    rollBackEvents(table, eventIds);
            } catch (Exception e1) {
                System.out.println("Oops! Exception occurred while handling exception.");
                e.printStackTrace();
            }
            events = new JSONArray();
        }
        return events;
    }

    private boolean isLockExpired(String ts){
        // Both Timestamps are built from and read back as epoch milliseconds, so this compares the
        // current time minus the stored value. With a 300000 ms timeout, a lock stored at 1000000
        // is expired at 1400000 (difference 400000) but not at 1300000 (exactly 300000, not
        // greater).
        return ((new Timestamp(System.currentTimeMillis()).getTime() - new Timestamp(Long.parseLong(ts)).getTime()) > UNLOCK_TABLE_TIME);
    }

    /**
     * Commits the caller's connection, so uncommitted work on it, such as the status marks in
     * load, is committed too. Failures are only printed, never rethrown.
     */
    private void removeTableLock(String tableName, Connection con){
        try (PreparedStatement ps = con.prepareStatement(BatchQueries.DELETE_BATCH_TABLE)){
            ps.setString(1, tableName);
            ps.executeUpdate();
            con.commit();
            logger.debug("Removed lock for [" + tableName + "] in Batch Event table");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateEventStatus(List<HashMap<String, String>> list){
        try{
            // The table comes from the first entry only, so all entries must belong to one table.
            // An empty list throws here and, like every failure in this method, is only printed.
            String table = list.get(0).get(TABLE_NAME);
            try (Connection con = Rdbms.getAppConnection();
                 PreparedStatement ps = con.prepareStatement(BatchQueries.BATCH_UPDATE_RECORDS.replace(TABLE_NAME_QUERY, table))){
                for (HashMap<String, String> map : list){
                    ps.setString(1, map.get(STATUS));
                    ps.setString(2, map.get(EXCEPTION_MSG));
                    ps.setString(3, map.get(EVENT_ID));
                    ps.addBatch();
                }
                ps.executeBatch();
                con.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rollBackEvents(String table, List<String> eventIds){
        try (Connection con = Rdbms.getAppConnection();
             PreparedStatement ps = con.prepareStatement(BatchQueries.BATCH_ROLLBACK_RECORDS.replace(TABLE_NAME_QUERY, table))) {
            for (String eventId : eventIds) {
                // removeTableLock's commit on this same connection commits these resets and
                // releases the lock together.
                ps.setString(1, NEW_STATUS);
                ps.setString(2, eventId);
                ps.addBatch();
            }
            ps.executeBatch();
            removeTableLock(table, con);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
