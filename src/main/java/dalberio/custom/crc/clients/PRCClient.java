/*
 * Posts a PRCRequest as pretty-printed JSON to the prospect-customers PRC endpoint on the host
 * named by LOCAL_DN and returns the raw response body. The static block builds one shared header
 * map at class load, including a Basic Authorization value made from APPID and APPSECRET, and both
 * methods copy those headers onto each request. callPRC uses the JDK HTTP client and lets every
 * failure propagate. crcClient uses Apache HttpClient, logs the exchange at debug level, and
 * returns null instead of throwing.
 */
package dalberio.custom.crc.clients;

import dalberio.custom.crc.models.PRCRequest;
import dalberio.platform.logger.CxpsLogger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class PRCClient {
    private final static CxpsLogger crcLogger = CxpsLogger.getLogger("CRC_CLIENT_LOGGER");
    private static final String PRC_URL;
    private static final Map<String, String> HEADERS;
    private static final String APP_ID = System.getenv("APPID");
    private static final String APP_SECRET = System.getenv("APPSECRET");
    private static final String LOCAL_DN = System.getenv("LOCAL_DN");
    private static final String PRC_URI = "/efm/rest/jobs/prc/prospect-customers";
    private static final ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();


    static {
        // Basic auth is the Base64 of id:secret. An unset environment variable is concatenated as
        // the text null.
        String valueToEncode = APP_ID + ":" + APP_SECRET;
        String headerValue = "Basic " + Base64.getEncoder().encodeToString(valueToEncode.getBytes());
        HEADERS = new HashMap<>();
        HEADERS.put("Accepts", "application/json");
        HEADERS.put("Content-Type", "application/json; charset=UTF-8");
        HEADERS.put("mode", "PROG");
        HEADERS.put("Authorization", headerValue);
        PRC_URL = LOCAL_DN + PRC_URI;
    }

    public static String callPRC(PRCRequest prcAPIModel) throws Exception {

        // The timeout limits the wait for a response to one second; going past it throws
        // HttpTimeoutException.
        HttpRequest.Builder builder = HttpRequest.newBuilder().
                uri(URI.create(PRC_URL)).
                timeout(Duration.of(1000, ChronoUnit.MILLIS)).
                POST(HttpRequest.BodyPublishers.ofString(ow.writeValueAsString(prcAPIModel)));


        HEADERS.forEach(builder::header);
        HttpRequest httpRequest = builder.build();


        HttpClient httpClient = HttpClient.newHttpClient();

        // The body is returned whatever the status code, so error responses look the same to the
        // caller as successes.
        HttpResponse<String> httpResponse = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString());

        return httpResponse.body();

    }

    public static String crcClient(final PRCRequest prcRequest) throws Exception {

        final ObjectWriter objectWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
        final HttpPost httpPost = new HttpPost(PRC_URL);

        final String reqJson = objectWriter.writeValueAsString(prcRequest);
        HEADERS.forEach(httpPost::setHeader);
        httpPost.setEntity(new StringEntity(reqJson, StandardCharsets.UTF_8));

        // Try-with-resources closes the response and then the client before the method returns.
        try (final CloseableHttpClient closeableHttpClient = HttpClientBuilder.create().build()) {
            try (final CloseableHttpResponse closeableHttpResponse = closeableHttpClient.execute(httpPost)) {
                crcLogger.debug("Request : " + reqJson);
                crcLogger.debug("Status : " + closeableHttpResponse.getStatusLine().getStatusCode());
                final String resp = EntityUtils.toString(closeableHttpResponse.getEntity());
                crcLogger.debug("Response : " + resp);
                return resp;
            }
        } catch (Exception e) {
            // Any exception, including a connection error, ends here, and the method returns null.
            e.printStackTrace();
        }

        return null;
    }
}
