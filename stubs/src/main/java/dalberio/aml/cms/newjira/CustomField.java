package dalberio.aml.cms.newjira;

import dalberio.platform.util.Hocon;

/** Stands in for the host platform's Jira custom field of a case-management module: its name and Jira id. */
public class CustomField {

    private final String name;
    private final String jiraId;

    public CustomField(Hocon h) {
        this.name = h.getString("name");
        this.jiraId = h.getString("jira-id");
    }

    public String getName() {
        return name;
    }

    public String getJiraId() {
        return jiraId;
    }
}
