/*
 * Models a customer risk-change event and turns one incoming JSON record into a row of the
 * annotated event table. from() fills the fields in a fixed order: inherited parsing first, then
 * fixed type, subtype and name, then the event id and date, then each old/new value pair copied
 * from its snake_case key. The instance-level table handle, optionally redirected to an archive
 * table by the date-range constructor, is how the row is persisted. After parsing,
 * getWorkspaceInfoSet links the event to a customer workspace through hostId and custId, and the
 * JSON helpers expose fixed summaries of the event.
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
import cxps.noesis.core.Event;
import cxps.noesis.core.EventHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@Table(Name = "EVENT_NFT_CUST_RISKCHANGE", Schema = "rice")
public class NFT_CustriskchangeEvent extends Event implements IArchivable {

        /**
         * Key column of the table; from() fills it from event_id, so the stored value can carry an
         * extra prefix beyond the raw id.
         */
        @Field(size=100, key = true)
	public String eventId;
	@Field public Timestamp eventDate;
	@Field public Boolean isPostTransaction;
	@Field(size=200)
	public String countryOfBirthNewValue;
	@Field(size=200) public String cif;
	@Field(size=200)
	public String pepNewValue;
	@Field(size=200)
	public String productRiskNewValue;
	@Field(size=200)
	public String natureOfWorkOldValue;
	@Field public Timestamp nextCddReviewDate;
	@Field(size=200)
	public String productRiskOldValue;
	@Field(size=200)
	public String amlRiskLevelOldValue;
	@Field(size=200)
	public String nationalityOldValue;
	@Field(size=200)
	public String occupationOldValue;
	/**
	 * Sized to one character, unlike the 200-character value columns; it is also the host part of
	 * the customer key built in getWorkspaceInfoSet.
	 */
	@Field(size=1)
	public String hostId;

	@Field(size=200)
	public String watchlistMatchNewValue;

	/**
	 * Single-character column, copied unchanged from risk_level_flg.
	 */
	@Field(size=1)
	public String riskLevelFlg;
	@Field(size=200)
	public String natureOfWorkNewValue;
	@Field(size=200)
	public String gmiOldValue;
	@Field(size=200)
	public String countryOfResidenceNewValue;
	@Field(size=200)
	public String nationalityNewValue;
	@Field(size=200)
	public String noOfStrFiledOldValue;
	@Field(size=200)
	public String amlRiskLevelNewValue;
	@Field(size=200)
	public String amlRiskScoreOldValue;
	@Field(size=200)
	public String pepOldValue;
	@Field(size=200)
	public String custId;
	@Field(size=200)
	public String countryOfBirthOldValue;
	@Field(size=200)
	public String gmiNewValue;
	@Field(size=200)
	public String noOfStrFiledNewValue;
	@Field(size=200)
	public String watchlistMatchOldValue;
	@Field(size=200)
	public String countryOfResidenceOldValue;
	@Field(size=200)
	public String amlRiskScoreNewValue;
	@Field(size=200)
	public String occupationNewValue;

	/**
	 * Table handle bound to this instance when the field is initialised, which happens before any
	 * constructor body, so the archive constructor can already rename it; JsonIgnore keeps it out
	 * of serialised output.
	 */
	@JsonIgnore
	public ITable<NFT_CustriskchangeEvent> t = AEF.getITable(this);

	public NFT_CustriskchangeEvent()
	{
		super();
	}

	/**
	 * Points this instance's table handle at the name makeArchivable returns for the given
	 * connection and date range, instead of the default table name.
	 */
	public NFT_CustriskchangeEvent(CxConnection con, Date from, Date to)
	{
		super();
		t.setTblName(makeArchivable(t.getTableName(), con, from, to));
	}

	@Override
	public void from(CxJson json)
	{
		// Inherited parsing runs before the class-specific steps, so the later calls to
		// isPostTransaction() and getEventTS() see whatever the base parse set; the type, subtype
		// and name are then forced to NFT, Custriskchange and NFT_Custriskchange whatever the JSON
		// says.
		super.from(json);
		setEventType("NFT");
		setEventSubType("Custriskchange");
		setEventName(getEventType()+"_"+getEventSubType());

		// When the inherited isPostTransaction() returns false the id gains an RDA_ prefix, e.g.
		// event_id E1 is stored as RDA_E1; otherwise it is stored as E1.
		setEventId((!isPostTransaction() ? "RDA_" : "")+json.getString("event_id"));

		// Falls back to the current time when the base event has no timestamp, so eventDate is
		// always non-null once from() returns.
		if (getEventTS() != null) {
			setEventDate(new Timestamp(getEventTS().getTime()));
		} else {
			setEventDate(new Timestamp(System.currentTimeMillis()));
		}
		setCountryOfBirthNewValue(json.getString("country_of_birth_new_value"));
		setCif(json.getString("cif"));
		setPepNewValue(json.getString("pep_new_value"));
		setProductRiskNewValue(json.getString("product_risk_new_value"));
		setNatureOfWorkOldValue(json.getString("nature_of_work_old_value"));
		// The only value converted on the way in: the review date string goes through
		// EventHelper.toTimestamp, while every other attribute is kept as the raw string from the
		// JSON.
		setNextCddReviewDate(EventHelper.toTimestamp(json.getString("next_cdd_review_date")));
		setProductRiskOldValue(json.getString("product_risk_old_value"));
		setAmlRiskLevelOldValue(json.getString("aml_risk_level_old_value"));
		setNationalityOldValue(json.getString("nationality_old_value"));
		setOccupationOldValue(json.getString("occupation_old_value"));
		setHostId(json.getString("host_id"));
		setWatchlistMatchNewValue(json.getString("watchlist_match_new_value"));
		setRiskLevelFlg(json.getString("risk_level_flg"));
		setNatureOfWorkNewValue(json.getString("nature_of_work_new_value"));
		setGmiOldValue(json.getString("gmi_old_value"));
		setCountryOfResidenceNewValue(json.getString("country_of_residence_new_value"));
		setNationalityNewValue(json.getString("nationality_new_value"));
		setNoOfStrFiledOldValue(json.getString("no_of_str_filed_old_value"));
		setAmlRiskLevelNewValue(json.getString("aml_risk_level_new_value"));
		setAmlRiskScoreOldValue(json.getString("aml_risk_score_old_value"));
		setPepOldValue(json.getString("pep_old_value"));
		setCustId(json.getString("cust_id"));
		setCountryOfBirthOldValue(json.getString("country_of_birth_old_value"));
		setGmiNewValue(json.getString("gmi_new_value"));
		setNoOfStrFiledNewValue(json.getString("no_of_str_filed_new_value"));
		setWatchlistMatchOldValue(json.getString("watchlist_match_old_value"));
		setCountryOfResidenceOldValue(json.getString("country_of_residence_old_value"));
		setAmlRiskScoreNewValue(json.getString("aml_risk_score_new_value"));
		setOccupationNewValue(json.getString("occupation_new_value"));

		setDerivedValues();
	}

	private void setDerivedValues()
	{
	}

	/**
	 * Fixed short code for this event class, independent of any field value.
	 */
	public String getMnemonic()
	{
		return "NCR";
	}

	public String getEventId()
	{
		return eventId;
	}

	@Override
	public Timestamp getEventDate()
	{
		return eventDate;
	}

	public String getCountryOfBirthNewValue()
	{
		return countryOfBirthNewValue;
	}

	public String getCif()
	{
		return cif;
	}

	public String getPepNewValue()
	{
		return pepNewValue;
	}

	public String getProductRiskNewValue()
	{
		return productRiskNewValue;
	}

	public String getNatureOfWorkOldValue()
	{
		return natureOfWorkOldValue;
	}

	public Timestamp getNextCddReviewDate()
	{
		return nextCddReviewDate;
	}

	public String getProductRiskOldValue()
	{
		return productRiskOldValue;
	}

	public String getAmlRiskLevelOldValue()
	{
		return amlRiskLevelOldValue;
	}

	public String getNationalityOldValue()
	{
		return nationalityOldValue;
	}

	public String getOccupationOldValue()
	{
		return occupationOldValue;
	}

	public String getHostId()
	{
		return hostId;
	}

	public String getWatchlistMatchNewValue()
	{
		return watchlistMatchNewValue;
	}

	public String getRiskLevelFlg()
	{
		return riskLevelFlg;
	}

	public String getNatureOfWorkNewValue()
	{
		return natureOfWorkNewValue;
	}

	public String getGmiOldValue()
	{
		return gmiOldValue;
	}

	public String getCountryOfResidenceNewValue()
	{
		return countryOfResidenceNewValue;
	}

	public String getNationalityNewValue()
	{
		return nationalityNewValue;
	}

	public String getNoOfStrFiledOldValue()
	{
		return noOfStrFiledOldValue;
	}

	public String getAmlRiskLevelNewValue()
	{
		return amlRiskLevelNewValue;
	}

	public String getAmlRiskScoreOldValue()
	{
		return amlRiskScoreOldValue;
	}

	public String getPepOldValue()
	{
		return pepOldValue;
	}

	public String getCustId()
	{
		return custId;
	}

	public String getCountryOfBirthOldValue()
	{
		return countryOfBirthOldValue;
	}

	public String getGmiNewValue()
	{
		return gmiNewValue;
	}

	public String getNoOfStrFiledNewValue()
	{
		return noOfStrFiledNewValue;
	}

	public String getWatchlistMatchOldValue()
	{
		return watchlistMatchOldValue;
	}

	public String getCountryOfResidenceOldValue()
	{
		return countryOfResidenceOldValue;
	}

	public String getAmlRiskScoreNewValue()
	{
		return amlRiskScoreNewValue;
	}

	public String getOccupationNewValue()
	{
		return occupationNewValue;
	}

	public void setEventId(String val)
	{
		this.eventId = val;
	}

	public void setEventDate(Timestamp val)
	{
		this.eventDate = val;
	}

	public void setCountryOfBirthNewValue(String val)
	{
		this.countryOfBirthNewValue = val;
	}

	public void setCif(String val)
	{
		this.cif = val;
	}

	public void setPepNewValue(String val)
	{
		this.pepNewValue = val;
	}

	public void setProductRiskNewValue(String val)
	{
		this.productRiskNewValue = val;
	}

	public void setNatureOfWorkOldValue(String val)
	{
		this.natureOfWorkOldValue = val;
	}

	public void setNextCddReviewDate(Timestamp val)
	{
		this.nextCddReviewDate = val;
	}

	public void setProductRiskOldValue(String val)
	{
		this.productRiskOldValue = val;
	}

	public void setAmlRiskLevelOldValue(String val)
	{
		this.amlRiskLevelOldValue = val;
	}

	public void setNationalityOldValue(String val)
	{
		this.nationalityOldValue = val;
	}

	public void setOccupationOldValue(String val)
	{
		this.occupationOldValue = val;
	}

	public void setHostId(String val)
	{
		this.hostId = val;
	}

	public void setWatchlistMatchNewValue(String val)
	{
		this.watchlistMatchNewValue = val;
	}

	public void setRiskLevelFlg(String val)
	{
		this.riskLevelFlg = val;
	}

	public void setNatureOfWorkNewValue(String val)
	{
		this.natureOfWorkNewValue = val;
	}

	public void setGmiOldValue(String val)
	{
		this.gmiOldValue = val;
	}

	public void setCountryOfResidenceNewValue(String val)
	{
		this.countryOfResidenceNewValue = val;
	}

	public void setNationalityNewValue(String val)
	{
		this.nationalityNewValue = val;
	}

	public void setNoOfStrFiledOldValue(String val)
	{
		this.noOfStrFiledOldValue = val;
	}

	public void setAmlRiskLevelNewValue(String val)
	{
		this.amlRiskLevelNewValue = val;
	}

	public void setAmlRiskScoreOldValue(String val)
	{
		this.amlRiskScoreOldValue = val;
	}

	public void setPepOldValue(String val)
	{
		this.pepOldValue = val;
	}

	public void setCustId(String val)
	{
		this.custId = val;
	}

	public void setCountryOfBirthOldValue(String val)
	{
		this.countryOfBirthOldValue = val;
	}

	public void setGmiNewValue(String val)
	{
		this.gmiNewValue = val;
	}

	public void setNoOfStrFiledNewValue(String val)
	{
		this.noOfStrFiledNewValue = val;
	}

	public void setWatchlistMatchOldValue(String val)
	{
		this.watchlistMatchOldValue = val;
	}

	public void setCountryOfResidenceOldValue(String val)
	{
		this.countryOfResidenceOldValue = val;
	}

	public void setAmlRiskScoreNewValue(String val)
	{
		this.amlRiskScoreNewValue = val;
	}

	public void setOccupationNewValue(String val)
	{
		this.occupationNewValue = val;
	}

	/**
	 * Always returns exactly one entry, a Customer workspace whose key CxKeyHelper derives from
	 * the host id and custId, so both should be set by from() before this is called.
	 */
	public Set<WorkspaceInfo> getWorkspaceInfoSet(RDBMSSession session)
	{
		final Set<WorkspaceInfo> wsInfoSet = new HashSet<>();
		final CxKeyHelper h = Hfdb.getCxKeyHelper();

		String customerKey = h.getCxKeyGivenHostKey(WorkspaceName.CUSTOMER, this.getHostId(), this.custId);
		wsInfoSet.add(new WorkspaceInfo("Customer",customerKey));

		return wsInfoSet;
	}

	/**
	 * Evidence carries only the host id and none of the old/new risk values.
	 */
	@JsonIgnore
	public CxJson getEvidenceAsJson()
	{
		final CxJson json = new CxJson();

		json.put("host_id", getHostId());

		return json;

	}

	/**
	 * Name, type and subtype are written as fixed literals rather than read from the fields set in
	 * from().
	 */
	@JsonIgnore
	public CxJson getFRAsJson()
	{
		final CxJson json = new CxJson();

		json.put("event_id", getEventId());
		json.put("event_name", "NFT_Custriskchange");
		json.put("event_type", "NFT");
		json.put("event_sub_type", "Custriskchange");
		// sys_time is epoch milliseconds from the base event timestamp and is omitted when that is
		// null, even though eventDate fell back to the current time in that case.
		if (getEventTS() != null) {
			json.put("sys_time", Long.valueOf(getEventTS().getTime()));
		}

		return json;
	}

	/**
	 * Returns the helper's message when it has text, otherwise an empty string, so callers never
	 * receive null.
	 */
	@JsonIgnore
	public String getEvidenceMessage(String factname)
	{
		String message = "",defaultMessage ="";
		message = EventHelper.evidenceMessage(this, factname);
		if (message == null || "".equals(message))
			return defaultMessage;
		else
			return message;
	}

}
