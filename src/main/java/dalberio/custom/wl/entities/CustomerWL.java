/*
 * Plain mutable holder for the customer values a watchlist screening is run with; nothing is
 * validated or derived, so each getter returns exactly what its setter last stored, or null before
 * that.
 */
package dalberio.custom.wl.entities;

/**
 * The customer to screen: full name, middle-initialled name and date of birth.
 */
public class CustomerWL {
    private String custFullName;
    private String custMiName;
    private String dob;

    public String getCustFullName() {
        return custFullName;
    }

    public String getCustMiName() {
        return custMiName;
    }

    public String getDob() {
        return dob;
    }

    public void setCustFullName(String custFullName) {
        this.custFullName = custFullName;
    }

    public void setCustMiName(String custMiName) {
        this.custMiName = custMiName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
