package dalberio.platform.rdbms;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the host platform's list of record keys (getKey() texts) that a mapper's selectRecords reads. */
public class ObjectKeys {

    private final List<String> keys;

    public ObjectKeys(List<String> keys) {
        this.keys = new ArrayList<>(keys);
    }

    public List<String> getKeys() {
        return keys;
    }
}
