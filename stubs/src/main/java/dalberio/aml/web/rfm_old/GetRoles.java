package dalberio.aml.web.rfm_old;

import dalberio.rdbms.Rdbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Stands in for the host platform's user roles: the access types its users hold per capability (table USER_ROLES). */
public class GetRoles {

    /** The access type the user holds for the capability, or null when none. */
    public static String getCapability(String user, String capability) throws SQLException {
        String query = "SELECT ACCESS_TYPE FROM USER_ROLES WHERE USER_NAME = ? AND CAPABILITY = ?";
        try (Connection con = Rdbms.getAppConnection(); PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, user);
            ps.setString(2, capability);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
