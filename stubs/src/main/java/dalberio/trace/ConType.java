package dalberio.trace;

/** Stands in for the host platform's kinds of event store connection. */
public enum ConType {
    RDBMS
}
