/*
 * Response envelope carrying a message, a code, a timestamp, a TieResponse payload and a status.
 * It is filled either by the of factory or by Jackson through the empty constructor and setters,
 * and NON_NULL keeps null fields out of serialized output.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OCResponse {
    private String respMsg;
    private String respCode;
    private String timestamp;
    private TieResponse responseData;
    /**
     * Boxed Integer rather than int, so an absent status stays null and is omitted on
     * serialization instead of appearing as 0. Callers that unbox getResponseStatus must handle
     * null.
     */
    private Integer responseStatus;

    public OCResponse() {

    }

    private OCResponse(String respMsg, String respCode, String timestamp, TieResponse responseData, Integer responseStatus) {
        this.respMsg = respMsg;
        this.respCode = respCode;
        this.timestamp = timestamp;
        this.responseData = responseData;
        this.responseStatus = responseStatus;
    }

    /**
     * Arguments follow the field order, and the payload is stored as the same reference.
     */
    public static OCResponse of(String respMsg, String respCode, String timestamp, TieResponse responseData, Integer responseStatus) {
        return new OCResponse(respMsg, respCode, timestamp, responseData, responseStatus);
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public TieResponse getResponseData() {
        return responseData;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setResponseData(TieResponse responseData) {
        this.responseData = responseData;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }
}
