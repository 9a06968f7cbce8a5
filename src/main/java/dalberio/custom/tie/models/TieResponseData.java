/*
 * Holds an appointment code and its status as two strings, built by the of factory or by setters
 * after the empty constructor.
 */
package dalberio.custom.tie.models;

public class TieResponseData {

    private String appointmentCode;
    private String appointmentStatus;

    public TieResponseData() {

    }

    private TieResponseData(String appointmentCode, String appointmentStatus) {
        this.appointmentCode = appointmentCode;
        this.appointmentStatus = appointmentStatus;
    }

    /**
     * Argument order is code first, then status; both are stored without checks and may be null.
     */
    public static TieResponseData of(String appointmentCode, String appointmentStatus) {
        return new TieResponseData(appointmentCode, appointmentStatus);
    }

    public String getAppointmentCode() {
        return appointmentCode;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }
}
