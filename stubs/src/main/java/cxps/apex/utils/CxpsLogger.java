package cxps.apex.utils;

/** Stands in for the host platform's older logger; it logs as dalberio.platform.logger.CxpsLogger. */
public class CxpsLogger extends dalberio.platform.logger.CxpsLogger {

    protected CxpsLogger(String name) {
        super(name);
    }

    public static CxpsLogger getLogger(Class<?> c) {
        return new CxpsLogger(c.getSimpleName());
    }
}
