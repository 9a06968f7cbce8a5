package dalberio.aml.wl.utils;

import java.util.Map;

/** Stands in for the host platform's watchlist upload hook: changes one record's fields before it is stored. */
public interface MessageModifier {

    Map<String, String> modifyMessage(Map<String, String> map);
}
