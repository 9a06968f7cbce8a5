package dalberio.platform.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import dalberio.tas.TextMatcher;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Collections;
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
        server.createContext("/efm/wlsearch", this::wlSearch);
        server.createContext("/tas/rest/validate/onboard", this::onboard);
        server.createContext("/efm/rest/jobs/prc/prospect-customers", this::prc);
        server.createContext("/oc/OC", this::oc);
        server.createContext("/cms/rest/api/2/issue/", this::cmsComments);
        server.createContext("/efm/wl/rest/1.0/wl-match/negative-list-entity", this::negativeListEntity);
        server.createContext("/rest/api/2/issue/", this::jiraIssue);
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

    /** One listed party: id, name, date of birth (null when unknown) and the list it is on. */
    record WlEntry(String id, String name, String dob, String list) {}

    /** The watchlist: lists ending _Dob hold parties with a date of birth, _Non_Dob the others. */
    static final List<WlEntry> WATCHLIST = List.of(
            new WlEntry("WL-001", "JOHN ALLEN SMITH", "1970-03-15", "SANCTIONS_Dob"),
            new WlEntry("WL-002", "JOHN A SMITH", null, "PEP_Non_Dob"),
            new WlEntry("WL-003", "MARIA LOPEZ", null, "SANCTIONS_Non_Dob"),
            new WlEntry("WL-004", "AHMED KHAN", "1982-11-02", "PEP_Dob"),
            new WlEntry("WL-005", "MARIO LOPEZ", null, "PEP_Non_Dob"));

    /** Name scores (0-1) from this value up are hits. */
    static final double WL_THRESHOLD = 0.75;

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The hits of a rule for a name and date of birth, best first, each with its name score. A
     * rule ending _DOB searches the _Dob lists and needs the same date of birth, one ending _NON_DOB
     * the _Non_Dob lists by name; any other rule all lists by name.
     */
    static List<Map.Entry<WlEntry, Double>> wlHits(String rule, String name, String dob) {
        String kind = dobKind(rule);
        List<Map.Entry<WlEntry, Double>> hits = new ArrayList<>();
        for (WlEntry e : WATCHLIST) {
            if (!kind.isEmpty() && !kind.equals(dobKind(e.list()))) continue;
            if (kind.equals("_DOB") && !e.dob().equals(dob)) continue;
            double score = TextMatcher.matchName(name, e.name()) / 100;
            if (score >= WL_THRESHOLD) hits.add(Map.entry(e, score));
        }
        hits.sort(Map.Entry.<WlEntry, Double>comparingByValue().reversed());
        return hits;
    }

    /** "_NON_DOB" or "_DOB" for a rule or list name ending so (in any case), else "". */
    static String dobKind(String name) {
        String n = name == null ? "" : name.toUpperCase(Locale.ROOT);
        return n.endsWith("_NON_DOB") ? "_NON_DOB" : n.endsWith("_DOB") ? "_DOB" : "";
    }

    private static String score(double d) {
        return String.format(Locale.ROOT, "%.3f", d);
    }

    /** GET /efm/wlsearch?q={"ruleName":..,"fields":[{"name":"name","value":..},{"name":"dob",..}]}. */
    void wlSearch(HttpExchange exchange) throws IOException {
        JsonNode req = JSON.readTree(query(exchange).getOrDefault("q", "{}"));
        Map<String, String> fields = new HashMap<>();
        for (JsonNode f : req.path("fields")) fields.put(f.path("name").asText(), f.path("value").isNull() ? null : f.path("value").asText());
        String rule = req.path("ruleName").asText(null);
        boolean dobRule = dobKind(rule).equals("_DOB");
        List<Map.Entry<WlEntry, Double>> hits = wlHits(rule, fields.get("name"), fields.get("dob"));
        ObjectNode results = JSON.createObjectNode().put("total", hits.size())
                .put("maxScore", score(hits.isEmpty() ? 0 : hits.get(0).getValue()));
        ArrayNode records = JSON.createArrayNode();
        for (Map.Entry<WlEntry, Double> hit : hits) {
            ObjectNode record = records.addObject().put("id", hit.getKey().id()).put("score", score(hit.getValue()))
                    .put("listName", hit.getKey().list());
            ArrayNode recordFields = record.putArray("fields");
            recordFields.addObject().put("score", hit.getValue()).put("name", "name")
                    .put("value", hit.getKey().name()).put("queryValue", fields.get("name"));
            if (dobRule) recordFields.addObject().put("score", 1.0).put("name", "dob")
                    .put("value", hit.getKey().dob()).put("queryValue", fields.get("dob"));
        }
        if (!hits.isEmpty()) results.set("matchedRecords", records);
        ObjectNode match = JSON.createObjectNode();
        match.putObject("status").put("status", "success").put("errorDetails", "");
        match.set("matchedResults", results);
        respond(exchange, 200, JSON.createObjectNode().set("WlMatch", match).toString());
    }

    /** POST /tas/rest/validate/onboard?rulename=RULE with {"name": ...}. */
    void onboard(HttpExchange exchange) throws IOException {
        String name = JSON.readTree(body(exchange)).path("name").asText("");
        List<Map.Entry<WlEntry, Double>> hits = wlHits(query(exchange).get("rulename"), name, null);
        ObjectNode result = JSON.createObjectNode().put("totalRecords", hits.size())
                .put("maxScore", hits.isEmpty() ? 0 : hits.get(0).getValue());
        if (!hits.isEmpty()) {
            ArrayNode documents = result.putArray("matchedDocuments");
            for (Map.Entry<WlEntry, Double> hit : hits) {
                ObjectNode document = documents.addObject().put("id", hit.getKey().id())
                        .put("matchScore", hit.getValue()).put("list", hit.getKey().list());
                document.putArray("matchedFields").addObject().put("field", "name")
                        .put("output", hit.getKey().name()).put("input", name).put("score", hit.getValue());
            }
        }
        respond(exchange, 200, result.toString());
    }

    /**
     * The PRC weight table: field, operator (in: one of the listed values; gt: a number above),
     * right-hand side, weight x100. A field scores 100 when its value passes, else 0.
     */
    private static final String[][] PRC_WEIGHTS = {
            {"watchlist_match_flag", "in", "Y", "30"},
            {"peplist_match_flag", "in", "Y", "20"},
            {"gmi", "gt", "50000", "10"},
            {"product_risk", "in", "HIGH", "10"},
            {"occupation", "in", "JEWELLER,MONEY_CHANGER,ARMS_DEALER", "15"},
            {"nature_of_work", "in", "CASH_BUSINESS,CASINO,REMITTANCE", "15"},
            {"country_of_residence", "in", "IR,KP,MM", "20"},
            {"country_of_birth", "in", "IR,KP,MM", "20"},
            {"nationality", "in", "IR,KP,MM", "20"},
            {"channel_transaction_risk", "in", "HIGH", "10"},
            {"account_type", "in", "CORPORATE", "10"}};

    /**
     * POST /efm/rest/jobs/prc/prospect-customers: scores each query field found in the weight
     * table and answers the PRC response: the weighted sum as risk score, L1/HIGH from 70, L2/MEDIUM
     * from 40, else L3/LOW, a review date one year (L1) or three years ahead, and the scorecard.
     */
    private void prc(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        JsonNode prc;
        try {
            prc = JSON.readTree(body(exchange)).path("prc");
        } catch (IOException e) {
            respond(exchange, 400, "{\"error\":\"request is not JSON\"}");
            return;
        }
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode scorecard = JSON.createArrayNode();
        double total = 0;
        for (JsonNode field : prc.path("queryFieldsList")) {
            String name = field.path("name").asText();
            String val = field.path("value").asText();
            for (String[] w : PRC_WEIGHTS) {
                if (!w[0].equals(name)) continue;
                boolean passes = w[1].equals("gt")
                        ? val.matches("-?\\d+(\\.\\d+)?") && Double.parseDouble(val) > Double.parseDouble(w[2])
                        : List.of(w[2].split(",")).contains(val.toUpperCase());
                int score = passes ? 100 : 0;
                total += score * Integer.parseInt(w[3]) / 100.0;
                scorecard.addObject().put("field", name).put("op", w[1]).put("rhs", w[2])
                        .put("wt", Integer.parseInt(w[3])).put("score", score).put("val", val);
            }
        }
        int riskScore = (int) total;
        String level = riskScore >= 70 ? "L1" : riskScore >= 40 ? "L2" : "L3";
        answer.put("sourceSystemReferenceId", prc.path("defaultFields").path("sourceSystemReferenceId").asText(null));
        answer.put("ruleName", prc.path("defaultFields").path("ruleName").asText(null));
        answer.put("riskScore", String.valueOf(riskScore));
        answer.put("riskLevel", level);
        answer.put("risk", level.equals("L1") ? "HIGH" : level.equals("L2") ? "MEDIUM" : "LOW");
        answer.put("reRiskReviewDate", java.time.LocalDate.now().plusYears(level.equals("L1") ? 1 : 3).toString());
        answer.putObject("evidence").set("scorecard", scorecard);
        respond(exchange, 200, JSON.writeValueAsString(answer));
    }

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
     * authorization or none (the platform's own internal-list addition sends none): POST stores
     * the JSON entry (it needs an id) and answers 204; GET lists the entries.
     */
    void negativeListEntity(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.startsWith("Basic ")) {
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

    /** Fields of each Jira issue by key, as the updates left them. */
    private final Map<String, ObjectNode> jiraIssues = new ConcurrentHashMap<>();

    /**
     * Jira issue API, /rest/api/2/issue/KEY: PUT {"fields":{...}} sets those fields on the issue
     * (204); GET gives {"key":KEY,"fields":{...}} as stored (404 for an issue never updated).
     */
    void jiraIssue(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/rest/api/2/issue/".length()), StandardCharsets.UTF_8);
        if ("PUT".equals(exchange.getRequestMethod())) {
            JsonNode fields = JSON.readTree(body(exchange)).get("fields");
            if (fields == null || !fields.isObject()) {
                respond(exchange, 400, "{\"errorMessages\":[\"No fields to update\"]}");
                return;
            }
            jiraIssues.computeIfAbsent(key, k -> JSON.createObjectNode()).setAll((ObjectNode) fields);
            respond(exchange, 204, null);
        } else if (jiraIssues.containsKey(key)) {
            respond(exchange, 200, JSON.createObjectNode().put("key", key).set("fields", jiraIssues.get(key)).toString());
        } else {
            respond(exchange, 404, "{\"errorMessages\":[\"Issue does not exist\"]}");
        }
    }
}
