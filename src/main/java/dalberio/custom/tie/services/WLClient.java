/*
 * Adds a customer to a watchlist by posting a JSON entry to a local REST endpoint with basic
 * authentication, and reports whether the call succeeded. addToLocalPH builds the body with a
 * generated id, reads the host and credentials from environment variables, and treats only a 204
 * reply as success.
 */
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

public class WLClient {

    private static CxpsLogger cxpsLogger = CxpsLogger.getLogger(WLClient.class);

    public static boolean addToLocalPH(String custId, String custName) {

        boolean isAdded = false;

        CxJson requestBody = new CxJson();

        try {

            requestBody.put("source", "CSV2");
            // The id carries a nanosecond timestamp, so repeated calls for the same customer send
            // different ids.
            requestBody.put("id", getCustomId(custId));
            requestBody.put("list name", "Bank_Watchlist");
            requestBody.put("reason_for_listing", "Added by TIE Automation System");
            requestBody.put("customer_name", custName);

            cxpsLogger.debug("Watchlist Addition Request : " + requestBody);

            String url = System.getenv("LOCAL_DN") + "/efm/wl/rest/1.0/wl-match/negative-list-entity";
            String usr = System.getenv("INSTANCEID");
            String pass = System.getenv("APPSECRET");


            // Reading API_CALL_TIMEOUT loads TieBootStrap if it has not been loaded yet.
            HttpRequest httpRequest = HttpRequest.newBuilder().uri(URI.create(url)).
                    timeout(Duration.of(TieBootStrap.API_CALL_TIMEOUT, ChronoUnit.SECONDS))
                    .header("Accept", "*/*")
                    .header("Content-Type", "application/json")
                    .header("mode", "PROG")
                    .header("Authorization", getBasicAuthenticationHeader(usr, pass))
                    .POST(HttpRequest.BodyPublishers.ofString(requestBody.toString())).build();

            HttpClient httpClient = HttpClient.newHttpClient();

            HttpResponse<String> httpResponse = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString());


            // Any other status, including other 2xx codes, gives false; exceptions are logged and
            // also leave the result false.
            isAdded = httpResponse.statusCode() == 204;


        } catch (Exception e) {
            // requestBody may be only partly filled if building it threw.
            cxpsLogger.warn("Error while adding the following details to black list : " + requestBody.toJson(), e);

        }
        return isAdded;
    }

    private static String getBasicAuthenticationHeader(String username, String password) {
        String valueToEncode = username + ":" + password;
        // Encodes "user:password" in Base64; for example, user "a" and password "b" give "Basic
        // YTpi".
        return "Basic " + Base64.getEncoder().encodeToString(valueToEncode.getBytes());
    }

    private static String getCustomId(String cif){
        // For example, cif "123" gives "CUSTOM_123_" followed by the current System.nanoTime()
        // value.
        return "CUSTOM_"+cif+"_"+System.nanoTime();
    }


}
