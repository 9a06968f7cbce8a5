package dalberio.rdbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/** Test helpers: SQL on the application database, and rows read back as text. */
public class Sql {

    /** Runs the statements on a new connection and commits. */
    public static void run(String... statements) throws SQLException {
        try (Connection con = Rdbms.getAppConnection(); Statement st = con.createStatement()) {
            for (String s : statements) st.execute(s);
            con.commit();
        }
    }

    /** Each row the query gives, its columns joined with "|" (a null column as "null"). */
    public static List<String> rows(Connection con, String sql, Object... params) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    StringJoiner row = new StringJoiner("|");
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) row.add(rs.getString(c));
                    rows.add(row.toString());
                }
            }
        }
        return rows;
    }

    public static List<String> rows(String sql, Object... params) throws SQLException {
        try (Connection con = Rdbms.getAppConnection()) {
            return rows(con, sql, params);
        }
    }

    /** The first row the query gives, as in rows, or null. */
    public static String row(Connection con, String sql, Object... params) throws SQLException {
        List<String> rows = rows(con, sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static String row(String sql, Object... params) throws SQLException {
        try (Connection con = Rdbms.getAppConnection()) {
            return row(con, sql, params);
        }
    }
}
