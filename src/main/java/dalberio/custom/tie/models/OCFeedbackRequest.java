/*
 * Envelope that pairs request metadata (appKey, timestamp, requestId) with a TieFeedbackRequest
 * payload, which Jackson serializes as a nested object under requestData. Instances come from the
 * of factory or from the empty constructor plus setters, and NON_NULL drops any null field,
 * including a missing payload.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OCFeedbackRequest {
    private String appKey;
    private String timestamp;
    private String requestId;
    private TieFeedbackRequest requestData;

    public OCFeedbackRequest() {

    }

    private OCFeedbackRequest(String appKey, String timestamp, String requestId, TieFeedbackRequest requestData) {
        this.appKey = appKey;
        this.timestamp = timestamp;
        this.requestId = requestId;
        this.requestData = requestData;
    }

    /**
     * Stores the payload reference as given, so later changes to that TieFeedbackRequest show up
     * in this envelope.
     */
    public static OCFeedbackRequest of(String appKey, String timestamp, String requestId, TieFeedbackRequest requestData) {
        return new OCFeedbackRequest(appKey, timestamp, requestId, requestData);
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

    public TieFeedbackRequest getRequestData() {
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

    public void setRequestData(TieFeedbackRequest requestData) {
        this.requestData = requestData;
    }
}
