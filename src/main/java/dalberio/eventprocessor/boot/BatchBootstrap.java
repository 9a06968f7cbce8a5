/*
 * Holds batch-processor configuration and hands out table names in rotation. Class initialisation
 * seeds PROPERTIES with defaults and calls ConfigDao to create the locker and property entries.
 * load() then overlays the stored properties and resolves the table list. nextTable() refills a
 * deque from that list each time the deque is empty, so load() must run first or nextTable() finds
 * no tables.
 */
package dalberio.eventprocessor.boot;

import dalberio.eventprocessor.constants.Constants;
import dalberio.eventprocessor.db.ConfigDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedDeque;

public class BatchBootstrap implements Constants {
    /**
     * load() replaces this list as a whole. nextTable reads it only when the deque runs dry, so a
     * reload takes effect once the current cycle ends.
     */
    private static List<String> TABLES_LIST = new ArrayList<>();
    public static final HashMap<String, String> PROPERTIES = new HashMap<>();
    private static ConcurrentLinkedDeque<String> TABLES = new ConcurrentLinkedDeque<>();

    static {
        //Initialising default properties
        PROPERTIES.put(ENTITY_ID, DALBERIO);
        // The default table setting is just the delimiter, meaning no tables are listed.
        PROPERTIES.put(TABLES_TO_PROCESS, DELIMITER);
        PROPERTIES.put(RESULT_SET_SIZE, "200");
        PROPERTIES.put(UNLOCK_TABLE_IN_MINUTES, "15");

        try {
            // Setting up the config tables with the default properties...
            ConfigDao dao = new ConfigDao();
            dao.createBatchLocker();
            // Failures here are printed and swallowed, so class loading still completes with the
            // defaults in memory.
            dao.createBatchProperty(PROPERTIES);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void load(){
        try {
            ConfigDao dao = new ConfigDao();
            HashMap<String, String> map = dao.loadBatchProperties();
            // Stored values override the defaults key by key; a default with no stored value
            // remains.
            map.forEach(PROPERTIES::put);
            System.out.println("Batch_Properties loaded: " + PROPERTIES);
            TABLES_LIST = dao.checkTableConfig(PROPERTIES.get(TABLES_TO_PROCESS));
            System.out.println("Batch Processor Bootstrapped successfully...");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so the empty check and the refill happen as one step; otherwise two callers
     * could both see an empty deque and add the list twice. Example: a list [A,B] yields A, B, A,
     * B and so on, while an empty list yields Optional.empty every time.
     */
    public static synchronized Optional<String> nextTable(){
        if(TABLES.isEmpty()) {
            TABLES.addAll(TABLES_LIST);
        }
        return Optional.ofNullable(TABLES.poll());
    }
}
