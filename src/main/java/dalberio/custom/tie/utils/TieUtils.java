/*
 * Helpers for the TIE flow: input checks for case ids, question options and blank strings,
 * builders that turn a case into the JSON bodies OCClient sends, and builders for the internal
 * response shapes. The request builders wrap a TIE payload in an OC envelope that carries
 * TieBootStrap's APP_KEY, a random request id and a millisecond timestamp. They then serialize it
 * with Jackson, so calling them first loads TieBootStrap.
 */
package dalberio.custom.tie.utils;

import dalberio.custom.tie.models.IntResp;
import dalberio.custom.tie.models.OCFeedbackRequest;
import dalberio.custom.tie.models.OCQuestionRequest;
import dalberio.custom.tie.models.TieExternal;
import dalberio.custom.tie.models.TieFeedbackRequest;
import dalberio.custom.tie.models.TieQuestionRequest;
import dalberio.custom.tie.services.TieBootStrap;
import dalberio.custom.tie.services.TieServices;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.CxJson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

public class TieUtils {


    public final static CxpsLogger logger = CxpsLogger.getLogger(TieUtils.class);


    public static boolean isValidCaseId(String caseId) {
        // Only checks for a hyphen, so "AML-1" passes and "AML1" fails; a null id throws
        // NullPointerException.
        return caseId.contains("-");
    }

    public static boolean isValidQOption(String opt) {
        // An empty string passes because allMatch on an empty stream is true; "12" passes and "1a"
        // fails. Character.isDigit also accepts non-ASCII digits.
        return opt.chars().allMatch(Character::isDigit);
    }

    public static String formTieTriggerBody(String caseId, String cif, String opt) throws JsonProcessingException {
        OCQuestionRequest ocQuestionRequest = new OCQuestionRequest();
        ocQuestionRequest.setAppKey(TieBootStrap.APP_KEY);
        RandomString reqUid = new RandomString(10);
        ocQuestionRequest.setRequestId(reqUid.getUuid(reqUid));
        ocQuestionRequest.setTimestamp(String.valueOf(System.currentTimeMillis()));

        TieQuestionRequest tieQuestionRequest = new TieQuestionRequest();
        RandomString tieSeqStr = new RandomString(64);
        tieQuestionRequest.setSeqNo(tieSeqStr.nextString());
        tieQuestionRequest.setRequestChannel(TieBootStrap.REQUEST_CHANNEL);
        tieQuestionRequest.setCif(cif);
        tieQuestionRequest.setQuestionOpt(opt);
        tieQuestionRequest.setCaseId(caseId);
        ocQuestionRequest.setRequestData(tieQuestionRequest);

        // The output is pretty-printed, so the body sent contains line breaks and indentation.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        return ow.writeValueAsString(ocQuestionRequest);
    }


    public static String formTieFbBody(String caseId, String fbVal, String apptCode) throws JsonProcessingException {
        OCFeedbackRequest ocFeedbackRequest = new OCFeedbackRequest();
        ocFeedbackRequest.setAppKey(TieBootStrap.APP_KEY);
        ocFeedbackRequest.setTimestamp(String.valueOf(System.currentTimeMillis()));
        RandomString reqUid = new RandomString(10);
        ocFeedbackRequest.setRequestId(reqUid.getUuid(reqUid));

        TieFeedbackRequest tieFeedbackRequest = new TieFeedbackRequest();
        RandomString randomString = new RandomString(64);
        tieFeedbackRequest.setSeqNo(randomString.nextString());
        tieFeedbackRequest.setAppointmentCode(apptCode);
        // Unlike the trigger body, the feedback body carries an appointment code and the
        // configured SESSION_TYPE instead of a cif and an option.
        tieFeedbackRequest.setSessionType(TieBootStrap.SESSION_TYPE);
        tieFeedbackRequest.setValStatus(fbVal);
        tieFeedbackRequest.setCaseId(caseId);
        ocFeedbackRequest.setRequestData(tieFeedbackRequest);

        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        return ow.writeValueAsString(ocFeedbackRequest);
    }

    public static CxJson formIntOp(String status, Object feedbacks, String errorMsg) {

        CxJson cxJson = new CxJson();
        cxJson.put("status", status);

        try {
            // If adding feedbacks throws, the error is logged and status and error_msg are still
            // put and returned.
            cxJson.put("feedbacks", feedbacks);

        } catch (Exception e) {

            logger.error(e);
        }

        cxJson.put("error_msg", errorMsg);
        return cxJson;
    }

    /**
     * Holds the same four values as formIntResp, but as CxJson; the access flag key here is
     * "access_flag".
     */
    public static CxJson formInterRespBody(String respFlag, String accessFlag, String remarks, String errMsg) {
        CxJson resp = new CxJson();
        resp.put("resp_flg", respFlag);
        resp.put("access_flag", accessFlag);
        resp.put("remarks", remarks);
        resp.put("error_msg", errMsg);

        return resp;
    }

    public static IntResp formIntResp(String respFlag, String accessFlag, String remarks, String errMsg) {
        IntResp intResp = new IntResp();
        intResp.setResp_flg(respFlag);
        intResp.setAccess_flg(accessFlag);
        intResp.setRemarks(remarks);
        intResp.setError_msg(errMsg);
        return intResp;
    }

    public static boolean isNullOrEmpty(String val){
        if (val==null)
            return true;
        else {
            // A string of only whitespace counts as empty, so "  " gives true.
            return val.trim().isEmpty();
        }
    }

    public static CxJson tieTriggerBody(String caseId,String cif){
        CxJson cxJson = new CxJson();
        // Strips a leading "C_F_", so "C_F_12345" becomes "12345"; other cif values pass
        // unchanged, and a null cif throws NullPointerException.
        cif = cif.startsWith("C_F_")?cif.substring(4):cif;
        RandomString randomString = new RandomString(64);
        cxJson.put("seqNo",randomString.nextString());
        // The channel is fixed here rather than read from TieBootStrap.REQUEST_CHANNEL, so a
        // configured channel does not change this body.
        cxJson.put("requestChannel","DALBERIO");
        cxJson.put("cif",cif);
        cxJson.put("caseId",caseId);

        return cxJson;
    }

    public static void main(String[] args) {
        TieExternal tieExternal = new TieExternal();
        tieExternal.setCaseId("AML-1");
        tieExternal.setCmd("feedback");
        tieExternal.setCmdVal("1");
        tieExternal.setUserName("superuser1");

        // Prints the result of TieServices.isExtInputValid for a fixed sample feedback command.
        System.out.println(TieServices.isExtInputValid(tieExternal));
    }
}
