/*
 * Screens names against the stub watchlist, through CustomWLClient.screenWL for customers and
 * ScnWatchlistClient for beneficiaries. It checks the record ids, scores and statuses that come
 * back. Each test depends on the stub's list entries WL-001 to WL-005. The expected order of
 * results is a DOB match first, then exact full-name hits, then middle-initial hits, with partial
 * hits alone giving an empty success.
 */
package dalberio.custom.wl;

import dalberio.custom.wl.entities.CustomerWL;
import dalberio.cxc.watchlist.entities.WLResp;
import dalberio.cxc.watchlist.utils.WLUtils;
import dalberio.platform.host.StubServer;
import dalberio.platform.util.CxJson;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Watchlist screening and beneficiary screening against the stub watchlist. */
class WatchlistScreeningTest {

    static StubServer server;

    @BeforeAll
    static void start() throws Exception {
        // Started once for the class on the default port, and stopped in stop().
        server = new StubServer(StubServer.defaultPort()).start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Screens under the CUSTOMER_ONBOARDING rule with the given full name, middle-initial name and
     * date of birth.
     */
    static WLResp screen(String fullName, String miName, String dob) throws Exception {
        CustomerWL customer = new CustomerWL();
        customer.setCustFullName(fullName);
        customer.setCustMiName(miName);
        customer.setDob(dob);
        return CustomWLClient.screenWL(customer, "CUSTOMER_ONBOARDING");
    }

    /**
     * Meant for responses that have hits; onlyPartialHitsGiveAnEmptySuccessResponse shows
     * getMatchedRecords returning null when there are none.
     */
    static List<String> ids(WLResp resp) {
        return WLUtils.getMatchedRecords(resp).stream().map(WLResp.MatchRecord::getId).toList();
    }

    @Test
    void dobMatchReturnsTheDobRuleHits() throws Exception {
        WLResp resp = screen("JOHN ALLEN SMITH", "JOHN A SMITH", "1970-03-15");
        assertEquals(List.of("WL-001"), ids(resp));
        // Scores come back as strings with three decimals.
        assertEquals("1.000", WLUtils.getMaxScore(resp));
        // The hit lists its matched fields with name before dob.
        assertEquals(List.of("name", "dob"), resp.getWlMatch().getMatchedResults().getMatchedRecords().get(0)
                .getFields().stream().map(WLResp.Field::getName).toList());
    }

    @Test
    void withoutDobMatchOnlyExactFullNameHitsAreKept() throws Exception {
        // The non-DOB rule also finds MARIO LOPEZ (WL-005), which is not an exact name
        WLResp resp = screen("MARIA LOPEZ", "MARIA LOPEZ", "1990-01-01");
        assertEquals(List.of("WL-003"), ids(resp));
        assertEquals(1, WLUtils.getTotalMatches(resp));
        assertEquals("1.000", WLUtils.getMaxScore(resp));
    }

    @Test
    void withoutFullNameHitMiddleInitialHitsAreKept() throws Exception {
        // a different DOB: the DOB-listed JOHN ALLEN SMITH is not a hit; JOHN A SMITH scores 0.8 on the full name
        WLResp resp = screen("JOHN ALLEN SMITH", "JOHN A SMITH", "1971-01-01");
        assertEquals(List.of("WL-002"), ids(resp));
        assertEquals("0.800", WLUtils.getMaxScore(resp));
    }

    @Test
    void onlyPartialHitsGiveAnEmptySuccessResponse() throws Exception {
        // No date of birth is given, so only name rules can hit.
        WLResp resp = screen("MARIA LOPES", "MARIA LOPES", null);
        assertEquals("success", resp.getWlMatch().getStatus().getStatus());
        assertEquals(0, WLUtils.getTotalMatches(resp));
        assertEquals("0.000", WLUtils.getMaxScore(resp));
        // With no kept hits, the record list is null rather than empty.
        assertNull(WLUtils.getMatchedRecords(resp));
    }

    @Test
    void aRuleOutsideTheAllowedRulesIsRefused() throws Exception {
        CustomerWL customer = new CustomerWL();
        customer.setCustFullName("JOHN ALLEN SMITH");
        customer.setDob("1970-03-15");
        // The rule name is checked before screening, and an unknown rule gives an error status
        // with the message below.
        WLResp.Status status = CustomWLClient.screenWL(customer, "FOO_RULE").getWlMatch().getStatus();
        assertEquals("error|The rule : FOO_RULE is not authorized process. Please contact support",
                status.getStatus() + "|" + status.getErrorDetails());
    }

    @Test
    void beneficiaryScreeningScoresListedNames() {
        // The beneficiary path keeps WL-005 next to WL-003, unlike screenWL, which drops it for
        // the same name.
        CxJson op = ScnWatchlistClient.getWlOp("MARIA LOPEZ");
        assertEquals(1.0, ScnWatchlistClient.getScore(op));
        String records = ScnWatchlistClient.getMtcRcrds(op);
        assertTrue(records.contains("\"WL-003\"") && records.contains("\"WL-005\""), records);

        // Compared with a tolerance because the score is a double.
        assertEquals(1.0, ScnWatchlistClient.getScoreFromResponseData("MARIA LOPEZ"), 1e-6);
        assertTrue(ScnWatchlistClient.getMatchedrecordsFromResponseData("MARIA LOPEZ").contains("\"WL-003\""));
    }

    @Test
    void beneficiaryScreeningOfUnlistedNameGivesNoScore() {
        CxJson op = ScnWatchlistClient.getWlOp("PETER PAN");
        assertEquals(0.0, ScnWatchlistClient.getScore(op));
        // An unlisted name gives an empty string, not null, from both record helpers.
        assertEquals("", ScnWatchlistClient.getMtcRcrds(op));
        assertEquals(0.0, ScnWatchlistClient.getScoreFromResponseData("PETER PAN"));
        assertEquals("", ScnWatchlistClient.getMatchedrecordsFromResponseData("PETER PAN"));
    }
}
