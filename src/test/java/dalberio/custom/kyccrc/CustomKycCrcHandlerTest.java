/*
 * Tests the KYC re-risk handler's addOrUpdateCrc against one shared application connection. Each
 * call upserts the CRC_RISK row for a customer key and, on a later call for the same key, first
 * copies the previous row into CRC_RISK_HIST. For the plain riskLevel type it also mirrors level,
 * score, previous level, review date and reason into custom_crc_risk_tbl and its audit table.
 * Setup runs the table scripts, deletes leftover rows for the key prefix and commits, so each test
 * starts only from rows it writes under its own key. The last test checks the timing statistics
 * the handler records, the report file and the table dump.
 */
package dalberio.custom.kyccrc;

import dalberio.custom.commons.Stats;
import dalberio.kyc.custom.KycException;
import dalberio.kyc.custom.rerisk.impl.DefaultKycCrcHandler;
import dalberio.platform.host.HostRunner;
import dalberio.rdbms.Rdbms;
import dalberio.rdbms.Sql;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The host's KYC re-risk hook on the host's connection, and the run statistics it records. */
class CustomKycCrcHandlerTest {

    /**
     * Shared by every test and helper, opened once in setup and closed after all tests, so a test
     * that closed or broke it would affect the others.
     */
    static Connection con;
    /**
     * Typed as the library's DefaultKycCrcHandler but holding the CustomKycCrcHandler built in
     * setup, which the assignment shows is a subtype.
     */
    static DefaultKycCrcHandler handler;

    @BeforeAll
    static void tables() throws Exception {
        // The scripts run before the connection is opened and include cimb_cdd_matrix_tbl, which
        // the first test's comment names as the source of the review period.
        for (String table : new String[]{"CRC_RISK", "CRC_RISK_HIST", "custom_crc_risk_tbl", "custom_crc_risk_tbl_audit", "cimb_cdd_matrix_tbl"}) {
            HostRunner.runSql(table + ".sql");
        }
        con = Rdbms.getAppConnection();
        // The CRC tables are keyed by cx_key and the custom tables by CIF, hence two loops; the
        // underscores in the LIKE pattern are single-character wildcards, so C_F_T6A and any
        // same-shaped key from an earlier run are removed.
        for (String t : new String[]{"CRC_RISK", "CRC_RISK_HIST"}) sql("DELETE FROM " + t + " WHERE cx_key LIKE 'C_F_T6%'");
        for (String t : new String[]{"custom_crc_risk_tbl", "custom_crc_risk_tbl_audit"}) sql("DELETE FROM " + t + " WHERE CIF LIKE 'C_F_T6%'");
        // Committing makes the cleanup last even though the connection is rolled back when the
        // tests end.
        con.commit();
        handler = new CustomKycCrcHandler();
    }

    @AfterAll
    static void close() throws Exception {
        // Discards only what is still uncommitted on the shared connection before closing it.
        con.rollback();
        con.close();
    }

    /**
     * Binds each parameter as a string at positions 1 to n; table names are concatenated by the
     * callers instead, because they cannot be bound.
     */
    static void sql(String sql, String... params) throws Exception {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setString(i + 1, params[i]);
            ps.executeUpdate();
        }
    }

    static String crc(String key) throws Exception {
        // The assertions compare its result with the six columns joined by '|', with "null" for an
        // SQL null, and with null itself when no row matches.
        return Sql.row(con, "SELECT risk_level, user_id, source, module_id, rerisk_review_date, evidence FROM CRC_RISK WHERE cx_key = ?", key);
    }

    static String custom(String table, String cif) throws Exception {
        // The live table and its audit table are read with the same column list, so a test can
        // assert that both hold identical values.
        return Sql.row(con, "SELECT AML_RISK_LEVEL, AML_RISK_SCORE, LAST_AML_RISK_LEVEL, CDD_REVIEW_DT, AML_RISK_REASON FROM " + table + " WHERE CIF = ?", cif);
    }

    static String inYears(int years) {
        // Expected review dates are relative to the JVM's current date, for example today plus one
        // year for a first L1 call.
        return LocalDate.now().plusYears(years).toString();
    }

    /**
     * The reason each riskLevel call writes into AML_RISK_REASON; an evidence call replaces it
     * with its own value.
     */
    static final String REASON = "Risk level updated through KYC re-risk";

    @Test
    void riskLevelInsertsThenArchivesAndUpdates() throws Exception {
        String key = "C_F_T6A";
        // A first call for a key inserts: source KYC, module AML, review in one year and null
        // evidence in CRC_RISK, nothing in history, and score 70 with no last level in both custom
        // tables.
        assertEquals("Success", handler.addOrUpdateCrc(key, "L1", "u1", con, "riskLevel"));
        assertEquals("L1|u1|KYC|AML|" + inYears(1) + "|null", crc(key));
        assertNull(Sql.row(con, "SELECT cx_key FROM CRC_RISK_HIST WHERE cx_key = ?", key));
        assertEquals("L1|70|null|" + inYears(1) + "|" + REASON, custom("custom_crc_risk_tbl", key));
        assertEquals("L1|70|null|" + inYears(1) + "|" + REASON, custom("custom_crc_risk_tbl_audit", key));

        // L1 to L2: three years from the matrix, the old level kept as the last one.
        assertEquals("Success", handler.addOrUpdateCrc(key, "L2", "u2", con, "riskLevel"));
        // The archived row keeps the first call's user and review date, and its score column reads
        // 0.
        assertEquals("L1|u1|KYC|AML|" + inYears(1) + "|0",
                Sql.row(con, "SELECT risk_level, user_id, source, module_id, rerisk_review_date, score FROM CRC_RISK_HIST WHERE cx_key = ?", key));
        assertEquals("L2|u2|KYC|AML|" + inYears(3) + "|null", crc(key));
        assertEquals("L2|40|L1|" + inYears(3) + "|" + REASON, custom("custom_crc_risk_tbl", key));
        assertEquals("L2|40|L1|" + inYears(3) + "|" + REASON, custom("custom_crc_risk_tbl_audit", key));
    }

    @Test
    void aLevelInLowerCaseOrWithASuffixGetsItsReviewDate() throws Exception {
        String key = "C_F_T6H";
        // The level is stored as given in CRC_RISK but upper-cased in the custom table, where the
        // L1 score of 70 still applies.
        handler.addOrUpdateCrc(key, "l1", "u1", con, "riskLevel");
        assertEquals("l1|u1|KYC|AML|" + inYears(1) + "|null", crc(key));
        assertEquals("L1|70|null|" + inYears(1) + "|" + REASON, custom("custom_crc_risk_tbl", key));
        // l1 to l2_X is L1 to L2 in the matrix: three years
        handler.addOrUpdateCrc(key, "l2_X", "u2", con, "riskLevel");
        // The part after the underscore is dropped in CRC_RISK (l2_X is stored as l2), while the
        // custom table gets L2, score 40 and last level L1.
        assertEquals("l2|u2|KYC|AML|" + inYears(3) + "|null", crc(key));
        assertEquals("L2|40|L1|" + inYears(3) + "|" + REASON, custom("custom_crc_risk_tbl", key));
    }

    @Test
    void theSameLevelKeepsTheStoredReviewDate() throws Exception {
        String key = "C_F_T6B";
        handler.addOrUpdateCrc(key, "L3", "u1", con, "riskLevel");
        // Only the custom table's date is changed, and the next same-level call copies it into
        // CRC_RISK. This shows that an unchanged level reuses that stored date, with score 0 and
        // the last level equal to the current one.
        sql("UPDATE custom_crc_risk_tbl SET CDD_REVIEW_DT = '2030-01-15' WHERE CIF = ?", key);
        handler.addOrUpdateCrc(key, "L3", "u2", con, "riskLevel");
        assertEquals("L3|u2|KYC|AML|2030-01-15|null", crc(key));
        assertEquals("L3|0|L3|2030-01-15|" + REASON, custom("custom_crc_risk_tbl", key));
    }

    @Test
    void customTypesWriteTheReasonAsEvidenceAndLeaveTheCustomTable() throws Exception {
        String key = "C_F_T6C";
        // The text after ##### in the type becomes the evidence, and L1_X is stored as L1.
        handler.addOrUpdateCrc(key, "L1_X", "u1", con, "riskLevel_custom#####PEP hit");
        assertEquals("L1|u1|KYC|AML|" + inYears(1) + "|PEP hit", crc(key));
        // The real-time rule takes L1 in any case.
        handler.addOrUpdateCrc(key, "l1", "u2", con, "riskLevel_customReal#####Adverse media");
        // The level is kept in lower case this time, and the previous CRC row, with its evidence,
        // has moved to history.
        assertEquals("l1|u2|KYC|AML|" + inYears(1) + "|Adverse media", crc(key));
        assertEquals("L1|u1|KYC|AML|" + inYears(1) + "|PEP hit", Sql.row(con, "SELECT risk_level, user_id, source, module_id,"
                + " rerisk_review_date, evidence FROM CRC_RISK_HIST WHERE cx_key = ?", key));
        // Neither custom type creates a row in custom_crc_risk_tbl.
        assertNull(custom("custom_crc_risk_tbl", key));
    }

    @Test
    void evidenceUpdatesTheAmlRiskReason() throws Exception {
        String key = "C_F_T6D";
        handler.addOrUpdateCrc(key, "L2", "u1", con, "riskLevel");
        // For the evidence type, CRC_RISK gets the value without its trailing _2024 while
        // AML_RISK_REASON gets the full value. The level, score and review date stay as the
        // riskLevel call left them, and the last level stays null.
        handler.addOrUpdateCrc(key, "Adverse news_2024", "u2", con, "evidence");
        assertEquals("L2|u2|KYC|AML|" + inYears(3) + "|Adverse news", crc(key));
        assertEquals("L2|40|null|" + inYears(3) + "|Adverse news_2024", custom("custom_crc_risk_tbl", key));
        // an id without the prefix reaches its C_F_ row
        handler.addOrUpdateCrc("T6G", "L3", "u1", con, "riskLevel");
        handler.addOrUpdateCrc("T6G", "PEP_MATCH_2024", "u2", con, "evidence");
        assertEquals("PEP_MATCH_2024", Sql.row(con, "SELECT AML_RISK_REASON FROM custom_crc_risk_tbl WHERE CIF = 'C_F_T6G'"));
    }

    @Test
    void aFailedReadIsAKycException() throws Exception {
        // A connection closed before the call makes the handler's first read fail, and the handler
        // reports it as a KycException with a fixed message.
        Connection closed = Rdbms.getAppConnection();
        closed.close();
        KycException e = assertThrows(KycException.class, () -> handler.addOrUpdateCrc("C_F_T6E", "L1", "u1", closed, "riskLevel"));
        assertEquals("Failed to check customer details from CRC_RISK table", e.getMessage());
    }

    static long runs(String stats, String id) {
        // Matches one statistics line of the form "ID: Ave (ms): n, Runs: n, Total time (ms): n"
        // and captures Runs. The id goes into the pattern unescaped, which suits ids made of
        // letters and underscores. It gives 0 when the id has not been recorded yet.
        Matcher m = Pattern.compile(id + ": Ave \\(ms\\): \\d+, Runs: (\\d+), Total time \\(ms\\): \\d+").matcher(stats);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    @Test
    void statsShowTheTimingsAddOrUpdateCrcRecords() throws Exception {
        // Counts are compared as differences from this snapshot, so runs recorded by earlier tests
        // do not matter.
        String before = Stats.asString();
        handler.addOrUpdateCrc("C_F_T6F", "L2", "u1", con, "riskLevel");
        handler.addOrUpdateCrc("C_F_T6F", "L1", "u1", con, "riskLevel");
        String after = Stats.asString();
        // Each call reads CRC_RISK once. The L2 call inserts, and the L1 call archives and then
        // updates, giving 2 selects and one each of the other three.
        assertEquals(runs(before, "SELECT_CRC_RISK") + 2, runs(after, "SELECT_CRC_RISK"));
        for (String id : new String[]{"INSERT_CRC_RISK", "INSERT_CRC_RISK_HIST", "UPDATE_CRC_RISK"}) {
            assertEquals(runs(before, id) + 1, runs(after, id), id);
        }
        // The file in the working directory must equal the current statistics text plus one line
        // separator.
        assertEquals(after + System.lineSeparator(), Files.readString(Path.of("statistics-report.txt")));

        PrintStream out = System.out;
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        // dumpAsTable prints to System.out, so output goes to an auto-flushing buffer, and the
        // finally block restores the real stream even if the dump throws.
        System.setOut(new PrintStream(table, true));
        try {
            Stats.dumpAsTable();
        } finally {
            System.setOut(out);
        }
        // The table has a row for each statistic id and a Runs column heading.
        assertTrue(table.toString().contains("| UPDATE_CRC_RISK "), table.toString());
        assertTrue(table.toString().contains("| Runs "), table.toString());
    }
}
