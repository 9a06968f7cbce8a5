/*
 * Loads the TIE module's settings and question texts from two database tables into public static
 * fields, once, when the class is first used. The static block first reads the CXC_TIE_BOOTSTRAP
 * rows, routing each one by CATEGORY and then by CODE into a field or map. It then reads
 * CXC_TIE_QUESTIONS into QUESTION_MAP. Other classes read these fields directly, so they see
 * values only after this load has finished.
 */
package dalberio.custom.tie.services;

import dalberio.custom.tie.models.QuestionOption;
import dalberio.platform.logger.CxpsLogger;
import dalberio.rdbms.Rdbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TieBootStrap {

    public static String QUICK_TRIGGER_TIE_URI;
    public static String RETURN_VAL_STATUS_URI;
    public static String REJECTED_EVENT_FACT_NAME;
    public static String CAPABILITY;
    public static String OC_ACTION_QSTNS;
    public static String OC_ACTION_FDBS;
    public static String OC_ACTION_QSTNS_ERROR;
    public static String OC_ACTION_FDBS_ERROR;
    public static String OC_BASE_DN;
    /**
     * Whole seconds; stays 0 when no API_CALL_TIMEOUT row is loaded.
     */
    public static int API_CALL_TIMEOUT;
    public static List<QuestionOption> QUESTION_LIST = new ArrayList<>();
    /**
     * Keyed by OPTION_ID; each inner map holds QUESTION_ID to QUESTION_VALUE for that option.
     */
    public static HashMap<String, HashMap<String, String>> QUESTION_MAP = new HashMap<>();
    /**
     * Maps CODE to VALUE for every FEEDBACK row; a repeated CODE keeps the value of the last row
     * read.
     */
    public static Map<String,String> FEEDBACK_VALUES = new HashMap<>();
    public static String ACCESS_TYPE;
    public static String OC_FEEDBACK = "FEEDBACK";
    public static String OC_QUICKTRIGGER = "QUICKTRIGGER";
    public static  String APP_KEY;
    /**
     * SESSION_TYPE, REQUEST_CHANNEL and SUCCESS_CODE start with these values and are replaced only
     * when a matching API row exists.
     */
    public static String SESSION_TYPE="TIE_VAL";
    public static String REQUEST_CHANNEL="DALBERIO";
    public static String SUCCESS_CODE="000000";
    public static String UNKNOWN_ERROR="UNKNOWN_ERROR";
    public static String SUCCESS_FLAG="Y";
    public static String FAILURE_FLAG="N";
    public static String ERROR_FLAG="E";
    /**
     * Each API_HEADERS row becomes one header, with its CODE as the name and its VALUE as the
     * value; OCClient adds all of them to every request.
     */
    public static ConcurrentHashMap<String,String> HEADERS = new ConcurrentHashMap<>();



    private final static CxpsLogger cxpsLogger = CxpsLogger.getLogger(TieBootStrap.class);

    static {
        cxpsLogger.info("Bootstrapping TIE module");

        String apiQuery = "select CATEGORY, CODE, VALUE from CXC_TIE_BOOTSTRAP";
        String questionQuery = "select OPTION_ID,QUESTION_ID,QUESTION_VALUE from CXC_TIE_QUESTIONS";

        // One connection serves both queries; the settings query runs first, then the questions
        // query.
        try (Connection con = Rdbms.getAppConnection()) {
            try (PreparedStatement ps1 = con.prepareStatement(apiQuery);
                 ResultSet rs = ps1.executeQuery()) {

                while (rs.next()) {
                    String category = rs.getString("CATEGORY");
                    String code = rs.getString("CODE");
                    String val = rs.getString("VALUE");
                    // String switches are case-sensitive, and a null CATEGORY or CODE throws
                    // NullPointerException. That ends the load and fails the class's initialization.
                    switch (category){
                        // The default branches ignore codes not listed under API or ACTIONS, and
                        // categories with no case are skipped because the outer switch has no
                        // default.
                        case "API":
                            switch (code) {
                                case "OC_BASE_DN":
                                     OC_BASE_DN = val;
                                     break;

                                case "API_CALL_TIMEOUT":
                                    // A non-numeric or null VALUE throws NumberFormatException,
                                    // which the outer catch turns into an initialization failure.
                                    API_CALL_TIMEOUT = Integer.parseInt(val);
                                    break;

                                case "QUICK_TRIGGER_TIE_URI":
                                    QUICK_TRIGGER_TIE_URI = val;
                                    break;

                                case "RETURN_VAL_STATUS_URI":
                                    RETURN_VAL_STATUS_URI = val;
                                    break;

                                // APP_KEY is also set by an OPEN_API row; whichever of the two
                                // rows is read last decides the value.
                                case "APP_KEY":
                                    APP_KEY = val;
                                    break;

                                case "SESSION_TYPE":
                                    SESSION_TYPE = val;
                                    break;

                                case "REQUEST_CHANNEL":
                                    REQUEST_CHANNEL = val;
                                    break;

                                case "SUCCESS_CODE":
                                    SUCCESS_CODE = val;
                                    break;

                                default:
                                    break;

                            }
                            break;
                        case "FEEDBACK":
                            FEEDBACK_VALUES.put(code,val);
                            break;

                        case "AUTHENTICATION":

                            // Only this category compares codes case-insensitively, so
                            // "capability" and "CAPABILITY" both match; the other categories need
                            // exact case.
                            if ("CAPABILITY".equalsIgnoreCase(code))
                                CAPABILITY = val;
                            if ("ACCESS_TYPE".equalsIgnoreCase(code))
                                ACCESS_TYPE=val;
                            break;

                        case "ACTIONS" :
                            switch(code){
                                case "OC_QUESTION" :
                                    OC_ACTION_QSTNS = val;
                                    break;

                                case "OC_FEEDBACK" :
                                    OC_ACTION_FDBS = val;
                                    break;

                                case "OC_QUESTION_ERROR" :
                                    OC_ACTION_QSTNS_ERROR = val;
                                    break;

                                case "OC_FEEDBACK_ERROR" :
                                    OC_ACTION_FDBS_ERROR = val;
                                    break;

                                default:
                                    break;

                            }
                        break;

                        case "STR":
                            if ("REJECTED_SCN".equals(code))
                                REJECTED_EVENT_FACT_NAME = val;
                            break;

                        case "OPEN_API" :
                            if("APP_KEY".equals(code))
                                APP_KEY = val;
                            break;


                        case "API_HEADERS":
                            // As the last case it needs no break; a repeated CODE overwrites the
                            // earlier header value.
                            HEADERS.put(code,val);
                    }
                }
            }
            try (PreparedStatement ps2 = con.prepareStatement(questionQuery); ResultSet rs = ps2.executeQuery()) {
                while (rs.next()) {

                    String optionId = rs.getString("OPTION_ID");
                    String qsnId = rs.getString("QUESTION_ID");
                    String qsnVal = rs.getString("QUESTION_VALUE");

                    // A new inner map is built for each row but is stored only when the option is
                    // seen for the first time; otherwise the pair is added to the existing map.
                    // Example: rows (1,Q1,a), (1,Q2,b), (2,Q1,c) give {1={Q1=a, Q2=b}, 2={Q1=c}}.
                    HashMap<String, String> question = new HashMap<>();
                    question.put(qsnId, qsnVal);
                    if (QUESTION_MAP.containsKey(optionId)) {

                        QUESTION_MAP.get(optionId).put(qsnId, qsnVal);
                    } else {

                        QUESTION_MAP.put(optionId, question);
                    }
                }
            }

        } catch (Exception e) {
            // Failure is logged and fails the class's initialization, so no caller runs on the
            // settings loaded so far.
            cxpsLogger.fatal("Unable to bootstrap TIE module", e);
            throw new ExceptionInInitializerError(e);
        }
        // Reached only when both queries finished without an exception.
        cxpsLogger.info("TIE module bootstrapped");
    }



}
