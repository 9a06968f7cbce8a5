package dalberio.hfdb;

import dalberio.platform.aef.features.ITable;
import dalberio.platform.dbcon.CxConnection;
import dalberio.trace.ConnectionWrapper;
import dalberio.trace.mappers.EventMapper;

import cxps.apex.shared.IWSEvent;
import cxps.noesis.core.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** Stands in for the host platform's reader of stored events. */
public class HostEventHelper {

    /**
     * The stored events of these workspace event ids, read through each event's table class, at
     * most fetchSize of them; ids not stored are left out. With archived set, each event is read
     * from the table its archival constructor picks for the range from..to.
     */
    public static List<IWSEvent> fetchEvents(Set<String> eventIds, EventMapper mapper, ConnectionWrapper wrapper, boolean archived, Date from, Date to, int fetchSize) throws Exception {
        CxConnection con = wrapper.getConnection();
        List<IWSEvent> events = new ArrayList<>();
        for (String eventId : eventIds) {
            if (events.size() >= fetchSize) break;
            Event event = (Event) (archived
                    ? mapper.getEventClass().getConstructor(CxConnection.class, Date.class, Date.class).newInstance(con, from, to)
                    : mapper.getEventClass().getConstructor().newInstance());
            mapper.getEventClass().getField("eventId").set(event, mapper.getStoredEventId(eventId));
            ITable<?> table = (ITable<?>) mapper.getEventClass().getField("t").get(event);
            if (table.load(con)) {
                // The event time of a stored event is its event date.
                event.setEventTS(event.getEventDate());
                events.add(event);
            }
        }
        return events;
    }
}
