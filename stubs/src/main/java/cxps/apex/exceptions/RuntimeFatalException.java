package cxps.apex.exceptions;

/** Stands in for the host platform's older fatal runtime error, with its configuration-error kind. */
public class RuntimeFatalException extends RuntimeException {

    public RuntimeFatalException(String message) {
        super(message);
    }

    /** A resource the platform was configured with cannot be used. */
    public static class ResourceConfigError extends RuntimeFatalException {
        public ResourceConfigError(String resource, String message) {
            super(resource + ": " + message);
        }
    }
}
