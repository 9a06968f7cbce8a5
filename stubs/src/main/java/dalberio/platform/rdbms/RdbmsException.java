package dalberio.platform.rdbms;

/** Stands in for the host platform's database error, with the kinds the records tell apart. */
public class RdbmsException extends Exception {

    public RdbmsException(String message) {
        super(message);
    }

    public RdbmsException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A row with the same key is already stored. */
    public static class RecordAlreadyExists extends RdbmsException {
        public RecordAlreadyExists(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The table (object) to create is already there. */
    public static class ObjectAlreadyExist extends RdbmsException {
        public ObjectAlreadyExist(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The table (object) named does not exist. */
    public static class ObjectDoesNotExist extends RdbmsException {
        public ObjectDoesNotExist(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** An update did not change exactly the one row it was meant for. */
    public static class StaleObjectException extends RdbmsException {
        public StaleObjectException(String message) {
            super(message);
        }
    }
}
