/*
 * Holds a PRC response: the reference and rule it answers, the score, level and rating as strings,
 * a review date, and evidence made of scorecard entries. Lombok supplies the accessors, the
 * constructors and toString.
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
public class PRCResponse {
    private String sourceSystemReferenceId;
    private String ruleName;
    private String riskScore;
    private String riskLevel;
    private String risk;
    private String reRiskReviewDate;
    private PRCResponseEvidence evidence;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class PRCResponseEvidence {

        private List<Scorecard> scorecard;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class Scorecard {
        private String field;
        private String op;
        private String rhs;
        /**
         * Weight and score bind as ints, while the top-level riskScore is kept as text.
         */
        private int wt;
        private int score;
        private String val;

    }


}
