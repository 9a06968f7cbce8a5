package dalberio.kyc.custom;

/** Stands in for the host platform's KYC error. */
public class KycException extends Exception {

    public KycException(String message) {
        super(message);
    }
}
