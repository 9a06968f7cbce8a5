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
        // Runs once when the class loads, so ECClient is configured before any instance calls
        // enqueue.
        ECClient.configure(null);
    }

    /**
     * Sends each row to the queue and collects one status row per event, S or F with a message,
     * then writes all of them in one DAO call.
     */
    public final void process(JSONArray array) {

        String eMsg = "";

        try {
            List<HashMap<String, String>> arrayList = new ArrayList<>(array.length());

            for (int i = 0; i < array.length(); i++) {
                eMsg = "";
                JSONObject json = array.getJSONObject(i);
                String table = json.getString("tableName");
                // tableName is taken out before sending so it is not part of msgBody, but it is
                // kept for the status row.
                json.remove("tableName");

                boolean status;
                try {
                    //validation
                    if (StringUtils.isNullOrEmpty(json.optString("event_id"))) continue;
                    // Either key is accepted; formatJson prefers "eventname" when both are
                    // present.
                    if (!json.has("eventname") && !json.has("event_name")) throw new NullPointerException(EVENT_NAME_MSG);

                    // A false reply from enqueue is recorded as F with MQ_EXCEPTION_MSG.
                    if (!(status = callDalberio(formatJson(customProcess(json))))) {
                        eMsg = MQ_EXCEPTION_MSG;
                    }
                } catch (Exception e) {
                    // Any failure in validation, formatting or enqueue marks this event F with the
                    // exception message and moves to the next row.
                    logger.error("Exception occurred while calling enqueue for eventId [" + json.getString("event_id") + "], " + e);
                    e.printStackTrace();
                    status = false;
                    eMsg = e.getMessage();
                }

                HashMap<String, String> result = new HashMap<>();
                result.put("tableName", table);
                result.put("event_id", json.getString("event_id"));
                result.put("STATUS", status ? "S" : "F");
                result.put("EXCEPTION_MSG", eMsg);
                arrayList.add(result);
            }

            // Update the processing status of each event
            new DAO().updateEventStatus(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject formatJson(JSONObject json) {
        try {
            JSONObject clari5Json = new JSONObject();
            String eventName = json.has("eventname") ? json.getString("eventname") : json.getString("event_name");

            if (!json.has("sys_time") || json.getString("sys_time").isEmpty()){
                // sys_time falls back to RUN_TIMESTAMP, else the current time in
                // Timestamp.toString form, yyyy-mm-dd hh:mm:ss.fffffffff.
                json.put("sys_time", json.has("RUN_TIMESTAMP") ? json.get("RUN_TIMESTAMP") : (String.valueOf(new Timestamp(System.currentTimeMillis()))));
            }

            if (!json.has("HostId") || json.getString("HostId").isEmpty()){
                // HostId defaults to "F" when missing or empty.
                json.put("HostId", "F");
            }

            clari5Json.put("event_id", json.getString("event_id"));
            clari5Json.put("eventname", eventName);
            // "NFT_Custriskchange" gives type "NFT" and subtype "Custriskchange"; a name without
            // "_" throws here and process records F.
            clari5Json.put("eventsubtype", eventName.split("_")[1]);
            clari5Json.put("eventtype", eventName.split("_")[0]);
            // Double quotes become single quotes inside msgBody, so any value containing a double
            // quote arrives changed.
            String jsonString = json.toString().replace("\"", "'");
            clari5Json.put("msgBody", jsonString);
            return clari5Json;
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

    }

    private boolean callDalberio(JSONObject json) {
        logger.info("callDalberio, JSON-->  " + json);
        // Enqueued under "HOST" and the ENTITY_ID property, keyed by event_id.
        return ECClient.enqueue("HOST", BatchBootstrap.PROPERTIES.get("ENTITY_ID"), json.getString("event_id"), json.toString());
    }

    /**
     * Subclass hook that runs before formatJson; by default the input passes through unchanged.
     */
    public JSONObject customProcess(JSONObject json) {
        return json;
    }
}
