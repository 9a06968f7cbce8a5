/*
 * Keeps process-wide counters and timers in static concurrent maps keyed by string ids. track()
 * returns a Tracker stamped with System.nanoTime, and its done() adds the elapsed time and one run
 * to the timing entry for that id. increment() adds to a plain counter. asString() formats both
 * maps, overwrites a report file in the working directory and returns the text; dump() prints it,
 * and dumpAsTable() prints only the timings through TableGenerator.
 */
package dalberio.custom.commons;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class Stats {

    /**
     * Counts and timings are separate maps; an id appears in both only if done(true) is used or
     * increment is called with the same id.
     */
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();
    private static final Map<String, StatData> TIMES = new ConcurrentHashMap<>();
    private static final String SEPARATOR = "--------------------------------------\r\n";

    public static Tracker track(String id) {
        return new Tracker(id);
    }


    public static void increment(String id, int incrBy) {
        // computeIfAbsent creates the counter atomically per id; a negative incrBy lowers it.
        COUNTS.computeIfAbsent(id, k -> new AtomicInteger()).getAndAdd(incrBy);
    }

    public static void increment(String id) {
        increment(id, 1);
    }

    public static void dump() {
        System.out.println(asString());

    }

    /**
     * Building the text also rewrites statistics-report.txt; a write failure only prints to
     * stderr, and the text is still returned.
     */
    public static String asString() {
        StringBuilder sb = new StringBuilder();
        sb.append(SEPARATOR);
        sb.append("COUNTS:\r\n");
        COUNTS.forEach((id, ct) -> {
            sb.append(id).append(": ").append(ct.get()).append("\r\n");
        });
        sb.append("\r\n");
        sb.append("TIMINGS:\r\n");
        TIMES.forEach((id, sd) -> {
            // Nanoseconds are truncated to milliseconds before averaging. For 2,500,000 ns over 2
            // runs the total is 2 ms and the average is 1 ms. Math.max guards against a zero run
            // count.
            long totalTimes = sd.getTotalTimes().get() / 1000000;
            sb.append(id).append(": Ave (ms): ").append(totalTimes / Math.max(1, sd.getRuns().get()))
                    .append(", Runs: ").append(sd.getRuns().get())
                    .append(", Total time (ms): ").append(totalTimes)
                    .append("\r\n");
        });
        sb.append(SEPARATOR);

        // The false flag truncates any earlier report instead of appending.
        try (FileOutputStream fileOutputStream = new FileOutputStream("statistics-report.txt", false);
             PrintStream printStream = new PrintStream(fileOutputStream, true)) {
            printStream.println(sb);

        } catch (Exception e) {
            System.err.println("Unable to create report");
        }

        return sb.toString();
    }


    /**
     * Shows only the timing map; counts are not printed and no file is written.
     */
    public static void dumpAsTable() {


        TableGenerator tableGenerator = new TableGenerator();
        List<String> headersList = new ArrayList<>();
        headersList.add("Id");
        headersList.add("Ave (ms)");
        headersList.add("Runs");
        headersList.add("Total time (ms)");
        List<List<?>> rowsList = new ArrayList<>();

        TIMES.forEach((id, sd) -> {
            long totalTimes = sd.getTotalTimes().get() / 1000000;
            List<Object> row = new ArrayList<>();
            row.add(id);
            row.add(totalTimes / Math.max(1, sd.getRuns().get()));
            row.add(sd.getRuns().get());
            row.add(totalTimes);
            rowsList.add(row);
        });
        System.out.println("TIMINGS:");
        System.out.println(tableGenerator.generateTable(headersList, rowsList));
    }


    /**
     * Runs and total time are updated as two separate atomic steps, so a concurrent reader can see
     * one update without the other.
     */
    private static final class StatData {
        private AtomicLong runs;
        private AtomicLong totalTimes;

        StatData() {
            this.runs = new AtomicLong();
            this.totalTimes = new AtomicLong();
        }

        AtomicLong getRuns() {
            return runs;
        }

        AtomicLong getTotalTimes() {
            return totalTimes;
        }
    }


    /**
     * Start time is fixed at construction, so each done() call adds the full time since then.
     * done() at 3 ms and again at 5 ms records 8 ms over 2 runs.
     */
    public static final class Tracker {

        private String id;
        private long start;

        Tracker(String id) {
            this.id = id;
            start = System.nanoTime();
        }

        public void done() {
            done(false);
        }

        public void done(boolean incrementRunCount) {
            // The timing entry is created on the first done() for an id.
            StatData sd = TIMES.computeIfAbsent(id, k -> new StatData());
            sd.runs.incrementAndGet();
            sd.totalTimes.addAndGet(System.nanoTime() - start);

            // When set, one is also added to the counter of the same id, separate from the timing
            // run count.
            if (incrementRunCount) {
                COUNTS.computeIfAbsent(id, k -> new AtomicInteger()).getAndIncrement();
            }
        }

        @Override
        public String toString() {
            return "ID : " + id + " Start Time : " + start;
        }
    }
}
