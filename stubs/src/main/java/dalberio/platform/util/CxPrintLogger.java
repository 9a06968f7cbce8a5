package dalberio.platform.util;

/** Stands in for the host platform's print logger: exceptions go to standard error. */
public class CxPrintLogger {

    public static void printExp(Throwable t) {
        t.printStackTrace(System.err);
    }
}
