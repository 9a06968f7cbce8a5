/*
 * Drives CustomCsvFetcher from a closure JSON and an incident to the CSV text of STR and CTR
 * reports. It also checks the side effects on the stub server's watchlist and case comments and in
 * cxc_tie_history and cxc_tie_audit, and tests CustomReportIdGenerator and CustomReportService.
 * Setup starts the stub server and creates the custom tables, then runs the host scripts. It
 * replaces the T8-prefixed reference rows, stores three FT events and one rejected application,
 * and commits. The blacklist assertions compare the watchlist before and after, so they do not
 * depend on what other tests added.
 */
package dalberio.custom.reports;

import dalberio.aml.reports.rbi.Batch;
import dalberio.aml.reports.rbi.GoAmlTransactionDetails;
import dalberio.aml.reports.rbi.ReportData;
import dalberio.aml.reports.rbi.ReportType;
import dalberio.aml.reports.rbi.csv.CsvReport;
import dalberio.custom.mapper.CIMBAMLCCODEMAPPING;
import dalberio.custom.mapper.CUSTOMREPORTCOUNT;
import dalberio.custom.mapper.CXCGENSTRCOUNT;
import dalberio.custom.mapper.CXCTIEAUDIT;
import dalberio.custom.mapper.CXCTIEBOOTSTRAP;
import dalberio.custom.mapper.CXCTIEHISTORY;
import dalberio.custom.reports.filename.CustomReportIdGenerator;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.host.HostRunner;
import dalberio.platform.host.StubServer;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;
import dalberio.rdbms.Sql;

import cxps.eoi.Incident;
import cxps.events.Events;
import cxps.events.FT_AccountTxnEvent;
import cxps.events.NFT_RejectedApplicationEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** STR and CTR reports through CustomCsvFetcher on MariaDB and the stub server, and report ids. */
class ReportsTest {

    /**
     * Started once in setup and stopped after all tests; get reads its port.
     */
    static StubServer stub;
    /**
     * The header date is formatted from the JVM's clock, like the report id tests.
     */
    static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * Name parts and address are upper-cased, and the comma inside the address becomes a space, so
     * "5 Luna St, Brgy 2" is written as "5 LUNA ST  BRGY 2" and cannot split a column.
     */
    static final String PERSON = "N,SANTOS,MARIO,LUIS,5 LUNA ST  BRGY 2,PASIG,PH,";
    /**
     * PH is written as FILIPINO, the translation the rules test confirms, and RETAIL as WHOLESALE
     * AND RETAIL TRADE.
     */
    static final String DETAILS = "QUEZON CITY,FILIPINO,UMID,U111,0917000111,WHOLESALE AND RETAIL TRADE,";
    /**
     * Holder (A) and subject (S) parts end in a comma because the report puts them on the same CSV
     * line as their D row. Both use the id without C_F_, with the birth date as yyyyMMdd in A and
     * yyyy-MM-dd in S.
     */
    static final String A = "A,T8C1," + PERSON + "19850709," + DETAILS;
    static final String S = "S,T8C1," + PERSON + "T8A1,1985-07-09," + DETAILS;

    @BeforeAll
    static void data() throws Exception {
        // Started on the default port so the fetcher's outbound calls reach it.
        stub = new StubServer(StubServer.defaultPort()).start();
        try (RDBMSSession session = Dalberio.rdbms().openContextRdbmsSession()) {
            // The bootstrap table is dropped first so it is reseeded; the others are only created
            // when missing and keep their rows.
            CXCTIEBOOTSTRAP.dropObject(session);
            CXCTIEBOOTSTRAP.createObjectIfNotExist(session);
            CIMBAMLCCODEMAPPING.createObjectIfNotExist(session);
            CUSTOMREPORTCOUNT.createObjectIfNotExist(session);
            CXCGENSTRCOUNT.createObjectIfNotExist(session);
            CXCTIEHISTORY.createObjectIfNotExist(session);
            CXCTIEAUDIT.createObjectIfNotExist(session);
        }
        for (String sql : List.of("host/customer.sql", "host/dda.sql", "host/report_columns.sql", "host/ref_codes.sql", "CTR_STAGING.sql")) {
            HostRunner.runSql(sql);
        }
        try (CxConnection con = Rdbms.getCxConnection(); Statement st = con.getConnection().createStatement()) {
            new FT_AccountTxnEvent().t.createTable(con);
            new NFT_RejectedApplicationEvent().t.createTable(con);
            // Removes events and case rows from earlier runs by prefix, so the inserts below do
            // not collide.
            st.execute("DELETE FROM event_ft_account_txn WHERE event_id LIKE 'FATT8%'");
            st.execute("DELETE FROM event_nft_rejected_application WHERE event_id LIKE 'NRAT8%'");
            for (String t : List.of("cxc_gen_strcount", "cxc_tie_history", "cxc_tie_audit")) st.execute("DELETE FROM " + t + " WHERE CASE_ID LIKE 'T8-%'");
            // REPLACE overwrites rows with the same key, so reruns give the same mappings; T8NONE
            // is left unmapped on purpose.
            st.execute("REPLACE INTO cimb_amlc_code_mapping VALUES ('T8CASH','CDEPS'),('T8XFER','CTRIA'),('T8REJ','ZSTR'),('T8RMT','RIRMT'),('T8WD','CWDLS')");
            st.execute("REPLACE INTO CUSTOMER (CXCIFID, CUSTFIRSTNAME, CUSTMIDDLENAME, CUSTLASTNAME, CUSTDOB, CUSTTYPE, CUSTRESADDR, CUSTRESADDRCITY,"
                    + " COUNTROFRESIDENCE, COUNTRYOFBIRTH, CUSTNATIONALITY, IDTYPE, IDNUM, CUSTMOBILE1, NATUREOFBUSINESS) VALUES"
                    + " ('C_F_T8C1','Mario','Luis','Santos','1985-07-09','10','5 Luna St, Brgy 2','Pasig','PH','Quezon City','PH','UMID','U111','0917000111','RETAIL'),"
                    + " ('C_F_T8C2','Rosa',NULL,'Lim','1990-02-03','10','9 Roxas Blvd','Manila','PH','Iloilo','PH','SSS','S222','0917000222','RETAIL')");
            // T8A2 belongs to the second customer, who appears as beneficiary in both reports.
            st.execute("REPLACE INTO dda (acctID, acctCustID) VALUES ('T8A1','C_F_T8C1'),('T8A2','C_F_T8C2')");
            // The code of T8CTR1 is lower case yet maps to CDEPS, and T8CTR4's unmapped code drops
            // it. The CTR trailer therefore counts 4 and totals 500000 + 700000.25 + 800000 +
            // 8000000 = 10000000.25.
            st.execute("REPLACE INTO CTR_STAGING (TRAN_ID, RECORD_INDICATOR, TRAN_DATE, TRAN_CODE, ACCOUNT_NO, TRAN_AMT_PHP, CUST_ID, CUST_FIRST_NAME,"
                    + " CUST_LAST_NAME, BENEFICIARY_ACCT_ID, BENEFICIARY_NAME_FLAG, BENEFICIARY_PARTY_TYPE_FLAG, BENEFICIARY_FIRST_NAME, BENEFICIARY_LAST_NAME,"
                    + " COUNTER_PARTY_NAME_FLAG, COUNTER_PARTY_FIRST_NAME, COUNTER_PARTY_LAST_NAME, COUNTER_PARTY_ACCOUNT_NUM, COUNTER_PARTY_BANK_NAME) VALUES"
                    + " ('T8CTR1','D','2024-04-01 08:00:00','t8cash','T8A1',500000,'T8C1','Mario','Santos',NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL),"
                    + " ('T8CTR2','D','2024-04-02 09:00:00','T8XFER','T8A1',700000.25,'T8C1','Mario','Santos','T8A2','I','Y','Rosa','Lim',NULL,NULL,NULL,NULL,NULL),"
                    + " ('T8CTR3','D','2024-04-03 10:00:00','T8RMT','T8A1',800000,'T8C1','Mario','Santos',NULL,NULL,NULL,NULL,NULL,'C','Acme',NULL,'X9','Bank X, Makati'),"
                    + " ('T8CTR4','D','2024-04-04 11:00:00','T8NONE','T8A1',900000,'T8C1','Mario','Santos',NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL),"
                    + " ('T8CTR5','D','2024-04-05 12:00:00','T8WD','T8A1',8000000,'T8C1','Mario','Santos',NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL,NULL)");
            // Shared tail of the three FT events; it closes the JSON object, and only
            // TXN_AMOUNT_BASE differs between them.
            String ft = ",\"is_post_transaction\":\"Y\",\"HostId\":\"F\",\"CUSTOMER_SOURCE_UNIQUE_ID\":\"T8C1\",\"ACCOUNT_SOURCE_REF_ID\":\"T8A1\","
                    + "\"CIMB_ACCOUNT_HOLDER_FIRST_NAME\":\"Mario\",\"CIMB_ACCOUNT_HOLDER_MIDDLE_NAME\":\"Luis\",\"CIMB_ACCOUNT_HOLDER_LAST_NAME\":\"Santos\","
                    + "\"TXN_AMOUNT_ORIG\":\"0\",\"CASHBACK_AMT\":\"0\",\"CHECK_AMOUNT\":\"0\",\"TXN_VOLUME\":\"1\"}";
            Events.event(FT_AccountTxnEvent.class, "{\"event_id\":\"FATT81\",\"TRANID\":\"T8TR1\",\"TRANDATE\":\"2024-03-01 09:30:00\","
                    + "\"TXN_SOURCE_TYPE_CODE\":\"T8CASH\",\"TXN_AMOUNT_BASE\":\"600000\"" + ft).t.add(con);
            Events.event(FT_AccountTxnEvent.class, "{\"event_id\":\"FATT82\",\"TRANID\":\"T8TR2\",\"TRANDATE\":\"2024-03-02 14:05:00\","
                    + "\"TXN_SOURCE_TYPE_CODE\":\"T8XFER\",\"TXN_AMOUNT_BASE\":\"450000.5\",\"BENEFICIARY_ACCOUNT_NUM\":\"T8A2\",\"BENEFICIARY_NAME_FLAG\":\"I\","
                    + "\"BENEFICIARY_PARTY_TYPE_FLAG\":\"Y\",\"BENEFICIARY_CUST_FIRST_NAME\":\"Rosa\",\"BENEFICIARY_CUST_LAST_NAME\":\"Lim\"" + ft).t.add(con);
            Events.event(FT_AccountTxnEvent.class, "{\"event_id\":\"FATT83\",\"TRANID\":\"T8TR4\",\"TRANDATE\":\"2024-03-01 12:00:00\","
                    + "\"TXN_SOURCE_TYPE_CODE\":\"T8NONE\",\"TXN_AMOUNT_BASE\":\"5000\"" + ft).t.add(con);
            // The rejected application's reason code T8REJ maps to ZSTR, and all its amounts are
            // zero.
            Events.event(NFT_RejectedApplicationEvent.class, "{\"event_id\":\"NRAT81\",\"is_post_transaction\":\"Y\",\"host_id\":\"F\",\"tranid\":\"T8TR3\","
                    + "\"trandate\":\"2024-03-03 11:00:00\",\"trans_ref_desc\":\"T8REJ\",\"customer_source_unique_id\":\"T8C1\",\"account_source_ref_id\":\"T8A1\","
                    + "\"name_flag\":\"N\",\"cust_first_name\":\"Mario\",\"cust_last_name\":\"Santos\",\"nationality\":\"PH\",\"indus_type\":\"T8OTHER\","
                    + "\"txn_amount_orig\":\"0\",\"txn_amount_base\":\"0\",\"no_of_shares\":\"0\",\"claim_dividend_amount\":\"0\"}").t.add(con);
            con.commit();
        }
    }

    @AfterAll
    static void stop() {
        stub.stop();
    }

    /** The CSV the host writes for the report the fetcher fills: header, details, other details (if any), trailer. */
    static String report(ReportType type, String closure, String... tranIds) throws Exception {
        Incident incident = new Incident();
        // A closure that mentions T8WL selects the second case, so each test's TIE rows and
        // comments land on its own case id.
        incident.jiraParentid = closure.contains("T8WL") ? "T8-CASE2" : "T8-CASE1";
        incident.entityId = "C_F_T8C1";
        CsvReport report = new CsvReport();
        for (String id : tranIds) {
            GoAmlTransactionDetails tran = new GoAmlTransactionDetails();
            tran.transactionid = id;
            report.getTransactionDetailsList().add(tran);
        }
        CustomCsvFetcher fetcher = new CustomCsvFetcher();
        fetcher.populateReportDetails(report, type, CxJson.parse(closure), incident);
        // Details are taken over the whole list, from 0 to its size, and the other-details part is
        // added only when the fetcher set one.
        return fetcher.getHeadersAsCsv(report) + fetcher.getDetailsAsCsv(report, 0, report.getCsvDetailList().size())
                + (report.getOtherDetails() != null ? fetcher.getOtherDetailsAsCsv(report) : "") + fetcher.getTrailersAsCsv(report);
    }

    static String closure(String scenario, String reason, String more) {
        // The reason "si1" reaches the report as "SI1", with its "-why" suffix dropped, and
        // "Story" as "STORY". The officer1 in the subject field becomes the audit's PERFORMED_BY.
        // The extra fields go inside customFields.
        return "{\"customFields\":{\"customfield_10211\":\"" + scenario + "\",\"customfield_10214\":\"T8C1|jUID officer1 src\","
                + "\"customfield_10400\":\"" + reason + "-why\",\"customfield_10401\":\"Story\",\"customfield_10402\":\"STR\","
                + "\"customfield_10403\":\"filed\"," + more + "}}";
    }

    static String get(String path) throws Exception {
        // Sends a GET with a fixed Basic authorization header to the stub and returns the body
        // whatever the status.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + stub.getPort() + path)).header("Authorization", "Basic eDp5").build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void strOfAManualAlertOverTwoTransfersAndARejectedApplication() throws Exception {
        // T8TR4's code has no AMLC code: it gets no row, and the transactions after it still do
        String csv = report(ReportType.STR, closure("MSTR_MANUAL_ALERT", "si1",
                "\"customfield_10114\":\"A_F_T8A1\\r\\nT8TR1_20240301_1\\r\\nT8TR4_20240301_1\\r\\nT8TR2_20240302_1\\r\\n\\r\\nA_F_T8A1\\r\\nT8TR3_20240303_1\""));
        String fields = ",,,,,,,,,,,,,,";
        // FT rows carry the full timestamp, while the rejected application has only a date and
        // 0.00. The second transfer adds a beneficiary (B) from the second customer. The trailer
        // counts 3 rows totalling 600000.00 + 450000.50 + 0.00 = 1050000.50.
        assertEquals("H,1,00047800000," + TODAY + ",STR,1,A\n"
                + "D,20240301093000,CDEPS,T8TR1,T8A1,,600000.00" + fields + A + S + "SI1,STORY\n"
                + "D,20240302140500,CTRIA,T8TR2,T8A1,,450000.50" + fields + A
                + "B,T8C2,I,LIM,ROSA,,9 ROXAS BLVD,MANILA,PH,T8A2,19900203,ILOILO,FILIPINO,SSS,S222,0917000222,WHOLESALE AND RETAIL TRADE," + S + "SI1,STORY\n"
                + "D,20240303,ZSTR,T8TR3,T8A1,,0.00" + fields + "S,T8C1,N,SANTOS,MARIO,,,,,T8A1,,,FILIPINO,,,,T8OTHER,SI1,STORY\n"
                + "SI1,STORY\nT,3,1050000.50\n", csv);
        // SI1 is not among reason_codes: the customer goes to the internal blacklist
        assertTrue(get("/efm/wl/rest/1.0/wl-match/negative-list-entity").contains("\"customer_name\":\"Mario Luis Santos\""));
        // a manual scenario: TIE feedback F for a new appointment code, recorded and commented
        assertEquals("Y|Y|Blacklisted due to STR filing from Manual Alert", Sql.row("SELECT IS_EXPIRED, IS_BLACKLISTED, ACTION FROM cxc_tie_history WHERE CASE_ID = 'T8-CASE1'"));
        // The audit row records status S, the officer taken from the closure and a fixed remark.
        assertEquals("S|officer1|Submitted The Feedback", Sql.row("SELECT STATUS, PERFORMED_BY, REMARKS FROM cxc_tie_audit WHERE CASE_ID = 'T8-CASE1'"));
        assertTrue(get("/cms/rest/api/2/issue/T8-CASE1/comment").contains("Blacklisted due to STR filing from Manual Alert"));
    }

    @Test
    void strOfAWatchlistAlertIsOneZstrRowWithoutBlacklisting() throws Exception {
        String before = get("/efm/wl/rest/1.0/wl-match/negative-list-entity");
        // T8WL1 is not a stored event, so its row takes its date from the id's suffix, the code
        // ZSTR and amount 0. The trailer then reads "T,1,0" with no decimals.
        String csv = report(ReportType.STR, closure("WL_SL_GWL_BL", "SI2", "\"customfield_11401\":\"C_F_T8C1\",\"customfield_10114\":\"A_F_T8A1\\r\\nT8WL1_20240310_1\""));
        assertEquals("H,1,00047800000," + TODAY + ",STR,1,A\nD,20240310,ZSTR,T8WL1,T8A1,,0,,,,,,,,,,,,,," + S + "SI2,STORY\nSI2,STORY\nT,1,0\n", csv);
        // A watchlist scenario leaves the negative list unchanged and writes no audit row for its
        // case.
        assertEquals(before, get("/efm/wl/rest/1.0/wl-match/negative-list-entity"));
        assertEquals(null, Sql.row("SELECT CIF, ACTION, STATUS FROM cxc_tie_audit WHERE CASE_ID = 'T8-CASE2'"));
    }

    @Test
    void ctrRowsByGroupSkippingAnUnmappedCode() throws Exception {
        // A CTR report takes nothing from the closure, so an empty object is enough; its rows come
        // from CTR_STAGING by transaction id.
        String csv = report(ReportType.CTR, "{}", "T8CTR1", "T8CTR2", "T8CTR3", "T8CTR4", "T8CTR5");
        // The staging rows have no middle name, so the holder part has an empty field where LUIS
        // was.
        String a = A.replace("LUIS", "");
        // The first row has no further part, so its trailing comma is cut. The remittance row puts
        // the bank into a detail column and adds a counterparty (C) part. The 8000000 withdrawal
        // gets an empty B part.
        assertEquals("H,1,00047800000," + TODAY + ",CTR,1,A\n"
                + "D,20240401080000,CDEPS,T8CTR1,T8A1,,500000.00,,,,,,,,,,,,,," + a.substring(0, a.length() - 1) + "\n"
                + "D,20240402090000,CTRIA,T8CTR2,T8A1,,700000.25,,,,,,,,,,,,,," + a
                + "B,T8C2,I,LIM,ROSA,,9 ROXAS BLVD,MANILA,PH,T8A2,19900203,ILOILO,FILIPINO,SSS,S222,0917000222,WHOLESALE AND RETAIL TRADE\n"
                + "D,20240403100000,RIRMT,T8CTR3,T8A1,,800000.00,,,,,,,,,BANK X  MAKATI,,,,," + a + "C,,C,,ACME,,,,,X9\n"
                + "D,20240405120000,CWDLS,T8CTR5,T8A1,,8000000.00,,,,,,,,,,,,,," + a + "B,,,,,,,,,,,,,,,,\n"
                + "T,4,10000000.25\n", csv);
    }

    @Test
    void reportIdsTakeTheDailySerialInTwoDigits() throws Exception {
        // today as the generator takes it, from the JVM's clock rather than the database's
        Sql.run("REPLACE INTO custom_report_count (REPORT_DATE, REPORT_COUNT) VALUES ('" + new java.sql.Date(System.currentTimeMillis()) + "', 8)");
        CustomReportIdGenerator ids = new CustomReportIdGenerator();
        assertEquals("000478" + TODAY + "09", ids.generateReportId(new ReportData()));
        assertEquals("000478" + TODAY + "10", ids.generateBatchId(new Batch()));
    }

    @Test
    void aDatabaseFailureReachesTheCallerRatherThanAnEmptyMappingOrSerial() throws Exception {
        // Renaming both tables makes their lookups fail; the finally block restores the names so
        // the other tests keep working.
        Sql.run("RENAME TABLE cimb_amlc_code_mapping TO t8_mapping, custom_report_count TO t8_count");
        try {
            // The fetcher reads the mapping table in its constructor, so construction itself must
            // throw.
            assertThrows(RuntimeException.class, CustomCsvFetcher::new);
            assertThrows(RuntimeException.class, () -> new CustomReportIdGenerator().generateBatchId(new Batch()));
        } finally {
            Sql.run("RENAME TABLE t8_mapping TO cimb_amlc_code_mapping, t8_count TO custom_report_count");
        }
    }

    @Test
    void rules() throws Exception {
        // C_F_ and PHI prefixes are stripped, alone or together, while any other prefix is left as
        // is.
        assertEquals("123", CustomReportService.getFilteredCustId("C_F_PHI123"));
        assertEquals("123", CustomReportService.getFilteredCustId("C_F_123"));
        assertEquals("123", CustomReportService.getFilteredCustId("PHI123"));
        assertEquals("X_F_1", CustomReportService.getFilteredCustId("X_F_1"));
        // The fraction and separators are dropped, and text in any other layout gives an empty
        // string, as a null date does below.
        assertEquals("20240301101530", CustomReportService.getFormatedTranDate("2024-03-01 10:15:30.250000"));
        assertEquals("", CustomReportService.getFormatedTranDate("01/03/2024"));
        assertEquals("19850709", CustomReportService.getFormatedDate("1985-07-09 00:00:00"));
        assertEquals("", CustomReportService.getFormatedDate(null));
        // the rejected-application table answers when the FT table has no such transaction
        assertEquals(List.of("FATT82", "NRAT81"), CustomReportService.getEventIdsFromTranIds(CxJson.parse(
                "{\"customFields\":{\"customfield_10114\":\"A_F_T8A1\\r\\nT8TR2_x\\r\\nT8NONE_y\\r\\nT8TR3_z\"}}")));
        // A code with no translation is returned unchanged.
        assertEquals("T8XX", CustomReportService.getTranslatedValue("REPORT_NATIONALITY", "T8XX"));
        assertEquals("FILIPINO", CustomReportService.getTranslatedValue("REPORT_NATIONALITY", "PH"));
    }
}
