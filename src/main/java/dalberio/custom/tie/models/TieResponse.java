package dalberio.custom.tie.models;

/**
 * The responseData part of an OC answer: the OC result code and message, and on success the
 * appointment data. Jackson reads it through the setters.
 */
public class TieResponse {

    private String code;
    private String message;
    private TieResponseData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TieResponseData getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(TieResponseData data) {
        this.data = data;
    }
}
