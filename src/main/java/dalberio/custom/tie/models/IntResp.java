/*
 * Mutable response holder with six fields, built either through the static of factory or through
 * the no-argument constructor plus setters, and read through getters. Under Jackson's NON_NULL
 * rule, null string fields are left out of serialized JSON, while the primitive int status is
 * written every time, as 0 if it was never set.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IntResp {
    private String resp_flg;
    private String access_flg;
    private String remarks;
    private String error_msg;
    private int status;
    private String msg;


    /**
     * No-argument constructor for frameworks such as Jackson that create the object empty and then
     * fill it through the setters.
     */
    public IntResp() {
    }


    private IntResp(String resp_flg, String access_flg, String remarks, String error_msg, int status, String msg) {
        this.resp_flg = resp_flg;
        this.access_flg = access_flg;
        this.remarks = remarks;
        this.error_msg = error_msg;
        this.status = status;
        this.msg = msg;
    }

    /**
     * Public path to set all fields at once; the arguments map to fields in the same order as they
     * are declared.
     */
    public static IntResp of(String resp_flg, String access_flg, String remarks, String error_msg, int status, String msg) {
        return new IntResp(resp_flg, access_flg, remarks, error_msg, status, msg);
    }

    public String getResp_flg() {
        return resp_flg;
    }

    public String getAccess_flg() {
        return access_flg;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setResp_flg(String resp_flg) {
        this.resp_flg = resp_flg;
    }

    public void setAccess_flg(String access_flg) {
        this.access_flg = access_flg;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
