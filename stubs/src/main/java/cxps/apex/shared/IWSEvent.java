package cxps.apex.shared;

import java.util.Date;

/** Stands in for the host platform's workspace event: an event as the workspaces see it. */
public interface IWSEvent {

    Date getEventTS();
}
