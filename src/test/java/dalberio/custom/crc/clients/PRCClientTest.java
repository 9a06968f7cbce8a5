/*
 * Sends PRC requests through PRCClient.callPRC and crcClient to the stub server, reads the answer
 * into PRCResponse and passes its evidence to CustomPrcImpl. The server is started with one
 * warm-up request before the tests and stopped after them; the last test stops it and starts a new
 * one in finally, so later tests and stop still find it running.
 */
package dalberio.custom.crc.clients;

import com.fasterxml.jackson.databind.ObjectMapper;
import dalberio.aml.risk.prc.PRCOutput;
import dalberio.custom.crc.CustomPrcImpl;
import dalberio.custom.crc.models.PRCRequest;
import dalberio.custom.crc.models.PRCResponse;
import dalberio.platform.host.StubServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** PRC requests to the stub server's PRC endpoint (LOCAL_DN). */
class PRCClientTest {

    static StubServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new StubServer(StubServer.defaultPort()).start();
        // callPRC allows 1000 ms: a first request loads the HTTP client's and the endpoint's classes beforehand.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getenv("LOCAL_DN") + "/efm/rest/jobs/prc/prospect-customers"))
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.discarding());
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Name/value pairs become query fields in the given order; an odd count makes nameValues[i +
     * 1] throw.
     */
    static PRCRequest request(String... nameValues) {
        List<PRCRequest.QueryField> fields = new java.util.ArrayList<>();
        for (int i = 0; i < nameValues.length; i += 2) fields.add(new PRCRequest.QueryField(nameValues[i], nameValues[i + 1]));
        // The fixed default fields carry rule PRC_ONBOARDING and reference REF-1, which the answer
        // echoes back.
        return new PRCRequest(new PRCRequest.Prc(new PRCRequest.DefaultFields("PRC_ONBOARDING", "T", "REF-1", "u1", "AML", null), fields));
    }

    @Test
    void bothClientsPostTheRequestAndReturnTheAnswer() throws Exception {
        PRCRequest req = request("occupation", "JEWELLER", "nature_of_work", "CASINO", "nationality", "IR", "gmi", "1000");
        String answer = PRCClient.callPRC(req);
        PRCResponse resp = new ObjectMapper().readValue(answer, PRCResponse.class);
        assertEquals("REF-1", resp.getSourceSystemReferenceId());
        // The expected answer scores 50 at L2, with four scorecard entries, the last of them
        // scoring 0.
        assertEquals("50", resp.getRiskScore());
        assertEquals("L2", resp.getRiskLevel());
        assertEquals(4, resp.getEvidence().getScorecard().size());
        assertEquals(0, resp.getEvidence().getScorecard().get(3).getScore());
        // crcClient must give exactly the same body text as callPRC.
        assertEquals(answer, PRCClient.crcClient(req));

        // The host hands the answer to the PRC hook, which counts only the larger of occupation and nature of work.
        PRCOutput out = new PRCOutput();
        // Only the evidence is handed on, as JSON text, which is what the hook reads.
        out.setRiskEvidence(new ObjectMapper().writeValueAsString(resp.getEvidence()));
        new CustomPrcImpl().getPRCOutput(out);
        // Counting only the larger of occupation and nature of work takes the 50 down to 35, which
        // is under 40, so the risk is LOW.
        assertEquals(35, out.getRiskScore());
        assertEquals("LOW", out.getRisk());
    }

    /**
     * A Cyrillic value must come back unchanged in the val of the answer.
     */
    @Test
    void crcClientSendsTheRequestAsUtf8() throws Exception {
        // a value outside Latin-1 reaches the service as it was given
        assertTrue(PRCClient.crcClient(request("occupation", "ЮВЕЛИР")).contains("\"val\":\"ЮВЕЛИР\""));
    }

    @Test
    void withoutTheServiceCallPrcThrowsAndCrcClientGivesNull() throws Exception {
        server.stop();
        try {
            assertThrows(Exception.class, () -> PRCClient.callPRC(request("gmi", "1")));
            // On the same failure callPRC throws while crcClient returns null.
            assertNull(PRCClient.crcClient(request("gmi", "1")));
        } finally {
            server = new StubServer(StubServer.defaultPort()).start();
        }
    }
}
