package dalberio.cmq.utility.core;

import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.Hocon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the host platform's message-queue client: each enqueued message is logged and
 * kept, in order, where a run or a test can read it back.
 */
public class ECClient {

    /** One enqueued message. */
    public record Message(String queue, String entity, String key, String message) {
    }

    private static final CxpsLogger LOGGER = CxpsLogger.getLogger(ECClient.class);
    private static final List<Message> MESSAGES = Collections.synchronizedList(new ArrayList<>());

    public static void configure(Hocon h) {
    }

    public static boolean enqueue(String queue, String entity, String key, String message) {
        LOGGER.info("enqueue " + queue + " " + entity + " " + key + " " + message);
        MESSAGES.add(new Message(queue, entity, key, message));
        return true;
    }

    public static List<Message> getMessages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }
}
