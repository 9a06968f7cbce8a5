package dalberio.hfdb;

/** Stands in for the host platform's workspace key helper. */
public class CxKeyHelper {

    /**
     * The workspace key of an entity of the host system: prefix, host id and the host's key, as
     * "C_F_X1" for customer X1 of host F; null when the host id or the key is missing.
     */
    public String getCxKeyGivenHostKey(WorkspaceName ws, String hostId, String hostKey) {
        if (hostId == null || hostId.isEmpty() || hostKey == null || hostKey.isEmpty()) return null;
        return ws.prefix + "_" + hostId + "_" + hostKey;
    }
}
