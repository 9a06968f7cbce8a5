/*
 * Rewrites incoming watchlist messages as a MessageModifier. Each non-empty value has substrings
 * replaced using a table loaded from the CUSTOM_WL_CHAR database table. Configured list fields
 * then get a "_Dob" or "_Non_Dob" suffix, depending on whether any configured DOB field was
 * non-empty. The replacement table and the field-name lists are static and filled once when the
 * class initialises. Errors during that load are only logged, so a failed load can leave
 * replacement or suffixing inactive without stopping message processing.
 */
package dalberio.custom.wl;

import dalberio.aml.wl.utils.MessageModifier;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import cxps.apex.utils.CxpsLogger;
import cxps.apex.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomWLUploadHook implements MessageModifier {
    public static CxpsLogger cxpsLogger = CxpsLogger.getLogger(CustomWLUploadHook.class);
    /**
     * Maps each substring to search for to the text that replaces it.
     */
    protected static ConcurrentHashMap<String, String> customWlCharTblMap = new ConcurrentHashMap<>();
    private static final List<String> DOB_FIELD_NAMES = new ArrayList<>();
    private static final List<String> LIST_FIELD_NAMES = new ArrayList<>();

    static {
        // loadCustomWlCharTbl catches its own errors, so the config still loads after a database
        // failure; a config failure is only logged and can leave one or both field-name lists
        // empty.
        try {
            loadCustomWlCharTbl();
            cxpsLogger.info("Message modifier custom hook loaded");
            Hocon hocon = new Hocon();
            hocon.loadFromContext("custom-wl-module.conf");
            DOB_FIELD_NAMES.addAll(List.of(hocon.get("wl").getString("dob-field-names").split(",")));
            LIST_FIELD_NAMES.addAll(List.of(hocon.get("wl").getString("list-field-names").split(",")));
        } catch (Exception exp) {
            cxpsLogger.error("Error while loading CUSTOM_PROP_TBL for message modifier hook", exp);
        }
    }

    @Override
    public Map<String, String> modifyMessage(Map<String, String> map) {
        cxpsLogger.debug("map before replace special character ::" + map);
        boolean isDobAvl = false;
        for (Map.Entry<String, String> dataEntry : map.entrySet()) {
            String value = dataEntry.getValue();
            if ((value != null) && (!value.isEmpty())) {
                // Each table entry is applied to the value as already changed by earlier entries,
                // and the table's iteration order is not defined, so a replacement that produces
                // another entry's key may or may not be replaced again.
                for (Map.Entry<String, String> charEntry : customWlCharTblMap.entrySet()) {
                    if (value.contains(charEntry.getKey())) {
                        value = value.replace(charEntry.getKey(), charEntry.getValue());
                        cxpsLogger.debug("Character : " + charEntry.getKey()
                                + " replaced with : " + charEntry.getValue() + " using message modifier hook");
                    }
                }
            }
            // The DOB check reads the entry's original value, before any replacement.
            if (DOB_FIELD_NAMES.contains(dataEntry.getKey()) && !StringUtils.isNullOrEmpty(dataEntry.getValue())) {
                isDobAvl = true;
            }
            map.put(dataEntry.getKey(), value);
        }
        splitList(map, isDobAvl);
        return map;
    }

    public static void loadCustomWlCharTbl() {
        String sqlQuery = "SELECT EXISTING_CHAR,REPLACEMENT_CHAR FROM CUSTOM_WL_CHAR";
        // Queries only while the table is empty, so a loaded table is never re-read, while a
        // failed or empty load is tried again on the next call.
        if (customWlCharTblMap.size() == 0) {
            try (Connection con = Rdbms.getAppConnection();
                 PreparedStatement ps = con.prepareStatement(sqlQuery);
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    // ConcurrentHashMap rejects null keys and values, so a row with a null column
                    // throws here, ending the load and keeping only the rows read before it.
                    customWlCharTblMap.put(rs.getString("EXISTING_CHAR"), rs.getString("REPLACEMENT_CHAR"));
                }
            } catch (Exception exp) {
                cxpsLogger.error("Exception while fetching CUSTOM_WL_CHAR table", exp);
            }
        }
    }

    // Appends a DOB or non-DOB suffix to the list field values
    private static void splitList(Map<String, String> map, boolean isDobAvl) {
        // For example, a list field "OFAC " becomes "OFAC_Dob" when a DOB was present and
        // "OFAC_Non_Dob" otherwise.
        String wlSuffix = isDobAvl ? "_Dob" : "_Non_Dob";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (LIST_FIELD_NAMES.contains(entry.getKey()) && entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue().trim() + wlSuffix);
            }
        }
    }
}
