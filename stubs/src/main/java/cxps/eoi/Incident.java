package cxps.eoi;

/** Stands in for the host platform's incident (an alert of a case), with the fields the code reads. */
public class Incident {
    public String entityId;
    public String jiraParentid;
    public String moduleId;
    public String factName;
    public String evidence;
}
