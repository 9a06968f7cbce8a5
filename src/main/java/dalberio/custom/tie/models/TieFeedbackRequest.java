/*
 * Payload carried inside OCFeedbackRequest, holding a sequence number, appointment code, session
 * type, status value and case id as strings. It has no NON_NULL annotation of its own, so Jackson
 * writes its null fields as explicit nulls unless the mapper is configured otherwise.
 */
package dalberio.custom.tie.models;

public class TieFeedbackRequest {

    private String seqNo;
    private String appointmentCode;
    private String sessionType;
    private String valStatus;
    private String caseId;

    /**
     * Empty constructor used by Jackson, which then fills the fields through the setters.
     */
    public TieFeedbackRequest() {

    }

    private TieFeedbackRequest(String seqNo, String appointmentCode, String sessionType, String valStatus, String caseId) {
        this.seqNo = seqNo;
        this.appointmentCode = appointmentCode;
        this.sessionType = sessionType;
        this.valStatus = valStatus;
        this.caseId = caseId;
    }

    /**
     * All five values are unchecked strings, so the arguments must follow the order seqNo,
     * appointmentCode, sessionType, valStatus, caseId.
     */
    public static TieFeedbackRequest of(String seqNo, String appointmentCode, String sessionType, String valStatus, String caseId) {
        return new TieFeedbackRequest(seqNo, appointmentCode, sessionType, valStatus, caseId);
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getAppointmentCode() {
        return appointmentCode;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getValStatus() {
        return valStatus;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setValStatus(String valStatus) {
        this.valStatus = valStatus;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }
}
