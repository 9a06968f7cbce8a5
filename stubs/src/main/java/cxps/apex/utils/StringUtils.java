package cxps.apex.utils;

/** Stands in for the host platform's string helpers. */
public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isNullOrEmpty(s);
    }
}
