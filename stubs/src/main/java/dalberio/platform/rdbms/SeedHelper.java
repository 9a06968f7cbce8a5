package dalberio.platform.rdbms;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host platform's seed reader: a classpath CSV in the caller's package, one
 * Hocon row a line (blank lines and lines starting with # are skipped), read in chunks.
 */
public class SeedHelper {

    private final BufferedReader reader;

    /** Throws FileNotFoundException (an IOException) when the caller's package holds no such file. */
    public SeedHelper(String name) throws IOException {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        InputStream in = caller.getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException("No seed " + name + " beside " + caller.getName());
        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /** The next rows, at most max of them, or null when none are left. */
    public List<String> loadSeed(int max) throws IOException {
        List<String> rows = new ArrayList<>();
        String line;
        while (rows.size() < max && (line = reader.readLine()) != null) {
            if (!line.isBlank() && !line.trim().startsWith("#")) rows.add(line);
        }
        return rows.isEmpty() ? null : rows;
    }

    public void close() throws IOException {
        reader.close();
    }
}
