/*
 * Stores one rejected-application event in a relational table and converts it to and from JSON,
 * working on the single event held in the inherited object field. Each SQL method builds its text
 * for the connection's database type and finds the row by event_id. load copies columns into the
 * event by position, from(ResultSet) copies them by label, and add and update bind the fields back
 * in a fixed column order. On Oracle, load also keeps the row's ROWID, and update and delete add
 * it to their WHERE clause until clear resets it.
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
 * Adapter around one event: AEFBasic supplies the wrapped object, and the ITable methods below
 * read or write that object directly, so the adapter keeps state between calls. Two values are
 * shared across methods: the wrapped event, whose eventId selects the row for exists, load, update
 * and delete, and rowId, which only load writes and only clear resets.
 */
public class NFT_RejectedApplicationEventImpl extends AEFBasic<NFT_RejectedApplicationEvent> implements ITable<NFT_RejectedApplicationEvent> {

    /**
     * Physical row address, captured by load only when the database type is ORACLE. While it is
     * non-null, update and delete on Oracle also require ROWID = this value, so they affect
     * exactly the row that was loaded. On every other database type it is neither set by load nor
     * bound by update or delete.
     */
    private RowId rowId;
    /**
     * Table name returned by getTableName, and through it used by getLoadAllQuery, exists, load
     * and the three list loaders. add, update, delete, createTable and dropTable write
     * EVENT_NFT_REJECTED_APPLICATION literally. A name set through setTblName therefore changes
     * where rows are read from, but not where they are written, created or dropped.
     */
    private String tblName = "EVENT_NFT_REJECTED_APPLICATION";

    @Override
    public void setTblName(String tblName) {
        // Takes effect for the next query built, because every query is assembled per call. The
        // name is spliced into the SQL text as given, inside whatever quoting the dialect branch
        // uses, and is never bound as a parameter.
        this.tblName = tblName;
    }

    /**
     * Resets every field of the wrapped event to null and returns the same instance, so one
     * adapter can be reused for another event. After this, add and update throw
     * NullPointerException until txnAmountOrig, txnAmountBase, noOfShares and claimDividendAmount
     * are set, because they are unboxed when bound.
     */
    @Override
    public NFT_RejectedApplicationEvent clear() {
        // eventId is cleared along with the rest. exists, load, update and delete called straight
        // after clear therefore bind a NULL key, and under SQL's NULL comparison event_id = NULL
        // matches no row.
        object.eventId = null;
        object.eventDate = null;
        object.isPostTransaction = null;
        object.sourceTxnNum = null;
        object.netAssetValue = null;
        object.phoneNumber = null;
        object.reasonOfRejection = null;
        object.originationDate = null;
        object.counterPartyBankAddress1 = null;
        object.counterPartyBankAddress2 = null;
        object.city = null;
        object.trandate = null;
        object.txnAmountOrig = null;
        object.counterPartyBankAddress3 = null;
        object.custMiddleName = null;
        object.oldAccountSourceRefId = null;
        object.cityOfBirth = null;
        object.accountid = null;
        object.custLastName = null;
        object.runTimestamp = null;
        object.sourceTxnUniqueId = null;
        object.transRefDesc = null;
        object.province = null;
        object.birthDate = null;
        object.hostId = null;
        object.counterPartyBnkCntryCd = null;
        object.detailRecordIndicator = null;
        object.customerSourceUniqueId = null;
        object.tranid = null;
        object.address = null;
        object.idNumber = null;
        object.narrative = null;
        object.indusType = null;
        object.nameFlag = null;
        object.beneficiaryBankName = null;
        object.custFirstName = null;
        object.idType = null;
        object.txnAmountBase = null;
        object.nationality = null;
        object.accountSourceRefId = null;
        object.noOfShares = null;
        object.parttransrlnum = null;
        object.currencyCodeBase = null;
        object.partyTypeFlag = null;
        object.maturityDate = null;
        object.claimDividendAmount = null;
        // Dropping the saved ROWID matters on Oracle. A leftover value would make update or delete
        // for the next event also demand the previous row's address, and those calls would then
        // affect zero rows.
        this.rowId = null;
        return object;
    }

    /**
     * Merges obj into the wrapped event. Each field of obj that is non-null overwrites the
     * matching field, and each null in obj leaves the current value, so this method can set a
     * field but never clear one. Example: the wrapped event has city A and phoneNumber P, obj has
     * city B and phoneNumber null; afterwards city is B and phoneNumber is still P. rowId is not
     * touched, and a null obj throws NullPointerException at the first test.
     */
    @Override
    public NFT_RejectedApplicationEvent from(NFT_RejectedApplicationEvent obj)
    {
        // eventId is merged like any other field, so a non-null key in obj changes which row later
        // calls to exists, load, update and delete will address.
        if ( obj.eventId != null)
             object.eventId = obj.eventId;
        if ( obj.eventDate != null)
             object.eventDate = obj.eventDate;
        if ( obj.isPostTransaction != null)
             object.isPostTransaction = obj.isPostTransaction;
        if ( obj.sourceTxnNum != null)
             object.sourceTxnNum = obj.sourceTxnNum;
        if ( obj.netAssetValue != null)
             object.netAssetValue = obj.netAssetValue;
        if ( obj.phoneNumber != null)
             object.phoneNumber = obj.phoneNumber;
        if ( obj.reasonOfRejection != null)
             object.reasonOfRejection = obj.reasonOfRejection;
        if ( obj.originationDate != null)
             object.originationDate = obj.originationDate;
        if ( obj.counterPartyBankAddress1 != null)
             object.counterPartyBankAddress1 = obj.counterPartyBankAddress1;
        if ( obj.counterPartyBankAddress2 != null)
             object.counterPartyBankAddress2 = obj.counterPartyBankAddress2;
        if ( obj.city != null)
             object.city = obj.city;
        if ( obj.trandate != null)
             object.trandate = obj.trandate;
        if ( obj.txnAmountOrig != null)
             object.txnAmountOrig = obj.txnAmountOrig;
        if ( obj.counterPartyBankAddress3 != null)
             object.counterPartyBankAddress3 = obj.counterPartyBankAddress3;
        if ( obj.custMiddleName != null)
             object.custMiddleName = obj.custMiddleName;
        if ( obj.oldAccountSourceRefId != null)
             object.oldAccountSourceRefId = obj.oldAccountSourceRefId;
        if ( obj.cityOfBirth != null)
             object.cityOfBirth = obj.cityOfBirth;
        if ( obj.accountid != null)
             object.accountid = obj.accountid;
        if ( obj.custLastName != null)
             object.custLastName = obj.custLastName;
        if ( obj.runTimestamp != null)
             object.runTimestamp = obj.runTimestamp;
        if ( obj.sourceTxnUniqueId != null)
             object.sourceTxnUniqueId = obj.sourceTxnUniqueId;
        if ( obj.transRefDesc != null)
             object.transRefDesc = obj.transRefDesc;
        if ( obj.province != null)
             object.province = obj.province;
        if ( obj.birthDate != null)
             object.birthDate = obj.birthDate;
        if ( obj.hostId != null)
             object.hostId = obj.hostId;
        if ( obj.counterPartyBnkCntryCd != null)
             object.counterPartyBnkCntryCd = obj.counterPartyBnkCntryCd;
        if ( obj.detailRecordIndicator != null)
             object.detailRecordIndicator = obj.detailRecordIndicator;
        if ( obj.customerSourceUniqueId != null)
             object.customerSourceUniqueId = obj.customerSourceUniqueId;
        if ( obj.tranid != null)
             object.tranid = obj.tranid;
        if ( obj.address != null)
             object.address = obj.address;
        if ( obj.idNumber != null)
             object.idNumber = obj.idNumber;
        if ( obj.narrative != null)
             object.narrative = obj.narrative;
        if ( obj.indusType != null)
             object.indusType = obj.indusType;
        if ( obj.nameFlag != null)
             object.nameFlag = obj.nameFlag;
        if ( obj.beneficiaryBankName != null)
             object.beneficiaryBankName = obj.beneficiaryBankName;
        if ( obj.custFirstName != null)
             object.custFirstName = obj.custFirstName;
        if ( obj.idType != null)
             object.idType = obj.idType;
        if ( obj.txnAmountBase != null)
             object.txnAmountBase = obj.txnAmountBase;
        if ( obj.nationality != null)
             object.nationality = obj.nationality;
        if ( obj.accountSourceRefId != null)
             object.accountSourceRefId = obj.accountSourceRefId;
        if ( obj.noOfShares != null)
             object.noOfShares = obj.noOfShares;
        if ( obj.parttransrlnum != null)
             object.parttransrlnum = obj.parttransrlnum;
        if ( obj.currencyCodeBase != null)
             object.currencyCodeBase = obj.currencyCodeBase;
        if ( obj.partyTypeFlag != null)
             object.partyTypeFlag = obj.partyTypeFlag;
        if ( obj.maturityDate != null)
             object.maturityDate = obj.maturityDate;
        if ( obj.claimDividendAmount != null)
             object.claimDividendAmount = obj.claimDividendAmount;
        // The wrapped event is returned, not obj, so callers can chain. obj itself is only read.
        return object;
    }

    /**
     * Builds the row key as a one-member JSON object. For example, eventId E1 gives
     * {"event_id":"E1"}, and an unset eventId gives {}. addAudit labels its section with this
     * string, and its snake_case key matches the naming toKeys parses with.
     */
    public String getKeys() {
        StringBuilder sb = new StringBuilder("{");
        if (object.eventId != null) {
            sb.append("\"").append("event_id").append("\":\"").append(object.eventId).append("\",");
        }
        sb.append("}");
        // Each member is written with a trailing comma. Because the closing brace is appended
        // after it, the last comma in the text is always that trailing one, even when the value
        // itself contains commas, so deleting it leaves valid member syntax. With no members there
        // is no comma and nothing is removed.
        if (sb.lastIndexOf(",") >= 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * Parses jsonKeys with the snake_case mapper into a fresh event, then merges it through
     * from(obj). Keys present with non-null values overwrite fields, and absent or null keys leave
     * the current values. Despite the name it accepts every field, not only event_id, which is why
     * fromDBJson can reuse it for whole rows.
     */
    public void toKeys(String jsonKeys) {
        try {
            NFT_RejectedApplicationEvent obj = getObjectMapperWithSnakeCase().readValue(jsonKeys, NFT_RejectedApplicationEvent.class);
            from(obj);
        }
        catch (IOException ioe) {
            // A parse failure is printed and swallowed: from is never reached, so the wrapped
            // event stays exactly as it was and the caller gets no signal. If failure matters,
            // check a field afterwards.
            CxPrintLogger.printExp(ioe);
        }
    }

    /**
     * Returns, as JSON in the requested case, a new event that holds only the fields obj would
     * change. A field is reported only when the wrapped value is non-null and not equal to obj's,
     * and the value reported is obj's. Fields that are null in the wrapped event are never
     * reported, even if obj sets them, and eventId is never compared. Example: wrapped city A and
     * obj city B reports city B; wrapped city null and obj city B reports nothing for city.
     */
    @Override
    public String diff(NFT_RejectedApplicationEvent obj, IBasic.JsonCase jsonCase) {
        // Collector for the differing values. Only the fields assigned below are written into it.
        NFT_RejectedApplicationEvent table = new NFT_RejectedApplicationEvent();
        // equals is called on the wrapped value, which the first test has already made non-null,
        // so a null in obj does not throw: it counts as a difference and copies null into the
        // result. Timestamp.equals also compares the nanosecond part, so two instants that differ
        // only below a millisecond still count as a change.
        if (object.eventDate != null && !(object.eventDate.equals(obj.eventDate))) {
            table.eventDate = obj.eventDate;
        }
        // Boolean.equals compares values. Because load turns a NULL column into false, a freshly
        // loaded false compared against an obj whose flag is null counts as a difference.
        if (object.isPostTransaction != null && !(object.isPostTransaction.equals(obj.isPostTransaction))) {
            table.isPostTransaction = obj.isPostTransaction;
        }
        if (object.sourceTxnNum != null && !(object.sourceTxnNum.equals(obj.sourceTxnNum))) {
            table.sourceTxnNum = obj.sourceTxnNum;
        }
        // netAssetValue is text, so the comparison is textual: 10.0 and 10 are different values
        // here.
        if (object.netAssetValue != null && !(object.netAssetValue.equals(obj.netAssetValue))) {
            table.netAssetValue = obj.netAssetValue;
        }
        if (object.phoneNumber != null && !(object.phoneNumber.equals(obj.phoneNumber))) {
            table.phoneNumber = obj.phoneNumber;
        }
        if (object.reasonOfRejection != null && !(object.reasonOfRejection.equals(obj.reasonOfRejection))) {
            table.reasonOfRejection = obj.reasonOfRejection;
        }
        if (object.originationDate != null && !(object.originationDate.equals(obj.originationDate))) {
            table.originationDate = obj.originationDate;
        }
        if (object.counterPartyBankAddress1 != null && !(object.counterPartyBankAddress1.equals(obj.counterPartyBankAddress1))) {
            table.counterPartyBankAddress1 = obj.counterPartyBankAddress1;
        }
        if (object.counterPartyBankAddress2 != null && !(object.counterPartyBankAddress2.equals(obj.counterPartyBankAddress2))) {
            table.counterPartyBankAddress2 = obj.counterPartyBankAddress2;
        }
        if (object.city != null && !(object.city.equals(obj.city))) {
            table.city = obj.city;
        }
        if (object.trandate != null && !(object.trandate.equals(obj.trandate))) {
            table.trandate = obj.trandate;
        }
        // Double.equals compares bit patterns, not ==. So 0.0 and -0.0 differ while NaN equals
        // NaN, and a sum such as 0.1+0.2 is a different value from 0.3 and is reported.
        if (object.txnAmountOrig != null && !(object.txnAmountOrig.equals(obj.txnAmountOrig))) {
            table.txnAmountOrig = obj.txnAmountOrig;
        }
        if (object.counterPartyBankAddress3 != null && !(object.counterPartyBankAddress3.equals(obj.counterPartyBankAddress3))) {
            table.counterPartyBankAddress3 = obj.counterPartyBankAddress3;
        }
        if (object.custMiddleName != null && !(object.custMiddleName.equals(obj.custMiddleName))) {
            table.custMiddleName = obj.custMiddleName;
        }
        if (object.oldAccountSourceRefId != null && !(object.oldAccountSourceRefId.equals(obj.oldAccountSourceRefId))) {
            table.oldAccountSourceRefId = obj.oldAccountSourceRefId;
        }
        if (object.cityOfBirth != null && !(object.cityOfBirth.equals(obj.cityOfBirth))) {
            table.cityOfBirth = obj.cityOfBirth;
        }
        if (object.accountid != null && !(object.accountid.equals(obj.accountid))) {
            table.accountid = obj.accountid;
        }
        if (object.custLastName != null && !(object.custLastName.equals(obj.custLastName))) {
            table.custLastName = obj.custLastName;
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
        if (object.province != null && !(object.province.equals(obj.province))) {
            table.province = obj.province;
        }
        if (object.birthDate != null && !(object.birthDate.equals(obj.birthDate))) {
            table.birthDate = obj.birthDate;
        }
        if (object.hostId != null && !(object.hostId.equals(obj.hostId))) {
            table.hostId = obj.hostId;
        }
        if (object.counterPartyBnkCntryCd != null && !(object.counterPartyBnkCntryCd.equals(obj.counterPartyBnkCntryCd))) {
            table.counterPartyBnkCntryCd = obj.counterPartyBnkCntryCd;
        }
        if (object.detailRecordIndicator != null && !(object.detailRecordIndicator.equals(obj.detailRecordIndicator))) {
            table.detailRecordIndicator = obj.detailRecordIndicator;
        }
        if (object.customerSourceUniqueId != null && !(object.customerSourceUniqueId.equals(obj.customerSourceUniqueId))) {
            table.customerSourceUniqueId = obj.customerSourceUniqueId;
        }
        if (object.tranid != null && !(object.tranid.equals(obj.tranid))) {
            table.tranid = obj.tranid;
        }
        if (object.address != null && !(object.address.equals(obj.address))) {
            table.address = obj.address;
        }
        if (object.idNumber != null && !(object.idNumber.equals(obj.idNumber))) {
            table.idNumber = obj.idNumber;
        }
        if (object.narrative != null && !(object.narrative.equals(obj.narrative))) {
            table.narrative = obj.narrative;
        }
        if (object.indusType != null && !(object.indusType.equals(obj.indusType))) {
            table.indusType = obj.indusType;
        }
        if (object.nameFlag != null && !(object.nameFlag.equals(obj.nameFlag))) {
            table.nameFlag = obj.nameFlag;
        }
        if (object.beneficiaryBankName != null && !(object.beneficiaryBankName.equals(obj.beneficiaryBankName))) {
            table.beneficiaryBankName = obj.beneficiaryBankName;
        }
        if (object.custFirstName != null && !(object.custFirstName.equals(obj.custFirstName))) {
            table.custFirstName = obj.custFirstName;
        }
        if (object.idType != null && !(object.idType.equals(obj.idType))) {
            table.idType = obj.idType;
        }
        if (object.txnAmountBase != null && !(object.txnAmountBase.equals(obj.txnAmountBase))) {
            table.txnAmountBase = obj.txnAmountBase;
        }
        if (object.nationality != null && !(object.nationality.equals(obj.nationality))) {
            table.nationality = obj.nationality;
        }
        if (object.accountSourceRefId != null && !(object.accountSourceRefId.equals(obj.accountSourceRefId))) {
            table.accountSourceRefId = obj.accountSourceRefId;
        }
        if (object.noOfShares != null && !(object.noOfShares.equals(obj.noOfShares))) {
            table.noOfShares = obj.noOfShares;
        }
        if (object.parttransrlnum != null && !(object.parttransrlnum.equals(obj.parttransrlnum))) {
            table.parttransrlnum = obj.parttransrlnum;
        }
        if (object.currencyCodeBase != null && !(object.currencyCodeBase.equals(obj.currencyCodeBase))) {
            table.currencyCodeBase = obj.currencyCodeBase;
        }
        if (object.partyTypeFlag != null && !(object.partyTypeFlag.equals(obj.partyTypeFlag))) {
            table.partyTypeFlag = obj.partyTypeFlag;
        }
        if (object.maturityDate != null && !(object.maturityDate.equals(obj.maturityDate))) {
            table.maturityDate = obj.maturityDate;
        }
        if (object.claimDividendAmount != null && !(object.claimDividendAmount.equals(obj.claimDividendAmount))) {
            table.claimDividendAmount = obj.claimDividendAmount;
        }
        // Serialisation goes through the new event's own t member in the requested case, so only
        // what table carries reaches the output, never the wrapped event's own values.
        return table.t.toJson(jsonCase);
    }

    /**
     * Adds to auditContent, creating one when null, a section titled heading and keyed by getKeys,
     * with one delta per recorded field. It returns the container, so calls for several events can
     * share one. With no prev, every non-null field is recorded as a new value. With prev, a field
     * is recorded only when it is non-null here and differs from prev; it gets both new and old
     * values when prev had one.
     */
    @Override
    public AuditContent addAudit(String action, String heading, NFT_RejectedApplicationEvent prev, AuditContent auditContent) {
        if (auditContent == null) {
            auditContent = new AuditContent();
        }
        // The section is added before any delta is checked, so a call that records nothing still
        // leaves an empty section carrying the key. The key reflects the eventId held at the
        // moment of the call.
        AuditContent.Section section = auditContent.addSection(heading, getKeys());
        AuditContent.Deltas deltas = section.getDeltas();
        // A field whose camelCase name appears in this list is left out of the audit. Every check
        // below tests the field's name against it before recording anything.
        List<String> skipItems = Arrays.asList("tenantId", "siteId", "delta", "capabilityDelta", "ldapAttrDelta", "action");
        // No prev means the event is treated as new. Each non-null field becomes a one-value
        // delta, and null fields are omitted rather than recorded as empty.
        if (prev == null) {
            if (object.eventId != null  && !skipItems.contains("eventId")) {
                deltas.add("eventId", object.eventId.toString());
            }
            if (object.eventDate != null  && !skipItems.contains("eventDate")) {
                // Timestamps are rendered through toLocalDateTime().toString(): ISO local text in
                // the JVM's default time zone. The fraction appears only when non-zero, and
                // seconds are dropped when both seconds and fraction are zero. toDBJson formats
                // the same fields through AEFHelper.sdf, so the two outputs can differ.
                deltas.add("eventDate", object.eventDate.toLocalDateTime().toString());
            }
            if (object.isPostTransaction != null  && !skipItems.contains("isPostTransaction")) {
                // The flag is audited as Y or N, the same letters add and update store in
                // is_post_transaction, not as true or false.
                deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N");
            }
            if (object.sourceTxnNum != null  && !skipItems.contains("sourceTxnNum")) {
                deltas.add("sourceTxnNum", object.sourceTxnNum.toString());
            }
            if (object.netAssetValue != null  && !skipItems.contains("netAssetValue")) {
                // netAssetValue is held as text, so it is audited exactly as stored, with no
                // numeric formatting.
                deltas.add("netAssetValue", object.netAssetValue.toString());
            }
            if (object.phoneNumber != null  && !skipItems.contains("phoneNumber")) {
                deltas.add("phoneNumber", object.phoneNumber.toString());
            }
            if (object.reasonOfRejection != null  && !skipItems.contains("reasonOfRejection")) {
                deltas.add("reasonOfRejection", object.reasonOfRejection.toString());
            }
            if (object.originationDate != null  && !skipItems.contains("originationDate")) {
                deltas.add("originationDate", object.originationDate.toLocalDateTime().toString());
            }
            if (object.counterPartyBankAddress1 != null  && !skipItems.contains("counterPartyBankAddress1")) {
                deltas.add("counterPartyBankAddress1", object.counterPartyBankAddress1.toString());
            }
            if (object.counterPartyBankAddress2 != null  && !skipItems.contains("counterPartyBankAddress2")) {
                deltas.add("counterPartyBankAddress2", object.counterPartyBankAddress2.toString());
            }
            if (object.city != null  && !skipItems.contains("city")) {
                deltas.add("city", object.city.toString());
            }
            if (object.trandate != null  && !skipItems.contains("trandate")) {
                deltas.add("trandate", object.trandate.toLocalDateTime().toString());
            }
            if (object.txnAmountOrig != null  && !skipItems.contains("txnAmountOrig")) {
                // Amounts use String.valueOf on the boxed Double, which gives Java's shortest
                // form, for example 1500.0, or 1.5E7 for fifteen million. This is not the
                // two-decimal form of the column.
                deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig));
            }
            if (object.counterPartyBankAddress3 != null  && !skipItems.contains("counterPartyBankAddress3")) {
                deltas.add("counterPartyBankAddress3", object.counterPartyBankAddress3.toString());
            }
            if (object.custMiddleName != null  && !skipItems.contains("custMiddleName")) {
                deltas.add("custMiddleName", object.custMiddleName.toString());
            }
            if (object.oldAccountSourceRefId != null  && !skipItems.contains("oldAccountSourceRefId")) {
                deltas.add("oldAccountSourceRefId", object.oldAccountSourceRefId.toString());
            }
            if (object.cityOfBirth != null  && !skipItems.contains("cityOfBirth")) {
                deltas.add("cityOfBirth", object.cityOfBirth.toString());
            }
            if (object.accountid != null  && !skipItems.contains("accountid")) {
                deltas.add("accountid", object.accountid.toString());
            }
            if (object.custLastName != null  && !skipItems.contains("custLastName")) {
                deltas.add("custLastName", object.custLastName.toString());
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
            if (object.province != null  && !skipItems.contains("province")) {
                deltas.add("province", object.province.toString());
            }
            if (object.birthDate != null  && !skipItems.contains("birthDate")) {
                // birthDate is a String field read with getString, so it is audited as stored,
                // with no date conversion unlike the timestamp fields.
                deltas.add("birthDate", object.birthDate.toString());
            }
            if (object.hostId != null  && !skipItems.contains("hostId")) {
                deltas.add("hostId", object.hostId.toString());
            }
            if (object.counterPartyBnkCntryCd != null  && !skipItems.contains("counterPartyBnkCntryCd")) {
                deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString());
            }
            if (object.detailRecordIndicator != null  && !skipItems.contains("detailRecordIndicator")) {
                deltas.add("detailRecordIndicator", object.detailRecordIndicator.toString());
            }
            if (object.customerSourceUniqueId != null  && !skipItems.contains("customerSourceUniqueId")) {
                deltas.add("customerSourceUniqueId", object.customerSourceUniqueId.toString());
            }
            if (object.tranid != null  && !skipItems.contains("tranid")) {
                deltas.add("tranid", object.tranid.toString());
            }
            if (object.address != null  && !skipItems.contains("address")) {
                deltas.add("address", object.address.toString());
            }
            if (object.idNumber != null  && !skipItems.contains("idNumber")) {
                deltas.add("idNumber", object.idNumber.toString());
            }
            if (object.narrative != null  && !skipItems.contains("narrative")) {
                deltas.add("narrative", object.narrative.toString());
            }
            if (object.indusType != null  && !skipItems.contains("indusType")) {
                deltas.add("indusType", object.indusType.toString());
            }
            if (object.nameFlag != null  && !skipItems.contains("nameFlag")) {
                deltas.add("nameFlag", object.nameFlag.toString());
            }
            if (object.beneficiaryBankName != null  && !skipItems.contains("beneficiaryBankName")) {
                deltas.add("beneficiaryBankName", object.beneficiaryBankName.toString());
            }
            if (object.custFirstName != null  && !skipItems.contains("custFirstName")) {
                deltas.add("custFirstName", object.custFirstName.toString());
            }
            if (object.idType != null  && !skipItems.contains("idType")) {
                deltas.add("idType", object.idType.toString());
            }
            if (object.txnAmountBase != null  && !skipItems.contains("txnAmountBase")) {
                deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase));
            }
            if (object.nationality != null  && !skipItems.contains("nationality")) {
                deltas.add("nationality", object.nationality.toString());
            }
            if (object.accountSourceRefId != null  && !skipItems.contains("accountSourceRefId")) {
                deltas.add("accountSourceRefId", object.accountSourceRefId.toString());
            }
            if (object.noOfShares != null  && !skipItems.contains("noOfShares")) {
                // The share count is a boxed Long printed in plain decimal, for example 100
                // becomes "100".
                deltas.add("noOfShares", String.valueOf(object.noOfShares));
            }
            if (object.parttransrlnum != null  && !skipItems.contains("parttransrlnum")) {
                deltas.add("parttransrlnum", object.parttransrlnum.toString());
            }
            if (object.currencyCodeBase != null  && !skipItems.contains("currencyCodeBase")) {
                deltas.add("currencyCodeBase", object.currencyCodeBase.toString());
            }
            if (object.partyTypeFlag != null  && !skipItems.contains("partyTypeFlag")) {
                deltas.add("partyTypeFlag", object.partyTypeFlag.toString());
            }
            if (object.maturityDate != null  && !skipItems.contains("maturityDate")) {
                deltas.add("maturityDate", object.maturityDate.toLocalDateTime().toString());
            }
            if (object.claimDividendAmount != null  && !skipItems.contains("claimDividendAmount")) {
                deltas.add("claimDividendAmount", String.valueOf(object.claimDividendAmount));
            }
        }
        else {
                // With prev present, only changes to a non-null value are recorded. A field that
                // is null here while prev had a value produces no delta, and a field equal to prev
                // is skipped.
                if (object.eventId != null  && !skipItems.contains("eventId")) {
                    // equals runs on the current value, which the outer test has already made
                    // non-null, so prev's field may be null without failing. That case is recorded
                    // as a one-value delta because there is no old text to show.
                    if (!object.eventId.equals(prev.eventId)) {
                        if (prev.eventId != null) {
                            // The two-argument form carries the new value first and the old value
                            // second.
                            deltas.add("eventId", object.eventId.toString(),prev.eventId.toString());
                        } else {
                            deltas.add("eventId", object.eventId.toString());
                        }
                    }
                }
                if (object.eventDate != null  && !skipItems.contains("eventDate")) {
                    if (!object.eventDate.equals(prev.eventDate)) {
                        if (prev.eventDate != null) {
                            // Both sides go through toLocalDateTime in the same time zone, so the
                            // old and new texts are directly comparable in the audit.
                            deltas.add("eventDate", object.eventDate.toLocalDateTime().toString(),prev.eventDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("eventDate", object.eventDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.isPostTransaction != null  && !skipItems.contains("isPostTransaction")) {
                    if (!object.isPostTransaction.equals(prev.isPostTransaction)) {
                        if (prev.isPostTransaction != null) {
                            // Example: current true and prev false records Y as new and N as old.
                            // A prev of null counts as a change under Boolean.equals and is
                            // recorded as a single Y or N.
                            deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N", prev.isPostTransaction ? "Y" : "N");
                        } else {
                            deltas.add("isPostTransaction", object.isPostTransaction ? "Y" : "N");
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
                if (object.netAssetValue != null  && !skipItems.contains("netAssetValue")) {
                    if (!object.netAssetValue.equals(prev.netAssetValue)) {
                        if (prev.netAssetValue != null) {
                            deltas.add("netAssetValue", object.netAssetValue.toString(),prev.netAssetValue.toString());
                        } else {
                            deltas.add("netAssetValue", object.netAssetValue.toString());
                        }
                    }
                }
                if (object.phoneNumber != null  && !skipItems.contains("phoneNumber")) {
                    if (!object.phoneNumber.equals(prev.phoneNumber)) {
                        if (prev.phoneNumber != null) {
                            deltas.add("phoneNumber", object.phoneNumber.toString(),prev.phoneNumber.toString());
                        } else {
                            deltas.add("phoneNumber", object.phoneNumber.toString());
                        }
                    }
                }
                if (object.reasonOfRejection != null  && !skipItems.contains("reasonOfRejection")) {
                    if (!object.reasonOfRejection.equals(prev.reasonOfRejection)) {
                        if (prev.reasonOfRejection != null) {
                            deltas.add("reasonOfRejection", object.reasonOfRejection.toString(),prev.reasonOfRejection.toString());
                        } else {
                            deltas.add("reasonOfRejection", object.reasonOfRejection.toString());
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
                if (object.counterPartyBankAddress1 != null  && !skipItems.contains("counterPartyBankAddress1")) {
                    if (!object.counterPartyBankAddress1.equals(prev.counterPartyBankAddress1)) {
                        if (prev.counterPartyBankAddress1 != null) {
                            deltas.add("counterPartyBankAddress1", object.counterPartyBankAddress1.toString(),prev.counterPartyBankAddress1.toString());
                        } else {
                            deltas.add("counterPartyBankAddress1", object.counterPartyBankAddress1.toString());
                        }
                    }
                }
                if (object.counterPartyBankAddress2 != null  && !skipItems.contains("counterPartyBankAddress2")) {
                    if (!object.counterPartyBankAddress2.equals(prev.counterPartyBankAddress2)) {
                        if (prev.counterPartyBankAddress2 != null) {
                            deltas.add("counterPartyBankAddress2", object.counterPartyBankAddress2.toString(),prev.counterPartyBankAddress2.toString());
                        } else {
                            deltas.add("counterPartyBankAddress2", object.counterPartyBankAddress2.toString());
                        }
                    }
                }
                if (object.city != null  && !skipItems.contains("city")) {
                    if (!object.city.equals(prev.city)) {
                        if (prev.city != null) {
                            deltas.add("city", object.city.toString(),prev.city.toString());
                        } else {
                            deltas.add("city", object.city.toString());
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
                if (object.txnAmountOrig != null  && !skipItems.contains("txnAmountOrig")) {
                    if (!object.txnAmountOrig.equals(prev.txnAmountOrig)) {
                        if (prev.txnAmountOrig != null) {
                            // Amounts compare with Double.equals. 10.0 against a prev of 10.00
                            // read back from a two-decimal column is the same double, so no delta
                            // is recorded. 0.1+0.2 against 0.3 differs and is recorded.
                            deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig),String.valueOf(prev.txnAmountOrig));
                        } else {
                            deltas.add("txnAmountOrig", String.valueOf(object.txnAmountOrig));
                        }
                    }
                }
                if (object.counterPartyBankAddress3 != null  && !skipItems.contains("counterPartyBankAddress3")) {
                    if (!object.counterPartyBankAddress3.equals(prev.counterPartyBankAddress3)) {
                        if (prev.counterPartyBankAddress3 != null) {
                            deltas.add("counterPartyBankAddress3", object.counterPartyBankAddress3.toString(),prev.counterPartyBankAddress3.toString());
                        } else {
                            deltas.add("counterPartyBankAddress3", object.counterPartyBankAddress3.toString());
                        }
                    }
                }
                if (object.custMiddleName != null  && !skipItems.contains("custMiddleName")) {
                    if (!object.custMiddleName.equals(prev.custMiddleName)) {
                        if (prev.custMiddleName != null) {
                            deltas.add("custMiddleName", object.custMiddleName.toString(),prev.custMiddleName.toString());
                        } else {
                            deltas.add("custMiddleName", object.custMiddleName.toString());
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
                if (object.cityOfBirth != null  && !skipItems.contains("cityOfBirth")) {
                    if (!object.cityOfBirth.equals(prev.cityOfBirth)) {
                        if (prev.cityOfBirth != null) {
                            deltas.add("cityOfBirth", object.cityOfBirth.toString(),prev.cityOfBirth.toString());
                        } else {
                            deltas.add("cityOfBirth", object.cityOfBirth.toString());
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
                if (object.custLastName != null  && !skipItems.contains("custLastName")) {
                    if (!object.custLastName.equals(prev.custLastName)) {
                        if (prev.custLastName != null) {
                            deltas.add("custLastName", object.custLastName.toString(),prev.custLastName.toString());
                        } else {
                            deltas.add("custLastName", object.custLastName.toString());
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
                if (object.province != null  && !skipItems.contains("province")) {
                    if (!object.province.equals(prev.province)) {
                        if (prev.province != null) {
                            deltas.add("province", object.province.toString(),prev.province.toString());
                        } else {
                            deltas.add("province", object.province.toString());
                        }
                    }
                }
                if (object.birthDate != null  && !skipItems.contains("birthDate")) {
                    if (!object.birthDate.equals(prev.birthDate)) {
                        if (prev.birthDate != null) {
                            deltas.add("birthDate", object.birthDate.toString(),prev.birthDate.toString());
                        } else {
                            deltas.add("birthDate", object.birthDate.toString());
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
                if (object.counterPartyBnkCntryCd != null  && !skipItems.contains("counterPartyBnkCntryCd")) {
                    if (!object.counterPartyBnkCntryCd.equals(prev.counterPartyBnkCntryCd)) {
                        if (prev.counterPartyBnkCntryCd != null) {
                            deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString(),prev.counterPartyBnkCntryCd.toString());
                        } else {
                            deltas.add("counterPartyBnkCntryCd", object.counterPartyBnkCntryCd.toString());
                        }
                    }
                }
                if (object.detailRecordIndicator != null  && !skipItems.contains("detailRecordIndicator")) {
                    if (!object.detailRecordIndicator.equals(prev.detailRecordIndicator)) {
                        if (prev.detailRecordIndicator != null) {
                            deltas.add("detailRecordIndicator", object.detailRecordIndicator.toString(),prev.detailRecordIndicator.toString());
                        } else {
                            deltas.add("detailRecordIndicator", object.detailRecordIndicator.toString());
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
                if (object.address != null  && !skipItems.contains("address")) {
                    if (!object.address.equals(prev.address)) {
                        if (prev.address != null) {
                            deltas.add("address", object.address.toString(),prev.address.toString());
                        } else {
                            deltas.add("address", object.address.toString());
                        }
                    }
                }
                if (object.idNumber != null  && !skipItems.contains("idNumber")) {
                    if (!object.idNumber.equals(prev.idNumber)) {
                        if (prev.idNumber != null) {
                            deltas.add("idNumber", object.idNumber.toString(),prev.idNumber.toString());
                        } else {
                            deltas.add("idNumber", object.idNumber.toString());
                        }
                    }
                }
                if (object.narrative != null  && !skipItems.contains("narrative")) {
                    if (!object.narrative.equals(prev.narrative)) {
                        if (prev.narrative != null) {
                            deltas.add("narrative", object.narrative.toString(),prev.narrative.toString());
                        } else {
                            deltas.add("narrative", object.narrative.toString());
                        }
                    }
                }
                if (object.indusType != null  && !skipItems.contains("indusType")) {
                    if (!object.indusType.equals(prev.indusType)) {
                        if (prev.indusType != null) {
                            deltas.add("indusType", object.indusType.toString(),prev.indusType.toString());
                        } else {
                            deltas.add("indusType", object.indusType.toString());
                        }
                    }
                }
                if (object.nameFlag != null  && !skipItems.contains("nameFlag")) {
                    if (!object.nameFlag.equals(prev.nameFlag)) {
                        if (prev.nameFlag != null) {
                            deltas.add("nameFlag", object.nameFlag.toString(),prev.nameFlag.toString());
                        } else {
                            deltas.add("nameFlag", object.nameFlag.toString());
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
                if (object.custFirstName != null  && !skipItems.contains("custFirstName")) {
                    if (!object.custFirstName.equals(prev.custFirstName)) {
                        if (prev.custFirstName != null) {
                            deltas.add("custFirstName", object.custFirstName.toString(),prev.custFirstName.toString());
                        } else {
                            deltas.add("custFirstName", object.custFirstName.toString());
                        }
                    }
                }
                if (object.idType != null  && !skipItems.contains("idType")) {
                    if (!object.idType.equals(prev.idType)) {
                        if (prev.idType != null) {
                            deltas.add("idType", object.idType.toString(),prev.idType.toString());
                        } else {
                            deltas.add("idType", object.idType.toString());
                        }
                    }
                }
                if (object.txnAmountBase != null  && !skipItems.contains("txnAmountBase")) {
                    if (!object.txnAmountBase.equals(prev.txnAmountBase)) {
                        if (prev.txnAmountBase != null) {
                            deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase),String.valueOf(prev.txnAmountBase));
                        } else {
                            deltas.add("txnAmountBase", String.valueOf(object.txnAmountBase));
                        }
                    }
                }
                if (object.nationality != null  && !skipItems.contains("nationality")) {
                    if (!object.nationality.equals(prev.nationality)) {
                        if (prev.nationality != null) {
                            deltas.add("nationality", object.nationality.toString(),prev.nationality.toString());
                        } else {
                            deltas.add("nationality", object.nationality.toString());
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
                if (object.noOfShares != null  && !skipItems.contains("noOfShares")) {
                    if (!object.noOfShares.equals(prev.noOfShares)) {
                        if (prev.noOfShares != null) {
                            // Both sides are Long, so equals compares by value. For example, 100
                            // against 100 records nothing, and 100 against 99 records "100" with
                            // old "99".
                            deltas.add("noOfShares", String.valueOf(object.noOfShares),String.valueOf(prev.noOfShares));
                        } else {
                            deltas.add("noOfShares", String.valueOf(object.noOfShares));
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
                if (object.partyTypeFlag != null  && !skipItems.contains("partyTypeFlag")) {
                    if (!object.partyTypeFlag.equals(prev.partyTypeFlag)) {
                        if (prev.partyTypeFlag != null) {
                            deltas.add("partyTypeFlag", object.partyTypeFlag.toString(),prev.partyTypeFlag.toString());
                        } else {
                            deltas.add("partyTypeFlag", object.partyTypeFlag.toString());
                        }
                    }
                }
                if (object.maturityDate != null  && !skipItems.contains("maturityDate")) {
                    if (!object.maturityDate.equals(prev.maturityDate)) {
                        if (prev.maturityDate != null) {
                            deltas.add("maturityDate", object.maturityDate.toLocalDateTime().toString(),prev.maturityDate.toLocalDateTime().toString());
                        } else {
                            deltas.add("maturityDate", object.maturityDate.toLocalDateTime().toString());
                        }
                    }
                }
                if (object.claimDividendAmount != null  && !skipItems.contains("claimDividendAmount")) {
                    if (!object.claimDividendAmount.equals(prev.claimDividendAmount)) {
                        if (prev.claimDividendAmount != null) {
                            deltas.add("claimDividendAmount", String.valueOf(object.claimDividendAmount),String.valueOf(prev.claimDividendAmount));
                        } else {
                            deltas.add("claimDividendAmount", String.valueOf(object.claimDividendAmount));
                        }
                    }
                }
        }
        // Returns the same container that was passed in, or the one created above, now holding the
        // extra section.
        return auditContent;
    }

    /**
     * Writes every non-null field as a snake_case key with a quoted string value. For example,
     * eventId E1 and noOfShares 100 give {"event_id":"E1","no_of_shares":"100"}, and an event with
     * every field null gives {}. Numbers and the flag are quoted too. fromDBJson reads this form
     * back through toKeys, so a round trip depends on that mapper accepting these quoted values
     * and the AEFHelper.sdf date text.
     */
    public String toDBJson() {
        StringBuilder sb = new StringBuilder("{");
        if (object.eventId != null) {
            sb.append("\"").append("event_id").append("\":\"").append(object.eventId).append("\",");
        }
        if (object.eventDate != null) {
            // Timestamps go through the shared AEFHelper.sdf formatter instead of toString, so the
            // date text follows that formatter's pattern rather than the ISO form addAudit writes.
            sb.append("\"").append("event_date").append("\":\"").append(AEFHelper.sdf.format(object.eventDate)).append("\",");
        }
        if (object.isPostTransaction != null) {
            // The Boolean is appended through its toString, giving true or false, not the Y or N
            // letters the table and the audit use.
            sb.append("\"").append("is_post_transaction").append("\":\"").append(object.isPostTransaction).append("\",");
        }
        if (object.sourceTxnNum != null) {
            sb.append("\"").append("source_txn_num").append("\":\"").append(object.sourceTxnNum).append("\",");
        }
        if (object.netAssetValue != null) {
            sb.append("\"").append("net_asset_value").append("\":\"").append(object.netAssetValue).append("\",");
        }
        if (object.phoneNumber != null) {
            sb.append("\"").append("phone_number").append("\":\"").append(object.phoneNumber).append("\",");
        }
        if (object.reasonOfRejection != null) {
            sb.append("\"").append("reason_of_rejection").append("\":\"").append(object.reasonOfRejection).append("\",");
        }
        if (object.originationDate != null) {
            sb.append("\"").append("origination_date").append("\":\"").append(AEFHelper.sdf.format(object.originationDate)).append("\",");
        }
        if (object.counterPartyBankAddress1 != null) {
            sb.append("\"").append("counter_party_bank_address1").append("\":\"").append(object.counterPartyBankAddress1).append("\",");
        }
        if (object.counterPartyBankAddress2 != null) {
            sb.append("\"").append("counter_party_bank_address2").append("\":\"").append(object.counterPartyBankAddress2).append("\",");
        }
        if (object.city != null) {
            sb.append("\"").append("city").append("\":\"").append(object.city).append("\",");
        }
        if (object.trandate != null) {
            sb.append("\"").append("trandate").append("\":\"").append(AEFHelper.sdf.format(object.trandate)).append("\",");
        }
        if (object.txnAmountOrig != null) {
            // Doubles print through Double.toString, so 2.5 is written as "2.5" and fifteen
            // million as "1.5E7".
            sb.append("\"").append("txn_amount_orig").append("\":\"").append(object.txnAmountOrig).append("\",");
        }
        if (object.counterPartyBankAddress3 != null) {
            sb.append("\"").append("counter_party_bank_address3").append("\":\"").append(object.counterPartyBankAddress3).append("\",");
        }
        if (object.custMiddleName != null) {
            sb.append("\"").append("cust_middle_name").append("\":\"").append(object.custMiddleName).append("\",");
        }
        if (object.oldAccountSourceRefId != null) {
            sb.append("\"").append("old_account_source_ref_id").append("\":\"").append(object.oldAccountSourceRefId).append("\",");
        }
        if (object.cityOfBirth != null) {
            sb.append("\"").append("city_of_birth").append("\":\"").append(object.cityOfBirth).append("\",");
        }
        if (object.accountid != null) {
            sb.append("\"").append("accountid").append("\":\"").append(object.accountid).append("\",");
        }
        if (object.custLastName != null) {
            sb.append("\"").append("cust_last_name").append("\":\"").append(object.custLastName).append("\",");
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
        if (object.province != null) {
            sb.append("\"").append("province").append("\":\"").append(object.province).append("\",");
        }
        if (object.birthDate != null) {
            sb.append("\"").append("birth_date").append("\":\"").append(object.birthDate).append("\",");
        }
        if (object.hostId != null) {
            sb.append("\"").append("host_id").append("\":\"").append(object.hostId).append("\",");
        }
        if (object.counterPartyBnkCntryCd != null) {
            sb.append("\"").append("counter_party_bnk_cntry_cd").append("\":\"").append(object.counterPartyBnkCntryCd).append("\",");
        }
        if (object.detailRecordIndicator != null) {
            sb.append("\"").append("detail_record_indicator").append("\":\"").append(object.detailRecordIndicator).append("\",");
        }
        if (object.customerSourceUniqueId != null) {
            sb.append("\"").append("customer_source_unique_id").append("\":\"").append(object.customerSourceUniqueId).append("\",");
        }
        if (object.tranid != null) {
            sb.append("\"").append("tranid").append("\":\"").append(object.tranid).append("\",");
        }
        if (object.address != null) {
            sb.append("\"").append("address").append("\":\"").append(object.address).append("\",");
        }
        if (object.idNumber != null) {
            sb.append("\"").append("id_number").append("\":\"").append(object.idNumber).append("\",");
        }
        if (object.narrative != null) {
            sb.append("\"").append("narrative").append("\":\"").append(object.narrative).append("\",");
        }
        if (object.indusType != null) {
            sb.append("\"").append("indus_type").append("\":\"").append(object.indusType).append("\",");
        }
        if (object.nameFlag != null) {
            sb.append("\"").append("name_flag").append("\":\"").append(object.nameFlag).append("\",");
        }
        if (object.beneficiaryBankName != null) {
            sb.append("\"").append("beneficiary_bank_name").append("\":\"").append(object.beneficiaryBankName).append("\",");
        }
        if (object.custFirstName != null) {
            sb.append("\"").append("cust_first_name").append("\":\"").append(object.custFirstName).append("\",");
        }
        if (object.idType != null) {
            sb.append("\"").append("id_type").append("\":\"").append(object.idType).append("\",");
        }
        if (object.txnAmountBase != null) {
            sb.append("\"").append("txn_amount_base").append("\":\"").append(object.txnAmountBase).append("\",");
        }
        if (object.nationality != null) {
            sb.append("\"").append("nationality").append("\":\"").append(object.nationality).append("\",");
        }
        if (object.accountSourceRefId != null) {
            sb.append("\"").append("account_source_ref_id").append("\":\"").append(object.accountSourceRefId).append("\",");
        }
        if (object.noOfShares != null) {
            sb.append("\"").append("no_of_shares").append("\":\"").append(object.noOfShares).append("\",");
        }
        if (object.parttransrlnum != null) {
            sb.append("\"").append("parttransrlnum").append("\":\"").append(object.parttransrlnum).append("\",");
        }
        if (object.currencyCodeBase != null) {
            sb.append("\"").append("currency_code_base").append("\":\"").append(object.currencyCodeBase).append("\",");
        }
        if (object.partyTypeFlag != null) {
            sb.append("\"").append("party_type_flag").append("\":\"").append(object.partyTypeFlag).append("\",");
        }
        if (object.maturityDate != null) {
            sb.append("\"").append("maturity_date").append("\":\"").append(AEFHelper.sdf.format(object.maturityDate)).append("\",");
        }
        if (object.claimDividendAmount != null) {
            sb.append("\"").append("claim_dividend_amount").append("\":\"").append(object.claimDividendAmount).append("\",");
        }
        sb.append("}");
        // As in getKeys, the last comma is the trailing one written after the final member, so
        // removing it closes the object correctly. An event with every field null has no comma to
        // remove.
        if (sb.lastIndexOf(",") >= 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }
    /**
     * Reads a JSON row through toKeys, so it merges rather than replaces. Keys absent from
     * jsonString keep their current values, and malformed input is printed and ignored.
     */
    public void fromDBJson(String jsonString) {
        toKeys(jsonString);
    }

    /**
     * Returns tblName, which is EVENT_NFT_REJECTED_APPLICATION unless setTblName has replaced it.
     */
    @Override
    public String getTableName() {
        return tblName;
    }

    /**
     * Builds a select of all 46 columns from getTableName with no WHERE clause. Names are quoted
     * per dialect: brackets for SQL Server, backticks for MySQL, none otherwise. The text ends
     * with a space so callers can append their own clause. Rows from this query are read by label
     * in from(ResultSet), so the column order here need not match any other list.
     */
    public String getLoadAllQuery(CxConnection connection) {
        String query;
        // getDbType picks the quoting style. ORACLE, HSQLDB and any other type fall through to the
        // unquoted default.
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "select [event_id],[event_date],[is_post_transaction],[source_txn_num],[net_asset_value],[phone_number],[reason_of_rejection],[origination_date],[counter_party_bank_address1],[counter_party_bank_address2],[city],[trandate],[txn_amount_orig],[counter_party_bank_address3],[cust_middle_name],[old_account_source_ref_id],[city_of_birth],[accountid],[cust_last_name],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[province],[birth_date],[host_id],[counter_party_bnk_cntry_cd],[detail_record_indicator],[customer_source_unique_id],[tranid],[address],[id_number],[narrative],[indus_type],[name_flag],[beneficiary_bank_name],[cust_first_name],[id_type],[txn_amount_base],[nationality],[account_source_ref_id],[no_of_shares],[parttransrlnum],[currency_code_base],[party_type_flag],[maturity_date],[claim_dividend_amount]";
        query = query + " from [" + getTableName() + "] ";
        break;  
        case MYSQL: query = "select `event_id`,`event_date`,`is_post_transaction`,`source_txn_num`,`net_asset_value`,`phone_number`,`reason_of_rejection`,`origination_date`,`counter_party_bank_address1`,`counter_party_bank_address2`,`city`,`trandate`,`txn_amount_orig`,`counter_party_bank_address3`,`cust_middle_name`,`old_account_source_ref_id`,`city_of_birth`,`accountid`,`cust_last_name`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`province`,`birth_date`,`host_id`,`counter_party_bnk_cntry_cd`,`detail_record_indicator`,`customer_source_unique_id`,`tranid`,`address`,`id_number`,`narrative`,`indus_type`,`name_flag`,`beneficiary_bank_name`,`cust_first_name`,`id_type`,`txn_amount_base`,`nationality`,`account_source_ref_id`,`no_of_shares`,`parttransrlnum`,`currency_code_base`,`party_type_flag`,`maturity_date`,`claim_dividend_amount`";
        query = query + " from `" + getTableName() + "` ";
        break;  
        default: query = "select event_id,event_date,is_post_transaction,source_txn_num,net_asset_value,phone_number,reason_of_rejection,origination_date,counter_party_bank_address1,counter_party_bank_address2,city,trandate,txn_amount_orig,counter_party_bank_address3,cust_middle_name,old_account_source_ref_id,city_of_birth,accountid,cust_last_name,run_timestamp,source_txn_unique_id,trans_ref_desc,province,birth_date,host_id,counter_party_bnk_cntry_cd,detail_record_indicator,customer_source_unique_id,tranid,address,id_number,narrative,indus_type,name_flag,beneficiary_bank_name,cust_first_name,id_type,txn_amount_base,nationality,account_source_ref_id,no_of_shares,parttransrlnum,currency_code_base,party_type_flag,maturity_date,claim_dividend_amount";
        query = query + " from " + getTableName() + " ";  }
        return query;
    }
    /**
     * Checks whether a row with the wrapped eventId exists by selecting only the key; it returns
     * true when the result has at least one row, without reading any other column. A null eventId
     * binds NULL, which event_id = ? never matches, so the result is then false.
     */
    public boolean exists(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "select [event_id]";
        query = query + " from [" + getTableName() + "] where  [event_id] = ? ";
        break;  
        case MYSQL: query = "select `event_id`";
        query = query + " from `" + getTableName() + "` where  `event_id` = ? ";
        break;  
        default: query = "select event_id";
        query = query + " from " + getTableName() + " where  event_id = ? ";  }
        // try-with-resources closes the statement and the result set even when executeQuery
        // throws. The SQLException itself still propagates to the caller.
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            ps.setString(i++, object.eventId);
            try(ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        }
    }

    /**
     * Fills the wrapped event from the row whose event_id equals object.eventId and returns true.
     * When no row matches, it returns false and changes nothing. eventId is not read back because
     * it is the lookup key. The select list leaves out event_id, so column 1 is event_date, and
     * the positional reads below must stay in exactly the column order of the query.
     */
    @Override
    public boolean load(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "select [event_date],[is_post_transaction],[source_txn_num],[net_asset_value],[phone_number],[reason_of_rejection],[origination_date],[counter_party_bank_address1],[counter_party_bank_address2],[city],[trandate],[txn_amount_orig],[counter_party_bank_address3],[cust_middle_name],[old_account_source_ref_id],[city_of_birth],[accountid],[cust_last_name],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[province],[birth_date],[host_id],[counter_party_bnk_cntry_cd],[detail_record_indicator],[customer_source_unique_id],[tranid],[address],[id_number],[narrative],[indus_type],[name_flag],[beneficiary_bank_name],[cust_first_name],[id_type],[txn_amount_base],[nationality],[account_source_ref_id],[no_of_shares],[parttransrlnum],[currency_code_base],[party_type_flag],[maturity_date],[claim_dividend_amount]";
        query = query + " from [" + getTableName() + "] where  [event_id] = ? ";
        break;  
        case MYSQL: query = "select `event_date`,`is_post_transaction`,`source_txn_num`,`net_asset_value`,`phone_number`,`reason_of_rejection`,`origination_date`,`counter_party_bank_address1`,`counter_party_bank_address2`,`city`,`trandate`,`txn_amount_orig`,`counter_party_bank_address3`,`cust_middle_name`,`old_account_source_ref_id`,`city_of_birth`,`accountid`,`cust_last_name`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`province`,`birth_date`,`host_id`,`counter_party_bnk_cntry_cd`,`detail_record_indicator`,`customer_source_unique_id`,`tranid`,`address`,`id_number`,`narrative`,`indus_type`,`name_flag`,`beneficiary_bank_name`,`cust_first_name`,`id_type`,`txn_amount_base`,`nationality`,`account_source_ref_id`,`no_of_shares`,`parttransrlnum`,`currency_code_base`,`party_type_flag`,`maturity_date`,`claim_dividend_amount`";
        query = query + " from `" + getTableName() + "` where  `event_id` = ? ";
        break;  
        default: query = "select event_date,is_post_transaction,source_txn_num,net_asset_value,phone_number,reason_of_rejection,origination_date,counter_party_bank_address1,counter_party_bank_address2,city,trandate,txn_amount_orig,counter_party_bank_address3,cust_middle_name,old_account_source_ref_id,city_of_birth,accountid,cust_last_name,run_timestamp,source_txn_unique_id,trans_ref_desc,province,birth_date,host_id,counter_party_bnk_cntry_cd,detail_record_indicator,customer_source_unique_id,tranid,address,id_number,narrative,indus_type,name_flag,beneficiary_bank_name,cust_first_name,id_type,txn_amount_base,nationality,account_source_ref_id,no_of_shares,parttransrlnum,currency_code_base,party_type_flag,maturity_date,claim_dividend_amount";
        // ORACLE has no case of its own in this switch, so it reaches the default branch. ROWID is
        // added as the 46th column, after claim_dividend_amount, and is read last below.
        if (connection.getDbType().equals(DbTypeEnum.ORACLE)) {
            query = query + ", ROWID";
        }
        query = query + " from " + getTableName() + " where  event_id = ? ";   }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            // The key is the only parameter. A null eventId binds NULL, which matches nothing, so
            // load then returns false.
            ps.setString(i++, object.eventId);
            try(ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is used. Every createTable variant makes event_id
                // the primary key, so at most one row can match.
                if (rs.next()) {
                    i = 1;
                    // getTimestamp returns null for a SQL NULL, so date fields, unlike the numeric
                    // ones, stay null after a load.
                    object.eventDate = rs.getTimestamp(i++);
                    // Anything but the exact text Y, including NULL, becomes false. After a load
                    // this field is therefore never null, and a later add or update writes N where
                    // NULL was stored.
                    object.isPostTransaction = "Y".equals(rs.getString(i++));
                    object.sourceTxnNum = rs.getString(i++);
                    // net_asset_value is read as text, matching its varchar column, and is never
                    // parsed as a number.
                    object.netAssetValue = rs.getString(i++);
                    object.phoneNumber = rs.getString(i++);
                    object.reasonOfRejection = rs.getString(i++);
                    object.originationDate = rs.getTimestamp(i++);
                    object.counterPartyBankAddress1 = rs.getString(i++);
                    object.counterPartyBankAddress2 = rs.getString(i++);
                    object.city = rs.getString(i++);
                    object.trandate = rs.getTimestamp(i++);
                    // getDouble returns 0 for a SQL NULL, so a NULL amount loads as 0.0 and a
                    // later update writes 0 back instead of NULL. The same holds for
                    // txnAmountBase, claimDividendAmount, and through getLong for noOfShares.
                    object.txnAmountOrig = rs.getDouble(i++);
                    object.counterPartyBankAddress3 = rs.getString(i++);
                    object.custMiddleName = rs.getString(i++);
                    object.oldAccountSourceRefId = rs.getString(i++);
                    object.cityOfBirth = rs.getString(i++);
                    object.accountid = rs.getString(i++);
                    object.custLastName = rs.getString(i++);
                    object.runTimestamp = rs.getTimestamp(i++);
                    object.sourceTxnUniqueId = rs.getString(i++);
                    object.transRefDesc = rs.getString(i++);
                    object.province = rs.getString(i++);
                    object.birthDate = rs.getString(i++);
                    object.hostId = rs.getString(i++);
                    object.counterPartyBnkCntryCd = rs.getString(i++);
                    object.detailRecordIndicator = rs.getString(i++);
                    object.customerSourceUniqueId = rs.getString(i++);
                    object.tranid = rs.getString(i++);
                    object.address = rs.getString(i++);
                    object.idNumber = rs.getString(i++);
                    object.narrative = rs.getString(i++);
                    object.indusType = rs.getString(i++);
                    object.nameFlag = rs.getString(i++);
                    object.beneficiaryBankName = rs.getString(i++);
                    object.custFirstName = rs.getString(i++);
                    object.idType = rs.getString(i++);
                    object.txnAmountBase = rs.getDouble(i++);
                    object.nationality = rs.getString(i++);
                    object.accountSourceRefId = rs.getString(i++);
                    object.noOfShares = rs.getLong(i++);
                    object.parttransrlnum = rs.getString(i++);
                    object.currencyCodeBase = rs.getString(i++);
                    object.partyTypeFlag = rs.getString(i++);
                    object.maturityDate = rs.getTimestamp(i++);
                    object.claimDividendAmount = rs.getDouble(i++);
                    if (connection.getDbType().equals(DbTypeEnum.ORACLE)) {
                        // i is 46 here because 45 columns were read. The ROWID kept now makes
                        // later update and delete calls on Oracle target this exact row.
                        rowId = rs.getRowId(i++);
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
        }
    }

    /**
     * Copies the current row of rs into the wrapped event by column label and returns it. It does
     * not move the cursor, so the caller must call rs.next first. Each column is read in its own
     * try block: a column the query did not select is skipped and its field keeps its previous
     * value, and any other SQLException for that column is swallowed the same way. rowId is not
     * touched.
     */
    @Override
    public NFT_RejectedApplicationEvent from(ResultSet rs) throws SQLException {
        try {
            // Unlike load, eventId is read here, because the load-all queries select event_id.
            object.eventId = rs.getString("event_id");
        } catch (SQLException e){
        }
        try {
            object.eventDate = rs.getTimestamp("event_date");
        } catch (SQLException e){
        }
        try {
            // Uses the same test as load: NULL or any text other than Y gives false, never null.
            object.isPostTransaction = "Y".equals(rs.getString("is_post_transaction"));
        } catch (SQLException e){
        }
        try {
            object.sourceTxnNum = rs.getString("source_txn_num");
        } catch (SQLException e){
        }
        try {
            object.netAssetValue = rs.getString("net_asset_value");
        } catch (SQLException e){
        }
        try {
            object.phoneNumber = rs.getString("phone_number");
        } catch (SQLException e){
        }
        try {
            object.reasonOfRejection = rs.getString("reason_of_rejection");
        } catch (SQLException e){
        }
        try {
            object.originationDate = rs.getTimestamp("origination_date");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankAddress1 = rs.getString("counter_party_bank_address1");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankAddress2 = rs.getString("counter_party_bank_address2");
        } catch (SQLException e){
        }
        try {
            object.city = rs.getString("city");
        } catch (SQLException e){
        }
        try {
            object.trandate = rs.getTimestamp("trandate");
        } catch (SQLException e){
        }
        try {
            // getDouble yields 0.0 for NULL, so list loads cannot tell a stored 0 from a missing
            // amount. The same applies to the other numeric columns below.
            object.txnAmountOrig = rs.getDouble("txn_amount_orig");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBankAddress3 = rs.getString("counter_party_bank_address3");
        } catch (SQLException e){
        }
        try {
            object.custMiddleName = rs.getString("cust_middle_name");
        } catch (SQLException e){
        }
        try {
            object.oldAccountSourceRefId = rs.getString("old_account_source_ref_id");
        } catch (SQLException e){
        }
        try {
            object.cityOfBirth = rs.getString("city_of_birth");
        } catch (SQLException e){
        }
        try {
            object.accountid = rs.getString("accountid");
        } catch (SQLException e){
        }
        try {
            object.custLastName = rs.getString("cust_last_name");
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
            object.province = rs.getString("province");
        } catch (SQLException e){
        }
        try {
            // birth_date is a text column, so the value arrives as stored, with no date parsing.
            object.birthDate = rs.getString("birth_date");
        } catch (SQLException e){
        }
        try {
            object.hostId = rs.getString("host_id");
        } catch (SQLException e){
        }
        try {
            object.counterPartyBnkCntryCd = rs.getString("counter_party_bnk_cntry_cd");
        } catch (SQLException e){
        }
        try {
            object.detailRecordIndicator = rs.getString("detail_record_indicator");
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
            object.address = rs.getString("address");
        } catch (SQLException e){
        }
        try {
            object.idNumber = rs.getString("id_number");
        } catch (SQLException e){
        }
        try {
            object.narrative = rs.getString("narrative");
        } catch (SQLException e){
        }
        try {
            object.indusType = rs.getString("indus_type");
        } catch (SQLException e){
        }
        try {
            object.nameFlag = rs.getString("name_flag");
        } catch (SQLException e){
        }
        try {
            object.beneficiaryBankName = rs.getString("beneficiary_bank_name");
        } catch (SQLException e){
        }
        try {
            object.custFirstName = rs.getString("cust_first_name");
        } catch (SQLException e){
        }
        try {
            object.idType = rs.getString("id_type");
        } catch (SQLException e){
        }
        try {
            object.txnAmountBase = rs.getDouble("txn_amount_base");
        } catch (SQLException e){
        }
        try {
            object.nationality = rs.getString("nationality");
        } catch (SQLException e){
        }
        try {
            object.accountSourceRefId = rs.getString("account_source_ref_id");
        } catch (SQLException e){
        }
        try {
            object.noOfShares = rs.getLong("no_of_shares");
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
            object.partyTypeFlag = rs.getString("party_type_flag");
        } catch (SQLException e){
        }
        try {
            object.maturityDate = rs.getTimestamp("maturity_date");
        } catch (SQLException e){
        }
        try {
            object.claimDividendAmount = rs.getDouble("claim_dividend_amount");
        } catch (SQLException e){
        }
        return object;
    }

    /**
     * Reads every row of the table into new events and returns them in whatever order the database
     * produces; the list is empty when the table is empty. The whole table is held in memory.
     * connection.query passes the result set to the callback, which drives rs.next itself.
     */
    public List<NFT_RejectedApplicationEvent> loadAll(CxConnection connection) throws SQLException {
        List<NFT_RejectedApplicationEvent> result = new ArrayList<>();
        connection.query(getLoadAllQuery(connection), rs -> {
            while(rs.next()) {
                // A new event per row is needed. Reusing one would make every list entry the same
                // object, holding the last row.
                NFT_RejectedApplicationEvent _obj = new NFT_RejectedApplicationEvent();
                // Each row is copied by the new event's own t member, so the loaded events share
                // no state with this adapter and its rowId.
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Like loadAllFilter, but adds a paging clause after whereClause, returning rows offset+1
     * through offset+limit in the chosen order. For database types other than SQL Server, MySQL
     * and Oracle, no paging clause is added and every matching row is returned. The where text,
     * orderBy, offset and limit are all spliced into the SQL as text.
     */
    public List<NFT_RejectedApplicationEvent> loadAllWithBounds(CxConnection connection, String whereClause, String paramType, Object[] values, RowBound bound) throws SQLException {
        // whereClause is joined with a space on each side, so the paging text that follows stays
        // separated from it.
        String query = getLoadAllQuery(connection) + " " + whereClause + " ";
        switch (connection.getDbType()) {
        // SQL Server allows OFFSET and FETCH only after ORDER BY, so an empty orderBy is replaced
        // by (select null), which keeps the syntax valid without imposing an order. Example:
        // offset 20 and limit 10 skip 20 rows and return up to the next 10.
        case SQLSERVER : query += "ORDER BY "+ ("".equals(bound.orderBy) ? " (select null) " : bound.orderBy) +"  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY" ; break;
        // MySQL's LIMIT takes the offset first and the count second, so offset 20 and limit 10
        // give LIMIT 20,10, which is rows 21 to 30. Without orderBy no ORDER BY is written, and
        // the page follows whatever order the database uses.
        case MYSQL     : query += ("".equals(bound.orderBy) ? "" : "ORDER BY "+bound.orderBy) + "  LIMIT " + bound.offset + "," + bound.limit; break;
        // Oracle uses the same OFFSET and FETCH form, but unlike SQL Server it accepts it without
        // ORDER BY, so the empty case just omits that clause.
        case ORACLE    : query += ("".equals(bound.orderBy) ? "" : "ORDER BY "+bound.orderBy) + "  OFFSET " + bound.offset + " ROWS FETCH NEXT " + bound.limit + " ROWS ONLY"; break;
        default: break;
        }
        List<NFT_RejectedApplicationEvent> result = new ArrayList<>();
        // values and paramType are handed to connection.query to bind the placeholders in
        // whereClause. The paging numbers themselves are already part of the text.
        connection.query(query, paramType, values, rs -> {
            while(rs.next()) {
                NFT_RejectedApplicationEvent _obj = new NFT_RejectedApplicationEvent();
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Appends whereClause to the load-all select with a single space and loads every matching row,
     * without paging. The clause must supply its own WHERE keyword and one placeholder per entry
     * in values. When nothing matches, an empty list is returned.
     */
    @Override
    public List<NFT_RejectedApplicationEvent> loadAllFilter(CxConnection connection, String whereClause, String paramType, Object[] values) throws SQLException {
        String query = getLoadAllQuery(connection) + " " + whereClause;
        List<NFT_RejectedApplicationEvent> result = new ArrayList<>();
        connection.query(query, paramType, values, rs -> {
            while(rs.next()) {
                NFT_RejectedApplicationEvent _obj = new NFT_RejectedApplicationEvent();
                _obj.t.from(rs);
                result.add(_obj);
            }
        });
        return result;
    }

    /**
     * Inserts the wrapped event as a new row with all 46 columns and returns the count from
     * executeUpdate. The column list, the placeholders and the bindings below follow the same
     * order, so a column that is added or moved must change all three together. An unboxing
     * NullPointerException on a numeric field is not a SQLException, so the catch below does not
     * handle it.
     */
    public int add(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "insert into [EVENT_NFT_REJECTED_APPLICATION] (";

        query = query + "[event_id],[event_date],[is_post_transaction],[source_txn_num],[net_asset_value],[phone_number],[reason_of_rejection],[origination_date],[counter_party_bank_address1],[counter_party_bank_address2],[city],[trandate],[txn_amount_orig],[counter_party_bank_address3],[cust_middle_name],[old_account_source_ref_id],[city_of_birth],[accountid],[cust_last_name],[run_timestamp],[source_txn_unique_id],[trans_ref_desc],[province],[birth_date],[host_id],[counter_party_bnk_cntry_cd],[detail_record_indicator],[customer_source_unique_id],[tranid],[address],[id_number],[narrative],[indus_type],[name_flag],[beneficiary_bank_name],[cust_first_name],[id_type],[txn_amount_base],[nationality],[account_source_ref_id],[no_of_shares],[parttransrlnum],[currency_code_base],[party_type_flag],[maturity_date],[claim_dividend_amount]";
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";break;  
        case MYSQL: query = "insert into EVENT_NFT_REJECTED_APPLICATION (";

        query = query + "`event_id`,`event_date`,`is_post_transaction`,`source_txn_num`,`net_asset_value`,`phone_number`,`reason_of_rejection`,`origination_date`,`counter_party_bank_address1`,`counter_party_bank_address2`,`city`,`trandate`,`txn_amount_orig`,`counter_party_bank_address3`,`cust_middle_name`,`old_account_source_ref_id`,`city_of_birth`,`accountid`,`cust_last_name`,`run_timestamp`,`source_txn_unique_id`,`trans_ref_desc`,`province`,`birth_date`,`host_id`,`counter_party_bnk_cntry_cd`,`detail_record_indicator`,`customer_source_unique_id`,`tranid`,`address`,`id_number`,`narrative`,`indus_type`,`name_flag`,`beneficiary_bank_name`,`cust_first_name`,`id_type`,`txn_amount_base`,`nationality`,`account_source_ref_id`,`no_of_shares`,`parttransrlnum`,`currency_code_base`,`party_type_flag`,`maturity_date`,`claim_dividend_amount`";
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";break;  
        default: query = "insert into EVENT_NFT_REJECTED_APPLICATION (";

        query = query + "event_id,event_date,is_post_transaction,source_txn_num,net_asset_value,phone_number,reason_of_rejection,origination_date,counter_party_bank_address1,counter_party_bank_address2,city,trandate,txn_amount_orig,counter_party_bank_address3,cust_middle_name,old_account_source_ref_id,city_of_birth,accountid,cust_last_name,run_timestamp,source_txn_unique_id,trans_ref_desc,province,birth_date,host_id,counter_party_bnk_cntry_cd,detail_record_indicator,customer_source_unique_id,tranid,address,id_number,narrative,indus_type,name_flag,beneficiary_bank_name,cust_first_name,id_type,txn_amount_base,nationality,account_source_ref_id,no_of_shares,parttransrlnum,currency_code_base,party_type_flag,maturity_date,claim_dividend_amount";
        query = query + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        query = query + ")";   }
        try {
            try(PreparedStatement ps = connection.prepareStatement(query)) {
                int i = 1;
                // Binding starts at index 1, and i advances once per column, so after the last
                // call i is 47.
                ps.setString(i++, object.eventId);
                ps.setTimestamp(i++, object.eventDate);
                // Stored as "Y" or "N", NULL when unset.
                ps.setString(i++, object.isPostTransaction == null ? null : object.isPostTransaction ? "Y" : "N");
                ps.setString(i++, object.sourceTxnNum);
                ps.setString(i++, object.netAssetValue);
                ps.setString(i++, object.phoneNumber);
                ps.setString(i++, object.reasonOfRejection);
                ps.setTimestamp(i++, object.originationDate);
                ps.setString(i++, object.counterPartyBankAddress1);
                ps.setString(i++, object.counterPartyBankAddress2);
                ps.setString(i++, object.city);
                ps.setTimestamp(i++, object.trandate);
                // setDouble takes a primitive, so the Double is unboxed here. numeric(16,2) and
                // number(16,2) columns keep two decimal places, so a third decimal such as 12.345
                // is reduced by the database; on HSQLDB the column is DOUBLE and keeps it.
                ps.setDouble(i++, object.txnAmountOrig);
                ps.setString(i++, object.counterPartyBankAddress3);
                ps.setString(i++, object.custMiddleName);
                ps.setString(i++, object.oldAccountSourceRefId);
                ps.setString(i++, object.cityOfBirth);
                ps.setString(i++, object.accountid);
                ps.setString(i++, object.custLastName);
                ps.setTimestamp(i++, object.runTimestamp);
                ps.setString(i++, object.sourceTxnUniqueId);
                ps.setString(i++, object.transRefDesc);
                ps.setString(i++, object.province);
                ps.setString(i++, object.birthDate);
                ps.setString(i++, object.hostId);
                ps.setString(i++, object.counterPartyBnkCntryCd);
                ps.setString(i++, object.detailRecordIndicator);
                ps.setString(i++, object.customerSourceUniqueId);
                ps.setString(i++, object.tranid);
                ps.setString(i++, object.address);
                ps.setString(i++, object.idNumber);
                ps.setString(i++, object.narrative);
                ps.setString(i++, object.indusType);
                ps.setString(i++, object.nameFlag);
                ps.setString(i++, object.beneficiaryBankName);
                ps.setString(i++, object.custFirstName);
                ps.setString(i++, object.idType);
                ps.setDouble(i++, object.txnAmountBase);
                ps.setString(i++, object.nationality);
                ps.setString(i++, object.accountSourceRefId);
                // noOfShares binds as a long. The default DDL declares number(10), which holds at
                // most ten digits, so 10000000000 or more cannot be stored there, while BIGINT
                // columns accept it.
                ps.setLong(i++, object.noOfShares);
                ps.setString(i++, object.parttransrlnum);
                ps.setString(i++, object.currencyCodeBase);
                ps.setString(i++, object.partyTypeFlag);
                ps.setTimestamp(i++, object.maturityDate);
                ps.setDouble(i++, object.claimDividendAmount);
                return ps.executeUpdate();
            }
        } catch (SQLException ex) {
            // Any SQLException from preparing or executing the insert, such as a duplicate
            // event_id under the primary key, is passed with the connection to
            // AEFHelper.checkRecordAlreadyExists. Its return value becomes the result of add.
            return AEFHelper.checkRecordAlreadyExists(connection, ex);
        }
    }

    /**
     * Overwrites all 45 non-key columns of the row with object.eventId, nulls included, and
     * returns the rows affected; 0 means no row has that key. It is not a merge: fields null here
     * become NULL in the table. The same unboxing rules as add apply to the numeric fields.
     */
    public int update(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "update [EVENT_NFT_REJECTED_APPLICATION] set  [event_date] = ?, [is_post_transaction] = ?, [source_txn_num] = ?, [net_asset_value] = ?, [phone_number] = ?, [reason_of_rejection] = ?, [origination_date] = ?, [counter_party_bank_address1] = ?, [counter_party_bank_address2] = ?, [city] = ?, [trandate] = ?, [txn_amount_orig] = ?, [counter_party_bank_address3] = ?, [cust_middle_name] = ?, [old_account_source_ref_id] = ?, [city_of_birth] = ?, [accountid] = ?, [cust_last_name] = ?, [run_timestamp] = ?, [source_txn_unique_id] = ?, [trans_ref_desc] = ?, [province] = ?, [birth_date] = ?, [host_id] = ?, [counter_party_bnk_cntry_cd] = ?, [detail_record_indicator] = ?, [customer_source_unique_id] = ?, [tranid] = ?, [address] = ?, [id_number] = ?, [narrative] = ?, [indus_type] = ?, [name_flag] = ?, [beneficiary_bank_name] = ?, [cust_first_name] = ?, [id_type] = ?, [txn_amount_base] = ?, [nationality] = ?, [account_source_ref_id] = ?, [no_of_shares] = ?, [parttransrlnum] = ?, [currency_code_base] = ?, [party_type_flag] = ?, [maturity_date] = ?, [claim_dividend_amount] = ?";
        query = query + "  where [event_id] = ? ";break;  
        case MYSQL: query = "update EVENT_NFT_REJECTED_APPLICATION set  `event_date` = ?, `is_post_transaction` = ?, `source_txn_num` = ?, `net_asset_value` = ?, `phone_number` = ?, `reason_of_rejection` = ?, `origination_date` = ?, `counter_party_bank_address1` = ?, `counter_party_bank_address2` = ?, `city` = ?, `trandate` = ?, `txn_amount_orig` = ?, `counter_party_bank_address3` = ?, `cust_middle_name` = ?, `old_account_source_ref_id` = ?, `city_of_birth` = ?, `accountid` = ?, `cust_last_name` = ?, `run_timestamp` = ?, `source_txn_unique_id` = ?, `trans_ref_desc` = ?, `province` = ?, `birth_date` = ?, `host_id` = ?, `counter_party_bnk_cntry_cd` = ?, `detail_record_indicator` = ?, `customer_source_unique_id` = ?, `tranid` = ?, `address` = ?, `id_number` = ?, `narrative` = ?, `indus_type` = ?, `name_flag` = ?, `beneficiary_bank_name` = ?, `cust_first_name` = ?, `id_type` = ?, `txn_amount_base` = ?, `nationality` = ?, `account_source_ref_id` = ?, `no_of_shares` = ?, `parttransrlnum` = ?, `currency_code_base` = ?, `party_type_flag` = ?, `maturity_date` = ?, `claim_dividend_amount` = ?";
        query = query + "  where `event_id` = ? ";break;  
        // The HSQLDB text is the same as the default branch's, but it never reaches the ROWID
        // step, which applies only to Oracle.
        case HSQLDB: query = "update EVENT_NFT_REJECTED_APPLICATION set  event_date = ?, is_post_transaction = ?, source_txn_num = ?, net_asset_value = ?, phone_number = ?, reason_of_rejection = ?, origination_date = ?, counter_party_bank_address1 = ?, counter_party_bank_address2 = ?, city = ?, trandate = ?, txn_amount_orig = ?, counter_party_bank_address3 = ?, cust_middle_name = ?, old_account_source_ref_id = ?, city_of_birth = ?, accountid = ?, cust_last_name = ?, run_timestamp = ?, source_txn_unique_id = ?, trans_ref_desc = ?, province = ?, birth_date = ?, host_id = ?, counter_party_bnk_cntry_cd = ?, detail_record_indicator = ?, customer_source_unique_id = ?, tranid = ?, address = ?, id_number = ?, narrative = ?, indus_type = ?, name_flag = ?, beneficiary_bank_name = ?, cust_first_name = ?, id_type = ?, txn_amount_base = ?, nationality = ?, account_source_ref_id = ?, no_of_shares = ?, parttransrlnum = ?, currency_code_base = ?, party_type_flag = ?, maturity_date = ?, claim_dividend_amount = ?";
        query = query + "  where event_id = ? ";
        break;               default: query = "update EVENT_NFT_REJECTED_APPLICATION set  event_date = ?, is_post_transaction = ?, source_txn_num = ?, net_asset_value = ?, phone_number = ?, reason_of_rejection = ?, origination_date = ?, counter_party_bank_address1 = ?, counter_party_bank_address2 = ?, city = ?, trandate = ?, txn_amount_orig = ?, counter_party_bank_address3 = ?, cust_middle_name = ?, old_account_source_ref_id = ?, city_of_birth = ?, accountid = ?, cust_last_name = ?, run_timestamp = ?, source_txn_unique_id = ?, trans_ref_desc = ?, province = ?, birth_date = ?, host_id = ?, counter_party_bnk_cntry_cd = ?, detail_record_indicator = ?, customer_source_unique_id = ?, tranid = ?, address = ?, id_number = ?, narrative = ?, indus_type = ?, name_flag = ?, beneficiary_bank_name = ?, cust_first_name = ?, id_type = ?, txn_amount_base = ?, nationality = ?, account_source_ref_id = ?, no_of_shares = ?, parttransrlnum = ?, currency_code_base = ?, party_type_flag = ?, maturity_date = ?, claim_dividend_amount = ?";
        query = query + "  where event_id = ? ";
            // On Oracle after a load, the update also requires the ROWID captured then. A row with
            // the same event_id but a different ROWID is not updated, and the result is 0.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                query += " and ROWID = ?";
            }
        }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            // Parameters bind in SET order, starting with event_date. The key is bound last, at
            // index 46, and the ROWID, when present, at 47.
            ps.setTimestamp(i++, object.eventDate);
            ps.setString(i++, object.isPostTransaction == null ? null : object.isPostTransaction ? "Y" : "N");
            ps.setString(i++, object.sourceTxnNum);
            ps.setString(i++, object.netAssetValue);
            ps.setString(i++, object.phoneNumber);
            ps.setString(i++, object.reasonOfRejection);
            ps.setTimestamp(i++, object.originationDate);
            ps.setString(i++, object.counterPartyBankAddress1);
            ps.setString(i++, object.counterPartyBankAddress2);
            ps.setString(i++, object.city);
            ps.setTimestamp(i++, object.trandate);
            ps.setDouble(i++, object.txnAmountOrig);
            ps.setString(i++, object.counterPartyBankAddress3);
            ps.setString(i++, object.custMiddleName);
            ps.setString(i++, object.oldAccountSourceRefId);
            ps.setString(i++, object.cityOfBirth);
            ps.setString(i++, object.accountid);
            ps.setString(i++, object.custLastName);
            ps.setTimestamp(i++, object.runTimestamp);
            ps.setString(i++, object.sourceTxnUniqueId);
            ps.setString(i++, object.transRefDesc);
            ps.setString(i++, object.province);
            ps.setString(i++, object.birthDate);
            ps.setString(i++, object.hostId);
            ps.setString(i++, object.counterPartyBnkCntryCd);
            ps.setString(i++, object.detailRecordIndicator);
            ps.setString(i++, object.customerSourceUniqueId);
            ps.setString(i++, object.tranid);
            ps.setString(i++, object.address);
            ps.setString(i++, object.idNumber);
            ps.setString(i++, object.narrative);
            ps.setString(i++, object.indusType);
            ps.setString(i++, object.nameFlag);
            ps.setString(i++, object.beneficiaryBankName);
            ps.setString(i++, object.custFirstName);
            ps.setString(i++, object.idType);
            ps.setDouble(i++, object.txnAmountBase);
            ps.setString(i++, object.nationality);
            ps.setString(i++, object.accountSourceRefId);
            ps.setLong(i++, object.noOfShares);
            ps.setString(i++, object.parttransrlnum);
            ps.setString(i++, object.currencyCodeBase);
            ps.setString(i++, object.partyTypeFlag);
            ps.setTimestamp(i++, object.maturityDate);
            ps.setDouble(i++, object.claimDividendAmount);
            // eventId fills the WHERE placeholder, so it must be bound after all 45 SET values.
            ps.setString(i++, object.eventId);
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                ps.setRowId(i++, rowId);
            }
            return ps.executeUpdate();
        }
    }

    /**
     * Deletes the row keyed by the wrapped eventId and returns how many rows were removed, 0 when
     * none matches. The wrapped event and rowId are left as they were. An add straight after can
     * therefore reinsert the same data, but on Oracle a later update still demands the old ROWID
     * until clear or load runs.
     */
    public int delete(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "delete from [EVENT_NFT_REJECTED_APPLICATION]";
        query = query + " where [event_id] = ? ";break;  
        case MYSQL: query = "delete from EVENT_NFT_REJECTED_APPLICATION";
        query = query + " where `event_id` = ? ";break;  
        default: query = "delete from EVENT_NFT_REJECTED_APPLICATION";
        query = query + " where event_id = ? ";
            // Same Oracle-only guard as update: a non-null rowId narrows the delete to the exact
            // row that was loaded.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                query += " and ROWID = ?";
            }
        }
        try(PreparedStatement ps = connection.prepareStatement(query)) {
            int i = 1;
            ps.setString(i++, object.eventId);
            // The ROWID is bound only under the same condition that added its placeholder, so the
            // parameter count always matches the SQL text.
            if (connection.getDbType().equals(DbTypeEnum.ORACLE) && rowId != null) {
                ps.setRowId(i++, rowId);
            }
            return ps.executeUpdate();
        }
    }

    /**
     * Creates the table with event_id as primary key, using column types for each dialect, and
     * returns whatever AEFHelper.createTable reports. Only the HSQLDB form has IF NOT EXISTS; the
     * others are plain create statements. is_post_transaction is char(1), sized for the Y or N add
     * writes, except on SQL Server, where every text column is varchar(8000).
     */
    public int createTable(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        // SQL Server: every text column is varchar(8000), timestamps are datetime2, amounts are
        // numeric(16,2) and the share count is BIGINT.
        case SQLSERVER: query = "create table [EVENT_NFT_REJECTED_APPLICATION] ([event_id] varchar(8000), [event_date] datetime2, [is_post_transaction] varchar(8000), [source_txn_num] varchar(8000), [net_asset_value] varchar(8000), [phone_number] varchar(8000), [reason_of_rejection] varchar(8000), [origination_date] datetime2, [counter_party_bank_address1] varchar(8000), [counter_party_bank_address2] varchar(8000), [city] varchar(8000), [trandate] datetime2, [txn_amount_orig] numeric(16,2), [counter_party_bank_address3] varchar(8000), [cust_middle_name] varchar(8000), [old_account_source_ref_id] varchar(8000), [city_of_birth] varchar(8000), [accountid] varchar(8000), [cust_last_name] varchar(8000), [run_timestamp] datetime2, [source_txn_unique_id] varchar(8000), [trans_ref_desc] varchar(8000), [province] varchar(8000), [birth_date] varchar(8000), [host_id] varchar(8000), [counter_party_bnk_cntry_cd] varchar(8000), [detail_record_indicator] varchar(8000), [customer_source_unique_id] varchar(8000), [tranid] varchar(8000), [address] varchar(8000), [id_number] varchar(8000), [narrative] varchar(8000), [indus_type] varchar(8000), [name_flag] varchar(8000), [beneficiary_bank_name] varchar(8000), [cust_first_name] varchar(8000), [id_type] varchar(8000), [txn_amount_base] numeric(16,2), [nationality] varchar(8000), [account_source_ref_id] varchar(8000), [no_of_shares] BIGINT, [parttransrlnum] varchar(8000), [currency_code_base] varchar(8000), [party_type_flag] varchar(8000), [maturity_date] datetime2, [claim_dividend_amount] numeric(16,2)";
        query = query + ", primary key([event_id]) )";
        break;  
        // MySQL uses datetime(6), which keeps microseconds, so a Timestamp's nanoseconds beyond
        // that are not stored.
        case MYSQL: query = "create table EVENT_NFT_REJECTED_APPLICATION (event_id varchar(100), event_date datetime(6), is_post_transaction char(1), source_txn_num varchar(32), net_asset_value varchar(30), phone_number varchar(32), reason_of_rejection varchar(1000), origination_date datetime(6), counter_party_bank_address1 varchar(50), counter_party_bank_address2 varchar(50), city varchar(255), trandate datetime(6), txn_amount_orig numeric(16,2), counter_party_bank_address3 varchar(50), cust_middle_name varchar(100), old_account_source_ref_id varchar(30), city_of_birth varchar(500), accountid varchar(64), cust_last_name varchar(100), run_timestamp datetime(6), source_txn_unique_id varchar(32), trans_ref_desc varchar(255), province varchar(255), birth_date varchar(8), host_id varchar(1), counter_party_bnk_cntry_cd varchar(20), detail_record_indicator varchar(1), customer_source_unique_id varchar(50), tranid varchar(32), address varchar(255), id_number varchar(30), narrative varchar(1000), indus_type varchar(50), name_flag varchar(1), beneficiary_bank_name varchar(30), cust_first_name varchar(100), id_type varchar(30), txn_amount_base numeric(16,2), nationality varchar(3), account_source_ref_id varchar(35), no_of_shares BIGINT, parttransrlnum varchar(100), currency_code_base varchar(3), party_type_flag varchar(1), maturity_date datetime(6), claim_dividend_amount numeric(16,2)";
        query = query + ", primary key(event_id) )";
        break;  
        // HSQLDB stores the amounts as DOUBLE, so unlike the other dialects a third decimal such
        // as 12.345 is kept as given, and the table is created only if absent.
        case HSQLDB: query = "CREATE CACHED TABLE IF NOT EXISTS EVENT_NFT_REJECTED_APPLICATION (event_id VARCHAR(100), event_date TIMESTAMP, is_post_transaction CHAR(1), source_txn_num VARCHAR(32), net_asset_value VARCHAR(30), phone_number VARCHAR(32), reason_of_rejection VARCHAR(1000), origination_date TIMESTAMP, counter_party_bank_address1 VARCHAR(50), counter_party_bank_address2 VARCHAR(50), city VARCHAR(255), trandate TIMESTAMP, txn_amount_orig DOUBLE, counter_party_bank_address3 VARCHAR(50), cust_middle_name VARCHAR(100), old_account_source_ref_id VARCHAR(30), city_of_birth VARCHAR(500), accountid VARCHAR(64), cust_last_name VARCHAR(100), run_timestamp TIMESTAMP, source_txn_unique_id VARCHAR(32), trans_ref_desc VARCHAR(255), province VARCHAR(255), birth_date VARCHAR(8), host_id VARCHAR(1), counter_party_bnk_cntry_cd VARCHAR(20), detail_record_indicator VARCHAR(1), customer_source_unique_id VARCHAR(50), tranid VARCHAR(32), address VARCHAR(255), id_number VARCHAR(30), narrative VARCHAR(1000), indus_type VARCHAR(50), name_flag VARCHAR(1), beneficiary_bank_name VARCHAR(30), cust_first_name VARCHAR(100), id_type VARCHAR(30), txn_amount_base DOUBLE, nationality VARCHAR(3), account_source_ref_id VARCHAR(35), no_of_shares BIGINT, parttransrlnum VARCHAR(100), currency_code_base VARCHAR(3), party_type_flag VARCHAR(1), maturity_date TIMESTAMP, claim_dividend_amount DOUBLE";
        query = query + ", primary key(event_id) )";
        // The default branch, used by Oracle and any other type not listed, uses varchar2 and
        // number. no_of_shares is number(10) here, against BIGINT elsewhere, so it holds at most
        // ten digits.
        break;       default: query = "create table EVENT_NFT_REJECTED_APPLICATION (event_id varchar2(100), event_date timestamp, is_post_transaction char(1), source_txn_num varchar2(32), net_asset_value varchar2(30), phone_number varchar2(32), reason_of_rejection varchar2(1000), origination_date timestamp, counter_party_bank_address1 varchar2(50), counter_party_bank_address2 varchar2(50), city varchar2(255), trandate timestamp, txn_amount_orig number(16,2), counter_party_bank_address3 varchar2(50), cust_middle_name varchar2(100), old_account_source_ref_id varchar2(30), city_of_birth varchar2(500), accountid varchar2(64), cust_last_name varchar2(100), run_timestamp timestamp, source_txn_unique_id varchar2(32), trans_ref_desc varchar2(255), province varchar2(255), birth_date varchar2(8), host_id varchar2(1), counter_party_bnk_cntry_cd varchar2(20), detail_record_indicator varchar2(1), customer_source_unique_id varchar2(50), tranid varchar2(32), address varchar2(255), id_number varchar2(30), narrative varchar2(1000), indus_type varchar2(50), name_flag varchar2(1), beneficiary_bank_name varchar2(30), cust_first_name varchar2(100), id_type varchar2(30), txn_amount_base number(16,2), nationality varchar2(3), account_source_ref_id varchar2(35), no_of_shares number(10), parttransrlnum varchar2(100), currency_code_base varchar2(3), party_type_flag varchar2(1), maturity_date timestamp, claim_dividend_amount number(16,2)";
        query = query + ", primary key(event_id) )";   }
        return AEFHelper.createTable(connection, query);
    }

    /**
     * Drops the table and returns AEFHelper.dropTable's result. MySQL and HSQLDB use IF EXISTS, so
     * a missing table is not an error for them. The SQL Server and default forms have no such
     * guard, so how a missing table ends is left to AEFHelper.dropTable.
     */
    public int dropTable(CxConnection connection) throws SQLException {
        String query;
        switch (connection.getDbType()) {  
        case SQLSERVER: query = "drop table [EVENT_NFT_REJECTED_APPLICATION]";
        break;  
        case MYSQL: query = "DROP TABLE IF EXISTS EVENT_NFT_REJECTED_APPLICATION";
        break;  
        case HSQLDB: query = "DROP TABLE IF EXISTS EVENT_NFT_REJECTED_APPLICATION";
        break;               default: query = "drop table EVENT_NFT_REJECTED_APPLICATION";
        }
        return AEFHelper.dropTable(connection, query);
    }

}
