package dalberio.aml.reports.rbi;

/** Stands in for the host platform's report types. */
public enum ReportType {
    STR, CTR;

    /** The type of that name, in any case; null when there is none. */
    public static ReportType getEnum(String name) {
        for (ReportType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
