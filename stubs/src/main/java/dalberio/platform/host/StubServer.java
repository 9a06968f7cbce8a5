package dalberio.platform.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the host platform's HTTP services and the outside services the code calls (on
 * loopback, port from STUB_PORT). Each endpoint computes its answer from the request and the small
 * data it holds. The code finds it through LOCAL_DN=http://127.0.0.1:PORT.
 */
public class StubServer {

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oc/OC", this::oc);
        server.createContext("/cms/rest/api/2/issue/", this::cmsComments);
        server.createContext("/efm/wl/rest/1.0/wl-match/negative-list-entity", this::negativeListEntity);
    }

    /** The port from the STUB_PORT setting, 18089 by default. */
    public static int defaultPort() {
        return Integer.parseInt(System.getenv().getOrDefault("STUB_PORT", "18089"));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    /** Appointment codes the OC quick trigger issued: code to {case id, OPEN or the feedback value}. */
    private final Map<String, String[]> appointments = new ConcurrentHashMap<>();

    /** Case-management comments by alert (issue key), in order. */
    private final Map<String, List<JsonNode>> comments = new ConcurrentHashMap<>();

    /** Negative-list (local watchlist) entries added, in order. */
    private final List<JsonNode> negativeList = Collections.synchronizedList(new ArrayList<>());

    /**
     * OC interview service, POST /oc/OC?ocCmdName=...: QUICK-TIE-TRIGGER issues a new appointment
     * code for the requestData's caseId (and cif); RETURN-VAL-STATUS takes the feedback (valStatus)
     * for an open code it issued for that case and closes it. Answers in the OCResponse shape, code
     * 000000 on success, another code (responseStatus 400) otherwise.
     */
    void oc(HttpExchange exchange) throws IOException {
        String command = query(exchange).get("ocCmdName");
        JsonNode request = JSON.readTree(body(exchange)).path("requestData");
        String caseId = request.path("caseId").asText("");
        ObjectNode data = JSON.createObjectNode();
        String code = "000000";
        String message;
        if ("QUICK-TIE-TRIGGER".equals(command) && !caseId.isEmpty() && !request.path("cif").asText("").isEmpty()) {
            String appointment = "APT" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            appointments.put(appointment, new String[] {caseId, "OPEN"});
            data.put("appointmentCode", appointment).put("appointmentStatus", "OPEN");
            message = "Appointment code issued for case " + caseId;
        } else if ("RETURN-VAL-STATUS".equals(command)) {
            String appointment = request.path("appointmentCode").asText("");
            String[] issued = appointments.get(appointment);
            if (issued != null && issued[0].equals(caseId) && "OPEN".equals(issued[1])) {
                issued[1] = request.path("valStatus").asText("");
                data.put("appointmentCode", appointment).put("appointmentStatus", "CLOSED");
                message = "Feedback " + issued[1] + " recorded for appointment " + appointment;
            } else {
                code = "OC4040";
                message = "No open appointment " + appointment + " for case " + caseId;
            }
        } else {
            code = "OC4000";
            message = "Bad request for " + command;
        }
        boolean success = "000000".equals(code);
        ObjectNode responseData = JSON.createObjectNode().put("code", code).put("message", message);
        if (success) responseData.set("data", data);
        ObjectNode answer = JSON.createObjectNode().put("respMsg", success ? "SUCCESS" : "FAILED")
                .put("respCode", success ? "200" : "400").put("timestamp", String.valueOf(System.currentTimeMillis()));
        answer.set("responseData", responseData);
        answer.put("responseStatus", success ? 200 : 400);
        respond(exchange, success ? 200 : 400, answer.toString());
    }

    /**
     * Case-management (Jira) comment API, /cms/rest/api/2/issue/{alert}/comment with Basic
     * authorization: POST {"body": ...} stores the comment under the alert and answers 201; GET
     * lists the alert's comments.
     */
    void cmsComments(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/cms/rest/api/2/issue/".length()).split("/");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (path.length != 2 || !"comment".equals(path[1])) {
            respond(exchange, 404, null);
        } else if (auth == null || !auth.startsWith("Basic ")) {
            respond(exchange, 401, null);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            ArrayNode list = JSON.valueToTree(comments.getOrDefault(path[0], List.of()));
            respond(exchange, 200, JSON.createObjectNode().put("total", list.size()).set("comments", list).toString());
        } else {
            JsonNode comment = JSON.readTree(body(exchange));
            if (!comment.path("body").isTextual()) {
                respond(exchange, 400, null);
                return;
            }
            List<JsonNode> list = comments.computeIfAbsent(path[0], k -> Collections.synchronizedList(new ArrayList<>()));
            ObjectNode stored = JSON.createObjectNode().put("id", String.valueOf(list.size() + 1)).put("body", comment.path("body").asText());
            list.add(stored);
            respond(exchange, 201, stored.toString());
        }
    }

    /**
     * Negative-list entity addition, /efm/wl/rest/1.0/wl-match/negative-list-entity with Basic
     * authorization: POST stores the JSON entry (it needs an id) and answers 204; GET lists the
     * entries.
     */
    void negativeListEntity(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            respond(exchange, 401, null);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            respond(exchange, 200, JSON.valueToTree(negativeList).toString());
        } else {
            JsonNode entry = JSON.readTree(body(exchange));
            if (!entry.hasNonNull("id")) {
                respond(exchange, 400, null);
                return;
            }
            negativeList.add(entry);
            respond(exchange, 204, null);
        }
    }
}
