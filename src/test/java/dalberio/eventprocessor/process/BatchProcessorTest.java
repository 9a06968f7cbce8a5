/*
 * Runs BatchProcessor against three staging tables and checks both what it sends to the HOST queue
 * and how it marks each row. Setup creates the tables and writes ENTITY_ID and
 * UNLOCK_TABLE_IN_MINUTES into BATCH_PROPERTIES. Each test then sets TABLES_TO_PROCESS, builds a
 * processor through configure, and drives it with getData followed by processData. Sent messages
 * are read back from ECClient, and row status and exception text are read with Sql.row.
 */
package dalberio.eventprocessor.process;

import dalberio.cmq.utility.core.ECClient;
import dalberio.eventprocessor.boot.BatchBootstrap;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;
import dalberio.rdbms.Sql;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Staging rows in status N go through BatchProcessor to queue HOST and end S or F. */
class BatchProcessorTest {

    /**
     * Every message to HOST must carry this entity; messages() asserts it on each one.
     */
    static final String ENTITY = "I2_FEED_ENTITY";

    @BeforeAll
    static void tables() throws Exception {
        // Loading BatchBootstrap creates BATCH_LOCKER and BATCH_PROPERTIES (once per JVM).
        assertNotNull(BatchBootstrap.PROPERTIES);
        // STG_I2_FEED covers one case per row: a normal event, a blank id, a null CUST_ID, a name
        // without an underscore, and a row already in S that must not be read. STG_I2_NOEXC lacks
        // BATCH_EXCEPTION. The locker rows are deleted so a lock left by an earlier run cannot
        // block these tables.
        Sql.run("DROP TABLE IF EXISTS STG_I2_FEED", "DROP TABLE IF EXISTS STG_I2_NOEXC", "DROP TABLE IF EXISTS STG_I2_LOCK",
                "CREATE TABLE STG_I2_FEED (EVENT_ID VARCHAR(20), EVENT_NAME VARCHAR(40), STATUS CHAR(1), BATCH_EXCEPTION VARCHAR(200), SYS_TIME VARCHAR(30), CUST_ID VARCHAR(20), AMOUNT DECIMAL(10,2))",
                "INSERT INTO STG_I2_FEED VALUES ('I2F-1','NFT_Custriskchange','N',NULL,'2024-01-02 10:00:00','C1',12.50),"
                        + "('','NFT_Custriskchange','N',NULL,'2024-01-02 10:00:00','C0',3.00),"
                        + "('I2F-2','FT_AccountTxn','N',NULL,'2024-01-02 10:00:01',NULL,7.00),"
                        + "('I2F-3','Custriskchange','N',NULL,'2024-01-02 10:00:02','C3',1.00),"
                        + "('I2F-4','FT_AccountTxn','S',NULL,'2024-01-02 10:00:03','C4',2.00)",
                "CREATE TABLE STG_I2_NOEXC (EVENT_ID VARCHAR(20), EVENT_NAME VARCHAR(40), STATUS CHAR(1), CUST_ID VARCHAR(20))",
                "INSERT INTO STG_I2_NOEXC VALUES ('I2N-1','NFT_Custriskchange','N','C9')",
                "CREATE TABLE STG_I2_LOCK (EVENT_ID VARCHAR(20), EVENT_NAME VARCHAR(40), STATUS CHAR(1), BATCH_EXCEPTION VARCHAR(200))",
                "INSERT INTO STG_I2_LOCK VALUES ('I2L-1','NFT_Custriskchange','N',NULL)",
                "DELETE FROM BATCH_LOCKER WHERE TABLE_NAME LIKE 'STG_I2_%'");
        property("ENTITY_ID", ENTITY);
        // Ten minutes is the threshold the lock test brackets with locks 9 and 11 minutes old.
        property("UNLOCK_TABLE_IN_MINUTES", "10");
    }

    @AfterAll
    static void cleanUp() throws Exception {
        // Also removes the three properties the tests wrote, so they do not carry over into other
        // test classes.
        Sql.run("DROP TABLE STG_I2_FEED", "DROP TABLE STG_I2_NOEXC", "DROP TABLE STG_I2_LOCK",
                "DELETE FROM BATCH_PROPERTIES WHERE PROPERTY_NAME IN ('ENTITY_ID', 'UNLOCK_TABLE_IN_MINUTES', 'TABLES_TO_PROCESS')");
    }

    @Test
    void feedsNewRowsToHostAndMarksThemSOrF() throws Exception {
        // The table lacking BATCH_EXCEPTION is dropped by configure, so the first round reads STG_I2_FEED.
        BatchProcessor daemon = configured("STG_I2_NOEXC;STG_I2_FEED");
        round(daemon);

        Map<String, JSONObject> sent = messages("I2F-");
        // Only I2F-1 and I2F-2 are sent, in that order; the map keeps insertion order.
        assertEquals(List.of("I2F-1", "I2F-2"), new ArrayList<>(sent.keySet()));
        JSONObject m = sent.get("I2F-1");
        assertEquals("NFT_Custriskchange", m.getString("eventname"));
        // The event name is split at the underscore into type NFT and subtype Custriskchange.
        assertEquals("NFT", m.getString("eventtype"));
        assertEquals("Custriskchange", m.getString("eventsubtype"));
        // The body uses single quotes, so they are swapped for double quotes before it is parsed.
        JSONObject body = new JSONObject(m.getString("msgBody").replace("'", "\""));
        // Every column appears under its lowercase name with a string value: the null
        // BATCH_EXCEPTION becomes "" and AMOUNT becomes "12.50". HostId F is added to the body.
        assertTrue(body.similar(new JSONObject().put("event_id", "I2F-1").put("event_name", "NFT_Custriskchange")
                .put("status", "N").put("batch_exception", "").put("sys_time", "2024-01-02 10:00:00")
                .put("cust_id", "C1").put("amount", "12.50").put("HostId", "F")), body.toString());
        // A null column is sent as an empty string.
        assertEquals("", new JSONObject(sent.get("I2F-2").getString("msgBody").replace("'", "\"")).getString("cust_id"));

        assertEquals("S|", row("STG_I2_FEED", "I2F-1"));
        assertEquals("S|", row("STG_I2_FEED", "I2F-2"));
        // "Custriskchange" has no underscore, so splitting it gives one part; reading index 1
        // fails, and the row is marked F with that exception text.
        assertEquals("F|Index 1 out of bounds for length 1", row("STG_I2_FEED", "I2F-3"));
        // Untouched: a row not in status N is never read, so its exception stays null.
        assertEquals("S|null", row("STG_I2_FEED", "I2F-4"));
        // the blank id is skipped, not enqueued, and the rows after it are still handled
        assertEquals("N|null", row("STG_I2_FEED", ""));
        // The whole table is skipped, so its row stays N and nothing is sent for it.
        assertEquals("N", Sql.row("SELECT STATUS FROM STG_I2_NOEXC WHERE EVENT_ID = 'I2N-1'"));
        assertTrue(messages("I2N-").isEmpty());
    }

    @Test
    void heldLockKeepsTableUnreadUntilOlderThanUnlockMinutes() throws Exception {
        BatchProcessor daemon = configured("STG_I2_LOCK");
        // Stamps the lock 9 minutes ago in milliseconds, one minute inside the 10-minute limit, so
        // getData leaves the table unread and the lock in place.
        Sql.run("INSERT INTO BATCH_LOCKER VALUES ('STG_I2_LOCK', '" + (System.currentTimeMillis() - 9 * 60_000) + "')");
        daemon.getData();
        assertEquals("N", Sql.row("SELECT STATUS FROM STG_I2_LOCK"));
        assertNotNull(Sql.row("SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = 'STG_I2_LOCK'"));

        // At 11 minutes the lock counts as stale, and the next getData clears it.
        Sql.run("UPDATE BATCH_LOCKER SET LAST_PROCESSED = '" + (System.currentTimeMillis() - 11 * 60_000) + "' WHERE TABLE_NAME = 'STG_I2_LOCK'");
        daemon.getData();
        assertNull(Sql.row("SELECT LAST_PROCESSED FROM BATCH_LOCKER WHERE TABLE_NAME = 'STG_I2_LOCK'"));
        // A fresh round is then needed to read and send the row.
        round(daemon);
        assertEquals("S|", row("STG_I2_LOCK", "I2L-1"));
        assertEquals(1, messages("I2L-").size());
    }

    /**
     * The property is written before the processor is built, so configure reads the new table
     * list.
     */
    static BatchProcessor configured(String tables) throws Exception {
        property("TABLES_TO_PROCESS", tables);
        BatchProcessor daemon = new BatchProcessor();
        daemon.configure(new Hocon());
        return daemon;
    }

    /** One host round; processData waits for a queued batch, so it runs under a time limit. */
    static void round(BatchProcessor daemon) {
        Object data = daemon.getData();
        // assertTimeoutPreemptively runs the call on another thread and abandons it after 10
        // seconds, so a batch that never arrives fails the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> daemon.processData(data));
    }

    static Map<String, JSONObject> messages(String idPrefix) {
        // Filters by key prefix so each test sees only its own events. On a duplicate key the
        // later message wins, and LinkedHashMap keeps the order in which messages were sent.
        return ECClient.getMessages().stream()
                .filter(m -> m.key().startsWith(idPrefix))
                .peek(m -> assertEquals("HOST " + ENTITY, m.queue() + " " + m.entity()))
                .collect(Collectors.toMap(ECClient.Message::key, m -> new JSONObject(m.message()), (a, b) -> b, LinkedHashMap::new));
    }

    static void property(String name, String value) throws Exception {
        // REPLACE overwrites any earlier value for the same name. The commit makes the value
        // visible to the processor's own connections.
        try (Connection con = Rdbms.getAppConnection();
             PreparedStatement ps = con.prepareStatement("REPLACE INTO BATCH_PROPERTIES (PROPERTY_NAME, PROPERTY_VALUE) VALUES (?, ?)")) {
            ps.setString(1, name);
            ps.setString(2, value);
            ps.executeUpdate();
            con.commit();
        }
    }

    static String row(String table, String eventId) throws Exception {
        // Gives "STATUS|BATCH_EXCEPTION" for the first matching row, with a null exception as
        // "null". The table name is concatenated into the SQL, so callers pass only fixed table
        // names.
        return Sql.row("SELECT STATUS, BATCH_EXCEPTION FROM " + table + " WHERE EVENT_ID = ?", eventId);
    }
}
