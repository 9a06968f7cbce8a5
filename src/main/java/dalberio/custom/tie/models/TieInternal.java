/*
 * Pairs a user name with an alert id, with a factory, setters and a hand-written toString.
 */
package dalberio.custom.tie.models;

public class TieInternal {

    private String userName;
    private String alertId;

    public TieInternal() {
    }

    private TieInternal(String userName, String alertId) {
        this.userName = userName;
        this.alertId = alertId;
    }

    /**
     * Argument order is userName first, then alertId.
     */
    public static TieInternal of(String userName, String alertId) {
        return new TieInternal(userName, alertId);
    }

    public String getUserName() {
        return userName;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    @Override
    public String toString() {
        // Unset fields print as null, so an empty instance gives TieInternal(userName=null,
        // alertId=null).
        return "TieInternal(userName=" + this.getUserName() + ", alertId=" + this.getAlertId() + ")";
    }

}
