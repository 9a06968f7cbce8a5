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
            case "services" -> services(rest);
            case "prc-rescore" -> prcRescore(rest);
            case "prc-call" -> prcCall(rest);
            case "kyc-crc" -> kycCrc(rest);
            case "stats" -> stats(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS]");
                System.err.println("       HostRunner services [PORT]");
                System.err.println("       HostRunner prc-rescore EVIDENCE_JSON [RULE]");
                System.err.println("       HostRunner prc-call RULE FIELD=VALUE...");
                System.err.println("       HostRunner kyc-crc CUST_ID VALUE USER UPDATE_TYPE");
                System.err.println("       HostRunner stats CUST_ID VALUE USER UPDATE_TYPE [TIMES]");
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

    /** services [PORT]: serves the stub server (port from STUB_PORT by default) until stopped. */
    static void services(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : StubServer.defaultPort();
        new StubServer(port).start();
        System.out.println("Stub server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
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
        java.util.List<dalberio.custom.crc.models.PRCRequest.QueryField> fields = new java.util.ArrayList<>();
        for (String a : Arrays.copyOfRange(args, 1, args.length)) {
            String[] nv = a.split("=", 2);
            fields.add(new dalberio.custom.crc.models.PRCRequest.QueryField(nv[0], nv.length > 1 ? nv[1] : ""));
        }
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
        try (java.sql.Connection con = dalberio.rdbms.Rdbms.getAppConnection()) {
            runSql(con, "ddl/CRC_RISK.sql", "ddl/CRC_RISK_HIST.sql", "ddl/custom_crc_risk_tbl.sql",
                    "ddl/custom_crc_risk_tbl_audit.sql", "ddl/cimb_cdd_matrix_tbl.sql");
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

    /** Runs the SQL statements of classpath scripts (separated by ";", "--" lines left out), then commits. */
    public static void runSql(java.sql.Connection con, String... resources) throws Exception {
        for (String resource : resources) {
            try (java.io.InputStream in = HostRunner.class.getClassLoader().getResourceAsStream(resource);
                 java.sql.Statement st = con.createStatement()) {
                if (in == null) throw new IllegalArgumentException("No resource " + resource);
                String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
                for (String sql : text.split(";")) {
                    if (!sql.isBlank()) st.execute(sql);
                }
            }
        }
        con.commit();
    }

    static void printRows(java.sql.Connection con, String sql, String param) throws Exception {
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
}
