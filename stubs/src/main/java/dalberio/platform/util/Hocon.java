package dalberio.platform.util;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigRenderOptions;
import com.typesafe.config.ConfigValueType;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host platform's HOCON configuration object, on com.typesafe config. Keys are
 * paths; get gives the object under a path, or null when there is none.
 */
public class Hocon {

    private Config config;

    public Hocon() {
        this(ConfigFactory.empty());
    }

    public Hocon(String text) {
        this(ConfigFactory.parseString(text).resolve());
    }

    private Hocon(Config config) {
        this.config = config;
    }

    /** Reads a classpath resource into this object; a missing resource is an IllegalArgumentException. */
    public Hocon loadFromContext(String resource) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
        if (url == null) throw new IllegalArgumentException("No resource " + resource + " on the classpath");
        config = ConfigFactory.parseURL(url).resolve();
        return this;
    }

    public Hocon get(String path) {
        if (!config.hasPath(path) || config.getValue(path).valueType() != ConfigValueType.OBJECT) return null;
        return new Hocon(config.getConfig(path));
    }

    /** The text at the path, or null when there is none. */
    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        return config.hasPath(path) ? config.getString(path) : def;
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public int getInt(String path, int def) {
        return config.hasPath(path) ? config.getInt(path) : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return config.hasPath(path) ? config.getBoolean(path) : def;
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public List<Hocon> getList(String path) {
        List<Hocon> list = new ArrayList<>();
        for (Config c : config.getConfigList(path)) list.add(new Hocon(c));
        return list;
    }

    @Override
    public String toString() {
        return config.root().render(ConfigRenderOptions.concise());
    }
}
