/*
 * Rescores a PRC result. The evidence JSON is parsed into scorecard entries, and each entry's
 * weighted score is stored by field name. Those scores are summed into one integer score. The
 * score is banded into a level (L1, L2, L3) using two thresholds read once from custom-crc.conf at
 * class load, and the level is mapped to a rating (HIGH, MEDIUM, LOW). All three values are
 * written onto the PRCOutput that came in, and that same object is returned.
 */
package dalberio.custom.crc;

import dalberio.aml.risk.prc.DefaultPrc;
import dalberio.aml.risk.prc.PRCOutput;
import dalberio.custom.crc.models.RiskEvidence;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.Hocon;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Recomputes the risk score, risk level and risk rating of a PRC result
 * from the weighted scorecard in its risk evidence.
 */
public class CustomPrcImpl extends DefaultPrc {
    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger("custom-crc-logger");

    /**
     * Inclusive lower bounds of the medium and high bands. If the configuration cannot be loaded,
     * the catch below only logs, so both keep their default of 0.
     */
    private static int MEDIUM_RISK_START_SCORE;
    private static int HIGH_RISK_START_SCORE;

    static {
        try {
            Hocon h = new Hocon();
            h.loadFromContext("custom-crc.conf");
            MEDIUM_RISK_START_SCORE = h.get("attributes").getInt("final_medium_risk_score_start");
            HIGH_RISK_START_SCORE = h.get("attributes").getInt("final_high_risk_score_start");
        } catch (Exception e) {
            cxpsLogger.error("Unable to load custom-crc.conf file", e);
        }
    }

    private enum RISK_LEVEL {
        L1,
        L2,
        L3
    }

    private enum RISK_RATTING {
        HIGH,
        MEDIUM,
        LOW
    }

    public PRCOutput getPRCOutput(PRCOutput pRCOutput) {

        cxpsLogger.debug("CRC Rule Name from PRC API : " + pRCOutput.getRuleName());

        cxpsLogger.info("CRC PROD API Response - Rule Name : " + pRCOutput.getRuleName() + " Risk Evidence : " + pRCOutput.getRiskEvidence());

        return getOnBoardingOP(pRCOutput);
    }

    private PRCOutput getOnBoardingOP(PRCOutput pRCOutput) {


        ObjectMapper objectMapper = new ObjectMapper();
        try {

            // Jackson parses the string form of the evidence. Malformed JSON, a property that
            // RiskEvidence lacks, or a null evidence throws, and the catch below handles it.
            RiskEvidence riskEvidence = objectMapper.readValue(pRCOutput.getRiskEvidence().toString(), RiskEvidence.class);

            List<RiskEvidence.Scorecard> scorecardList = riskEvidence.getScorecard();
            Map<String, Double> crcKVMap = new HashMap<>();

            for (RiskEvidence.Scorecard scorecard : scorecardList) {
                cxpsLogger.debug("CRC Request Field Name : " + scorecard.getField()
                        + " Field Value : " + scorecard.getVal() + " Field Weight (*100) : " + scorecard.getWt() + "Field Score : " + scorecard.getScore());

                // Weights arrive multiplied by 100, so an entry with wt 25 and score 4 contributes
                // 4 × 0.25 = 1.0. If a field name appears twice, only its last entry is kept in
                // the map.
                double actualWeight = ((double) scorecard.getWt()) / 100;
                crcKVMap.put(scorecard.getField(), scorecard.getScore() * actualWeight);
            }

            // The cast truncates the sum toward zero, so 59.9 becomes 59.
            int riskScore = (int) getScore(crcKVMap);
            String riskLevel = getRiskLevel(riskScore);
            pRCOutput.setRiskScore(riskScore);
            pRCOutput.setRiskLevel(riskLevel);
            pRCOutput.setRisk(getRiskRatting(riskLevel));

        } catch (Exception e) {
            // On any failure the output is returned with the score, level and rating it arrived
            // with.
            cxpsLogger.error("Error while implementing custom logic for CRC : " + pRCOutput.getRiskEvidence(), e);
        }

        return pRCOutput;
    }

    private static double getScore(Map<String, Double> crcKVMap) {
        // A field missing from the map counts as 0. nature_of_work and occupation are
        // alternatives: only the larger of the two is added, so 3.0 and 5.0 add 5.0.
        double partialScore = (crcKVMap.containsKey("watchlist_match_flag") ? crcKVMap.get("watchlist_match_flag") : 0d) +
                (crcKVMap.containsKey("peplist_match_flag") ? crcKVMap.get("peplist_match_flag") : 0d) +
                (crcKVMap.containsKey("gmi") ? crcKVMap.get("gmi") : 0d) +
                (crcKVMap.containsKey("product_risk") ? crcKVMap.get("product_risk") : 0d) +


                Math.max(crcKVMap.containsKey("nature_of_work") ? crcKVMap.get("nature_of_work") : 0d,
                        crcKVMap.containsKey("occupation") ? crcKVMap.get("occupation") : 0d);

        // In the same way, only the highest of the three country fields is added.
        partialScore += Math.max(crcKVMap.containsKey("country_of_residence") ? crcKVMap.get("country_of_residence") : 0d,
                Math.max(crcKVMap.containsKey("country_of_birth") ? crcKVMap.get("country_of_birth") : 0d,
                        crcKVMap.containsKey("nationality") ? crcKVMap.get("nationality") : 0d));

        if (crcKVMap.containsKey("channel_transaction_risk")) {
            partialScore += crcKVMap.get("channel_transaction_risk");
        }

        return partialScore;
    }

    private static String getRiskLevel(int score) {

        // Bands are checked from high to low. With a medium start of 40 and a high start of 70, a
        // score of 70 gives L1, 55 gives L2 and 39 gives L3.
        if (score >= HIGH_RISK_START_SCORE) {
            return RISK_LEVEL.L1.toString();
        } else if (score >= MEDIUM_RISK_START_SCORE) {
            return RISK_LEVEL.L2.toString();
        } else {
            return RISK_LEVEL.L3.toString();
        }

    }

    private static String getRiskRatting(String riskLevel) {

        // Any level other than L1 or L2 falls through to LOW.
        if (riskLevel.equals(RISK_LEVEL.L1.toString())) {
            return RISK_RATTING.HIGH.toString();
        }

        if (riskLevel.equals(RISK_LEVEL.L2.toString())) {
            return RISK_RATTING.MEDIUM.toString();
        }

        return RISK_RATTING.LOW.toString();

    }
}
