package dalberio.hfdb;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Stands in for the host platform's CRC_RISK_HIST record: a CRC_RISK row being archived. The
 * setters take the row's columns as text and keep them as the types the history table stores
 * (date_time a timestamp, score a number, rerisk_review_date a date); null stays null.
 */
public class CrcRiskHist {

    private String cxKey;
    private String factName;
    private Timestamp dateTime;
    private Timestamp creationTime;
    private String source;
    private String riskLevel;
    private String riskType;
    private String moduleId;
    private Integer score;
    private String evidence;
    private String pcFlag;
    private String migratedFlag;
    private String userId;
    private Date reriskReviewDate;

    public String getCxKey() { return cxKey; }
    public void setCxKey(String cxKey) { this.cxKey = cxKey; }
    public String getFactName() { return factName; }
    public void setFactName(String factName) { this.factName = factName; }
    public Timestamp getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime == null ? null : Timestamp.valueOf(dateTime); }
    public Timestamp getCreationTime() { return creationTime; }
    public void setCreationTime(Timestamp creationTime) { this.creationTime = creationTime; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getRiskLevel() { return riskLevel; }
    public void setRiskLevel(String riskLevel) { this.riskLevel = riskLevel; }
    public String getRiskType() { return riskType; }
    public void setRiskType(String riskType) { this.riskType = riskType; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public Integer getScore() { return score; }
    public void setScore(String score) { this.score = score == null ? null : Integer.valueOf(score); }
    public String getEvidence() { return evidence; }
    public void setEvidence(String evidence) { this.evidence = evidence; }
    public String getPcFlag() { return pcFlag; }
    public void setPcFlag(String pcFlag) { this.pcFlag = pcFlag; }
    public String getMigratedFlag() { return migratedFlag; }
    public void setMigratedFlag(String migratedFlag) { this.migratedFlag = migratedFlag; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Date getReriskReviewDate() { return reriskReviewDate; }
    public void setReriskReviewDate(String reriskReviewDate) { this.reriskReviewDate = reriskReviewDate == null ? null : Date.valueOf(reriskReviewDate); }
}
