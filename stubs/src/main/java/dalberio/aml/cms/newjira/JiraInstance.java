package dalberio.aml.cms.newjira;

import dalberio.platform.util.Hocon;

/** Stands in for the host platform's Jira instance of a case-management module: its connection parameters. */
public class JiraInstance {

    private final Hocon instanceParams;

    public JiraInstance(Hocon instanceParams) {
        this.instanceParams = instanceParams;
    }

    public Hocon getInstanceParams() {
        return instanceParams;
    }
}
