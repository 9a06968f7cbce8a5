package dalberio.aml.cms.newjira;

import dalberio.platform.util.Hocon;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the host platform's case-management (Jira) resource, configured from the host's
 * newcmsjira-module.conf: the modules by id, and the limits on events and transactions per case.
 */
public class CmsJira {

    private static int maxTransactionCount = 100;
    private static int eventFetchSize = 1000;

    private final Map<String, CmsModule> modules = new HashMap<>();

    public CmsJira() {
        this(new Hocon().loadFromContext("newcmsjira-module.conf").get("newcmsjira"));
    }

    public CmsJira(Hocon h) {
        maxTransactionCount = h.getInt("max-transaction-count", maxTransactionCount);
        eventFetchSize = h.getInt("event-fetch-size", eventFetchSize);
        for (Hocon module : h.getList("modules")) {
            CmsModule cmsModule = new CmsModule(module);
            modules.put(cmsModule.getModuleId(), cmsModule);
        }
    }

    /** The module with this id, or null. */
    public Object get(String moduleId) {
        return modules.get(moduleId);
    }

    public static int getMaxTransactionCount() {
        return maxTransactionCount;
    }

    public static int getEventFetchSize() {
        return eventFetchSize;
    }
}
