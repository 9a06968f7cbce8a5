package dalberio.hfdb;

/** Stands in for the host platform's host-data access. */
public class Hfdb {

    private static final CxKeyHelper CX_KEY_HELPER = new CxKeyHelper();

    public static CxKeyHelper getCxKeyHelper() {
        return CX_KEY_HELPER;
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
