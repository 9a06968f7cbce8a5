/*
 * Looks up a name against watchlist services in two ways and reduces the answers to a top score
 * and a list of matched records. The first way, callWathchListApi, puts a JSON query into the
 * query string of a GET to the search endpoint and returns the raw body; getMaxScore and
 * getMatchedResult then parse that body. The second way, getWlOp, runs only when ACTIVE_SC06 is
 * set. It POSTs the name to the onboard validation endpoint with basic auth, and getCOBOutputJson
 * and toMRJson reshape the reply into the same WlMatch/matchedResults layout that getScore and
 * getMtcRcrds read. The static block loads all configuration once, when the class is first used.
 */
package dalberio.custom.wl;

import dalberio.cmq.client.model.Loggers;
import dalberio.platform.util.CxJson;
import dalberio.platform.util.Hocon;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Iterator;

import kong.unirest.Config;
import kong.unirest.HttpResponse;
import kong.unirest.ObjectMapper;
import kong.unirest.UnirestInstance;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScnWatchlistClient {

    private static final  String WL_API;
    private static final String WL_RULE;
    private static final String url;
    private static final boolean IS_ACTIVE_SC06;

    static {
        Hocon h = new Hocon();
        h.loadFromContext("custom-scn-wl.conf");

        WL_API = System.getenv("LOCAL_DN") + "/efm/wlsearch?q=";
        WL_RULE = h.getString("WL_RULE");
        IS_ACTIVE_SC06 = h.getBoolean("ACTIVE_SC06", false);

        // Any exception while building the validation URL, such as a missing WL_RULE, fails class
        // initialisation, so no method of this class can then be used.
        try {
            url = System.getenv("LOCAL_DN") + "/tas/rest/validate/onboard?rulename="
                    + URLEncoder.encode(WL_RULE, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            throw new RuntimeException("Unable to configure details for scenario 6 watchlist");
        }

        Loggers.eventLogger.info("Configurations loaded for preprocessor watchlist call");
        Loggers.eventLogger.info("WL API URL : " + WL_API);
        Loggers.eventLogger.info("WL RULE for Scenario 6 : " + WL_RULE);
        Loggers.eventLogger.info("WL Call Required : " + IS_ACTIVE_SC06);
    }

    // call watchlist,benef name should be in replaced with ${CUST_NAME} as shown in sample request string
    public static String callWathchListApi(String benfname){
        String requestData = "{\"ruleName\":\"${RULE_NAME}\",\"fields\":[{\"name\":\"name\",\"value\":\"${CUST_NAME}\"}]}";

        // The rule is substituted before the name, so a beneficiary name that contains the text
        // ${RULE_NAME} is left as it is.
        requestData = requestData.replace("${RULE_NAME}", WL_RULE);
        // escape the name so it stays a single JSON string value
        String quotedName = JSONObject.quote(benfname);
        // Quoting and then removing the outer quotes keeps only the escaped content; for example,
        // the name A "B" becomes A \"B\" inside the existing quotes of the template.
        requestData = requestData.replace("${CUST_NAME}", quotedName.substring(1, quotedName.length() - 1));

        Loggers.eventLogger.trace("Request Data for Watchlist API call -> " + requestData);
        // If the call fails, this stays "{}", so getMaxScore returns 0 and getMatchedResult
        // returns an empty string.
        String responseData="{}";

        try(CloseableHttpClient closeableHttpClient  =HttpClientBuilder.create().build();)
        {

            // The whole JSON request is URL-encoded into the q parameter because the request is a
            // GET with no body.
            String uriParam = WL_API+URLEncoder.encode(requestData, StandardCharsets.UTF_8.name());
            HttpGet httpGet = new HttpGet(uriParam);

            CloseableHttpResponse closeableHttpResponse =  closeableHttpClient.execute(httpGet);

            responseData = EntityUtils.toString(closeableHttpResponse.getEntity());
            Loggers.eventLogger.debug("Watchlist Response for FT_AccountTxnEvent derivation : " + responseData);

        }
        catch(Exception e){
            Loggers.eventLogger.warn("Unable to call watchlist API",e);
        }

        return responseData;
    }

    public static double getScoreFromResponseData(String name)
    {
        // A failed call and a reply with no match both come out as 0.
        return getMaxScore(callWathchListApi(name));
    }

    public static String getMatchedrecordsFromResponseData(String name)
    {
        String matchedRecords=null;

        String responseData=callWathchListApi(name);
        matchedRecords = getMatchedResult(responseData);
        Loggers.eventLogger.trace("matchedRecords :: " + matchedRecords);
        return matchedRecords;
    }

    public static float getMaxScore(String input) {
        float score = 0;

        try {
            JSONObject wlRes = new JSONObject(input);

            // Both a bare reply and one wrapped in WlMatch, the form that getCOBOutputJson builds,
            // are accepted.
            wlRes = wlRes.has("WlMatch") ? wlRes.getJSONObject("WlMatch") : wlRes;

            JSONObject matchedRes = wlRes.has("matchedResults") ? wlRes.getJSONObject("matchedResults") : new JSONObject("{}");

            // The score is read as a string because toMRJson stores it as formatted text, for
            // example "0.877". A missing or unparseable value leaves the score at 0.
            score = matchedRes.has("maxScore") ? Float.parseFloat(matchedRes.getString("maxScore")) : 0;
        } catch (Exception e) {
            Loggers.eventLogger.warn("Unable to parse the watchlist response", e);
        }
        return score;
    }

    public static String getMatchedResult(String input) {
        String result = "";

        try {
            JSONObject wlRes = new JSONObject(input);

            wlRes = wlRes.has("WlMatch") ? wlRes.getJSONObject("WlMatch") : wlRes;

            JSONObject matchedRes = wlRes.has("matchedResults") ? wlRes.getJSONObject("matchedResults") : new JSONObject("{}");

            // If matchedRecords is present but is not an array, the inner catch turns it into an
            // empty string and does not fail the whole parse.
            if (matchedRes.has("matchedRecords")) {
                try {
                    JSONArray matchedRecordsArr = matchedRes.getJSONArray("matchedRecords");
                    result = matchedRecordsArr.toString();
                } catch (Exception e) {
                    Loggers.eventLogger.warn("No matched records found", e);
                    result = "";
                }
            }
        } catch (Exception e) {
            Loggers.eventLogger.warn("Unable to get matched records ", e);
        }
        return result;
    }




    public static CxJson getWlOp(String benName){


        // When scenario 6 is switched off, callers get null rather than an empty result, and must
        // treat the two cases differently.
        if (!IS_ACTIVE_SC06)
            return null;

        CxJson wlResp = getCOBResponse(benName);

        if (wlResp == null)
            return wlResp;

        Loggers.eventLogger.debug("Watchlist API response in preprocessor : " + wlResp.toJson());
        return wlResp;
    }

    private static CxJson getCOBResponse(String benName) {
        CxJson ip, op;

        ip = new CxJson();
        ip.put("name", benName);

        // Each call builds its own Unirest instance and closes it when done. On any failure an
        // empty CxJson is returned, which has no WlMatch key.
        try (UnirestInstance unirestInstance = new UnirestInstance(getRestConfig())) {
            // The body is sent as {"name": benName} only; the rule is passed in the URL set up in
            // the static block.
            HttpResponse<Object> response = unirestInstance.post(url).body(ip.toString()).asObject(Object.class);

            op = CxJson.parse(getCOBOutputJson(response));
        } catch (Exception e) {
            op = new CxJson();
            Loggers.eventLogger.error("Unable to call watchlist with rule " + WL_RULE, e);
        }
        return op;
    }

    private static Config getRestConfig() {

        // Basic-auth credentials come from the INSTANCEID and APPSECRET environment variables each
        // time a config is built.
        String usr = System.getenv("INSTANCEID");
        String pass = System.getenv("APPSECRET");

        return new Config()
                .addDefaultHeader("Accept", "*/*")
                .addDefaultHeader("Content-Type", "application/json")
                .addDefaultHeader("X-FRAME-OPTIONS", "SAMEORIGIN")
                .addDefaultHeader("mode", "PROG")
                .setDefaultBasicAuth(usr, pass)
                .setObjectMapper(new ObjectMapper() {
                    public <T> T readValue(String value, Class<T> valueType) {
                        try {

                            return CxJson.json2obj(value, valueType);
                        } catch (IOException ignore) {
                            // If the body cannot be converted, the response body becomes null
                            // rather than raising an error.
                            return null;
                        }
                    }

                    public String writeValue(Object value) {

                        return CxJson.obj2json(value);
                    }
                });
    }

    public static String getCOBOutputJson(HttpResponse response) {

        org.codehaus.jackson.map.ObjectMapper mapper = new org.codehaus.jackson.map.ObjectMapper();
        CxJson finalJson = new CxJson();
        CxJson intermediateJson = new CxJson();
        CxJson statusJson = new CxJson();
        // The HTTP status text becomes the reported status unless re-serialising the body fails,
        // in which case the status is "error" and the exception message is recorded.
        String status = response.getStatusText();
        String errorMessage = "";
        CxJson responseJson;

        try {

            // The body that the custom mapper produced is turned back into a JSON string so that
            // CxJson can parse it.
            String jsonResponse = mapper.writeValueAsString(response.getBody());

            responseJson=(response != null)?CxJson.parse(jsonResponse): new CxJson();
        } catch (IOException e) {
            errorMessage = e.getMessage();
            status = "error";
            responseJson=new CxJson();
        }
        statusJson.put("status", status);
        statusJson.put("errorDetails", errorMessage);
        intermediateJson.put("status", statusJson);
        intermediateJson.put("matchedResults", toMRJson(responseJson));
        // Gives {"WlMatch":{"status":{"status":..,"errorDetails":..},"matchedResults":{..}}}, the
        // layout that getMaxScore, getScore and getMtcRcrds expect.
        finalJson.put("WlMatch", intermediateJson);

        return finalJson.toJson();
    }


    public static CxJson toMRJson(CxJson tasResultJson){

        // Scores are rounded to three decimals, so a matchScore of 0.9 becomes "0.900" and 0.87654
        // becomes "0.877".
        DecimalFormat df = new DecimalFormat("#0.000");

        CxJson resultJson=new CxJson();
        resultJson.put("total",tasResultJson.getInt("totalRecords",0));
        resultJson.put("maxScore",df.format(tasResultJson.getDouble("maxScore", 0.0)));
        CxJson tasMatchedDocuments=tasResultJson.get("matchedDocuments",null);

            // matchedRecords is added only when matchedDocuments is an array; otherwise the key is
            // left out and getMtcRcrds returns "".
            if (tasMatchedDocuments!=null && tasMatchedDocuments.isArray()) {
                Iterator<CxJson> iterator=tasMatchedDocuments.iterator();
                CxJson matchedRecords=new CxJson();

                while(iterator.hasNext()){
                    CxJson matchedDocument=iterator.next();
                    CxJson matchedRecord=new CxJson();
                    matchedRecord.put("id",matchedDocument.getString("id","ID Not Available"));
                    matchedRecord.put("score",df.format(matchedDocument.getDouble("matchScore",0.0)));
                    matchedRecord.put("listName",matchedDocument.getString("list","List Name Not Available"));

                    String details = matchedDocument.getString("details", null);
                    if (details != null)
                        matchedRecord.put("details", details);
                    CxJson tasMatchedFields=matchedDocument.get("matchedFields",null);
                    CxJson fields=new CxJson();

                    // fields, Description and relations are added only when matchedFields is an
                    // array. details is copied both as details and as Description.
                    if(tasMatchedFields!=null && tasMatchedFields.isArray()){
                        Iterator<CxJson> tasMatchedFieldsIterator=tasMatchedFields.iterator();
                        while (tasMatchedFieldsIterator.hasNext()){
                            CxJson matchedField=tasMatchedFieldsIterator.next();
                            CxJson field=new CxJson();
                            // Field scores are kept as raw doubles, while record scores are
                            // formatted strings.
                            field.put("score",matchedField.getDouble("score",0.0));
                            field.put("name",matchedField.getString("field","Attribute Not Available"));
                            field.put("value",matchedField.getString("output","Resultant Value Not Available"));
                            field.put("queryValue",matchedField.getString("input","Input parameter Not Available"));
                            fields.append(field);
                        }
                     matchedRecord.put("fields",fields);

                        String description = matchedDocument.getString("details", null);
                        if (description != null)
                            matchedRecord.put("Description", description);

                        String relations = matchedDocument.getString("relations", null);
                        if (relations != null)
                            matchedRecord.put("relations", relations);
                    }
                    matchedRecords.append(matchedRecord);
                }
                resultJson.put("matchedRecords",matchedRecords);
            }

        return resultJson;
    }

    public static double getScore(CxJson wlJson) {

        if (wlJson == null)
            return 0.0;

        try {
            // Any missing level in the WlMatch/matchedResults/maxScore path is logged, and the
            // score falls back to 0.0.
            return wlJson.get("WlMatch").get("matchedResults").getDouble("maxScore");
        } catch (CxJson.KeyNotFound e) {
            Loggers.eventLogger.warn(e);
        }

        return 0.0;
    }

    public static String getMtcRcrds(CxJson wlJson) {

        if (wlJson == null)
            return "";

        try {
            // Gives the records array as JSON text, or "" when there are no records, the input is
            // null or the lookup fails.
            return wlJson.get("WlMatch").get("matchedResults").hasKey("matchedRecords") ?
                    wlJson.get("WlMatch").get("matchedResults").get("matchedRecords").toString() : "";
        } catch (Exception e) {
            Loggers.eventLogger.warn(e);
        }

        return "";
    }

    
}
