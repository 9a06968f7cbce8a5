package dalberio.platform.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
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

    /** Fields of each Jira issue by key, as the updates left them. */
    private final Map<String, ObjectNode> jiraIssues = new ConcurrentHashMap<>();

    /**
     * Jira issue API, /rest/api/2/issue/KEY: PUT {"fields":{...}} sets those fields on the issue
     * (204); GET gives {"key":KEY,"fields":{...}} as stored (404 for an issue never updated).
     */
    void jiraIssue(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/rest/api/2/issue/".length()), StandardCharsets.UTF_8);
        ObjectMapper mapper = new ObjectMapper();
        if ("PUT".equals(exchange.getRequestMethod())) {
            JsonNode fields = mapper.readTree(body(exchange)).get("fields");
            if (fields == null || !fields.isObject()) {
                respond(exchange, 400, "{\"errorMessages\":[\"No fields to update\"]}");
                return;
            }
            jiraIssues.computeIfAbsent(key, k -> mapper.createObjectNode()).setAll((ObjectNode) fields);
            respond(exchange, 204, null);
        } else if (jiraIssues.containsKey(key)) {
            respond(exchange, 200, mapper.createObjectNode().put("key", key).set("fields", jiraIssues.get(key)).toString());
        } else {
            respond(exchange, 404, "{\"errorMessages\":[\"Issue does not exist\"]}");
        }
    }
}
