/*
 * Plain holder for the cmd, cmdVal, caseId and userName values, with a factory, getters, setters
 * and a readable toString.
 */
package dalberio.custom.tie.models;

public class TieExternal {
    private String cmd;
    private String cmdVal;
    private String caseId;
    private String userName;

    public TieExternal() {
    }

    private TieExternal(String cmd, String cmdVal, String caseId, String userName) {
        this.cmd = cmd;
        this.cmdVal = cmdVal;
        this.caseId = caseId;
        this.userName = userName;
    }

    /**
     * Arguments keep the field order cmd, cmdVal, caseId, userName; the compiler cannot catch a
     * swap among these four strings.
     */
    public static TieExternal of(String cmd, String cmdVal, String caseId, String userName) {
        return new TieExternal(cmd, cmdVal, caseId, userName);
    }

    public String getCmd() {
        return cmd;
    }

    public String getCmdVal() {
        return cmdVal;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCmdVal(String cmdVal) {
        this.cmdVal = cmdVal;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as the text null, so an empty instance gives
        // TieExternal(cmd=null, cmdVal=null, caseId=null, userName=null).
        return "TieExternal(cmd=" + this.getCmd() + ", cmdVal=" + this.getCmdVal() + ", caseId=" + this.getCaseId() + ", userName=" + this.getUserName() + ")";
    }
}
