/*
 * Extends CsvDetail with six beneficiary, counterparty and suspicious-subject id fields, and
 * overrides getCsv to render one detail record as a single comma-separated line. Twenty fixed
 * fields are written first in a set order, followed by each party's own CSV text, and then the
 * final character is removed and a newline is added. The six id fields are plain holders that
 * getCsv does not write.
 */
package dalberio.custom.reports;

import dalberio.aml.reports.rbi.csv.CsvDetail;
import dalberio.aml.reports.rbi.csv.parties.CsvParty;

public class CustomCsvDetail extends CsvDetail { 

    /**
     * None of the six id fields below appear in getCsv's output; they are only read and written
     * through their accessors.
     */
    private String beneficiaryAcctId;
    private String beneficiaryCustId;

    private String counterPartyCustId;
    private String counterPartyAcctId;

    private String suspiciousSubjectCustId;
    private String suspiciousSubjectAcctId;

    @Override
    public String getCsv()
    {
        String separator = ",";

        StringBuilder csvBuilder = new StringBuilder();

        // Only the record indicator has a default, "D"; each of the other nineteen fields becomes
        // an empty string when null, so the column count stays fixed.
        csvBuilder.append(getRecordIndicator()!=null ? getRecordIndicator() : "D" ).append(separator);
        csvBuilder.append(getTranDate()!=null ? getTranDate() : "" ).append(separator);
        csvBuilder.append(getTranCode()!=null ? getTranCode() : "" ).append(separator);
        csvBuilder.append(getTranRefNo()!=null ? getTranRefNo() : "" ).append(separator);
        csvBuilder.append(getAccountNo()!=null ? getAccountNo() : "" ).append(separator);
        csvBuilder.append(getOldAccountNo()!=null?getOldAccountNo():"").append(separator);
        csvBuilder.append(getTranAmtPhp()!=null ? getTranAmtPhp() : "" ).append(separator);
        csvBuilder.append(getTranAmtFx()!=null?getTranAmtFx():"").append(separator);
        csvBuilder.append(getFxCurCode()!=null?getFxCurCode():"").append(separator);
        csvBuilder.append(getNatureOfTran()!=null?getNatureOfTran():"").append(separator);
        csvBuilder.append(getInceptionDate()!=null?getInceptionDate():"").append(separator);
        csvBuilder.append(getMaturityDate()!=null?getMaturityDate():"").append(separator);
        csvBuilder.append(getAmountOfClaim()==null?"":getAmountOfClaim()).append(separator);
        csvBuilder.append(getNoOfShares() == null?"":getNoOfShares()).append(separator);
        csvBuilder.append(getNetAssetValue() == null?"":getNetAssetValue()).append(separator);
        csvBuilder.append(getNameOfCorrBank() != null?getNameOfCorrBank():"").append(separator);
        csvBuilder.append(getAddress1() != null?getAddress1():"").append(separator);
        csvBuilder.append(getAddress2() != null?getAddress2():"").append(separator);
        csvBuilder.append(getAddress3() != null?getAddress3():"").append(separator);
        csvBuilder.append(getCountryCode() != null?getCountryCode():"").append(separator);

        // Each party's text is appended exactly as it is returned, with no separator added between
        // parties.
        for ( CsvParty party : getPartiesList() ){
             csvBuilder.append(party.getCsv());
        }
        // This removes one character: the comma after the country code when the party list is
        // empty, or otherwise the last character of the final party's text.
        csvBuilder.delete(csvBuilder.length()-1, csvBuilder.length());
        csvBuilder.append("\n");
        return csvBuilder.toString();
    }

    public String getBeneficiaryCustId() {
        return beneficiaryCustId;
    }

    public void setBeneficiaryCustId(String beneficiaryCustId) {
        this.beneficiaryCustId = beneficiaryCustId;
    }

    public String getCounterPartyCustId() {
        return counterPartyCustId;
    }

    public void setCounterPartyCustId(String counterPartyCustId) {
        this.counterPartyCustId = counterPartyCustId;
    }

    public String getSuspiciousSubjectCustId() {
        return suspiciousSubjectCustId;
    }

    public void setSuspiciousSubjectCustId(String suspiciousSubjectCustId) {
        this.suspiciousSubjectCustId = suspiciousSubjectCustId;
    }

    public String getBeneficiaryAcctId() {
        return beneficiaryAcctId;
    }

    public void setBeneficiaryAcctId(String beneficiaryAcctId) {
        this.beneficiaryAcctId = beneficiaryAcctId;
    }

    public String getCounterPartyAcctId() {
        return counterPartyAcctId;
    }

    public void setCounterPartyAcctId(String counterPartyAcctId) {
        this.counterPartyAcctId = counterPartyAcctId;
    }

    public String getSuspiciousSubjectAcctId() {
        return suspiciousSubjectAcctId;
    }

    public void setSuspiciousSubjectAcctId(String suspiciousSubjectAcctId) {
        this.suspiciousSubjectAcctId = suspiciousSubjectAcctId;
    }
}
