package dalberio.platform.host;

import dalberio.cmq.utility.core.ECClient;
import dalberio.platform.applayer.CxpsDaemon;
import dalberio.platform.util.Hocon;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stands in for the host platform: plays its part at each plug-in point of the project, one
 * command each. A command creates the project's class, calls it as the platform would and prints
 * what came back. Run through scripts/host.sh COMMAND [ARGS...].
 */
public class HostRunner {

    public static void main(String[] args) throws Exception {
        String command = args.length > 0 ? args[0] : "";
        String[] rest = Arrays.copyOfRange(args, Math.min(1, args.length), args.length);
        switch (command) {
            case "daemon" -> daemon(rest);
            default -> {
                System.err.println("usage: HostRunner daemon CLASS [ROUNDS]");
                System.exit(2);
            }
        }
        System.exit(0);
    }

    /**
     * daemon CLASS [ROUNDS]: creates the daemon, configures it once, then for each round calls
     * getData and hands what it returned to processData on a worker thread; prints the messages
     * enqueued.
     */
    static void daemon(String[] args) throws Exception {
        CxpsDaemon daemon = (CxpsDaemon) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        int rounds = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        daemon.configure(new Hocon());
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "worker");
            t.setDaemon(true);
            return t;
        });
        Future<?> work = null;
        for (int i = 0; i < rounds; i++) {
            Object data = daemon.getData();
            // A processData call still waiting for data from an earlier round takes this round's.
            if (work == null || work.isDone()) work = workers.submit(() -> {
                daemon.processData(data);
                return null;
            });
            try {
                work.get(5, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                System.out.println("Round " + (i + 1) + ": no data processed");
            }
        }
        for (ECClient.Message m : ECClient.getMessages()) {
            System.out.println(m.queue() + " " + m.entity() + " " + m.key() + " " + m.message());
        }
    }
}
