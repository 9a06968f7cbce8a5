/*
 * Sends a WLReq to the watchlist search service and returns the reply as a WLResp. The request is
 * written with Jackson as pretty-printed JSON and URL-encoded into the query string of a GET. The
 * response body is then read back into WLResp. Timeouts come from static fields of CustomWLClient,
 * and every exception reaches the caller.
 */
package dalberio.cxc.watchlist.client;

import dalberio.custom.wl.CustomWLClient;
import dalberio.cxc.watchlist.entities.WLReq;
import dalberio.cxc.watchlist.entities.WLResp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class WLClient {

    private static final ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();

    private static final ObjectReader or = new ObjectMapper().reader();

    private static final String wlUrl = System.getenv("LOCAL_DN") + "/efm/wlsearch?q=";

    /**
     * The url must end so that the encoded JSON completes the query, as the default ending "?q="
     * does. The line breaks and indentation added by the pretty printer are encoded too.
     */
    public static WLResp wlClient(WLReq wlReq, String url) throws Exception {

        WLResp wlResp = null ;
        try(CloseableHttpClient closeableHttpClient  = HttpClientBuilder.create().build()) {
           String uriParam = url + URLEncoder.encode(ow.writeValueAsString(wlReq), StandardCharsets.UTF_8);
            HttpGet httpGet = new HttpGet(uriParam);

            // The configured values are in seconds and are multiplied up to milliseconds, so a
            // setting of 30 becomes 30000.
            RequestConfig.Builder requestConfig = RequestConfig.custom()
                    .setSocketTimeout(CustomWLClient.socketTimeout * 1000)
                    .setConnectionRequestTimeout(CustomWLClient.connectionRequestTimeout * 1000)
                    .setConnectTimeout(CustomWLClient.connectionTimeout * 1000);
            httpGet.setConfig(requestConfig.build());


            CloseableHttpResponse closeableHttpResponse = closeableHttpClient.execute(httpGet);

            String responseData = EntityUtils.toString(closeableHttpResponse.getEntity());

            wlResp = or.readValue(responseData, WLResp.class);
        }


        return wlResp;

    }

    /**
     * Uses the search endpoint built from the LOCAL_DN environment variable when the class is
     * loaded.
     */
    public static WLResp wlClient(WLReq wlReq) throws Exception {
        return wlClient(wlReq, wlUrl);
    }
}
