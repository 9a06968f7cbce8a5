package dalberio.aml.cms;

/** Stands in for the host platform's case-management error. */
public class CmsException extends Exception {

    public CmsException(String message) {
        super(message);
    }
}
