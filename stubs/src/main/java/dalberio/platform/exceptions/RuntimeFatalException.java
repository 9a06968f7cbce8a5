package dalberio.platform.exceptions;

/** Stands in for the host platform's fatal runtime error. */
public class RuntimeFatalException extends RuntimeException {
}
