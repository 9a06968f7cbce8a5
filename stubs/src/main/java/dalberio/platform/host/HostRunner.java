package dalberio.platform.host;

import dalberio.cmq.utility.core.ECClient;
import dalberio.platform.applayer.CxpsDaemon;
import dalberio.platform.util.Hocon;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stands in for the host platform: plays its part at each plug-in point of the project, one
 * command each. A command creates the project's class, calls it as the platform would and prints
 * what came back. Run through scripts/host.sh COMMAND [ARGS...].
 */
public class HostRunner {

    public static void main(String[] args) throws Exception {
        String command = args.length > 0 ? args[0] : "";
        String[] rest = Arrays.copyOfRange(args, Math.min(1, args.length), args.length);
        switch (command) {
            case "daemon" -> daemon(rest);
            case "intake" -> intake(rest);
            case "event-table" -> eventTable(rest);
            case "mstr" -> mstr(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS] | intake EVENT JSON | event-table EVENT JSON [CHANGES] | mstr EVENT_NAME [KEY=VALUE...]");
                System.exit(2);
            }
        }
        System.exit(0);
    }

    /**
     * daemon CLASS [ROUNDS]: creates the daemon, configures it once, then for each round calls
     * getData and hands what it returned to processData on a worker thread; prints the messages
     * enqueued.
     */
    static void daemon(String[] args) throws Exception {
        CxpsDaemon daemon = (CxpsDaemon) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        int rounds = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        daemon.configure(new Hocon());
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "worker");
            t.setDaemon(true);
            return t;
        });
        for (int i = 0; i < rounds; i++) {
            Object data = daemon.getData();
            Future<?> work = workers.submit(() -> {
                daemon.processData(data);
                return null;
            });
            try {
                work.get(5, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                System.out.println("Round " + (i + 1) + ": no data processed");
            }
        }
        for (ECClient.Message m : ECClient.getMessages()) {
            System.out.println(m.queue() + " " + m.entity() + " " + m.key() + " " + m.message());
        }
    }

    /** The event of an event name such as FT_AccountTxn, filled from a JSON message (text or @FILE). */
    static cxps.noesis.core.Event event(String name, String json) throws Exception {
        if (json.startsWith("@")) json = java.nio.file.Files.readString(java.nio.file.Path.of(json.substring(1)));
        cxps.noesis.core.Event event = (cxps.noesis.core.Event) Class.forName("cxps.events." + name + "Event")
                .getDeclaredConstructor().newInstance();
        event.from(dalberio.platform.util.CxJson.parse(json));
        return event;
    }

    @SuppressWarnings("unchecked")
    static dalberio.platform.aef.features.ITable<Object> table(Object event) throws Exception {
        return (dalberio.platform.aef.features.ITable<Object>) event.getClass().getField("t").get(event);
    }

    static Object call(Object event, String method) throws Exception {
        for (java.lang.reflect.Method m : event.getClass().getMethods()) {
            if (m.getName().equals(method)) return m.invoke(event, new Object[m.getParameterCount()]);
        }
        throw new NoSuchMethodException(method);
    }

    /** Starts the stub services in this process unless something already listens on their port. */
    static void stubServices() {
        try {
            new StubServer(StubServer.defaultPort()).start();
        } catch (java.io.IOException e) {
            // already running
        }
    }

    /**
     * intake EVENT JSON: the event from the message as the platform builds it (from(CxJson)), its
     * workspaces, FR and evidence JSON, then stored through its table class (createTable, add).
     */
    static void intake(String[] args) throws Exception {
        stubServices();
        cxps.noesis.core.Event event = event(args[0], args[1]);
        dalberio.platform.aef.features.ITable<Object> t = table(event);
        System.out.println("event: " + event.getEventName() + " " + t.getKeys());
        System.out.println("workspaces: " + call(event, "getWorkspaceInfoSet"));
        System.out.println("FR: " + ((dalberio.platform.util.CxJson) call(event, "getFRAsJson")).toJson());
        System.out.println("evidence: " + ((dalberio.platform.util.CxJson) call(event, "getEvidenceAsJson")).toJson());
        System.out.println("row: " + t.toDBJson());
        try (dalberio.platform.dbcon.CxConnection con = dalberio.rdbms.Rdbms.getCxConnection()) {
            System.out.println("createTable: " + t.createTable(con));
            System.out.println("add: " + t.add(con));
            con.commit();
        }
    }

    /**
     * event-table EVENT JSON [CHANGES]: the row operations of the event's table class on the
     * event from the message: createTable, add twice, exists, load into a new event, the loaded
     * row with CHANGES (DB JSON) merged in: diff, audit and update, then loadAll,
     * loadAllWithBounds by its id, delete and exists again.
     */
    static void eventTable(String[] args) throws Exception {
        stubServices();
        Object event = event(args[0], args[1]);
        dalberio.platform.aef.features.ITable<Object> t = table(event);
        try (dalberio.platform.dbcon.CxConnection con = dalberio.rdbms.Rdbms.getCxConnection()) {
            System.out.println("createTable: " + t.createTable(con));
            System.out.println("add: " + t.add(con));
            System.out.println("add again: " + t.add(con));
            System.out.println("exists: " + t.exists(con));
            Object loaded = event.getClass().getDeclaredConstructor().newInstance();
            table(loaded).toKeys(t.getKeys());
            System.out.println("load: " + table(loaded).load(con));
            System.out.println("loaded: " + table(loaded).toDBJson());
            Object changed = event.getClass().getDeclaredConstructor().newInstance();
            table(changed).fromDBJson(table(loaded).toDBJson());
            if (args.length > 2) table(changed).fromDBJson(args[2]);
            System.out.println("diff: " + table(loaded).diff(changed, dalberio.platform.aef.features.IBasic.JsonCase.SNAKE_CASE));
            System.out.print("audit: " + table(changed).addAudit("update", args[0], loaded, null));
            System.out.println("update: " + table(changed).update(con));
            System.out.println("loadAll: " + t.loadAll(con).size() + " rows");
            String id = (String) event.getClass().getField("eventId").get(event);
            System.out.println("loadAllWithBounds: " + t.loadAllWithBounds(con, "where event_id = ?", "S", new Object[]{id},
                    new dalberio.platform.aef.helpers.RowBound("", 0, 10)).size() + " rows");
            System.out.println("delete: " + t.delete(con));
            System.out.println("exists: " + t.exists(con));
            con.commit();
        }
    }

    /**
     * mstr EVENT_NAME [KEY=VALUE...]: the MSTR event search with criteria accountId, customerId,
     * tranId, minAmount, maxAmount, fromDate and toDate; prints the events found.
     */
    static void mstr(String[] args) throws Exception {
        dalberio.aml.web.mstr.MstrEventSearchCriteria c = new dalberio.aml.web.mstr.MstrEventSearchCriteria();
        for (int i = 1; i < args.length; i++) {
            String key = args[i].substring(0, args[i].indexOf('=')), value = args[i].substring(args[i].indexOf('=') + 1);
            switch (key) {
                case "accountId" -> c.setAccountId(value);
                case "customerId" -> c.setCustomerId(value);
                case "tranId" -> c.setTranId(value);
                case "minAmount" -> c.setMinAmount(Double.parseDouble(value));
                case "maxAmount" -> c.setMaxAmount(Double.parseDouble(value));
                case "fromDate" -> c.setFromDate(value);
                case "toDate" -> c.setToDate(value);
                default -> throw new IllegalArgumentException("unknown criterion " + key);
            }
        }
        dalberio.aml.web.mstr.dev.MstrEventFetcher fetcher = (dalberio.aml.web.mstr.dev.MstrEventFetcher)
                Class.forName("dalberio.custom.mstr.CustomMstrEventFetcher").getDeclaredConstructor().newInstance();
        java.util.List<dalberio.aml.web.mstr.MstrEventData> events = fetcher.getEvents(args[0], c);
        for (dalberio.aml.web.mstr.MstrEventData e : events) System.out.println(e);
        System.out.println(events.size() + " events");
    }
}
