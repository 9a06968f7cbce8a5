package dalberio.aml.web.mstr.dev;

import dalberio.aml.web.mstr.MstrEventData;
import dalberio.aml.web.mstr.MstrEventSearchCriteria;

import java.util.List;

/** Stands in for the host platform's MSTR event search plug-in point. */
public abstract class MstrEventFetcher {

    public abstract List<MstrEventData> getEvents(String eventName, MstrEventSearchCriteria searchCriteria);
}
