package dalberio.trace;

import dalberio.platform.dbcon.CxConnection;

/** Stands in for the host platform's event store connection: the connection the events are read on (RDBMS, the only kind). */
public class ConnectionWrapper {

    private final CxConnection connection;

    private ConnectionWrapper(CxConnection connection) {
        this.connection = connection;
    }

    public static ConnectionWrapper getConnectionWrapper(CxConnection connection, ConType conType) {
        return new ConnectionWrapper(connection);
    }

    public CxConnection getConnection() {
        return connection;
    }
}
