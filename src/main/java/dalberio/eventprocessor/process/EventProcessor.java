/*
 * Sends each row of a loaded batch to a message queue and records one status per sent or failed
 * row. For each row it removes the table-name key, skips rows with no event id, requires an event
 * name, runs the customProcess hook, wraps the row in an envelope with formatJson and enqueues it
 * through ECClient. After the loop all status rows are written in a single DAO update, which tells
 * the source table which rows succeeded or failed and why. ECClient is configured once, when the
 * class is first loaded.
 */
package dalberio.eventprocessor.process;

import dalberio.cmq.utility.core.ECClient;
import dalberio.eventprocessor.boot.BatchBootstrap;
import dalberio.eventprocessor.constants.Constants;
import dalberio.eventprocessor.db.DAO;

import cxps.apex.utils.CxpsLogger;
import cxps.apex.utils.StringUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventProcessor implements Constants {

    private static CxpsLogger logger = CxpsLogger.getLogger(EventProcessor.class);
    private static final String MQ_EXCEPTION_MSG = "MQ response is false, pls check MQ logs.";
    private static final String EVENT_NAME_MSG = "Event Name is null, unable to process.";

    static {
        ECClient.configure(null);
    }

    public final void process(JSONArray array) {

        String eMsg = "";

        try {
            List<HashMap<String, String>> statusRows = new ArrayList<>(array.length());

            for (int i = 0; i < array.length(); i++) {
                eMsg = "";
                JSONObject json = array.getJSONObject(i);
                String table = json.getString(TABLE_NAME);
                // The table name is removed so it is not sent in the message body, but it is kept
                // in a local variable for the status row.
                json.remove(TABLE_NAME);

                boolean status;
                try {
                    //validation
                    if (StringUtils.isNullOrEmpty(json.optString(EVENT_ID))) continue;
                    // Either the EVENT_NAME constant key or a literal event_name key is accepted.
                    if (!json.has(EVENT_NAME) && !json.has("event_name")) throw new NullPointerException(EVENT_NAME_MSG);

                    // status takes the enqueue result; a false result still yields a failed status
                    // row, with the fixed queue message as the reason.
                    if (!(status = callDalberio(formatJson(customProcess(json))))) {
                        eMsg = MQ_EXCEPTION_MSG;
                    }
                } catch (Exception e) {
                    logger.error("Exception occurred while calling enqueue for eventId [" + json.getString(EVENT_ID) + "], " + e);
                    e.printStackTrace();
                    status = false;
                    eMsg = e.getMessage();
                }

                HashMap<String, String> result = new HashMap<>();
                result.put(TABLE_NAME, table);
                result.put(EVENT_ID, json.getString(EVENT_ID));
                result.put(STATUS, status ? SUCCESS_STATUS : FAILED_STATUS);
                result.put(EXCEPTION_MSG, eMsg);
                statusRows.add(result);
            }

            // Update the processing status of each event
            new DAO().updateEventStatus(statusRows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject formatJson(JSONObject json) {
        try {
            JSONObject clari5Json = new JSONObject();
            String eventName = json.has(EVENT_NAME) ? json.getString(EVENT_NAME) : json.getString("event_name");

            // Fills a missing or empty sys_time with RUN_TIMESTAMP when present, otherwise with
            // the current time as a Timestamp string.
            if (!json.has(SYS_TIME) || json.getString(SYS_TIME).isEmpty()){
                json.put(SYS_TIME, json.has("RUN_TIMESTAMP") ? json.get("RUN_TIMESTAMP") : (String.valueOf(new Timestamp(System.currentTimeMillis()))));
            }

            if (!json.has(HOST_ID) || json.getString(HOST_ID).isEmpty()){
                json.put(HOST_ID, HOST_VAL);
            }

            clari5Json.put(EVENT_ID, json.getString(EVENT_ID));
            clari5Json.put(EVENT_NAME, eventName);
            // Type and subtype come from splitting the name on underscores, e.g.
            // NFT_Custriskchange gives type NFT and subtype Custriskchange; a name with no
            // underscore throws here and process records the row as failed.
            clari5Json.put(EVENT_SUBTYPE, eventName.split("_")[1]);
            clari5Json.put(EVENT_TYPE, eventName.split("_")[0]);
            // The whole row, including the defaults added above, becomes the message body with
            // every double quote turned into a single quote.
            clari5Json.put(MSG_BODY, json.toString().replace("\"", "'"));
            return clari5Json;
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

    }

    private boolean callDalberio(JSONObject json) {
        logger.info("callDalberio, JSON-->  " + json);
        // Queue name and entity id come from constants and bootstrap properties; the event id is
        // passed separately along with the full envelope text.
        return ECClient.enqueue(Q_NAME, BatchBootstrap.PROPERTIES.get(ENTITY_ID), json.getString(EVENT_ID), json.toString());
    }

    /**
     * Returns its input unchanged; being public and non-final, it can be overridden by a subclass
     * to adjust each row before it is formatted.
     */
    public JSONObject customProcess(JSONObject json) {
        return json;
    }
}
