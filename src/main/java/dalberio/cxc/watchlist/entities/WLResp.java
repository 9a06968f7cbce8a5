/*
 * Plain data classes for a watchlist match response, populated by Jackson. The top-level key
 * WlMatch holds a status and a matched-results block. That block is built by MatchedRecordsDes
 * rather than by default bean binding. Each matched record carries its own score, a list name and
 * per-field scores, plus a side list that JSON never touches. WLUtils reads these objects through
 * helpers that tolerate nulls.
 */
package dalberio.cxc.watchlist.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

public class WLResp {

    private WlMatch wlMatch;

    @JsonProperty("WlMatch")
    public WlMatch getWlMatch() {
        return wlMatch;
    }

    public void setWlMatch(WlMatch wlMatch){
        this.wlMatch = wlMatch;
    }

    public static class WlMatch{
        private Status status;
        @JsonDeserialize(using = MatchedRecordsDes.class)
        private MatchedResult matchedResults;

        public Status getStatus() {
            return status;
        }

        public MatchedResult getMatchedResults() {
            return matchedResults;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public void setMatchedResults(MatchedResult matchedResults) {
            this.matchedResults = matchedResults;
        }
    }

    /**
     * total is copied from its own key in the response, not counted from matchedRecords. maxScore
     * stays text, and WLUtils.getMaxScoreFloat parses it when a number is needed.
     */
    public static class MatchedResult {
        private int total;
        private String maxScore;
        /**
         * Left out of serialized output when null, which is the state MatchedRecordsDes leaves
         * when the array is missing or is not an array.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private List<MatchRecord> matchedRecords;

        public int getTotal() {
            return total;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public List<MatchRecord> getMatchedRecords() {
            return matchedRecords;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public void setMatchedRecords(List<MatchRecord> matchedRecords) {
            this.matchedRecords = matchedRecords;
        }
    }

    public static class MatchRecord {
        private String id;
        /**
         * Record-level score is kept as text, whereas Field.score is a double.
         */
        private String score;
        private String listName;
        private List<Field> fields;
        @JsonIgnore
        private List<SolrAddlField> solrAdditionalFields;

        public String getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getListName() {
            return listName;
        }

        public List<Field> getFields() {
            return fields;
        }

        public List<SolrAddlField> getSolrAdditionalFields() {
            return solrAdditionalFields;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }

        public void setFields(List<Field> fields) {
            this.fields = fields;
        }

        public void setSolrAdditionalFields(List<SolrAddlField> solrAdditionalFields) {
            this.solrAdditionalFields = solrAdditionalFields;
        }
    }

    /**
     * Holds one compared field of a record; a score missing from the JSON leaves the primitive at
     * 0.0.
     */
    public static class Field {
        private double score;
        private String name;
        private String value;
        private String queryValue;

        public double getScore() {
            return score;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getQueryValue() {
            return queryValue;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setQueryValue(String queryValue) {
            this.queryValue = queryValue;
        }
    }

    /**
     * Holds the response's status text and error details as plain strings; nothing here checks
     * their values.
     */
    public static class Status{
        private String status;
        private String errorDetails;

        public String getStatus() {
            return status;
        }

        public String getErrorDetails() {
            return errorDetails;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setErrorDetails(String errorDetails) {
            this.errorDetails = errorDetails;
        }
    }

    /**
     * Name/value pair used only by MatchRecord.solrAdditionalFields. Since that property is
     * ignored by JSON, instances come only from code.
     */
    public static class SolrAddlField{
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
