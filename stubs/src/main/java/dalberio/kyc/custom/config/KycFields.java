package dalberio.kyc.custom.config;

/** Stands in for the host platform's KYC field setting: the table and column an update type writes. */
public class KycFields {

    private final String tableName;
    private final String tableColumn;

    public KycFields(String tableName, String tableColumn) {
        this.tableName = tableName;
        this.tableColumn = tableColumn;
    }

    public String getTableName() { return tableName; }
    public String getTableColumn() { return tableColumn; }
}
