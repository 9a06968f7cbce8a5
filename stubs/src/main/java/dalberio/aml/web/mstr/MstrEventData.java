package dalberio.aml.web.mstr;

/** Stands in for the host platform's MSTR event search result row. */
public class MstrEventData {
    private String eventId;
    private double amount;
    private String tranDate;
    private String eventName;
    private String custId;
    private String accountId;
    private String tranId;

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getTranDate() { return tranDate; }
    public void setTranDate(String tranDate) { this.tranDate = tranDate; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getCustId() { return custId; }
    public void setCustId(String custId) { this.custId = custId; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getTranId() { return tranId; }
    public void setTranId(String tranId) { this.tranId = tranId; }

    @Override
    public String toString() {
        return eventName + " " + eventId + " cust=" + custId + " account=" + accountId + " tran=" + tranId
                + " amount=" + amount + " date=" + tranDate;
    }
}
