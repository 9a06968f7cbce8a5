/*
 * Tests CustomMstrEventFetcher.getEvents, which takes an event name and search criteria and
 * returns the matching stored events as MstrEventData. Setup recreates the FT account-transaction
 * and rejected-application event tables, stores two FT events and one rejected application for
 * customer C1, and commits once. The tests only read, so all of them share this data. The two FT
 * events sit on either side of a midnight, which the date-range checks rely on.
 */
package dalberio.custom.mstr;

import static cxps.events.Events.event;
import static cxps.events.Events.ft;
import static cxps.events.Events.ra;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberio.aml.web.mstr.MstrEventData;
import dalberio.aml.web.mstr.MstrEventSearchCriteria;
import dalberio.platform.dbcon.CxConnection;
import dalberio.rdbms.Rdbms;

import cxps.events.Events;
import cxps.events.FT_AccountTxnEvent;
import cxps.events.NFT_RejectedApplicationEvent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The MSTR event search over the stored FT and rejected-application events. */
class CustomMstrEventFetcherTest {

    @BeforeAll
    static void events() throws Exception {
        // Recreates both event tables so only the three events below exist.
        Events.freshTables(FT_AccountTxnEvent.class, NFT_RejectedApplicationEvent.class);
        try (CxConnection con = Rdbms.getCxConnection()) {
            // M1 carries 1500.5 on account A1 late in the evening, while M2 carries 20 on account
            // A2 one second after the following midnight.
            event(FT_AccountTxnEvent.class, ft("M1", ",\"TXN_AMOUNT_ORIG\":\"1500.5\",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"C1\","
                    + "\"ACCOUNT_SOURCE_UNIQUE_ID\":\"A1\",\"SOURCE_TXN_UNIQUE_ID\":\"T1\",\"RUN_TIMESTAMP\":\"2024-03-05 23:30:00\"")).t.add(con);
            event(FT_AccountTxnEvent.class, ft("M2", ",\"TXN_AMOUNT_ORIG\":\"20\",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"C1\","
                    + "\"ACCOUNT_SOURCE_UNIQUE_ID\":\"A2\",\"SOURCE_TXN_UNIQUE_ID\":\"T2\",\"RUN_TIMESTAMP\":\"2024-03-06 00:00:01\"")).t.add(con);
            // The rejected application has lower-case field names and carries both source_txn_num
            // and source_txn_unique_id, only the first of which the transaction filter uses.
            event(NFT_RejectedApplicationEvent.class, ra("M3", ",\"txn_amount_orig\":\"700\",\"customer_source_unique_id\":\"C1\","
                    + "\"account_source_ref_id\":\"R1\",\"source_txn_num\":\"N1\",\"source_txn_unique_id\":\"U1\","
                    + "\"run_timestamp\":\"2024-03-05 12:00:00\"")).t.add(con);
            // One commit after all three adds makes the events visible to the fetcher.
            con.commit();
        }
    }

    /**
     * A bound of 0 leaves that side of the amount range open: min 0 with max 100 keeps only M2,
     * and min 100 with max 0 keeps only M1.
     */
    static MstrEventSearchCriteria criteria(String account, String customer, String tran, double min, double max, String from, String to) {
        MstrEventSearchCriteria c = new MstrEventSearchCriteria();
        c.setAccountId(account);
        c.setCustomerId(customer);
        c.setTranId(tran);
        c.setMinAmount(min);
        c.setMaxAmount(max);
        c.setFromDate(from);
        c.setToDate(to);
        return c;
    }

    static List<String> ids(String eventName, MstrEventSearchCriteria c) {
        // Sorted so the assertions do not depend on the order the fetcher returns.
        return new CustomMstrEventFetcher().getEvents(eventName, c).stream().map(MstrEventData::getEventId).sorted().collect(Collectors.toList());
    }

    @Test
    void searchReturnsTheMatchingEventsOfEachName() {
        List<MstrEventData> ft = new CustomMstrEventFetcher().getEvents("FT_AccountTxnEvent",
                criteria("A1", "C1", "T1", 1000, 2000, "2024-03-05", "2024-03-05"));
        assertEquals(1, ft.size());
        MstrEventData d = ft.get(0);
        // The amount comes back as a Double, and the ids read back as RDA_M1 and so on.
        assertEquals(List.of("RDA_M1", "FT_AccountTxnEvent", "C1", "A1", "T1", 1500.5),
                List.of(d.getEventId(), d.getEventName(), d.getCustId(), d.getAccountId(), d.getTranId(), d.getAmount()));
        // The date text starts with the stored timestamp and may have more after it.
        assertTrue(d.getTranDate().startsWith("2024-03-05 23:30:00"), d.getTranDate());

        // rejected applications: account by account_source_ref_id, transaction filter by source_txn_num
        List<MstrEventData> ra = new CustomMstrEventFetcher().getEvents("NFT_RejectedApplicationEvent",
                criteria("R1", "C1", "N1", 0, 0, "2024-03-05", "2024-03-05"));
        assertEquals(1, ra.size());
        assertEquals(List.of("R1", "N1", 700.0), List.of(ra.get(0).getAccountId(), ra.get(0).getTranId(), ra.get(0).getAmount()));

        // An event name the fetcher does not handle gives an empty list rather than an error.
        assertTrue(new CustomMstrEventFetcher().getEvents("NFT_Custriskchange", criteria(null, "C1", null, 0, 0, null, null)).isEmpty());
    }

    @Test
    void filtersCombine() {
        // An account of just the A_F_ prefix, a blank transaction id and empty dates all leave
        // their filters off, so both of C1's events match.
        assertEquals(List.of("RDA_M1", "RDA_M2"), ids("FT_AccountTxnEvent", criteria("A_F_", "C1", " ", 0, 0, "", "")));
        assertEquals(List.of("RDA_M2"), ids("FT_AccountTxnEvent", criteria(null, "C1", null, 0, 100, null, null)));
        assertEquals(List.of("RDA_M1"), ids("FT_AccountTxnEvent", criteria(null, null, null, 100, 0, null, null)));
        // the to date runs to the end of its day; a range needs both dates
        assertEquals(List.of("RDA_M1"), ids("FT_AccountTxnEvent", criteria(null, null, null, 0, 0, "2024-03-01", "2024-03-05")));
        // With only a from date no date filter applies, so both events match.
        assertEquals(List.of("RDA_M1", "RDA_M2"), ids("FT_AccountTxnEvent", criteria(null, null, null, 0, 0, "2024-03-01", null)));
        // U1 is source_txn_unique_id, which the transaction filter does not search, so nothing
        // matches.
        assertEquals(List.of(), ids("NFT_RejectedApplicationEvent", criteria(null, null, "U1", 0, 0, null, null)));
    }
}
