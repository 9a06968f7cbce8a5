package dalberio.aml.cms.newjira;

import dalberio.aml.cms.CmsException;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.util.CxJson;

import cxps.eoi.Incident;

import java.io.IOException;

/**
 * Stands in for the host platform's case-management formatter: the Jira issue JSON of an
 * incident, {"fields":{...}}, with the project (new issues), the summary, the parent case and each
 * custom field of the incident's module that names an incident value.
 */
public class DefaultCmsFormatter {

    public CxJson populateIncidentJson(Incident incident, String jiraParentId, boolean isUpdate) throws CmsException, IOException {
        CmsModule module = (CmsModule) ((CmsJira) Dalberio.getResource("newcmsjira")).get(incident.moduleId);
        if (module == null) throw new CmsException("No case-management module " + incident.moduleId);
        CxJson fields = new CxJson();
        if (!isUpdate) fields.put("project", new CxJson().put("key", module.getProjectKey()));
        fields.put("summary", incident.factName + " on " + incident.entityId);
        if (jiraParentId != null) fields.put("parent", new CxJson().put("key", jiraParentId));
        CxJson values = CxJson.parse(CxJson.obj2json(incident));
        for (CustomField field : module.getCustomFields().values()) {
            String value = values.getString(field.getName());
            if (value != null) fields.put(field.getJiraId(), value);
        }
        return new CxJson().put("fields", fields);
    }
}
