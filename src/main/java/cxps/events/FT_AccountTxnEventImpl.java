/*
 * Maps one account-transaction event between its Java fields, a 106-column table on several SQL
 * dialects, snake_case JSON and audit deltas, always acting on the single event held in the
 * inherited object field. load reads one row by position for object.eventId, while from(ResultSet)
 * reads by column name and serves the three loadAll variants. add, update and delete bind the same
 * fields in one fixed column order, and each statement's text is picked from
 * connection.getDbType(). State kept across calls is object, tblName and the Oracle rowId that
 * load captures for update and delete, so clear() resets an instance before reuse.
 */
package cxps.events;

import dalberio.platform.aef.AEFBasic;
import dalberio.platform.aef.AEFHelper;
import dalberio.platform.aef.features.IBasic;
import dalberio.platform.aef.features.ITable;
import dalberio.platform.aef.helpers.AuditContent;
import dalberio.platform.aef.helpers.RowBound;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.dbcon.DbTypeEnum;
import dalberio.platform.util.CxPrintLogger;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Persistence, JSON and audit adapter for FT_AccountTxnEvent, working on the wrapped event held in
 * object. Rows are keyed by event_id alone; every statement below binds object.eventId as the only
 * key.
 */
public class FT_AccountTxnEventImpl extends AEFBasic<FT_AccountTxnEvent> implements ITable<FT_AccountTxnEvent> {

    /**
     * Filled only by load on Oracle and cleared by clear(). While set, update and delete on Oracle
     * also match ROWID, so they hit exactly the row that load read.
     */
    private RowId rowId;
    /**
     * Default table name. getTableName feeds getLoadAllQuery, exists and load. add, update,
     * delete, createTable and dropTable write EVENT_FT_ACCOUNT_TXN inline and are not changed by
     * setTblName.
     */
    private String tblName = "EVENT_FT_ACCOUNT_TXN";

    /**
     * Changes the table used by the read paths (getLoadAllQuery, exists, load) and by loadAll,
     * loadAllWithBounds and loadAllFilter through getLoadAllQuery. Writes and DDL keep their
     * inline name.
     */
    @Override
    public void setTblName(String tblName) {
        // The name is spliced into SQL text rather than bound. It is quoted only by brackets on
        // SQL Server and backticks on MySQL, and used bare elsewhere, so it must already be a
        // valid identifier for the dialect in use. No check is made on the value. A null is
        // accepted and concatenates as the text null, giving SQL such as from null in the default
        // branch.
        this.tblName = tblName;
    }

    /**
     * Resets every field of the wrapped event to null and returns the same instance, so one
     * adapter can be reused for another event. After this, add and update throw
     * NullPointerException until score, txnAmountOrig, cashbackAmt, txnAmountBase, checkAmount
     * and txnVolume are set, because they are unboxed when bound.
     */
    @Override
    public FT_AccountTxnEvent clear() {
        // Clearing eventId as well means exists and load then bind SQL NULL and find no row, and
        // getKeys returns {}, until a new key is set through a field assignment, from(obj), toKeys
        // or fromDBJson.
        object.eventId = null;
        object.eventDate = null;
        // Null here, not false, so a following add or update stores SQL NULL in
        // is_post_transaction rather than N. After a load this flag is never null, because load
        // turns anything but Y into false, so a cleared event and a loaded one differ for this
        // field.
        object.isPostTransaction = null;
        object.beneficiaryName = null;
        object.originationDate = null;
        object.orgUnitCode = null;
        object.txnStatusCode = null;
        object.trandate = null;
        object.errorCorrectFlag = null;
        // score and the other boxed numbers go back to null, whereas after a load a NULL column
        // arrives as 0.0. diff and addAudit only report fields that are non-null on this side, so
        // a cleared number is skipped by both until it is set again.
        object.score = null;
        object.beneficiaryCustMiddleName = null;
        object.accountid = null;
        object.accountSourceUniqueId = null;
        object.hostId = null;
        object.systemTimestamp = null;
        object.cardSourceRefId = null;
        object.tellerId = null;
        object.branchId = null;
        object.counterPartyCity = null;
        object.currencyCodeOrig = null;
        object.counterPartyAccountIban = null;
        object.cimbAccountHolderLastName = null;
        object.productSourceTypeCode = null;
        object.counterPartyNameFlag = null;
        object.counterPartyBankAddress = null;
        object.sourceTxnNum = null;
        object.dvcPosEntryMode = null;
        object.counterPartyAccountNum = null;
        object.originatorName = null;
        object.ownAccountTransfer = null;
        object.amlCtrFlag = null;
        object.txnAmountOrig = null;
        object.counterPartyPostalCode = null;
        object.counterPartyCountryCode = null;
        object.txnSourceTypeCode = null;
        object.originatorBankName = null;
        object.txnChannelCode = null;
        object.runTimestamp = null;
        object.sourceTxnUniqueId = null;
        object.transRefDesc = null;
        object.checkNumber = null;
        object.localTimestamp = null;
        object.txnTypeDesc = null;
        object.counterPartyBankCity = null;
        object.counterPartyAccountType = null;
        object.txnUsrDtls = null;
        object.cashbackAmt = null;
        object.beneficiaryBankName = null;
        object.transRefDesc6 = null;
        object.transRefDesc4 = null;
        object.transRefDesc5 = null;
        object.beneficiaryCustFirstName = null;
        object.transRefDesc2 = null;
        object.transRefDesc3 = null;
        object.accountSourceRefId = null;
        object.beneficiaryNameFlag = null;
        object.clientDePassage = null;
        object.valueDate = null;
        object.deviceId = null;
        object.counterPartyTypeFlag = null;
        object.counterPartyAccountName = null;
        object.cimbAccountHolderFirstName = null;
        object.counterPartyBnkCntryCd = null;
        object.counterPartyAddress = null;
        object.amlStrFlag = null;
        object.cimbAccountHolderMiddleName = null;
        object.txnAmountBase = null;
        object.counterPartyCustLastName = null;
        object.channels = null;
        object.clari5ReportingFlag = null;
        object.parttransrlnum = null;
        object.currencyCodeBase = null;
        object.creditDebitCode = null;
        object.checkAccountNumber = null;
        object.counterPartyCorporateName = null;
        object.pinVerifyCd = null;
        object.counterPartyBankName = null;
        object.region = null;
        object.matchedrecords = null;
        object.counterPartyCustMiddleName = null;
        object.instrument = null;
        object.oldAccountSourceRefId = null;
        object.postingDate = null;
        object.counterPartyAccountBic = null;
        object.beneficiaryAccountNum = null;
        object.scope = null;
        object.counterPartyName = null;
        object.beneficiaryPartyTypeFlag = null;
        object.counterPartyBankCode = null;
        object.customerSourceUniqueId = null;
        object.tranid = null;
        object.employeeId = null;
        object.counterPartyBankZone = null;
        object.checkAmount = null;
        object.txnVolume = null;
        object.counterPartyCustFirstName = null;
        object.sourceSystemCode = null;
        object.internalRisk = null;
        object.counterPartyBankPostalCode = null;
        object.cxcifid = null;
        object.beneficiaryCustLastName = null;
        object.transactionLocation = null;
        object.primaryCustSrceRefId = null;
        object.cardId = null;
        object.counterPartyZone = null;
        object.beneficiaryCorporateName = null;
        // The ROWID is dropped too. A reused instance would otherwise add "and ROWID = ?" for the
        // previous row to the next Oracle update or delete and match nothing.
        this.rowId = null;
        // The returned reference is the adapter's own object, not a copy, so a caller holding it
        // sees every later load, merge or clear made through this adapter on the same instance.
        return object;
    }

    /**
     * Merges obj into the wrapped event. Only non-null fields of obj are copied, so a null in obj
     * never erases a value already held. eventId is merged like any other field, so this can
     * change the key. rowId is not touched.
     */
    @Override
    public FT_AccountTxnEvent from(FT_AccountTxnEvent obj)
    {
        // obj is read field by field with no null check, so passing null throws
        // NullPointerException at this first access. A blank string in obj is not null and does
        // overwrite, so only a true null counts as "leave as is" for any field.
        if ( obj.eventId != null)
             object.eventId = obj.eventId;
        // Timestamps are assigned by reference, so after the merge this event and obj share one
        // mutable Timestamp object; calling setTime on it through either side changes what the
        // other sees as well.
        if ( obj.eventDate != null)
             object.eventDate = obj.eventDate;
        // A false in obj is non-null, so it replaces a true held here; only null means absent.
        // Example: here true and obj false gives false, here true and obj null keeps true.
        if ( obj.isPostTransaction != null)
             object.isPostTransaction = obj.isPostTransaction;
        if ( obj.beneficiaryName != null)
             object.beneficiaryName = obj.beneficiaryName;
        if ( obj.originationDate != null)
             object.originationDate = obj.originationDate;
        if ( obj.orgUnitCode != null)
             object.orgUnitCode = obj.orgUnitCode;
        if ( obj.txnStatusCode != null)
             object.txnStatusCode = obj.txnStatusCode;
        if ( obj.trandate != null)
             object.trandate = obj.trandate;
        if ( obj.errorCorrectFlag != null)
             object.errorCorrectFlag = obj.errorCorrectFlag;
        // A 0.0 in obj counts as set and overwrites, which matters when obj came from load or
        // from(ResultSet), where a NULL column arrives as 0.0 rather than null. Example: here 85.0
        // and obj 0.0 gives 0.0; obj null keeps 85.0.
        if ( obj.score != null)
             object.score = obj.score;
        if ( obj.beneficiaryCustMiddleName != null)
             object.beneficiaryCustMiddleName = obj.beneficiaryCustMiddleName;
        if ( obj.accountid != null)
             object.accountid = obj.accountid;
        if ( obj.accountSourceUniqueId != null)
             object.accountSourceUniqueId = obj.accountSourceUniqueId;
        if ( obj.hostId != null)
             object.hostId = obj.hostId;
        if ( obj.systemTimestamp != null)
             object.systemTimestamp = obj.systemTimestamp;
        if ( obj.cardSourceRefId != null)
             object.cardSourceRefId = obj.cardSourceRefId;
        if ( obj.tellerId != null)
             object.tellerId = obj.tellerId;
        if ( obj.branchId != null)
             object.branchId = obj.branchId;
        if ( obj.counterPartyCity != null)
             object.counterPartyCity = obj.counterPartyCity;
        if ( obj.currencyCodeOrig != null)
             object.currencyCodeOrig = obj.currencyCodeOrig;
        if ( obj.counterPartyAccountIban != null)
             object.counterPartyAccountIban = obj.counterPartyAccountIban;
        if ( obj.cimbAccountHolderLastName != null)
             object.cimbAccountHolderLastName = obj.cimbAccountHolderLastName;
        if ( obj.productSourceTypeCode != null)
             object.productSourceTypeCode = obj.productSourceTypeCode;
        if ( obj.counterPartyNameFlag != null)
             object.counterPartyNameFlag = obj.counterPartyNameFlag;
        if ( obj.counterPartyBankAddress != null)
             object.counterPartyBankAddress = obj.counterPartyBankAddress;
        if ( obj.sourceTxnNum != null)
             object.sourceTxnNum = obj.sourceTxnNum;
        if ( obj.dvcPosEntryMode != null)
             object.dvcPosEntryMode = obj.dvcPosEntryMode;
        if ( obj.counterPartyAccountNum != null)
             object.counterPartyAccountNum = obj.counterPartyAccountNum;
        if ( obj.originatorName != null)
             object.originatorName = obj.originatorName;
        if ( obj.ownAccountTransfer != null)
             object.ownAccountTransfer = obj.ownAccountTransfer;
        if ( obj.amlCtrFlag != null)
             object.amlCtrFlag = obj.amlCtrFlag;
        if ( obj.txnAmountOrig != null)
             object.txnAmountOrig = obj.txnAmountOrig;
        if ( obj.counterPartyPostalCode != null)
             object.counterPartyPostalCode = obj.counterPartyPostalCode;
        if ( obj.counterPartyCountryCode != null)
             object.counterPartyCountryCode = obj.counterPartyCountryCode;
        if ( obj.txnSourceTypeCode != null)
             object.txnSourceTypeCode = obj.txnSourceTypeCode;
        if ( obj.originatorBankName != null)
             object.originatorBankName = obj.originatorBankName;
        if ( obj.txnChannelCode != null)
             object.txnChannelCode = obj.txnChannelCode;
        if ( obj.runTimestamp != null)
             object.runTimestamp = obj.runTimestamp;
        if ( obj.sourceTxnUniqueId != null)
             object.sourceTxnUniqueId = obj.sourceTxnUniqueId;
        if ( obj.transRefDesc != null)
             object.transRefDesc = obj.transRefDesc;
        if ( obj.checkNumber != null)
             object.checkNumber = obj.checkNumber;
        if ( obj.localTimestamp != null)
             object.localTimestamp = obj.localTimestamp;
        if ( obj.txnTypeDesc != null)
             object.txnTypeDesc = obj.txnTypeDesc;
        if ( obj.counterPartyBankCity != null)
             object.counterPartyBankCity = obj.counterPartyBankCity;
        if ( obj.counterPartyAccountType != null)
             object.counterPartyAccountType = obj.counterPartyAccountType;
        if ( obj.txnUsrDtls != null)
             object.txnUsrDtls = obj.txnUsrDtls;
        if ( obj.cashbackAmt != null)
             object.cashbackAmt = obj.cashbackAmt;
        if ( obj.beneficiaryBankName != null)
             object.beneficiaryBankName = obj.beneficiaryBankName;
        if ( obj.transRefDesc6 != null)
             object.transRefDesc6 = obj.transRefDesc6;
        if ( obj.transRefDesc4 != null)
             object.transRefDesc4 = obj.transRefDesc4;
        if ( obj.transRefDesc5 != null)
             object.transRefDesc5 = obj.transRefDesc5;
        if ( obj.beneficiaryCustFirstName != null)
             object.beneficiaryCustFirstName = obj.beneficiaryCustFirstName;
        if ( obj.transRefDesc2 != null)
             object.transRefDesc2 = obj.transRefDesc2;
        if ( obj.transRefDesc3 != null)
             object.transRefDesc3 = obj.transRefDesc3;
        if ( obj.accountSourceRefId != null)
             object.accountSourceRefId = obj.accountSourceRefId;
        if ( obj.beneficiaryNameFlag != null)
             object.beneficiaryNameFlag = obj.beneficiaryNameFlag;
        if ( obj.clientDePassage != null)
             object.clientDePassage = obj.clientDePassage;
        if ( obj.valueDate != null)
             object.valueDate = obj.valueDate;
        if ( obj.deviceId != null)
             object.deviceId = obj.deviceId;
        if ( obj.counterPartyTypeFlag != null)
             object.counterPartyTypeFlag = obj.counterPartyTypeFlag;
        if ( obj.counterPartyAccountName != null)
             object.counterPartyAccountName = obj.counterPartyAccountName;
        if ( obj.cimbAccountHolderFirstName != null)
             object.cimbAccountHolderFirstName = obj.cimbAccountHolderFirstName;
        if ( obj.counterPartyBnkCntryCd != null)
             object.counterPartyBnkCntryCd = obj.counterPartyBnkCntryCd;
        if ( obj.counterPartyAddress != null)
             object.counterPartyAddress = obj.counterPartyAddress;
        if ( obj.amlStrFlag != null)
             object.amlStrFlag = obj.amlStrFlag;
        if ( obj.cimbAccountHolderMiddleName != null)
             object.cimbAccountHolderMiddleName = obj.cimbAccountHolderMiddleName;
        if ( obj.txnAmountBase != null)
             object.txnAmountBase = obj.txnAmountBase;
        if ( obj.counterPartyCustLastName != null)
             object.counterPartyCustLastName = obj.counterPartyCustLastName;
        if ( obj.channels != null)
             object.channels = obj.channels;
        if ( obj.clari5ReportingFlag != null)
             object.clari5ReportingFlag = obj.clari5ReportingFlag;
        if ( obj.parttransrlnum != null)
             object.parttransrlnum = obj.parttransrlnum;
        if ( obj.currencyCodeBase != null)
             object.currencyCodeBase = obj.currencyCodeBase;
        if ( obj.creditDebitCode != null)
             object.creditDebitCode = obj.creditDebitCode;
        if ( obj.checkAccountNumber != null)
             object.checkAccountNumber = obj.checkAccountNumber;
        if ( obj.counterPartyCorporateName != null)
             object.counterPartyCorporateName = obj.counterPartyCorporateName;
        if ( obj.pinVerifyCd != null)
             object.pinVerifyCd = obj.pinVerifyCd;
        if ( obj.counterPartyBankName != null)
             object.counterPartyBankName = obj.counterPartyBankName;
        if ( obj.region != null)
             object.region = obj.region;
        if ( obj.matchedrecords != null)
             object.matchedrecords = obj.matchedrecords;
        if ( obj.counterPartyCustMiddleName != null)
             object.counterPartyCustMiddleName = obj.counterPartyCustMiddleName;
        if ( obj.instrument != null)
             object.instrument = obj.instrument;
        if ( obj.oldAccountSourceRefId != null)
             object.oldAccountSourceRefId = obj.oldAccountSourceRefId;
        if ( obj.postingDate != null)
             object.postingDate = obj.postingDate;
        if ( obj.counterPartyAccountBic != null)
             object.counterPartyAccountBic = obj.counterPartyAccountBic;
        if ( obj.beneficiaryAccountNum != null)
             object.beneficiaryAccountNum = obj.beneficiaryAccountNum;
        if ( obj.scope != null)
             object.scope = obj.scope;
        if ( obj.counterPartyName != null)
             object.counterPartyName = obj.counterPartyName;
        if ( obj.beneficiaryPartyTypeFlag != null)
             object.beneficiaryPartyTypeFlag = obj.beneficiaryPartyTypeFlag;
        if ( obj.counterPartyBankCode != null)
             object.counterPartyBankCode = obj.counterPartyBankCode;
        if ( obj.customerSourceUniqueId != null)
             object.customerSourceUniqueId = obj.customerSourceUniqueId;
        if ( obj.tranid != null)
             object.tranid = obj.tranid;
        if ( obj.employeeId != null)
             object.employeeId = obj.employeeId;
        if ( obj.counterPartyBankZone != null)
             object.counterPartyBankZone = obj.counterPartyBankZone;
        if ( obj.checkAmount != null)
             object.checkAmount = obj.checkAmount;
        if ( obj.txnVolume != null)
             object.txnVolume = obj.txnVolume;
        if ( obj.counterPartyCustFirstName != null)
             object.counterPartyCustFirstName = obj.counterPartyCustFirstName;
        if ( obj.sourceSystemCode != null)
             object.sourceSystemCode = obj.sourceSystemCode;
        if ( obj.internalRisk != null)
             object.internalRisk = obj.internalRisk;
        if ( obj.counterPartyBankPostalCode != null)
             object.counterPartyBankPostalCode = obj.counterPartyBankPostalCode;
        if ( obj.cxcifid != null)
             object.cxcifid = obj.cxcifid;
        if ( obj.beneficiaryCustLastName != null)
             object.beneficiaryCustLastName = obj.beneficiaryCustLastName;
        if ( obj.transactionLocation != null)
             object.transactionLocation = obj.transactionLocation;
        if ( obj.primaryCustSrceRefId != null)
             object.primaryCustSrceRefId = obj.primaryCustSrceRefId;
        if ( obj.cardId != null)
             object.cardId = obj.cardId;
        if ( obj.counterPartyZone != null)
             object.counterPartyZone = obj.counterPartyZone;
        if ( obj.beneficiaryCorporateName != null)
             object.beneficiaryCorporateName = obj.beneficiaryCorporateName;
        // The merged result is this adapter's own object, not obj; obj itself is only read and is
        // left as it was.
        return object;
    }

    /**
     * JSON of the key only, using the same snake_case name as toDBJson. Example: eventId "E1"
     * gives {"event_id":"E1"}; a null eventId gives {}.
     */
    public String getKeys() {
        // Only the key field is considered, and the braces and quotes are written by hand rather
        // than through the mapper that toKeys uses.
        StringBuilder sb = new StringBuilder("{");
        if (object.eventId != null) {
            // Passing this output to toKeys parses event_id back into eventId through the
            // snake_case mapper, so getKeys and toKeys form a pair for moving just the key.
            sb.append("\"").append("event_id").append("\":\"").append(object.eventId).append("\",");
        }
        sb.append("}");
        // Every entry ends with a comma, so the last comma in the buffer is always the trailing
        // one before "}". Values are written unescaped, as in toDBJson.
        if (sb.lastIndexOf(",") >= 0) {
            // Example: the buffer {"event_id":"E1",} loses its comma and becomes
            // {"event_id":"E1"}. With a null key the buffer is {}, lastIndexOf returns -1 and
            // nothing is deleted.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * Parses snake_case JSON into a temporary event and merges it through from(obj). Keys absent
     * from the JSON, or present with null, leave the current values in place.
     */
    public void toKeys(String jsonKeys) {
        try {
            // The JSON is parsed into a separate object first, and from is reached only after
            // readValue returns, so a failure partway through reading cannot leave this event
            // half-updated: either every non-null parsed field is merged or none is.
            FT_AccountTxnEvent obj = getObjectMapperWithSnakeCase().readValue(jsonKeys, FT_AccountTxnEvent.class);
            // When jsonKeys carries a different event_id, the merge replaces this event's key, so
            // later exists, load, update and delete all target the row with the new key.
            from(obj);
        }
        catch (IOException ioe) {
            // On a parse or read failure the error is only logged. The wrapped event is left as it
            // was and the caller gets no signal.
            CxPrintLogger.printExp(ioe);
        }
    }

    /**
     * Returns JSON of the fields in obj that differ from the wrapped event, carrying obj's values.
     * A field is reported only when the wrapped event holds a non-null value, so a value obj adds
     * where this side is null is never reported. eventId is never compared.
     */
    @Override
    public String diff(FT_AccountTxnEvent obj, IBasic.JsonCase jsonCase) {
        // Fresh event, so fields that match stay null in the result instead of carrying the old
        // value.
        FT_AccountTxnEvent table = new FT_AccountTxnEvent();
        // equals(null) is false, so a field that is set here and null in obj is reported. Its
        // value in the result is still null.
        if (object.eventDate != null && !(object.eventDate.equals(obj.eventDate))) {
            // obj is dereferenced only for fields that are set here, so a null obj throws
            // NullPointerException unless every compared field of the wrapped event is null.
            // Example: wrapped txnStatusCode "A", obj "B" puts "B" into the result; obj also "A"
            // leaves that field null there.
            table.eventDate = obj.eventDate;
        }
        // Boolean.equals: here true and obj false reports false. Here true and obj null reports
        // the field, but its result value is null, which in the output cannot be told apart from
        // an unchanged field.
        if (object.isPostTransaction != null && !(object.isPostTransaction.equals(obj.isPostTransaction))) {
            table.isPostTransaction = obj.isPostTransaction;
        }
        // Strings compare with String.equals, so the check is case-sensitive and
        // whitespace-sensitive: "abc" here against "ABC" or "abc " in obj is reported as a change.
        if (object.beneficiaryName != null && !(object.beneficiaryName.equals(obj.beneficiaryName))) {
            table.beneficiaryName = obj.beneficiaryName;
        }
        if (object.originationDate != null && !(object.originationDate.equals(obj.originationDate))) {
            // Timestamp.equals takes nanoseconds into account, so two times one nanosecond apart
            // count as different even when they print the same to the second.
            table.originationDate = obj.originationDate;
        }
        if (object.orgUnitCode != null && !(object.orgUnitCode.equals(obj.orgUnitCode))) {
            table.orgUnitCode = obj.orgUnitCode;
        }
        if (object.txnStatusCode != null && !(object.txnStatusCode.equals(obj.txnStatusCode))) {
            table.txnStatusCode = obj.txnStatusCode;
        }
        if (object.trandate != null && !(object.trandate.equals(obj.trandate))) {
            table.trandate = obj.trandate;
        }
        if (object.errorCorrectFlag != null && !(object.errorCorrectFlag.equals(obj.errorCorrectFlag))) {
            table.errorCorrectFlag = obj.errorCorrectFlag;
        }
        // Double.equals compares the exact double values, so 0.1 + 0.2 here against 0.3 in obj is
        // a change, and so is 0.0 against -0.0. NaN on both sides counts as equal.
        if (object.score != null && !(object.score.equals(obj.score))) {
            table.score = obj.score;
        }
        if (object.beneficiaryCustMiddleName != null && !(object.beneficiaryCustMiddleName.equals(obj.beneficiaryCustMiddleName))) {
            table.beneficiaryCustMiddleName = obj.beneficiaryCustMiddleName;
        }
        if (object.accountid != null && !(object.accountid.equals(obj.accountid))) {
            table.accountid = obj.accountid;
        }
        if (object.accountSourceUniqueId != null && !(object.accountSourceUniqueId.equals(obj.accountSourceUniqueId))) {
            table.accountSourceUniqueId = obj.accountSourceUniqueId;
        }
        if (object.hostId != null && !(object.hostId.equals(obj.hostId))) {
            table.hostId = obj.hostId;
        }
        if (object.systemTimestamp != null && !(object.systemTimestamp.equals(obj.systemTimestamp))) {
            table.systemTimestamp = obj.systemTimestamp;
        }
        if (object.cardSourceRefId != null && !(object.cardSourceRefId.equals(obj.cardSourceRefId))) {
            table.cardSourceRefId = obj.cardSourceRefId;
        }
        if (object.tellerId != null && !(object.tellerId.equals(obj.tellerId))) {
            table.tellerId = obj.tellerId;
        }
        if (object.branchId != null && !(object.branchId.equals(obj.branchId))) {
            table.branchId = obj.branchId;
        }
        if (object.counterPartyCity != null && !(object.counterPartyCity.equals(obj.counterPartyCity))) {
            table.counterPartyCity = obj.counterPartyCity;
        }
        if (object.currencyCodeOrig != null && !(object.currencyCodeOrig.equals(obj.currencyCodeOrig))) {
            table.currencyCodeOrig = obj.currencyCodeOrig;
        }
        if (object.counterPartyAccountIban != null && !(object.counterPartyAccountIban.equals(obj.counterPartyAccountIban))) {
            table.counterPartyAccountIban = obj.counterPartyAccountIban;
        }
        if (object.cimbAccountHolderLastName != null && !(object.cimbAccountHolderLastName.equals(obj.cimbAccountHolderLastName))) {
            table.cimbAccountHolderLastName = obj.cimbAccountHolderLastName;
        }
        if (object.productSourceTypeCode != null && !(object.productSourceTypeCode.equals(obj.productSourceTypeCode))) {
            table.productSourceTypeCode = obj.productSourceTypeCode;
        }
        if (object.counterPartyNameFlag != null && !(object.counterPartyNameFlag.equals(obj.counterPartyNameFlag))) {
            table.counterPartyNameFlag = obj.counterPartyNameFlag;
        }
        if (object.counterPartyBankAddress != null && !(object.counterPartyBankAddress.equals(obj.counterPartyBankAddress))) {
            table.counterPartyBankAddress = obj.counterPartyBankAddress;
        }
        if (object.sourceTxnNum != null && !(object.sourceTxnNum.equals(obj.sourceTxnNum))) {
            table.sourceTxnNum = obj.sourceTxnNum;
        }
        if (object.dvcPosEntryMode != null && !(object.dvcPosEntryMode.equals(obj.dvcPosEntryMode))) {
            table.dvcPosEntryMode = obj.dvcPosEntryMode;
        }
        if (object.counterPartyAccountNum != null && !(object.counterPartyAccountNum.equals(obj.counterPartyAccountNum))) {
            table.counterPartyAccountNum = obj.counterPartyAccountNum;
        }
        if (object.originatorName != null && !(object.originatorName.equals(obj.originatorName))) {
            table.originatorName = obj.originatorName;
        }
        if (object.ownAccountTransfer != null && !(object.ownAccountTransfer.equals(obj.ownAccountTransfer))) {
            table.ownAccountTransfer = obj.ownAccountTransfer;
        }
        if (object.amlCtrFlag != null && !(object.amlCtrFlag.equals(obj.amlCtrFlag))) {
            table.amlCtrFlag = obj.amlCtrFlag;
        }
        if (object.txnAmountOrig != null && !(object.txnAmountOrig.equals(obj.txnAmountOrig))) {
            table.txnAmountOrig = obj.txnAmountOrig;
        }
        if (object.counterPartyPostalCode != null && !(object.counterPartyPostalCode.equals(obj.counterPartyPostalCode))) {
            table.counterPartyPostalCode = obj.counterPartyPostalCode;
        }
        if (object.counterPartyCountryCode != null && !(object.counterPartyCountryCode.equals(obj.counterPartyCountryCode))) {
            table.counterPartyCountryCode = obj.counterPartyCountryCode;
        }
        if (object.txnSourceTypeCode != null && !(object.txnSourceTypeCode.equals(obj.txnSourceTypeCode))) {
            table.txnSourceTypeCode = obj.txnSourceTypeCode;
        }
        if (object.originatorBankName != null && !(object.originatorBankName.equals(obj.originatorBankName))) {
            table.originatorBankName = obj.originatorBankName;
        }
        if (object.txnChannelCode != null && !(object.txnChannelCode.equals(obj.txnChannelCode))) {
            table.txnChannelCode = obj.txnChannelCode;
        }
        if (object.runTimestamp != null && !(object.runTimestamp.equals(obj.runTimestamp))) {
            table.runTimestamp = obj.runTimestamp;
        }
        if (object.sourceTxnUniqueId != null && !(object.sourceTxnUniqueId.equals(obj.sourceTxnUniqueId))) {
            table.sourceTxnUniqueId = obj.sourceTxnUniqueId;
        }
        if (object.transRefDesc != null && !(object.transRefDesc.equals(obj.transRefDesc))) {
            table.transRefDesc = obj.transRefDesc;
        }
        if (object.checkNumber != null && !(object.checkNumber.equals(obj.checkNumber))) {
            table.checkNumber = obj.checkNumber;
        }
        if (object.localTimestamp != null && !(object.localTimestamp.equals(obj.localTimestamp))) {
            table.localTimestamp = obj.localTimestamp;
        }
        if (object.txnTypeDesc != null && !(object.txnTypeDesc.equals(obj.txnTypeDesc))) {
            table.txnTypeDesc = obj.txnTypeDesc;
        }
        if (object.counterPartyBankCity != null && !(object.counterPartyBankCity.equals(obj.counterPartyBankCity))) {
            table.counterPartyBankCity = obj.counterPartyBankCity;
        }
        if (object.counterPartyAccountType != null && !(object.counterPartyAccountType.equals(obj.counterPartyAccountType))) {
            table.counterPartyAccountType = obj.counterPartyAccountType;
        }
        if (object.txnUsrDtls != null && !(object.txnUsrDtls.equals(obj.txnUsrDtls))) {
            table.txnUsrDtls = obj.txnUsrDtls;
        }
        if (object.cashbackAmt != null && !(object.cashbackAmt.equals(obj.cashbackAmt))) {
            table.cashbackAmt = obj.cashbackAmt;
        }
        if (object.beneficiaryBankName != null && !(object.beneficiaryBankName.equals(obj.beneficiaryBankName))) {
            table.beneficiaryBankName = obj.beneficiaryBankName;
        }
        if (object.transRefDesc6 != null && !(object.transRefDesc6.equals(obj.transRefDesc6))) {
            table.transRefDesc6 = obj.transRefDesc6;
        }
        if (object.transRefDesc4 != null && !(object.transRefDesc4.equals(obj.transRefDesc4))) {
            table.transRefDesc4 = obj.transRefDesc4;
        }
        if (object.transRefDesc5 != null && !(object.transRefDesc5.equals(obj.transRefDesc5))) {
            table.transRefDesc5 = obj.transRefDesc5;
        }
        if (object.beneficiaryCustFirstName != null && !(object.beneficiaryCustFirstName.equals(obj.beneficiaryCustFirstName))) {
            table.beneficiaryCustFirstName = obj.beneficiaryCustFirstName;
        }
        if (object.transRefDesc2 != null && !(object.transRefDesc2.equals(obj.transRefDesc2))) {
            table.transRefDesc2 = obj.transRefDesc2;
        }
        if (object.transRefDesc3 != null && !(object.transRefDesc3.equals(obj.transRefDesc3))) {
            table.transRefDesc3 = obj.transRefDesc3;
        }
        if (object.accountSourceRefId != null && !(object.accountSourceRefId.equals(obj.accountSourceRefId))) {
            table.accountSourceRefId = obj.accountSourceRefId;
        }
        if (object.beneficiaryNameFlag != null && !(object.beneficiaryNameFlag.equals(obj.beneficiaryNameFlag))) {
            table.beneficiaryNameFlag = obj.beneficiaryNameFlag;
        }
        if (object.clientDePassage != null && !(object.clientDePassage.equals(obj.clientDePassage))) {
            table.clientDePassage = obj.clientDePassage;
        }
        if (object.valueDate != null && !(object.valueDate.equals(obj.valueDate))) {
            table.valueDate = obj.valueDate;
        }
        if (object.deviceId != null && !(object.deviceId.equals(obj.deviceId))) {
            table.deviceId = obj.deviceId;
        }
        if (object.counterPartyTypeFlag != null && !(object.counterPartyTypeFlag.equals(obj.counterPartyTypeFlag))) {
            table.counterPartyTypeFlag = obj.counterPartyTypeFlag;
        }
        if (object.counterPartyAccountName != null && !(object.counterPartyAccountName.equals(obj.counterPartyAccountName))) {
            table.counterPartyAccountName = obj.counterPartyAccountName;
        }
        if (object.cimbAccountHolderFirstName != null && !(object.cimbAccountHolderFirstName.equals(obj.cimbAccountHolderFirstName))) {
            table.cimbAccountHolderFirstName = obj.cimbAccountHolderFirstName;
        }
        if (object.counterPartyBnkCntryCd != null && !(object.counterPartyBnkCntryCd.equals(obj.counterPartyBnkCntryCd))) {
            table.counterPartyBnkCntryCd = obj.counterPartyBnkCntryCd;
        }
        if (object.counterPartyAddress != null && !(object.counterPartyAddress.equals(obj.counterPartyAddress))) {
            table.counterPartyAddress = obj.counterPartyAddress;
        }
        if (object.amlStrFlag != null && !(object.amlStrFlag.equals(obj.amlStrFlag))) {
            table.amlStrFlag = obj.amlStrFlag;
        }
        if (object.cimbAccountHolderMiddleName != null && !(object.cimbAccountHolderMiddleName.equals(obj.cimbAccountHolderMiddleName))) {
            table.cimbAccountHolderMiddleName = obj.cimbAccountHolderMiddleName;
        }
        if (object.txnAmountBase != null && !(object.txnAmountBase.equals(obj.txnAmountBase))) {
            table.txnAmountBase = obj.txnAmountBase;
        }
        if (object.counterPartyCustLastName != null && !(object.counterPartyCustLastName.equals(obj.counterPartyCustLastName))) {
            table.counterPartyCustLastName = obj.counterPartyCustLastName;
        }
        if (object.channels != null && !(object.channels.equals(obj.channels))) {
            table.channels = obj.channels;
        }
        if (object.clari5ReportingFlag != null && !(object.clari5ReportingFlag.equals(obj.clari5ReportingFlag))) {
            table.clari5ReportingFlag = obj.clari5ReportingFlag;
        }
        if (object.parttransrlnum != null && !(object.parttransrlnum.equals(obj.parttransrlnum))) {
            table.parttransrlnum = obj.parttransrlnum;
        }
        if (object.currencyCodeBase != null && !(object.currencyCodeBase.equals(obj.currencyCodeBase))) {
            table.currencyCodeBase = obj.currencyCodeBase;
        }
        if (object.creditDebitCode != null && !(object.creditDebitCode.equals(obj.creditDebitCode))) {
            table.creditDebitCode = obj.creditDebitCode;
        }
        if (object.checkAccountNumber != null && !(object.checkAccountNumber.equals(obj.checkAccountNumber))) {
            table.checkAccountNumber = obj.checkAccountNumber;
        }
        if (object.counterPartyCorporateName != null && !(object.counterPartyCorporateName.equals(obj.counterPartyCorporateName))) {
            table.counterPartyCorporateName = obj.counterPartyCorporateName;
        }
        if (object.pinVerifyCd != null && !(object.pinVerifyCd.equals(obj.pinVerifyCd))) {
            table.pinVerifyCd = obj.pinVerifyCd;
        }
        if (object.counterPartyBankName != null && !(object.counterPartyBankName.equals(obj.counterPartyBankName))) {
            table.counterPartyBankName = obj.counterPartyBankName;
        }
        if (object.region != null && !(object.region.equals(obj.region))) {
            table.region = obj.region;
        }
        if (object.matchedrecords != null && !(object.matchedrecords.equals(obj.matchedrecords))) {
            table.matchedrecords = obj.matchedrecords;
        }
        if (object.counterPartyCustMiddleName != null && !(object.counterPartyCustMiddleName.equals(obj.counterPartyCustMiddleName))) {
            table.counterPartyCustMiddleName = obj.counterPartyCustMiddleName;
        }
        if (object.instrument != null && !(object.instrument.equals(obj.instrument))) {
            table.instrument = obj.instrument;
        }
        if (object.oldAccountSourceRefId != null && !(object.oldAccountSourceRefId.equals(obj.oldAccountSourceRefId))) {
            table.oldAccountSourceRefId = obj.oldAccountSourceRefId;
        }
        if (object.postingDate != null && !(object.postingDate.equals(obj.postingDate))) {
            table.postingDate = obj.postingDate;
        }
        if (object.counterPartyAccountBic != null && !(object.counterPartyAccountBic.equals(obj.counterPartyAccountBic))) {
            table.counterPartyAccountBic = obj.counterPartyAccountBic;
        }
        if (object.beneficiaryAccountNum != null && !(object.beneficiaryAccountNum.equals(obj.beneficiaryAccountNum))) {
            table.beneficiaryAccountNum = obj.beneficiaryAccountNum;
        }
        if (object.scope != null && !(object.scope.equals(obj.scope))) {
            table.scope = obj.scope;
        }
        if (object.counterPartyName != null && !(object.counterPartyName.equals(obj.counterPartyName))) {
            table.counterPartyName = obj.counterPartyName;
        }
        if (object.beneficiaryPartyTypeFlag != null && !(object.beneficiaryPartyTypeFlag.equals(obj.beneficiaryPartyTypeFlag))) {
            table.beneficiaryPartyTypeFlag = obj.beneficiaryPartyTypeFlag;
        }
        if (object.counterPartyBankCode != null && !(object.counterPartyBankCode.equals(obj.counterPartyBankCode))) {
            table.counterPartyBankCode = obj.counterPartyBankCode;
        }
        if (object.customerSourceUniqueId != null && !(object.customerSourceUniqueId.equals(obj.customerSourceUniqueId))) {
            table.customerSourceUniqueId = obj.customerSourceUniqueId;
        }
        if (object.tranid != null && !(object.tranid.equals(obj.tranid))) {
            table.tranid = obj.tranid;
        }
        if (object.employeeId != null && !(object.employeeId.equals(obj.employeeId))) {
            table.employeeId = obj.employeeId;
        }
        if (object.counterPartyBankZone != null && !(object.counterPartyBankZone.equals(obj.counterPartyBankZone))) {
            table.counterPartyBankZone = obj.counterPartyBankZone;
        }
        if (object.checkAmount != null && !(object.checkAmount.equals(obj.checkAmount))) {
            table.checkAmount = obj.checkAmount;
        }
        // Long.equals needs the same numeric value: 40 here and 40 in obj is no change, while 40
        // here and 41 in obj puts 41 into the result.
        if (object.txnVolume != null && !(object.txnVolume.equals(obj.txnVolume))) {
            table.txnVolume = obj.txnVolume;
        }
        if (object.counterPartyCustFirstName != null && !(object.counterPartyCustFirstName.equals(obj.counterPartyCustFirstName))) {
            table.counterPartyCustFirstName = obj.counterPartyCustFirstName;
        }
        if (object.sourceSystemCode != null && !(object.sourceSystemCode.equals(obj.sourceSystemCode))) {
            table.sourceSystemCode = obj.sourceSystemCode;
        }
        if (object.internalRisk != null && !(object.internalRisk.equals(obj.internalRisk))) {
            table.internalRisk = obj.internalRisk;
        }
        if (object.counterPartyBankPostalCode != null && !(object.counterPartyBankPostalCode.equals(obj.counterPartyBankPostalCode))) {
            table.counterPartyBankPostalCode = obj.counterPartyBankPostalCode;
        }
        if (object.cxcifid != null && !(object.cxcifid.equals(obj.cxcifid))) {
            table.cxcifid = obj.cxcifid;
        }
        if (object.beneficiaryCustLastName != null && !(object.beneficiaryCustLastName.equals(obj.beneficiaryCustLastName))) {
            table.beneficiaryCustLastName = obj.beneficiaryCustLastName;
        }
        if (object.transactionLocation != null && !(object.transactionLocation.equals(obj.transactionLocation))) {
            table.transactionLocation = obj.transactionLocation;
        }
        if (object.primaryCustSrceRefId != null && !(object.primaryCustSrceRefId.equals(obj.primaryCustSrceRefId))) {
            table.primaryCustSrceRefId = obj.primaryCustSrceRefId;
        }
        if (object.cardId != null && !(object.cardId.equals(obj.cardId))) {
            table.cardId = obj.cardId;
        }
        if (object.counterPartyZone != null && !(object.counterPartyZone.equals(obj.counterPartyZone))) {
            table.counterPartyZone = obj.counterPartyZone;
        }
        if (object.beneficiaryCorporateName != null && !(object.beneficiaryCorporateName.equals(obj.beneficiaryCorporateName))) {
            // After this last check the result holds obj's values only at changed fields; every
            // other field, eventId included, stays null, so the JSON carries no key to say which
            // event the diff belongs to.
            table.beneficiaryCorporateName = obj.beneficiaryCorporateName;
        }
        // The case of the JSON keys is chosen by the caller through jsonCase.
        return table.t.toJson(jsonCase);
    }

    /**
     * Adds one audit section, headed by heading and keyed by getKeys(), holding the field deltas
     * between the wrapped event and prev. prev == null records every non-null field as a new
     * value. Otherwise only fields that are non-null here and differ from prev are recorded. A
     * field that changed to null is never recorded. action is not used here.
     */
    @Override
    public AuditContent addAudit(String action, String heading, FT_AccountTxnEvent prev, AuditContent auditContent) {
        // A null container is replaced by a new one, which is returned, so callers can chain
        // sections by passing the result back in.
        if (auditContent == null) {
            // The fresh container is also what is returned, so a caller passing null has to keep
            // the return value to see the section added below.
            auditContent = new AuditContent();
        }
        // getKeys() is read before any delta is added; with a null eventId the section key is {}.
        AuditContent.Section section = auditContent.addSection(heading, getKeys());
        // Every add below goes into this section's deltas, so one call yields exactly one section
        // however many fields differ. The section is added before any comparison, so it appears
        // even when no field differs and its deltas stay empty.
        AuditContent.Deltas deltas = section.getDeltas();
        // None of these names matches a field of this event, so every contains check below is
        // false here. They filter nothing unless a field with one of these names is added.
        List<String> skipItems = Arrays.asList("tenantId", "siteId", "delta", "capabilityDelta", "ldapAttrDelta", "action");
        // No previous state, so every non-null field is logged as a new value with no old value.
        if (prev == null) {
            // In this branch eventId is both the section key, as snake_case event_id from getKeys,
            // and a delta under the camelCase name eventId, so a new event shows its key twice
            // under two spellings.
            if (object.eventId != null  && !skipItems.contains("eventId")) {
                deltas.add("eventId", object.eventId.toString());
            }
            if (object.eventDate != null  && !skipItems.contains("eventDate")) {
                // Timestamps are logged through toLocalDateTime(), with no zone and in ISO form,
                // not in the AEFHelper.sdf format used by toDBJson.
                deltas.add("eventDate", object.eventDate.toLocalDateTime().toString());
            }
            if (object.isPostTransaction != null  && !skipItems.contains("isPostTransaction")) {
                // The boolean is logged as Y/N, the same letters add and update store in
                // is_post_transaction.
                deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N");
            }
            if (object.beneficiaryName != null  && !skipItems.contains("beneficiaryName")) {
                // Delta names are the camelCase field names, not the snake_case column names
                // toDBJson writes, so audit readers and JSON readers use different keys for the
                // same field.
                deltas.add("beneficiaryName", object.beneficiaryName.toString());
            }
            if (object.originationDate != null  && !skipItems.contains("originationDate")) {
                // LocalDateTime.toString leaves out zero seconds and zero fractions, so a time at
                // exactly half past nine prints as T09:30 while one with seconds prints T09:30:15;
                // the logged text length varies with the value.
                deltas.add("originationDate", object.originationDate.toLocalDateTime().toString());
            }
            if (object.orgUnitCode != null  && !skipItems.contains("orgUnitCode")) {
                deltas.add("orgUnitCode", object.orgUnitCode.toString());
            }
            if (object.txnStatusCode != null  && !skipItems.contains("txnStatusCode")) {
                deltas.add("txnStatusCode", object.txnStatusCode.toString());
            }
            if (object.trandate != null  && !skipItems.contains("trandate")) {
                deltas.add("trandate", object.trandate.toLocalDateTime().toString());
            }
            if (object.errorCorrectFlag != null  && !skipItems.contains("errorCorrectFlag")) {
                deltas.add("errorCorrectFlag", object.errorCorrectFlag.toString());
            }
            if (object.score != null  && !skipItems.contains("score")) {
                // Amounts, the score and the volume are boxed numbers, logged through String.valueOf.
                // Example: 85.0 is logged as "85.0", with no fixed scale.
                deltas.add("score", String.valueOf(object.score));
            }
            if (object.beneficiaryCustMiddleName != null  && !skipItems.contains("beneficiaryCustMiddleName")) {
                deltas.add("beneficiaryCustMiddleName", object.beneficiaryCustMiddleName.toString());
            }
            if (object.accountid != null  && !skipItems.contains("accountid")) {
                deltas.add("accountid", object.accountid.toString());
            }
            if (object.accountSourceUniqueId != null  && !skipItems.contains("accountSourceUniqueId")) {
                deltas.add("accountSourceUniqueId", object.accountSourceUniqueId.toString());
            }
            if (object.hostId != null  && !skipItems.contains("hostId")) {
                deltas.add("hostId", object.hostId.toString());
            }
            if (object.systemTimestamp != null  && !skipItems.contains("systemTimestamp")) {
                deltas.add("systemTimestamp", object.systemTimestamp.toLocalDateTime().toString());
            }
            if (object.cardSourceRefId != null  && !skipItems.contains("cardSourceRefId")) {
                deltas.add("cardSourceRefId", object.cardSourceRefId.toString());
            }
            if (object.tellerId != null  && !skipItems.contains("tellerId")) {
                deltas.add("tellerId", object.tellerId.toString());
            }
            if (object.branchId != null  && !skipItems.contains("branchId")) {
                deltas.add("branchId", object.branchId.toString());
            }
            if (object.counterPartyCity != null  && !skipItems.contains("counterPartyCity")) {
                deltas.add("counterPartyCity", object.counterPartyCity.toString());
            }
            if (object.currencyCodeOrig != null  && !skipItems.contains("currencyCodeOrig")) {
                deltas.add("currencyCodeOrig", object.currencyCodeOrig.toString());
            }
            if (object.counterPartyAccountIban != null  && !skipItems.contains("counterPartyAccountIban")) {
                deltas.add("counterPartyAccountIban", object.counterPartyAccountIban.toString());
            }
            if (object.cimbAccountHolderLastName != null  && !skipItems.contains("cimbAccountHolderLastName")) {
                deltas.add("cimbAccountHolderLastName", object.cimbAccountHolderLastName.toString());
            }
            if (object.productSourceTypeCode != null  && !skipItems.contains("productSourceTypeCode")) {
                deltas.add("productSourceTypeCode", object.productSourceTypeCode.toString());
            }
            if (object.counterPartyNameFlag != null  && !skipItems.contains("counterPartyNameFlag")) {
                deltas.add("counterPartyNameFlag", object.counterPartyNameFlag.toString());
            }
            if (object.counterPartyBankAddress != null  && !skipItems.contains("counterPartyBankAddress")) {
                deltas.add("counterPartyBankAddress", object.counterPartyBankAddress.toString());
            }
            if (object.sourceTxnNum != null  && !skipItems.contains("sourceTxnNum")) {
                deltas.add("sourceTxnNum", object.sourceTxnNum.toString());
            }
            if (object.dvcPosEntryMode != null  && !skipItems.contains("dvcPosEntryMode")) {
                deltas.add("dvcPosEntryMode", object.dvcPosEntryMode.toString());
            }
            if (object.counterPartyAccountNum != null  && !skipItems.contains("counterPartyAccountNum")) {
                deltas.add("counterPartyAccountNum", object.counterPartyAccountNum.toString());
            }
            if (object.originatorName != null  && !skipItems.contains("originatorName")) {
                deltas.add("originatorName", object.originatorName.toString());
            }
            if (object.ownAccountTransfer != null  && !skipItems.contains("ownAccountTransfer")) {
                deltas.add("ownAccountTransfer", object.ownAccountTransfer.toString());
            }
            if (object.amlCtrFlag != null  && !skipItems.contains("amlCtrFlag")) {
                deltas.add("amlCtrFlag", object.amlCtrFlag.toString());
            }
            if (object.txnAmountOrig != null  && !skipItems.contains("txnAmountOrig")) {
                // String.valueOf on a Double uses Double.toString, so 1500.5 logs as 1500.5 but
                // 12345678.9 logs as 1.23456789E7, in exponent form once the magnitude reaches ten
                // million.
                deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig));
            }
            if (object.counterPartyPostalCode != null  && !skipItems.contains("counterPartyPostalCode")) {
                deltas.add("counterPartyPostalCode", object.counterPartyPostalCode.toString());
            }
            if (object.counterPartyCountryCode != null  && !skipItems.contains("counterPartyCountryCode")) {
                deltas.add("counterPartyCountryCode", object.counterPartyCountryCode.toString());
            }
            if (object.txnSourceTypeCode != null  && !skipItems.contains("txnSourceTypeCode")) {
                deltas.add("txnSourceTypeCode", object.txnSourceTypeCode.toString());
            }
            if (object.originatorBankName != null  && !skipItems.contains("originatorBankName")) {
                deltas.add("originatorBankName", object.originatorBankName.toString());
            }
            if (object.txnChannelCode != null  && !skipItems.contains("txnChannelCode")) {
                deltas.add("txnChannelCode", object.txnChannelCode.toString());
            }
            if (object.runTimestamp != null  && !skipItems.contains("runTimestamp")) {
                deltas.add("runTimestamp", object.runTimestamp.toLocalDateTime().toString());
            }
            if (object.sourceTxnUniqueId != null  && !skipItems.contains("sourceTxnUniqueId")) {
                deltas.add("sourceTxnUniqueId", object.sourceTxnUniqueId.toString());
            }
            if (object.transRefDesc != null  && !skipItems.contains("transRefDesc")) {
                deltas.add("transRefDesc", object.transRefDesc.toString());
            }
            if (object.checkNumber != null  && !skipItems.contains("checkNumber")) {
                deltas.add("checkNumber", object.checkNumber.toString());
            }
            if (object.localTimestamp != null  && !skipItems.contains("localTimestamp")) {
                deltas.add("localTimestamp", object.localTimestamp.toLocalDateTime().toString());
            }
            if (object.txnTypeDesc != null  && !skipItems.contains("txnTypeDesc")) {
                deltas.add("txnTypeDesc", object.txnTypeDesc.toString());
            }
            if (object.counterPartyBankCity != null  && !skipItems.contains("counterPartyBankCity")) {
                deltas.add("counterPartyBankCity", object.counterPartyBankCity.toString());
            }
            if (object.counterPartyAccountType != null  && !skipItems.contains("counterPartyAccountType")) {
                deltas.add("counterPartyAccountType", object.counterPartyAccountType.toString());
            }
            if (object.txnUsrDtls != null  && !skipItems.contains("txnUsrDtls")) {
                deltas.add("txnUsrDtls", object.txnUsrDtls.toString());
            }
            if (object.cashbackAmt != null  && !skipItems.contains("cashbackAmt")) {
                deltas.add("cashbackAmt", String.valueOf(object.cashbackAmt));
            }
            if (object.beneficiaryBankName != null  && !skipItems.contains("beneficiaryBankName")) {
                deltas.add("beneficiaryBankName", object.beneficiaryBankName.toString());
            }
            if (object.transRefDesc6 != null  && !skipItems.contains("transRefDesc6")) {
                deltas.add("transRefDesc6", object.transRefDesc6.toString());
            }
            if (object.transRefDesc4 != null  && !skipItems.contains("transRefDesc4")) {
                deltas.add("transRefDesc4", object.transRefDesc4.toString());
            }
            if (object.transRefDesc5 != null  && !skipItems.contains("transRefDesc5")) {
                deltas.add("transRefDesc5", object.transRefDesc5.toString());
            }
            if (object.beneficiaryCustFirstName != null  && !skipItems.contains("beneficiaryCustFirstName")) {
                deltas.add("beneficiaryCustFirstName", object.beneficiaryCustFirstName.toString());
            }
            if (object.transRefDesc2 != null  && !skipItems.contains("transRefDesc2")) {
                deltas.add("transRefDesc2", object.transRefDesc2.toString());
            }
            if (object.transRefDesc3 != null  && !skipItems.contains("transRefDesc3")) {
                deltas.add("transRefDesc3", object.transRefDesc3.toString());
            }
            if (object.accountSourceRefId != null  && !skipItems.contains("accountSourceRefId")) {
                deltas.add("accountSourceRefId", object.accountSourceRefId.toString());
            }
            if (object.beneficiaryNameFlag != null  && !skipItems.contains("beneficiaryNameFlag")) {
                deltas.add("beneficiaryNameFlag", object.beneficiaryNameFlag.toString());
            }
            if (object.clientDePassage != null  && !skipItems.contains("clientDePassage")) {
                deltas.add("clientDePassage", object.clientDePassage.toString());
            }
            if (object.valueDate != null  && !skipItems.contains("valueDate")) {
                deltas.add("valueDate", object.valueDate.toLocalDateTime().toString());
            }
            if (object.deviceId != null  && !skipItems.contains("deviceId")) {
                deltas.add("deviceId", object.deviceId.toString());
            }
            if (object.counterPartyTypeFlag != null  && !skipItems.contains("counterPartyTypeFlag")) {
                deltas.add("counterPartyTypeFlag", object.counterPartyTypeFlag.toString());
            }
            if (object.counterPartyAccountName != null  && !skipItems.contains("counterPartyAccountName")) {
                deltas.add("counterPartyAccountName", object.counterPartyAccountName.toString());
            }
            if (object.cimbAccountHolderFirstName != null  && !skipItems.contains("cimbAccountHolderFirstName")) {
                deltas.add("cimbAccountHolderFirstName", object.cimbAccountHolderFirstName.toString());
            }
            if (object.counterPartyBnkCntryCd != null  && !skipItems.contains("counterPartyBnkCntryCd")) {
                deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString());
            }
            if (object.counterPartyAddress != null  && !skipItems.contains("counterPartyAddress")) {
                deltas.add("counterPartyAddress", object.counterPartyAddress.toString());
            }
            if (object.amlStrFlag != null  && !skipItems.contains("amlStrFlag")) {
                deltas.add("amlStrFlag", object.amlStrFlag.toString());
            }
            if (object.cimbAccountHolderMiddleName != null  && !skipItems.contains("cimbAccountHolderMiddleName")) {
                deltas.add("cimbAccountHolderMiddleName", object.cimbAccountHolderMiddleName.toString());
            }
            if (object.txnAmountBase != null  && !skipItems.contains("txnAmountBase")) {
                deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase));
            }
            if (object.counterPartyCustLastName != null  && !skipItems.contains("counterPartyCustLastName")) {
                deltas.add("counterPartyCustLastName", object.counterPartyCustLastName.toString());
            }
            if (object.channels != null  && !skipItems.contains("channels")) {
                deltas.add("channels", object.channels.toString());
            }
            if (object.clari5ReportingFlag != null  && !skipItems.contains("clari5ReportingFlag")) {
                deltas.add("clari5ReportingFlag", object.clari5ReportingFlag.toString());
            }
            if (object.parttransrlnum != null  && !skipItems.contains("parttransrlnum")) {
                deltas.add("parttransrlnum", object.parttransrlnum.toString());
            }
            if (object.currencyCodeBase != null  && !skipItems.contains("currencyCodeBase")) {
                deltas.add("currencyCodeBase", object.currencyCodeBase.toString());
            }
            if (object.creditDebitCode != null  && !skipItems.contains("creditDebitCode")) {
                deltas.add("creditDebitCode", object.creditDebitCode.toString());
            }
            if (object.checkAccountNumber != null  && !skipItems.contains("checkAccountNumber")) {
                deltas.add("checkAccountNumber", object.checkAccountNumber.toString());
            }
            if (object.counterPartyCorporateName != null  && !skipItems.contains("counterPartyCorporateName")) {
                deltas.add("counterPartyCorporateName", object.counterPartyCorporateName.toString());
            }
            if (object.pinVerifyCd != null  && !skipItems.contains("pinVerifyCd")) {
                deltas.add("pinVerifyCd", object.pinVerifyCd.toString());
            }
            if (object.counterPartyBankName != null  && !skipItems.contains("counterPartyBankName")) {
                deltas.add("counterPartyBankName", object.counterPartyBankName.toString());
            }
            if (object.region != null  && !skipItems.contains("region")) {
                deltas.add("region", object.region.toString());
            }
            if (object.matchedrecords != null  && !skipItems.contains("matchedrecords")) {
                deltas.add("matchedrecords", object.matchedrecords.toString());
            }
            if (object.counterPartyCustMiddleName != null  && !skipItems.contains("counterPartyCustMiddleName")) {
                deltas.add("counterPartyCustMiddleName", object.counterPartyCustMiddleName.toString());
            }
            if (object.instrument != null  && !skipItems.contains("instrument")) {
                deltas.add("instrument", object.instrument.toString());
            }
            if (object.oldAccountSourceRefId != null  && !skipItems.contains("oldAccountSourceRefId")) {
                deltas.add("oldAccountSourceRefId", object.oldAccountSourceRefId.toString());
            }
            if (object.postingDate != null  && !skipItems.contains("postingDate")) {
                deltas.add("postingDate", object.postingDate.toLocalDateTime().toString());
            }
            if (object.counterPartyAccountBic != null  && !skipItems.contains("counterPartyAccountBic")) {
                deltas.add("counterPartyAccountBic", object.counterPartyAccountBic.toString());
            }
            if (object.beneficiaryAccountNum != null  && !skipItems.contains("beneficiaryAccountNum")) {
                deltas.add("beneficiaryAccountNum", object.beneficiaryAccountNum.toString());
            }
            if (object.scope != null  && !skipItems.contains("scope")) {
                deltas.add("scope", object.scope.toString());
            }
            if (object.counterPartyName != null  && !skipItems.contains("counterPartyName")) {
                deltas.add("counterPartyName", object.counterPartyName.toString());
            }
            if (object.beneficiaryPartyTypeFlag != null  && !skipItems.contains("beneficiaryPartyTypeFlag")) {
                deltas.add("beneficiaryPartyTypeFlag", object.beneficiaryPartyTypeFlag.toString());
            }
            if (object.counterPartyBankCode != null  && !skipItems.contains("counterPartyBankCode")) {
                deltas.add("counterPartyBankCode", object.counterPartyBankCode.toString());
            }
            if (object.customerSourceUniqueId != null  && !skipItems.contains("customerSourceUniqueId")) {
                deltas.add("customerSourceUniqueId", object.customerSourceUniqueId.toString());
            }
            if (object.tranid != null  && !skipItems.contains("tranid")) {
                deltas.add("tranid", object.tranid.toString());
            }
            if (object.employeeId != null  && !skipItems.contains("employeeId")) {
                deltas.add("employeeId", object.employeeId.toString());
            }
            if (object.counterPartyBankZone != null  && !skipItems.contains("counterPartyBankZone")) {
                deltas.add("counterPartyBankZone", object.counterPartyBankZone.toString());
            }
            if (object.checkAmount != null  && !skipItems.contains("checkAmount")) {
                deltas.add("checkAmount", String.valueOf(object.checkAmount));
            }
            if (object.txnVolume != null  && !skipItems.contains("txnVolume")) {
                // A Long logs as plain digits with no exponent, so a volume of 12345678901 is
                // written in full.
                deltas.add("txnVolume", String.valueOf(object.txnVolume));
            }
            if (object.counterPartyCustFirstName != null  && !skipItems.contains("counterPartyCustFirstName")) {
                deltas.add("counterPartyCustFirstName", object.counterPartyCustFirstName.toString());
            }
            if (object.sourceSystemCode != null  && !skipItems.contains("sourceSystemCode")) {
                deltas.add("sourceSystemCode", object.sourceSystemCode.toString());
            }
            if (object.internalRisk != null  && !skipItems.contains("internalRisk")) {
                deltas.add("internalRisk", object.internalRisk.toString());
            }
            if (object.counterPartyBankPostalCode != null  && !skipItems.contains("counterPartyBankPostalCode")) {
                deltas.add("counterPartyBankPostalCode", object.counterPartyBankPostalCode.toString());
            }
            if (object.cxcifid != null  && !skipItems.contains("cxcifid")) {
                deltas.add("cxcifid", object.cxcifid.toString());
            }
            if (object.beneficiaryCustLastName != null  && !skipItems.contains("beneficiaryCustLastName")) {
                deltas.add("beneficiaryCustLastName", object.beneficiaryCustLastName.toString());
            }
            if (object.transactionLocation != null  && !skipItems.contains("transactionLocation")) {
                deltas.add("transactionLocation", object.transactionLocation.toString());
            }
            if (object.primaryCustSrceRefId != null  && !skipItems.contains("primaryCustSrceRefId")) {
                deltas.add("primaryCustSrceRefId", object.primaryCustSrceRefId.toString());
            }
            if (object.cardId != null  && !skipItems.contains("cardId")) {
                deltas.add("cardId", object.cardId.toString());
            }
            if (object.counterPartyZone != null  && !skipItems.contains("counterPartyZone")) {
                deltas.add("counterPartyZone", object.counterPartyZone.toString());
            }
            if (object.beneficiaryCorporateName != null  && !skipItems.contains("beneficiaryCorporateName")) {
                // Deltas are added in this fixed field order, the same order as the column lists
                // in add and the select lists, so two audits of the same event list their fields
                // in the same sequence.
                deltas.add("beneficiaryCorporateName", object.beneficiaryCorporateName.toString());
            }
        }
        else {
                // eventId is compared here too. A changed key shows up as a delta, with the old
                // key kept as the old value.
                if (object.eventId != null  && !skipItems.contains("eventId")) {
                    // equals against a null prev value is false, so a field first set on this side
                    // always counts as a change.
                    if (!object.eventId.equals(prev.eventId)) {
                        // An old value is attached only when prev had one. Otherwise the delta
                        // looks the same as a newly added field.
                        if (prev.eventId != null) {
                            // Example: prev.eventId E1 and now E2 record E2 with old value E1. The
                            // section key was already read from the wrapped event by getKeys, so
                            // it shows E2, the new key.
                            deltas.add("eventId", object.eventId.toString(),prev.eventId.toString());
                        } else {
                            // Example: prev.eventId null and now E2 record E2 alone, the same
                            // shape as in the prev == null branch.
                            deltas.add("eventId", object.eventId.toString());
                        }
                    }
                }
                if (object.eventDate != null  && !skipItems.contains("eventDate")) {
                    if (!object.eventDate.equals(prev.eventDate)) {
                        if (prev.eventDate != null) {
                            // Both sides print through toLocalDateTime, so old and new values
                            // share the same zone-free ISO form and can be compared directly in
                            // the audit.
                            deltas.add("eventDate", object.eventDate.toLocalDateTime().toString(),prev.eventDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("eventDate", object.eventDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.isPostTransaction != null  && !skipItems.contains("isPostTransaction")) {
                    // Example: prev false and now true records Y with old value N; prev true and
                    // now true records nothing, because Boolean.equals finds them equal.
                    if (!object.isPostTransaction.equals(prev.isPostTransaction)) {
                        if (prev.isPostTransaction != null) {
                            // Both sides are unboxed here, which is safe because both were checked
                            // for null just above.
                            deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N", prev.isPostTransaction ? "Y" : "N");
                        } else {
                            // Example: prev null and now false records N alone, with no old value.
                            deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N");
                        }
                    }
                }
                if (object.beneficiaryName != null  && !skipItems.contains("beneficiaryName")) {
                    if (!object.beneficiaryName.equals(prev.beneficiaryName)) {
                        if (prev.beneficiaryName != null) {
                            deltas.add("beneficiaryName", object.beneficiaryName.toString(),prev.beneficiaryName.toString());
                        } else {
                            deltas.add("beneficiaryName", object.beneficiaryName.toString());
                        }
                    }
                }
                if (object.originationDate != null  && !skipItems.contains("originationDate")) {
                    if (!object.originationDate.equals(prev.originationDate)) {
                        if (prev.originationDate != null) {
                            deltas.add("originationDate", object.originationDate.toLocalDateTime().toString(),prev.originationDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("originationDate", object.originationDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.orgUnitCode != null  && !skipItems.contains("orgUnitCode")) {
                    if (!object.orgUnitCode.equals(prev.orgUnitCode)) {
                        if (prev.orgUnitCode != null) {
                            deltas.add("orgUnitCode", object.orgUnitCode.toString(),prev.orgUnitCode.toString());
                        } else {
                            deltas.add("orgUnitCode", object.orgUnitCode.toString());
                        }
                    }
                }
                if (object.txnStatusCode != null  && !skipItems.contains("txnStatusCode")) {
                    if (!object.txnStatusCode.equals(prev.txnStatusCode)) {
                        if (prev.txnStatusCode != null) {
                            deltas.add("txnStatusCode", object.txnStatusCode.toString(),prev.txnStatusCode.toString());
                        } else {
                            deltas.add("txnStatusCode", object.txnStatusCode.toString());
                        }
                    }
                }
                if (object.trandate != null  && !skipItems.contains("trandate")) {
                    if (!object.trandate.equals(prev.trandate)) {
                        if (prev.trandate != null) {
                            deltas.add("trandate", object.trandate.toLocalDateTime().toString(),prev.trandate.toLocalDateTime().toString());
                        } else {
                            deltas.add("trandate", object.trandate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.errorCorrectFlag != null  && !skipItems.contains("errorCorrectFlag")) {
                    if (!object.errorCorrectFlag.equals(prev.errorCorrectFlag)) {
                        if (prev.errorCorrectFlag != null) {
                            deltas.add("errorCorrectFlag", object.errorCorrectFlag.toString(),prev.errorCorrectFlag.toString());
                        } else {
                            deltas.add("errorCorrectFlag", object.errorCorrectFlag.toString());
                        }
                    }
                }
                if (object.score != null  && !skipItems.contains("score")) {
                    if (!object.score.equals(prev.score)) {
                        if (prev.score != null) {
                            // Example: prev 70.0 and now 85.0 record 85.0 with old value 70.0;
                            // prev 85.0 and now 85.0 record nothing.
                            deltas.add("score", String.valueOf(object.score), String.valueOf(prev.score));
                        } else {
                            // Example: prev null and now 0.0 record 0.0 alone. A score read by
                            // load from a NULL column arrives as 0.0, so it is logged here as a
                            // real value rather than skipped.
                            deltas.add("score", String.valueOf(object.score));
                        }
                    }
                }
                if (object.beneficiaryCustMiddleName != null  && !skipItems.contains("beneficiaryCustMiddleName")) {
                    if (!object.beneficiaryCustMiddleName.equals(prev.beneficiaryCustMiddleName)) {
                        if (prev.beneficiaryCustMiddleName != null) {
                            deltas.add("beneficiaryCustMiddleName", object.beneficiaryCustMiddleName.toString(),prev.beneficiaryCustMiddleName.toString());
                        } else {
                            deltas.add("beneficiaryCustMiddleName", object.beneficiaryCustMiddleName.toString());
                        }
                    }
                }
                if (object.accountid != null  && !skipItems.contains("accountid")) {
                    if (!object.accountid.equals(prev.accountid)) {
                        if (prev.accountid != null) {
                            deltas.add("accountid", object.accountid.toString(),prev.accountid.toString());
                        } else {
                            deltas.add("accountid", object.accountid.toString());
                        }
                    }
                }
                if (object.accountSourceUniqueId != null  && !skipItems.contains("accountSourceUniqueId")) {
                    if (!object.accountSourceUniqueId.equals(prev.accountSourceUniqueId)) {
                        if (prev.accountSourceUniqueId != null) {
                            deltas.add("accountSourceUniqueId", object.accountSourceUniqueId.toString(),prev.accountSourceUniqueId.toString());
                        } else {
                            deltas.add("accountSourceUniqueId", object.accountSourceUniqueId.toString());
                        }
                    }
                }
                if (object.hostId != null  && !skipItems.contains("hostId")) {
                    if (!object.hostId.equals(prev.hostId)) {
                        if (prev.hostId != null) {
                            deltas.add("hostId", object.hostId.toString(),prev.hostId.toString());
                        } else {
                            deltas.add("hostId", object.hostId.toString());
                        }
                    }
                }
                if (object.systemTimestamp != null  && !skipItems.contains("systemTimestamp")) {
                    if (!object.systemTimestamp.equals(prev.systemTimestamp)) {
                        if (prev.systemTimestamp != null) {
                            deltas.add("systemTimestamp", object.systemTimestamp.toLocalDateTime().toString(),prev.systemTimestamp.toLocalDateTime().toString());
                        } else {
                            deltas.add("systemTimestamp", object.systemTimestamp.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.cardSourceRefId != null  && !skipItems.contains("cardSourceRefId")) {
                    if (!object.cardSourceRefId.equals(prev.cardSourceRefId)) {
                        if (prev.cardSourceRefId != null) {
                            deltas.add("cardSourceRefId", object.cardSourceRefId.toString(),prev.cardSourceRefId.toString());
                        } else {
                            deltas.add("cardSourceRefId", object.cardSourceRefId.toString());
                        }
                    }
                }
                if (object.tellerId != null  && !skipItems.contains("tellerId")) {
                    if (!object.tellerId.equals(prev.tellerId)) {
                        if (prev.tellerId != null) {
                            deltas.add("tellerId", object.tellerId.toString(),prev.tellerId.toString());
                        } else {
                            deltas.add("tellerId", object.tellerId.toString());
                        }
                    }
                }
                if (object.branchId != null  && !skipItems.contains("branchId")) {
                    if (!object.branchId.equals(prev.branchId)) {
                        if (prev.branchId != null) {
                            deltas.add("branchId", object.branchId.toString(),prev.branchId.toString());
                        } else {
                            deltas.add("branchId", object.branchId.toString());
                        }
                    }
                }
                if (object.counterPartyCity != null  && !skipItems.contains("counterPartyCity")) {
                    if (!object.counterPartyCity.equals(prev.counterPartyCity)) {
                        if (prev.counterPartyCity != null) {
                            deltas.add("counterPartyCity", object.counterPartyCity.toString(),prev.counterPartyCity.toString());
                        } else {
                            deltas.add("counterPartyCity", object.counterPartyCity.toString());
                        }
                    }
                }
                if (object.currencyCodeOrig != null  && !skipItems.contains("currencyCodeOrig")) {
                    if (!object.currencyCodeOrig.equals(prev.currencyCodeOrig)) {
                        if (prev.currencyCodeOrig != null) {
                            deltas.add("currencyCodeOrig", object.currencyCodeOrig.toString(),prev.currencyCodeOrig.toString());
                        } else {
                            deltas.add("currencyCodeOrig", object.currencyCodeOrig.toString());
                        }
                    }
                }
                if (object.counterPartyAccountIban != null  && !skipItems.contains("counterPartyAccountIban")) {
                    if (!object.counterPartyAccountIban.equals(prev.counterPartyAccountIban)) {
                        if (prev.counterPartyAccountIban != null) {
                            deltas.add("counterPartyAccountIban", object.counterPartyAccountIban.toString(),prev.counterPartyAccountIban.toString());
                        } else {
                            deltas.add("counterPartyAccountIban", object.counterPartyAccountIban.toString());
                        }
                    }
                }
                if (object.cimbAccountHolderLastName != null  && !skipItems.contains("cimbAccountHolderLastName")) {
                    if (!object.cimbAccountHolderLastName.equals(prev.cimbAccountHolderLastName)) {
                        if (prev.cimbAccountHolderLastName != null) {
                            deltas.add("cimbAccountHolderLastName", object.cimbAccountHolderLastName.toString(),prev.cimbAccountHolderLastName.toString());
                        } else {
                            deltas.add("cimbAccountHolderLastName", object.cimbAccountHolderLastName.toString());
                        }
                    }
                }
                if (object.productSourceTypeCode != null  && !skipItems.contains("productSourceTypeCode")) {
                    if (!object.productSourceTypeCode.equals(prev.productSourceTypeCode)) {
                        if (prev.productSourceTypeCode != null) {
                            deltas.add("productSourceTypeCode", object.productSourceTypeCode.toString(),prev.productSourceTypeCode.toString());
                        } else {
                            deltas.add("productSourceTypeCode", object.productSourceTypeCode.toString());
                        }
                    }
                }
                if (object.counterPartyNameFlag != null  && !skipItems.contains("counterPartyNameFlag")) {
                    if (!object.counterPartyNameFlag.equals(prev.counterPartyNameFlag)) {
                        if (prev.counterPartyNameFlag != null) {
                            deltas.add("counterPartyNameFlag", object.counterPartyNameFlag.toString(),prev.counterPartyNameFlag.toString());
                        } else {
                            deltas.add("counterPartyNameFlag", object.counterPartyNameFlag.toString());
                        }
                    }
                }
                if (object.counterPartyBankAddress != null  && !skipItems.contains("counterPartyBankAddress")) {
                    if (!object.counterPartyBankAddress.equals(prev.counterPartyBankAddress)) {
                        if (prev.counterPartyBankAddress != null) {
                            deltas.add("counterPartyBankAddress", object.counterPartyBankAddress.toString(),prev.counterPartyBankAddress.toString());
                        } else {
                            deltas.add("counterPartyBankAddress", object.counterPartyBankAddress.toString());
                        }
                    }
                }
                if (object.sourceTxnNum != null  && !skipItems.contains("sourceTxnNum")) {
                    if (!object.sourceTxnNum.equals(prev.sourceTxnNum)) {
                        if (prev.sourceTxnNum != null) {
                            deltas.add("sourceTxnNum", object.sourceTxnNum.toString(),prev.sourceTxnNum.toString());
                        } else {
                            deltas.add("sourceTxnNum", object.sourceTxnNum.toString());
                        }
                    }
                }
                if (object.dvcPosEntryMode != null  && !skipItems.contains("dvcPosEntryMode")) {
                    if (!object.dvcPosEntryMode.equals(prev.dvcPosEntryMode)) {
                        if (prev.dvcPosEntryMode != null) {
                            deltas.add("dvcPosEntryMode", object.dvcPosEntryMode.toString(),prev.dvcPosEntryMode.toString());
                        } else {
                            deltas.add("dvcPosEntryMode", object.dvcPosEntryMode.toString());
                        }
                    }
                }
                if (object.counterPartyAccountNum != null  && !skipItems.contains("counterPartyAccountNum")) {
                    if (!object.counterPartyAccountNum.equals(prev.counterPartyAccountNum)) {
                        if (prev.counterPartyAccountNum != null) {
                            deltas.add("counterPartyAccountNum", object.counterPartyAccountNum.toString(),prev.counterPartyAccountNum.toString());
                        } else {
                            deltas.add("counterPartyAccountNum", object.counterPartyAccountNum.toString());
                        }
                    }
                }
                if (object.originatorName != null  && !skipItems.contains("originatorName")) {
                    if (!object.originatorName.equals(prev.originatorName)) {
                        if (prev.originatorName != null) {
                            deltas.add("originatorName", object.originatorName.toString(),prev.originatorName.toString());
                        } else {
                            deltas.add("originatorName", object.originatorName.toString());
                        }
                    }
                }
                if (object.ownAccountTransfer != null  && !skipItems.contains("ownAccountTransfer")) {
                    if (!object.ownAccountTransfer.equals(prev.ownAccountTransfer)) {
                        if (prev.ownAccountTransfer != null) {
                            deltas.add("ownAccountTransfer", object.ownAccountTransfer.toString(),prev.ownAccountTransfer.toString());
                        } else {
                            deltas.add("ownAccountTransfer", object.ownAccountTransfer.toString());
                        }
                    }
                }
                if (object.amlCtrFlag != null  && !skipItems.contains("amlCtrFlag")) {
                    if (!object.amlCtrFlag.equals(prev.amlCtrFlag)) {
                        if (prev.amlCtrFlag != null) {
                            deltas.add("amlCtrFlag", object.amlCtrFlag.toString(),prev.amlCtrFlag.toString());
                        } else {
                            deltas.add("amlCtrFlag", object.amlCtrFlag.toString());
                        }
                    }
                }
                if (object.txnAmountOrig != null  && !skipItems.contains("txnAmountOrig")) {
                    if (!object.txnAmountOrig.equals(prev.txnAmountOrig)) {
                        if (prev.txnAmountOrig != null) {
                            // Example: prev 100.0 and now 100.00 are the same double, so no delta;
                            // prev 100.0 and now 100.5 record 100.5 with old value 100.0.
                            deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig), String.valueOf(prev.txnAmountOrig));
                        } else {
                            deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig));
                        }
                    }
                }
                if (object.counterPartyPostalCode != null  && !skipItems.contains("counterPartyPostalCode")) {
                    if (!object.counterPartyPostalCode.equals(prev.counterPartyPostalCode)) {
                        if (prev.counterPartyPostalCode != null) {
                            deltas.add("counterPartyPostalCode", object.counterPartyPostalCode.toString(),prev.counterPartyPostalCode.toString());
                        } else {
                            deltas.add("counterPartyPostalCode", object.counterPartyPostalCode.toString());
                        }
                    }
                }
                if (object.counterPartyCountryCode != null  && !skipItems.contains("counterPartyCountryCode")) {
                    if (!object.counterPartyCountryCode.equals(prev.counterPartyCountryCode)) {
                        if (prev.counterPartyCountryCode != null) {
                            deltas.add("counterPartyCountryCode", object.counterPartyCountryCode.toString(),prev.counterPartyCountryCode.toString());
                        } else {
                            deltas.add("counterPartyCountryCode", object.counterPartyCountryCode.toString());
                        }
                    }
                }
                if (object.txnSourceTypeCode != null  && !skipItems.contains("txnSourceTypeCode")) {
                    if (!object.txnSourceTypeCode.equals(prev.txnSourceTypeCode)) {
                        if (prev.txnSourceTypeCode != null) {
                            deltas.add("txnSourceTypeCode", object.txnSourceTypeCode.toString(),prev.txnSourceTypeCode.toString());
                        } else {
                            deltas.add("txnSourceTypeCode", object.txnSourceTypeCode.toString());
                        }
                    }
                }
                if (object.originatorBankName != null  && !skipItems.contains("originatorBankName")) {
                    if (!object.originatorBankName.equals(prev.originatorBankName)) {
                        if (prev.originatorBankName != null) {
                            deltas.add("originatorBankName", object.originatorBankName.toString(),prev.originatorBankName.toString());
                        } else {
                            deltas.add("originatorBankName", object.originatorBankName.toString());
                        }
                    }
                }
                if (object.txnChannelCode != null  && !skipItems.contains("txnChannelCode")) {
                    if (!object.txnChannelCode.equals(prev.txnChannelCode)) {
                        if (prev.txnChannelCode != null) {
                            deltas.add("txnChannelCode", object.txnChannelCode.toString(),prev.txnChannelCode.toString());
                        } else {
                            deltas.add("txnChannelCode", object.txnChannelCode.toString());
                        }
                    }
                }
                if (object.runTimestamp != null  && !skipItems.contains("runTimestamp")) {
                    if (!object.runTimestamp.equals(prev.runTimestamp)) {
                        if (prev.runTimestamp != null) {
                            deltas.add("runTimestamp", object.runTimestamp.toLocalDateTime().toString(),prev.runTimestamp.toLocalDateTime().toString());
                        } else {
                            deltas.add("runTimestamp", object.runTimestamp.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.sourceTxnUniqueId != null  && !skipItems.contains("sourceTxnUniqueId")) {
                    if (!object.sourceTxnUniqueId.equals(prev.sourceTxnUniqueId)) {
                        if (prev.sourceTxnUniqueId != null) {
                            deltas.add("sourceTxnUniqueId", object.sourceTxnUniqueId.toString(),prev.sourceTxnUniqueId.toString());
                        } else {
                            deltas.add("sourceTxnUniqueId", object.sourceTxnUniqueId.toString());
                        }
                    }
                }
                if (object.transRefDesc != null  && !skipItems.contains("transRefDesc")) {
                    if (!object.transRefDesc.equals(prev.transRefDesc)) {
                        if (prev.transRefDesc != null) {
                            deltas.add("transRefDesc", object.transRefDesc.toString(),prev.transRefDesc.toString());
                        } else {
                            deltas.add("transRefDesc", object.transRefDesc.toString());
                        }
                    }
                }
                if (object.checkNumber != null  && !skipItems.contains("checkNumber")) {
                    if (!object.checkNumber.equals(prev.checkNumber)) {
                        if (prev.checkNumber != null) {
                            deltas.add("checkNumber", object.checkNumber.toString(),prev.checkNumber.toString());
                        } else {
                            deltas.add("checkNumber", object.checkNumber.toString());
                        }
                    }
                }
                if (object.localTimestamp != null  && !skipItems.contains("localTimestamp")) {
                    if (!object.localTimestamp.equals(prev.localTimestamp)) {
                        if (prev.localTimestamp != null) {
                            deltas.add("localTimestamp", object.localTimestamp.toLocalDateTime().toString(),prev.localTimestamp.toLocalDateTime().toString());
                        } else {
                            deltas.add("localTimestamp", object.localTimestamp.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.txnTypeDesc != null  && !skipItems.contains("txnTypeDesc")) {
                    if (!object.txnTypeDesc.equals(prev.txnTypeDesc)) {
                        if (prev.txnTypeDesc != null) {
                            deltas.add("txnTypeDesc", object.txnTypeDesc.toString(),prev.txnTypeDesc.toString());
                        } else {
                            deltas.add("txnTypeDesc", object.txnTypeDesc.toString());
                        }
                    }
                }
                if (object.counterPartyBankCity != null  && !skipItems.contains("counterPartyBankCity")) {
                    if (!object.counterPartyBankCity.equals(prev.counterPartyBankCity)) {
                        if (prev.counterPartyBankCity != null) {
                            deltas.add("counterPartyBankCity", object.counterPartyBankCity.toString(),prev.counterPartyBankCity.toString());
                        } else {
                            deltas.add("counterPartyBankCity", object.counterPartyBankCity.toString());
                        }
                    }
                }
                if (object.counterPartyAccountType != null  && !skipItems.contains("counterPartyAccountType")) {
                    if (!object.counterPartyAccountType.equals(prev.counterPartyAccountType)) {
                        if (prev.counterPartyAccountType != null) {
                            deltas.add("counterPartyAccountType", object.counterPartyAccountType.toString(),prev.counterPartyAccountType.toString());
                        } else {
                            deltas.add("counterPartyAccountType", object.counterPartyAccountType.toString());
                        }
                    }
                }
                if (object.txnUsrDtls != null  && !skipItems.contains("txnUsrDtls")) {
                    if (!object.txnUsrDtls.equals(prev.txnUsrDtls)) {
                        if (prev.txnUsrDtls != null) {
                            deltas.add("txnUsrDtls", object.txnUsrDtls.toString(),prev.txnUsrDtls.toString());
                        } else {
                            deltas.add("txnUsrDtls", object.txnUsrDtls.toString());
                        }
                    }
                }
                if (object.cashbackAmt != null  && !skipItems.contains("cashbackAmt")) {
                    if (!object.cashbackAmt.equals(prev.cashbackAmt)) {
                        if (prev.cashbackAmt != null) {
                            deltas.add("cashbackAmt", String.valueOf(object.cashbackAmt), String.valueOf(prev.cashbackAmt));
                        } else {
                            deltas.add("cashbackAmt", String.valueOf(object.cashbackAmt));
                        }
                    }
                }
                if (object.beneficiaryBankName != null  && !skipItems.contains("beneficiaryBankName")) {
                    if (!object.beneficiaryBankName.equals(prev.beneficiaryBankName)) {
                        if (prev.beneficiaryBankName != null) {
                            deltas.add("beneficiaryBankName", object.beneficiaryBankName.toString(),prev.beneficiaryBankName.toString());
                        } else {
                            deltas.add("beneficiaryBankName", object.beneficiaryBankName.toString());
                        }
                    }
                }
                if (object.transRefDesc6 != null  && !skipItems.contains("transRefDesc6")) {
                    if (!object.transRefDesc6.equals(prev.transRefDesc6)) {
                        if (prev.transRefDesc6 != null) {
                            deltas.add("transRefDesc6", object.transRefDesc6.toString(),prev.transRefDesc6.toString());
                        } else {
                            deltas.add("transRefDesc6", object.transRefDesc6.toString());
                        }
                    }
                }
                if (object.transRefDesc4 != null  && !skipItems.contains("transRefDesc4")) {
                    if (!object.transRefDesc4.equals(prev.transRefDesc4)) {
                        if (prev.transRefDesc4 != null) {
                            deltas.add("transRefDesc4", object.transRefDesc4.toString(),prev.transRefDesc4.toString());
                        } else {
                            deltas.add("transRefDesc4", object.transRefDesc4.toString());
                        }
                    }
                }
                if (object.transRefDesc5 != null  && !skipItems.contains("transRefDesc5")) {
                    if (!object.transRefDesc5.equals(prev.transRefDesc5)) {
                        if (prev.transRefDesc5 != null) {
                            deltas.add("transRefDesc5", object.transRefDesc5.toString(),prev.transRefDesc5.toString());
                        } else {
                            deltas.add("transRefDesc5", object.transRefDesc5.toString());
                        }
                    }
                }
                if (object.beneficiaryCustFirstName != null  && !skipItems.contains("beneficiaryCustFirstName")) {
                    if (!object.beneficiaryCustFirstName.equals(prev.beneficiaryCustFirstName)) {
                        if (prev.beneficiaryCustFirstName != null) {
                            deltas.add("beneficiaryCustFirstName", object.beneficiaryCustFirstName.toString(),prev.beneficiaryCustFirstName.toString());
                        } else {
                            deltas.add("beneficiaryCustFirstName", object.beneficiaryCustFirstName.toString());
                        }
                    }
                }
                if (object.transRefDesc2 != null  && !skipItems.contains("transRefDesc2")) {
                    if (!object.transRefDesc2.equals(prev.transRefDesc2)) {
                        if (prev.transRefDesc2 != null) {
                            deltas.add("transRefDesc2", object.transRefDesc2.toString(),prev.transRefDesc2.toString());
                        } else {
                            deltas.add("transRefDesc2", object.transRefDesc2.toString());
                        }
                    }
                }
                if (object.transRefDesc3 != null  && !skipItems.contains("transRefDesc3")) {
                    if (!object.transRefDesc3.equals(prev.transRefDesc3)) {
                        if (prev.transRefDesc3 != null) {
                            deltas.add("transRefDesc3", object.transRefDesc3.toString(),prev.transRefDesc3.toString());
                        } else {
                            deltas.add("transRefDesc3", object.transRefDesc3.toString());
                        }
                    }
                }
                if (object.accountSourceRefId != null  && !skipItems.contains("accountSourceRefId")) {
                    if (!object.accountSourceRefId.equals(prev.accountSourceRefId)) {
                        if (prev.accountSourceRefId != null) {
                            deltas.add("accountSourceRefId", object.accountSourceRefId.toString(),prev.accountSourceRefId.toString());
                        } else {
                            deltas.add("accountSourceRefId", object.accountSourceRefId.toString());
                        }
                    }
                }
                if (object.beneficiaryNameFlag != null  && !skipItems.contains("beneficiaryNameFlag")) {
                    if (!object.beneficiaryNameFlag.equals(prev.beneficiaryNameFlag)) {
                        if (prev.beneficiaryNameFlag != null) {
                            deltas.add("beneficiaryNameFlag", object.beneficiaryNameFlag.toString(),prev.beneficiaryNameFlag.toString());
                        } else {
                            deltas.add("beneficiaryNameFlag", object.beneficiaryNameFlag.toString());
                        }
                    }
                }
                if (object.clientDePassage != null  && !skipItems.contains("clientDePassage")) {
                    if (!object.clientDePassage.equals(prev.clientDePassage)) {
                        if (prev.clientDePassage != null) {
                            deltas.add("clientDePassage", object.clientDePassage.toString(),prev.clientDePassage.toString());
                        } else {
                            deltas.add("clientDePassage", object.clientDePassage.toString());
                        }
                    }
                }
                if (object.valueDate != null  && !skipItems.contains("valueDate")) {
                    if (!object.valueDate.equals(prev.valueDate)) {
                        if (prev.valueDate != null) {
                            deltas.add("valueDate", object.valueDate.toLocalDateTime().toString(),prev.valueDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("valueDate", object.valueDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.deviceId != null  && !skipItems.contains("deviceId")) {
                    if (!object.deviceId.equals(prev.deviceId)) {
                        if (prev.deviceId != null) {
                            deltas.add("deviceId", object.deviceId.toString(),prev.deviceId.toString());
                        } else {
                            deltas.add("deviceId", object.deviceId.toString());
                        }
                    }
                }
                if (object.counterPartyTypeFlag != null  && !skipItems.contains("counterPartyTypeFlag")) {
                    if (!object.counterPartyTypeFlag.equals(prev.counterPartyTypeFlag)) {
                        if (prev.counterPartyTypeFlag != null) {
                            deltas.add("counterPartyTypeFlag", object.counterPartyTypeFlag.toString(),prev.counterPartyTypeFlag.toString());
                        } else {
                            deltas.add("counterPartyTypeFlag", object.counterPartyTypeFlag.toString());
                        }
                    }
                }
                if (object.counterPartyAccountName != null  && !skipItems.contains("counterPartyAccountName")) {
                    if (!object.counterPartyAccountName.equals(prev.counterPartyAccountName)) {
                        if (prev.counterPartyAccountName != null) {
                            deltas.add("counterPartyAccountName", object.counterPartyAccountName.toString(),prev.counterPartyAccountName.toString());
                        } else {
                            deltas.add("counterPartyAccountName", object.counterPartyAccountName.toString());
                        }
                    }
                }
                if (object.cimbAccountHolderFirstName != null  && !skipItems.contains("cimbAccountHolderFirstName")) {
                    if (!object.cimbAccountHolderFirstName.equals(prev.cimbAccountHolderFirstName)) {
                        if (prev.cimbAccountHolderFirstName != null) {
                            deltas.add("cimbAccountHolderFirstName", object.cimbAccountHolderFirstName.toString(),prev.cimbAccountHolderFirstName.toString());
                        } else {
                            deltas.add("cimbAccountHolderFirstName", object.cimbAccountHolderFirstName.toString());
                        }
                    }
                }
                if (object.counterPartyBnkCntryCd != null  && !skipItems.contains("counterPartyBnkCntryCd")) {
                    if (!object.counterPartyBnkCntryCd.equals(prev.counterPartyBnkCntryCd)) {
                        if (prev.counterPartyBnkCntryCd != null) {
                            deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString(),prev.counterPartyBnkCntryCd.toString());
                        } else {
                            deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString());
                        }
                    }
                }
                if (object.counterPartyAddress != null  && !skipItems.contains("counterPartyAddress")) {
                    if (!object.counterPartyAddress.equals(prev.counterPartyAddress)) {
                        if (prev.counterPartyAddress != null) {
                            deltas.add("counterPartyAddress", object.counterPartyAddress.toString(),prev.counterPartyAddress.toString());
                        } else {
                            deltas.add("counterPartyAddress", object.counterPartyAddress.toString());
                        }
                    }
                }
                if (object.amlStrFlag != null  && !skipItems.contains("amlStrFlag")) {
                    if (!object.amlStrFlag.equals(prev.amlStrFlag)) {
                        if (prev.amlStrFlag != null) {
                            deltas.add("amlStrFlag", object.amlStrFlag.toString(),prev.amlStrFlag.toString());
                        } else {
                            deltas.add("amlStrFlag", object.amlStrFlag.toString());
                        }
                    }
                }
                if (object.cimbAccountHolderMiddleName != null  && !skipItems.contains("cimbAccountHolderMiddleName")) {
                    if (!object.cimbAccountHolderMiddleName.equals(prev.cimbAccountHolderMiddleName)) {
                        if (prev.cimbAccountHolderMiddleName != null) {
                            deltas.add("cimbAccountHolderMiddleName", object.cimbAccountHolderMiddleName.toString(),prev.cimbAccountHolderMiddleName.toString());
                        } else {
                            deltas.add("cimbAccountHolderMiddleName", object.cimbAccountHolderMiddleName.toString());
                        }
                    }
                }
                if (object.txnAmountBase != null  && !skipItems.contains("txnAmountBase")) {
                    if (!object.txnAmountBase.equals(prev.txnAmountBase)) {
                        if (prev.txnAmountBase != null) {
                            deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase), String.valueOf(prev.txnAmountBase));
                        } else {
                            deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase));
                        }
                    }
                }
                if (object.counterPartyCustLastName != null  && !skipItems.contains("counterPartyCustLastName")) {
                    if (!object.counterPartyCustLastName.equals(prev.counterPartyCustLastName)) {
                        if (prev.counterPartyCustLastName != null) {
                            deltas.add("counterPartyCustLastName", object.counterPartyCustLastName.toString(),prev.counterPartyCustLastName.toString());
                        } else {
                            deltas.add("counterPartyCustLastName", object.counterPartyCustLastName.toString());
                        }
                    }
                }
                if (object.channels != null  && !skipItems.contains("channels")) {
                    if (!object.channels.equals(prev.channels)) {
                        if (prev.channels != null) {
                            deltas.add("channels", object.channels.toString(),prev.channels.toString());
                        } else {
                            deltas.add("channels", object.channels.toString());
                        }
                    }
                }
                if (object.clari5ReportingFlag != null  && !skipItems.contains("clari5ReportingFlag")) {
                    if (!object.clari5ReportingFlag.equals(prev.clari5ReportingFlag)) {
                        if (prev.clari5ReportingFlag != null) {
                            deltas.add("clari5ReportingFlag", object.clari5ReportingFlag.toString(),prev.clari5ReportingFlag.toString());
                        } else {
                            deltas.add("clari5ReportingFlag", object.clari5ReportingFlag.toString());
                        }
                    }
                }
                if (object.parttransrlnum != null  && !skipItems.contains("parttransrlnum")) {
                    if (!object.parttransrlnum.equals(prev.parttransrlnum)) {
                        if (prev.parttransrlnum != null) {
                            deltas.add("parttransrlnum", object.parttransrlnum.toString(),prev.parttransrlnum.toString());
                        } else {
                            deltas.add("parttransrlnum", object.parttransrlnum.toString());
                        }
                    }
                }
                if (object.currencyCodeBase != null  && !skipItems.contains("currencyCodeBase")) {
                    if (!object.currencyCodeBase.equals(prev.currencyCodeBase)) {
                        if (prev.currencyCodeBase != null) {
                            deltas.add("currencyCodeBase", object.currencyCodeBase.toString(),prev.currencyCodeBase.toString());
                        } else {
                            deltas.add("currencyCodeBase", object.currencyCodeBase.toString());
                        }
                    }
                }
                if (object.creditDebitCode != null  && !skipItems.contains("creditDebitCode")) {
                    if (!object.creditDebitCode.equals(prev.creditDebitCode)) {
                        if (prev.creditDebitCode != null) {
                            deltas.add("creditDebitCode", object.creditDebitCode.toString(),prev.creditDebitCode.toString());
                        } else {
                            deltas.add("creditDebitCode", object.creditDebitCode.toString());
                        }
                    }
                }
                if (object.checkAccountNumber != null  && !skipItems.contains("checkAccountNumber")) {
                    if (!object.checkAccountNumber.equals(prev.checkAccountNumber)) {
                        if (prev.checkAccountNumber != null) {
                            deltas.add("checkAccountNumber", object.checkAccountNumber.toString(),prev.checkAccountNumber.toString());
                        } else {
                            deltas.add("checkAccountNumber", object.checkAccountNumber.toString());
                        }
                    }
                }
                if (object.counterPartyCorporateName != null  && !skipItems.contains("counterPartyCorporateName")) {
                    if (!object.counterPartyCorporateName.equals(prev.counterPartyCorporateName)) {
                        if (prev.counterPartyCorporateName != null) {
                            deltas.add("counterPartyCorporateName", object.counterPartyCorporateName.toString(),prev.counterPartyCorporateName.toString());
                        } else {
                            deltas.add("counterPartyCorporateName", object.counterPartyCorporateName.toString());
                        }
                    }
                }
                if (object.pinVerifyCd != null  && !skipItems.contains("pinVerifyCd")) {
                    if (!object.pinVerifyCd.equals(prev.pinVerifyCd)) {
                        if (prev.pinVerifyCd != null) {
                            deltas.add("pinVerifyCd", object.pinVerifyCd.toString(),prev.pinVerifyCd.toString());
                        } else {
                            deltas.add("pinVerifyCd", object.pinVerifyCd.toString());
                        }
                    }
                }
                if (object.counterPartyBankName != null  && !skipItems.contains("counterPartyBankName")) {
                    if (!object.counterPartyBankName.equals(prev.counterPartyBankName)) {
                        if (prev.counterPartyBankName != null) {
                            deltas.add("counterPartyBankName", object.counterPartyBankName.toString(),prev.counterPartyBankName.toString());
                        } else {
                            deltas.add("counterPartyBankName", object.counterPartyBankName.toString());
                        }
                    }
                }
                if (object.region != null  && !skipItems.contains("region")) {
                    if (!object.region.equals(prev.region)) {
                        if (prev.region != null) {
                            deltas.add("region", object.region.toString(),prev.region.toString());
                        } else {
                            deltas.add("region", object.region.toString());
                        }
                    }
                }
                if (object.matchedrecords != null  && !skipItems.contains("matchedrecords")) {
                    if (!object.matchedrecords.equals(prev.matchedrecords)) {
                        if (prev.matchedrecords != null) {
                            deltas.add("matchedrecords", object.matchedrecords.toString(),prev.matchedrecords.toString());
                        } else {
                            deltas.add("matchedrecords", object.matchedrecords.toString());
                        }
                    }
                }
                if (object.counterPartyCustMiddleName != null  && !skipItems.contains("counterPartyCustMiddleName")) {
                    if (!object.counterPartyCustMiddleName.equals(prev.counterPartyCustMiddleName)) {
                        if (prev.counterPartyCustMiddleName != null) {
                            deltas.add("counterPartyCustMiddleName", object.counterPartyCustMiddleName.toString(),prev.counterPartyCustMiddleName.toString());
                        } else {
                            deltas.add("counterPartyCustMiddleName", object.counterPartyCustMiddleName.toString());
                        }
                    }
                }
                if (object.instrument != null  && !skipItems.contains("instrument")) {
                    if (!object.instrument.equals(prev.instrument)) {
                        if (prev.instrument != null) {
                            deltas.add("instrument", object.instrument.toString(),prev.instrument.toString());
                        } else {
                            deltas.add("instrument", object.instrument.toString());
                        }
                    }
                }
                if (object.oldAccountSourceRefId != null  && !skipItems.contains("oldAccountSourceRefId")) {
                    if (!object.oldAccountSourceRefId.equals(prev.oldAccountSourceRefId)) {
                        if (prev.oldAccountSourceRefId != null) {
                            deltas.add("oldAccountSourceRefId", object.oldAccountSourceRefId.toString(),prev.oldAccountSourceRefId.toString());
                        } else {
                            deltas.add("oldAccountSourceRefId", object.oldAccountSourceRefId.toString());
                        }
                    }
                }
                if (object.postingDate != null  && !skipItems.contains("postingDate")) {
                    if (!object.postingDate.equals(prev.postingDate)) {
                        if (prev.postingDate != null) {
                            deltas.add("postingDate", object.postingDate.toLocalDateTime().toString(),prev.postingDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("postingDate", object.postingDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.counterPartyAccountBic != null  && !skipItems.contains("counterPartyAccountBic")) {
                    if (!object.counterPartyAccountBic.equals(prev.counterPartyAccountBic)) {
                        if (prev.counterPartyAccountBic != null) {
                            deltas.add("counterPartyAccountBic", object.counterPartyAccountBic.toString(),prev.counterPartyAccountBic.toString());
                        } else {
                            deltas.add("counterPartyAccountBic", object.counterPartyAccountBic.toString());
                        }
                    }
                }
                if (object.beneficiaryAccountNum != null  && !skipItems.contains("beneficiaryAccountNum")) {
                    if (!object.beneficiaryAccountNum.equals(prev.beneficiaryAccountNum)) {
                        if (prev.beneficiaryAccountNum != null) {
                            deltas.add("beneficiaryAccountNum", object.beneficiaryAccountNum.toString(),prev.beneficiaryAccountNum.toString());
                        } else {
                            deltas.add("beneficiaryAccountNum", object.beneficiaryAccountNum.toString());
                        }
                    }
                }
                if (object.scope != null  && !skipItems.contains("scope")) {
                    if (!object.scope.equals(prev.scope)) {
                        if (prev.scope != null) {
                            deltas.add("scope", object.scope.toString(),prev.scope.toString());
                        } else {
                            deltas.add("scope", object.scope.toString());
                        }
                    }
                }
                if (object.counterPartyName != null  && !skipItems.contains("counterPartyName")) {
                    if (!object.counterPartyName.equals(prev.counterPartyName)) {
                        if (prev.counterPartyName != null) {
                            deltas.add("counterPartyName", object.counterPartyName.toString(),prev.counterPartyName.toString());
                        } else {
                            deltas.add("counterPartyName", object.counterPartyName.toString());
                        }
                    }
                }
                if (object.beneficiaryPartyTypeFlag != null  && !skipItems.contains("beneficiaryPartyTypeFlag")) {
                    if (!object.beneficiaryPartyTypeFlag.equals(prev.beneficiaryPartyTypeFlag)) {
                        if (prev.beneficiaryPartyTypeFlag != null) {
                            deltas.add("beneficiaryPartyTypeFlag", object.beneficiaryPartyTypeFlag.toString(),prev.beneficiaryPartyTypeFlag.toString());
                        } else {
                            deltas.add("beneficiaryPartyTypeFlag", object.beneficiaryPartyTypeFlag.toString());
                        }
                    }
                }
                if (object.counterPartyBankCode != null  && !skipItems.contains("counterPartyBankCode")) {
                    if (!object.counterPartyBankCode.equals(prev.counterPartyBankCode)) {
                        if (prev.counterPartyBankCode != null) {
                            deltas.add("counterPartyBankCode", object.counterPartyBankCode.toString(),prev.counterPartyBankCode.toString());
                        } else {
                            deltas.add("counterPartyBankCode", object.counterPartyBankCode.toString());
                        }
                    }
                }
                if (object.customerSourceUniqueId != null  && !skipItems.contains("customerSourceUniqueId")) {
                    if (!object.customerSourceUniqueId.equals(prev.customerSourceUniqueId)) {
                        if (prev.customerSourceUniqueId != null) {
                            deltas.add("customerSourceUniqueId", object.customerSourceUniqueId.toString(),prev.customerSourceUniqueId.toString());
                        } else {
                            deltas.add("customerSourceUniqueId", object.customerSourceUniqueId.toString());
                        }
                    }
                }
                if (object.tranid != null  && !skipItems.contains("tranid")) {
                    if (!object.tranid.equals(prev.tranid)) {
                        if (prev.tranid != null) {
                            deltas.add("tranid", object.tranid.toString(),prev.tranid.toString());
                        } else {
                            deltas.add("tranid", object.tranid.toString());
                        }
                    }
                }
                if (object.employeeId != null  && !skipItems.contains("employeeId")) {
                    if (!object.employeeId.equals(prev.employeeId)) {
                        if (prev.employeeId != null) {
                            deltas.add("employeeId", object.employeeId.toString(),prev.employeeId.toString());
                        } else {
                            deltas.add("employeeId", object.employeeId.toString());
                        }
                    }
                }
                if (object.counterPartyBankZone != null  && !skipItems.contains("counterPartyBankZone")) {
                    if (!object.counterPartyBankZone.equals(prev.counterPartyBankZone)) {
                        if (prev.counterPartyBankZone != null) {
                            deltas.add("counterPartyBankZone", object.counterPartyBankZone.toString(),prev.counterPartyBankZone.toString());
                        } else {
                            deltas.add("counterPartyBankZone", object.counterPartyBankZone.toString());
                        }
                    }
                }
                if (object.checkAmount != null  && !skipItems.contains("checkAmount")) {
                    if (!object.checkAmount.equals(prev.checkAmount)) {
                        if (prev.checkAmount != null) {
                            deltas.add("checkAmount", String.valueOf(object.checkAmount), String.valueOf(prev.checkAmount));
                        } else {
                            deltas.add("checkAmount", String.valueOf(object.checkAmount));
                        }
                    }
                }
                if (object.txnVolume != null  && !skipItems.contains("txnVolume")) {
                    if (!object.txnVolume.equals(prev.txnVolume)) {
                        if (prev.txnVolume != null) {
                            // Example: prev 40 and now 41 record 41 with old value 40; prev 40 and
                            // now 40 record nothing.
                            deltas.add("txnVolume", String.valueOf(object.txnVolume), String.valueOf(prev.txnVolume));
                        } else {
                            deltas.add("txnVolume", String.valueOf(object.txnVolume));
                        }
                    }
                }
                if (object.counterPartyCustFirstName != null  && !skipItems.contains("counterPartyCustFirstName")) {
                    if (!object.counterPartyCustFirstName.equals(prev.counterPartyCustFirstName)) {
                        if (prev.counterPartyCustFirstName != null) {
                            deltas.add("counterPartyCustFirstName", object.counterPartyCustFirstName.toString(),prev.counterPartyCustFirstName.toString());
                        } else {
                            deltas.add("counterPartyCustFirstName", object.counterPartyCustFirstName.toString());
                        }
                    }
                }
                if (object.sourceSystemCode != null  && !skipItems.contains("sourceSystemCode")) {
                    if (!object.sourceSystemCode.equals(prev.sourceSystemCode)) {
                        if (prev.sourceSystemCode != null) {
                            deltas.add("sourceSystemCode", object.sourceSystemCode.toString(),prev.sourceSystemCode.toString());
                        } else {
                            deltas.add("sourceSystemCode", object.sourceSystemCode.toString());
                        }
                    }
                }
                if (object.internalRisk != null  && !skipItems.contains("internalRisk")) {
                    if (!object.internalRisk.equals(prev.internalRisk)) {
                        if (prev.internalRisk != null) {
                            deltas.add("internalRisk", object.internalRisk.toString(),prev.internalRisk.toString());
                        } else {
                            deltas.add("internalRisk", object.internalRisk.toString());
                        }
                    }
                }
                if (object.counterPartyBankPostalCode != null  && !skipItems.contains("counterPartyBankPostalCode")) {
                    if (!object.counterPartyBankPostalCode.equals(prev.counterPartyBankPostalCode)) {
                        if (prev.counterPartyBankPostalCode != null) {
                            deltas.add("counterPartyBankPostalCode", object.counterPartyBankPostalCode.toString(),prev.counterPartyBankPostalCode.toString());
                        } else {
                            deltas.add("counterPartyBankPostalCode", object.counterPartyBankPostalCode.toString());
                        }
                    }
                }
                if (object.cxcifid != null  && !skipItems.contains("cxcifid")) {
                    if (!object.cxcifid.equals(prev.cxcifid)) {
                        if (prev.cxcifid != null) {
                            deltas.add("cxcifid", object.cxcifid.toString(),prev.cxcifid.toString());
                        } else {
                            deltas.add("cxcifid", object.cxcifid.toString());
                        }
                    }
                }
                if (object.beneficiaryCustLastName != null  && !skipItems.contains("beneficiaryCustLastName")) {
                    if (!object.beneficiaryCustLastName.equals(prev.beneficiaryCustLastName)) {
                        if (prev.beneficiaryCustLastName != null) {
                            deltas.add("beneficiaryCustLastName", object.beneficiaryCustLastName.toString(),prev.beneficiaryCustLastName.toString());
                        } else {
                            deltas.add("beneficiaryCustLastName", object.beneficiaryCustLastName.toString());
                        }
                    }
                }
                if (object.transactionLocation != null  && !skipItems.contains("transactionLocation")) {
                    if (!object.transactionLocation.equals(prev.transactionLocation)) {
                        if (prev.transactionLocation != null) {
                            deltas.add("transactionLocation", object.transactionLocation.toString(),prev.transactionLocation.toString());
                        } else {
                            deltas.add("transactionLocation", object.transactionLocation.toString());
                        }
                    }
                }
                if (object.primaryCustSrceRefId != null  && !skipItems.contains("primaryCustSrceRefId")) {
                    if (!object.primaryCustSrceRefId.equals(prev.primaryCustSrceRefId)) {
                        if (prev.primaryCustSrceRefId != null) {
                            deltas.add("primaryCustSrceRefId", object.primaryCustSrceRefId.toString(),prev.primaryCustSrceRefId.toString());
                        } else {
                            deltas.add("primaryCustSrceRefId", object.primaryCustSrceRefId.toString());
                        }
                    }
                }
                if (object.cardId != null  && !skipItems.contains("cardId")) {
                    if (!object.cardId.equals(prev.cardId)) {
                        if (prev.cardId != null) {
                            deltas.add("cardId", object.cardId.toString(),prev.cardId.toString());
                        } else {
                            deltas.add("cardId", object.cardId.toString());
                        }
                    }
                }
                if (object.counterPartyZone != null  && !skipItems.contains("counterPartyZone")) {
                    if (!object.counterPartyZone.equals(prev.counterPartyZone)) {
                        if (prev.counterPartyZone != null) {
                            deltas.add("counterPartyZone", object.counterPartyZone.toString(),prev.counterPartyZone.toString());
                        } else {
                            deltas.add("counterPartyZone", object.counterPartyZone.toString());
                        }
                    }
                }
                if (object.beneficiaryCorporateName != null  && !skipItems.contains("beneficiaryCorporateName")) {
                    if (!object.beneficiaryCorporateName.equals(prev.beneficiaryCorporateName)) {
                        if (prev.beneficiaryCorporateName != null) {
                            // Every field is checked on its own, so a changed key and any number
                            // of changed values all land in the one section created above.
                            deltas.add("beneficiaryCorporateName", object.beneficiaryCorporateName.toString(),prev.beneficiaryCorporateName.toString());
                        } else {
                            deltas.add("beneficiaryCorporateName", object.beneficiaryCorporateName.toString());
                        }
                    }
                }
        }
        // The same container that came in, or the one made above, so calling this repeatedly with
        // the result stacks one section per call in call order.
        return auditContent;
    }

    /**
     * Flat JSON of all non-null fields under snake_case names, the format fromDBJson reads back.
     * Every value is written as a quoted string. Numbers keep their Java text form, e.g. txnVolume
     * 40 becomes "40". Null fields are left out, so reading the JSON back does not clear them.
     */
    public String toDBJson() {
        // Every value, numbers and flags included, is written as a JSON string, which keeps the
        // output flat and one level deep for fromDBJson to read back.
        StringBuilder sb = new StringBuilder("{");
        if (object.eventId != null) {
            // The key entry comes first, written exactly as getKeys writes it, so the start of
            // this output matches the getKeys output for the same event.
            sb.append("\"").append("event_id").append("\":\"").append(object.eventId).append("\",");
        }
        if (object.eventDate != null) {
            // Timestamps go through the shared AEFHelper.sdf formatter, so reading them back
            // depends on the parser accepting that same pattern.
            sb.append("\"").append("event_date").append("\":\"").append(AEFHelper.sdf.format(object.eventDate)).append("\",");
        }
        if (object.isPostTransaction != null) {
            // Written as "true"/"false" here, unlike the Y/N letters used in the table and the
            // audit.
            sb.append("\"").append("is_post_transaction").append("\":\"").append(object.isPostTransaction).append("\",");
        }
        if (object.beneficiaryName != null) {
            sb.append("\"").append("beneficiary_name").append("\":\"").append(object.beneficiaryName).append("\",");
        }
        if (object.originationDate != null) {
            // A timestamp is written as AEFHelper.sdf formats it, not in the ISO form addAudit
            // logs, so the same field can look different in the JSON and in the audit.
            sb.append("\"").append("origination_date").append("\":\"").append(AEFHelper.sdf.format(object.originationDate)).append("\",");
        }
        if (object.orgUnitCode != null) {
            sb.append("\"").append("org_unit_code").append("\":\"").append(object.orgUnitCode).append("\",");
        }
        if (object.txnStatusCode != null) {
            sb.append("\"").append("txn_status_code").append("\":\"").append(object.txnStatusCode).append("\",");
        }
        if (object.trandate != null) {
            sb.append("\"").append("trandate").append("\":\"").append(AEFHelper.sdf.format(object.trandate)).append("\",");
        }
        if (object.errorCorrectFlag != null) {
            sb.append("\"").append("error_correct_flag").append("\":\"").append(object.errorCorrectFlag).append("\",");
        }
        if (object.score != null) {
            // The text comes from Double.toString: 85.0 stays "85.0", but 0.0005 becomes "5.0E-4",
            // so anything reading this JSON must accept exponent form inside the quoted number.
            sb.append("\"").append("score").append("\":\"").append(object.score).append("\",");
        }
        if (object.beneficiaryCustMiddleName != null) {
            sb.append("\"").append("beneficiary_cust_middle_name").append("\":\"").append(object.beneficiaryCustMiddleName).append("\",");
        }
        if (object.accountid != null) {
            sb.append("\"").append("accountid").append("\":\"").append(object.accountid).append("\",");
        }
        if (object.accountSourceUniqueId != null) {
            sb.append("\"").append("account_source_unique_id").append("\":\"").append(object.accountSourceUniqueId).append("\",");
        }
        if (object.hostId != null) {
            sb.append("\"").append("host_id").append("\":\"").append(object.hostId).append("\",");
        }
        if (object.systemTimestamp != null) {
            sb.append("\"").append("system_timestamp").append("\":\"").append(AEFHelper.sdf.format(object.systemTimestamp)).append("\",");
        }
        if (object.cardSourceRefId != null) {
            sb.append("\"").append("card_source_ref_id").append("\":\"").append(object.cardSourceRefId).append("\",");
        }
        if (object.tellerId != null) {
            sb.append("\"").append("teller_id").append("\":\"").append(object.tellerId).append("\",");
        }
        if (object.branchId != null) {
            sb.append("\"").append("branch_id").append("\":\"").append(object.branchId).append("\",");
        }
        if (object.counterPartyCity != null) {
            sb.append("\"").append("counter_party_city").append("\":\"").append(object.counterPartyCity).append("\",");
        }
        if (object.currencyCodeOrig != null) {
            sb.append("\"").append("currency_code_orig").append("\":\"").append(object.currencyCodeOrig).append("\",");
        }
        if (object.counterPartyAccountIban != null) {
            sb.append("\"").append("counter_party_account_iban").append("\":\"").append(object.counterPartyAccountIban).append("\",");
        }
        if (object.cimbAccountHolderLastName != null) {
            sb.append("\"").append("cimb_account_holder_last_name").append("\":\"").append(object.cimbAccountHolderLastName).append("\",");
        }
        if (object.productSourceTypeCode != null) {
            sb.append("\"").append("product_source_type_code").append("\":\"").append(object.productSourceTypeCode).append("\",");
        }
        if (object.counterPartyNameFlag != null) {
            sb.append("\"").append("counter_party_name_flag").append("\":\"").append(object.counterPartyNameFlag).append("\",");
        }
        if (object.counterPartyBankAddress != null) {
            sb.append("\"").append("counter_party_bank_address").append("\":\"").append(object.counterPartyBankAddress).append("\",");
        }
        if (object.sourceTxnNum != null) {
            sb.append("\"").append("source_txn_num").append("\":\"").append(object.sourceTxnNum).append("\",");
        }
        if (object.dvcPosEntryMode != null) {
            sb.append("\"").append("dvc_pos_entry_mode").append("\":\"").append(object.dvcPosEntryMode).append("\",");
        }
        if (object.counterPartyAccountNum != null) {
            sb.append("\"").append("counter_party_account_num").append("\":\"").append(object.counterPartyAccountNum).append("\",");
        }
        if (object.originatorName != null) {
            sb.append("\"").append("originator_name").append("\":\"").append(object.originatorName).append("\",");
        }
        if (object.ownAccountTransfer != null) {
            sb.append("\"").append("own_account_transfer").append("\":\"").append(object.ownAccountTransfer).append("\",");
        }
        if (object.amlCtrFlag != null) {
            sb.append("\"").append("aml_ctr_flag").append("\":\"").append(object.amlCtrFlag).append("\",");
        }
        if (object.txnAmountOrig != null) {
            // Amounts of ten million or more also switch to exponent form, so 12345678.9 is
            // written as "1.23456789E7".
            sb.append("\"").append("txn_amount_orig").append("\":\"").append(object.txnAmountOrig).append("\",");
        }
        if (object.counterPartyPostalCode != null) {
            sb.append("\"").append("counter_party_postal_code").append("\":\"").append(object.counterPartyPostalCode).append("\",");
        }
        if (object.counterPartyCountryCode != null) {
            sb.append("\"").append("counter_party_country_code").append("\":\"").append(object.counterPartyCountryCode).append("\",");
        }
        if (object.txnSourceTypeCode != null) {
            sb.append("\"").append("txn_source_type_code").append("\":\"").append(object.txnSourceTypeCode).append("\",");
        }
        if (object.originatorBankName != null) {
            sb.append("\"").append("originator_bank_name").append("\":\"").append(object.originatorBankName).append("\",");
        }
        if (object.txnChannelCode != null) {
            sb.append("\"").append("txn_channel_code").append("\":\"").append(object.txnChannelCode).append("\",");
        }
        if (object.runTimestamp != null) {
            sb.append("\"").append("run_timestamp").append("\":\"").append(AEFHelper.sdf.format(object.runTimestamp)).append("\",");
        }
        if (object.sourceTxnUniqueId != null) {
            sb.append("\"").append("source_txn_unique_id").append("\":\"").append(object.sourceTxnUniqueId).append("\",");
        }
        if (object.transRefDesc != null) {
            sb.append("\"").append("trans_ref_desc").append("\":\"").append(object.transRefDesc).append("\",");
        }
        if (object.checkNumber != null) {
            sb.append("\"").append("check_number").append("\":\"").append(object.checkNumber).append("\",");
        }
        if (object.localTimestamp != null) {
            sb.append("\"").append("local_timestamp").append("\":\"").append(AEFHelper.sdf.format(object.localTimestamp)).append("\",");
        }
        if (object.txnTypeDesc != null) {
            sb.append("\"").append("txn_type_desc").append("\":\"").append(object.txnTypeDesc).append("\",");
        }
        if (object.counterPartyBankCity != null) {
            sb.append("\"").append("counter_party_bank_city").append("\":\"").append(object.counterPartyBankCity).append("\",");
        }
        if (object.counterPartyAccountType != null) {
            sb.append("\"").append("counter_party_account_type").append("\":\"").append(object.counterPartyAccountType).append("\",");
        }
        if (object.txnUsrDtls != null) {
            sb.append("\"").append("txn_usr_dtls").append("\":\"").append(object.txnUsrDtls).append("\",");
        }
        if (object.cashbackAmt != null) {
            sb.append("\"").append("cashback_amt").append("\":\"").append(object.cashbackAmt).append("\",");
        }
        if (object.beneficiaryBankName != null) {
            sb.append("\"").append("beneficiary_bank_name").append("\":\"").append(object.beneficiaryBankName).append("\",");
        }
        if (object.transRefDesc6 != null) {
            sb.append("\"").append("trans_ref_desc6").append("\":\"").append(object.transRefDesc6).append("\",");
        }
        if (object.transRefDesc4 != null) {
            sb.append("\"").append("trans_ref_desc4").append("\":\"").append(object.transRefDesc4).append("\",");
        }
        if (object.transRefDesc5 != null) {
            sb.append("\"").append("trans_ref_desc5").append("\":\"").append(object.transRefDesc5).append("\",");
        }
        if (object.beneficiaryCustFirstName != null) {
            sb.append("\"").append("beneficiary_cust_first_name").append("\":\"").append(object.beneficiaryCustFirstName).append("\",");
        }
        if (object.transRefDesc2 != null) {
            sb.append("\"").append("trans_ref_desc2").append("\":\"").append(object.transRefDesc2).append("\",");
        }
        if (object.transRefDesc3 != null) {
            sb.append("\"").append("trans_ref_desc3").append("\":\"").append(object.transRefDesc3).append("\",");
        }
        if (object.accountSourceRefId != null) {
            sb.append("\"").append("account_source_ref_id").append("\":\"").append(object.accountSourceRefId).append("\",");
        }
        if (object.beneficiaryNameFlag != null) {
            sb.append("\"").append("beneficiary_name_flag").append("\":\"").append(object.beneficiaryNameFlag).append("\",");
        }
        if (object.clientDePassage != null) {
            sb.append("\"").append("client_de_passage").append("\":\"").append(object.clientDePassage).append("\",");
        }
        if (object.valueDate != null) {
            sb.append("\"").append("value_date").append("\":\"").append(AEFHelper.sdf.format(object.valueDate)).append("\",");
        }
        if (object.deviceId != null) {
            sb.append("\"").append("device_id").append("\":\"").append(object.deviceId).append("\",");
        }
        if (object.counterPartyTypeFlag != null) {
            sb.append("\"").append("counter_party_type_flag").append("\":\"").append(object.counterPartyTypeFlag).append("\",");
        }
        if (object.counterPartyAccountName != null) {
            sb.append("\"").append("counter_party_account_name").append("\":\"").append(object.counterPartyAccountName).append("\",");
        }
        if (object.cimbAccountHolderFirstName != null) {
            sb.append("\"").append("cimb_account_holder_first_name").append("\":\"").append(object.cimbAccountHolderFirstName).append("\",");
        }
        if (object.counterPartyBnkCntryCd != null) {
            sb.append("\"").append("counter_party_bnk_cntry_cd").append("\":\"").append(object.counterPartyBnkCntryCd).append("\",");
        }
        if (object.counterPartyAddress != null) {
            sb.append("\"").append("counter_party_address").append("\":\"").append(object.counterPartyAddress).append("\",");
        }
        if (object.amlStrFlag != null) {
            sb.append("\"").append("aml_str_flag").append("\":\"").append(object.amlStrFlag).append("\",");
        }
        if (object.cimbAccountHolderMiddleName != null) {
            sb.append("\"").append("cimb_account_holder_middle_name").append("\":\"").append(object.cimbAccountHolderMiddleName).append("\",");
        }
        if (object.txnAmountBase != null) {
            sb.append("\"").append("txn_amount_base").append("\":\"").append(object.txnAmountBase).append("\",");
        }
        if (object.counterPartyCustLastName != null) {
            sb.append("\"").append("counter_party_cust_last_name").append("\":\"").append(object.counterPartyCustLastName).append("\",");
        }
        if (object.channels != null) {
            sb.append("\"").append("channels").append("\":\"").append(object.channels).append("\",");
        }
        if (object.clari5ReportingFlag != null) {
            sb.append("\"").append("clari5_reporting_flag").append("\":\"").append(object.clari5ReportingFlag).append("\",");
        }
        if (object.parttransrlnum != null) {
            sb.append("\"").append("parttransrlnum").append("\":\"").append(object.parttransrlnum).append("\",");
        }
        if (object.currencyCodeBase != null) {
            sb.append("\"").append("currency_code_base").append("\":\"").append(object.currencyCodeBase).append("\",");
        }
        if (object.creditDebitCode != null) {
            sb.append("\"").append("credit_debit_code").append("\":\"").append(object.creditDebitCode).append("\",");
        }
        if (object.checkAccountNumber != null) {
            sb.append("\"").append("check_account_number").append("\":\"").append(object.checkAccountNumber).append("\",");
        }
        if (object.counterPartyCorporateName != null) {
            sb.append("\"").append("counter_party_corporate_name").append("\":\"").append(object.counterPartyCorporateName).append("\",");
        }
        if (object.pinVerifyCd != null) {
            sb.append("\"").append("pin_verify_cd").append("\":\"").append(object.pinVerifyCd).append("\",");
        }
        if (object.counterPartyBankName != null) {
            sb.append("\"").append("counter_party_bank_name").append("\":\"").append(object.counterPartyBankName).append("\",");
        }
        if (object.region != null) {
            sb.append("\"").append("region").append("\":\"").append(object.region).append("\",");
        }
        if (object.matchedrecords != null) {
            sb.append("\"").append("matchedrecords").append("\":\"").append(object.matchedrecords).append("\",");
        }
        if (object.counterPartyCustMiddleName != null) {
            sb.append("\"").append("counter_party_cust_middle_name").append("\":\"").append(object.counterPartyCustMiddleName).append("\",");
        }
        if (object.instrument != null) {
            sb.append("\"").append("instrument").append("\":\"").append(object.instrument).append("\",");
        }
        if (object.oldAccountSourceRefId != null) {
            sb.append("\"").append("old_account_source_ref_id").append("\":\"").append(object.oldAccountSourceRefId).append("\",");
        }
        if (object.postingDate != null) {
            sb.append("\"").append("posting_date").append("\":\"").append(AEFHelper.sdf.format(object.postingDate)).append("\",");
        }
        if (object.counterPartyAccountBic != null) {
            sb.append("\"").append("counter_party_account_bic").append("\":\"").append(object.counterPartyAccountBic).append("\",");
        }
        if (object.beneficiaryAccountNum != null) {
            sb.append("\"").append("beneficiary_account_num").append("\":\"").append(object.beneficiaryAccountNum).append("\",");
        }
        if (object.scope != null) {
            sb.append("\"").append("scope").append("\":\"").append(object.scope).append("\",");
        }
        if (object.counterPartyName != null) {
            sb.append("\"").append("counter_party_name").append("\":\"").append(object.counterPartyName).append("\",");
        }
        if (object.beneficiaryPartyTypeFlag != null) {
            sb.append("\"").append("beneficiary_party_type_flag").append("\":\"").append(object.beneficiaryPartyTypeFlag).append("\",");
        }
        if (object.counterPartyBankCode != null) {
            sb.append("\"").append("counter_party_bank_code").append("\":\"").append(object.counterPartyBankCode).append("\",");
        }
        if (object.customerSourceUniqueId != null) {
            sb.append("\"").append("customer_source_unique_id").append("\":\"").append(object.customerSourceUniqueId).append("\",");
        }
        if (object.tranid != null) {
            sb.append("\"").append("tranid").append("\":\"").append(object.tranid).append("\",");
        }
        if (object.employeeId != null) {
            sb.append("\"").append("employee_id").append("\":\"").append(object.employeeId).append("\",");
        }
        if (object.counterPartyBankZone != null) {
            sb.append("\"").append("counter_party_bank_zone").append("\":\"").append(object.counterPartyBankZone).append("\",");
        }
        if (object.checkAmount != null) {
            sb.append("\"").append("check_amount").append("\":\"").append(object.checkAmount).append("\",");
        }
        if (object.txnVolume != null) {
            // Long text never uses exponent form, so a volume of 12345678901 is written in full.
            sb.append("\"").append("txn_volume").append("\":\"").append(object.txnVolume).append("\",");
        }
        if (object.counterPartyCustFirstName != null) {
            sb.append("\"").append("counter_party_cust_first_name").append("\":\"").append(object.counterPartyCustFirstName).append("\",");
        }
        if (object.sourceSystemCode != null) {
            sb.append("\"").append("source_system_code").append("\":\"").append(object.sourceSystemCode).append("\",");
        }
        if (object.internalRisk != null) {
            sb.append("\"").append("internal_risk").append("\":\"").append(object.internalRisk).append("\",");
        }
        if (object.counterPartyBankPostalCode != null) {
            sb.append("\"").append("counter_party_bank_postal_code").append("\":\"").append(object.counterPartyBankPostalCode).append("\",");
        }
        if (object.cxcifid != null) {
            sb.append("\"").append("cxcifid").append("\":\"").append(object.cxcifid).append("\",");
        }
        if (object.beneficiaryCustLastName != null) {
            sb.append("\"").append("beneficiary_cust_last_name").append("\":\"").append(object.beneficiaryCustLastName).append("\",");
        }
        if (object.transactionLocation != null) {
            sb.append("\"").append("transaction_location").append("\":\"").append(object.transactionLocation).append("\",");
        }
        if (object.primaryCustSrceRefId != null) {
            sb.append("\"").append("primary_cust_srce_ref_id").append("\":\"").append(object.primaryCustSrceRefId).append("\",");
        }
        if (object.cardId != null) {
            sb.append("\"").append("card_id").append("\":\"").append(object.cardId).append("\",");
        }
        if (object.counterPartyZone != null) {
            sb.append("\"").append("counter_party_zone").append("\":\"").append(object.counterPartyZone).append("\",");
        }
        if (object.beneficiaryCorporateName != null) {
            sb.append("\"").append("beneficiary_corporate_name").append("\":\"").append(object.beneficiaryCorporateName).append("\",");
        }
        // The closing brace is appended before the trailing comma is removed. With no fields set
        // the result is {}.
        sb.append("}");
        if (sb.lastIndexOf(",") >= 0) {
            // Example: {"event_id":"E1","score":"85.0",} becomes {"event_id":"E1","score":"85.0"};
            // with no fields set the buffer is {} and no comma is found.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }
    /**
     * Goes through toKeys, so this is a merge: fields missing from jsonString keep their current
     * values, and a parse failure is only logged.
     */
    public void fromDBJson(String jsonString) {
        // To get an event holding only what jsonString contains, call clear() first; otherwise the
        // JSON is layered over the current fields and rowId is kept.
        toKeys(jsonString);
    }

    /**
     * Returns the name set through setTblName, or EVENT_FT_ACCOUNT_TXN by default.
     */
    @Override
    public String getTableName() {
        return tblName;
    }

    /**
     * SELECT of all 106 columns with no WHERE clause. Callers append their own filter text. The
     * column order does not matter to from(ResultSet), which reads by name.
     */
    public String getLoadAllQuery(CxConnection connection) {
        String query;
        // Identifiers are quoted per dialect: brackets on SQL Server, backticks on MySQL, bare on
        // the rest. That includes the table name set through setTblName.
        switch (connection.getDbType()) {  
        // event_id is selected here, unlike in load, because from(ResultSet) takes the key from
        // the row instead of from the wrapped event.
        case SQLSERVER: query = "select [event_id],[event_date],[is_post_transaction],[beneficiary_name],[origination_date],[org_unit_code],[txn_status_code],[trandate],[error_correct_flag],[score],[beneficiary_cust_middle_name],[accountid],[account_source_unique_id],[host_id],[system_timestamp],[card_source_ref_id],[teller_id],[branch_id],[counter_party_city],[currency_code_orig],[counter_party_account_iban],[cimb_account_holder_last_name],[product_source_type_code],[counter_party_name_flag],[counter_party_bank_address],[source_txn_num],[dvc_pos_entry_mode],[counter_party_account_num],[originator_name],[own_account_transfer],[aml_ctr_flag],[txn_amount_orig],[counter_party_postal_code],[counter_party_country_code],[txn_source_type_code],[originator_bank_name],[txn_channel_code],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[check_number],[local_timestamp],[txn_type_desc],[counter_party_bank_city],[counter_party_account_type],[txn_usr_dtls],[cashback_amt],[beneficiary_bank_name],[trans_ref_desc6],[trans_ref_desc4],[trans_ref_desc5],[beneficiary_cust_first_name],[trans_ref_desc2],[trans_ref_desc3],[account_source_ref_id],[beneficiary_name_flag],[client_de_passage],[value_date],[device_id],[counter_party_type_flag],[counter_party_account_name],[cimb_account_holder_first_name],[counter_party_bnk_cntry_cd],[counter_party_address],[aml_str_flag],[cimb_account_holder_middle_name],[txn_amount_base],[counter_party_cust_last_name],[channels],[clari5_reporting_flag],[parttransrlnum],[currency_code_base],[credit_debit_code],[check_account_number],[counter_party_corporate_name],[pin_verify_cd],[counter_party_bank_name],[region],[matchedrecords],[counter_party_cust_middle_name],[instrument],[old_account_source_ref_id],[posting_date],[counter_party_account_bic],[beneficiary_account_num],[scope],[counter_party_name],[beneficiary_party_type_flag],[counter_party_bank_code],[customer_source_unique_id],[tranid],[employee_id],[counter_party_bank_zone],[check_amount],[txn_volume],[counter_party_cust_first_name],[source_system_code],[internal_risk],[counter_party_bank_postal_code],[cxcifid],[beneficiary_cust_last_name],[transaction_location],[primary_cust_srce_ref_id],[card_id],[counter_party_zone],[beneficiary_corporate_name]";
        // The trailing space lets a caller append WHERE or ORDER BY text directly after the table
        // name.
        query = query + " from [" + getTableName() + "] ";
        break;  
        case MYSQL: query = "select `event_id`,`event_date`,`is_post_transaction`,`beneficiary_name`,`origination_date`,`org_unit_code`,`txn_status_code`,`trandate`,`error_correct_flag`,`score`,`beneficiary_cust_middle_name`,`accountid`,`account_source_unique_id`,`host_id`,`system_timestamp`,`card_source_ref_id`,`teller_id`,`branch_id`,`counter_party_city`,`currency_code_orig`,`counter_party_account_iban`,`cimb_account_holder_last_name`,`product_source_type_code`,`counter_party_name_flag`,`counter_party_bank_address`,`source_txn_num`,`dvc_pos_entry_mode`,`counter_party_account_num`,`originator_name`,`own_account_transfer`,`aml_ctr_flag`,`txn_amount_orig`,`counter_party_postal_code`,`counter_party_country_code`,`txn_source_type_code`,`originator_bank_name`,`txn_channel_code`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`check_number`,`local_timestamp`,`txn_type_desc`,`counter_party_bank_city`,`counter_party_account_type`,`txn_usr_dtls`,`cashback_amt`,`beneficiary_bank_name`,`trans_ref_desc6`,`trans_ref_desc4`,`trans_ref_desc5`,`beneficiary_cust_first_name`,`trans_ref_desc2`,`trans_ref_desc3`,`account_source_ref_id`,`beneficiary_name_flag`,`client_de_passage`,`value_date`,`device_id`,`counter_party_type_flag`,`counter_party_account_name`,`cimb_account_holder_first_name`,`counter_party_bnk_cntry_cd`,`counter_party_address`,`aml_str_flag`,`cimb_account_holder_middle_name`,`txn_amount_base`,`counter_party_cust_last_name`,`channels`,`clari5_reporting_flag`,`parttransrlnum`,`currency_code_base`,`credit_debit_code`,`check_account_number`,`counter_party_corporate_name`,`pin_verify_cd`,`counter_party_bank_name`,`region`,`matchedrecords`,`counter_party_cust_middle_name`,`instrument`,`old_account_source_ref_id`,`posting_date`,`counter_party_account_bic`,`beneficiary_account_num`,`scope`,`counter_party_name`,`beneficiary_party_type_flag`,`counter_party_bank_code`,`customer_source_unique_id`,`tranid`,`employee_id`,`counter_party_bank_zone`,`check_amount`,`txn_volume`,`counter_party_cust_first_name`,`source_system_code`,`internal_risk`,`counter_party_bank_postal_code`,`cxcifid`,`beneficiary_cust_last_name`,`transaction_location`,`primary_cust_srce_ref_id`,`card_id`,`counter_party_zone`,`beneficiary_corporate_name`";
        query = query + " from `" + getTableName() + "` ";
        break;  
        // No ROWID is selected here and from(ResultSet) never sets rowId, so only load can enable
        // the ROWID condition that update and delete add on Oracle.
        default: query = "select event_id,event_date,is_post_transaction,beneficiary_name,origination_date,org_unit_code,txn_status_code,trandate,error_correct_flag,score,beneficiary_cust_middle_name,accountid,account_source_unique_id,host_id,system_timestamp,card_source_ref_id,teller_id,branch_id,counter_party_city,currency_code_orig,counter_party_account_iban,cimb_account_holder_last_name,product_source_type_code,counter_party_name_flag,counter_party_bank_address,source_txn_num,dvc_pos_entry_mode,counter_party_account_num,originator_name,own_account_transfer,aml_ctr_flag,txn_amount_orig,counter_party_postal_code,counter_party_country_code,txn_source_type_code,originator_bank_name,txn_channel_code,run_timestamp,source_txn_unique_id,trans_ref_desc,check_number,local_timestamp,txn_type_desc,counter_party_bank_city,counter_party_account_type,txn_usr_dtls,cashback_amt,beneficiary_bank_name,trans_ref_desc6,trans_ref_desc4,trans_ref_desc5,beneficiary_cust_first_name,trans_ref_desc2,trans_ref_desc3,account_source_ref_id,beneficiary_name_flag,client_de_passage,value_date,device_id,counter_party_type_flag,counter_party_account_name,cimb_account_holder_first_name,counter_party_bnk_cntry_cd,counter_party_address,aml_str_flag,cimb_account_holder_middle_name,txn_amount_base,counter_party_cust_last_name,channels,clari5_reporting_flag,parttransrlnum,currency_code_base,credit_debit_code,check_account_number,counter_party_corporate_name,pin_verify_cd,counter_party_bank_name,region,matchedrecords,counter_party_cust_middle_name,instrument,old_account_source_ref_id,posting_date,counter_party_account_bic,beneficiary_account_num,scope,counter_party_name,beneficiary_party_type_flag,counter_party_bank_code,customer_source_unique_id,tranid,employee_id,counter_party_bank_zone,check_amount,txn_volume,counter_party_cust_first_name,source_system_code,internal_risk,counter_party_bank_postal_code,cxcifid,beneficiary_cust_last_name,transaction_location,primary_cust_srce_ref_id,card_id,counter_party_zone,beneficiary_corporate_name";
        // Oracle, HSQLDB and other dialects use the bare name, so a mixed-case name set through
        // setTblName is subject to that dialect's folding of unquoted identifiers.
        query = query + " from " + getTableName() + " ";  }
        return query;
    }
    /**
     * True when at least one row carries object.eventId. No other column is read and the wrapped
     * event is not changed. A null eventId is bound as SQL NULL, and "= NULL" matches no row.
     */
    public boolean exists(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        // Only the key column is selected, since just the presence of a row matters and no value
        // is read.
        case SQLSERVER: query = "select [event_id]";
        query = query + " from [" + getTableName() + "] where  [event_id] = ? ";
        break;  
        case MYSQL: query = "select `event_id`";
        query = query + " from `" + getTableName() + "` where  `event_id` = ? ";
        break;  
        default: query = "select event_id";
        query = query + " from " + getTableName() + " where  event_id = ? ";  }
        // try-with-resources closes the statement, and the inner one the result set, on return or
        // on exception; the connection itself stays open for the caller.
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            ps.setString(i++, object.eventId);
            try(ResultSet rs = ps.executeQuery()) {
                // Only the first row is checked, so duplicate keys still give true.
                return rs.next();
            }
        }
    }

    /**
     * Refreshes every non-key field from the row whose event_id equals object.eventId. Returns
     * false and leaves the event untouched when there is no such row. Values are read by position,
     * so the select lists below must keep the exact order of the reads that follow.
     */
    @Override
    public boolean load(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        // This list is the getLoadAllQuery list without event_id, so each value's position below
        // is one less than its place in add. Example: score is 10th in add and 9th here.
        case SQLSERVER: query = "select [event_date],[is_post_transaction],[beneficiary_name],[origination_date],[org_unit_code],[txn_status_code],[trandate],[error_correct_flag],[score],[beneficiary_cust_middle_name],[accountid],[account_source_unique_id],[host_id],[system_timestamp],[card_source_ref_id],[teller_id],[branch_id],[counter_party_city],[currency_code_orig],[counter_party_account_iban],[cimb_account_holder_last_name],[product_source_type_code],[counter_party_name_flag],[counter_party_bank_address],[source_txn_num],[dvc_pos_entry_mode],[counter_party_account_num],[originator_name],[own_account_transfer],[aml_ctr_flag],[txn_amount_orig],[counter_party_postal_code],[counter_party_country_code],[txn_source_type_code],[originator_bank_name],[txn_channel_code],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[check_number],[local_timestamp],[txn_type_desc],[counter_party_bank_city],[counter_party_account_type],[txn_usr_dtls],[cashback_amt],[beneficiary_bank_name],[trans_ref_desc6],[trans_ref_desc4],[trans_ref_desc5],[beneficiary_cust_first_name],[trans_ref_desc2],[trans_ref_desc3],[account_source_ref_id],[beneficiary_name_flag],[client_de_passage],[value_date],[device_id],[counter_party_type_flag],[counter_party_account_name],[cimb_account_holder_first_name],[counter_party_bnk_cntry_cd],[counter_party_address],[aml_str_flag],[cimb_account_holder_middle_name],[txn_amount_base],[counter_party_cust_last_name],[channels],[clari5_reporting_flag],[parttransrlnum],[currency_code_base],[credit_debit_code],[check_account_number],[counter_party_corporate_name],[pin_verify_cd],[counter_party_bank_name],[region],[matchedrecords],[counter_party_cust_middle_name],[instrument],[old_account_source_ref_id],[posting_date],[counter_party_account_bic],[beneficiary_account_num],[scope],[counter_party_name],[beneficiary_party_type_flag],[counter_party_bank_code],[customer_source_unique_id],[tranid],[employee_id],[counter_party_bank_zone],[check_amount],[txn_volume],[counter_party_cust_first_name],[source_system_code],[internal_risk],[counter_party_bank_postal_code],[cxcifid],[beneficiary_cust_last_name],[transaction_location],[primary_cust_srce_ref_id],[card_id],[counter_party_zone],[beneficiary_corporate_name]";
        query = query + " from [" + getTableName() + "] where  [event_id] = ? ";
        break;  
        // The MySQL list differs only in backticks; a column added to one dialect's list must go
        // into all three at the same place, or every read after it shifts.
        case MYSQL: query = "select `event_date`,`is_post_transaction`,`beneficiary_name`,`origination_date`,`org_unit_code`,`txn_status_code`,`trandate`,`error_correct_flag`,`score`,`beneficiary_cust_middle_name`,`accountid`,`account_source_unique_id`,`host_id`,`system_timestamp`,`card_source_ref_id`,`teller_id`,`branch_id`,`counter_party_city`,`currency_code_orig`,`counter_party_account_iban`,`cimb_account_holder_last_name`,`product_source_type_code`,`counter_party_name_flag`,`counter_party_bank_address`,`source_txn_num`,`dvc_pos_entry_mode`,`counter_party_account_num`,`originator_name`,`own_account_transfer`,`aml_ctr_flag`,`txn_amount_orig`,`counter_party_postal_code`,`counter_party_country_code`,`txn_source_type_code`,`originator_bank_name`,`txn_channel_code`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`check_number`,`local_timestamp`,`txn_type_desc`,`counter_party_bank_city`,`counter_party_account_type`,`txn_usr_dtls`,`cashback_amt`,`beneficiary_bank_name`,`trans_ref_desc6`,`trans_ref_desc4`,`trans_ref_desc5`,`beneficiary_cust_first_name`,`trans_ref_desc2`,`trans_ref_desc3`,`account_source_ref_id`,`beneficiary_name_flag`,`client_de_passage`,`value_date`,`device_id`,`counter_party_type_flag`,`counter_party_account_name`,`cimb_account_holder_first_name`,`counter_party_bnk_cntry_cd`,`counter_party_address`,`aml_str_flag`,`cimb_account_holder_middle_name`,`txn_amount_base`,`counter_party_cust_last_name`,`channels`,`clari5_reporting_flag`,`parttransrlnum`,`currency_code_base`,`credit_debit_code`,`check_account_number`,`counter_party_corporate_name`,`pin_verify_cd`,`counter_party_bank_name`,`region`,`matchedrecords`,`counter_party_cust_middle_name`,`instrument`,`old_account_source_ref_id`,`posting_date`,`counter_party_account_bic`,`beneficiary_account_num`,`scope`,`counter_party_name`,`beneficiary_party_type_flag`,`counter_party_bank_code`,`customer_source_unique_id`,`tranid`,`employee_id`,`counter_party_bank_zone`,`check_amount`,`txn_volume`,`counter_party_cust_first_name`,`source_system_code`,`internal_risk`,`counter_party_bank_postal_code`,`cxcifid`,`beneficiary_cust_last_name`,`transaction_location`,`primary_cust_srce_ref_id`,`card_id`,`counter_party_zone`,`beneficiary_corporate_name`";
        query = query + " from `" + getTableName() + "` where  `event_id` = ? ";
        break;  
        default: query = "select event_date,is_post_transaction,beneficiary_name,origination_date,org_unit_code,txn_status_code,trandate,error_correct_flag,score,beneficiary_cust_middle_name,accountid,account_source_unique_id,host_id,system_timestamp,card_source_ref_id,teller_id,branch_id,counter_party_city,currency_code_orig,counter_party_account_iban,cimb_account_holder_last_name,product_source_type_code,counter_party_name_flag,counter_party_bank_address,source_txn_num,dvc_pos_entry_mode,counter_party_account_num,originator_name,own_account_transfer,aml_ctr_flag,txn_amount_orig,counter_party_postal_code,counter_party_country_code,txn_source_type_code,originator_bank_name,txn_channel_code,run_timestamp,source_txn_unique_id,trans_ref_desc,check_number,local_timestamp,txn_type_desc,counter_party_bank_city,counter_party_account_type,txn_usr_dtls,cashback_amt,beneficiary_bank_name,trans_ref_desc6,trans_ref_desc4,trans_ref_desc5,beneficiary_cust_first_name,trans_ref_desc2,trans_ref_desc3,account_source_ref_id,beneficiary_name_flag,client_de_passage,value_date,device_id,counter_party_type_flag,counter_party_account_name,cimb_account_holder_first_name,counter_party_bnk_cntry_cd,counter_party_address,aml_str_flag,cimb_account_holder_middle_name,txn_amount_base,counter_party_cust_last_name,channels,clari5_reporting_flag,parttransrlnum,currency_code_base,credit_debit_code,check_account_number,counter_party_corporate_name,pin_verify_cd,counter_party_bank_name,region,matchedrecords,counter_party_cust_middle_name,instrument,old_account_source_ref_id,posting_date,counter_party_account_bic,beneficiary_account_num,scope,counter_party_name,beneficiary_party_type_flag,counter_party_bank_code,customer_source_unique_id,tranid,employee_id,counter_party_bank_zone,check_amount,txn_volume,counter_party_cust_first_name,source_system_code,internal_risk,counter_party_bank_postal_code,cxcifid,beneficiary_cust_last_name,transaction_location,primary_cust_srce_ref_id,card_id,counter_party_zone,beneficiary_corporate_name";
        // Only Oracle gets ROWID, appended after beneficiary_corporate_name, so it is always read last.
        // HSQLDB and other dialects also fall into this default branch without it.
        if (connection.getDbType().equals(DbTypeEnum.ORACLE)) {
            query = query + ", ROWID";
        }
        // The WHERE clause comes after the optional ROWID so that ROWID stays inside the select
        // list rather than landing in the filter.
        query = query + " from " + getTableName() + " where  event_id = ? ";   }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            // One placeholder for the key in every dialect; ROWID is selected, not filtered on, so
            // the bind is the same everywhere.
            ps.setString(i++, object.eventId);
            try(ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is used. With duplicate keys the one returned is
                // whatever the database yields first.
                if (rs.next()) {
                    // The counter restarts at 1 because event_id is not selected here. The first
                    // column read is event_date.
                    i = 1;
                    // getTimestamp returns null for a NULL column, so date fields, unlike the
                    // numeric ones, can load as null.
                    object.eventDate = rs.getTimestamp(i++);
                    // Anything other than "Y", including NULL, loads as false, so a NULL flag
                    // cannot be told apart from "N" after loading.
                    object.isPostTransaction = "Y".equals(rs.getString(i++));
                    // getString returns null for SQL NULL, so text fields keep the null and diff
                    // and addAudit then skip them.
                    object.beneficiaryName = rs.getString(i++);
                    object.originationDate = rs.getTimestamp(i++);
                    object.orgUnitCode = rs.getString(i++);
                    object.txnStatusCode = rs.getString(i++);
                    object.trandate = rs.getTimestamp(i++);
                    object.errorCorrectFlag = rs.getString(i++);
                    // JDBC getDouble returns 0 for SQL NULL, so a NULL score or amount loads as 0.0,
                    // never null. The same holds for txnVolume through getLong.
                    object.score = rs.getDouble(i++);
                    object.beneficiaryCustMiddleName = rs.getString(i++);
                    object.accountid = rs.getString(i++);
                    object.accountSourceUniqueId = rs.getString(i++);
                    object.hostId = rs.getString(i++);
                    object.systemTimestamp = rs.getTimestamp(i++);
                    object.cardSourceRefId = rs.getString(i++);
                    object.tellerId = rs.getString(i++);
                    object.branchId = rs.getString(i++);
                    object.counterPartyCity = rs.getString(i++);
                    object.currencyCodeOrig = rs.getString(i++);
                    object.counterPartyAccountIban = rs.getString(i++);
                    object.cimbAccountHolderLastName = rs.getString(i++);
                    object.productSourceTypeCode = rs.getString(i++);
                    object.counterPartyNameFlag = rs.getString(i++);
                    object.counterPartyBankAddress = rs.getString(i++);
                    object.sourceTxnNum = rs.getString(i++);
                    object.dvcPosEntryMode = rs.getString(i++);
                    object.counterPartyAccountNum = rs.getString(i++);
                    object.originatorName = rs.getString(i++);
                    object.ownAccountTransfer = rs.getString(i++);
                    object.amlCtrFlag = rs.getString(i++);
                    // txnAmountOrig is the 31st value read; it is 32nd in add because event_id
                    // takes the first placeholder there.
                    object.txnAmountOrig = rs.getDouble(i++);
                    object.counterPartyPostalCode = rs.getString(i++);
                    object.counterPartyCountryCode = rs.getString(i++);
                    object.txnSourceTypeCode = rs.getString(i++);
                    object.originatorBankName = rs.getString(i++);
                    object.txnChannelCode = rs.getString(i++);
                    object.runTimestamp = rs.getTimestamp(i++);
                    object.sourceTxnUniqueId = rs.getString(i++);
                    object.transRefDesc = rs.getString(i++);
                    object.checkNumber = rs.getString(i++);
                    object.localTimestamp = rs.getTimestamp(i++);
                    object.txnTypeDesc = rs.getString(i++);
                    object.counterPartyBankCity = rs.getString(i++);
                    object.counterPartyAccountType = rs.getString(i++);
                    object.txnUsrDtls = rs.getString(i++);
                    object.cashbackAmt = rs.getDouble(i++);
                    object.beneficiaryBankName = rs.getString(i++);
                    object.transRefDesc6 = rs.getString(i++);
                    object.transRefDesc4 = rs.getString(i++);
                    object.transRefDesc5 = rs.getString(i++);
                    object.beneficiaryCustFirstName = rs.getString(i++);
                    object.transRefDesc2 = rs.getString(i++);
                    object.transRefDesc3 = rs.getString(i++);
                    object.accountSourceRefId = rs.getString(i++);
                    object.beneficiaryNameFlag = rs.getString(i++);
                    object.clientDePassage = rs.getString(i++);
                    object.valueDate = rs.getTimestamp(i++);
                    object.deviceId = rs.getString(i++);
                    object.counterPartyTypeFlag = rs.getString(i++);
                    object.counterPartyAccountName = rs.getString(i++);
                    object.cimbAccountHolderFirstName = rs.getString(i++);
                    object.counterPartyBnkCntryCd = rs.getString(i++);
                    object.counterPartyAddress = rs.getString(i++);
                    object.amlStrFlag = rs.getString(i++);
                    object.cimbAccountHolderMiddleName = rs.getString(i++);
                    // txnAmountBase is the 66th value read, matching txn_amount_base's place in
                    // each select list of this method.
                    object.txnAmountBase = rs.getDouble(i++);
                    object.counterPartyCustLastName = rs.getString(i++);
                    object.channels = rs.getString(i++);
                    object.clari5ReportingFlag = rs.getString(i++);
                    object.parttransrlnum = rs.getString(i++);
                    object.currencyCodeBase = rs.getString(i++);
                    object.creditDebitCode = rs.getString(i++);
                    object.checkAccountNumber = rs.getString(i++);
                    object.counterPartyCorporateName = rs.getString(i++);
                    object.pinVerifyCd = rs.getString(i++);
                    object.counterPartyBankName = rs.getString(i++);
                    object.region = rs.getString(i++);
                    object.matchedrecords = rs.getString(i++);
                    object.counterPartyCustMiddleName = rs.getString(i++);
                    object.instrument = rs.getString(i++);
                    object.oldAccountSourceRefId = rs.getString(i++);
                    object.postingDate = rs.getTimestamp(i++);
                    object.counterPartyAccountBic = rs.getString(i++);
                    object.beneficiaryAccountNum = rs.getString(i++);
                    object.scope = rs.getString(i++);
                    object.counterPartyName = rs.getString(i++);
                    object.beneficiaryPartyTypeFlag = rs.getString(i++);
                    object.counterPartyBankCode = rs.getString(i++);
                    object.customerSourceUniqueId = rs.getString(i++);
                    object.tranid = rs.getString(i++);
                    object.employeeId = rs.getString(i++);
                    object.counterPartyBankZone = rs.getString(i++);
                    // checkAmount is the 93rd value read and txnVolume the 94th; both come back as
                    // 0 for a NULL column.
                    object.checkAmount = rs.getDouble(i++);
                    object.txnVolume = rs.getLong(i++);
                    object.counterPartyCustFirstName = rs.getString(i++);
                    object.sourceSystemCode = rs.getString(i++);
                    object.internalRisk = rs.getString(i++);
                    object.counterPartyBankPostalCode = rs.getString(i++);
                    object.cxcifid = rs.getString(i++);
                    object.beneficiaryCustLastName = rs.getString(i++);
                    object.transactionLocation = rs.getString(i++);
                    object.primaryCustSrceRefId = rs.getString(i++);
                    object.cardId = rs.getString(i++);
                    object.counterPartyZone = rs.getString(i++);
                    // beneficiaryCorporateName is the 105th and last data column, which leaves i
                    // at 106, the position where the Oracle list has ROWID.
                    object.beneficiaryCorporateName = rs.getString(i++);
                    // ROWID is present only when the Oracle branch above appended it. Reading it
                    // on another dialect would step past the last column.
                    if (connection.getDbType().equals(DbTypeEnum.ORACLE)) {
                        // rowId replaces any value from an earlier load, so update and delete
                        // narrow to the row read most recently.
                        rowId = rs.getRowId(i++);
                    }
                    // true means the event now mirrors the row, except eventId, which was the
                    // lookup value and is not re-read.
                    return true;
                }
                else {
                    // Nothing is changed on a miss, including rowId, which keeps whatever an
                    // earlier successful load stored in it.
                    return false;
                }
            }
        }
    }

    /**
     * Fills the wrapped event from the current row of rs by column name, so any subset of columns
     * in any order works. A column that cannot be read throws SQLException, which is swallowed
     * here, and that field keeps its previous value. Used for the loadAll family, whose select
     * lists come from getLoadAllQuery.
     */
    @Override
    public FT_AccountTxnEvent from(ResultSet rs) throws SQLException {
        // Unlike load, this also sets eventId, so the key comes from the row itself.
        try {
            // JDBC matches column labels without regard to case, so a dialect that returns
            // EVENT_ID in upper case still matches event_id here.
            object.eventId = rs.getString("event_id");
        } catch (SQLException e){
        }
        try {
            // Example: a select of only event_id and score sets those two fields; the other 104
            // lookups throw, are swallowed, and leave their fields as they were.
            object.eventDate = rs.getTimestamp("event_date");
        } catch (SQLException e){
        }
        try {
            // Same Y/N rule as load: NULL or any other value becomes false.
            object.isPostTransaction = "Y".equals(rs.getString("is_post_transaction"));
        } catch (SQLException e){
        }
        try {
            object.beneficiaryName = rs.getString("beneficiary_name");
        } catch (SQLException e){
        }
        try {
            // Each read sits in its own try block, so one missing or unreadable column never stops
            // the reads after it.
            object.originationDate = rs.getTimestamp("origination_date");
        } catch (SQLException e){
        }
        try {
            object.orgUnitCode = rs.getString("org_unit_code");
        } catch (SQLException e){
        }
        try {
            object.txnStatusCode = rs.getString("txn_status_code");
        } catch (SQLException e){
        }
        try {
            object.trandate = rs.getTimestamp("trandate");
        } catch (SQLException e){
        }
        try {
            object.errorCorrectFlag = rs.getString("error_correct_flag");
        } catch (SQLException e){
        }
        try {
            // A NULL score or amount becomes 0.0 here as well, since getDouble returns 0 for SQL NULL.
            object.score = rs.getDouble("score");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryCustMiddleName = rs.getString("beneficiary_cust_middle_name");
        } catch (SQLException e){
        }
        try {
            object.accountid = rs.getString("accountid");
        } catch (SQLException e){
        }
        try {
            object.accountSourceUniqueId = rs.getString("account_source_unique_id");
        } catch (SQLException e){
        }
        try {
            object.hostId = rs.getString("host_id");
        } catch (SQLException e){
        }
        try {
            object.systemTimestamp = rs.getTimestamp("system_timestamp");
        } catch (SQLException e){
        }
        try {
            object.cardSourceRefId = rs.getString("card_source_ref_id");
        } catch (SQLException e){
        }
        try {
            object.tellerId = rs.getString("teller_id");
        } catch (SQLException e){
        }
        try {
            object.branchId = rs.getString("branch_id");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCity = rs.getString("counter_party_city");
        } catch (SQLException e){
        }
        try {
            object.currencyCodeOrig = rs.getString("currency_code_orig");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAccountIban = rs.getString("counter_party_account_iban");
        } catch (SQLException e){
        }
        try {
            object.cimbAccountHolderLastName = rs.getString("cimb_account_holder_last_name");
        } catch (SQLException e){
        }
        try {
            object.productSourceTypeCode = rs.getString("product_source_type_code");
        } catch (SQLException e){
        }
        try {
            object.counterPartyNameFlag = rs.getString("counter_party_name_flag");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankAddress = rs.getString("counter_party_bank_address");
        } catch (SQLException e){
        }
        try {
            object.sourceTxnNum = rs.getString("source_txn_num");
        } catch (SQLException e){
        }
        try {
            object.dvcPosEntryMode = rs.getString("dvc_pos_entry_mode");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAccountNum = rs.getString("counter_party_account_num");
        } catch (SQLException e){
        }
        try {
            object.originatorName = rs.getString("originator_name");
        } catch (SQLException e){
        }
        try {
            object.ownAccountTransfer = rs.getString("own_account_transfer");
        } catch (SQLException e){
        }
        try {
            object.amlCtrFlag = rs.getString("aml_ctr_flag");
        } catch (SQLException e){
        }
        try {
            object.txnAmountOrig = rs.getDouble("txn_amount_orig");
        } catch (SQLException e){
        }
        try {
            object.counterPartyPostalCode = rs.getString("counter_party_postal_code");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCountryCode = rs.getString("counter_party_country_code");
        } catch (SQLException e){
        }
        try {
            object.txnSourceTypeCode = rs.getString("txn_source_type_code");
        } catch (SQLException e){
        }
        try {
            object.originatorBankName = rs.getString("originator_bank_name");
        } catch (SQLException e){
        }
        try {
            object.txnChannelCode = rs.getString("txn_channel_code");
        } catch (SQLException e){
        }
        try {
            object.runTimestamp = rs.getTimestamp("run_timestamp");
        } catch (SQLException e){
        }
        try {
            object.sourceTxnUniqueId = rs.getString("source_txn_unique_id");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc = rs.getString("trans_ref_desc");
        } catch (SQLException e){
        }
        try {
            object.checkNumber = rs.getString("check_number");
        } catch (SQLException e){
        }
        try {
            object.localTimestamp = rs.getTimestamp("local_timestamp");
        } catch (SQLException e){
        }
        try {
            object.txnTypeDesc = rs.getString("txn_type_desc");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankCity = rs.getString("counter_party_bank_city");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAccountType = rs.getString("counter_party_account_type");
        } catch (SQLException e){
        }
        try {
            object.txnUsrDtls = rs.getString("txn_usr_dtls");
        } catch (SQLException e){
        }
        try {
            object.cashbackAmt = rs.getDouble("cashback_amt");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryBankName = rs.getString("beneficiary_bank_name");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc6 = rs.getString("trans_ref_desc6");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc4 = rs.getString("trans_ref_desc4");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc5 = rs.getString("trans_ref_desc5");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryCustFirstName = rs.getString("beneficiary_cust_first_name");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc2 = rs.getString("trans_ref_desc2");
        } catch (SQLException e){
        }
        try {
            object.transRefDesc3 = rs.getString("trans_ref_desc3");
        } catch (SQLException e){
        }
        try {
            object.accountSourceRefId = rs.getString("account_source_ref_id");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryNameFlag = rs.getString("beneficiary_name_flag");
        } catch (SQLException e){
        }
        try {
            object.clientDePassage = rs.getString("client_de_passage");
        } catch (SQLException e){
        }
        try {
            object.valueDate = rs.getTimestamp("value_date");
        } catch (SQLException e){
        }
        try {
            object.deviceId = rs.getString("device_id");
        } catch (SQLException e){
        }
        try {
            object.counterPartyTypeFlag = rs.getString("counter_party_type_flag");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAccountName = rs.getString("counter_party_account_name");
        } catch (SQLException e){
        }
        try {
            object.cimbAccountHolderFirstName = rs.getString("cimb_account_holder_first_name");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBnkCntryCd = rs.getString("counter_party_bnk_cntry_cd");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAddress = rs.getString("counter_party_address");
        } catch (SQLException e){
        }
        try {
            object.amlStrFlag = rs.getString("aml_str_flag");
        } catch (SQLException e){
        }
        try {
            object.cimbAccountHolderMiddleName = rs.getString("cimb_account_holder_middle_name");
        } catch (SQLException e){
        }
        try {
            object.txnAmountBase = rs.getDouble("txn_amount_base");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCustLastName = rs.getString("counter_party_cust_last_name");
        } catch (SQLException e){
        }
        try {
            object.channels = rs.getString("channels");
        } catch (SQLException e){
        }
        try {
            object.clari5ReportingFlag = rs.getString("clari5_reporting_flag");
        } catch (SQLException e){
        }
        try {
            object.parttransrlnum = rs.getString("parttransrlnum");
        } catch (SQLException e){
        }
        try {
            object.currencyCodeBase = rs.getString("currency_code_base");
        } catch (SQLException e){
        }
        try {
            object.creditDebitCode = rs.getString("credit_debit_code");
        } catch (SQLException e){
        }
        try {
            object.checkAccountNumber = rs.getString("check_account_number");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCorporateName = rs.getString("counter_party_corporate_name");
        } catch (SQLException e){
        }
        try {
            object.pinVerifyCd = rs.getString("pin_verify_cd");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankName = rs.getString("counter_party_bank_name");
        } catch (SQLException e){
        }
        try {
            object.region = rs.getString("region");
        } catch (SQLException e){
        }
        try {
            object.matchedrecords = rs.getString("matchedrecords");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCustMiddleName = rs.getString("counter_party_cust_middle_name");
        } catch (SQLException e){
        }
        try {
            object.instrument = rs.getString("instrument");
        } catch (SQLException e){
        }
        try {
            object.oldAccountSourceRefId = rs.getString("old_account_source_ref_id");
        } catch (SQLException e){
        }
        try {
            object.postingDate = rs.getTimestamp("posting_date");
        } catch (SQLException e){
        }
        try {
            object.counterPartyAccountBic = rs.getString("counter_party_account_bic");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryAccountNum = rs.getString("beneficiary_account_num");
        } catch (SQLException e){
        }
        try {
            object.scope = rs.getString("scope");
        } catch (SQLException e){
        }
        try {
            object.counterPartyName = rs.getString("counter_party_name");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryPartyTypeFlag = rs.getString("beneficiary_party_type_flag");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankCode = rs.getString("counter_party_bank_code");
        } catch (SQLException e){
        }
        try {
            object.customerSourceUniqueId = rs.getString("customer_source_unique_id");
        } catch (SQLException e){
        }
        try {
            object.tranid = rs.getString("tranid");
        } catch (SQLException e){
        }
        try {
            object.employeeId = rs.getString("employee_id");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankZone = rs.getString("counter_party_bank_zone");
        } catch (SQLException e){
        }
        try {
            object.checkAmount = rs.getDouble("check_amount");
        } catch (SQLException e){
        }
        try {
            // getLong turns a NULL txn_volume into 0 here, the same as in load, so a volume never
            // comes back null from a row.
            object.txnVolume = rs.getLong("txn_volume");
        } catch (SQLException e){
        }
        try {
            object.counterPartyCustFirstName = rs.getString("counter_party_cust_first_name");
        } catch (SQLException e){
        }
        try {
            object.sourceSystemCode = rs.getString("source_system_code");
        } catch (SQLException e){
        }
        try {
            object.internalRisk = rs.getString("internal_risk");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankPostalCode = rs.getString("counter_party_bank_postal_code");
        } catch (SQLException e){
        }
        try {
            object.cxcifid = rs.getString("cxcifid");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryCustLastName = rs.getString("beneficiary_cust_last_name");
        } catch (SQLException e){
        }
        try {
            object.transactionLocation = rs.getString("transaction_location");
        } catch (SQLException e){
        }
        try {
            object.primaryCustSrceRefId = rs.getString("primary_cust_srce_ref_id");
        } catch (SQLException e){
        }
        try {
            object.cardId = rs.getString("card_id");
        } catch (SQLException e){
        }
        try {
            object.counterPartyZone = rs.getString("counter_party_zone");
        } catch (SQLException e){
        }
        try {
            // This is the last read; rowId is not among the columns read by name, so it keeps
            // whatever value it had.
            object.beneficiaryCorporateName = rs.getString("beneficiary_corporate_name");
        } catch (SQLException e){
        }
        // The loadAll loops ignore this return value and add the event they created themselves to
        // the list.
        return object;
    }

    /**
     * Every row of the table, with no filter or paging. Each row is read into its own new event
     * object, so rows never share field values. An empty table gives an empty list.
     */
    public List<FT_AccountTxnEvent> loadAll(CxConnection connection) throws SQLException {
        List<FT_AccountTxnEvent> result = new ArrayList<>();
        // The whole table is read in one pass with no paging, so the size of the list, and the
        // memory it takes, grows with the row count.
        connection.query(getLoadAllQuery(connection), rs -> {
            while(rs.next()) {
                FT_AccountTxnEvent _obj = new FT_AccountTxnEvent();
                // The return value is ignored; _obj is what goes into the list.
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Filtered and paged load. whereClause is inserted verbatim after the SELECT and must start
     * with WHERE (or be empty). Its placeholders are bound from values as described by paramType.
     * bound supplies orderBy (empty string for none), offset and limit.
     */
    public List<FT_AccountTxnEvent> loadAllWithBounds(CxConnection connection, String whereClause, String paramType, Object[] values, RowBound bound) throws SQLException {
        // Spaces around whereClause keep it from running into the FROM clause or the paging text
        // that follows.
        String query = getLoadAllQuery(connection) + " " + whereClause + " ";
        // Example on MySQL: orderBy "event_date desc", offset 0, limit 50 appends ORDER BY
        // event_date desc  LIMIT 0,50 after whereClause. On Oracle, an empty orderBy with offset
        // 40 and limit 20 appends  OFFSET 40 ROWS FETCH NEXT 20 ROWS ONLY.
        switch (connection.getDbType()) {
        // SQL Server accepts OFFSET/FETCH only after ORDER BY, so "(select null)" stands in when
        // no order is given, and the row order is then left to the server. Example: offset 20,
        // limit 10 returns rows 21 to 30.
        case SQLSERVER : query += "ORDER BY "+ ("".equals(bound.orderBy) ? " (select null) " : bound.orderBy) +"  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY" ; break;
        // MySQL's "LIMIT offset,count" form. Example: offset 20, limit 10 gives "LIMIT 20,10",
        // which also returns rows 21 to 30.
        case MYSQL     : query += ("".equals(bound.orderBy) ? "" : "ORDER BY "+bound.orderBy) + "  LIMIT " + bound.offset + "," + bound.limit; break;
        // Without ORDER BY, Oracle pages in whatever order the rows come back, so pages may
        // overlap or skip rows between calls.
        case ORACLE    : query += ("".equals(bound.orderBy) ? "" : "ORDER BY "+bound.orderBy) + "  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY"; break;
        // Other dialects, HSQLDB included, get no paging: every row matching whereClause is
        // returned and bound is ignored.
        default: break;
        }
        // offset, limit and orderBy are spliced into the text above, while only whereClause's
        // placeholders are bound, through connection.query.
        List<FT_AccountTxnEvent> result = new ArrayList<>();
        // values are passed on unchanged; how paramType maps them onto the placeholders in
        // whereClause is up to connection.query.
        connection.query(query, paramType, values, rs -> {
            while(rs.next()) {
                FT_AccountTxnEvent _obj = new FT_AccountTxnEvent();
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Same as loadAllWithBounds without paging. whereClause is appended verbatim with one space,
     * and an empty clause returns every row.
     */
    @Override
    public List<FT_AccountTxnEvent> loadAllFilter(CxConnection connection, String whereClause, String paramType, Object[] values) throws SQLException {
        // No trailing space is added, unlike loadAllWithBounds, since nothing follows whereClause
        // here. Example: whereClause "where region = ?" with one value returns every matching row,
        // in the order the database yields them.
        String query = getLoadAllQuery(connection) + " " + whereClause;
        List<FT_AccountTxnEvent> result = new ArrayList<>();
        connection.query(query, paramType, values, rs -> {
            while(rs.next()) {
                FT_AccountTxnEvent _obj = new FT_AccountTxnEvent();
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Inserts the wrapped event as a new row and returns the update count. The 106 placeholders
     * are bound by position, so the column lists below and the setter order must stay in step.
     * Adding a column means changing all three dialect lists, the placeholder count and the binds
     * together.
     */
    public int add(CxConnection connection) throws SQLException {
        String query;
        // The branches differ only in identifier quoting; the column order and placeholder count
        // are the same in each, so one bind sequence below serves every dialect.
        switch (connection.getDbType()) {  
        // The table name is fixed here. A name set through setTblName is not used for inserts.
        case SQLSERVER: query = "insert into [EVENT_FT_ACCOUNT_TXN] (";

        // This list begins with event_id, so the binds below start with the key, whereas update
        // binds it last.
        query = query + "[event_id],[event_date],[is_post_transaction],[beneficiary_name],[origination_date],[org_unit_code],[txn_status_code],[trandate],[error_correct_flag],[score],[beneficiary_cust_middle_name],[accountid],[account_source_unique_id],[host_id],[system_timestamp],[card_source_ref_id],[teller_id],[branch_id],[counter_party_city],[currency_code_orig],[counter_party_account_iban],[cimb_account_holder_last_name],[product_source_type_code],[counter_party_name_flag],[counter_party_bank_address],[source_txn_num],[dvc_pos_entry_mode],[counter_party_account_num],[originator_name],[own_account_transfer],[aml_ctr_flag],[txn_amount_orig],[counter_party_postal_code],[counter_party_country_code],[txn_source_type_code],[originator_bank_name],[txn_channel_code],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[check_number],[local_timestamp],[txn_type_desc],[counter_party_bank_city],[counter_party_account_type],[txn_usr_dtls],[cashback_amt],[beneficiary_bank_name],[trans_ref_desc6],[trans_ref_desc4],[trans_ref_desc5],[beneficiary_cust_first_name],[trans_ref_desc2],[trans_ref_desc3],[account_source_ref_id],[beneficiary_name_flag],[client_de_passage],[value_date],[device_id],[counter_party_type_flag],[counter_party_account_name],[cimb_account_holder_first_name],[counter_party_bnk_cntry_cd],[counter_party_address],[aml_str_flag],[cimb_account_holder_middle_name],[txn_amount_base],[counter_party_cust_last_name],[channels],[clari5_reporting_flag],[parttransrlnum],[currency_code_base],[credit_debit_code],[check_account_number],[counter_party_corporate_name],[pin_verify_cd],[counter_party_bank_name],[region],[matchedrecords],[counter_party_cust_middle_name],[instrument],[old_account_source_ref_id],[posting_date],[counter_party_account_bic],[beneficiary_account_num],[scope],[counter_party_name],[beneficiary_party_type_flag],[counter_party_bank_code],[customer_source_unique_id],[tranid],[employee_id],[counter_party_bank_zone],[check_amount],[txn_volume],[counter_party_cust_first_name],[source_system_code],[internal_risk],[counter_party_bank_postal_code],[cxcifid],[beneficiary_cust_last_name],[transaction_location],[primary_cust_srce_ref_id],[card_id],[counter_party_zone],[beneficiary_corporate_name]";
        // 106 placeholders, one per column listed above.
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";break;  
        // The MySQL branch quotes columns with backticks but leaves the table name bare.
        case MYSQL: query = "insert into EVENT_FT_ACCOUNT_TXN (";

        query = query + "`event_id`,`event_date`,`is_post_transaction`,`beneficiary_name`,`origination_date`,`org_unit_code`,`txn_status_code`,`trandate`,`error_correct_flag`,`score`,`beneficiary_cust_middle_name`,`accountid`,`account_source_unique_id`,`host_id`,`system_timestamp`,`card_source_ref_id`,`teller_id`,`branch_id`,`counter_party_city`,`currency_code_orig`,`counter_party_account_iban`,`cimb_account_holder_last_name`,`product_source_type_code`,`counter_party_name_flag`,`counter_party_bank_address`,`source_txn_num`,`dvc_pos_entry_mode`,`counter_party_account_num`,`originator_name`,`own_account_transfer`,`aml_ctr_flag`,`txn_amount_orig`,`counter_party_postal_code`,`counter_party_country_code`,`txn_source_type_code`,`originator_bank_name`,`txn_channel_code`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`check_number`,`local_timestamp`,`txn_type_desc`,`counter_party_bank_city`,`counter_party_account_type`,`txn_usr_dtls`,`cashback_amt`,`beneficiary_bank_name`,`trans_ref_desc6`,`trans_ref_desc4`,`trans_ref_desc5`,`beneficiary_cust_first_name`,`trans_ref_desc2`,`trans_ref_desc3`,`account_source_ref_id`,`beneficiary_name_flag`,`client_de_passage`,`value_date`,`device_id`,`counter_party_type_flag`,`counter_party_account_name`,`cimb_account_holder_first_name`,`counter_party_bnk_cntry_cd`,`counter_party_address`,`aml_str_flag`,`cimb_account_holder_middle_name`,`txn_amount_base`,`counter_party_cust_last_name`,`channels`,`clari5_reporting_flag`,`parttransrlnum`,`currency_code_base`,`credit_debit_code`,`check_account_number`,`counter_party_corporate_name`,`pin_verify_cd`,`counter_party_bank_name`,`region`,`matchedrecords`,`counter_party_cust_middle_name`,`instrument`,`old_account_source_ref_id`,`posting_date`,`counter_party_account_bic`,`beneficiary_account_num`,`scope`,`counter_party_name`,`beneficiary_party_type_flag`,`counter_party_bank_code`,`customer_source_unique_id`,`tranid`,`employee_id`,`counter_party_bank_zone`,`check_amount`,`txn_volume`,`counter_party_cust_first_name`,`source_system_code`,`internal_risk`,`counter_party_bank_postal_code`,`cxcifid`,`beneficiary_cust_last_name`,`transaction_location`,`primary_cust_srce_ref_id`,`card_id`,`counter_party_zone`,`beneficiary_corporate_name`";
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";break;  
        // Oracle, HSQLDB and other dialects share this unquoted form.
        default: query = "insert into EVENT_FT_ACCOUNT_TXN (";

        query = query + "event_id,event_date,is_post_transaction,beneficiary_name,origination_date,org_unit_code,txn_status_code,trandate,error_correct_flag,score,beneficiary_cust_middle_name,accountid,account_source_unique_id,host_id,system_timestamp,card_source_ref_id,teller_id,branch_id,counter_party_city,currency_code_orig,counter_party_account_iban,cimb_account_holder_last_name,product_source_type_code,counter_party_name_flag,counter_party_bank_address,source_txn_num,dvc_pos_entry_mode,counter_party_account_num,originator_name,own_account_transfer,aml_ctr_flag,txn_amount_orig,counter_party_postal_code,counter_party_country_code,txn_source_type_code,originator_bank_name,txn_channel_code,run_timestamp,source_txn_unique_id,trans_ref_desc,check_number,local_timestamp,txn_type_desc,counter_party_bank_city,counter_party_account_type,txn_usr_dtls,cashback_amt,beneficiary_bank_name,trans_ref_desc6,trans_ref_desc4,trans_ref_desc5,beneficiary_cust_first_name,trans_ref_desc2,trans_ref_desc3,account_source_ref_id,beneficiary_name_flag,client_de_passage,value_date,device_id,counter_party_type_flag,counter_party_account_name,cimb_account_holder_first_name,counter_party_bnk_cntry_cd,counter_party_address,aml_str_flag,cimb_account_holder_middle_name,txn_amount_base,counter_party_cust_last_name,channels,clari5_reporting_flag,parttransrlnum,currency_code_base,credit_debit_code,check_account_number,counter_party_corporate_name,pin_verify_cd,counter_party_bank_name,region,matchedrecords,counter_party_cust_middle_name,instrument,old_account_source_ref_id,posting_date,counter_party_account_bic,beneficiary_account_num,scope,counter_party_name,beneficiary_party_type_flag,counter_party_bank_code,customer_source_unique_id,tranid,employee_id,counter_party_bank_zone,check_amount,txn_volume,counter_party_cust_first_name,source_system_code,internal_risk,counter_party_bank_postal_code,cxcifid,beneficiary_cust_last_name,transaction_location,primary_cust_srce_ref_id,card_id,counter_party_zone,beneficiary_corporate_name";
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";   }
        // The outer try exists so that a failed insert goes to AEFHelper.checkRecordAlreadyExists
        // rather than straight to the caller.
        try {
            // The inner try closes the statement before the outer catch runs, so the helper is
            // called with the statement already closed.
            try(PreparedStatement ps = connection.prepareStatement(query)) {
                int i = 1;
                // event_id is the primary key in every createTable form, and a primary key column
                // takes no NULL, so an insert with a null key fails and goes to the helper below.
                ps.setString(i++, object.eventId);
                ps.setTimestamp(i++, object.eventDate);
                // Stored as "Y" or "N", NULL when unset.
                ps.setString(i++, object.isPostTransaction == null ? null : object.isPostTransaction ? "Y" : "N");
                ps.setString(i++, object.beneficiaryName);
                ps.setTimestamp(i++, object.originationDate);
                ps.setString(i++, object.orgUnitCode);
                ps.setString(i++, object.txnStatusCode);
                ps.setTimestamp(i++, object.trandate);
                ps.setString(i++, object.errorCorrectFlag);
                // setDouble and setLong take primitives. A null score, txnAmountOrig, cashbackAmt,
                // txnAmountBase, checkAmount or txnVolume throws NullPointerException instead of
                // storing SQL NULL.
                ps.setDouble(i++, object.score);
                // Position 11. Each bind here is one more than its place in load and update, since
                // event_id fills position 1.
                ps.setString(i++, object.beneficiaryCustMiddleName);
                ps.setString(i++, object.accountid);
                ps.setString(i++, object.accountSourceUniqueId);
                ps.setString(i++, object.hostId);
                ps.setTimestamp(i++, object.systemTimestamp);
                ps.setString(i++, object.cardSourceRefId);
                ps.setString(i++, object.tellerId);
                ps.setString(i++, object.branchId);
                ps.setString(i++, object.counterPartyCity);
                ps.setString(i++, object.currencyCodeOrig);
                // counter_party_account_iban is 34 wide on MySQL, HSQLDB and Oracle, so values
                // longer than 34 characters do not fit the column there.
                ps.setString(i++, object.counterPartyAccountIban);
                ps.setString(i++, object.cimbAccountHolderLastName);
                ps.setString(i++, object.productSourceTypeCode);
                ps.setString(i++, object.counterPartyNameFlag);
                ps.setString(i++, object.counterPartyBankAddress);
                ps.setString(i++, object.sourceTxnNum);
                // dvc_pos_entry_mode is 8 wide outside SQL Server.
                ps.setString(i++, object.dvcPosEntryMode);
                ps.setString(i++, object.counterPartyAccountNum);
                ps.setString(i++, object.originatorName);
                ps.setString(i++, object.ownAccountTransfer);
                ps.setString(i++, object.amlCtrFlag);
                // numeric(16,2) and number(16,2) keep two decimals, so a value with more decimals
                // is stored with two on those dialects and a later load returns the two-decimal
                // value; the HSQLDB DOUBLE column stores the double as given.
                ps.setDouble(i++, object.txnAmountOrig);
                ps.setString(i++, object.counterPartyPostalCode);
                // counter_party_country_code is 3 wide outside SQL Server, so at most three
                // characters fit.
                ps.setString(i++, object.counterPartyCountryCode);
                ps.setString(i++, object.txnSourceTypeCode);
                ps.setString(i++, object.originatorBankName);
                // txn_channel_code is 6 wide outside SQL Server.
                ps.setString(i++, object.txnChannelCode);
                ps.setTimestamp(i++, object.runTimestamp);
                ps.setString(i++, object.sourceTxnUniqueId);
                ps.setString(i++, object.transRefDesc);
                ps.setString(i++, object.checkNumber);
                ps.setTimestamp(i++, object.localTimestamp);
                ps.setString(i++, object.txnTypeDesc);
                ps.setString(i++, object.counterPartyBankCity);
                ps.setString(i++, object.counterPartyAccountType);
                ps.setString(i++, object.txnUsrDtls);
                ps.setDouble(i++, object.cashbackAmt);
                ps.setString(i++, object.beneficiaryBankName);
                ps.setString(i++, object.transRefDesc6);
                ps.setString(i++, object.transRefDesc4);
                ps.setString(i++, object.transRefDesc5);
                ps.setString(i++, object.beneficiaryCustFirstName);
                ps.setString(i++, object.transRefDesc2);
                ps.setString(i++, object.transRefDesc3);
                ps.setString(i++, object.accountSourceRefId);
                ps.setString(i++, object.beneficiaryNameFlag);
                ps.setString(i++, object.clientDePassage);
                // MySQL datetime(6) and Oracle timestamp keep six fractional digits, so a
                // Timestamp's nanoseconds past the sixth digit are not stored.
                ps.setTimestamp(i++, object.valueDate);
                ps.setString(i++, object.deviceId);
                ps.setString(i++, object.counterPartyTypeFlag);
                ps.setString(i++, object.counterPartyAccountName);
                ps.setString(i++, object.cimbAccountHolderFirstName);
                // counter_party_bnk_cntry_cd is 3 wide outside SQL Server.
                ps.setString(i++, object.counterPartyBnkCntryCd);
                ps.setString(i++, object.counterPartyAddress);
                ps.setString(i++, object.amlStrFlag);
                ps.setString(i++, object.cimbAccountHolderMiddleName);
                ps.setDouble(i++, object.txnAmountBase);
                ps.setString(i++, object.counterPartyCustLastName);
                ps.setString(i++, object.channels);
                ps.setString(i++, object.clari5ReportingFlag);
                ps.setString(i++, object.parttransrlnum);
                // currency_code_base is 3 wide outside SQL Server, while currency_code_orig allows
                // 20.
                ps.setString(i++, object.currencyCodeBase);
                ps.setString(i++, object.creditDebitCode);
                ps.setString(i++, object.checkAccountNumber);
                ps.setString(i++, object.counterPartyCorporateName);
                // pin_verify_cd is 8 wide outside SQL Server.
                ps.setString(i++, object.pinVerifyCd);
                ps.setString(i++, object.counterPartyBankName);
                ps.setString(i++, object.region);
                // matchedrecords is 4000 wide outside SQL Server, the widest text column in those
                // definitions.
                ps.setString(i++, object.matchedrecords);
                ps.setString(i++, object.counterPartyCustMiddleName);
                ps.setString(i++, object.instrument);
                ps.setString(i++, object.oldAccountSourceRefId);
                ps.setTimestamp(i++, object.postingDate);
                // counter_party_account_bic is 11 wide outside SQL Server.
                ps.setString(i++, object.counterPartyAccountBic);
                ps.setString(i++, object.beneficiaryAccountNum);
                ps.setString(i++, object.scope);
                ps.setString(i++, object.counterPartyName);
                ps.setString(i++, object.beneficiaryPartyTypeFlag);
                ps.setString(i++, object.counterPartyBankCode);
                ps.setString(i++, object.customerSourceUniqueId);
                ps.setString(i++, object.tranid);
                ps.setString(i++, object.employeeId);
                ps.setString(i++, object.counterPartyBankZone);
                ps.setDouble(i++, object.checkAmount);
                // Position 95. txn_volume is BIGINT on SQL Server, MySQL and HSQLDB, which holds
                // any long, while the Oracle column is narrower.
                ps.setLong(i++, object.txnVolume);
                ps.setString(i++, object.counterPartyCustFirstName);
                ps.setString(i++, object.sourceSystemCode);
                ps.setString(i++, object.internalRisk);
                ps.setString(i++, object.counterPartyBankPostalCode);
                ps.setString(i++, object.cxcifid);
                ps.setString(i++, object.beneficiaryCustLastName);
                ps.setString(i++, object.transactionLocation);
                // primary_cust_srce_ref_id is 65 wide outside SQL Server.
                ps.setString(i++, object.primaryCustSrceRefId);
                ps.setString(i++, object.cardId);
                ps.setString(i++, object.counterPartyZone);
                // Position 106, the last of the 106 placeholders; one bind too few or too many
                // makes the statement fail.
                ps.setString(i++, object.beneficiaryCorporateName);
                // Returns the driver's update count for the insert.
                return ps.executeUpdate();
            }
        } catch (SQLException ex) {
            // Any SQLException from preparing or running the insert, not only a key clash, is
            // handed to this helper. The helper decides whether to return a count or throw.
            return AEFHelper.checkRecordAlreadyExists(connection, ex);
        }
    }

    /**
     * Overwrites all 105 non-key columns of the row with object.eventId, nulls included, and
     * returns the rows affected; 0 means no row has that key. It is not a merge: fields null here
     * become NULL in the table. The same unboxing rules as add apply to the numeric fields.
     */
    public int update(CxConnection connection) throws SQLException {
        String query;
        // Every branch lists the same 105 SET columns in the same order, so the binds below serve
        // all dialects.
        switch (connection.getDbType()) {  
        // event_id is not in SET, so update never changes a row's key; after eventId is changed,
        // update targets the row with the new key, if there is one.
        case SQLSERVER: query = "update [EVENT_FT_ACCOUNT_TXN] set  [event_date] = ?, [is_post_transaction] = ?, [beneficiary_name] = ?, [origination_date] = ?, [org_unit_code] = ?, [txn_status_code] = ?, [trandate] = ?, [error_correct_flag] = ?, [score] = ?, [beneficiary_cust_middle_name] = ?, [accountid] = ?, [account_source_unique_id] = ?, [host_id] = ?, [system_timestamp] = ?, [card_source_ref_id] = ?, [teller_id] = ?, [branch_id] = ?, [counter_party_city] = ?, [currency_code_orig] = ?, [counter_party_account_iban] = ?, [cimb_account_holder_last_name] = ?, [product_source_type_code] = ?, [counter_party_name_flag] = ?, [counter_party_bank_address] = ?, [source_txn_num] = ?, [dvc_pos_entry_mode] = ?, [counter_party_account_num] = ?, [originator_name] = ?, [own_account_transfer] = ?, [aml_ctr_flag] = ?, [txn_amount_orig] = ?, [counter_party_postal_code] = ?, [counter_party_country_code] = ?, [txn_source_type_code] = ?, [originator_bank_name] = ?, [txn_channel_code] = ?, [run_timestamp] = ?, [source_txn_unique_id] = ?, [trans_ref_desc] = ?, [check_number] = ?, [local_timestamp] = ?, [txn_type_desc] = ?, [counter_party_bank_city] = ?, [counter_party_account_type] = ?, [txn_usr_dtls] = ?, [cashback_amt] = ?, [beneficiary_bank_name] = ?, [trans_ref_desc6] = ?, [trans_ref_desc4] = ?, [trans_ref_desc5] = ?, [beneficiary_cust_first_name] = ?, [trans_ref_desc2] = ?, [trans_ref_desc3] = ?, [account_source_ref_id] = ?, [beneficiary_name_flag] = ?, [client_de_passage] = ?, [value_date] = ?, [device_id] = ?, [counter_party_type_flag] = ?, [counter_party_account_name] = ?, [cimb_account_holder_first_name] = ?, [counter_party_bnk_cntry_cd] = ?, [counter_party_address] = ?, [aml_str_flag] = ?, [cimb_account_holder_middle_name] = ?, [txn_amount_base] = ?, [counter_party_cust_last_name] = ?, [channels] = ?, [clari5_reporting_flag] = ?, [parttransrlnum] = ?, [currency_code_base] = ?, [credit_debit_code] = ?, [check_account_number] = ?, [counter_party_corporate_name] = ?, [pin_verify_cd] = ?, [counter_party_bank_name] = ?, [region] = ?, [matchedrecords] = ?, [counter_party_cust_middle_name] = ?, [instrument] = ?, [old_account_source_ref_id] = ?, [posting_date] = ?, [counter_party_account_bic] = ?, [beneficiary_account_num] = ?, [scope] = ?, [counter_party_name] = ?, [beneficiary_party_type_flag] = ?, [counter_party_bank_code] = ?, [customer_source_unique_id] = ?, [tranid] = ?, [employee_id] = ?, [counter_party_bank_zone] = ?, [check_amount] = ?, [txn_volume] = ?, [counter_party_cust_first_name] = ?, [source_system_code] = ?, [internal_risk] = ?, [counter_party_bank_postal_code] = ?, [cxcifid] = ?, [beneficiary_cust_last_name] = ?, [transaction_location] = ?, [primary_cust_srce_ref_id] = ?, [card_id] = ?, [counter_party_zone] = ?, [beneficiary_corporate_name] = ?";
        query = query + "  where [event_id] = ? ";break;  
        // MySQL again quotes columns but not the table name.
        case MYSQL: query = "update EVENT_FT_ACCOUNT_TXN set  `event_date` = ?, `is_post_transaction` = ?, `beneficiary_name` = ?, `origination_date` = ?, `org_unit_code` = ?, `txn_status_code` = ?, `trandate` = ?, `error_correct_flag` = ?, `score` = ?, `beneficiary_cust_middle_name` = ?, `accountid` = ?, `account_source_unique_id` = ?, `host_id` = ?, `system_timestamp` = ?, `card_source_ref_id` = ?, `teller_id` = ?, `branch_id` = ?, `counter_party_city` = ?, `currency_code_orig` = ?, `counter_party_account_iban` = ?, `cimb_account_holder_last_name` = ?, `product_source_type_code` = ?, `counter_party_name_flag` = ?, `counter_party_bank_address` = ?, `source_txn_num` = ?, `dvc_pos_entry_mode` = ?, `counter_party_account_num` = ?, `originator_name` = ?, `own_account_transfer` = ?, `aml_ctr_flag` = ?, `txn_amount_orig` = ?, `counter_party_postal_code` = ?, `counter_party_country_code` = ?, `txn_source_type_code` = ?, `originator_bank_name` = ?, `txn_channel_code` = ?, `run_timestamp` = ?, `source_txn_unique_id` = ?, `trans_ref_desc` = ?, `check_number` = ?, `local_timestamp` = ?, `txn_type_desc` = ?, `counter_party_bank_city` = ?, `counter_party_account_type` = ?, `txn_usr_dtls` = ?, `cashback_amt` = ?, `beneficiary_bank_name` = ?, `trans_ref_desc6` = ?, `trans_ref_desc4` = ?, `trans_ref_desc5` = ?, `beneficiary_cust_first_name` = ?, `trans_ref_desc2` = ?, `trans_ref_desc3` = ?, `account_source_ref_id` = ?, `beneficiary_name_flag` = ?, `client_de_passage` = ?, `value_date` = ?, `device_id` = ?, `counter_party_type_flag` = ?, `counter_party_account_name` = ?, `cimb_account_holder_first_name` = ?, `counter_party_bnk_cntry_cd` = ?, `counter_party_address` = ?, `aml_str_flag` = ?, `cimb_account_holder_middle_name` = ?, `txn_amount_base` = ?, `counter_party_cust_last_name` = ?, `channels` = ?, `clari5_reporting_flag` = ?, `parttransrlnum` = ?, `currency_code_base` = ?, `credit_debit_code` = ?, `check_account_number` = ?, `counter_party_corporate_name` = ?, `pin_verify_cd` = ?, `counter_party_bank_name` = ?, `region` = ?, `matchedrecords` = ?, `counter_party_cust_middle_name` = ?, `instrument` = ?, `old_account_source_ref_id` = ?, `posting_date` = ?, `counter_party_account_bic` = ?, `beneficiary_account_num` = ?, `scope` = ?, `counter_party_name` = ?, `beneficiary_party_type_flag` = ?, `counter_party_bank_code` = ?, `customer_source_unique_id` = ?, `tranid` = ?, `employee_id` = ?, `counter_party_bank_zone` = ?, `check_amount` = ?, `txn_volume` = ?, `counter_party_cust_first_name` = ?, `source_system_code` = ?, `internal_risk` = ?, `counter_party_bank_postal_code` = ?, `cxcifid` = ?, `beneficiary_cust_last_name` = ?, `transaction_location` = ?, `primary_cust_srce_ref_id` = ?, `card_id` = ?, `counter_party_zone` = ?, `beneficiary_corporate_name` = ?";
        query = query + "  where `event_id` = ? ";break;  
        // This text is the same as the default branch's, but as a separate case it never gets the
        // ROWID condition.
        case HSQLDB: query = "update EVENT_FT_ACCOUNT_TXN set  event_date = ?, is_post_transaction = ?, beneficiary_name = ?, origination_date = ?, org_unit_code = ?, txn_status_code = ?, trandate = ?, error_correct_flag = ?, score = ?, beneficiary_cust_middle_name = ?, accountid = ?, account_source_unique_id = ?, host_id = ?, system_timestamp = ?, card_source_ref_id = ?, teller_id = ?, branch_id = ?, counter_party_city = ?, currency_code_orig = ?, counter_party_account_iban = ?, cimb_account_holder_last_name = ?, product_source_type_code = ?, counter_party_name_flag = ?, counter_party_bank_address = ?, source_txn_num = ?, dvc_pos_entry_mode = ?, counter_party_account_num = ?, originator_name = ?, own_account_transfer = ?, aml_ctr_flag = ?, txn_amount_orig = ?, counter_party_postal_code = ?, counter_party_country_code = ?, txn_source_type_code = ?, originator_bank_name = ?, txn_channel_code = ?, run_timestamp = ?, source_txn_unique_id = ?, trans_ref_desc = ?, check_number = ?, local_timestamp = ?, txn_type_desc = ?, counter_party_bank_city = ?, counter_party_account_type = ?, txn_usr_dtls = ?, cashback_amt = ?, beneficiary_bank_name = ?, trans_ref_desc6 = ?, trans_ref_desc4 = ?, trans_ref_desc5 = ?, beneficiary_cust_first_name = ?, trans_ref_desc2 = ?, trans_ref_desc3 = ?, account_source_ref_id = ?, beneficiary_name_flag = ?, client_de_passage = ?, value_date = ?, device_id = ?, counter_party_type_flag = ?, counter_party_account_name = ?, cimb_account_holder_first_name = ?, counter_party_bnk_cntry_cd = ?, counter_party_address = ?, aml_str_flag = ?, cimb_account_holder_middle_name = ?, txn_amount_base = ?, counter_party_cust_last_name = ?, channels = ?, clari5_reporting_flag = ?, parttransrlnum = ?, currency_code_base = ?, credit_debit_code = ?, check_account_number = ?, counter_party_corporate_name = ?, pin_verify_cd = ?, counter_party_bank_name = ?, region = ?, matchedrecords = ?, counter_party_cust_middle_name = ?, instrument = ?, old_account_source_ref_id = ?, posting_date = ?, counter_party_account_bic = ?, beneficiary_account_num = ?, scope = ?, counter_party_name = ?, beneficiary_party_type_flag = ?, counter_party_bank_code = ?, customer_source_unique_id = ?, tranid = ?, employee_id = ?, counter_party_bank_zone = ?, check_amount = ?, txn_volume = ?, counter_party_cust_first_name = ?, source_system_code = ?, internal_risk = ?, counter_party_bank_postal_code = ?, cxcifid = ?, beneficiary_cust_last_name = ?, transaction_location = ?, primary_cust_srce_ref_id = ?, card_id = ?, counter_party_zone = ?, beneficiary_corporate_name = ?";
        query = query + "  where event_id = ? ";
        // Only the default branch can add the ROWID condition, so it takes effect on Oracle alone
        // and only after load has captured rowId.
        break;               default: query = "update EVENT_FT_ACCOUNT_TXN set  event_date = ?, is_post_transaction = ?, beneficiary_name = ?, origination_date = ?, org_unit_code = ?, txn_status_code = ?, trandate = ?, error_correct_flag = ?, score = ?, beneficiary_cust_middle_name = ?, accountid = ?, account_source_unique_id = ?, host_id = ?, system_timestamp = ?, card_source_ref_id = ?, teller_id = ?, branch_id = ?, counter_party_city = ?, currency_code_orig = ?, counter_party_account_iban = ?, cimb_account_holder_last_name = ?, product_source_type_code = ?, counter_party_name_flag = ?, counter_party_bank_address = ?, source_txn_num = ?, dvc_pos_entry_mode = ?, counter_party_account_num = ?, originator_name = ?, own_account_transfer = ?, aml_ctr_flag = ?, txn_amount_orig = ?, counter_party_postal_code = ?, counter_party_country_code = ?, txn_source_type_code = ?, originator_bank_name = ?, txn_channel_code = ?, run_timestamp = ?, source_txn_unique_id = ?, trans_ref_desc = ?, check_number = ?, local_timestamp = ?, txn_type_desc = ?, counter_party_bank_city = ?, counter_party_account_type = ?, txn_usr_dtls = ?, cashback_amt = ?, beneficiary_bank_name = ?, trans_ref_desc6 = ?, trans_ref_desc4 = ?, trans_ref_desc5 = ?, beneficiary_cust_first_name = ?, trans_ref_desc2 = ?, trans_ref_desc3 = ?, account_source_ref_id = ?, beneficiary_name_flag = ?, client_de_passage = ?, value_date = ?, device_id = ?, counter_party_type_flag = ?, counter_party_account_name = ?, cimb_account_holder_first_name = ?, counter_party_bnk_cntry_cd = ?, counter_party_address = ?, aml_str_flag = ?, cimb_account_holder_middle_name = ?, txn_amount_base = ?, counter_party_cust_last_name = ?, channels = ?, clari5_reporting_flag = ?, parttransrlnum = ?, currency_code_base = ?, credit_debit_code = ?, check_account_number = ?, counter_party_corporate_name = ?, pin_verify_cd = ?, counter_party_bank_name = ?, region = ?, matchedrecords = ?, counter_party_cust_middle_name = ?, instrument = ?, old_account_source_ref_id = ?, posting_date = ?, counter_party_account_bic = ?, beneficiary_account_num = ?, scope = ?, counter_party_name = ?, beneficiary_party_type_flag = ?, counter_party_bank_code = ?, customer_source_unique_id = ?, tranid = ?, employee_id = ?, counter_party_bank_zone = ?, check_amount = ?, txn_volume = ?, counter_party_cust_first_name = ?, source_system_code = ?, internal_risk = ?, counter_party_bank_postal_code = ?, cxcifid = ?, beneficiary_cust_last_name = ?, transaction_location = ?, primary_cust_srce_ref_id = ?, card_id = ?, counter_party_zone = ?, beneficiary_corporate_name = ?";
        query = query + "  where event_id = ? ";
            // With rowId set, a row whose ROWID changed since load is not updated and the method
            // returns 0.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                // Example: after a load on Oracle the WHERE reads event_id = ? and ROWID = ?, two
                // placeholders after the 105 SET values.
                query += " and ROWID = ?";
            }
        }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            // Binds follow the SET list order: event_date first, event_id after the 105 values,
            // then ROWID last if the condition was added.
            ps.setTimestamp(i++, object.eventDate);
            // Position 2, with the same Y, N or NULL encoding as add, so a row written by either
            // method reads back the same through load.
            ps.setString(i++, object.isPostTransaction == null ? null : object.isPostTransaction ? "Y" : "N");
            ps.setString(i++, object.beneficiaryName);
            ps.setTimestamp(i++, object.originationDate);
            ps.setString(i++, object.orgUnitCode);
            ps.setString(i++, object.txnStatusCode);
            ps.setTimestamp(i++, object.trandate);
            ps.setString(i++, object.errorCorrectFlag);
            // Position 9 here against 10 in add, since event_id is not in the SET list.
            ps.setDouble(i++, object.score);
            ps.setString(i++, object.beneficiaryCustMiddleName);
            ps.setString(i++, object.accountid);
            ps.setString(i++, object.accountSourceUniqueId);
            ps.setString(i++, object.hostId);
            ps.setTimestamp(i++, object.systemTimestamp);
            ps.setString(i++, object.cardSourceRefId);
            ps.setString(i++, object.tellerId);
            ps.setString(i++, object.branchId);
            ps.setString(i++, object.counterPartyCity);
            ps.setString(i++, object.currencyCodeOrig);
            ps.setString(i++, object.counterPartyAccountIban);
            ps.setString(i++, object.cimbAccountHolderLastName);
            ps.setString(i++, object.productSourceTypeCode);
            ps.setString(i++, object.counterPartyNameFlag);
            ps.setString(i++, object.counterPartyBankAddress);
            ps.setString(i++, object.sourceTxnNum);
            ps.setString(i++, object.dvcPosEntryMode);
            ps.setString(i++, object.counterPartyAccountNum);
            ps.setString(i++, object.originatorName);
            ps.setString(i++, object.ownAccountTransfer);
            ps.setString(i++, object.amlCtrFlag);
            // Position 31, the same slot as the 31st value load reads.
            ps.setDouble(i++, object.txnAmountOrig);
            ps.setString(i++, object.counterPartyPostalCode);
            ps.setString(i++, object.counterPartyCountryCode);
            ps.setString(i++, object.txnSourceTypeCode);
            ps.setString(i++, object.originatorBankName);
            ps.setString(i++, object.txnChannelCode);
            ps.setTimestamp(i++, object.runTimestamp);
            ps.setString(i++, object.sourceTxnUniqueId);
            ps.setString(i++, object.transRefDesc);
            ps.setString(i++, object.checkNumber);
            ps.setTimestamp(i++, object.localTimestamp);
            ps.setString(i++, object.txnTypeDesc);
            ps.setString(i++, object.counterPartyBankCity);
            ps.setString(i++, object.counterPartyAccountType);
            ps.setString(i++, object.txnUsrDtls);
            // Position 46, the same slot as load's 46th read.
            ps.setDouble(i++, object.cashbackAmt);
            ps.setString(i++, object.beneficiaryBankName);
            ps.setString(i++, object.transRefDesc6);
            ps.setString(i++, object.transRefDesc4);
            ps.setString(i++, object.transRefDesc5);
            ps.setString(i++, object.beneficiaryCustFirstName);
            ps.setString(i++, object.transRefDesc2);
            ps.setString(i++, object.transRefDesc3);
            ps.setString(i++, object.accountSourceRefId);
            ps.setString(i++, object.beneficiaryNameFlag);
            ps.setString(i++, object.clientDePassage);
            ps.setTimestamp(i++, object.valueDate);
            ps.setString(i++, object.deviceId);
            ps.setString(i++, object.counterPartyTypeFlag);
            ps.setString(i++, object.counterPartyAccountName);
            ps.setString(i++, object.cimbAccountHolderFirstName);
            ps.setString(i++, object.counterPartyBnkCntryCd);
            ps.setString(i++, object.counterPartyAddress);
            ps.setString(i++, object.amlStrFlag);
            ps.setString(i++, object.cimbAccountHolderMiddleName);
            // Position 66, the same slot as load's 66th read.
            ps.setDouble(i++, object.txnAmountBase);
            ps.setString(i++, object.counterPartyCustLastName);
            ps.setString(i++, object.channels);
            ps.setString(i++, object.clari5ReportingFlag);
            ps.setString(i++, object.parttransrlnum);
            ps.setString(i++, object.currencyCodeBase);
            ps.setString(i++, object.creditDebitCode);
            ps.setString(i++, object.checkAccountNumber);
            ps.setString(i++, object.counterPartyCorporateName);
            ps.setString(i++, object.pinVerifyCd);
            ps.setString(i++, object.counterPartyBankName);
            ps.setString(i++, object.region);
            ps.setString(i++, object.matchedrecords);
            ps.setString(i++, object.counterPartyCustMiddleName);
            ps.setString(i++, object.instrument);
            ps.setString(i++, object.oldAccountSourceRefId);
            ps.setTimestamp(i++, object.postingDate);
            ps.setString(i++, object.counterPartyAccountBic);
            ps.setString(i++, object.beneficiaryAccountNum);
            ps.setString(i++, object.scope);
            ps.setString(i++, object.counterPartyName);
            ps.setString(i++, object.beneficiaryPartyTypeFlag);
            ps.setString(i++, object.counterPartyBankCode);
            ps.setString(i++, object.customerSourceUniqueId);
            ps.setString(i++, object.tranid);
            ps.setString(i++, object.employeeId);
            ps.setString(i++, object.counterPartyBankZone);
            // checkAmount at 93 and txnVolume at 94, the same slots load reads them from.
            ps.setDouble(i++, object.checkAmount);
            ps.setLong(i++, object.txnVolume);
            ps.setString(i++, object.counterPartyCustFirstName);
            ps.setString(i++, object.sourceSystemCode);
            ps.setString(i++, object.internalRisk);
            ps.setString(i++, object.counterPartyBankPostalCode);
            ps.setString(i++, object.cxcifid);
            ps.setString(i++, object.beneficiaryCustLastName);
            ps.setString(i++, object.transactionLocation);
            ps.setString(i++, object.primaryCustSrceRefId);
            ps.setString(i++, object.cardId);
            ps.setString(i++, object.counterPartyZone);
            // Position 105, the last SET value; the key follows at 106.
            ps.setString(i++, object.beneficiaryCorporateName);
            // The key is bound after every SET value to match the WHERE placeholder. Moving it
            // breaks every position after it.
            ps.setString(i++, object.eventId);
            // Must repeat the exact condition used to build the query, or the placeholder count
            // and the bind count differ.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                // ROWID takes position 107 on Oracle.
                ps.setRowId(i++, rowId);
            }
            // Returns the rows affected; 0 means no row matched.
            return ps.executeUpdate();
        }
    }

    /**
     * Deletes by event_id, plus ROWID on Oracle when load captured one. Returns the rows removed,
     * so 0 means nothing matched. The wrapped event and rowId are left as they are.
     */
    public int delete(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        // SQL Server and MySQL never add the ROWID condition, so on them delete removes every row
        // with this event_id.
        case SQLSERVER: query = "delete from [EVENT_FT_ACCOUNT_TXN]";
        query = query + " where [event_id] = ? ";break;  
        // Table name bare and column backquoted, as in add and update.
        case MYSQL: query = "delete from EVENT_FT_ACCOUNT_TXN";
        query = query + " where `event_id` = ? ";break;  
        // Oracle, HSQLDB and other dialects use this form; only Oracle with a captured rowId
        // extends it.
        default: query = "delete from EVENT_FT_ACCOUNT_TXN";
        query = query + " where event_id = ? ";
            // Same Oracle-only ROWID narrowing as update. SQL Server and MySQL never reach this
            // branch.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                query += " and ROWID = ?";
            }
        }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            // Key first, then the optional ROWID, in the order the conditions appear in the query.
            ps.setString(i++, object.eventId);
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                // ROWID is the second placeholder, right after the key.
                ps.setRowId(i++, rowId);
            }
            // Returns 1 when the keyed row is removed and 0 when nothing matched; since event_id
            // is the primary key in createTable's forms, larger counts do not occur on tables made
            // by it.
            return ps.executeUpdate();
        }
    }

    /**
     * Creates the table with event_id as primary key, which is what lets add report an existing
     * key instead of inserting a duplicate. Amount columns are numeric(16,2) and the score
     * numeric(10,2) except on HSQLDB, so they keep two decimals.
     */
    public int createTable(CxConnection connection) throws SQLException {
        String query;
        // Each dialect gets its own types: datetime2, datetime(6), TIMESTAMP or timestamp for
        // dates, and numeric, DOUBLE or number for amounts.
        switch (connection.getDbType()) {  
        // Every text column is varchar(8000) on SQL Server, far wider than the limits on the other
        // dialects, e.g. host_id is 1 on MySQL and Oracle. Data accepted here can fail to copy to
        // those.
        case SQLSERVER: query = "create table [EVENT_FT_ACCOUNT_TXN] ([event_id] varchar(8000), [event_date] datetime2, [is_post_transaction] varchar(8000), [beneficiary_name] varchar(8000), [origination_date] datetime2, [org_unit_code] varchar(8000), [txn_status_code] varchar(8000), [trandate] datetime2, [error_correct_flag] varchar(8000), [score] numeric(10,2), [beneficiary_cust_middle_name] varchar(8000), [accountid] varchar(8000), [account_source_unique_id] varchar(8000), [host_id] varchar(8000), [system_timestamp] datetime2, [card_source_ref_id] varchar(8000), [teller_id] varchar(8000), [branch_id] varchar(8000), [counter_party_city] varchar(8000), [currency_code_orig] varchar(8000), [counter_party_account_iban] varchar(8000), [cimb_account_holder_last_name] varchar(8000), [product_source_type_code] varchar(8000), [counter_party_name_flag] varchar(8000), [counter_party_bank_address] varchar(8000), [source_txn_num] varchar(8000), [dvc_pos_entry_mode] varchar(8000), [counter_party_account_num] varchar(8000), [originator_name] varchar(8000), [own_account_transfer] varchar(8000), [aml_ctr_flag] varchar(8000), [txn_amount_orig] numeric(16,2), [counter_party_postal_code] varchar(8000), [counter_party_country_code] varchar(8000), [txn_source_type_code] varchar(8000), [originator_bank_name] varchar(8000), [txn_channel_code] varchar(8000), [run_timestamp] datetime2, [source_txn_unique_id] varchar(8000), [trans_ref_desc] varchar(8000), [check_number] varchar(8000), [local_timestamp] datetime2, [txn_type_desc] varchar(8000), [counter_party_bank_city] varchar(8000), [counter_party_account_type] varchar(8000), [txn_usr_dtls] varchar(8000), [cashback_amt] numeric(16,2), [beneficiary_bank_name] varchar(8000), [trans_ref_desc6] varchar(8000), [trans_ref_desc4] varchar(8000), [trans_ref_desc5] varchar(8000), [beneficiary_cust_first_name] varchar(8000), [trans_ref_desc2] varchar(8000), [trans_ref_desc3] varchar(8000), [account_source_ref_id] varchar(8000), [beneficiary_name_flag] varchar(8000), [client_de_passage] varchar(8000), [value_date] datetime2, [device_id] varchar(8000), [counter_party_type_flag] varchar(8000), [counter_party_account_name] varchar(8000), [cimb_account_holder_first_name] varchar(8000), [counter_party_bnk_cntry_cd] varchar(8000), [counter_party_address] varchar(8000), [aml_str_flag] varchar(8000), [cimb_account_holder_middle_name] varchar(8000), [txn_amount_base] numeric(16,2), [counter_party_cust_last_name] varchar(8000), [channels] varchar(8000), [clari5_reporting_flag] varchar(8000), [parttransrlnum] varchar(8000), [currency_code_base] varchar(8000), [credit_debit_code] varchar(8000), [check_account_number] varchar(8000), [counter_party_corporate_name] varchar(8000), [pin_verify_cd] varchar(8000), [counter_party_bank_name] varchar(8000), [region] varchar(8000), [matchedrecords] varchar(8000), [counter_party_cust_middle_name] varchar(8000), [instrument] varchar(8000), [old_account_source_ref_id] varchar(8000), [posting_date] datetime2, [counter_party_account_bic] varchar(8000), [beneficiary_account_num] varchar(8000), [scope] varchar(8000), [counter_party_name] varchar(8000), [beneficiary_party_type_flag] varchar(8000), [counter_party_bank_code] varchar(8000), [customer_source_unique_id] varchar(8000), [tranid] varchar(8000), [employee_id] varchar(8000), [counter_party_bank_zone] varchar(8000), [check_amount] numeric(16,2), [txn_volume] BIGINT, [counter_party_cust_first_name] varchar(8000), [source_system_code] varchar(8000), [internal_risk] varchar(8000), [counter_party_bank_postal_code] varchar(8000), [cxcifid] varchar(8000), [beneficiary_cust_last_name] varchar(8000), [transaction_location] varchar(8000), [primary_cust_srce_ref_id] varchar(8000), [card_id] varchar(8000), [counter_party_zone] varchar(8000), [beneficiary_corporate_name] varchar(8000)";
        // The primary key is on event_id, the column that every statement in this class matches
        // on.
        query = query + ", primary key([event_id]) )";
        break;  
        // Column widths here are the limits that inserts on MySQL must respect, e.g. host_id and
        // the flags hold one character and matchedrecords 4000.
        case MYSQL: query = "create table EVENT_FT_ACCOUNT_TXN (event_id varchar(100), event_date datetime(6), is_post_transaction char(1), beneficiary_name varchar(1000), origination_date datetime(6), org_unit_code varchar(10), txn_status_code varchar(10), trandate datetime(6), error_correct_flag varchar(1), score numeric(10,2), beneficiary_cust_middle_name varchar(100), accountid varchar(64), account_source_unique_id varchar(64), host_id varchar(1), system_timestamp datetime(6), card_source_ref_id varchar(20), teller_id varchar(32), branch_id varchar(32), counter_party_city varchar(100), currency_code_orig varchar(20), counter_party_account_iban varchar(34), cimb_account_holder_last_name varchar(100), product_source_type_code varchar(20), counter_party_name_flag varchar(1), counter_party_bank_address varchar(255), source_txn_num varchar(32), dvc_pos_entry_mode varchar(8), counter_party_account_num varchar(32), originator_name varchar(1000), own_account_transfer varchar(1), aml_ctr_flag varchar(1), txn_amount_orig numeric(16,2), counter_party_postal_code varchar(15), counter_party_country_code varchar(3), txn_source_type_code varchar(32), originator_bank_name varchar(100), txn_channel_code varchar(6), run_timestamp datetime(6), source_txn_unique_id varchar(32), trans_ref_desc varchar(255), check_number varchar(32), local_timestamp datetime(6), txn_type_desc varchar(80), counter_party_bank_city varchar(100), counter_party_account_type varchar(50), txn_usr_dtls varchar(100), cashback_amt numeric(16,2), beneficiary_bank_name varchar(100), trans_ref_desc6 varchar(255), trans_ref_desc4 varchar(255), trans_ref_desc5 varchar(255), beneficiary_cust_first_name varchar(100), trans_ref_desc2 varchar(255), trans_ref_desc3 varchar(255), account_source_ref_id varchar(64), beneficiary_name_flag varchar(1), client_de_passage varchar(1), value_date datetime(6), device_id varchar(32), counter_party_type_flag varchar(1), counter_party_account_name varchar(100), cimb_account_holder_first_name varchar(100), counter_party_bnk_cntry_cd varchar(3), counter_party_address varchar(255), aml_str_flag varchar(1), cimb_account_holder_middle_name varchar(100), txn_amount_base numeric(16,2), counter_party_cust_last_name varchar(100), channels varchar(100), clari5_reporting_flag varchar(1), parttransrlnum varchar(100), currency_code_base varchar(3), credit_debit_code varchar(10), check_account_number varchar(32), counter_party_corporate_name varchar(100), pin_verify_cd varchar(8), counter_party_bank_name varchar(100), region varchar(30), matchedrecords varchar(4000), counter_party_cust_middle_name varchar(100), instrument varchar(30), old_account_source_ref_id varchar(100), posting_date datetime(6), counter_party_account_bic varchar(11), beneficiary_account_num varchar(32), scope varchar(30), counter_party_name varchar(1000), beneficiary_party_type_flag varchar(1), counter_party_bank_code varchar(20), customer_source_unique_id varchar(32), tranid varchar(32), employee_id varchar(32), counter_party_bank_zone varchar(100), check_amount numeric(16,2), txn_volume BIGINT, counter_party_cust_first_name varchar(100), source_system_code varchar(30), internal_risk varchar(10), counter_party_bank_postal_code varchar(15), cxcifid varchar(1000), beneficiary_cust_last_name varchar(100), transaction_location varchar(255), primary_cust_srce_ref_id varchar(65), card_id varchar(20), counter_party_zone varchar(100), beneficiary_corporate_name varchar(100)";
        // datetime(6) stores microseconds, so a Timestamp's nanoseconds past the sixth digit do
        // not survive a write and a reload.
        query = query + ", primary key(event_id) )";
        break;  
        // Only HSQLDB uses IF NOT EXISTS, so repeating the call there does nothing. The amounts
        // are DOUBLE, so values are not rounded to two decimals as they are on the other dialects.
        case HSQLDB: query = "CREATE CACHED TABLE IF NOT EXISTS EVENT_FT_ACCOUNT_TXN (event_id VARCHAR(100), event_date TIMESTAMP, is_post_transaction CHAR(1), beneficiary_name VARCHAR(1000), origination_date TIMESTAMP, org_unit_code VARCHAR(10), txn_status_code VARCHAR(10), trandate TIMESTAMP, error_correct_flag VARCHAR(1), score DOUBLE, beneficiary_cust_middle_name VARCHAR(100), accountid VARCHAR(64), account_source_unique_id VARCHAR(64), host_id VARCHAR(1), system_timestamp TIMESTAMP, card_source_ref_id VARCHAR(20), teller_id VARCHAR(32), branch_id VARCHAR(32), counter_party_city VARCHAR(100), currency_code_orig VARCHAR(20), counter_party_account_iban VARCHAR(34), cimb_account_holder_last_name VARCHAR(100), product_source_type_code VARCHAR(20), counter_party_name_flag VARCHAR(1), counter_party_bank_address VARCHAR(255), source_txn_num VARCHAR(32), dvc_pos_entry_mode VARCHAR(8), counter_party_account_num VARCHAR(32), originator_name VARCHAR(1000), own_account_transfer VARCHAR(1), aml_ctr_flag VARCHAR(1), txn_amount_orig DOUBLE, counter_party_postal_code VARCHAR(15), counter_party_country_code VARCHAR(3), txn_source_type_code VARCHAR(32), originator_bank_name VARCHAR(100), txn_channel_code VARCHAR(6), run_timestamp TIMESTAMP, source_txn_unique_id VARCHAR(32), trans_ref_desc VARCHAR(255), check_number VARCHAR(32), local_timestamp TIMESTAMP, txn_type_desc VARCHAR(80), counter_party_bank_city VARCHAR(100), counter_party_account_type VARCHAR(50), txn_usr_dtls VARCHAR(100), cashback_amt DOUBLE, beneficiary_bank_name VARCHAR(100), trans_ref_desc6 VARCHAR(255), trans_ref_desc4 VARCHAR(255), trans_ref_desc5 VARCHAR(255), beneficiary_cust_first_name VARCHAR(100), trans_ref_desc2 VARCHAR(255), trans_ref_desc3 VARCHAR(255), account_source_ref_id VARCHAR(64), beneficiary_name_flag VARCHAR(1), client_de_passage VARCHAR(1), value_date TIMESTAMP, device_id VARCHAR(32), counter_party_type_flag VARCHAR(1), counter_party_account_name VARCHAR(100), cimb_account_holder_first_name VARCHAR(100), counter_party_bnk_cntry_cd VARCHAR(3), counter_party_address VARCHAR(255), aml_str_flag VARCHAR(1), cimb_account_holder_middle_name VARCHAR(100), txn_amount_base DOUBLE, counter_party_cust_last_name VARCHAR(100), channels VARCHAR(100), clari5_reporting_flag VARCHAR(1), parttransrlnum VARCHAR(100), currency_code_base VARCHAR(3), credit_debit_code VARCHAR(10), check_account_number VARCHAR(32), counter_party_corporate_name VARCHAR(100), pin_verify_cd VARCHAR(8), counter_party_bank_name VARCHAR(100), region VARCHAR(30), matchedrecords VARCHAR(4000), counter_party_cust_middle_name VARCHAR(100), instrument VARCHAR(30), old_account_source_ref_id VARCHAR(100), posting_date TIMESTAMP, counter_party_account_bic VARCHAR(11), beneficiary_account_num VARCHAR(32), scope VARCHAR(30), counter_party_name VARCHAR(1000), beneficiary_party_type_flag VARCHAR(1), counter_party_bank_code VARCHAR(20), customer_source_unique_id VARCHAR(32), tranid VARCHAR(32), employee_id VARCHAR(32), counter_party_bank_zone VARCHAR(100), check_amount DOUBLE, txn_volume BIGINT, counter_party_cust_first_name VARCHAR(100), source_system_code VARCHAR(30), internal_risk VARCHAR(10), counter_party_bank_postal_code VARCHAR(15), cxcifid VARCHAR(1000), beneficiary_cust_last_name VARCHAR(100), transaction_location VARCHAR(255), primary_cust_srce_ref_id VARCHAR(65), card_id VARCHAR(20), counter_party_zone VARCHAR(100), beneficiary_corporate_name VARCHAR(100)";
        // CACHED tells HSQLDB to keep the table's rows on disk rather than all in memory.
        query = query + ", primary key(event_id) )";
        // Oracle and any other dialect get this definition. txn_volume is number(10) here, not
        // BIGINT, so it holds at most ten digits, up to 9999999999.
        break;       default: query = "create table EVENT_FT_ACCOUNT_TXN (event_id varchar2(100), event_date timestamp, is_post_transaction char(1), beneficiary_name varchar2(1000), origination_date timestamp, org_unit_code varchar2(10), txn_status_code varchar2(10), trandate timestamp, error_correct_flag varchar2(1), score number(10,2), beneficiary_cust_middle_name varchar2(100), accountid varchar2(64), account_source_unique_id varchar2(64), host_id varchar2(1), system_timestamp timestamp, card_source_ref_id varchar2(20), teller_id varchar2(32), branch_id varchar2(32), counter_party_city varchar2(100), currency_code_orig varchar2(20), counter_party_account_iban varchar2(34), cimb_account_holder_last_name varchar2(100), product_source_type_code varchar2(20), counter_party_name_flag varchar2(1), counter_party_bank_address varchar2(255), source_txn_num varchar2(32), dvc_pos_entry_mode varchar2(8), counter_party_account_num varchar2(32), originator_name varchar2(1000), own_account_transfer varchar2(1), aml_ctr_flag varchar2(1), txn_amount_orig number(16,2), counter_party_postal_code varchar2(15), counter_party_country_code varchar2(3), txn_source_type_code varchar2(32), originator_bank_name varchar2(100), txn_channel_code varchar2(6), run_timestamp timestamp, source_txn_unique_id varchar2(32), trans_ref_desc varchar2(255), check_number varchar2(32), local_timestamp timestamp, txn_type_desc varchar2(80), counter_party_bank_city varchar2(100), counter_party_account_type varchar2(50), txn_usr_dtls varchar2(100), cashback_amt number(16,2), beneficiary_bank_name varchar2(100), trans_ref_desc6 varchar2(255), trans_ref_desc4 varchar2(255), trans_ref_desc5 varchar2(255), beneficiary_cust_first_name varchar2(100), trans_ref_desc2 varchar2(255), trans_ref_desc3 varchar2(255), account_source_ref_id varchar2(64), beneficiary_name_flag varchar2(1), client_de_passage varchar2(1), value_date timestamp, device_id varchar2(32), counter_party_type_flag varchar2(1), counter_party_account_name varchar2(100), cimb_account_holder_first_name varchar2(100), counter_party_bnk_cntry_cd varchar2(3), counter_party_address varchar2(255), aml_str_flag varchar2(1), cimb_account_holder_middle_name varchar2(100), txn_amount_base number(16,2), counter_party_cust_last_name varchar2(100), channels varchar2(100), clari5_reporting_flag varchar2(1), parttransrlnum varchar2(100), currency_code_base varchar2(3), credit_debit_code varchar2(10), check_account_number varchar2(32), counter_party_corporate_name varchar2(100), pin_verify_cd varchar2(8), counter_party_bank_name varchar2(100), region varchar2(30), matchedrecords varchar2(4000), counter_party_cust_middle_name varchar2(100), instrument varchar2(30), old_account_source_ref_id varchar2(100), posting_date timestamp, counter_party_account_bic varchar2(11), beneficiary_account_num varchar2(32), scope varchar2(30), counter_party_name varchar2(1000), beneficiary_party_type_flag varchar2(1), counter_party_bank_code varchar2(20), customer_source_unique_id varchar2(32), tranid varchar2(32), employee_id varchar2(32), counter_party_bank_zone varchar2(100), check_amount number(16,2), txn_volume number(10), counter_party_cust_first_name varchar2(100), source_system_code varchar2(30), internal_risk varchar2(10), counter_party_bank_postal_code varchar2(15), cxcifid varchar2(1000), beneficiary_cust_last_name varchar2(100), transaction_location varchar2(255), primary_cust_srce_ref_id varchar2(65), card_id varchar2(20), counter_party_zone varchar2(100), beneficiary_corporate_name varchar2(100)";
        // number(10,2) allows 8 digits before the point, so a score up to 99999999.99 fits;
        // number(16,2) allows amounts up to 99999999999999.99. The numeric columns on SQL Server
        // and MySQL have the same limits.
        query = query + ", primary key(event_id) )";   }
        // Whether an existing table counts as failure is left to AEFHelper.createTable.
        return AEFHelper.createTable(connection, query);
    }

    /**
     * Drops the table under its fixed name, whatever name was set through setTblName. The outcome
     * is left to AEFHelper.dropTable.
     */
    public int dropTable(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        // A plain DROP fails when the table does not exist; what happens with that failure is left
        // to the helper.
        case SQLSERVER: query = "drop table [EVENT_FT_ACCOUNT_TXN]";
        break;  
        // MySQL and HSQLDB use IF EXISTS, so dropping a missing table is not an error there. SQL
        // Server and the default branch use a plain DROP.
        case MYSQL: query = "DROP TABLE IF EXISTS EVENT_FT_ACCOUNT_TXN";
        break;  
        case HSQLDB: query = "DROP TABLE IF EXISTS EVENT_FT_ACCOUNT_TXN";
        // Oracle and other dialects also use a plain DROP, with the same missing-table outcome as
        // SQL Server.
        break;               default: query = "drop table EVENT_FT_ACCOUNT_TXN";
        }
        // Returns whatever count the helper reports; this method adds no handling of its own.
        return AEFHelper.dropTable(connection, query);
    }
}
