package dalberio.hfdb;

import java.util.Map;

/** Stands in for the host platform's host-data access. */
public class Hfdb {

    private static final CxKeyHelper CX_KEY_HELPER = new CxKeyHelper();

    public static CxKeyHelper getCxKeyHelper() {
        return CX_KEY_HELPER;
    }

    /** Host ids of the host systems by the name that display keys give them. */
    private static final Map<String, String> HOST_IDS = Map.of("Finacle Core", "F");

    /**
     * The workspace key of a display key "KEY | HOST SYSTEM" in workspace wsName: "X1 | Finacle
     * Core" in ACCOUNT gives "A_F_X1"; null when the host system is not known.
     */
    public static String getCxKeyGivenDisplayKey(String displayKey, String wsName) {
        int sep = displayKey.lastIndexOf(" | ");
        if (sep < 0) return null;
        return CX_KEY_HELPER.getCxKeyGivenHostKey(WorkspaceName.valueOf(wsName), HOST_IDS.get(displayKey.substring(sep + 3)), displayKey.substring(0, sep));
    }

    /** The value of a reference code within its type, from the host's REF_CODES table; null when there is none. */
    public static String getRefCodeVal(String codeType, String code) {
        try (java.sql.Connection con = dalberio.rdbms.Rdbms.getAppConnection();
             java.sql.PreparedStatement ps = con.prepareStatement("select REF_VALUE from REF_CODES where CODE_TYPE = ? and REF_CODE = ?")) {
            ps.setString(1, codeType);
            ps.setString(2, code);
            try (java.sql.ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
