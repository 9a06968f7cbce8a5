/*
 * Holds an access type, user name, numeric status and message, and prints itself as pretty-printed
 * JSON through toString. Values come from the of factory or from setters after the empty
 * constructor.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import lombok.SneakyThrows;

public class TieInitRespModel {
    private String accessType;
    private String userName;
    private int status;
    private String msg;

    @Override
    @SneakyThrows
    public String toString() {
        // Builds a fresh ObjectMapper on each call and serializes through the getters, so all four
        // fields appear, with status as 0 and nulls written out when unset. @SneakyThrows rethrows
        // any checked Jackson error unchecked.
        ObjectWriter ow = new ObjectMapper()
                .writer()
                .withDefaultPrettyPrinter();
        return ow.writeValueAsString(this);
    }

    public TieInitRespModel() {
    }

    private TieInitRespModel(String accessType, String userName, int status, String msg) {
        this.accessType = accessType;
        this.userName = userName;
        this.status = status;
        this.msg = msg;
    }

    public static TieInitRespModel of(String accessType, String userName, int status, String msg) {
        return new TieInitRespModel(accessType, userName, status, msg);
    }


    public String getAccessType() {
        return accessType;
    }

    public String getUserName() {
        return userName;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
