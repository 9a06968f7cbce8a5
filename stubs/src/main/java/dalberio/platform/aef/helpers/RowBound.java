package dalberio.platform.aef.helpers;

/** Stands in for the host platform's paging bound: ORDER BY text ("" for none), offset and limit. */
public class RowBound {
    public final String orderBy;
    public final int offset;
    public final int limit;

    public RowBound(String orderBy, int offset, int limit) {
        this.orderBy = orderBy;
        this.offset = offset;
        this.limit = limit;
    }
}
