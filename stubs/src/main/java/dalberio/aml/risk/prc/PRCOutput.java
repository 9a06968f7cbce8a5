package dalberio.aml.risk.prc;

/**
 * Stands in for the host platform's PRC result: the rule, the risk evidence JSON (its scorecard)
 * and the risk score, level and rating.
 */
public class PRCOutput {

    private String ruleName;
    private String riskEvidence;
    private int riskScore;
    private String riskLevel;
    private String risk;

    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public String getRiskEvidence() { return riskEvidence; }
    public void setRiskEvidence(String riskEvidence) { this.riskEvidence = riskEvidence; }
    public int getRiskScore() { return riskScore; }
    public void setRiskScore(int riskScore) { this.riskScore = riskScore; }
    public String getRiskLevel() { return riskLevel; }
    public void setRiskLevel(String riskLevel) { this.riskLevel = riskLevel; }
    public String getRisk() { return risk; }
    public void setRisk(String risk) { this.risk = risk; }

    @Override
    public String toString() {
        return "ruleName=" + ruleName + ", riskScore=" + riskScore + ", riskLevel=" + riskLevel + ", risk=" + risk;
    }
}
