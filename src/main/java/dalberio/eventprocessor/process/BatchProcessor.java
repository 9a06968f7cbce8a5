/*
 * Daemon that feeds batches to the event processor: configure loads the bootstrap table list, each
 * getData call takes the next table name and, if the DAO reports it available, queues the loaded
 * JSON rows, and processData takes one queued batch and hands any non-empty one to a new
 * EventProcessor.
 */
package dalberio.eventprocessor.process;

import dalberio.eventprocessor.boot.BatchBootstrap;
import dalberio.eventprocessor.constants.Constants;
import dalberio.eventprocessor.db.DAO;
import dalberio.platform.applayer.CxpsDaemon;
import dalberio.platform.exceptions.RuntimeFatalException;
import dalberio.platform.util.Hocon;
import dalberio.platform.util.ICxResource;

import java.util.Optional;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;

public class BatchProcessor extends CxpsDaemon implements ICxResource {

    /**
     * Holds up to 1,000,000 batches; add in getData throws IllegalStateException instead of
     * waiting if that limit is reached.
     */
    private BlockingQueue<JSONArray> queue = new ArrayBlockingQueue<JSONArray>(1000000);

    @Override
    public Object getData() throws RuntimeFatalException {
        DAO dao = new DAO();
        Optional<String> table = BatchBootstrap.nextTable();
        if (table.isPresent() && dao.isTableAvailable(table.get())) {
            queue.add(dao.load(table.get()));
        }
        return Constants.BATCH_PROCESSOR;
    }

    @Override
    public void processData(Object o) throws RuntimeFatalException {
        try {
            // take blocks until a batch is queued, so a cycle in which getData found no available
            // table leaves this call waiting.
            JSONArray jsonArray = queue.take();

            if (jsonArray.length() > 0) {
                new EventProcessor().process(jsonArray);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that take cleared, so the owning thread can still see
            // the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void configure(Hocon h) {
        System.out.println("Configuring Batch Processor daemon... ");
        BatchBootstrap.load();
    }
}
