/*
 * Each call prints one line with the time, level, logger name and message, filtering out no level,
 * followed by a stack trace when a Throwable comes with it.
 */
package dalberio.platform.logger;

import java.io.PrintStream;
import java.time.LocalDateTime;

/** Stands in for the host platform's logger: writes each line to standard error. */
public class CxpsLogger {

    private final String name;

    protected CxpsLogger(String name) {
        this.name = name;
    }

    public static CxpsLogger getLogger(Class<?> c) {
        return new CxpsLogger(c.getSimpleName());
    }

    public static CxpsLogger getLogger(String name) {
        return new CxpsLogger(name);
    }

    protected void log(String level, Object message, Throwable t) {
        PrintStream out = System.err;
        out.println(LocalDateTime.now() + " " + level + " [" + name + "] " + message);
        if (t != null) t.printStackTrace(out);
    }

    /** The message itself when it is a Throwable, so its stack trace is written too. */
    private static Throwable thrown(Object message) {
        return message instanceof Throwable ? (Throwable) message : null;
    }

    /** The message followed by its arguments, when there are any. */
    private static String withArgs(Object message, Object... args) {
        return message + (args.length > 0 ? " " + java.util.Arrays.toString(args) : "");
    }

    public void trace(Object message) { log("TRACE", message, null); }
    public void debug(Object message) { log("DEBUG", message, null); }
    public void info(Object message) { log("INFO", message, null); }
    public void warn(Object message) { log("WARN", message, thrown(message)); }
    public void warn(Object message, Throwable t) { log("WARN", message, t); }
    public void error(Object message) { log("ERROR", message, thrown(message)); }
    public void error(Object message, Throwable t) { log("ERROR", message, t); }
    public void error(Object message, Object... args) { log("ERROR", withArgs(message, args), thrown(message)); }
    public void fatal(Object message) { log("FATAL", message, thrown(message)); }
    public void fatal(Object message, Throwable t) { log("FATAL", message, t); }

    public void debug(Object message, Object... args) { log("DEBUG", withArgs(message, args), null); }
    public void warn(Object message, Object... args) { log("WARN", withArgs(message, args), null); }
}
