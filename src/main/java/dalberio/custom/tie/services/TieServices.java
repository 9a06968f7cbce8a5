/*
 * Serves the TIE requests for a case: it hands out the questionnaire and feedback options read
 * from TieBootStrap, checks external input, sends a questionnaire or a feedback value to OC
 * through OCClient, and records each outcome. After each OC call, submitQuestions and
 * submitFeedback pass the resulting IntResp to a side-effect handler. That handler posts a CMS
 * comment, then writes cxc_tie_history and cxc_tie_audit on one connection and commits them
 * together. A cxc_tie_history row with IS_EXPIRED 'N' and an appointment code marks an open
 * session; the feedback path needs one and writes IS_EXPIRED 'Y' on success. A separate group of
 * methods keeps a per-case, per-CIF STR counter in cxc_gen_strcount.
 */
package dalberio.custom.tie.services;

import dalberio.custom.tie.models.IntResp;
import dalberio.custom.tie.models.OCResponse;
import dalberio.custom.tie.models.Question;
import dalberio.custom.tie.models.QuestionOption;
import dalberio.custom.tie.models.TieExternal;
import dalberio.custom.tie.utils.RandomString;
import dalberio.custom.tie.utils.TieUtils;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.CxJson;
import dalberio.rdbms.Rdbms;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the logger is the only field, so the class keeps no state of its own
 * between calls; all lasting state lives in the database tables it reads and writes.
 */
public class TieServices {

    private static final CxpsLogger logger = CxpsLogger.getLogger(TieServices.class);

    /** Return the quick interview questionnaire to the Tie Service **/
    public static String getQuestions(String caseId) {
        // The reply always carries status and msg. The questionnaire outcome (200 or 500) is set
        // independently of the feedback part added below.
        CxJson cxJson = new CxJson();
        try {
            cxJson.put("questionnaire", getQuestions());
            cxJson.put("status", 200);
            cxJson.put("msg", "successful");
        } catch (Exception e) {
            logger.error("Unable to get questionnaire", e);
            cxJson.put("status", 500);
            cxJson.put("msg", "error");
        }

        // Feedback options are fetched even when building the questionnaire failed, so a 500 reply
        // can still carry feedback_flg "Y".
        CxJson feedBackOpts = getFBOpts(caseId);

        // getFBOpts builds its result with status "success" only when the case has an open TIE
        // session; any other status, or a missing status key, yields flag "N" and a null
        // feedback_opt.
        if (feedBackOpts.hasKey("status") && feedBackOpts.getString("status").equalsIgnoreCase("success")) {
            cxJson.put("feedback_flg", "Y");
            cxJson.put("feedback_opt", feedBackOpts);
        } else {
            cxJson.put("feedback_flg", "N");
            cxJson.put("feedback_opt", null);
        }

        return cxJson.toString();
    }

    /** Return the feedback options for the Tie Service **/
    /**
     * Returns the configured feedback options (except 3xSTR_FILE) if a TIE request has been initiated for the case
     * @param caseId
     * @return
     */
    public static CxJson getFBOpts(String caseId) {
        // The result is whatever TieUtils.formIntOp builds for one of three outcomes: the option
        // map, an error while copying the options, or no open session for the case.
        CxJson cxJson = new CxJson();

        // isTieInitiated logs database errors and returns false, so a failed lookup lands in the
        // "not initiated" branch below rather than in the catch.
        if(isTieInitiated(caseId)) {
            try {
                // The options are copied into a new map, so the shared FEEDBACK_VALUES map itself
                // is never altered by the filtering.
                Map<String, String> tempMap = new HashMap<>();
                TieBootStrap.FEEDBACK_VALUES.forEach((k, v) -> {
                    // The key match ignores case, so "3xstr_file" is left out as well.
                    if(!k.equalsIgnoreCase("3xSTR_FILE"))
                        tempMap.put(k, v);
                });

                cxJson = TieUtils.formIntOp("success", tempMap, "");
            } catch (Exception e) {
                cxJson = TieUtils.formIntOp("failed", null, "Error while checking CXC_TIE_HISTORY table" + caseId);
                logger.error("Unable to get feedback options", e);
            }
        } else {
            cxJson = TieUtils.formIntOp("failed", null, "Tie request has not been initiated  this alert id" + caseId);
        }

        return cxJson;
    }

    /** Submits the questions to OC **/
    /**
     * Looks up the CIF for the case and submits the questionnaire to OC
     * http://[protocol]://[ip]:[port]/[appname]/OC?ocCmdName=QUICK-TIE-TRIGGER
     * @param tieExternal
     * @return
     */
    public static IntResp submitQuestions(TieExternal tieExternal) {
        // ocResponse stays null if OCClient.submit throws; genQNCmsComment checks for that null
        // when it picks the remarks for the error comment.
        OCResponse ocResponse = null;
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        // getCifByCaseId returns "" when no incident row matches or the query fails, so both cases
        // reach the throw below; nothing is sent to OC and no comment, history or audit row is
        // written.
        String cif = getCifByCaseId(tieExternal.getCaseId());

        if(TieUtils.isNullOrEmpty(cif)) {
            logger.warn("Unable to find CIF for the case : " + tieExternal.getCaseId());
            throw new RuntimeException("Missing CIF for case : " + tieExternal.getCaseId());
        }

        // apptCode stays null unless OC answers with the success code; handleQNSideEffects then
        // falls back to the code already stored for the case.
        String apptCode = null;
        IntResp intResp;
        try {
            String tieBody = TieUtils.formTieTriggerBody(tieExternal.getCaseId(), cif, tieExternal.getCmdVal());
            ocResponse = OCClient.submit(tieBody, TieBootStrap.OC_QUICKTRIGGER);

            logger.debug("QUICK-TIE-TRIGGER API Response from OC ", ow.writeValueAsString(ocResponse));

            // The code is compared with SUCCESS_CODE ignoring case. A null response, response data
            // or code raises an exception that the catch below turns into the generic OC error
            // reply.
            if (!ocResponse.getResponseData().getCode().equalsIgnoreCase(TieBootStrap.SUCCESS_CODE)) {
                // The first formIntResp argument is "E" here and "S" on success;
                // handleQNSideEffects decides success by checking whether getResp_flg equals "S".
                intResp = TieUtils.formIntResp("E", "S", "OC Code : " + ocResponse.getResponseData().getCode(), ocResponse.getResponseData().getMessage());
                intResp.setStatus(500);
                intResp.setMsg("error");
            } else {
                apptCode = ocResponse.getResponseData().getData().getAppointmentCode();
                intResp = TieUtils.formIntResp("S", "S", ow.writeValueAsString(ocResponse.getResponseData()), "");
                intResp.setStatus(200);
                intResp.setMsg("successful");
            }
        } catch (Exception e) {
            intResp = TieUtils.formIntResp("E", "S", "Error while calling the OC API", e.getMessage());
            intResp.setStatus(500);
            intResp.setMsg("error");
            logger.error("Error while calling the OC API", e);
        }

        // The side effects run after a success, an OC error code and an exception alike, so every
        // submission that passed the CIF check tries to leave a CMS comment, a history row and an
        // audit row.
        handleQNSideEffects(tieExternal, cif, apptCode, intResp, ocResponse);

        return intResp;
    }

    /** Submits the feedback to OC **/
    /**
     * Fetches the appointment code and CIF for the case, builds the feedback body and submits it to OC.
     * If there is no active appointment code, the request is recorded as an error.
     * http://[protocol]://[ip]:[port]/[appname]/OC?ocCmdName=RETURN-VAL-STATUS
     * @param tieExternal
     * @return
     */
    public static IntResp submitFeedback(TieExternal tieExternal) {
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        // getApptCode returns "" when there is no open session and null when the stored column is
        // NULL; either sends the request to handleEmptyApptCode below.
        String apptCode = getApptCode(tieExternal.getCaseId());
        String cif = getCifByCaseId(tieExternal.getCaseId());
        // The CIF check comes after the appointment lookup but before both branches, so a missing
        // CIF throws without recording anything, even when there is no open session.
        if(TieUtils.isNullOrEmpty(cif)) {
            logger.warn("Unable to find CIF for the case : " + tieExternal.getCaseId());
            throw new RuntimeException("Missing CIF for case : " + tieExternal.getCaseId());
        }

        OCResponse ocResp = null;
        IntResp intResp;

        // OC is called only when an open session supplies an appointment code, because the
        // feedback body is built around that code.
        if(apptCode != null && !apptCode.isEmpty())  {
            try {
                String tieBody = TieUtils.formTieFbBody(tieExternal.getCaseId(), tieExternal.getCmdVal(), apptCode);

                /** Call OC API now **/
                ocResp = OCClient.submit(tieBody, TieBootStrap.OC_FEEDBACK);

                logger.debug("RETURN-VAL-STATUS API Response from OC ", ow.writeValueAsString(ocResp));

                if (ocResp.getResponseData().getCode().equalsIgnoreCase(TieBootStrap.SUCCESS_CODE)) {
                    intResp = TieUtils.formIntResp("S", "S", ow.writeValueAsString(ocResp.getResponseData()), "");
                    intResp.setStatus(200);
                    intResp.setMsg("successful");
                } else {
                    logger.debug("Message from return-val-status API " + ocResp.getResponseData().getMessage());
                    intResp = TieUtils.formIntResp("E", "S", ow.writeValueAsString(ocResp.getResponseData()), ocResp.getResponseData().getMessage());
                    intResp.setStatus(500);
                    // Unlike the other error paths, msg carries OC's own message here instead of
                    // the fixed word "error".
                    intResp.setMsg(ocResp.getResponseData().getMessage());
                }
            } catch (Exception e) {
                intResp = TieUtils.formIntResp("E", "S", "Error while submitting the feedback", e.getMessage());
                intResp.setStatus(500);
                intResp.setMsg("error");
                logger.error(e);
            }

            // ocResp reaches the handler as null when submit threw, and genFBCmsComment then takes
            // its remarks from the IntResp error message.
            handleFBSideEffects(tieExternal, cif, apptCode, intResp, ocResp);
        } else {
            // No OC call is made on this path; the request is only recorded as an error in CMS,
            // history and audit.
            intResp = handleEmptyApptCode(tieExternal, apptCode, cif);
        }
        return intResp;
    }

    /** Checks if Tie has been initiated for this case **/
    /**
     * Function fetches appointment code through the caseId and checks if the tie is initiated or not
     * @param caseId
     * @return
     */
    public static boolean isTieInitiated(String caseId) {
        // Only the first matching row is examined. The result is true only when that row holds a
        // non-null, non-empty appointment code, and any SQL error yields false.
        String query = "select APPOINTMENT_CODE from CXC_TIE_HISTORY where IS_EXPIRED='N' and CASE_ID=?";
        boolean res = false;

        try (Connection con = Rdbms.getAppConnection(); PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, caseId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    String apptCode = rs.getString(1);
                    res = (apptCode != null && !apptCode.isEmpty());
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return res;
    }

    /** Gets the OC Appointment code **/
    /**
     * The function gets the apptcode from the caseId and returns the apptcode
     * @param caseId
     * @return
     */
    public static String getApptCode(String caseId) {
        // Starts as "" so that no row and a failed query both return "". A NULL column returns
        // null, and when several open rows exist only the first is read.
        String query = "select APPOINTMENT_CODE from CXC_TIE_HISTORY where IS_EXPIRED = 'N' AND CASE_ID=?";
        String apptCode = "";
        try (Connection con = Rdbms.getAppConnection(); PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, caseId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    apptCode = rs.getString(1);
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return apptCode;
    }

    /** Gets the CIF of the case **/
    /**
     * the function helps in getting the cif id through the given caseid
     * @param caseId
     * @return
     */
    public static String getCifByCaseId(String caseId) {
        // The case id is matched against jira_parentid. The method returns "" for no row or an
        // error and null for a NULL column; callers test both with TieUtils.isNullOrEmpty.
        String cif = "";

        String query = "select caseentity_id from cl5_incident where jira_parentid=?";
        try (Connection con = Rdbms.getAppConnection(); PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, caseId);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    cif = rs.getString(1);
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }

        return cif;
    }

    /** Updates the audit table **/
    /**
     * The function inserts the data into cxc_tie_audit through a prepared statement
     * @param con
     * @param cif
     * @param status
     * @param caseId
     * @param user
     * @param action
     * @param excp
     * @param remarks
     */
    public static void updateAudit(Connection con, String cif, String status, String caseId, String user, String action, String excp, String remarks) throws SQLException {
        // The caller's connection is used and nothing is committed here; the caller commits or
        // rolls back together with the history write. Errors are logged and rethrown so that the
        // caller's rollback can run.
        String query = "INSERT INTO cxc_tie_audit (PERFORMED_AT, CIF, STATUS, CASE_ID, PERFORMED_BY, `ACTION`, `EXCEPTION`, REMARKS, AUDIT_ID) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";

        try (PreparedStatement ps = con.prepareStatement(query)) {
            // PERFORMED_AT and the numeric prefix of the audit id come from two separate clock
            // reads, so they can differ by a few milliseconds.
            ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            ps.setString(2, cif);
            ps.setString(3, status);
            ps.setString(4, caseId);
            ps.setString(5, user);
            ps.setString(6, action);
            ps.setString(7, excp);
            ps.setString(8, remarks);

            RandomString randomString = new RandomString(20);
            String generatedString = randomString.nextString();
            // The audit id is the current epoch milliseconds written as decimal digits followed by
            // the string from a RandomString built with 20; the time prefix makes ids from
            // different milliseconds differ.
            String auditId = System.currentTimeMillis() + generatedString;
            ps.setString(9, auditId);

            ps.executeUpdate();
        } catch (Exception e) {
            logger.error(e);
            throw e;
        }
    }

    /** Update the TIE history table **/
    /**
     * Inserts or updates the TIE history row of the case using the given connection
     * @param con
     * @param cif
     * @param caseId
     * @param action
     * @param user
     * @param apptCode
     * @param isExpired
     * @param isBlackListed
     */
    public static void updateHist(Connection con, String cif, String caseId, String action, String user, String apptCode, String isExpired, String isBlackListed) throws SQLException {
        // Upsert in MySQL syntax: when the insert collides with an existing unique key, the row is
        // updated instead. CIF, CASE_ID and INITIATED_ON then keep their first values, and the
        // action, user, time, flags and appointment code are overwritten.
        String query = "INSERT INTO cxc_tie_history (CIF, CASE_ID, `ACTION`, UPDATED_BY, INITIATED_ON, APPOINTMENT_CODE, UPDATED_ON, IS_EXPIRED, IS_BLACKLISTED) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE `ACTION`=?, UPDATED_BY=?, UPDATED_ON=?, IS_EXPIRED=?, IS_BLACKLISTED=?, APPOINTMENT_CODE=?";

        try(PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, cif);
            ps.setString(2, caseId);
            ps.setString(3, action);
            ps.setString(4, user);
            ps.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
            ps.setString(6, apptCode);
            ps.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            ps.setString(8, isExpired);
            ps.setString(9, isBlackListed);

            // Parameters 10 to 15 repeat the values in the order of the UPDATE clause, not the
            // insert order, so APPOINTMENT_CODE is last here but sixth above; keep both lists in
            // step when adding columns.
            ps.setString(10, action);
            ps.setString(11, user);
            ps.setTimestamp(12, new Timestamp(System.currentTimeMillis()));
            ps.setString(13, isExpired);
            ps.setString(14, isBlackListed);
            ps.setString(15, apptCode);

            ps.executeUpdate();
        } catch (Exception e) {
            logger.error(e);
            throw e;
        }
    }

    /** Update the TIE history table **/
    /**
     * Adds to Case History
     * @param con
     * @param cif
     * @param caseId
     * @param action
     * @param user
     * @param apptCode
     */
    private static void updateHist(Connection con, String cif, String caseId, String action, String user, String apptCode) throws SQLException {
        // Fixes IS_EXPIRED and IS_BLACKLISTED at "N", so questionnaire submissions and
        // empty-appointment errors never close a session or mark a blacklisting.
        updateHist(con, cif, caseId, action, user, apptCode, "N", "N");
    }

    /** Add the info to the case's comment section **/
    /***
     * The function adds a message to the comment section
     * @param msg
     * @param alertId
     */
    public static void updateCMS(String msg, String alertId) {
        // Never throws: any failure is only logged, so callers continue with their database writes
        // whether or not the comment was posted.
        CxJson comment = new CxJson();
        comment.put("body", msg);
        // Stays 0 when addToCMS throws, so the log then shows no CMS status code.
        int statusCode = 0;

        try {
            statusCode = CMSClient.addToCMS(comment, alertId);
            // Only status 201 counts as success; any other code is logged as a warning and then
            // pushed into the catch below so that it is also logged as an error.
            if (statusCode == 201) {
                logger.info("Status code from CMS Comment API " + statusCode);
            } else {
                logger.warn("Status code from CMS Comment API " + statusCode);
                throw new Exception();
            }
        } catch (Exception e) {
            logger.error("Error while adding comment to the alert " + alertId, e);
        }
    }

    /** Validates the input from the external directly **/
    /***
     * Validates the input from the external directly
     * @param tieExternal
     * @return
     */
    public static boolean isExtInputValid(TieExternal tieExternal) {
        // Only the exact, case-sensitive commands "questionnaire" and "feedback" are accepted.
        String cmd = tieExternal.getCmd();
        boolean valid;

        switch (cmd) {
            case "questionnaire":
            case "feedback":
                valid = true;
                break;
            default:
                valid = false;
        }

        // A known command must also come with a non-empty case id, user name and command value;
        // one empty field is enough to make the whole request invalid.
        if (valid) {
            if (TieUtils.isNullOrEmpty(tieExternal.getCaseId()))
                valid = false;

            if (TieUtils.isNullOrEmpty(tieExternal.getUserName()))
                valid = false;

            if (TieUtils.isNullOrEmpty(tieExternal.getCmdVal()))
                valid = false;
        }

        return valid;
    }

    /** Create the CMS case comment **/
    /****
     * Builds the CMS comment for the given feedback value
     * @param action
     * @param userName
     * @param feedBack
     * @param isBlackListed
     * @return
     */
    private static String getCmsComment(String action, String userName, String feedBack, boolean isBlackListed) {

        // A null feedback value gives the bare two-line comment with the user name and action
        // only.
        if (feedBack == null) {
            return "User Name : " + userName + " \nAction : " + action;
        }

        // Each letter maps to one feedback label. For example, feedBack "C" with user "u1" gives
        // "User Name : u1 \nAction : <action>\nRemarks : Feedback value CANCEL sent to OC"; an
        // unknown letter adds no remarks line.
        switch (feedBack) {
            case "B":
                // The blacklist wording depends on whether addToBlacklist returned true, which it
                // can only do after OC accepted the feedback.
                if (isBlackListed) {
                    return "User Name :" + userName + "\nAction : " + action + "\nRemarks : Feedback value BLACKLIST sent to OC and the customer details are added to the local PH Watchlist";
                } else {
                    return "User Name :" + userName + "\nAction : " + action + "\nRemarks : Feedback value BLACKLIST sent to OC but the customer details could not be added to the local PH Watchlist";
                }
            case "C":
                return "User Name : " + userName + " \nAction : " + action + "\nRemarks : Feedback value CANCEL sent to OC";
            case "I":
                return "User Name : " + userName + " \nAction : " + action + "\nRemarks : Feedback value INCOMPLETE sent to OC";
            case "A":
                return "User Name : " + userName + " \nAction : " + action + "\nRemarks : Feedback value PASS sent to OC";
            case "S":
                return "User Name : " + userName + " \nAction : " + action + "\nRemarks : Feedback value SUSPICIOUS sent to OC";
            default:
                return "User Name : " + userName + " \nAction : " + action;
        }
    }

    /** Create the CMS case comment **/
    /***
     * Builds a CMS comment without remarks
     * @param action
     * @param userName
     * @return
     */
    private static String getCmsComment(String action, String userName) {
        // Delegates with a null feedback value, which yields the two-line comment without remarks.
        return getCmsComment(action, userName, null, false);
    }

    /** Create the CMS case comment **/
    /***
     * Builds a CMS comment with the given remarks
     * @param action
     * @param userName
     * @param remarks
     * @return
     */
    private static String getCmsComment(String action, String userName, String remarks) {
        // The questionnaire success comment passes the command value as remarks, and the error
        // comments pass OC's message or the IntResp error text.
        return "User Name : " + userName + "\nAction : " + action + "\nRemarks : " +  remarks;
    }

    /** Gets the OC Appointment Code from a success OC API call for QuickTrigger **/
    /***
     * gets appointment code from tieresp element
     * @param tieResp
     * @return
     */
    public static String getApptCodeFromResp(String tieResp) {
        // Returns "" unless responseData.data.appointmentCode is present at every level; a parse
        // error is logged and also returns "".
        String apptCode = "";

        try {
            CxJson tieJson = CxJson.parse(tieResp);

            if (tieJson.hasKey("responseData") && tieJson.get("responseData").hasKey("data") && tieJson.get("responseData").get("data").hasKey("appointmentCode")) {
                apptCode = tieJson.get("responseData").get("data").getString("appointmentCode");
            }
        } catch (Exception e) {
            logger.error(e);
        }


        return apptCode;
    }

    /**
     * Builds one QuestionOption per QUESTION_MAP entry, with the inner map's entries as its
     * questions. The list order follows the maps' own iteration order.
     */
    private static List<QuestionOption> getQuestions() {
        List<QuestionOption> questionList = new ArrayList<>();

        TieBootStrap.QUESTION_MAP.forEach((k, v) -> {
            QuestionOption qopn = new QuestionOption();
            qopn.setOptionId(k);

            List<Question> qList = new ArrayList<>();
            v.forEach((k1, v1) -> {
                Question qsn = new Question();
                qsn.setQuestionId(k1);
                qsn.setQuestionValue(v1);
                qList.add(qsn);
            });

            qopn.setQuestionList(qList);
            questionList.add(qopn);
        });

        return questionList;
    }


    /**
     * Fixed JSON reply with status 401 and no other content.
     */
    public static String getUnauthResp() {
        CxJson cxJson = new CxJson();
        cxJson.put("status", 401);
        cxJson.put("msg", "unauthorized");

        return cxJson.toString();
    }

    /**
     * Fixed JSON reply with status 400, returned when the input check fails.
     */
    public static String getInavlidateInputResp() {
        CxJson cxJson = new CxJson();
        cxJson.put("status", 400);
        cxJson.put("msg", "bad request");

        return cxJson.toString();
    }

    /**
     * Get STR count from CXC_GEN_STRCOUNT
     * based on CIF ID and case Id
     * @param cifId
     * @return
     */
    public static int getGenStrCnt(String cifId, String caseId) {
        // Read-then-write: an existing row is incremented and a missing row is inserted with 1,
        // and the new count is returned. For example, stored 3 becomes 4 and 4 is returned. Any
        // failure before the write returns 0.
        String sql = "SELECT STR_COUNT FROM cxc_gen_strcount WHERE CASE_ID = ? and CIF = ? ";
        int strFinalCount = 0;
        try(Connection con = Rdbms.getAppConnection()){
            try(PreparedStatement ps = con.prepareStatement(sql)) {
                ps.setString(1, caseId);
                ps.setString(2, cifId);

                try(ResultSet rs = ps.executeQuery()) {
                    if(rs.next()) {
                        int strCount = rs.getInt("STR_COUNT");
                        strFinalCount = updateStrCount(strCount, cifId, caseId);
                    } else {
                        strFinalCount = insertStrCount(cifId, caseId);
                    }
                } catch (Exception e) {
                    logger.warn("Error while getting Setting STR count", e);
                }

            } catch (Exception e) {
                logger.warn("Error while getting Prepared statement", e);
            }
        } catch (Exception e) {
            logger.warn("Error while getting RDBMS Connection", e);
        }

        return strFinalCount;
    }

    /**
     * Updates Str count for soul Id
     * @param count
     * @param cifId
     * @return
     */
    private static int updateStrCount(int count, String cifId, String caseId) {

        // Runs on its own connection, separate from the one the caller used to read the count, and
        // commits explicitly.
        String updateQuery = "UPDATE cxc_gen_strcount SET STR_COUNT = ?,UPDATED_ON = ? WHERE CASE_ID = ? and CIF =? ";

        try(Connection con = Rdbms.getAppConnection()){
            try(PreparedStatement update = con.prepareStatement(updateQuery)) {
                // Writes count + 1 but only increments the local value after the commit, so a
                // failed update or commit returns the old count; stored 3 then returns 3.
                update.setInt(1, count + 1);
                update.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
                update.setString(3, caseId);
                update.setString(4, cifId);

                int rowCount = update.executeUpdate();
                try {
                    con.commit();
                    count = count + 1;
                    if(rowCount > 0)
                        logger.debug("Updated  Str count in to cxc_gen_strcount table");
                } catch (Exception e) {
                    // A commit failure is rolled back, and a rollback failure is only logged, so
                    // the method always returns normally.
                    try {
                        con.rollback();
                    } catch (Exception error) {
                        logger.warn("Rollback failed" + error);
                    }
                    logger.warn(" Error while updating cxc_gen_strcount ... ", e);
                }

            } catch (Exception e) {
                logger.warn("Error while  prepared statement", e);
            }

        } catch (Exception e) {
            logger.warn("Error while getting Connection", e);
        }

        return count;

    }

    /**
     * Inserts Str count for soul id
     * @param cifId
     * @return
     */
    private static int insertStrCount(String cifId, String caseId) {
        // A new counter always starts at 1. The method returns 1 after a successful commit and 0
        // if the insert or commit fails.
        int count = 0;
        String insertQuery = "INSERT INTO cxc_gen_strcount (CIF, STR_COUNT, CASE_ID, UPDATED_ON) VALUES(?,?,?,?)";
        try(Connection con = Rdbms.getAppConnection()){
            try(PreparedStatement insert = con.prepareStatement(insertQuery)) {
                insert.setString(1, cifId);
                insert.setInt(2, count + 1);
                insert.setString(3, caseId);
                insert.setTimestamp(4, new Timestamp(System.currentTimeMillis()));

                try {
                    int rowCount = insert.executeUpdate();
                    con.commit();
                    count = count + 1;
                    if(rowCount > 0)
                        logger.debug("Inserted in to cxc_gen_strcount table");
                } catch (Exception e) {
                    try {
                        con.rollback();
                    } catch (Exception error) {
                        logger.warn("Rollback failed" + error);
                    }
                    logger.warn(" Error while Inserting in to cxc_gen_strcount ... ", e);
                }

            } catch (Exception e) {
                logger.warn("Error while getting Prepared statemen", e);
            }

        } catch (Exception e) {
            logger.warn("Error while getting connection", e);
        }

        return count;

    }

    /**
     *This function will get the appopinment code
     * based on case Id using
     * cxc_tie_history table
     * @param caseId
     * @return
     */
    public static String getAppCode(String caseId) {
        // Unlike getApptCode, every open row is read and the last one returned wins. No row or an
        // error gives "", and a NULL column gives null.
        String appcode = "";
        String sql = "SELECT APPOINTMENT_CODE FROM cxc_tie_history WHERE CASE_ID = ? AND IS_EXPIRED = ? ";

        try(Connection con = Rdbms.getAppConnection()){
            try(PreparedStatement ps = con.prepareStatement(sql)) {

                ps.setString(1, caseId);
                ps.setString(2, "N");

                try(ResultSet rs = ps.executeQuery()) {
                    while(rs.next()) {
                        appcode = rs.getString("APPOINTMENT_CODE");

                    }

                } catch (SQLException e) {
                    logger.warn("Error in getting Resultset of Appoinment code", e);
                }

            } catch (SQLException e) {
                logger.warn("Error in PS cxc_tie_history while getting App code", e);

            }

        } catch (Exception e) {
            logger.warn("Error in Getting Rdbms conn", e);
        }

        return appcode;
    }

    /**
     * Records a feedback request for a case without an active TIE session as an error
     * @param cif
     * @return
     */
    private static IntResp handleEmptyApptCode(TieExternal tieExternal, String apptCode, String cif) {
        // Reached when the case has no open session. The response is set to status 200 with msg
        // "error" below, so callers must read the flags rather than the status.
        logger.debug("TIE questionnaire is not submitted for case " + tieExternal.getCaseId() + " or the previous TIE session is closed due to feedback submission");
        String remarks = "TIE questionnaire is not submitted for case " + tieExternal.getCaseId() + " or the previous TIE session is closed due to feedback submission";

        IntResp intResp = TieUtils.formIntResp("E", "F", remarks, "");

        // The CMS comment is posted before the database writes, so it remains even if the history
        // or audit write fails.
        String cmnt = getCmsComment(TieBootStrap.OC_ACTION_FDBS_ERROR, tieExternal.getUserName(), remarks);
        updateCMS(cmnt, tieExternal.getCaseId());

        try (Connection con = Rdbms.getAppConnection()) {
            // The empty or null appointment code is passed through, so the history row stores it
            // as is, with IS_EXPIRED and IS_BLACKLISTED "N".
            updateHist(con, cif, tieExternal.getCaseId(), TieBootStrap.OC_ACTION_FDBS_ERROR, tieExternal.getUserName(), apptCode);

            updateAudit(con, cif, "E", tieExternal.getCaseId(), tieExternal.getUserName(), TieBootStrap.OC_ACTION_FDBS_ERROR, intResp.getError_msg(), "Error while processing TIE request");

            // Commits history and audit together only when auto-commit is off; with auto-commit
            // on, each statement has already committed on its own.
            if (!con.getAutoCommit())
                con.commit();
        } catch (Exception e) {
            logger.error(e);
        }

        intResp.setStatus(200);
        intResp.setMsg("error");

        return intResp;
    }

    private static void handleFBSideEffects(TieExternal tieExternal, String cif, String apptCode, IntResp intResp, OCResponse ocResponse) {
        String cmnt, remarks, excpMsg;
        String action;
        // Success is read from the response flag, compared to "S" while ignoring case, so OC
        // errors and exceptions both take the error branch.
        boolean isSuccess = intResp.getResp_flg().equalsIgnoreCase("S");

        // The command value "B", compared while ignoring case, asks for the customer to be added
        // to the local watchlist.
        boolean isReqToBlackList = tieExternal.getCmdVal().equalsIgnoreCase("B");

        try (Connection con = Rdbms.getAppConnection()) {
            // Short-circuit evaluation means addToBlacklist runs only when OC accepted a "B"
            // feedback; it reuses this connection for the customer lookup.
            boolean isBlacklisted = isSuccess && isReqToBlackList && addToBlacklist(cif, con);

            if (isReqToBlackList)
                logger.info("Added to local PH Blacklist : " + isBlacklisted);

            cmnt = genFBCmsComment(isSuccess, isBlacklisted, ocResponse, tieExternal, intResp);
            // On success the action is the feedback action and the comment doubles as the audit
            // remarks. On failure the remarks are fixed text and the IntResp error becomes the
            // audit exception.
            action = isSuccess ? TieBootStrap.OC_ACTION_FDBS : TieBootStrap.OC_ACTION_FDBS_ERROR;
            remarks = isSuccess ? cmnt : "Error while processing RETURN-VAL-STATUS request";
            excpMsg = isSuccess ? null : intResp.getError_msg();

            logger.debug("Updating case comment section");
            // The comment goes out before the history and audit writes, so a later rollback does
            // not remove it.
            updateCMS(cmnt, tieExternal.getCaseId());

            try {
                // A successful feedback writes IS_EXPIRED "Y"; isTieInitiated and getApptCode only
                // read rows with "N", so the session counts as closed after this write.
                updateHist(con, cif, tieExternal.getCaseId(), action, tieExternal.getUserName(), apptCode, isSuccess ? "Y" : "N", isBlacklisted ? "Y" : "N");

                updateAudit(con, cif, isSuccess ? "S" : "E", tieExternal.getCaseId(), tieExternal.getUserName(), action, excpMsg, remarks);

                if (!con.getAutoCommit())
                    con.commit();
            } catch (Exception e1) {
                logger.warn("Error while executing TIE AUDIT queries", e1);
                try {
                    // Undoes the history write when the audit insert fails, as long as auto-commit
                    // is off; the response itself is left unchanged.
                    con.rollback();
                } catch (Exception e2) {
                    logger.warn(e2);
                }
            }
        } catch (Exception e) {
            logger.warn("DB Connection or ICMS comment error", e);
            // Only failures outside the inner try, such as getting the connection, turn the
            // response into 500 "error".
            intResp.setStatus(500);
            intResp.setMsg("error");
        }
    }

    private static void handleQNSideEffects(TieExternal tieExternal, String cif, String apptCode, IntResp intResp, OCResponse ocResponse) {
        String cmnt, remarks, excpMsg;
        String action;
        // Follows the same order as handleFBSideEffects (comment, then history and audit committed
        // together) but adds no blacklisting and never closes the session.
        boolean isSuccess = intResp.getResp_flg().equalsIgnoreCase("S");

        cmnt = genQNCmsComment(isSuccess, ocResponse, tieExternal, intResp);
        action = isSuccess ? TieBootStrap.OC_ACTION_QSTNS : TieBootStrap.OC_ACTION_QSTNS_ERROR;
        // On success the CMS comment doubles as the audit remarks; on failure fixed text is used
        // and the IntResp error message is stored as the audit exception.
        remarks = isSuccess ? cmnt : "Error while submitting QUICK-TIE-TRIGGER request";
        excpMsg = isSuccess ? null : intResp.getError_msg();

        try (Connection con = Rdbms.getAppConnection()) {
            logger.debug("Updating case comment section");
            updateCMS(cmnt, tieExternal.getCaseId());

            try {
                // A submission that brought no code keeps the open one stored for the case.
                updateHist(con, cif, tieExternal.getCaseId(), action, tieExternal.getUserName(), apptCode != null ? apptCode : getApptCode(tieExternal.getCaseId()));

                // The audit status is "S" or "E" from the same success test that chose the action.
                updateAudit(con, cif, isSuccess ? "S" : "E", tieExternal.getCaseId(), tieExternal.getUserName(), action, excpMsg, remarks);

                if (!con.getAutoCommit())
                    con.commit();
            } catch (Exception e1) {
                logger.warn("Error while executing TIE AUDIT queries", e1);
                try {
                    con.rollback();
                } catch (Exception e2) {
                    logger.warn(e2);
                }
            }
        } catch (Exception e) {
            logger.warn("DB Connection or ICMS comment error", e);
            intResp.setStatus(500);
            intResp.setMsg("error");
        }
    }

    /** Adds soul Id to local Watchlist **/
    /***
     * Adds the cif id, prefixed with C_F_, to the local PH watchlist if a customer name is found
     * @param cif
     * @param con
     */
    private static boolean addToBlacklist(String cif, Connection con) {
        // Adds the prefix only once, so "123" becomes "C_F_123" and "C_F_123" stays unchanged. The
        // prefixed id is used for both the CUSTOMER lookup and the watchlist call.
        cif = cif.startsWith("C_F_") ? cif : "C_F_" + cif;
        logger.debug("Adding to local PH blacklist for TIE Feedback");
        String custName = getCustomerName(cif, con);
        // Without a name, WLClient is never called and false is returned, which produces the
        // "could not be added" wording in the CMS comment.
        if(TieUtils.isNullOrEmpty(custName)) {
            logger.warn("No customer name could be derived");
            return false;
        }

        return WLClient.addToLocalPH(cif, custName);
    }

    /**
     * On failure the remarks are taken from OC's message when OC answered, from UNKNOWN_ERROR when
     * the answer had no response data, and from the IntResp error message when no answer exists.
     */
    private static String genFBCmsComment(boolean isSuccess, boolean isBlacklisted, OCResponse ocResponse, TieExternal tieExternal, IntResp intResp ) {
        String comment = "";

        if (isSuccess) {
            comment = getCmsComment(TieBootStrap.OC_ACTION_FDBS, tieExternal.getUserName(), tieExternal.getCmdVal(), isBlacklisted);
        } else {
            String remarks = "";
            if (ocResponse != null) {
                remarks = ocResponse.getResponseData() != null ? ocResponse.getResponseData().getMessage() : TieBootStrap.UNKNOWN_ERROR;
            } else {
                remarks = intResp.getError_msg();
            }

            comment = getCmsComment(TieBootStrap.OC_ACTION_FDBS_ERROR, tieExternal.getUserName(), remarks);
        }

        return comment;
    }

    /**
     * Mirrors genFBCmsComment for questionnaire actions; on success the submitted command value
     * goes into the comment as remarks.
     */
    private static String genQNCmsComment(boolean isSuccess, OCResponse ocResponse, TieExternal tieExternal, IntResp intResp) {
        String comment = "";

        if (isSuccess) {
            comment = getCmsComment(TieBootStrap.OC_ACTION_QSTNS, tieExternal.getUserName(), tieExternal.getCmdVal());
        } else {
            String remarks = "";
            if (ocResponse != null) {
                remarks = ocResponse.getResponseData() != null ? ocResponse.getResponseData().getMessage() : TieBootStrap.UNKNOWN_ERROR;
            } else {
                remarks = intResp.getError_msg();
            }

            comment = getCmsComment(TieBootStrap.OC_ACTION_QSTNS_ERROR, tieExternal.getUserName(), remarks);
        }

        return comment;
    }

    /**
     * Returns the full name of the customer
     * @param custId
     * @return
     */
    private static String getCustomerName(String custId, Connection con) {
        // Start empty so that no matching row or a failed query leads getFullName to return "".
        String firstName = "";
        String midName = "";
        String lastName = "";

        String query = "SELECT CUSTFIRSTNAME, CUSTMIDDLENAME, CUSTLASTNAME, CUSTDOB FROM CUSTOMER WHERE CXCIFID=?";
        try (PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, custId);
            try (ResultSet rs = ps.executeQuery()) {
                // When several rows match, the last one read supplies the name parts.
                while (rs.next()) {
                    firstName = rs.getString(1);
                    midName = rs.getString(2);
                    lastName = rs.getString(3);
                }
            }
        } catch (Exception e) {
            logger.warn("Unable to fetch customer name", e);
        }

        return getFullName(firstName, midName, lastName);
    }

    /**
     * Skips null or empty parts and joins the rest with single spaces; for example "Ana", null,
     * "Cruz" gives "Ana Cruz", and all-empty parts give "".
     */
    private static String getFullName(String... name) {
        StringBuilder fullName = new StringBuilder();
        for(String s : name) {
            if(!TieUtils.isNullOrEmpty(s))
                fullName.append(s).append(" ");
        }
        return fullName.toString().trim();
    }
}
