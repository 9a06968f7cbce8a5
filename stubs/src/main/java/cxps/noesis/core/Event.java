package cxps.noesis.core;

import dalberio.platform.util.CxJson;

import cxps.apex.shared.IWSEvent;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Stands in for the host platform's base event: reads the keys every message has (event_id,
 * sys_time, is_post_transaction) and holds the event's name, type, subtype and timestamp.
 */
public abstract class Event implements IWSEvent {

    private String eventName;
    private String eventType;
    private String eventSubType;
    private Date eventTS;
    private boolean postTransaction;

    /**
     * event_id must be there. sys_time (epoch milliseconds or a timestamp text) gives the event
     * timestamp, none when absent. is_post_transaction "Y", "true" or "1" marks a post-transaction
     * event; it also fills the event's own isPostTransaction column when the class has one.
     */
    public void from(CxJson json) {
        String eventId = json.getString("event_id");
        if (eventId == null || eventId.isEmpty()) throw new IllegalArgumentException("event_id is missing");
        eventTS = EventHelper.toTimestamp(json.getString("sys_time"));
        String flag = json.getString("is_post_transaction");
        postTransaction = "Y".equalsIgnoreCase(flag) || "true".equalsIgnoreCase(flag) || "1".equals(flag);
        try {
            java.lang.reflect.Field column = getClass().getField("isPostTransaction");
            if (column.getType() == Boolean.class) column.set(this, postTransaction);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // no column of its own
        }
    }

    public boolean isPostTransaction() {
        return postTransaction;
    }

    @Override
    public Date getEventTS() {
        return eventTS;
    }

    /** The event's stored date; each event class keeps its own. */
    public abstract Timestamp getEventDate();

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }

    public void setEventTS(Date eventTS) {
        this.eventTS = eventTS;
    }
}
