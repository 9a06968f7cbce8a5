package dalberio.trace.wsrel;

import dalberio.trace.mappers.EventMapper;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stands in for the host platform's workspace relation helpers. */
public class WsRelationUtil {

    /**
     * Groups workspace event ids by the event name of their mnemonic prefix: "FAT_1" goes under
     * FT_AccountTxn, "NRA_2" under NFT_RejectedApplication. Ids of no known mnemonic are left out.
     */
    public static Map<String, Set<String>> getEventNameToEventIdsMap(List<String> eventIds) {
        Map<String, Set<String>> map = new LinkedHashMap<>();
        for (String eventId : eventIds) {
            int sep = eventId.indexOf('_');
            String eventName = sep > 0 ? EventMapper.EVENT_NAMES.get(eventId.substring(0, sep)) : null;
            if (eventName != null) {
                map.computeIfAbsent(eventName, k -> new LinkedHashSet<>()).add(eventId);
            }
        }
        return map;
    }
}
