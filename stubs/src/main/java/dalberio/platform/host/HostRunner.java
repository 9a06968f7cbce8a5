package dalberio.platform.host;

import dalberio.cmq.utility.core.ECClient;
import dalberio.custom.wl.CustomWLClient;
import dalberio.custom.wl.CustomWLUploadHook;
import dalberio.custom.wl.ScnWatchlistClient;
import dalberio.custom.wl.entities.CustomerWL;
import dalberio.cxc.watchlist.entities.WLResp;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;
import dalberio.platform.applayer.CxpsDaemon;
import dalberio.platform.util.Hocon;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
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
            case "services" -> services(rest);
            case "screen-wl" -> screenWl(rest);
            case "wl-upload-hook" -> wlUploadHook(rest);
            case "scn-wl" -> scnWl(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS]");
                System.err.println("       HostRunner services [PORT]");
                System.err.println("       HostRunner screen-wl RULE FULL_NAME [MI_NAME [DOB]]");
                System.err.println("       HostRunner wl-upload-hook FIELD=VALUE...");
                System.err.println("       HostRunner scn-wl BENEFICIARY_NAME");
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
        Future<?> work = null;
        for (int i = 0; i < rounds; i++) {
            Object data = daemon.getData();
            // A processData call still waiting for data from an earlier round takes this round's.
            if (work == null || work.isDone()) work = workers.submit(() -> {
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

    /** services [PORT]: starts the stub server (default port from STUB_PORT) and serves until killed. */
    static void services(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : StubServer.defaultPort();
        new StubServer(port).start();
        System.out.println("Stub server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Runs the statements of an SQL resource, split at the semicolons ending its lines. */
    public static void ddl(String resource) throws Exception {
        String sql = new String(Thread.currentThread().getContextClassLoader().getResourceAsStream(resource).readAllBytes(),
                StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        try (Connection con = Rdbms.getAppConnection(); Statement st = con.createStatement()) {
            for (String statement : sql.split(";\\s*(\\n|$)")) {
                if (!statement.isBlank()) st.execute(statement);
            }
            con.commit();
        }
    }

    /** screen-wl RULE FULL_NAME [MI_NAME [DOB]]: screens the customer as onboarding does; prints the response. */
    static void screenWl(String[] args) throws Exception {
        CustomerWL customer = new CustomerWL();
        customer.setCustFullName(args[1]);
        customer.setCustMiName(args.length > 2 ? args[2] : args[1]);
        customer.setDob(args.length > 3 ? args[3] : null);
        WLResp resp = CustomWLClient.screenWL(customer, args[0]);
        System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(resp));
    }

    /** wl-upload-hook FIELD=VALUE...: installs CUSTOM_WL_CHAR if missing, passes the record through the hook; prints it. */
    static void wlUploadHook(String[] args) throws Exception {
        ddl("CUSTOM_WL_CHAR.sql");
        Map<String, String> record = new LinkedHashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            record.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        System.out.println(new CustomWLUploadHook().modifyMessage(record));
    }

    /** scn-wl BENEFICIARY_NAME: the beneficiary screening of a domestic transfer; prints score and matched records. */
    static void scnWl(String[] args) {
        CxJson op = ScnWatchlistClient.getWlOp(args[0]);
        System.out.println("score: " + ScnWatchlistClient.getScore(op));
        System.out.println("matched records: " + ScnWatchlistClient.getMtcRcrds(op));
        System.out.println("search score: " + ScnWatchlistClient.getScoreFromResponseData(args[0]));
        System.out.println("search matched records: " + ScnWatchlistClient.getMatchedrecordsFromResponseData(args[0]));
    }
}
