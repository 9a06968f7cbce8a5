/*
 * Readers over a WLResp that tolerate nulls. Each one walks from WlMatch to the matched-results
 * block and returns a default when the response, or any link in that chain, is null: false,
 * "0.000", 0, an empty list or an empty MatchedResult. Exceptions raised during the walk are
 * caught and turned into the same default.
 */
package dalberio.cxc.watchlist.utils;

import dalberio.cxc.watchlist.entities.WLResp;

import java.util.ArrayList;
import java.util.List;

public class WLUtils {

    private static final String defaultScore = "0.000";

    public static boolean isMatchAvl(WLResp wlResp) {
        if(wlResp == null) return false;
        try {
            // A null WlMatch or MatchedResult raises NullPointerException, which is caught below,
            // so a partly filled response reads as no match.
            return wlResp.getWlMatch().getMatchedResults().getTotal() > 0;
        } catch (Exception e){
            return false;
        }
    }

    public static String getMaxScore(WLResp wlResp) {
        if(wlResp == null) return defaultScore;
        try {
            // If the chain resolves but maxScore itself is null, null is returned rather than the
            // default.
            return wlResp.getWlMatch().getMatchedResults().getMaxScore();
        } catch (Exception e){
            return defaultScore;
        }
    }

    public static float getMaxScoreFloat(WLResp wlResp) {
        // Float.parseFloat throws NullPointerException for a null score and NumberFormatException
        // for non-numeric text; the default "0.000" parses to 0.0.
        return Float.parseFloat(getMaxScore(wlResp));
    }

    public static List<WLResp.MatchRecord> getMatchedRecords(WLResp wlResp){
        if(wlResp == null) return new ArrayList<>();
        try {
            // This can return null when MatchedRecordsDes found no array, unlike the empty list
            // returned when the chain is broken.
            return wlResp.getWlMatch().getMatchedResults().getMatchedRecords();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static WLResp.MatchedResult getMatchedResults(WLResp wlResp){
        if(wlResp == null) return new WLResp.MatchedResult();
        try {
            return wlResp.getWlMatch().getMatchedResults();
        } catch (Exception e){
            return new WLResp.MatchedResult();
        }
    }

    public static int getTotalMatches(WLResp wlResp){
        if(wlResp == null) return 0;
        try {
            return wlResp.getWlMatch().getMatchedResults().getTotal();
        }catch (Exception e){
            return 0;
        }
    }
}
