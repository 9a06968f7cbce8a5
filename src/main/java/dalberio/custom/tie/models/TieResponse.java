package dalberio.custom.tie.models;

/**
 * The responseData part of an OC answer: the OC result code and message, and on success the
 * appointment data.
 */
public class TieResponse {

    private String code;
    private String message;
    private TieResponseData data;

    /**
     * Jackson needs the no-arg constructor and the setters to read this class.
     */
    public TieResponse() {

    }

    private TieResponse(String code, String message, TieResponseData data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static TieResponse of(String code, String message, TieResponseData data) {
        return new TieResponse(code, message, data);
    }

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
