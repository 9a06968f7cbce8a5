package dalberio.platform.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the host platform's HTTP services and the outside services the code calls (on
 * loopback, port from STUB_PORT). Each endpoint computes its answer from the request and the small
 * data it holds. The code finds it through LOCAL_DN=http://127.0.0.1:PORT.
 */
public class StubServer {

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/efm/rest/jobs/prc/prospect-customers", this::prc);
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
        com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
        com.fasterxml.jackson.databind.JsonNode prc;
        try {
            prc = mapper.readTree(body(exchange)).path("prc");
        } catch (IOException e) {
            respond(exchange, 400, "{\"error\":\"request is not JSON\"}");
            return;
        }
        com.fasterxml.jackson.databind.node.ObjectNode answer = mapper.createObjectNode();
        com.fasterxml.jackson.databind.node.ArrayNode scorecard = mapper.createArrayNode();
        double total = 0;
        for (com.fasterxml.jackson.databind.JsonNode field : prc.path("queryFieldsList")) {
            String name = field.path("name").asText();
            String val = field.path("value").asText();
            for (String[] w : PRC_WEIGHTS) {
                if (!w[0].equals(name)) continue;
                boolean passes = w[1].equals("gt")
                        ? val.matches("-?\\d+(\\.\\d+)?") && Double.parseDouble(val) > Double.parseDouble(w[2])
                        : java.util.Arrays.asList(w[2].split(",")).contains(val.toUpperCase());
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
        respond(exchange, 200, mapper.writeValueAsString(answer));
    }
}
