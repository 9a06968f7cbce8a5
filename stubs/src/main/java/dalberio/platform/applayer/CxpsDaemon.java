package dalberio.platform.applayer;

import dalberio.platform.exceptions.RuntimeFatalException;
import dalberio.platform.util.Hocon;

/**
 * Stands in for the host platform's daemon base: the host calls configure once, then for each
 * round getData and processData with what getData returned.
 */
public abstract class CxpsDaemon {

    public abstract Object getData() throws RuntimeFatalException;

    public abstract void processData(Object o) throws RuntimeFatalException;

    public void configure(Hocon h) {
    }
}
