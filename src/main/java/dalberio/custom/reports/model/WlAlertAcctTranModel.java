/*
 * Holds accountId, tranId, tranDate and partTranSrlNum as plain strings, set and read through
 * getters and setters that do no checking or conversion.
 */
package dalberio.custom.reports.model;

public class WlAlertAcctTranModel {

    private String accountId;

    private String tranId;

    /**
     * tranDate is kept as text, so its format is whatever the setter was given; nothing here
     * parses or validates it.
     */
    private String tranDate;

    private String partTranSrlNum;

    public String getAccountId() {
        return accountId;
    }

    public String getTranId() {
        return tranId;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getPartTranSrlNum() {
        return partTranSrlNum;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setPartTranSrlNum(String partTranSrlNum) {
        this.partTranSrlNum = partTranSrlNum;
    }
}
