package dalberio.jiraclient;

import dalberio.platform.util.Hocon;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the host platform's Jira REST client: sends issue updates to the Jira issue API
 * (PUT url/rest/api/2/issue/KEY) at the url of the instance parameters.
 */
public class JiraClient {

    private final String url;

    public JiraClient(Hocon instanceParams) {
        this.url = instanceParams.getString("url");
    }

    /** Sends the update JSON for the issue; gives the HTTP status, an IOException when it is not 2xx. */
    public int updateIssueRequest(String json, String issueId) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url + "/rest/api/2/issue/" + URLEncoder.encode(String.valueOf(issueId), StandardCharsets.UTF_8)))
                .header("Content-Type", "application/json")
                .PUT(HttpRequest.BodyPublishers.ofString(json))
                .build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() / 100 != 2) {
            throw new IOException("Jira update of issue " + issueId + " failed: " + response.statusCode() + " " + response.body());
        }
        return response.statusCode();
    }
}
