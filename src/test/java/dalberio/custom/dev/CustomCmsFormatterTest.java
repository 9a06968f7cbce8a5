/*
 * Stores two FT events on account AC1, one rejected application on AC2 and a dda row linking AC9
 * to customer C_F_CW1, then checks the case fields that CustomCmsFormatter builds from an
 * incident's evidence event ids, and the TIE link it sets on the case held by the stub server.
 * customfield_10114 holds one block per account, an account line followed by transaction lines,
 * with an empty line between blocks.
 */
package dalberio.custom.dev;

import static cxps.events.Events.event;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.host.HostRunner;
import dalberio.platform.host.StubServer;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;

import cxps.eoi.Incident;
import cxps.events.Events;
import cxps.events.FT_AccountTxnEvent;
import cxps.events.NFT_RejectedApplicationEvent;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The case fields of an incident from its stored events, and the TIE link on its Jira case. */
class CustomCmsFormatterTest {

    static StubServer server;

    static String ft(String id, String time, String account, String tran) {
        // RUN_TIMESTAMP equals sys_time, so each transaction line carries that day; without
        // is_post_transaction the stored id is RDA_ plus the given id.
        return "{\"event_id\":\"" + id + "\",\"sys_time\":\"" + time + "\",\"RUN_TIMESTAMP\":\"" + time + "\",\"HostId\":\"F\",\"TXN_AMOUNT_ORIG\":\"1\","
                + "\"TXN_AMOUNT_BASE\":\"1\",\"CASHBACK_AMT\":\"0\",\"CHECK_AMOUNT\":\"0\",\"TXN_VOLUME\":\"1\","
                + "\"ACCOUNT_SOURCE_UNIQUE_ID\":\"" + account + "\",\"SOURCE_TXN_UNIQUE_ID\":\"" + tran + "\"}";
    }

    @BeforeAll
    static void start() throws Exception {
        server = new StubServer(StubServer.defaultPort()).start();
        Events.freshTables(FT_AccountTxnEvent.class, NFT_RejectedApplicationEvent.class);
        // Runs the SQL script for the dda table that the REPLACE below writes to.
        HostRunner.runSql("host/dda.sql");
        try (CxConnection con = Rdbms.getCxConnection()) {
            event(FT_AccountTxnEvent.class, ft("F1", "2024-03-05 10:00:00", "AC1", "T1")).t.add(con);
            event(FT_AccountTxnEvent.class, ft("F2", "2024-03-06 11:00:00", "AC1", "T2")).t.add(con);
            event(NFT_RejectedApplicationEvent.class, Events.ra("R1", ",\"run_timestamp\":\"2024-03-07 09:00:00\","
                    + "\"account_source_ref_id\":\"AC2\",\"source_txn_num\":\"R1\"")).t.add(con);
            // REPLACE overwrites a row with the same key, so a rerun does not fail on a duplicate.
            try (PreparedStatement ps = con.prepareStatement("REPLACE INTO dda (acctID, acctCustID) VALUES ('AC9', 'C_F_CW1')")) {
                ps.executeUpdate();
            }
            con.commit();
        }
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static Incident incident(String caseKey, String factName, String... eventIds) {
        Incident incident = new Incident();
        incident.entityId = "C_F_CW1";
        incident.jiraParentid = caseKey;
        incident.moduleId = "AML";
        incident.factName = factName;
        // Evidence ids put FAT_ before the stored RDA_ id for FT events and NRA_ for rejected
        // applications; with no ids the incident has no evidence at all.
        if (eventIds.length > 0) incident.evidence = "{\"evidenceData\":[{\"eventIds\":[\"" + String.join("\",\"", eventIds) + "\"]}]}";
        return incident;
    }

    static CxJson fields(Incident incident) throws Exception {
        // The case key is also passed as the incident's parent id, and the tests check only the
        // fields object of the result.
        return new CustomCmsFormatter().populateIncidentJson(incident, incident.jiraParentid, false).get("fields");
    }

    static CxJson jiraIssue(String key) throws Exception {
        HttpRequest get = HttpRequest.newBuilder(URI.create(System.getenv("LOCAL_DN") + "/rest/api/2/issue/" + key)).build();
        return CxJson.parse(HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test
    void accountsDetailsListEachAccountsTransactionsNewestFirstAndTheCaseGetsItsTieLink() throws Exception {
        // AC1 lists T2 of 2024-03-06 before T1 of 2024-03-05, newest first, each as
        // transaction_date_1; a Set is used because the order of the two account blocks is not
        // checked.
        CxJson fields = fields(incident("CMS-1", "LARGE_CASH", "FAT_RDA_F1", "NRA_RDA_R1", "FAT_RDA_F2"));
        assertEquals("C_F_CW1", fields.getString("customfield_11401"));
        assertEquals(Set.of("A_F_AC1\r\nT2_20240306_1\r\nT1_20240305_1", "A_F_AC2\r\nR1_20240307_1"),
                Set.of(fields.getString("customfield_10114").split("\r\n\r\n")));
        // The TIE link is SECURE_DN plus /tie/index.html?caseKey= and the case key, read back from
        // the case.
        assertEquals(System.getenv("SECURE_DN") + "/tie/index.html?caseKey=CMS-1", jiraIssue("CMS-1").get("fields").getString("customfield_10300"));
    }

    @Test
    void watchlistFactGetsTheCustomersAccountAndAGeneratedTransactionLine() throws Exception {
        String value = fields(incident("CMS-2", "WL_EMPLOYER", "FAT_RDA_F1")).getString("customfield_10114");
        String today = LocalDate.now().toString().replace("-", "");
        // This watchlist fact ignores the event's account and takes AC9 from dda for C_F_CW1; its
        // line is the customer id without underscores, then digits, today's date and _1.
        assertTrue(value.matches("AC9\r\nCFCW1\\d+_" + today + "_1"), value);
    }

    @Test
    void idsOfLaterEvidenceEntriesCountWhenTheFirstHasNone() {
        // The first entry's empty list does not stop the search, and the second entry's id gives
        // A_F_AC1.
        assertEquals(Set.of("A_F_AC1"), new CustomCmsFormatter().populateAccountAndTransactionDetails(
                "{\"evidenceData\":[{\"eventIds\":[]},{\"eventIds\":[\"FAT_RDA_F1\"]}]}").keySet());
    }

    @Test
    void transactionsAreLimitedPerAccountOnlyWhenAskedTo() {
        Map<String, Map<Long, List<String>>> accounts = new LinkedHashMap<>();
        // A's map is descending, so key 2 (x, y) comes before key 1 (z); the limit counts lines
        // per account, not map entries: 2 gives x and y, 1 gives only x, and -1 keeps all.
        accounts.put("A", new TreeMap<>(Map.of(2L, Arrays.asList("x", "y"), 1L, List.of("z"))).descendingMap());
        accounts.put("B", new TreeMap<>(Map.of(1L, List.of("w"))));
        CustomCmsFormatter formatter = new CustomCmsFormatter();
        assertEquals("A\r\nx\r\ny\r\nz\r\n\r\nB\r\nw", formatter.getTransactions(accounts, -1));
        assertEquals("A\r\nx\r\ny\r\n\r\nB\r\nw", formatter.getTransactions(accounts, 2));
        assertEquals("A\r\nx\r\n\r\nB\r\nw", formatter.getTransactions(accounts, 1));
        // No accounts gives a single space rather than an empty string.
        assertEquals(" ", formatter.getTransactions(new LinkedHashMap<>(), -1));
    }

    @Test
    void incidentWithoutEvidenceKeepsTheBaseFieldsAndStillGetsItsTieLink() throws Exception {
        CxJson fields = fields(incident("CMS-3", "LARGE_CASH"));
        assertFalse(fields.hasKey("customfield_10114"));
        // Without evidence the summary is the fact name, the word on, and the entity id.
        assertEquals("LARGE_CASH on C_F_CW1", fields.getString("summary"));
        assertTrue(jiraIssue("CMS-3").get("fields").getString("customfield_10300").endsWith("caseKey=CMS-3"));
    }

    @Test
    void eventIdsThatAreNotStoredAreLeftOut() throws Exception {
        // FAT_RDA_NONE matches no stored event and is dropped, leaving only T1; when nothing is
        // found the field is left out entirely.
        assertEquals("A_F_AC1\r\nT1_20240305_1", fields(incident("CMS-4", "LARGE_CASH", "FAT_RDA_F1", "FAT_RDA_NONE")).getString("customfield_10114"));
        assertFalse(fields(incident("CMS-5", "LARGE_CASH", "NRA_RDA_NONE")).hasKey("customfield_10114"));
    }
}
