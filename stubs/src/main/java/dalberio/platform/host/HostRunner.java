package dalberio.platform.host;

import dalberio.cimb.StagNftCustriskchange;
import dalberio.cmq.utility.core.ECClient;
import dalberio.custom.wl.CustomWLClient;
import dalberio.custom.wl.CustomWLUploadHook;
import dalberio.custom.wl.ScnWatchlistClient;
import dalberio.custom.wl.entities.CustomerWL;
import dalberio.cxc.watchlist.entities.WLResp;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;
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

import com.fasterxml.jackson.databind.ObjectMapper;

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
import java.util.LinkedHashMap;
import java.util.Map;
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
            case "services" -> services(rest);
            case "screen-wl" -> screenWl(rest);
            case "wl-upload-hook" -> wlUploadHook(rest);
            case "scn-wl" -> scnWl(rest);
            case "prc-rescore" -> prcRescore(rest);
            case "prc-call" -> prcCall(rest);
            case "kyc-crc" -> kycCrc(rest);
            case "stats" -> stats(rest);
            case "tie-server" -> tieServer(rest);
            case "intake" -> intake(rest);
            case "event-table" -> eventTable(rest);
            case "mstr" -> mstr(rest);
            case "cms" -> cms(rest);
            case "report" -> report(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS]");
                System.err.println("       HostRunner setup");
                System.err.println("       HostRunner tie-server [PORT]");
                System.err.println("       HostRunner services [PORT]");
                System.err.println("       HostRunner screen-wl RULE FULL_NAME [MI_NAME [DOB]]");
                System.err.println("       HostRunner wl-upload-hook FIELD=VALUE...");
                System.err.println("       HostRunner scn-wl BENEFICIARY_NAME");
                System.err.println("       HostRunner prc-rescore EVIDENCE_JSON [RULE]");
                System.err.println("       HostRunner prc-call RULE FIELD=VALUE...");
                System.err.println("       HostRunner kyc-crc CUST_ID VALUE USER UPDATE_TYPE");
                System.err.println("       HostRunner stats CUST_ID VALUE USER UPDATE_TYPE [TIMES]");
                System.err.println("       HostRunner intake EVENT JSON | event-table EVENT JSON [CHANGES] | mstr EVENT_NAME [KEY=VALUE...]");
                System.err.println("       HostRunner cms INCIDENT_JSON");
                System.err.println("       HostRunner report STR|CTR INCIDENT_JSON CLOSURE_JSON [TRAN_ID...]");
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
        runSql("CUSTOM_WL_CHAR.sql");
        System.out.println(new CustomWLUploadHook().modifyMessage(fieldValues(args, 0)));
    }

    /** The FIELD=VALUE arguments from index from on, in order (a FIELD without "=" gets ""). */
    static Map<String, String> fieldValues(String[] args, int from) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String arg : Arrays.copyOfRange(args, from, args.length)) {
            String[] nv = arg.split("=", 2);
            values.put(nv[0], nv.length > 1 ? nv[1] : "");
        }
        return values;
    }

    /** scn-wl BENEFICIARY_NAME: the beneficiary screening of a domestic transfer; prints score and matched records. */
    static void scnWl(String[] args) {
        CxJson op = ScnWatchlistClient.getWlOp(args[0]);
        System.out.println("score: " + ScnWatchlistClient.getScore(op));
        System.out.println("matched records: " + ScnWatchlistClient.getMtcRcrds(op));
        System.out.println("search score: " + ScnWatchlistClient.getScoreFromResponseData(args[0]));
        System.out.println("search matched records: " + ScnWatchlistClient.getMatchedrecordsFromResponseData(args[0]));
    }

    /**
     * prc-rescore EVIDENCE_JSON [RULE]: hands a PRC result with this risk evidence to the PRC
     * hook (CustomPrcImpl) as the host does, and prints the result it gives back.
     */
    static void prcRescore(String[] args) {
        dalberio.aml.risk.prc.PRCOutput output = new dalberio.aml.risk.prc.PRCOutput();
        output.setRiskEvidence(args[0]);
        output.setRuleName(args.length > 1 ? args[1] : "PRC_ONBOARDING");
        dalberio.aml.risk.prc.DefaultPrc prc = new dalberio.custom.crc.CustomPrcImpl();
        System.out.println(prc.getPRCOutput(output));
    }

    /**
     * prc-call RULE FIELD=VALUE...: posts a PRC request with these query fields through
     * PRCClient.callPRC and PRCClient.crcClient (to LOCAL_DN) and prints both answers.
     */
    static void prcCall(String[] args) throws Exception {
        List<dalberio.custom.crc.models.PRCRequest.QueryField> fields = new java.util.ArrayList<>();
        fieldValues(args, 1).forEach((name, value) -> fields.add(new dalberio.custom.crc.models.PRCRequest.QueryField(name, value)));
        dalberio.custom.crc.models.PRCRequest request = new dalberio.custom.crc.models.PRCRequest(
                new dalberio.custom.crc.models.PRCRequest.Prc(new dalberio.custom.crc.models.PRCRequest.DefaultFields(
                        args[0], "HOST", "REF-" + System.currentTimeMillis(), "host", "AML", null), fields));
        System.out.println("callPRC: " + dalberio.custom.crc.clients.PRCClient.callPRC(request));
        System.out.println("crcClient: " + dalberio.custom.crc.clients.PRCClient.crcClient(request));
    }

    /**
     * kyc-crc CUST_ID VALUE USER UPDATE_TYPE: creates the risk tables when missing, calls the KYC
     * re-risk hook (CustomKycCrcHandler.addOrUpdateCrc) on a connection of the host's, commits and
     * prints the answer and the customer's rows.
     */
    static void kycCrc(String[] args) throws Exception {
        for (String table : new String[]{"CRC_RISK", "CRC_RISK_HIST", "custom_crc_risk_tbl", "custom_crc_risk_tbl_audit", "cimb_cdd_matrix_tbl"}) {
            runSql(table + ".sql");
        }
        try (Connection con = Rdbms.getAppConnection()) {
            dalberio.kyc.custom.rerisk.impl.DefaultKycCrcHandler handler = new dalberio.custom.kyccrc.CustomKycCrcHandler();
            System.out.println(handler.addOrUpdateCrc(args[0], args[1], args[2], con, args[3]));
            con.commit();
            String cif = args[0].startsWith("C_F_") ? args[0] : "C_F_" + args[0];
            printRows(con, "SELECT * FROM CRC_RISK WHERE cx_key = ?", args[0]);
            printRows(con, "SELECT * FROM CRC_RISK_HIST WHERE cx_key = ? ORDER BY creation_time", args[0]);
            printRows(con, "SELECT * FROM custom_crc_risk_tbl WHERE CIF = ?", cif);
            printRows(con, "SELECT * FROM custom_crc_risk_tbl_audit WHERE CIF = ?", cif);
        }
    }

    /**
     * stats CUST_ID VALUE USER UPDATE_TYPE [TIMES]: runs kyc-crc TIMES times (1 by default), then
     * prints the run statistics (Stats.dump, which also writes statistics-report.txt, and
     * Stats.dumpAsTable).
     */
    static void stats(String[] args) throws Exception {
        int times = args.length > 4 ? Integer.parseInt(args[4]) : 1;
        for (int i = 0; i < times; i++) kycCrc(args);
        dalberio.custom.commons.Stats.dump();
        dalberio.custom.commons.Stats.dumpAsTable();
    }

    static void printRows(Connection con, String sql, String param) throws Exception {
        try (java.sql.PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, param);
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                java.sql.ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    StringBuilder sb = new StringBuilder(md.getTableName(1) + ":");
                    for (int c = 1; c <= md.getColumnCount(); c++) sb.append(' ').append(md.getColumnName(c)).append('=').append(rs.getString(c));
                    System.out.println(sb);
                }
            }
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
            "host/customer.sql",
            "host/dda.sql",
            "host/report_columns.sql",
            "host/ref_codes.sql");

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

    /** Serves the TIE REST application in a JAX-RS container (Jersey, JDK HTTP server, Jackson, BasicSignInFilter as the host's sign-in) on the port (0: any free one). */
    public static HttpServer serveTie(int port) {
        ResourceConfig config = ResourceConfig.forApplication(new TieRestApp()).register(JacksonFeature.class).register(BasicSignInFilter.class);
        return JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/"), config);
    }

    /** tie-server [PORT]: serves new TieRestApp() on the port (default 18080) until stopped. */
    static void tieServer(String[] args) throws Exception {
        HttpServer server = serveTie(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("TIE REST service on http://127.0.0.1:" + server.getAddress().getPort() + "/rest/v1");
        Thread.currentThread().join();
    }

    /** A JSON argument: the text itself, or @FILE for the file's text. */
    static String jsonArg(String arg) throws IOException {
        return arg.startsWith("@") ? java.nio.file.Files.readString(java.nio.file.Path.of(arg.substring(1))) : arg;
    }

    /** The event of an event name such as FT_AccountTxn, filled from a JSON message (text or @FILE). */
    static cxps.noesis.core.Event event(String name, String json) throws Exception {
        cxps.noesis.core.Event event = (cxps.noesis.core.Event) Class.forName("cxps.events." + name + "Event")
                .getDeclaredConstructor().newInstance();
        event.from(CxJson.parse(jsonArg(json)));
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

    /**
     * intake EVENT JSON: the event from the message as the platform builds it (from(CxJson)), its
     * workspaces, FR and evidence JSON, then stored through its table class (createTable, add).
     */
    static void intake(String[] args) throws Exception {
        cxps.noesis.core.Event event = event(args[0], args[1]);
        dalberio.platform.aef.features.ITable<Object> t = table(event);
        System.out.println("event: " + event.getEventName() + " " + t.getKeys());
        System.out.println("workspaces: " + call(event, "getWorkspaceInfoSet"));
        System.out.println("FR: " + ((CxJson) call(event, "getFRAsJson")).toJson());
        System.out.println("evidence: " + ((CxJson) call(event, "getEvidenceAsJson")).toJson());
        System.out.println("row: " + t.toDBJson());
        try (dalberio.platform.dbcon.CxConnection con = Rdbms.getCxConnection()) {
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
        Object event = event(args[0], args[1]);
        dalberio.platform.aef.features.ITable<Object> t = table(event);
        try (dalberio.platform.dbcon.CxConnection con = Rdbms.getCxConnection()) {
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
        for (Map.Entry<String, String> criterion : fieldValues(args, 1).entrySet()) {
            String key = criterion.getKey(), value = criterion.getValue();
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
        List<dalberio.aml.web.mstr.MstrEventData> events = fetcher.getEvents(args[0], c);
        for (dalberio.aml.web.mstr.MstrEventData e : events) System.out.println(e);
        System.out.println(events.size() + " events");
    }

    /**
     * cms INCIDENT_JSON: formats the incident (Incident's fields; evidence as text or as an object)
     * with CustomCmsFormatter as a new incident of its case (jiraParentid), the host's dda table
     * created when missing; prints the issue JSON it returned, then the case's Jira issue as the
     * stub server (services) holds it.
     */
    static void cms(String[] args) throws Exception {
        runSql("host/dda.sql");
        com.fasterxml.jackson.databind.node.ObjectNode json = (com.fasterxml.jackson.databind.node.ObjectNode) new ObjectMapper().readTree(args[0]);
        if (json.path("evidence").isObject()) json.put("evidence", json.get("evidence").toString());
        cxps.eoi.Incident incident = CxJson.json2obj(json.toString(), cxps.eoi.Incident.class);
        System.out.println(new dalberio.custom.dev.CustomCmsFormatter().populateIncidentJson(incident, incident.jiraParentid, false).toJson());
        String localDn = System.getenv().getOrDefault("LOCAL_DN", "http://127.0.0.1:" + StubServer.defaultPort());
        java.net.http.HttpRequest get = java.net.http.HttpRequest.newBuilder(URI.create(localDn + "/rest/api/2/issue/" + incident.jiraParentid)).build();
        System.out.println("Jira issue " + incident.jiraParentid + ": " + java.net.http.HttpClient.newHttpClient().send(get, java.net.http.HttpResponse.BodyHandlers.ofString()).body());
    }

    /**
     * report STR|CTR INCIDENT_JSON CLOSURE_JSON [TRAN_ID...]: the report the host files on an
     * incident's closure (JSON text or @FILE; the incident's fields by name), for CTR over the
     * transactions TRAN_ID... of the CTR staging table (created when missing): populateReportDetails
     * of a new CustomCsvFetcher, then prints the CSV of its header, details, other details (when
     * there are any) and trailer, and the report and batch ids of CustomReportIdGenerator.
     */
    static void report(String[] args) throws Exception {
        runSql("CTR_STAGING.sql");
        cxps.eoi.Incident incident = CxJson.json2obj(jsonArg(args[1]), cxps.eoi.Incident.class);
        dalberio.aml.reports.rbi.csv.CsvReport report = new dalberio.aml.reports.rbi.csv.CsvReport();
        for (int i = 3; i < args.length; i++) {
            dalberio.aml.reports.rbi.GoAmlTransactionDetails tran = new dalberio.aml.reports.rbi.GoAmlTransactionDetails();
            tran.transactionid = args[i];
            report.getTransactionDetailsList().add(tran);
        }
        dalberio.aml.reports.rbi.DefaultCsvFetcher fetcher = new dalberio.custom.reports.CustomCsvFetcher();
        fetcher.populateReportDetails(report, dalberio.aml.reports.rbi.ReportType.getEnum(args[0]), CxJson.parse(jsonArg(args[2])), incident);
        System.out.print(fetcher.getHeadersAsCsv(report));
        System.out.print(fetcher.getDetailsAsCsv(report, 0, report.getCsvDetailList().size()));
        if (report.getOtherDetails() != null) System.out.print(fetcher.getOtherDetailsAsCsv(report));
        System.out.print(fetcher.getTrailersAsCsv(report));
        dalberio.aml.reports.rbi.IReportIdGenerator ids = new dalberio.custom.reports.filename.CustomReportIdGenerator();
        System.out.println("report id: " + ids.generateReportId(new dalberio.aml.reports.rbi.ReportData()));
        System.out.println("batch id: " + ids.generateBatchId(new dalberio.aml.reports.rbi.Batch()));
    }
}
