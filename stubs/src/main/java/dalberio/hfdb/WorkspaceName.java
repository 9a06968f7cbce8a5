package dalberio.hfdb;

/** Stands in for the host platform's workspace names, each with the prefix of its keys. */
public enum WorkspaceName {
    CUSTOMER("C"),
    ACCOUNT("A");

    final String prefix;

    WorkspaceName(String prefix) {
        this.prefix = prefix;
    }
}
