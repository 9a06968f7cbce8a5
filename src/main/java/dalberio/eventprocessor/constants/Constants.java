/*
 * Shared string keys and values for the batch processor: event column names, property keys, record
 * status codes, config table names and a table-name placeholder. Classes implement the interface
 * so they can use the names unqualified.
 */
package dalberio.eventprocessor.constants;

public interface Constants {
    String BATCH_PROCESSOR = "BATCH_PROCESSOR";
    String DALBERIO = "Dalberio";

    String EVENT_ID = "event_id";
    String EVENT_NAME = "eventname";
    String EVENT_TYPE = "eventtype";
    String EVENT_SUBTYPE = "eventsubtype";
    String ENTITY_ID = "ENTITY_ID";
    String MSG_BODY = "msgBody";
    String SYS_TIME = "sys_time";
    String TABLE_NAME = "tableName";
    /**
     * Stands where the table name belongs in the BatchQueries SQL strings, so those strings cannot
     * run until it is replaced.
     */
    String TABLE_NAME_QUERY = "##tableName##";

    // configuration properties...

    String RESULT_SET_SIZE = "RESULT_SET_SIZE";
    String TABLES_TO_PROCESS = "TABLES_TO_PROCESS";
    String UNLOCK_TABLE_IN_MINUTES = "UNLOCK_TABLE_IN_MINUTES";
    String Q_NAME = "HOST";

    //Status of the records to be updated accordingly when picked-up by the Batch Processor

    String NEW_STATUS = "N";
    String PROCESS_STATUS = "I";
    String SUCCESS_STATUS = "S";
    String FAILED_STATUS = "F";

    //Config table names

    String BATCH_LOCKER = "BATCH_LOCKER";
    String BATCH_PROPERTIES = "BATCH_PROPERTIES";

    //Application Properties or keys
    String DELIMITER = ";";
    String PROPERTY_NAME = "PROPERTY_NAME";
    String PROPERTY_VALUE = "PROPERTY_VALUE";
    String LAST_PROCESSED = "LAST_PROCESSED";
    String HOST_ID = "HostId";
    /**
     * Same letter as FAILED_STATUS, but kept as a separate constant.
     */
    String HOST_VAL = "F";
    String STATUS = "STATUS";
    String EXCEPTION_MSG = "EXCEPTION_MSG";
}
