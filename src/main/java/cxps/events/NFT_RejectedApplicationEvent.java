/*
 * Maps one rejected-application record, received as CxJson, onto a flat event bean whose annotated
 * fields are stored as columns of the table named on the class. from() copies each snake_case JSON
 * key into its field and converts dates, amounts and share counts through EventHelper.
 * setDerivedValues then overwrites accountid, tranid, trandate and parttransrlnum from other
 * fields, so it must run after every raw field is set. The two-argument constructor points the
 * table handle at an archive table for a date range. After parsing, getWorkspaceInfoSet resolves a
 * customer workspace key, and the JSON and message helpers build evidence and summary output from
 * the populated fields.
 */
package cxps.events;

import dalberio.adb.IArchivable;
import dalberio.hfdb.CxKeyHelper;
import dalberio.hfdb.Hfdb;
import dalberio.hfdb.WorkspaceName;
import dalberio.platform.aef.AEF;
import dalberio.platform.aef.annotations.Field;
import dalberio.platform.aef.annotations.Table;
import dalberio.platform.aef.features.ITable;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.util.CxJson;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cxps.apex.noesis.WorkspaceInfo;
import cxps.apex.utils.StringUtils;
import cxps.noesis.core.Event;
import cxps.noesis.core.EventHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Every data field carries a Field annotation, most with a size; eventId is the only one marked as
 * key.
 */
@Table(Name = "EVENT_NFT_REJECTED_APPLICATION", Schema = "rice")
public class NFT_RejectedApplicationEvent extends Event implements IArchivable {
    /**
     * Built in from() from the incoming event_id, with an "RDA_" prefix when the event is not
     * post-transaction.
     */
    @Field(size = 100, key = true)
    public String eventId;
    @Field
    public Timestamp eventDate;

    @Field
    public Boolean isPostTransaction;
    @Field(size = 32)
    public String sourceTxnNum;
    @Field(size = 30)
    public String netAssetValue;
    @Field(size = 32)
    public String phoneNumber;
    @Field(size = 1000)
    public String reasonOfRejection;
    @Field
    public Timestamp originationDate;
    @Field(size = 50)
    public String counterPartyBankAddress1;
    @Field(size = 50)
    public String counterPartyBankAddress2;
    @Field(size = 255)
    public String city;
    /**
     * Overwritten by runTimestamp in setDerivedValues whenever runTimestamp is non-null, so the
     * parsed trandate survives only when run_timestamp is absent or unparsed.
     */
    @Field
    public Timestamp trandate;
    @Field(size = 16)
    public Double txnAmountOrig;
    @Field(size = 50)
    public String counterPartyBankAddress3;
    @Field(size = 100)
    public String custMiddleName;
    @Field(size = 30)
    public String oldAccountSourceRefId;
    @Field(size = 500)
    public String cityOfBirth;
    /**
     * Replaced by accountSourceRefId when that value is non-empty; otherwise it keeps the value
     * read from the accountid key.
     */
    @Field(size = 64)
    public String accountid;
    @Field(size = 100)
    public String custLastName;
    @Field
    public Timestamp runTimestamp;
    @Field(size = 32)
    public String sourceTxnUniqueId;
    @Field(size = 255)
    public String transRefDesc;
    @Field(size = 255)
    public String province;
    /**
     * Kept as the raw string from birth_date, not converted to a Timestamp like the other date
     * fields.
     */
    @Field(size = 8)
    public String birthDate;
    @Field(size = 1)
    public String hostId;
    @Field(size = 20)
    public String counterPartyBnkCntryCd;
    @Field(size = 1)
    public String detailRecordIndicator;
    @Field(size = 50)
    public String customerSourceUniqueId;
    /**
     * Replaced by sourceTxnNum when that value is non-empty.
     */
    @Field(size = 32)
    public String tranid;
    @Field(size = 255)
    public String address;
    @Field(size = 30)
    public String idNumber;
    @Field(size = 1000)
    public String narrative;
    @Field(size = 50)
    public String indusType;
    @Field(size = 1)
    public String nameFlag;
    @Field(size = 30)
    public String beneficiaryBankName;
    @Field(size = 100)
    public String custFirstName;
    @Field(size = 30)
    public String idType;
    @Field(size = 16)
    public Double txnAmountBase;
    @Field(size = 3)
    public String nationality;
    @Field(size = 35)
    public String accountSourceRefId;
    /**
     * Parsed from the no_of_shares string with EventHelper.toLong.
     */
    @Field(size = 10)
    public Long noOfShares;
    /**
     * Whatever arrives in parttransrlnum, setDerivedValues sets this to "1" at the end of from().
     */
    @Field(size = 100)
    public String parttransrlnum;
    @Field(size = 3)
    public String currencyCodeBase;
    @Field(size = 1)
    public String partyTypeFlag;
    @Field
    public Timestamp maturityDate;
    @Field(size = 16)
    public Double claimDividendAmount;

    /**
     * Table handle for this instance, created during field initialisation, so it already exists
     * when the archive constructor's body renames its table.
     */
    @JsonIgnore
    public ITable<NFT_RejectedApplicationEvent> t = AEF.getITable(this);

    public NFT_RejectedApplicationEvent() {
    }

    /**
     * Builds an instance bound to an archive table chosen from the connection and the from/to date
     * range rather than the base table.
     */
    public NFT_RejectedApplicationEvent(CxConnection con, Date from, Date to) {
        // makeArchivable receives the base table name with the connection and range, and its
        // result replaces the table name held by t.
        t.setTblName(makeArchivable(t.getTableName(), con, from, to));
    }

    @Override
    public void from(CxJson json) {
        // Runs first because the code below reads getEventTS() and isPostTransaction(), which
        // depend on the base class's handling of the same JSON.
        super.from(json);

        setEventType("NFT");
        setEventSubType("RejectedApplication");
        // Gives "NFT_RejectedApplication", the same literal getFRAsJson writes as event_name.
        setEventName(getEventType() + "_" + getEventSubType());

        // Example: event_id "123" becomes "RDA_123" when isPostTransaction() is false and stays
        // "123" when it is true.
        setEventId((!isPostTransaction() ? "RDA_" : "") + json.getString("event_id"));

        // Falls back to the current time when there is no event timestamp, so eventDate is
        // non-null once from() completes.
        if(getEventTS() != null){
            setEventDate(new Timestamp(getEventTS().getTime()));
        }else{
            setEventDate(new Timestamp(System.currentTimeMillis()));
        }
        setSourceTxnNum(json.getString("source_txn_num"));
        setNetAssetValue(json.getString("net_asset_value"));
        setPhoneNumber(json.getString("phone_number"));
        setReasonOfRejection(json.getString("reason_of_rejection"));
        // Date-valued keys arrive as strings and are turned into Timestamps by
        // EventHelper.toTimestamp.
        setOriginationDate(EventHelper.toTimestamp(json.getString("origination_date")));
        setCounterPartyBankAddress1(json.getString("counter_party_bank_address1"));
        setCounterPartyBankAddress2(json.getString("counter_party_bank_address2"));
        setCity(json.getString("city"));
        setTrandate(EventHelper.toTimestamp(json.getString("trandate")));
        setTxnAmountOrig(EventHelper.toDouble(json.getString("txn_amount_orig")));
        setCounterPartyBankAddress3(json.getString("counter_party_bank_address3"));
        setCustMiddleName(json.getString("cust_middle_name"));
        setOldAccountSourceRefId(json.getString("old_account_source_ref_id"));
        setCityOfBirth(json.getString("city_of_birth"));
        setAccountid(json.getString("accountid"));
        setCustLastName(json.getString("cust_last_name"));
        setRunTimestamp(EventHelper.toTimestamp(json.getString("run_timestamp")));
        setSourceTxnUniqueId(json.getString("source_txn_unique_id"));
        setTransRefDesc(json.getString("trans_ref_desc"));
        setProvince(json.getString("province"));
        setBirthDate(json.getString("birth_date"));
        setHostId(json.getString("host_id"));
        setCounterPartyBnkCntryCd(json.getString("counter_party_bnk_cntry_cd"));
        setDetailRecordIndicator(json.getString("detail_record_indicator"));
        setCustomerSourceUniqueId(json.getString("customer_source_unique_id"));
        setTranid(json.getString("tranid"));
        setAddress(json.getString("address"));
        setIdNumber(json.getString("id_number"));
        setNarrative(json.getString("narrative"));
        setIndusType(json.getString("indus_type"));
        setNameFlag(json.getString("name_flag"));
        setBeneficiaryBankName(json.getString("beneficiary_bank_name"));
        setCustFirstName(json.getString("cust_first_name"));
        setIdType(json.getString("id_type"));
        setTxnAmountBase(EventHelper.toDouble(json.getString("txn_amount_base")));
        setNationality(json.getString("nationality"));
        setAccountSourceRefId(json.getString("account_source_ref_id"));
        setNoOfShares(EventHelper.toLong(json.getString("no_of_shares")));
        setParttransrlnum(json.getString("parttransrlnum"));
        setCurrencyCodeBase(json.getString("currency_code_base"));
        setPartyTypeFlag(json.getString("party_type_flag"));
        setMaturityDate(EventHelper.toTimestamp(json.getString("maturity_date")));
        setClaimDividendAmount(EventHelper.toDouble(json.getString("claim_dividend_amount")));

        // Must stay after all the setters above, because the derived values deliberately overwrite
        // fields they set.
        setDerivedValues();
    }

    /**
     * Applies precedence rules after parsing: a non-empty accountSourceRefId wins over accountid,
     * a non-empty sourceTxnNum wins over tranid, and a non-null runTimestamp wins over trandate.
     * Example: accountid "X" with account_source_ref_id "ACC9" ends as "ACC9"; with
     * account_source_ref_id empty or null it stays "X".
     */
    private void setDerivedValues() {

        if (!StringUtils.isNullOrEmpty(getAccountSourceRefId()))
            setAccountid(getAccountSourceRefId());
        if (!StringUtils.isNullOrEmpty(getSourceTxnNum()))
            setTranid(getSourceTxnNum());
        if (getRunTimestamp() != null)
            setTrandate(getRunTimestamp());
        // Unconditional, unlike the three replacements above, so the parsed parttransrlnum value
        // is always discarded.
        setParttransrlnum("1");
    }

    /**
     * Fixed mnemonic for this event class, independent of any field value.
     */
    public String getMnemonic(){ return "NRA"; }
    public String getEventId() { return eventId; }
    /**
     * Returns the field filled in from(), either from the event timestamp or from the clock at
     * parse time.
     */
    @Override
    public Timestamp getEventDate() { return eventDate; }

    public String getSourceTxnNum() { return sourceTxnNum; }
    public String getNetAssetValue() { return netAssetValue; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getReasonOfRejection() { return reasonOfRejection; }
    public Timestamp getOriginationDate() { return originationDate; }
    public String getCounterPartyBankAddress1() { return counterPartyBankAddress1; }
    public String getCounterPartyBankAddress2() { return counterPartyBankAddress2; }
    public String getCity() { return city; }
    public Timestamp getTrandate() { return trandate; }
    public Double getTxnAmountOrig() { return txnAmountOrig; }
    public String getCounterPartyBankAddress3() { return counterPartyBankAddress3; }
    public String getCustMiddleName() { return custMiddleName; }
    public String getOldAccountSourceRefId() { return oldAccountSourceRefId; }
    public String getCityOfBirth() { return cityOfBirth; }
    public String getAccountid() { return accountid; }
    public String getCustLastName() { return custLastName; }
    public Timestamp getRunTimestamp() { return runTimestamp; }
    public String getSourceTxnUniqueId() { return sourceTxnUniqueId; }
    public String getTransRefDesc() { return transRefDesc; }
    public String getProvince() { return province; }
    public String getBirthDate() { return birthDate; }
    public String getHostId() { return hostId; }
    public String getCounterPartyBnkCntryCd() { return counterPartyBnkCntryCd; }
    public String getDetailRecordIndicator() { return detailRecordIndicator; }
    public String getCustomerSourceUniqueId() { return customerSourceUniqueId; }
    public String getTranid() { return tranid; }
    public String getAddress() { return address; }
    public String getIdNumber() { return idNumber; }
    public String getNarrative() { return narrative; }
    public String getIndusType() { return indusType; }
    public String getNameFlag() { return nameFlag; }
    public String getBeneficiaryBankName() { return beneficiaryBankName; }
    public String getCustFirstName() { return custFirstName; }
    public String getIdType() { return idType; }
    public Double getTxnAmountBase() { return txnAmountBase; }
    public String getNationality() { return nationality; }
    public String getAccountSourceRefId() { return accountSourceRefId; }
    public Long getNoOfShares() { return noOfShares; }
    public String getParttransrlnum() { return parttransrlnum; }
    public String getCurrencyCodeBase() { return currencyCodeBase; }
    public String getPartyTypeFlag() { return partyTypeFlag; }
    public Timestamp getMaturityDate() { return maturityDate; }
    public Double getClaimDividendAmount() { return claimDividendAmount; }



    public void setEventId(String val) { eventId = val; }
    public void setEventDate(Timestamp val) { eventDate = val; }
    public void setSourceTxnNum(String val) { sourceTxnNum = val; }
    public void setNetAssetValue(String val) { netAssetValue = val; }
    public void setPhoneNumber(String val) { phoneNumber = val; }
    public void setReasonOfRejection(String val) { reasonOfRejection = val; }
    public void setOriginationDate(Timestamp val) { originationDate = val; }
    public void setCounterPartyBankAddress1(String val) { counterPartyBankAddress1 = val; }
    public void setCounterPartyBankAddress2(String val) { counterPartyBankAddress2 = val; }
    public void setCity(String val) { city = val; }
    public void setTrandate(Timestamp val) { trandate = val; }
    public void setTxnAmountOrig(Double val) { txnAmountOrig = val; }
    public void setCounterPartyBankAddress3(String val) { counterPartyBankAddress3 = val; }
    public void setCustMiddleName(String val) { custMiddleName = val; }
    public void setOldAccountSourceRefId(String val) { oldAccountSourceRefId = val; }
    public void setCityOfBirth(String val) { cityOfBirth = val; }
    public void setAccountid(String val) { accountid = val; }
    public void setCustLastName(String val) { custLastName = val; }
    public void setRunTimestamp(Timestamp val) { runTimestamp = val; }
    public void setSourceTxnUniqueId(String val) { sourceTxnUniqueId = val; }
    public void setTransRefDesc(String val) { transRefDesc = val; }
    public void setProvince(String val) { province = val; }
    public void setBirthDate(String val) { birthDate = val; }
    public void setHostId(String val) { hostId = val; }
    public void setCounterPartyBnkCntryCd(String val) { counterPartyBnkCntryCd = val; }
    public void setDetailRecordIndicator(String val) { detailRecordIndicator = val; }
    public void setCustomerSourceUniqueId(String val) { customerSourceUniqueId = val; }
    public void setTranid(String val) { tranid = val; }
    public void setAddress(String val) { address = val; }
    public void setIdNumber(String val) { idNumber = val; }
    public void setNarrative(String val) { narrative = val; }
    public void setIndusType(String val) { indusType = val; }
    public void setNameFlag(String val) { nameFlag = val; }
    public void setBeneficiaryBankName(String val) { beneficiaryBankName = val; }
    public void setCustFirstName(String val) { custFirstName = val; }
    public void setIdType(String val) { idType = val; }
    public void setTxnAmountBase(Double val) { txnAmountBase = val; }
    public void setNationality(String val) { nationality = val; }
    public void setAccountSourceRefId(String val) { accountSourceRefId = val; }
    public void setNoOfShares(Long val) { noOfShares = val; }
    public void setParttransrlnum(String val) { parttransrlnum = val; }
    public void setCurrencyCodeBase(String val) { currencyCodeBase = val; }
    public void setPartyTypeFlag(String val) { partyTypeFlag = val; }
    public void setMaturityDate(Timestamp val) { maturityDate = val; }
    public void setClaimDividendAmount(Double val) { claimDividendAmount = val; }


    /**
     * Returns at most one entry, a "Customer" workspace whose key is looked up from hostId and
     * customerSourceUniqueId. The set is empty when customerSourceUniqueId is null or empty, or
     * when the lookup yields a null or empty key.
     */
    public Set<WorkspaceInfo> getWorkspaceInfoSet(RDBMSSession session) {
        Set<WorkspaceInfo> wsInfoSet = new HashSet<>();
        CxKeyHelper h = Hfdb.getCxKeyHelper();

        if (!StringUtils.isNullOrEmpty(customerSourceUniqueId)) {
            // The lookup combines hostId with the customer identifier, so the same
            // customerSourceUniqueId can map to different keys under different host ids.
            String customerKey = h.getCxKeyGivenHostKey(WorkspaceName.CUSTOMER, getHostId(), customerSourceUniqueId);
            if (!StringUtils.isNullOrEmpty(customerKey))
                wsInfoSet.add(new WorkspaceInfo("Customer", customerKey));
        }

        return wsInfoSet;
    }

    /**
     * Evidence for this event holds a single key, host_id, taken from the parsed field.
     */
    @JsonIgnore
    public CxJson getEvidenceAsJson() {
        CxJson json = new CxJson();
            json.put("host_id",getHostId());
        return json;
    }

    /**
     * Builds a summary of the event's identity: its id, fixed name, type and sub-type, plus
     * sys_time as epoch milliseconds from the event timestamp. sys_time is left out entirely when
     * there is no event timestamp, rather than being written as null.
     */
    @JsonIgnore
    public CxJson getFRAsJson() {
        CxJson json = new CxJson();

        json.put("event_id", getEventId());
        json.put("event_name", "NFT_RejectedApplication");
        json.put("event_type", "NFT");
        json.put("event_sub_type", "RejectedApplication");
        if (getEventTS() != null) {
            json.put("sys_time", getEventTS().getTime());
        }

        return json;
    }
    @JsonIgnore
    public String getEvidenceMessage(String factname){
        String defaultMessage="";
        String message= EventHelper.evidenceMessage(this,factname);
        if(message!=null && !"".equals(message)){
            return message;
        }else{
            return defaultMessage;
        }
    }


}
