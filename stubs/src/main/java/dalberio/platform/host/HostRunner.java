package dalberio.platform.host;

import dalberio.cimb.StagNftCustriskchange;
import dalberio.cmq.utility.core.ECClient;
import dalberio.custom.mapper.CIMBAMLCCODEMAPPING;
import dalberio.custom.mapper.CUSTOMREPORTCOUNT;
import dalberio.custom.mapper.CXCGENSTRCOUNT;
import dalberio.custom.mapper.CXCTIEAUDIT;
import dalberio.custom.mapper.CXCTIEBOOTSTRAP;
import dalberio.custom.mapper.CXCTIEHISTORY;
import dalberio.custom.mapper.CXCTIEQUESTIONS;
import dalberio.custom.tie.controller.TieRestApp;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.applayer.CxpsDaemon;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import com.sun.net.httpserver.HttpServer;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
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
            case "setup" -> setup();
            case "services" -> services();
            case "tie-server" -> tieServer(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS] | setup | services | tie-server [PORT]");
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

    /** The record classes whose tables the platform creates at start, with their seed rows. */
    static final List<Class<?>> RECORDS = List.of(
            CXCTIEAUDIT.class,
            CXCTIEHISTORY.class,
            CXCGENSTRCOUNT.class,
            CXCTIEBOOTSTRAP.class,
            CXCTIEQUESTIONS.class,
            CUSTOMREPORTCOUNT.class,
            CIMBAMLCCODEMAPPING.class,
            StagNftCustriskchange.class);

    /**
     * setup: what the platform does at start: createObjectIfNotExist for each record class (a
     * missing table is created and its seed rows loaded; an existing one is left as it is), then
     * prints each table's row count; then creates the host's own tables (HOST_TABLES).
     */
    static void setup() throws Exception {
        try (RDBMSSession session = Dalberio.rdbms().openContextRdbmsSession()) {
            for (Class<?> record : RECORDS) {
                record.getMethod("createObjectIfNotExist", RDBMSSession.class).invoke(null, session);
                List<?> rows = (List<?>) record.getMethod("getAllRecords", RDBMSSession.class).invoke(null, session);
                System.out.println(record.getSimpleName() + ": " + rows.size() + " rows");
            }
            session.commit();
        }
        for (String ddl : HOST_TABLES) {
            runSql(ddl);
            System.out.println(ddl + ": done");
        }
    }

    /** The host's own tables (stubs/src/main/resources) that setup creates, with their sample rows. */
    static final List<String> HOST_TABLES = List.of(
            "host/user_roles.sql",
            "host/cl5_incident.sql",
            "host/customer.sql");

    /** Runs the statements (ending with ";" at a line end) of a classpath SQL file; "--" lines are comments. */
    public static void runSql(String resource) throws Exception {
        String text;
        try (InputStream in = HostRunner.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("No resource " + resource);
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*--.*$", "");
        }
        try (Connection con = Rdbms.getAppConnection(); Statement st = con.createStatement()) {
            for (String sql : text.split(";\\s*(\\n|$)")) {
                if (!sql.isBlank()) st.execute(sql);
            }
            con.commit();
        }
    }

    /** services: starts the stub server (port STUB_PORT) of the host's and outside services, until stopped. */
    static void services() throws Exception {
        StubServer stub = new StubServer(StubServer.defaultPort()).start();
        System.out.println("Stub server on http://127.0.0.1:" + stub.getPort());
        Thread.currentThread().join();
    }

    /** Serves the TIE REST application in a JAX-RS container (Jersey, JDK HTTP server, Jackson) on the port (0: any free one). */
    public static HttpServer serveTie(int port) {
        ResourceConfig config = ResourceConfig.forApplication(new TieRestApp()).register(JacksonFeature.class);
        return JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"), config);
    }

    /** tie-server [PORT]: serves new TieRestApp() on the port (default 18080) until stopped. */
    static void tieServer(String[] args) throws Exception {
        HttpServer server = serveTie(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("TIE REST service on http://127.0.0.1:" + server.getAddress().getPort() + "/rest/v1");
        Thread.currentThread().join();
    }
}
