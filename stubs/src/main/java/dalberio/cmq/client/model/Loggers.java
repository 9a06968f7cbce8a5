package dalberio.cmq.client.model;

import dalberio.platform.logger.CxpsLogger;

/** Stands in for the host platform's shared loggers. */
public class Loggers {
    public static final CxpsLogger eventLogger = CxpsLogger.getLogger("eventLogger");
    public static final CxpsLogger syncerLogger = CxpsLogger.getLogger("syncerLogger");
}
