package cxps.events;

import dalberio.platform.aef.features.ITable;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;

import cxps.noesis.core.Event;

/** Test helpers: events built from messages as the platform builds them, and fresh event tables. */
public class Events {

    /** An FT message with its numeric fields (the table binds them unboxed), plus more keys. */
    public static String ft(String id, String more) {
        return "{\"event_id\":\"" + id + "\",\"sys_time\":\"2024-03-05 10:00:00\",\"HostId\":\"F\",\"TXN_AMOUNT_ORIG\":\"100\","
                + "\"TXN_AMOUNT_BASE\":\"100\",\"CASHBACK_AMT\":\"0\",\"CHECK_AMOUNT\":\"0\",\"TXN_VOLUME\":\"1\"" + more + "}";
    }

    /** A rejected-application message with its numeric fields, plus more keys. */
    public static String ra(String id, String more) {
        return "{\"event_id\":\"" + id + "\",\"sys_time\":\"2024-03-05 10:00:00\",\"host_id\":\"F\",\"txn_amount_orig\":\"100\","
                + "\"txn_amount_base\":\"100\",\"no_of_shares\":\"1\",\"claim_dividend_amount\":\"0\"" + more + "}";
    }

    public static <T extends Event> T event(Class<T> type, String json) throws Exception {
        T event = type.getDeclaredConstructor().newInstance();
        event.from(CxJson.parse(json));
        return event;
    }

    @SuppressWarnings("unchecked")
    public static <T> ITable<T> t(T event) throws Exception {
        return (ITable<T>) event.getClass().getField("t").get(event);
    }

    /** Drops and creates the tables of the given event classes. */
    public static void freshTables(Class<?>... types) throws Exception {
        try (CxConnection con = Rdbms.getCxConnection()) {
            for (Class<?> type : types) {
                ITable<?> t = t(type.getDeclaredConstructor().newInstance());
                t.dropTable(con);
                t.createTable(con);
            }
        }
    }
}
