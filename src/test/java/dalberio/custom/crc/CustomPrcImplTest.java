/*
 * Exercises CustomPrcImpl through rescore, which hands it a PRC result of 90, L1, HIGH carrying
 * scorecard evidence built by card. The expected scores add wt times score over 100 for the
 * counted fields, keep only the larger of occupation and nature_of_work and the largest of the
 * three country fields, and drop any fraction; level and risk then follow the 40 and 70
 * thresholds.
 */
package dalberio.custom.crc;

import dalberio.aml.risk.prc.DefaultPrc;
import dalberio.aml.risk.prc.PRCOutput;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The host hands a PRC result to the PRC hook, which re-scores it (thresholds 40 and 70 in custom-crc.conf). */
class CustomPrcImplTest {

    /** A PRC result as the PRC gave it (90, L1, HIGH) with the given evidence, through the hook. */
    static PRCOutput rescore(String evidence) {
        PRCOutput output = new PRCOutput();
        output.setRuleName("PRC_ONBOARDING");
        output.setRiskEvidence(evidence);
        output.setRiskScore(90);
        output.setRiskLevel("L1");
        output.setRisk("HIGH");
        DefaultPrc prc = new CustomPrcImpl();
        // The hook is expected to change the given output and return it, so when rescoring fails
        // the output still reads 90, L1, HIGH.
        return prc.getPRCOutput(output);
    }

    /** Evidence JSON from (field, wt, score) triples. */
    static String card(Object... entries) {
        StringBuilder sb = new StringBuilder("{\"scorecard\":[");
        for (int i = 0; i < entries.length; i += 3) {
            // Every entry gets the same op, rhs and val; only field, wt and score vary.
            sb.append(i > 0 ? "," : "").append("{\"field\":\"").append(entries[i]).append("\",\"op\":\"in\",\"rhs\":\"X\",\"wt\":")
                    .append(entries[i + 1]).append(",\"score\":").append(entries[i + 2]).append(",\"val\":\"X\"}");
        }
        return sb.append("]}").toString();
    }

    @Test
    void rescoresFromTheScorecard() {
        PRCOutput out = rescore(card(
                "watchlist_match_flag", 30, 100,   // 30
                "gmi", 10, 55,                     // 5.5
                "occupation", 15, 100,             // 15, larger than nature of work's 9
                "nature_of_work", 15, 60,
                "country_of_residence", 20, 50,    // 10
                "country_of_birth", 20, 100,       // 20, the largest of the three
                "nationality", 20, 0,
                "channel_transaction_risk", 10, 100, // 10
                "account_type", 50, 100));         // not a named field
        // 30 + 5.5 + 15 + 20 + 10 = 80.5 comes out as 80, which is at least 70, so the result is
        // L1 and HIGH.
        assertEquals(80, out.getRiskScore());
        assertEquals("L1", out.getRiskLevel());
        assertEquals("HIGH", out.getRisk());
        assertEquals("PRC_ONBOARDING", out.getRuleName());
    }

    @Test
    void theLargerOfOccupationAndNatureOfWorkCountsEitherWay() {
        assertEquals(40, rescore(card("nature_of_work", 40, 100, "occupation", 10, 100)).getRiskScore());
        // Nationality's 35 beats country_of_birth's 10 and residence's 5, whichever field comes
        // first.
        assertEquals(35, rescore(card("nationality", 35, 100, "country_of_birth", 10, 100, "country_of_residence", 5, 100)).getRiskScore());
    }

    /**
     * 30 times 233 over 100 is 69.9, reported as 69, one under 70, so L2; exactly 40 is still L2,
     * and 39 is L3.
     */
    @ParameterizedTest
    @CsvSource({"100,70,70,L1,HIGH", "30,233,69,L2,MEDIUM", "100,40,40,L2,MEDIUM", "100,39,39,L3,LOW"})
    void levelAndRatingFollowTheThresholds(int wt, int score, int total, String level, String risk) {
        PRCOutput out = rescore(card("product_risk", wt, score));
        assertEquals(total, out.getRiskScore());
        assertEquals(level, out.getRiskLevel());
        assertEquals(risk, out.getRisk());
    }

    @Test
    void badEvidenceLeavesTheOutputAsItWas() {
        // The three cases are text that is not JSON, null, and a scorecard entry with weight in
        // place of wt and no score.
        for (String evidence : new String[]{"not json", null, "{\"scorecard\":[{\"field\":\"gmi\",\"weight\":5}]}"}) {
            PRCOutput out = rescore(evidence);
            assertEquals(90, out.getRiskScore());
            assertEquals("L1", out.getRiskLevel());
            assertEquals("HIGH", out.getRisk());
        }
    }
}
