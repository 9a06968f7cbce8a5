package dalberio.platform.aef.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host platform's audit content: sections, each with a heading, the row's keys
 * and the field deltas (new value, and the old one when there was one).
 */
public class AuditContent {

    private final List<Section> sections = new ArrayList<>();

    public Section addSection(String heading, String keys) {
        Section section = new Section(heading, keys);
        sections.add(section);
        return section;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Section s : sections) sb.append(s).append('\n');
        return sb.toString();
    }

    public static class Section {
        private final String heading;
        private final String keys;
        private final Deltas deltas = new Deltas();

        Section(String heading, String keys) {
            this.heading = heading;
            this.keys = keys;
        }

        public Deltas getDeltas() {
            return deltas;
        }

        @Override
        public String toString() {
            return heading + " " + keys + " " + deltas;
        }
    }

    public static class Deltas {
        private final List<String[]> items = new ArrayList<>();

        public void add(String field, String newValue) {
            items.add(new String[]{field, newValue, null});
        }

        public void add(String field, String newValue, String oldValue) {
            items.add(new String[]{field, newValue, oldValue});
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("[");
            for (String[] d : items) {
                if (sb.length() > 1) sb.append(", ");
                sb.append(d[0]).append(": ").append(d[2] == null ? "" : d[2] + " -> ").append(d[1]);
            }
            return sb.append("]").toString();
        }
    }
}
