/*
 * Request body for the PRC call. It has one prc object holding the rule and source identifiers,
 * three free-form custom fields, and a list of name/value query fields. Lombok generates the
 * accessors, both constructors and toString. Jackson serializes through the getters, so JSON keys
 * match the field names, starting with prc, then defaultFields and queryFieldsList.
 */
package dalberio.custom.crc.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PRCRequest {
    private Prc prc;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class Prc {
        private DefaultFields defaultFields;
        private List<QueryField> queryFieldsList;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class DefaultFields {
        private String ruleName;
        private String sourceSystem;
        private String sourceSystemReferenceId;
        private String userId;
        private String departmentId;
        private CustomFields customFields;

    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class CustomFields {
        private String customField1;
        private String customField2;
        private String customField3;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class QueryField {
        /**
         * Each query field is a single name/value pair, and its value is sent as a string.
         */
        private String name;
        private String value;
    }
}
