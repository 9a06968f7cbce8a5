/*
 * Static string and date helpers: exception text as class name and message, joining name parts,
 * today's date, and a null-or-empty check.
 */
package dalberio.custom.commons;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class CustomUtility {
    public static String getExMessage(Throwable t) {
        return t.getClass().getName() + ": " + t.getMessage();
    }

    /**
     * Non-empty parts are joined with single spaces and the outer spaces are trimmed, so ("a",
     * null, "", "b") gives "a b" and no usable parts give "".
     */
    public static String getFullName(String... name) {
        StringBuilder fullName = new StringBuilder();
        for (String s : name) {
            if (StringUtils.isNotEmpty(s)) {
                fullName.append(s).append(" ");
            }
        }
        return fullName.toString().trim();
    }

    /**
     * Joda LocalDate in the default time zone prints in ISO yyyy-MM-dd form.
     */
    public static String getCurrentDate() {
        return LocalDate.now().toString();
    }

    public static boolean isNullOrEmpty(String val) {
        if (val == null) {
            return true;
        } else return (val.isEmpty());
    }
}
