package cxps.noesis.core;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Stands in for the host platform's event helpers: the conversions of message values. */
public class EventHelper {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy", "dd/MM/yyyy"};

    /**
     * null for null or blank; digits are epoch milliseconds; else "yyyy-MM-dd HH:mm:ss[.f]" or one
     * of the other patterns; any other text throws IllegalArgumentException.
     */
    public static Timestamp toTimestamp(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d+")) return new Timestamp(Long.parseLong(s));
        try {
            return Timestamp.valueOf(s);
        } catch (IllegalArgumentException e) {
            for (String p : PATTERNS) {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                try {
                    return new Timestamp(f.parse(s).getTime());
                } catch (ParseException ignore) {
                    // next pattern
                }
            }
            throw new IllegalArgumentException("Not a timestamp: " + s);
        }
    }

    /** null for null or blank, else the number. */
    public static Double toDouble(String s) {
        return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
    }

    /** null for null or blank, else the number. */
    public static Long toLong(String s) {
        return s == null || s.trim().isEmpty() ? null : Long.valueOf(s.trim());
    }

    /**
     * The evidence text of a fact of the event: "fact = value" for the public field named
     * factname, null when there is no such field or it holds no value.
     */
    public static String evidenceMessage(Object event, String factname) {
        try {
            Object value = event.getClass().getField(factname).get(event);
            return value == null ? null : factname + " = " + value;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
