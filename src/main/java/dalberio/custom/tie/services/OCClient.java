/*
 * Sends JSON request bodies by HTTP POST to one of two OC endpoints and returns the reply, either
 * as raw text or parsed into OCResponse. The endpoint URLs, the timeout and the headers all come
 * from TieBootStrap, so the first use of this class triggers its database load.
 */
package dalberio.custom.tie.services;

import dalberio.custom.tie.models.OCResponse;
import dalberio.platform.logger.CxpsLogger;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.temporal.ChronoUnit;

public class OCClient {

    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(OCClient.class);
    /**
     * Both URLs are built once, when the class loads, by joining the base URL and the path, so
     * later changes to those TieBootStrap fields are not picked up here.
     */
    private static final String quickTieApi = TieBootStrap.OC_BASE_DN + TieBootStrap.QUICK_TRIGGER_TIE_URI;
    private static final String feedbackApi = TieBootStrap.OC_BASE_DN + TieBootStrap.RETURN_VAL_STATUS_URI;


    public static String callOCApi(String body,String type) throws Exception {

        String url="";

        // type is matched case-insensitively, so "feedback" and "FEEDBACK" both select the
        // feedback URL; a null type throws NullPointerException here.
        if(type.equalsIgnoreCase(TieBootStrap.OC_FEEDBACK)){
             url = feedbackApi;
         }else if(type.equalsIgnoreCase(TieBootStrap.OC_QUICKTRIGGER)){
            url = quickTieApi;
        }else{
            throw new Exception("Unsupported API type "+type);
        }

        cxpsLogger.debug("API : "+url+"\nRequest body for OC : "+body);
        // A timeout of zero or less, as when no API_CALL_TIMEOUT row was loaded, makes timeout()
        // throw IllegalArgumentException.
        HttpRequest.Builder builder = HttpRequest.newBuilder().uri(URI.create(url)).
                timeout(Duration.of(TieBootStrap.API_CALL_TIMEOUT, ChronoUnit.SECONDS)).POST(HttpRequest.BodyPublishers.ofString(body));

        TieBootStrap.HEADERS.forEach(builder::header);

      HttpRequest httpRequest = builder.build();

        HttpClient httpClient = HttpClient.newHttpClient();

        // Blocks until the reply arrives or the timeout passes; the body is returned for any
        // status code.
        HttpResponse<String> httpResponse = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString());

        return httpResponse.body();
    }


    public static OCResponse submit(String body, String type) throws Exception {
        String resp = callOCApi(body,type);
        ObjectMapper objectMapper = new ObjectMapper();
        // Throws if the reply is not JSON that maps onto OCResponse.
        return objectMapper.readValue(resp,OCResponse.class);
    }
}
