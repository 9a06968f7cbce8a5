package cxps.apex.noesis;

import java.util.Objects;

/** Stands in for the host platform's workspace reference of an event: workspace name and key. */
public class WorkspaceInfo {

    private final String wsName;
    private final String wsKey;

    public WorkspaceInfo(String wsName, String wsKey) {
        this.wsName = wsName;
        this.wsKey = wsKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkspaceInfo && Objects.equals(wsName, ((WorkspaceInfo) o).wsName)
                && Objects.equals(wsKey, ((WorkspaceInfo) o).wsKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wsName, wsKey);
    }

    @Override
    public String toString() {
        return wsName + ":" + wsKey;
    }
}
