/*
 * Maps one account transaction event, given as a CxJson record, onto a row of the
 * EVENT_FT_ACCOUNT_TXN table and exposes it to the event engine it extends. from() lets the parent
 * Event read its common part first and stamps the fixed type FT and subtype AccountTxn. It then
 * copies each JSON key into its matching field, converting dates and numbers through EventHelper.
 * Only after that does it call setDerivedValues(), which overwrites several copied fields and runs
 * a watchlist lookup on the beneficiary name for domestic records. Once loaded,
 * getWorkspaceInfoSet() links the event to a Customer workspace, and getFRAsJson(),
 * getEvidenceAsJson() and getEvidenceMessage() build its outward views.
 */
package cxps.events;

import dalberio.adb.IArchivable;
import dalberio.custom.wl.ScnWatchlistClient;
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

@Table(Name = "EVENT_FT_ACCOUNT_TXN" ,Schema="rice")
public class FT_AccountTxnEvent extends Event implements IArchivable {
	/**
	 * Primary key of the row; from() fills it from event_id, prefixed with RDA_ when
	 * isPostTransaction() is false, so the same source id can yield two different keys depending
	 * on that flag.
	 */
	@Field(key=true,size=100)
	public String eventId;
	/**
	 * Always set by from(): the parent's event timestamp when one exists, else the time of
	 * parsing, so it is not left null after from().
	 */
	@Field
	public Timestamp eventDate;
	@Field
	public Boolean isPostTransaction;
    @Field(size=1000)
    public String beneficiaryName;
	@Field
	public Timestamp originationDate;
    @Field(size=10)
    public String orgUnitCode;
    @Field(size=10)
    public String txnStatusCode;
	/**
	 * Read from TRANDATE, then replaced by runTimestamp in setDerivedValues() whenever
	 * RUN_TIMESTAMP converted to a non-null value.
	 */
	@Field
	public Timestamp trandate;
    @Field(size=1)
    public String errorCorrectFlag;
	/**
	 * Never keeps the SCORE value from the JSON: setDerivedValues() sets it to the watchlist score
	 * times 100 for domestic records with a beneficiary name, and to 0.0 otherwise.
	 */
	@Field(size=10)
	public Double score;
    @Field(size=100)
    public String beneficiaryCustMiddleName;
    /**
     * Keeps the ACCOUNTID value only when ACCOUNT_SOURCE_UNIQUE_ID is null or empty; otherwise
     * setDerivedValues() copies accountSourceUniqueId over it.
     */
    @Field(size=64)
    public String accountid;
    @Field(size=64)
    public String accountSourceUniqueId;
    /**
     * Combined with customerSourceUniqueId to resolve the Customer cx key, and the only value
     * placed in the evidence JSON.
     */
    @Field(size=1)
    public String hostId;
	@Field
	public Timestamp systemTimestamp;
    @Field(size=20)
    public String cardSourceRefId;
    @Field(size=32)
    public String tellerId;
    @Field(size=32)
    public String branchId;
    @Field(size=100)
    public String counterPartyCity;
    @Field(size=20)
    public String currencyCodeOrig;
    @Field(size=34)
    public String counterPartyAccountIban;
    @Field(size=100)
    public String cimbAccountHolderLastName;
    @Field(size=20)
    public String productSourceTypeCode;
    @Field(size=1)
    public String counterPartyNameFlag;
    @Field(size=255)
    public String counterPartyBankAddress;
    @Field(size=32)
    public String sourceTxnNum;
    @Field(size=8)
    public String dvcPosEntryMode;
    @Field(size=32)
    public String counterPartyAccountNum;
    @Field(size=1000)
    public String originatorName;
    @Field(size=1)
    public String ownAccountTransfer;
    @Field(size=1)
    public String amlCtrFlag;
    @Field(size=16)
    public Double txnAmountOrig;
    @Field(size=15)
    public String counterPartyPostalCode;
    @Field(size=3)
    public String counterPartyCountryCode;
    @Field(size=32)
    public String txnSourceTypeCode;
    @Field(size=100)
    public String originatorBankName;
    @Field(size=6)
    public String txnChannelCode;
	/**
	 * When non-null after conversion, it also becomes trandate.
	 */
	@Field
	public Timestamp runTimestamp;
    /**
     * When non-empty, it overrides tranid in setDerivedValues().
     */
    @Field(size=32)
    public String sourceTxnUniqueId;
    @Field(size=255)
    public String transRefDesc;
    @Field(size=32)
    public String checkNumber;
	@Field
	public Timestamp localTimestamp;
    @Field(size=80)
    public String txnTypeDesc;
    @Field(size=100)
    public String counterPartyBankCity;
    @Field(size=50)
    public String counterPartyAccountType;
    @Field(size=100)
    public String txnUsrDtls;
    @Field(size=16)
    public Double cashbackAmt;
    @Field(size=100)
    public String beneficiaryBankName;
    @Field(size=255)
    public String transRefDesc6;
    @Field(size=255)
    public String transRefDesc4;
    @Field(size=255)
    public String transRefDesc5;
    @Field(size=100)
    public String beneficiaryCustFirstName;
    @Field(size=255)
    public String transRefDesc2;
    @Field(size=255)
    public String transRefDesc3;
    @Field(size=64)
    public String accountSourceRefId;
    @Field(size=1)
    public String beneficiaryNameFlag;
    @Field(size=1)
    public String clientDePassage;
	@Field
	public Timestamp valueDate;
    @Field(size=32)
    public String deviceId;
    @Field(size=1)
    public String counterPartyTypeFlag;
    @Field(size=100)
    public String counterPartyAccountName;
    @Field(size=100)
    public String cimbAccountHolderFirstName;
    @Field(size=3)
    public String counterPartyBnkCntryCd;
    @Field(size=255)
    public String counterPartyAddress;
    @Field(size=1)
    public String amlStrFlag;
    @Field(size=100)
    public String cimbAccountHolderMiddleName;
    @Field(size=16)
    public Double txnAmountBase;
    @Field(size=100)
    public String counterPartyCustLastName;
    @Field(size=100)
    public String channels;
    @Field(size=1)
    public String clari5ReportingFlag;
    /**
     * Fixed to "1" by setDerivedValues(), whatever PARTTRANSRLNUM held.
     */
    @Field(size=100)
    public String parttransrlnum;
    @Field(size=3)
    public String currencyCodeBase;
    @Field(size=10)
    public String creditDebitCode;
    @Field(size=32)
    public String checkAccountNumber;
    @Field(size=100)
    public String counterPartyCorporateName;
    @Field(size=8)
    public String pinVerifyCd;
    @Field(size=100)
    public String counterPartyBankName;
    /**
     * Compared case-insensitively to DOMESTIC to decide whether the watchlist lookup runs; null or
     * any other value skips it.
     */
    @Field(size=30)
    public String region;
    /**
     * Match detail returned by the watchlist client for domestic records, or the empty string
     * otherwise; the MATCHEDRECORDS value read from the JSON is always replaced.
     */
    @Field(size=4000)
    public String matchedrecords;
    @Field(size=100)
    public String counterPartyCustMiddleName;
    @Field(size=30)
    public String instrument;
    @Field(size=100)
    public String oldAccountSourceRefId;
	@Field
	public Timestamp postingDate;
    @Field(size=11)
    public String counterPartyAccountBic;
    @Field(size=32)
    public String beneficiaryAccountNum;
    @Field(size=30)
    public String scope;
    @Field(size=1000)
    public String counterPartyName;
    @Field(size=1)
    public String beneficiaryPartyTypeFlag;
    @Field(size=20)
    public String counterPartyBankCode;
    /**
     * Feeds both cxcifid and the Customer workspace key lookup; when null or empty, no workspace
     * is linked.
     */
    @Field(size=32)
    public String customerSourceUniqueId;
    /**
     * Keeps the TRANID value only when SOURCE_TXN_UNIQUE_ID is null or empty.
     */
    @Field(size=32)
    public String tranid;
    @Field(size=32)
    public String employeeId;
    @Field(size=100)
    public String counterPartyBankZone;
    @Field(size=16)
    public Double checkAmount;
    /**
     * The only Long column, converted from its text form by EventHelper.toLong.
     */
    @Field(size=10)
    public Long txnVolume;
    @Field(size=100)
    public String counterPartyCustFirstName;
    @Field(size=30)
    public String sourceSystemCode;
    @Field(size=10)
    public String internalRisk;
    @Field(size=15)
    public String counterPartyBankPostalCode;
    /**
     * Always rebuilt by setDerivedValues() from customerSourceUniqueId, so the CXCIFID key read
     * from the JSON does not survive from().
     */
    @Field(size=1000)
    public String cxcifid;
    @Field(size=100)
    public String beneficiaryCustLastName;
    @Field(size=255)
    public String transactionLocation;
    @Field(size=65)
    public String primaryCustSrceRefId;
    @Field(size=20)
    public String cardId;
    @Field(size=100)
    public String counterPartyZone;
    @Field(size=100)
    public String beneficiaryCorporateName;
    @JsonIgnore
    public ITable<FT_AccountTxnEvent> t = AEF.getITable(this);

	/**
	 * Plain instance that from() then fills; t keeps the table name AEF gave it.
	 */
	public FT_AccountTxnEvent(){}
	
	/**
	 * Replaces t's table name with the one makeArchivable derives from the current name, the
	 * connection and the from–to dates, so later table work through t uses that name instead.
	 */
	public FT_AccountTxnEvent(CxConnection con, Date from, Date to) {
		// Create Instance for ADB archival event
		t.setTblName(makeArchivable(t.getTableName(), con, from, to));
	}
	
	/**
	 * Fills the event from one JSON record, and the order of steps matters: parent fields first,
	 * then identity and date, then the field copies, then the derivations that read and overwrite
	 * those copies.
	 */
	@Override
	public void from(CxJson json) {
		// Runs before getEventTS() and isPostTransaction() are consulted below, so whatever the
		// parent sets from the record is visible to them.
		super.from(json);
		// Type and subtype are fixed here regardless of the JSON, and the name is joined from them
		// to give FT_AccountTxn, the same literal getFRAsJson() reports.
		setEventType("FT");
		setEventSubType("AccountTxn");
		setEventName(getEventType() + "_" + getEventSubType());
        // The key event_id is lower case, unlike the field keys below; e.g. E100 becomes RDA_E100
        // when isPostTransaction() is false and stays E100 when it is true.
        setEventId((!isPostTransaction()?"RDA_":"")+json.getString("event_id"));
        // Falls back to the wall clock when the parent has no event timestamp, so eventDate always
        // gets a value.
        if(this.getEventTS() != null)
            this.setEventDate(new Timestamp(this.getEventTS().getTime()));
        else
            this.setEventDate(new Timestamp(System.currentTimeMillis()));
        // Text fields are copied as-is from keys looked up by their literal names, so a producer
        // must send exactly these key strings; an absent key leaves whatever json.getString
        // returns for it.
        setBeneficiaryName(json.getString("BENEFICIARY_NAME"));
        setOriginationDate(EventHelper.toTimestamp(json.getString("ORIGINATION_DATE")));
        setOrgUnitCode(json.getString("ORG_UNIT_CODE"));
        setTxnStatusCode(json.getString("TXN_STATUS_CODE"));
        setTrandate(EventHelper.toTimestamp(json.getString("TRANDATE")));
        setErrorCorrectFlag(json.getString("ERROR_CORRECT_FLAG"));
        // Temporary value: setDerivedValues() always replaces it.
        setScore(EventHelper.toDouble(json.getString("SCORE")));
        setBeneficiaryCustMiddleName(json.getString("BENEFICIARY_CUST_MIDDLE_NAME"));
        // May be overwritten by ACCOUNT_SOURCE_UNIQUE_ID in setDerivedValues().
        setAccountid(json.getString("ACCOUNTID"));
        setAccountSourceUniqueId(json.getString("ACCOUNT_SOURCE_UNIQUE_ID"));
        // Key spelled HostId in mixed case, unlike the neighbouring keys.
        setHostId(json.getString("HostId"));
        setSystemTimestamp(EventHelper.toTimestamp(json.getString("SYSTEM_TIMESTAMP")));
        setCardSourceRefId(json.getString("CARD_SOURCE_REF_ID"));
        setTellerId(json.getString("TELLER_ID"));
        setBranchId(json.getString("BRANCH_ID"));
        setCounterPartyCity(json.getString("COUNTER_PARTY_CITY"));
        setCurrencyCodeOrig(json.getString("CURRENCY_CODE_ORIG"));
        setCounterPartyAccountIban(json.getString("COUNTER_PARTY_ACCOUNT_IBAN"));
        setCimbAccountHolderLastName(json.getString("CIMB_ACCOUNT_HOLDER_LAST_NAME"));
        setProductSourceTypeCode(json.getString("PRODUCT_SOURCE_TYPE_CODE"));
        setCounterPartyNameFlag(json.getString("COUNTER_PARTY_NAME_FLAG"));
        setCounterPartyBankAddress(json.getString("COUNTER_PARTY_BANK_ADDRESS"));
        setSourceTxnNum(json.getString("SOURCE_TXN_NUM"));
        setDvcPosEntryMode(json.getString("DVC_POS_ENTRY_MODE"));
        setCounterPartyAccountNum(json.getString("COUNTER_PARTY_ACCOUNT_NUM"));
        setOriginatorName(json.getString("ORIGINATOR_NAME"));
        setOwnAccountTransfer(json.getString("OWN_ACCOUNT_TRANSFER"));
        setAmlCtrFlag(json.getString("AML_CTR_FLAG"));
        setTxnAmountOrig(EventHelper.toDouble(json.getString("TXN_AMOUNT_ORIG")));
        setCounterPartyPostalCode(json.getString("COUNTER_PARTY_POSTAL_CODE"));
        setCounterPartyCountryCode(json.getString("COUNTER_PARTY_COUNTRY_CODE"));
        setTxnSourceTypeCode(json.getString("TXN_SOURCE_TYPE_CODE"));
        setOriginatorBankName(json.getString("ORIGINATOR_BANK_NAME"));
        setTxnChannelCode(json.getString("TXN_CHANNEL_CODE"));
        setRunTimestamp(EventHelper.toTimestamp(json.getString("RUN_TIMESTAMP")));
        setSourceTxnUniqueId(json.getString("SOURCE_TXN_UNIQUE_ID"));
        setTransRefDesc(json.getString("TRANS_REF_DESC"));
        setCheckNumber(json.getString("CHECK_NUMBER"));
        setLocalTimestamp(EventHelper.toTimestamp(json.getString("LOCAL_TIMESTAMP")));
        setTxnTypeDesc(json.getString("TXN_TYPE_DESC"));
        setCounterPartyBankCity(json.getString("COUNTER_PARTY_BANK_CITY"));
        setCounterPartyAccountType(json.getString("COUNTER_PARTY_ACCOUNT_TYPE"));
        setTxnUsrDtls(json.getString("TXN_USR_DTLS"));
        setCashbackAmt(EventHelper.toDouble(json.getString("CASHBACK_AMT")));
        setBeneficiaryBankName(json.getString("BENEFICIARY_BANK_NAME"));
        setTransRefDesc6(json.getString("TRANS_REF_DESC6"));
        setTransRefDesc4(json.getString("TRANS_REF_DESC4"));
        setTransRefDesc5(json.getString("TRANS_REF_DESC5"));
        setBeneficiaryCustFirstName(json.getString("BENEFICIARY_CUST_FIRST_NAME"));
        setTransRefDesc2(json.getString("TRANS_REF_DESC2"));
        setTransRefDesc3(json.getString("TRANS_REF_DESC3"));
        setAccountSourceRefId(json.getString("ACCOUNT_SOURCE_REF_ID"));
        setBeneficiaryNameFlag(json.getString("BENEFICIARY_NAME_FLAG"));
        setClientDePassage(json.getString("CLIENT_DE_PASSAGE"));
        setValueDate(EventHelper.toTimestamp(json.getString("VALUE_DATE")));
        setDeviceId(json.getString("DEVICE_ID"));
        setCounterPartyTypeFlag(json.getString("COUNTER_PARTY_TYPE_FLAG"));
        setCounterPartyAccountName(json.getString("COUNTER_PARTY_ACCOUNT_NAME"));
        setCimbAccountHolderFirstName(json.getString("CIMB_ACCOUNT_HOLDER_FIRST_NAME"));
        setCounterPartyBnkCntryCd(json.getString("COUNTER_PARTY_BNK_CNTRY_CD"));
        setCounterPartyAddress(json.getString("COUNTER_PARTY_ADDRESS"));
        setAmlStrFlag(json.getString("AML_STR_FLAG"));
        setCimbAccountHolderMiddleName(json.getString("CIMB_ACCOUNT_HOLDER_MIDDLE_NAME"));
        setTxnAmountBase(EventHelper.toDouble(json.getString("TXN_AMOUNT_BASE")));
        setCounterPartyCustLastName(json.getString("COUNTER_PARTY_CUST_LAST_NAME"));
        // Channels is also a mixed-case key.
        setChannels(json.getString("Channels"));
        // Filled from a key whose name differs from the field's, so a producer must send that
        // exact key.
        setClari5ReportingFlag(json.getString("DALBERIO_REPORTING_FLAG"));
        // Overwritten with "1" in setDerivedValues().
        setParttransrlnum(json.getString("PARTTRANSRLNUM"));
        setCurrencyCodeBase(json.getString("CURRENCY_CODE_BASE"));
        setCreditDebitCode(json.getString("CREDIT_DEBIT_CODE"));
        setCheckAccountNumber(json.getString("CHECK_ACCOUNT_NUMBER"));
        setCounterPartyCorporateName(json.getString("COUNTER_PARTY_CORPORATE_NAME"));
        setPinVerifyCd(json.getString("PIN_VERIFY_CD"));
        setCounterPartyBankName(json.getString("COUNTER_PARTY_BANK_NAME"));
        setRegion(json.getString("REGION"));
        // Temporary value: always replaced in setDerivedValues().
        setMatchedrecords(json.getString("MATCHEDRECORDS"));
        setCounterPartyCustMiddleName(json.getString("COUNTER_PARTY_CUST_MIDDLE_NAME"));
        setInstrument(json.getString("INSTRUMENT"));
        setOldAccountSourceRefId(json.getString("OLD_ACCOUNT_SOURCE_REF_ID"));
        setPostingDate(EventHelper.toTimestamp(json.getString("POSTING_DATE")));
        setCounterPartyAccountBic(json.getString("COUNTER_PARTY_ACCOUNT_BIC"));
        setBeneficiaryAccountNum(json.getString("BENEFICIARY_ACCOUNT_NUM"));
        setScope(json.getString("SCOPE"));
        setCounterPartyName(json.getString("COUNTER_PARTY_NAME"));
        setBeneficiaryPartyTypeFlag(json.getString("BENEFICIARY_PARTY_TYPE_FLAG"));
        setCounterPartyBankCode(json.getString("COUNTER_PARTY_BANK_CODE"));
        setCustomerSourceUniqueId(json.getString("CUSTOMER_SOURCE_UNIQUE_ID"));
        setTranid(json.getString("TRANID"));
        setEmployeeId(json.getString("EMPLOYEE_ID"));
        setCounterPartyBankZone(json.getString("COUNTER_PARTY_BANK_ZONE"));
        setCheckAmount(EventHelper.toDouble(json.getString("CHECK_AMOUNT")));
        setTxnVolume(EventHelper.toLong(json.getString("TXN_VOLUME")));
        setCounterPartyCustFirstName(json.getString("COUNTER_PARTY_CUST_FIRST_NAME"));
        setSourceSystemCode(json.getString("SOURCE_SYSTEM_CODE"));
        setInternalRisk(json.getString("INTERNAL_RISK"));
        setCounterPartyBankPostalCode(json.getString("COUNTER_PARTY_BANK_POSTAL_CODE"));
        // Overwritten in setDerivedValues().
        setCxcifid(json.getString("CXCIFID"));
        setBeneficiaryCustLastName(json.getString("BENEFICIARY_CUST_LAST_NAME"));
        setTransactionLocation(json.getString("TRANSACTION_LOCATION"));
        setPrimaryCustSrceRefId(json.getString("PRIMARY_CUST_SRCE_REF_ID"));
        setCardId(json.getString("CARD_ID"));
        setCounterPartyZone(json.getString("COUNTER_PARTY_ZONE"));
        setBeneficiaryCorporateName(json.getString("BENEFICIARY_CORPORATE_NAME"));
		// Runs after every copy so the derivations see the final JSON values; calling it earlier
		// would let the copies undo its overrides.
		setDerivedValues();
	}

	/**
	 * Post-processing applied once per from() call; it works only on fields already set, and no
	 * JSON is read here.
	 */
	private void setDerivedValues() {
		// Unconditional string join, e.g. source id 12345 gives C_F_12345, and by Java
		// concatenation a null id gives the text C_F_null.
		setCxcifid("C_F_"+getCustomerSourceUniqueId());
		// Null and empty both leave the JSON ACCOUNTID in place, e.g. ACCOUNTID A1 with source id
		// S9 ends as S9, and with an empty source id stays A1.
		if(!StringUtils.isNullOrEmpty(getAccountSourceUniqueId())){
			setAccountid(getAccountSourceUniqueId());
		}
		// Same rule for tranid: a non-empty SOURCE_TXN_UNIQUE_ID wins over TRANID, otherwise
		// TRANID stays.
		if(!StringUtils.isNullOrEmpty(getSourceTxnUniqueId())){
			setTranid(getSourceTxnUniqueId());
		}
		// Only null is checked here; any converted RUN_TIMESTAMP replaces TRANDATE.
		if(getRunTimestamp()!=null){
			setTrandate(getRunTimestamp());
		}
		// Fixed regardless of input, discarding PARTTRANSRLNUM.
		setParttransrlnum("1");
		// The lookup needs both region DOMESTIC in any letter case and a beneficiary name of at
		// least one character; calling equalsIgnoreCase on the constant means a null region just
		// yields false and takes the else branch.
		if("DOMESTIC".equalsIgnoreCase(region)&& beneficiaryName != null && !beneficiaryName.isEmpty()) {
			// One watchlist call per qualifying event; its result op is read twice, for the score
			// and for the matched records, rather than calling the client again.
			CxJson op = ScnWatchlistClient.getWlOp(getBeneficiaryName());
			double scr = ScnWatchlistClient.getScore(op);
			String mtcRcrds = ScnWatchlistClient.getMtcRcrds(op);
			// The client score is scaled by 100 before storing, e.g. 0.42 is stored as 42.0.
			setScore(scr * 100);
			setMatchedrecords(mtcRcrds);
		}
		else{
			// Non-domestic records, or those without a beneficiary name, get a zero score and an
			// empty match list instead of whatever the JSON supplied.
			setScore(0.0);
			setMatchedrecords("");
		}
	}

	/**
	 * Fixed code string returned for this event class, independent of any field.
	 */
	public String  getMnemonic(){ return "FAT"; }

    /**
     * Getters below return the stored field directly; the derived ones reflect setDerivedValues()
     * only once from() has run.
     */
    public String getEventId() { return eventId; }

	 /**
	  * Overrides the parent accessor so the engine reads the eventDate that from() set.
	  */
	 @Override
	public Timestamp getEventDate() { return eventDate; }

    public String getBeneficiaryName() { return beneficiaryName; }

	public Timestamp getOriginationDate() { return originationDate; }

    public String getOrgUnitCode() { return orgUnitCode; }

    public String getTxnStatusCode() { return txnStatusCode; }

	public Timestamp getTrandate() { return trandate; }

    public String getErrorCorrectFlag() { return errorCorrectFlag; }

	public Double getScore() { return score; }

    public String getBeneficiaryCustMiddleName() { return beneficiaryCustMiddleName; }

    public String getAccountid() { return accountid; }

    public String getAccountSourceUniqueId() { return accountSourceUniqueId; }

    public String getHostId() { return hostId; }

	public Timestamp getSystemTimestamp() { return systemTimestamp; }

    public String getCardSourceRefId() { return cardSourceRefId; }

    public String getTellerId() { return tellerId; }

    public String getBranchId() { return branchId; }

    public String getCounterPartyCity() { return counterPartyCity; }

    public String getCurrencyCodeOrig() { return currencyCodeOrig; }

    public String getCounterPartyAccountIban() { return counterPartyAccountIban; }

    public String getCimbAccountHolderLastName() { return cimbAccountHolderLastName; }

    public String getProductSourceTypeCode() { return productSourceTypeCode; }

    public String getCounterPartyNameFlag() { return counterPartyNameFlag; }

    public String getCounterPartyBankAddress() { return counterPartyBankAddress; }

    public String getSourceTxnNum() { return sourceTxnNum; }

    public String getDvcPosEntryMode() { return dvcPosEntryMode; }

    public String getCounterPartyAccountNum() { return counterPartyAccountNum; }

    public String getOriginatorName() { return originatorName; }

    public String getOwnAccountTransfer() { return ownAccountTransfer; }

    public String getAmlCtrFlag() { return amlCtrFlag; }

	public Double getTxnAmountOrig() { return txnAmountOrig; }

    public String getCounterPartyPostalCode() { return counterPartyPostalCode; }

    public String getCounterPartyCountryCode() { return counterPartyCountryCode; }

    public String getTxnSourceTypeCode() { return txnSourceTypeCode; }

    public String getOriginatorBankName() { return originatorBankName; }

    public String getTxnChannelCode() { return txnChannelCode; }

	public Timestamp getRunTimestamp() { return runTimestamp; }

    public String getSourceTxnUniqueId() { return sourceTxnUniqueId; }

    public String getTransRefDesc() { return transRefDesc; }

    public String getCheckNumber() { return checkNumber; }

	public Timestamp getLocalTimestamp() { return localTimestamp; }

    public String getTxnTypeDesc() { return txnTypeDesc; }

    public String getCounterPartyBankCity() { return counterPartyBankCity; }

    public String getCounterPartyAccountType() { return counterPartyAccountType; }

    public String getTxnUsrDtls() { return txnUsrDtls; }

	public Double getCashbackAmt() { return cashbackAmt; }

    public String getBeneficiaryBankName() { return beneficiaryBankName; }

    public String getTransRefDesc6() { return transRefDesc6; }

    public String getTransRefDesc4() { return transRefDesc4; }

    public String getTransRefDesc5() { return transRefDesc5; }

    public String getBeneficiaryCustFirstName() { return beneficiaryCustFirstName; }

    public String getTransRefDesc2() { return transRefDesc2; }

    public String getTransRefDesc3() { return transRefDesc3; }

    public String getAccountSourceRefId() { return accountSourceRefId; }

    public String getBeneficiaryNameFlag() { return beneficiaryNameFlag; }

    public String getClientDePassage() { return clientDePassage; }

	public Timestamp getValueDate() { return valueDate; }

    public String getDeviceId() { return deviceId; }

    public String getCounterPartyTypeFlag() { return counterPartyTypeFlag; }

    public String getCounterPartyAccountName() { return counterPartyAccountName; }

    public String getCimbAccountHolderFirstName() { return cimbAccountHolderFirstName; }

    public String getCounterPartyBnkCntryCd() { return counterPartyBnkCntryCd; }

    public String getCounterPartyAddress() { return counterPartyAddress; }

    public String getAmlStrFlag() { return amlStrFlag; }

    public String getCimbAccountHolderMiddleName() { return cimbAccountHolderMiddleName; }

	public Double getTxnAmountBase() { return txnAmountBase; }

    public String getCounterPartyCustLastName() { return counterPartyCustLastName; }

    public String getChannels() { return channels; }

    public String getClari5ReportingFlag() { return clari5ReportingFlag; }

    public String getParttransrlnum() { return parttransrlnum; }

    public String getCurrencyCodeBase() { return currencyCodeBase; }

    public String getCreditDebitCode() { return creditDebitCode; }

    public String getCheckAccountNumber() { return checkAccountNumber; }

    public String getCounterPartyCorporateName() { return counterPartyCorporateName; }

    public String getPinVerifyCd() { return pinVerifyCd; }

    public String getCounterPartyBankName() { return counterPartyBankName; }

    public String getRegion() { return region; }

    public String getMatchedrecords() { return matchedrecords; }

    public String getCounterPartyCustMiddleName() { return counterPartyCustMiddleName; }

    public String getInstrument() { return instrument; }

    public String getOldAccountSourceRefId() { return oldAccountSourceRefId; }

	public Timestamp getPostingDate() { return postingDate; }

    public String getCounterPartyAccountBic() { return counterPartyAccountBic; }

    public String getBeneficiaryAccountNum() { return beneficiaryAccountNum; }

    public String getScope() { return scope; }

    public String getCounterPartyName() { return counterPartyName; }

    public String getBeneficiaryPartyTypeFlag() { return beneficiaryPartyTypeFlag; }

    public String getCounterPartyBankCode() { return counterPartyBankCode; }

    public String getCustomerSourceUniqueId() { return customerSourceUniqueId; }

    public String getTranid() { return tranid; }

    public String getEmployeeId() { return employeeId; }

    public String getCounterPartyBankZone() { return counterPartyBankZone; }

	public Double getCheckAmount() { return checkAmount; }

	public Long getTxnVolume() { return txnVolume; }

    public String getCounterPartyCustFirstName() { return counterPartyCustFirstName; }

    public String getSourceSystemCode() { return sourceSystemCode; }

    public String getInternalRisk() { return internalRisk; }

    public String getCounterPartyBankPostalCode() { return counterPartyBankPostalCode; }

    public String getCxcifid() { return cxcifid; }

    public String getBeneficiaryCustLastName() { return beneficiaryCustLastName; }

    public String getTransactionLocation() { return transactionLocation; }

    public String getPrimaryCustSrceRefId() { return primaryCustSrceRefId; }

    public String getCardId() { return cardId; }

    public String getCounterPartyZone() { return counterPartyZone; }

    public String getBeneficiaryCorporateName() { return beneficiaryCorporateName; }

	 /**
	  * Setters below assign without checks; from() and setDerivedValues() route every value
	  * through them.
	  */
	 public void setEventId(String val){ this.eventId = val; }

	 public void setEventDate(Timestamp val){ this.eventDate = val; }

    public void setBeneficiaryName(String val){ this.beneficiaryName = val; }

	 public void setOriginationDate(Timestamp val){ this.originationDate = val; }

    public void setOrgUnitCode(String val){ this.orgUnitCode = val; }

    public void setTxnStatusCode(String val){ this.txnStatusCode = val; }

	 public void setTrandate(Timestamp val){ this.trandate = val; }

    public void setErrorCorrectFlag(String val){ this.errorCorrectFlag = val; }

	 public void setScore(Double val){ this.score = val; }

    public void setBeneficiaryCustMiddleName(String val){ this.beneficiaryCustMiddleName = val; }

    public void setAccountid(String val){ this.accountid = val; }

    public void setAccountSourceUniqueId(String val){ this.accountSourceUniqueId = val; }

    public void setHostId(String val){ this.hostId = val; }

	 public void setSystemTimestamp(Timestamp val){ this.systemTimestamp = val; }

    public void setCardSourceRefId(String val){ this.cardSourceRefId = val; }

    public void setTellerId(String val){ this.tellerId = val; }

    public void setBranchId(String val){ this.branchId = val; }

    public void setCounterPartyCity(String val){ this.counterPartyCity = val; }

    public void setCurrencyCodeOrig(String val){ this.currencyCodeOrig = val; }

    public void setCounterPartyAccountIban(String val){ this.counterPartyAccountIban = val; }

    public void setCimbAccountHolderLastName(String val){ this.cimbAccountHolderLastName = val; }

    public void setProductSourceTypeCode(String val){ this.productSourceTypeCode = val; }

    public void setCounterPartyNameFlag(String val){ this.counterPartyNameFlag = val; }

    public void setCounterPartyBankAddress(String val){ this.counterPartyBankAddress = val; }

    public void setSourceTxnNum(String val){ this.sourceTxnNum = val; }

    public void setDvcPosEntryMode(String val){ this.dvcPosEntryMode = val; }

    public void setCounterPartyAccountNum(String val){ this.counterPartyAccountNum = val; }

    public void setOriginatorName(String val){ this.originatorName = val; }

    public void setOwnAccountTransfer(String val){ this.ownAccountTransfer = val; }

    public void setAmlCtrFlag(String val){ this.amlCtrFlag = val; }

	 public void setTxnAmountOrig(Double val){ this.txnAmountOrig = val; }

    public void setCounterPartyPostalCode(String val){ this.counterPartyPostalCode = val; }

    public void setCounterPartyCountryCode(String val){ this.counterPartyCountryCode = val; }

    public void setTxnSourceTypeCode(String val){ this.txnSourceTypeCode = val; }

    public void setOriginatorBankName(String val){ this.originatorBankName = val; }

    public void setTxnChannelCode(String val){ this.txnChannelCode = val; }

	 public void setRunTimestamp(Timestamp val){ this.runTimestamp = val; }

    public void setSourceTxnUniqueId(String val){ this.sourceTxnUniqueId = val; }

    public void setTransRefDesc(String val){ this.transRefDesc = val; }

    public void setCheckNumber(String val){ this.checkNumber = val; }

	 public void setLocalTimestamp(Timestamp val){ this.localTimestamp = val; }

    public void setTxnTypeDesc(String val){ this.txnTypeDesc = val; }

    public void setCounterPartyBankCity(String val){ this.counterPartyBankCity = val; }

    public void setCounterPartyAccountType(String val){ this.counterPartyAccountType = val; }

    public void setTxnUsrDtls(String val){ this.txnUsrDtls = val; }

	 public void setCashbackAmt(Double val){ this.cashbackAmt = val; }

    public void setBeneficiaryBankName(String val){ this.beneficiaryBankName = val; }

    public void setTransRefDesc6(String val){ this.transRefDesc6 = val; }

    public void setTransRefDesc4(String val){ this.transRefDesc4 = val; }

    public void setTransRefDesc5(String val){ this.transRefDesc5 = val; }

    public void setBeneficiaryCustFirstName(String val){ this.beneficiaryCustFirstName = val; }

    public void setTransRefDesc2(String val){ this.transRefDesc2 = val; }

    public void setTransRefDesc3(String val){ this.transRefDesc3 = val; }

    public void setAccountSourceRefId(String val){ this.accountSourceRefId = val; }

    public void setBeneficiaryNameFlag(String val){ this.beneficiaryNameFlag = val; }

    public void setClientDePassage(String val){ this.clientDePassage = val; }

	 public void setValueDate(Timestamp val){ this.valueDate = val; }

    public void setDeviceId(String val){ this.deviceId = val; }

    public void setCounterPartyTypeFlag(String val){ this.counterPartyTypeFlag = val; }

    public void setCounterPartyAccountName(String val){ this.counterPartyAccountName = val; }

    public void setCimbAccountHolderFirstName(String val){ this.cimbAccountHolderFirstName = val; }

    public void setCounterPartyBnkCntryCd(String val){ this.counterPartyBnkCntryCd = val; }

    public void setCounterPartyAddress(String val){ this.counterPartyAddress = val; }

    public void setAmlStrFlag(String val){ this.amlStrFlag = val; }

    public void setCimbAccountHolderMiddleName(String val){ this.cimbAccountHolderMiddleName = val; }

	 public void setTxnAmountBase(Double val){ this.txnAmountBase = val; }

    public void setCounterPartyCustLastName(String val){ this.counterPartyCustLastName = val; }

    public void setChannels(String val){ this.channels = val; }

    public void setClari5ReportingFlag(String val){ this.clari5ReportingFlag = val; }

    public void setParttransrlnum(String val){ this.parttransrlnum = val; }

    public void setCurrencyCodeBase(String val){ this.currencyCodeBase = val; }

    public void setCreditDebitCode(String val){ this.creditDebitCode = val; }

    public void setCheckAccountNumber(String val){ this.checkAccountNumber = val; }

    public void setCounterPartyCorporateName(String val){ this.counterPartyCorporateName = val; }

    public void setPinVerifyCd(String val){ this.pinVerifyCd = val; }

    public void setCounterPartyBankName(String val){ this.counterPartyBankName = val; }

    public void setRegion(String val){ this.region = val; }

    public void setMatchedrecords(String val){ this.matchedrecords = val; }

    public void setCounterPartyCustMiddleName(String val){ this.counterPartyCustMiddleName = val; }

    public void setInstrument(String val){ this.instrument = val; }

    public void setOldAccountSourceRefId(String val){ this.oldAccountSourceRefId = val; }

	 public void setPostingDate(Timestamp val){ this.postingDate = val; }

    public void setCounterPartyAccountBic(String val){ this.counterPartyAccountBic = val; }

    public void setBeneficiaryAccountNum(String val){ this.beneficiaryAccountNum = val; }

    public void setScope(String val){ this.scope = val; }

    public void setCounterPartyName(String val){ this.counterPartyName = val; }

    public void setBeneficiaryPartyTypeFlag(String val){ this.beneficiaryPartyTypeFlag = val; }

    public void setCounterPartyBankCode(String val){ this.counterPartyBankCode = val; }

    public void setCustomerSourceUniqueId(String val){ this.customerSourceUniqueId = val; }

    public void setTranid(String val){ this.tranid = val; }

    public void setEmployeeId(String val){ this.employeeId = val; }

    public void setCounterPartyBankZone(String val){ this.counterPartyBankZone = val; }

	 public void setCheckAmount(Double val){ this.checkAmount = val; }

	 public void setTxnVolume(Long val){ this.txnVolume = val; }

    public void setCounterPartyCustFirstName(String val){ this.counterPartyCustFirstName = val; }

    public void setSourceSystemCode(String val){ this.sourceSystemCode = val; }

    public void setInternalRisk(String val){ this.internalRisk = val; }

    public void setCounterPartyBankPostalCode(String val){ this.counterPartyBankPostalCode = val; }

    public void setCxcifid(String val){ this.cxcifid = val; }

    public void setBeneficiaryCustLastName(String val){ this.beneficiaryCustLastName = val; }

    public void setTransactionLocation(String val){ this.transactionLocation = val; }

    public void setPrimaryCustSrceRefId(String val){ this.primaryCustSrceRefId = val; }

    public void setCardId(String val){ this.cardId = val; }

    public void setCounterPartyZone(String val){ this.counterPartyZone = val; }

    public void setBeneficiaryCorporateName(String val){ this.beneficiaryCorporateName = val; }

	/**
	 * Returns an empty set when customerSourceUniqueId is null or empty or when no cx key is
	 * found, otherwise exactly one Customer entry.
	 */
	public Set<WorkspaceInfo> getWorkspaceInfoSet(RDBMSSession session) {

		// Built fresh on each call, so callers own the returned set.
		Set<WorkspaceInfo> wsInfoSet = new HashSet<>();

		// The key helper takes hostId together with the source id, so both must be set for the
		// customer key to resolve.
		CxKeyHelper h = Hfdb.getCxKeyHelper();
		if (!StringUtils.isNullOrEmpty(customerSourceUniqueId)) {
			String customerKey = h.getCxKeyGivenHostKey(WorkspaceName.CUSTOMER, getHostId(), customerSourceUniqueId);
			// An empty or null key result adds nothing rather than a blank workspace entry.
			if (!StringUtils.isNullOrEmpty(customerKey)) {
				// The workspace label "Customer" is a literal here, separate from
				// WorkspaceName.CUSTOMER used for the lookup.
				wsInfoSet.add(new WorkspaceInfo("Customer", customerKey));}
		}
		return wsInfoSet;
	}

	/**
	 * Evidence JSON carries only host_id, built fresh on each call.
	 */
	@JsonIgnore
	public CxJson getEvidenceAsJson() {
		CxJson json = new CxJson();
		json.put("host_id", getHostId());

		return json;
	}

	/**
	 * Identity summary of the event: its id plus the same name, type and subtype literals that
	 * from() sets, and sys_time as epoch milliseconds.
	 */
	@JsonIgnore
	public CxJson getFRAsJson() {
		CxJson json = new CxJson();
		json.put("event_id", getEventId());
		json.put("event_name", "FT_AccountTxn");
		json.put("event_type", "FT");
		json.put("event_sub_type", "AccountTxn");
		// sys_time is left out entirely when the parent has no event timestamp, unlike eventDate,
		// which falls back to the clock.
		if(getEventTS() != null) {
			json.put("sys_time", getEventTS().getTime());
		}
		return json;
	}

	/**
	 * Asks EventHelper for the message for factname and returns it when non-null and non-empty;
	 * both null and empty fall back to the empty string, so callers never receive null.
	 */
	@JsonIgnore
	public String getEvidenceMessage(String factname) {
		String defaultMessage="";
		String message = EventHelper.evidenceMessage(this,factname);
		if (message!=null&&!"".equals(message)){
			return message;
		}
		return defaultMessage;
	}

}
