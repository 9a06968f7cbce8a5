/*
 * Checks that CustomWLUploadHook.modifyMessage rewrites a watchlist record: characters listed in
 * CUSTOM_WL_CHAR are replaced in the name, and the trimmed list name gets a suffix that depends on
 * whether a date of birth is present.
 */
package dalberio.custom.wl;

import dalberio.platform.host.HostRunner;
import dalberio.rdbms.Sql;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The watchlist upload hook. */
class CustomWLUploadHookTest {

    @BeforeAll
    static void chars() throws Exception {
        HostRunner.runSql("CUSTOM_WL_CHAR.sql");
        // Leaves exactly two mappings: '#' removed and '~' turned into '-'.
        Sql.run("DELETE FROM CUSTOM_WL_CHAR", "INSERT INTO CUSTOM_WL_CHAR VALUES ('#', ''), ('~', '-')");
        // The mapping is held in a static map, so it is cleared and reloaded to pick up only these
        // rows.
        CustomWLUploadHook.customWlCharTblMap.clear();
        CustomWLUploadHook.loadCustomWlCharTbl();
    }

    static Map<String, String> record(String dob) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", "JOHN# SMITH~JONES");
        map.put("dateOfBirth", dob);
        // The trailing space is trimmed before the suffix is added, giving "SANCTIONS_Dob".
        map.put("listName", "SANCTIONS ");
        return map;
    }

    @Test
    void replacesCharactersAndTagsListsByDob() {
        Map<String, String> withDob = new CustomWLUploadHook().modifyMessage(record("1970-03-15"));
        assertEquals("JOHN SMITH-JONES", withDob.get("name"));
        assertEquals("SANCTIONS_Dob", withDob.get("listName"));

        assertEquals("SANCTIONS_Non_Dob", new CustomWLUploadHook().modifyMessage(record("")).get("listName"));
    }
}
