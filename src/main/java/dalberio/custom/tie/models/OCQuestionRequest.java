/*
 * Wraps a TieQuestionRequest payload with appKey, timestamp and requestId metadata, in the same
 * shape as OCFeedbackRequest. With NON_NULL, Jackson omits any field left null, and the payload is
 * written as a nested requestData object whose own NON_NULL rule applies to its fields.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OCQuestionRequest {
    private String appKey;
    private String timestamp;
    private String requestId;
    private TieQuestionRequest requestData;

    public OCQuestionRequest() {

    }

    private OCQuestionRequest(String appKey, String timestamp, String requestId, TieQuestionRequest requestData) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.requestData = requestData;
    }

    /**
     * Passes the payload through without copying, so its cif keeps whatever form it was given to
     * TieQuestionRequest.of or setCif.
     */
    public static OCQuestionRequest of(String appKey, String timestamp, String requestId, TieQuestionRequest requestData) {
        return new OCQuestionRequest(appKey, timestamp, requestId, requestData);
    }


    public String getAppKey() {
        return appKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public TieQuestionRequest getRequestData() {
        return requestData;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestData(TieQuestionRequest requestData) {
        this.requestData = requestData;
    }

}
