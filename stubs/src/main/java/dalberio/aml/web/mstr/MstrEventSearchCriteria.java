package dalberio.aml.web.mstr;

/**
 * Stands in for the host platform's MSTR event search criteria: ids, an amount range and a date
 * range (yyyy-MM-dd) as the user entered them.
 */
public class MstrEventSearchCriteria {
    private String accountId;
    private String customerId;
    private String tranId;
    private double minAmount;
    private double maxAmount;
    private String fromDate;
    private String toDate;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getCustomerId() { return customerId; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public String getTranId() { return tranId; }
    public void setTranId(String tranId) { this.tranId = tranId; }
    public double getMinAmount() { return minAmount; }
    public void setMinAmount(double minAmount) { this.minAmount = minAmount; }
    public double getMaxAmount() { return maxAmount; }
    public void setMaxAmount(double maxAmount) { this.maxAmount = maxAmount; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
}
