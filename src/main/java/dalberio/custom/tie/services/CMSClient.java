package dalberio.custom.tie.services;

import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.CxJson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Base64;

public class CMSClient {

    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(CMSClient.class);

    /**
     * Posts the comment to the case-management comment API of the alert and returns the HTTP
     * status: 201 when the comment is created. The endpoint and credentials are read from the
     * environment on every call, as in WLClient.
     */
    public static int addToCMS(CxJson comment, String alertId) throws Exception {
        String url = System.getenv("LOCAL_DN") + "/cms/rest/api/2/issue/" + alertId + "/comment";
        String usr = System.getenv("INSTANCEID");
        String pass = System.getenv("APPSECRET");

        cxpsLogger.debug("CMS comment for " + alertId + " : " + comment);

        HttpRequest httpRequest = HttpRequest.newBuilder().uri(URI.create(url)).
                timeout(Duration.of(TieBootStrap.API_CALL_TIMEOUT, ChronoUnit.SECONDS))
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((usr + ":" + pass).getBytes()))
                .POST(HttpRequest.BodyPublishers.ofString(comment.toString())).build();

        HttpResponse<String> httpResponse = HttpClient.newHttpClient().send(httpRequest, HttpResponse.BodyHandlers.ofString());
        return httpResponse.statusCode();
    }
}
