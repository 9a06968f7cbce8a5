package dalberio.platform.dbcon;

/** Stands in for the host platform's database kinds. */
public enum DbTypeEnum {
    ORACLE, MYSQL, SQLSERVER, HSQLDB
}
