package dalberio.trace;

import dalberio.platform.dbcon.CxConnection;

/** Stands in for the host platform's event store connection: a connection and its kind. */
public class ConnectionWrapper {

    private final CxConnection connection;
    private final ConType conType;

    private ConnectionWrapper(CxConnection connection, ConType conType) {
        this.connection = connection;
        this.conType = conType;
    }

    public static ConnectionWrapper getConnectionWrapper(CxConnection connection, ConType conType) {
        return new ConnectionWrapper(connection, conType);
    }

    public CxConnection getConnection() {
        return connection;
    }

    public ConType getConType() {
        return conType;
    }
}
