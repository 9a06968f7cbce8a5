/*
 * Custom Jackson deserializer that turns a matched-results JSON object into a MatchedResult. It
 * reads the whole object as a tree and copies total and maxScore straight across. It then binds
 * each element of the matchedRecords array to a MatchRecord using a separate static ObjectMapper.
 * WLResp.WlMatch attaches it to its matchedResults field through @JsonDeserialize.
 */
package dalberio.cxc.watchlist.entities;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchedRecordsDes extends JsonDeserializer<WLResp.MatchedResult> {

    /**
     * Used only to bind each record node, so records are bound with a default ObjectMapper's
     * settings rather than the calling mapper's configuration.
     */
    private static final ObjectMapper om = new ObjectMapper();

    @Override
    public WLResp.MatchedResult deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JacksonException {

        // Reading the entire object into a tree lets fields be looked up by name in any order.
        JsonNode jn = jp.getCodec().readTree(jp);
        // get returns null for an absent key, so total and maxScore must both be present; asInt
        // yields 0 for text that is not a number.
        int total = jn.get("total").asInt();
        // maxScore is kept as text, so a JSON number such as 12.5 arrives as "12.5".
        String maxScore = jn.get("maxScore").asText();
        JsonNode matchedRecordNode =  jn.get("matchedRecords");
        WLResp.MatchedResult matchedResult = new WLResp.MatchedResult();
        matchedResult.setTotal(total);
        matchedResult.setMaxScore(maxScore);

        // An absent or non-array matchedRecords leaves the list null, which the NON_NULL inclusion
        // on that field drops when serializing. An empty array gives an empty list.
        if(matchedRecordNode == null || !matchedRecordNode.isArray())
            matchedResult.setMatchedRecords(null);
        else {
            List<WLResp.MatchRecord> matchRecordList = new ArrayList<>();
            try {
                Iterator<JsonNode> itr = matchedRecordNode.elements();
                while(itr.hasNext()) {
                    JsonNode mr = itr.next();
                    WLResp.MatchRecord matchRecord = om.treeToValue(mr, WLResp.MatchRecord.class);
                    matchRecordList.add(matchRecord);
                }
            } catch (Exception e){
                // A binding failure on any one record aborts the whole result, wrapped as an
                // unchecked exception with the original as its cause.
                throw new RuntimeException("Unable to parse WL Response", e);
            }
            matchedResult.setMatchedRecords(matchRecordList);
        }

        return matchedResult;
    }
}
