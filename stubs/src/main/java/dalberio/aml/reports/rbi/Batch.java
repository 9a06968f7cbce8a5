package dalberio.aml.reports.rbi;

/** Stands in for the host platform's batch of reports handed to the id generator. */
public class Batch {
}
