package dalberio.platform.exceptions;

/** Stands in for the host platform's fatal runtime error. */
public class RuntimeFatalException extends RuntimeException {

    public RuntimeFatalException(String message) {
        super(message);
    }

    public RuntimeFatalException(String message, Throwable cause) {
        super(message, cause);
    }
}
