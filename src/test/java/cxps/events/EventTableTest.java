/*
 * Runs the table life cycle of each event type on the database: create, add, duplicate add,
 * exists, load by keys, update, bounded and filtered loads and delete, plus diff and audit text.
 * tableJob takes its cases from events() and commits only after deleting its row; every other test
 * rolls back, so each test leaves the tables empty and the loadAll count in tableJob stays 1.
 */
package cxps.events;

import static cxps.events.Events.event;
import static cxps.events.Events.ft;
import static cxps.events.Events.ra;
import static cxps.events.Events.t;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalberio.platform.aef.features.IBasic;
import dalberio.platform.aef.features.ITable;
import dalberio.platform.aef.helpers.RowBound;
import dalberio.platform.dbcon.CxConnection;
import dalberio.rdbms.Rdbms;

import cxps.noesis.core.Event;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Each event's table class on MariaDB. */
class EventTableTest {

    @BeforeAll
    static void tables() throws Exception {
        // Gives each run empty tables, which the single-row loadAll count in tableJob depends on.
        Events.freshTables(FT_AccountTxnEvent.class, NFT_CustriskchangeEvent.class, NFT_RejectedApplicationEvent.class);
    }

    /** Each event type with a message, a DB-JSON change of one column, that column and the diff it gives. */
    static Stream<Arguments> events() {
        // The FT change gives 250.75 as a string but its diff shows the number 250.75, so numeric
        // columns come out as JSON numbers; the other two changes are to text columns.
        return Stream.of(
                Arguments.of(FT_AccountTxnEvent.class, ft("J1", ",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"X1\",\"REGION\":\"OVERSEAS\""),
                        "{\"txn_amount_orig\":\"250.75\"}", "txn_amount_orig", "{\"txn_amount_orig\":250.75}"),
                Arguments.of(NFT_CustriskchangeEvent.class, "{\"event_id\":\"J1\",\"host_id\":\"F\",\"cust_id\":\"X1\",\"pep_new_value\":\"N\"}",
                        "{\"pep_new_value\":\"Y\"}", "pep_new_value", "{\"pep_new_value\":\"Y\"}"),
                Arguments.of(NFT_RejectedApplicationEvent.class, ra("J1", ",\"city\":\"KL\""), "{\"city\":\"IPOH\"}", "city", "{\"city\":\"IPOH\"}"));
    }

    @ParameterizedTest
    @MethodSource("events")
    <T extends Event> void tableJob(Class<T> type, String json, String change, String column, String diff) throws Exception {
        T event = event(type, json);
        ITable<T> t = t(event);
        try (CxConnection con = Rdbms.getCxConnection()) {
            // createTable is expected to return 0 on the table that tables() already created.
            assertEquals(0, t.createTable(con));
            assertEquals(1, t.add(con));
            // the same key again: the record already exists, nothing is added or changed
            T again = event(type, json);
            // The change on the duplicate must never reach the row, because the loaded copy below
            // is compared with the original event.
            t(again).fromDBJson(change);
            assertEquals(0, t(again).add(con));
            assertTrue(t.exists(con));

            // A fresh instance is given only the keys, so equal DB JSON after load means every
            // column survives the round trip.
            T loaded = type.getDeclaredConstructor().newInstance();
            t(loaded).toKeys(t.getKeys());
            assertTrue(t(loaded).load(con));
            assertEquals(t.toDBJson(), t(loaded).toDBJson());

            // changed copies loaded through DB JSON and then takes the one-column change, so diff
            // must name exactly that column with changed's value, e.g. pep_new_value Y.
            T changed = type.getDeclaredConstructor().newInstance();
            t(changed).fromDBJson(t(loaded).toDBJson());
            t(changed).fromDBJson(change);
            assertEquals(diff, t(loaded).diff(changed, IBasic.JsonCase.SNAKE_CASE));
            String audit = t(changed).addAudit("update", "H", loaded, null).toString();
            // The audit text starts with the user H, then the keys, then an opening bracket.
            assertTrue(audit.startsWith("H " + t.getKeys() + " ["), audit);
            assertEquals(1, t(changed).update(con));
            // Reloading t by its own keys now gives the updated values.
            assertTrue(t.load(con));
            assertEquals(t(changed).toDBJson(), t.toDBJson());

            assertEquals(1, t.loadAll(con).size());
            // The where clause is added to the query, and every column used in events() holds a
            // value, so the one row matches.
            assertEquals(1, t.loadAllWithBounds(con, "where " + column + " is not null", null, null, new RowBound("", 0, 5)).size());
            assertEquals(1, t.delete(con));
            assertFalse(t.exists(con));
            assertFalse(t(loaded).load(con));
            // After the delete, an update on the same keys finds no row and returns 0.
            assertEquals(0, t.update(con));
            // The row is already deleted, so this commit leaves the table empty.
            con.commit();
        }
    }

    /** Each event type as DB JSON without is_post_transaction (with the numeric fields its table binds unboxed). */
    static Stream<Arguments> withoutTheFlag() {
        return Stream.of(
                Arguments.of(FT_AccountTxnEvent.class, "{\"event_id\":\"U1\",\"score\":\"0\",\"txn_amount_orig\":\"1\",\"txn_amount_base\":\"1\","
                        + "\"cashback_amt\":\"0\",\"check_amount\":\"0\",\"txn_volume\":\"1\"}"),
                Arguments.of(NFT_CustriskchangeEvent.class, "{\"event_id\":\"U1\",\"cust_id\":\"X1\"}"),
                Arguments.of(NFT_RejectedApplicationEvent.class, "{\"event_id\":\"U1\",\"txn_amount_orig\":\"1\",\"txn_amount_base\":\"1\","
                        + "\"no_of_shares\":\"1\",\"claim_dividend_amount\":\"0\"}"));
    }

    @ParameterizedTest
    @MethodSource("withoutTheFlag")
    <T extends Event> void anEventWithoutThePostTransactionFlagIsStored(Class<T> type, String dbJson) throws Exception {
        // Built with fromDBJson instead of from(), so is_post_transaction stays unset and add and
        // update must accept a missing flag.
        T event = type.getDeclaredConstructor().newInstance();
        t(event).fromDBJson(dbJson);
        try (CxConnection con = Rdbms.getCxConnection()) {
            assertEquals(1, t(event).add(con));
            assertEquals(1, t(event).update(con));
            // Rolling back keeps U1 out of the tables, which the loadAll count in tableJob depends
            // on.
            con.rollback();
        }
    }

    @Test
    void loadAllWithBoundsPagesInOrder() throws Exception {
        try (CxConnection con = Rdbms.getCxConnection()) {
            // The rows are inserted out of key order, so any order in the page must come from the
            // event_id column named in the RowBound.
            for (String id : new String[]{"B3", "B1", "B2"}) {
                NFT_CustriskchangeEvent e = event(NFT_CustriskchangeEvent.class, "{\"event_id\":\"" + id + "\",\"host_id\":\"F\",\"cust_id\":\"P\"}");
                assertEquals(1, e.t.add(con));
            }
            NFT_CustriskchangeEvent any = new NFT_CustriskchangeEvent();
            List<NFT_CustriskchangeEvent> page = any.t.loadAllWithBounds(con, "where cust_id = ?", "S", new Object[]{"P"},
                    new RowBound("event_id", 1, 2));
            // Sorted by event_id the rows are RDA_B1, RDA_B2 and RDA_B3, and with RowBound values
            // 1 and 2 the page is the last two.
            assertEquals(List.of("RDA_B2", "RDA_B3"), page.stream().map(NFT_CustriskchangeEvent::getEventId).collect(Collectors.toList()));
            // The same filter without bounds returns all three rows.
            assertEquals(3, any.t.loadAllFilter(con, "where cust_id = ?", "S", new Object[]{"P"}).size());
            con.rollback();
        }
    }

    @Test
    void diffAndAuditCompareOnlyWhatThisSideHolds() throws Exception {
        NFT_RejectedApplicationEvent before = event(NFT_RejectedApplicationEvent.class, ra("A1", ",\"city\":\"KL\""));
        NFT_RejectedApplicationEvent after = event(NFT_RejectedApplicationEvent.class, ra("A1", ",\"province\":\"PERAK\""));
        // after now differs from before in txn_amount_orig, 100 against 99.5, and holds province
        // where before holds city.
        after.t.fromDBJson("{\"txn_amount_orig\":\"99.5\"}");
        // city, gone on the other side, differs but comes out null; province, new there, is not compared
        assertEquals("{\"txnAmountOrig\":99.5}", before.t.diff(after, IBasic.JsonCase.CAMEL_CASE));
        String audit = after.t.addAudit("update", "H", before, null).toString();
        assertTrue(audit.contains("txnAmountOrig: 100.0 -> 99.5"), audit);
        assertTrue(audit.contains("province: PERAK"), audit);
        assertFalse(audit.contains("city"), audit);
        // without a previous state every value is new
        String fresh = after.t.addAudit("add", "H", null, null).toString();
        // from() gave the id its RDA_ prefix and gave the flag the value N.
        assertTrue(fresh.contains("eventId: RDA_A1") && fresh.contains("isPostTransaction: N"), fresh);
    }
}
