package dalberio.trace.mappers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the host platform's event mapper: the event class of an event name
 * (cxps.events.NAMEEvent) and the mnemonic that prefixes its workspace event ids ("FAT_" + the
 * stored event id).
 */
public class EventMapper {

    /** Mnemonic to event name, for the events that cases carry. */
    public static final Map<String, String> EVENT_NAMES = Map.of("FAT", "FT_AccountTxn", "NRA", "NFT_RejectedApplication");

    private static final Map<String, EventMapper> MAPPERS = new ConcurrentHashMap<>();

    private final String mnemonic;
    private final Class<?> eventClass;

    private EventMapper(String eventName) throws ClassNotFoundException {
        this.mnemonic = EVENT_NAMES.entrySet().stream().filter(e -> e.getValue().equals(eventName))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        this.eventClass = Class.forName("cxps.events." + eventName + "Event");
    }

    public static EventMapper getInstance(String eventName) throws ClassNotFoundException {
        EventMapper mapper = MAPPERS.get(eventName);
        if (mapper == null) {
            mapper = new EventMapper(eventName);
            MAPPERS.put(eventName, mapper);
        }
        return mapper;
    }

    public Class<?> getEventClass() {
        return eventClass;
    }

    /** The stored event id of a workspace event id: "FAT_RDA_1" gives "RDA_1". */
    public String getStoredEventId(String wsEventId) {
        return mnemonic != null && wsEventId.startsWith(mnemonic + "_") ? wsEventId.substring(mnemonic.length() + 1) : wsEventId;
    }
}
