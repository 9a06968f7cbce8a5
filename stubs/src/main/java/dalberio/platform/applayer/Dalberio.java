package dalberio.platform.applayer;

import dalberio.platform.rdbms.RDBMS;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stands in for the host platform's application layer: the named resources it was configured
 * with, each made on first use and then shared. Add a resource with one put line in the static block.
 */
public class Dalberio {

    private static final Map<String, Supplier<Object>> RESOURCES = new HashMap<>();

    static {
        RESOURCES.put("rdbms", RDBMS::new);
        RESOURCES.put("newcmsjira", dalberio.aml.cms.newjira.CmsJira::new);
    }

    private static final Map<String, Object> INSTANCES = new HashMap<>();

    /** The resource of that name, or null when the platform has none. */
    public static synchronized Object getResource(String name) {
        Supplier<Object> make = RESOURCES.get(name);
        if (make == null) return null;
        Object resource = INSTANCES.get(name);
        if (resource == null) INSTANCES.put(name, resource = make.get());
        return resource;
    }

    public static RDBMS rdbms() {
        return (RDBMS) getResource("rdbms");
    }
}
