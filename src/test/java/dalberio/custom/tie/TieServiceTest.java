/*
 * Tests the TIE REST endpoints end to end. Setup starts the stub server, drops and recreates the
 * four TIE tables, loads host SQL with a test user, a customer and a set of incidents, and then
 * serves the service on a free port. Each test posts JSON through post or submit using HTTP Basic
 * credentials. It then checks the effects in three places: the JSON reply, the history and audit
 * rows read with Sql.rows, and the comments or watchlist entries the stub received. The tables and
 * stub are set up once for the whole class, so each test works on its own case id to keep its rows
 * apart.
 */
package dalberio.custom.tie;

import dalberio.custom.mapper.CXCTIEAUDIT;
import dalberio.custom.mapper.CXCTIEBOOTSTRAP;
import dalberio.custom.mapper.CXCTIEHISTORY;
import dalberio.custom.mapper.CXCTIEQUESTIONS;
import dalberio.custom.tie.models.TieExternal;
import dalberio.custom.tie.services.TieServices;
import dalberio.custom.tie.utils.TieUtils;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.host.HostRunner;
import dalberio.platform.host.StubServer;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;
import dalberio.rdbms.Sql;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The TIE REST service in its container, against MariaDB and the stub server. */
class TieServiceTest {

    /**
     * Shared by all tests, and replaced by a new instance in
     * failedRepeatQuestionnaireKeepsTheOpenAppointment, so stop() closes whichever instance is
     * current.
     */
    private static StubServer stub;
    private static HttpServer server;
    /**
     * Root of every service URL, built from the port the server actually bound.
     */
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        stub = new StubServer(StubServer.defaultPort()).start();
        // Each table is dropped before it is created, so every run starts empty;
        // createObjectIfNotExist alone would keep the rows from an earlier run.
        try (RDBMSSession session = Dalberio.rdbms().openContextRdbmsSession()) {
            CXCTIEBOOTSTRAP.dropObject(session);
            CXCTIEQUESTIONS.dropObject(session);
            CXCTIEHISTORY.dropObject(session);
            CXCTIEAUDIT.dropObject(session);
            CXCTIEBOOTSTRAP.createObjectIfNotExist(session);
            CXCTIEQUESTIONS.createObjectIfNotExist(session);
            CXCTIEHISTORY.createObjectIfNotExist(session);
            CXCTIEAUDIT.createObjectIfNotExist(session);
        }
        // The host scripts run before the REPLACE statements below, which write into these tables.
        for (String table : List.of("user_roles", "cl5_incident", "customer")) HostRunner.runSql("host/" + table + ".sql");
        // REPLACE keeps reruns from failing on duplicate keys. The role row gives tietester the
        // FULL_ACCESS the init test expects. The customer row supplies the name the blacklist test
        // looks for on the watchlist. Each incident gives one test its own case, all carrying the
        // value 900001.
        Sql.run("REPLACE INTO USER_ROLES VALUES ('tietester', 'TIE_INTERVIEW', 'FULL_ACCESS')",
                "REPLACE INTO CUSTOMER (CXCIFID, CUSTFIRSTNAME, CUSTMIDDLENAME, CUSTLASTNAME, CUSTDOB) VALUES ('C_F_900001', 'MARIA', 'CLARA', 'REYES', '1990-01-31')",
                "REPLACE INTO cl5_incident VALUES ('TIET-Q-I', 'TIET-Q', '900001', '{}'), ('TIET-1-I', 'TIET-1', '900001', '{}'),"
                        + " ('TIET-2-I', 'TIET-2', '900001', '{}'), ('TIET-3-I', 'TIET-3', '900001', '{}'), ('TIET-4-I', 'TIET-4', '900001', '{}')");
        server = HostRunner.serveTie(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/v1";
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops the server without waiting for exchanges in progress.
        server.stop(0);
        stub.stop();
    }

    /**
     * Most tests call as tietester, the only user given a role in setup.
     */
    private static HttpResponse<String> post(String path, String json) throws Exception {
        return post("tietester", path, json);
    }

    /** Posts as the user signed in with HTTP Basic (the sign-in stand-in's password "tie"), or signed in as no one (null). */
    private static HttpResponse<String> post(String user, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        // With user "tietester" the header carries "tietester:tie" in Base64. A null user sends no
        // Authorization header at all, which tests the anonymous case.
        if (user != null) request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":tie").getBytes(StandardCharsets.UTF_8)));
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Builds the external-command body by string concatenation; values are inserted as given, so
     * the arguments must not contain quote characters. The 200 check passes the body as its
     * message, so a failure shows the service's reply.
     */
    private static CxJson submit(String path, String cmd, String cmdVal, String caseId) throws Exception {
        HttpResponse<String> response = post(path, "{\"cmd\":\"" + cmd + "\",\"cmdVal\":\"" + cmdVal + "\",\"caseId\":\"" + caseId + "\",\"userName\":\"tietester\"}");
        assertEquals(200, response.statusCode(), response.body());
        return CxJson.parse(response.body());
    }

    private static CxJson stubList(String path) throws Exception {
        // Reads the stub's own records directly, not through the service, with its own fixed
        // Authorization header.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + stub.getPort() + path)).header("Authorization", "Basic eDp5").build();
        return CxJson.parse(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    private static List<String> comments(String caseId) throws Exception {
        List<String> bodies = new ArrayList<>();
        // Bodies keep the order the stub returns them in; the tests index into this list, such as
        // get(1) for the second comment on a case.
        for (CxJson c : stubList("/cms/rest/api/2/issue/" + caseId + "/comment").get("comments")) bodies.add(c.getString("body"));
        return bodies;
    }

    /**
     * Sql.rows joins these four columns with "|", giving rows such as "N|N|APT…|TIE questionnaire
     * sent to OC".
     */
    private static final String HISTORY = "select IS_EXPIRED, IS_BLACKLISTED, APPOINTMENT_CODE, `ACTION` from cxc_tie_history where CASE_ID = ?";
    /**
     * Ordered by PERFORMED_AT, so list positions follow submission order. A null EXCEPTION reads
     * as "null", while an empty one leaves nothing after the last "|".
     */
    private static final String AUDIT = "select STATUS, `ACTION`, `EXCEPTION` from cxc_tie_audit where CASE_ID = ? order by PERFORMED_AT";

    @Test
    void initGrantsOnlyTheAccessType() throws Exception {
        HttpResponse<String> granted = post("/init", "{\"userName\":\"tietester\",\"alertId\":\"TIET-1\"}");
        assertEquals(200, granted.statusCode());
        assertEquals("FULL_ACCESS", CxJson.parse(granted.body()).getString("accessType"));
        // "nobody" has no USER_ROLES row, so the same request is refused with 401 and the reply
        // carries no accessType.
        HttpResponse<String> denied = post("nobody", "/init", "{\"userName\":\"nobody\",\"alertId\":\"TIET-1\"}");
        assertEquals(401, denied.statusCode());
        assertNull(CxJson.parse(denied.body()).getString("accessType"));
    }

    @Test
    void aUserNamedInTheBodyIsNotTheCaller() throws Exception {
        String internal = "{\"userName\":\"tietester\",\"alertId\":\"TIET-1\"}";
        String external = "{\"cmd\":\"questionnaire\",\"cmdVal\":\"1\",\"caseId\":\"TIET-1\",\"userName\":\"tietester\"}";
        // Every body names tietester, but the caller is "nobody" or anonymous. A 401 on all four
        // endpoints shows that access follows the Authorization header, not the userName field.
        for (String user : new String[] {"nobody", null}) {
            assertEquals(401, post(user, "/init", internal).statusCode());
            assertEquals(401, post(user, "/qsns", internal).statusCode());
            assertEquals(401, post(user, "/submit/qsns", external).statusCode());
            assertEquals(401, post(user, "/submit/fb", external.replace("questionnaire", "feedback")).statusCode());
        }
    }

    @Test
    void questionnaireOffersFeedbackOnceASessionIsOpen() throws Exception {
        CxJson before = CxJson.parse(post("/qsns", "{\"userName\":\"tietester\",\"alertId\":\"TIET-Q\"}").body());
        assertEquals("N", before.getString("feedback_flg"));
        List<String> options = new ArrayList<>();
        // Counts questions by splitting each option's JSON on "questionId". n occurrences give n+1
        // pieces, so "1:4" means option 1 lists three questions.
        for (CxJson option : before.get("questionnaire")) options.add(option.getString("optionId") + ":" + option.get("questionList").toJson().split("questionId").length);
        // Sorted before comparing because the test does not rely on the order in which options are
        // returned.
        assertEquals(List.of("1:4", "2:3"), options.stream().sorted().toList());

        // Opening a session on TIET-Q is what turns feedback_flg from N to Y in the next call.
        submit("/submit/qsns", "questionnaire", "1", "TIET-Q");
        CxJson after = CxJson.parse(post("/qsns", "{\"userName\":\"tietester\",\"alertId\":\"TIET-Q\"}").body());
        assertEquals("Y", after.getString("feedback_flg"));
        CxJson feedbacks = after.get("feedback_opt").get("feedbacks");
        assertEquals("B", feedbacks.getString("BLACKLIST"));
        // The options map BLACKLIST to code B and leave out the 3xSTR_FILE key.
        assertFalse(feedbacks.hasKey("3xSTR_FILE"));
    }

    @Test
    void submittedQuestionnaireOpensAnAppointment() throws Exception {
        CxJson answer = submit("/submit/qsns", "questionnaire", "2", "TIET-1");
        assertEquals("S", answer.getString("resp_flg"));
        List<String> history = Sql.rows(HISTORY, "TIET-1");
        assertEquals(1, history.size());
        // Not expired, not blacklisted, with an appointment code of APT followed by word
        // characters.
        assertTrue(history.get(0).matches("N\\|N\\|APT\\w+\\|TIE questionnaire sent to OC"), history.get(0));
        // A successful questionnaire leaves one audit row with status S and a null exception.
        assertEquals(List.of("S|TIE questionnaire sent to OC|null"), Sql.rows(AUDIT, "TIET-1"));
        assertTrue(comments("TIET-1").get(0).contains("TIE questionnaire sent to OC"));
    }

    @Test
    void failedRepeatQuestionnaireKeepsTheOpenAppointment() throws Exception {
        submit("/submit/qsns", "questionnaire", "1", "TIET-4");
        // The third history column is the appointment code, kept so the failed retry can be
        // compared against it.
        String code = Sql.rows(HISTORY, "TIET-4").get(0).split("\\|")[2];
        // With the stub down, the second submit's outgoing calls fail. The finally block restarts
        // it on the same port even if the assertion fails, so later tests and stop() still have a
        // running stub.
        stub.stop();
        try {
            assertEquals("E", submit("/submit/qsns", "questionnaire", "1", "TIET-4").getString("resp_flg"));
        } finally {
            stub = new StubServer(StubServer.defaultPort()).start();
        }
        // Still one history row with the same code, not expired; only the action text changes to
        // the failure.
        assertEquals(List.of("N|N|" + code + "|TIE questionnaire failed"), Sql.rows(HISTORY, "TIET-4"));
    }

    @Test
    void blacklistFeedbackClosesTheAppointmentAndListsTheCustomer() throws Exception {
        submit("/submit/qsns", "questionnaire", "1", "TIET-2");
        String code = Sql.rows(HISTORY, "TIET-2").get(0).split("\\|")[2];

        CxJson answer = submit("/submit/fb", "feedback", "B", "TIET-2");
        assertEquals("S", answer.getString("resp_flg"));
        // The remarks name the appointment that the feedback closed.
        assertTrue(answer.getString("remarks").contains(code));
        // B sets both flags to Y, expiring the appointment and blacklisting the case.
        assertEquals(List.of("Y|Y|" + code + "|TIE feedback sent to OC"), Sql.rows(HISTORY, "TIET-2"));
        // The negative-list entry carries the customer's first, middle and last names from setup,
        // joined by spaces.
        assertTrue(stubList("/efm/wl/rest/1.0/wl-match/negative-list-entity").toJson().contains("\"customer_name\":\"MARIA CLARA REYES\""));
        // Index 1 because the questionnaire's comment comes first.
        assertTrue(comments("TIET-2").get(1).contains("added to the local PH Watchlist"));

        // A second feedback on the now-closed case is refused with E.
        CxJson again = submit("/submit/fb", "feedback", "A", "TIET-2");
        assertEquals("E", again.getString("resp_flg"));
        assertTrue(again.getString("remarks").startsWith("TIE questionnaire is not submitted for case TIET-2"));
        // The third audit row, after the questionnaire and the first feedback, has an empty
        // exception rather than null.
        assertEquals("E|TIE feedback failed|", Sql.rows(AUDIT, "TIET-2").get(2));
    }

    @Test
    void feedbackRejectedByOcIsRecordedAsAnError() throws Exception {
        try (Connection con = Rdbms.getAppConnection()) {
            // Seeds a history row whose appointment code the stub never issued, so OC rejects the
            // feedback. The commit is needed for the service's own connection to see the row.
            TieServices.updateHist(con, "900001", "TIET-3", "seeded", "tietester", "APTNOTISSUED", "N", "N");
            con.commit();
        }
        CxJson answer = submit("/submit/fb", "feedback", "A", "TIET-3");
        assertEquals("E", answer.getString("resp_flg"));
        // The status and message come from the stub's rejection.
        assertEquals("500", answer.getString("status"));
        assertEquals("No open appointment APTNOTISSUED for case TIET-3", answer.getString("msg"));
        // The seeded row is updated in place rather than a second row being added.
        assertEquals(List.of("N|N|APTNOTISSUED|TIE feedback failed"), Sql.rows(HISTORY, "TIET-3"));
        assertEquals(List.of("E|TIE feedback failed|No open appointment APTNOTISSUED for case TIET-3"), Sql.rows(AUDIT, "TIET-3"));
        assertTrue(comments("TIET-3").get(0).contains("Remarks : No open appointment"));
    }

    @Test
    void caseWithoutCifFailsWithoutRecords() throws Exception {
        // TIET-NONE has no incident row and so no CIF. The request fails with 500 before any
        // history is written.
        assertEquals(500, post("/submit/qsns", "{\"cmd\":\"questionnaire\",\"cmdVal\":\"1\",\"caseId\":\"TIET-NONE\",\"userName\":\"tietester\"}").statusCode());
        assertTrue(Sql.rows(HISTORY, "TIET-NONE").isEmpty());
    }

    @Test
    void invalidInputIsABadRequest() throws Exception {
        // A command must be feedback or questionnaire, and caseId, userName and cmdVal must all be
        // present; a case id of a single space counts as missing.
        assertTrue(TieServices.isExtInputValid(TieExternal.of("feedback", "A", "X-1", "u")));
        assertFalse(TieServices.isExtInputValid(TieExternal.of("status", "A", "X-1", "u")));
        assertFalse(TieServices.isExtInputValid(TieExternal.of("questionnaire", "A", " ", "u")));
        assertFalse(TieServices.isExtInputValid(TieExternal.of("questionnaire", "A", "X-1", "")));
        assertFalse(TieServices.isExtInputValid(TieExternal.of("feedback", null, "X-1", "u")));
        // "qsns" is an endpoint name, not a command, so the request fails validation with 400.
        assertEquals(400, post("/submit/qsns", "{\"cmd\":\"qsns\",\"cmdVal\":\"1\",\"caseId\":\"TIET-1\",\"userName\":\"tietester\"}").statusCode());
        assertEquals(400, post("/submit/fb", "{\"cmd\":\"feedback\",\"cmdVal\":\"B\",\"caseId\":\"\",\"userName\":\"tietester\"}").statusCode());

        // System.out is swapped to capture what TieUtils.main prints, and it is restored in
        // finally so output from later tests is not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            TieUtils.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("true", printed.toString().trim());
    }
}
