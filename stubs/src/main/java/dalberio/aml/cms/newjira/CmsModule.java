package dalberio.aml.cms.newjira;

import dalberio.platform.util.Hocon;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the host platform's case-management module: its Jira project, the Jira instance
 * it writes to and its custom fields by name.
 */
public class CmsModule {

    private final String moduleId;
    private final String projectKey;
    private final JiraInstance instance;
    private final Map<String, CustomField> customFields = new LinkedHashMap<>();

    public CmsModule(Hocon h) {
        this.moduleId = h.getString("id");
        this.projectKey = h.getString("project-key");
        this.instance = new JiraInstance(h.get("instance"));
        for (Hocon field : h.getList("custom-fields")) {
            CustomField customField = new CustomField(field);
            customFields.put(customField.getName(), customField);
        }
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getProjectKey() {
        return projectKey;
    }

    public JiraInstance getInstance() {
        return instance;
    }

    public Map<String, CustomField> getCustomFields() {
        return customFields;
    }
}
