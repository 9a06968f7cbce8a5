/*
 * Builds each of the three event types from a raw message with Events.event, which calls
 * from(CxJson), then checks the values intake derives: the RDA_ prefix on ids, the FT account,
 * transaction, date and customer fields, the screening score, workspaces and the JSON views. Only
 * the first test writes rows: it stores each event through its public t table, commits, and
 * reloads by keys. The stub server runs for the whole class, and the three tables are recreated
 * once before any test.
 */
package cxps.events;

import static cxps.events.Events.event;
import static cxps.events.Events.ft;
import static cxps.events.Events.ra;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.host.StubServer;
import dalberio.rdbms.Rdbms;

import cxps.apex.noesis.WorkspaceInfo;

import java.sql.Timestamp;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Messages become events through from(CxJson) and are stored through their table class. */
class EventIntakeTest {

    static StubServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new StubServer(StubServer.defaultPort()).start();
        // Recreating the tables matters because the first test commits rows under the ids I1 and
        // RDA_I1; left over from an earlier run, they would make add return 0 instead of 1.
        Events.freshTables(FT_AccountTxnEvent.class, NFT_CustriskchangeEvent.class, NFT_RejectedApplicationEvent.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void eachEventTypeIsBuiltAndStored() throws Exception {
        // REGION is the mixed-case Domestic here, yet MARIA LOPEZ is still screened, and the Y
        // flag keeps the stored id as I1.
        FT_AccountTxnEvent ft = event(FT_AccountTxnEvent.class, ft("I1", ",\"is_post_transaction\":\"Y\",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"X1\","
                + "\"REGION\":\"Domestic\",\"BENEFICIARY_NAME\":\"MARIA LOPEZ\""));
        // Without the flag this id is stored as RDA_I1; host F and cust_id X2 give the workspace
        // C_F_X2 that is checked at the end.
        NFT_CustriskchangeEvent cr = event(NFT_CustriskchangeEvent.class,
                "{\"event_id\":\"I1\",\"host_id\":\"F\",\"cust_id\":\"X2\",\"aml_risk_level_new_value\":\"HIGH\"}");
        NFT_RejectedApplicationEvent ra = event(NFT_RejectedApplicationEvent.class, ra("I1", ",\"customer_source_unique_id\":\"X3\""));
        try (CxConnection con = Rdbms.getCxConnection()) {
            assertEquals(1, ft.t.add(con));
            assertEquals(1, cr.t.add(con));
            assertEquals(1, ra.t.add(con));
            con.commit();
            // A blank event is given only the stored keys, so a passing load proves that the
            // remaining columns are read back from the row.
            FT_AccountTxnEvent ftRow = new FT_AccountTxnEvent();
            ftRow.t.toKeys(ft.t.getKeys());
            assertTrue(ftRow.t.load(con));
            // a listed beneficiary of a domestic transfer: the screening's score (scaled by 100) and hits
            assertEquals(100.0, ftRow.getScore());
            assertTrue(ftRow.getMatchedrecords().contains("WL-003"));
            // C_ plus host id F, then _ plus customer source id X1, gives C_F_X1, which is derived
            // during intake rather than sent.
            assertEquals("C_F_X1", ftRow.getCxcifid());
            NFT_CustriskchangeEvent crRow = new NFT_CustriskchangeEvent();
            crRow.t.toKeys(cr.t.getKeys());
            assertTrue(crRow.t.load(con));
            assertEquals("HIGH", crRow.getAmlRiskLevelNewValue());
            NFT_RejectedApplicationEvent raRow = new NFT_RejectedApplicationEvent();
            raRow.t.toKeys(ra.t.getKeys());
            assertTrue(raRow.t.load(con));
            assertEquals("X3", raRow.getCustomerSourceUniqueId());
        }
        assertEquals("FT_AccountTxn", ft.getEventName());
        assertEquals(Set.of(new WorkspaceInfo("Customer", "C_F_X1")), ft.getWorkspaceInfoSet(null));
        // The FR JSON carries the id, the name, the name split into type and sub type, and
        // sys_time as epoch milliseconds of the message's 2024-03-05 10:00:00, read in the JVM's
        // default zone.
        assertEquals("{\"event_id\":\"I1\",\"event_name\":\"FT_AccountTxn\",\"event_type\":\"FT\",\"event_sub_type\":\"AccountTxn\","
                + "\"sys_time\":" + Timestamp.valueOf("2024-03-05 10:00:00").getTime() + "}", ft.getFRAsJson().toJson());
        // Evidence of a rejected application holds only host_id, none of the amounts or the
        // customer id that were sent.
        assertEquals("{\"host_id\":\"F\"}", ra.getEvidenceAsJson().toJson());
        assertEquals(Set.of(new WorkspaceInfo("Customer", "C_F_X2")), cr.getWorkspaceInfoSet(null));
    }

    @Test
    void rdaPrefixMarksEventsThatAreNotPostTransaction() throws Exception {
        // Without is_post_transaction an id gains the RDA_ prefix; both Y and true count as set,
        // for FT events and rejected applications alike.
        assertEquals("RDA_P1", event(FT_AccountTxnEvent.class, ft("P1", "")).getEventId());
        assertEquals("P1", event(FT_AccountTxnEvent.class, ft("P1", ",\"is_post_transaction\":\"Y\"")).getEventId());
        assertEquals("RDA_P1", event(NFT_CustriskchangeEvent.class, "{\"event_id\":\"P1\"}").getEventId());
        assertEquals("P1", event(NFT_RejectedApplicationEvent.class, ra("P1", ",\"is_post_transaction\":\"true\"")).getEventId());
    }

    @Test
    void ftDerivedValues() throws Exception {
        // The source-unique ids win over ACCOUNTID and TRANID, RUN_TIMESTAMP wins over TRANDATE,
        // PARTTRANSRLNUM 7 comes out as 1, and the sent CXCIFID OLD is replaced.
        FT_AccountTxnEvent e = event(FT_AccountTxnEvent.class, ft("D1", ",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"X1\",\"CXCIFID\":\"OLD\","
                + "\"ACCOUNTID\":\"A0\",\"ACCOUNT_SOURCE_UNIQUE_ID\":\"A1\",\"TRANID\":\"T0\",\"SOURCE_TXN_UNIQUE_ID\":\"T1\","
                + "\"TRANDATE\":\"2024-01-01\",\"RUN_TIMESTAMP\":\"2024-02-02 08:00:00\",\"PARTTRANSRLNUM\":\"7\","
                + "\"REGION\":\"OVERSEAS\",\"BENEFICIARY_NAME\":\"MARIA LOPEZ\",\"SCORE\":\"55\",\"MATCHEDRECORDS\":\"x\""));
        assertEquals("C_F_X1", e.getCxcifid());
        assertEquals("A1", e.getAccountid());
        assertEquals("T1", e.getTranid());
        assertEquals(Timestamp.valueOf("2024-02-02 08:00:00"), e.getTrandate());
        assertEquals("1", e.getParttransrlnum());
        // outside DOMESTIC no screening: the sent score and matched records never survive
        assertEquals(0.0, e.getScore());
        assertEquals("", e.getMatchedrecords());

        // There are no source-unique ids or RUN_TIMESTAMP here, so ACCOUNTID, TRANID and TRANDATE
        // are kept, the date as midnight.
        FT_AccountTxnEvent kept = event(FT_AccountTxnEvent.class, ft("D2", ",\"ACCOUNTID\":\"A0\",\"TRANID\":\"T0\","
                + "\"TRANDATE\":\"2024-01-01\",\"REGION\":\"DOMESTIC\",\"BENEFICIARY_NAME\":\"\",\"SCORE\":\"55\""));
        assertEquals("A0", kept.getAccountid());
        assertEquals("T0", kept.getTranid());
        assertEquals(Timestamp.valueOf("2024-01-01 00:00:00"), kept.getTrandate());
        // Without a customer source id the concatenation yields the literal text C_F_null.
        assertEquals("C_F_null", kept.getCxcifid());
        // DOMESTIC without a beneficiary name is not screened either
        assertEquals(0.0, kept.getScore());
        assertEquals("", kept.getMatchedrecords());
        // Unlike the risk-change event, an FT event without a customer source id names no
        // workspace.
        assertTrue(kept.getWorkspaceInfoSet(null).isEmpty());
    }

    @Test
    void rejectedApplicationDerivedValues() throws Exception {
        // The same rules apply with lower-case keys: account_source_ref_id, source_txn_num and
        // run_timestamp replace accountid, tranid and trandate, and parttransrlnum 4 becomes 1.
        NFT_RejectedApplicationEvent e = event(NFT_RejectedApplicationEvent.class, ra("D3", ",\"accountid\":\"B2\","
                + "\"account_source_ref_id\":\"A1\",\"tranid\":\"T0\",\"source_txn_num\":\"T9\",\"trandate\":\"2024-01-01\","
                + "\"run_timestamp\":\"2024-02-02 08:00:00\",\"parttransrlnum\":\"4\""));
        assertEquals("A1", e.getAccountid());
        assertEquals("T9", e.getTranid());
        assertEquals(Timestamp.valueOf("2024-02-02 08:00:00"), e.getTrandate());
        assertEquals("1", e.getParttransrlnum());
    }

    @Test
    void withoutTimestampSysTimeIsLeftOutAndEventDateIsNow() throws Exception {
        // This is taken before the event is built, so an event date at or after it must have been
        // set from the clock during intake.
        long before = System.currentTimeMillis();
        NFT_CustriskchangeEvent e = event(NFT_CustriskchangeEvent.class, "{\"event_id\":\"N1\",\"host_id\":\"F\"}");
        assertFalse(e.getFRAsJson().hasKey("sys_time"));
        assertNotNull(e.getEventDate());
        assertTrue(e.getEventDate().getTime() >= before);
        // the risk-change event always names its customer workspace, even without a customer
        assertEquals(Set.of(new WorkspaceInfo("Customer", null)), e.getWorkspaceInfoSet(null));
        // An unknown fact name gives an empty string.
        assertEquals("", e.getEvidenceMessage("noSuchFact"));
    }
}
