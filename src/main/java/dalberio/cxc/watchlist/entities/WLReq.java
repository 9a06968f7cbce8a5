/*
 * Mutable bean for a watchlist search request, holding a rule name plus a list of WLReqField
 * name/value pairs; no checks are made, and members that were never set stay null.
 */
package dalberio.cxc.watchlist.entities;

import java.util.List;

/**
 * Watchlist search request, serialised as {"ruleName":..., "fields":[{"name":..., "value":...}]}.
 */
public class WLReq {

    private String ruleName;
    private List<WLReqField> fields;

    public String getRuleName() {
        return ruleName;
    }

    public List<WLReqField> getFields() {
        return fields;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list, or to the
     * one getFields returns, show in the request.
     */
    public void setFields(List<WLReqField> fields) {
        this.fields = fields;
    }

    public static class WLReqField {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
