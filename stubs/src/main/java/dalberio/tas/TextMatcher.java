package dalberio.tas;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the host platform's text matcher: a 0-100 name-match score, the share of letter
 * pairs two names have in common after case, punctuation and spacing are evened out; 100 for the
 * same name.
 */
public class TextMatcher {

    public static double matchName(String a, String b) {
        String x = normalise(a), y = normalise(b);
        if (x.isEmpty() || y.isEmpty()) return 0;
        if (x.equals(y)) return 100;
        List<String> px = pairs(x), py = pairs(y);
        int total = px.size() + py.size(), common = 0;
        for (String p : px) if (py.remove(p)) common++;
        return Math.round(2000.0 * common / total) / 10.0;
    }

    private static String normalise(String s) {
        return s == null ? "" : s.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    private static List<String> pairs(String s) {
        List<String> list = new ArrayList<>();
        for (String token : s.split(" ")) {
            String t = " " + token + " ";
            for (int i = 0; i + 1 < t.length(); i++) list.add(t.substring(i, i + 2));
        }
        return list;
    }
}
