package dalberio.platform.aef.features;

import dalberio.platform.aef.helpers.AuditContent;

/** Stands in for the host platform's basic feature of a table class: copy, keys, JSON, diff, audit. */
public interface IBasic<T> {

    /** Key naming of toJson and diff. */
    enum JsonCase { CAMEL_CASE, SNAKE_CASE, LOWER_CASE }

    T clear();

    T from(T obj);

    String getKeys();

    void toKeys(String jsonKeys);

    String diff(T obj, JsonCase jsonCase);

    AuditContent addAudit(String action, String heading, T prev, AuditContent auditContent);

    String toDBJson();

    void fromDBJson(String jsonString);

    /** The non-null @Field values of the bound object, keys named per jsonCase. */
    String toJson(JsonCase jsonCase);
}
