/*
 * A checked exception for watchlist failures, carrying a message and, if given, the underlying
 * cause.
 */
package dalberio.custom.wl.exceptions;

public class CustomWLException extends Exception {

    public CustomWLException(String message) {
        super(message);
    }

    public CustomWLException(String message, Throwable e) {
        super(message, e);
    }
}
