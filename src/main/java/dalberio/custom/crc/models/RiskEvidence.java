/*
 * Binding target for the evidence that CustomPrcImpl parses. Each scorecard entry carries a field
 * name, its value, an operator with a right-hand side, a weight stored multiplied by 100, and a
 * score.
 */
package dalberio.custom.crc.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class RiskEvidence {
    List<Scorecard> scorecard;

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Scorecard {
        private String field;
        private String op;
        String rhs;
        private int wt;
        private int score;
        private String val;
    }
}
