/*
 * Screens a customer against a watchlist service through WLClient, choosing between a DOB and a
 * non-DOB variant of the requested rule using configuration loaded once when the class
 * initialises. screenWL first checks the rule against the allowed list and builds a request
 * carrying name and dob fields. When a DOB is present it queries the DOB variant first and returns
 * that response if it has matches. Otherwise it queries the non-DOB variant and narrows the
 * records to exact full-name matches, falling back to exact middle-initialised-name matches, then
 * rewrites the response's total and max score. The remaining public helpers build error,
 * empty-success and request objects.
 */
package dalberio.custom.wl;

import dalberio.custom.commons.CustomUtility;
import dalberio.custom.wl.entities.CustomerWL;
import dalberio.cxc.watchlist.client.WLClient;
import dalberio.cxc.watchlist.entities.WLReq;
import dalberio.cxc.watchlist.entities.WLResp;
import dalberio.cxc.watchlist.utils.WLUtils;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.Hocon;
import dalberio.tas.TextMatcher;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomWLClient {
    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger("CUSTOM_WL_WRAPPER");
    private static final ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
    /**
     * Filled from WL_ALLOWED_RULES split on commas with no trimming, so a name written with spaces
     * around a comma matches only with those spaces.
     */
    public static final List<String> allowedRules;
    private static final String wlUrl;
    public static final int socketTimeout;
    public static final int connectionTimeout;
    public static final int connectionRequestTimeout;
    public static final String WL_RULE_1;
    public static final String WL_RULE_2;
    public static final String WL_RULE_1_DOB;
    public static final String WL_RULE_1_NON_DOB;
    public static final String WL_RULE_2_DOB;
    public static final String WL_RULE_2_NON_DOB;
    public static final String WL_RULE_EMPLOYER;
    /**
     * True only when EMPLOYER_FLAG is exactly "Y"; a missing key defaults to "N" and so gives
     * false.
     */
    public static boolean EMPLOYER_FLAG;

    static {
        // Any failure here, including a missing required key, is rethrown as a RuntimeException,
        // so the class fails to initialise and no screening call can run.
        try {
            // The base URL of the search endpoint comes from the LOCAL_DN environment variable.
            wlUrl = System.getenv("LOCAL_DN") + "/efm/wlsearch?q=";
            Hocon hocon = new Hocon();
            hocon.loadFromContext("kyc-custom.conf");
            String[] rules = hocon.getString("WL_ALLOWED_RULES").split(",");
            allowedRules = List.of(rules);
            cxpsLogger.info("Loaded configurations for custom watchlist wrapper");
            WL_RULE_1_DOB = hocon.getString("WL_RULE_1_DOB");
            WL_RULE_1_NON_DOB = hocon.getString("WL_RULE_1_NON_DOB");
            WL_RULE_2_DOB = hocon.getString("WL_RULE_2_DOB");
            WL_RULE_2_NON_DOB = hocon.getString("WL_RULE_2_NON_DOB");
            WL_RULE_EMPLOYER = hocon.getString("WL_RULE_EMPLOYER");
            WL_RULE_1 = hocon.getString("WL_RULE_1");
            WL_RULE_2 = hocon.getString("WL_RULE_2");
            EMPLOYER_FLAG = hocon.getString("EMPLOYER_FLAG", "N").equals("Y");
            // Each timeout falls back to 5000 when its key is absent.
            socketTimeout = hocon.getInt("SOCKET_TIMEOUT", 5000);
            connectionRequestTimeout = hocon.getInt("CONNECTION_REQUEST_TIMEOUT",
                    5000);
            connectionTimeout = hocon.getInt("CONNECTION_TIMEOUT", 5000);
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the configurations for custom watchlist wrapper.", e);
        }
    }

    // Tries the DOB rule first when a DOB is given, then falls back to the non-DOB rule
    public static WLResp screenWL(CustomerWL customer, String ruleName) throws Exception {
        // This membership check is exact and case-sensitive, while the DOB and non-DOB rule
        // mapping below compares names ignoring case.
        if (!allowedRules.contains(ruleName)) {
            return handleUnauthorizedRule(ruleName);
        }
        WLReq wlReq = getWLReq(customer, ruleName);
        // With no DOB, or a DOB search that finds nothing, the non-DOB search decides the result.
        if (!CustomUtility.isNullOrEmpty(customer.getDob())) {
            WLResp dobMatchResp = getDobMatches(wlReq);
            if (WLUtils.isMatchAvl(dobMatchResp)) {
                return dobMatchResp;
            }
        }
        return getNonDobMatches(wlReq, customer);
    }

    /**
     * Maps a base rule to its DOB variant; any other allowed rule name yields null, and that null
     * becomes the request's rule name.
     */
    private static String getDobRule(String ruleName) {
        if (ruleName.equalsIgnoreCase(WL_RULE_1)) {
            return WL_RULE_1_DOB;
        } else if (ruleName.equalsIgnoreCase(WL_RULE_2)) {
            return WL_RULE_2_DOB;
        }
        return null;
    }

    private static String getNonDobRule(String ruleName) {
        if (ruleName.equalsIgnoreCase(WL_RULE_1)) {
            return WL_RULE_1_NON_DOB;
        } else if (ruleName.equalsIgnoreCase(WL_RULE_2)) {
            return WL_RULE_2_NON_DOB;
        }
        return null;
    }

    private static WLResp getDobMatches(WLReq wlReq) throws Exception {
        // Works on a copy so the original request keeps the base rule name, which getNonDobMatches
        // still needs for its lookup; setting the DOB rule on wlReq itself would make that lookup
        // return null.
        WLReq dobReq = getReqClone(wlReq);
        String dobRule = getDobRule(dobReq.getRuleName());
        dobReq.setRuleName(dobRule);
        cxpsLogger.debug("Watchlist Request to get DOB matches : " + ow.writeValueAsString(dobReq));
        return WLClient.wlClient(dobReq, wlUrl);
    }


    private static WLResp getNonDobMatches(WLReq wlReq, CustomerWL customer) throws Exception {
        String nonDobRule = getNonDobRule(wlReq.getRuleName());
        // Unlike the DOB path, this overwrites the rule name on the caller's request in place.
        wlReq.setRuleName(nonDobRule);
        cxpsLogger.debug("Watchlist Request to get NON DOB matches : " + ow.writeValueAsString(wlReq));
        WLResp wlResp = WLClient.wlClient(wlReq, wlUrl);
        // Only non-DOB results go through name evaluation; DOB results are returned as the service
        // sent them.
        return evaluateMatches(wlResp, customer);
    }

    /**
     * The error response carries a status and a message only, with no matched results set, unlike
     * getEmptySuccessResp.
     */
    private static WLResp handleUnauthorizedRule(String ruleName) {
        WLResp wlResp = new WLResp();
        WLResp.WlMatch wlMatch = new WLResp.WlMatch();
        WLResp.Status status = new WLResp.Status();
        status.setStatus("error");
        status.setErrorDetails("The rule : " + ruleName + " is not authorized process. Please contact support");
        wlMatch.setStatus(status);
        wlResp.setWlMatch(wlMatch);
        return wlResp;
    }

    // Keeps only exact full-name matches, or else exact middle-initialized-name matches
    private static WLResp evaluateMatches(WLResp wlResp, CustomerWL customer) throws Exception {
        if (!WLUtils.isMatchAvl(wlResp)) {
            return wlResp;
        }
        List<WLResp.MatchRecord> matchRecords = WLUtils.getMatchedRecords(wlResp);
        List<WLResp.MatchRecord> fnMatchedRecords = new ArrayList<>();
        List<WLResp.MatchRecord> mnMatchedRecords = new ArrayList<>();
        matchRecords.forEach(matchRecord -> {
            List<WLResp.Field> fields = matchRecord.getFields();
            fields.forEach(field -> {
                // A record is added once, however many of its fields score exactly 1.
                if (field.getScore() == 1 && !fnMatchedRecords.contains(matchRecord)) {
                    fnMatchedRecords.add(matchRecord);
                }
                // Middle-initial matching runs only while no full-name match has been found, and
                // only when the middle-initialised name differs from the full name ignoring case;
                // once any field scores 1, later fields and records are no longer checked by
                // initials.
                if ((fnMatchedRecords.size() < 1) && (!customer.getCustFullName().equalsIgnoreCase(customer.getCustMiName()))) {
                    String nameInList = field.getValue();
                    double score = TextMatcher.matchName(customer.getCustMiName(), nameInList);
                    // Only a TextMatcher score of exactly 100 counts as a middle-initial match.
                    if (score == 100 && !mnMatchedRecords.contains(matchRecord)) {
                        mnMatchedRecords.add(matchRecord);
                    }
                }
            });
        });
        // Full-name matches win outright; middle-initial matches are used only when there are
        // none, and with neither the response is replaced by an empty success.
        if (fnMatchedRecords.size() > 0) {
            return formResponse(wlResp, fnMatchedRecords);
        } else if (mnMatchedRecords.size() > 0) {
            return formResponse(wlResp, mnMatchedRecords);
        } else {
            cxpsLogger.debug("No Match found for full name or middle initialized name in this response : " + ow.writeValueAsString(wlResp));
            return getEmptySuccessResp();
        }
    }

    /**
     * The original response is changed in place.
     */
    private static WLResp formResponse(WLResp orgResp, List<WLResp.MatchRecord> matchRecords) {
        orgResp.getWlMatch().getMatchedResults().setTotal(matchRecords.size());
        orgResp.getWlMatch().getMatchedResults().setMaxScore(getMaxScore(matchRecords));
        orgResp.getWlMatch().getMatchedResults().setMatchedRecords(matchRecords);
        return orgResp;
    }

    /**
     * Parses each record's score string and formats the largest with three decimals, e.g. "0.87"
     * and "1" give "1.000"; because the maximum starts at 0, an empty list or only negative scores
     * give "0.000", and a non-numeric score throws NumberFormatException.
     */
    private static String getMaxScore(List<WLResp.MatchRecord> matchRecords) {
        DecimalFormat df = new DecimalFormat("#0.000");
        double maxScore = 0;
        for (WLResp.MatchRecord matchRecord : matchRecords) {
            double tempScore = Double.parseDouble(matchRecord.getScore());
            if (tempScore > maxScore) {
                maxScore = tempScore;
            }
        }
        return df.format(maxScore);
    }

    public static WLResp getCustomErrorResp(String eMsg, String sts) {
        WLResp wlResp = new WLResp();
        WLResp.WlMatch wlMatch = new WLResp.WlMatch();
        WLResp.Status status = new WLResp.Status();
        status.setStatus(sts);
        status.setErrorDetails(eMsg);
        wlMatch.setStatus(status);
        wlResp.setWlMatch(wlMatch);
        return wlResp;
    }

    /**
     * Success status with a zero total and a "0.000" max score, the same format that getMaxScore
     * produces.
     */
    public static WLResp getEmptySuccessResp() {
        WLResp wlResp = new WLResp();
        WLResp.WlMatch wlMatch = new WLResp.WlMatch();
        WLResp.Status status = new WLResp.Status();
        status.setStatus("success");
        status.setErrorDetails("");
        wlMatch.setStatus(status);
        WLResp.MatchedResult matchedResult = new WLResp.MatchedResult();
        matchedResult.setTotal(0);
        matchedResult.setMaxScore("0.000");
        wlMatch.setMatchedResults(matchedResult);
        wlResp.setWlMatch(wlMatch);
        return wlResp;
    }

    public static WLReq getReqClone(WLReq wlReq) {
        try {
            // Builds a new request with the same rule name and fields; the catch turns any failure
            // into an AssertionError.
            WLReq newReq = new WLReq();
            newReq.setRuleName(wlReq.getRuleName());
            newReq.setFields(wlReq.getFields());
            return newReq;
        } catch (Exception e) {
            throw new AssertionError();
        }
    }

    /**
     * Always sends both a name and a dob field, in that order, even when the DOB is null or empty.
     */
    public static WLReq getWLReq(CustomerWL customerWL, String ruleName) {
        WLReq wlReq = new WLReq();
        wlReq.setRuleName(ruleName);
        WLReq.WLReqField nameField = new WLReq.WLReqField();
        nameField.setName("name");
        nameField.setValue(customerWL.getCustFullName());
        WLReq.WLReqField dobField = new WLReq.WLReqField();
        dobField.setName("dob");
        dobField.setValue(customerWL.getDob());
        List<WLReq.WLReqField> fieldList = new ArrayList<>();
        fieldList.add(nameField);
        fieldList.add(dobField);
        wlReq.setFields(fieldList);
        return wlReq;
    }
}
