/*
 * Builds the field values of CTR and STR CSV report records (transaction details and parties A, B,
 * C and S) by running SQL queries that are read once from a HOCON config into static fields. Each
 * value is uppercased, has quotes and commas replaced with spaces, and has nationality and
 * nature-of-business codes translated through reference-code lookups. Each fetch method opens its
 * own application connection, copies the last returned row into a fresh bean, and on any error
 * logs it and returns whatever was filled so far. Helper methods normalise identifier prefixes,
 * reformat dates, and resolve event ids from incident evidence or from transaction ids in closure
 * data. The final methods decide, after an STR closure, whether to send feedback to the OC
 * service, then write audit and history rows and post a comment through CMSClient.
 */
package dalberio.custom.reports;

import dalberio.aml.reports.rbi.csv.CsvOtherFields;
import dalberio.custom.reports.parties.CustomCsvPartyA;
import dalberio.custom.reports.parties.CustomCsvPartyB;
import dalberio.custom.reports.parties.CustomCsvPartyC;
import dalberio.custom.reports.parties.CustomCsvPartyS;
import dalberio.custom.reports.parties.CustomStrCsvPartyA;
import dalberio.custom.tie.models.OCResponse;
import dalberio.custom.tie.services.CMSClient;
import dalberio.custom.tie.services.OCClient;
import dalberio.custom.tie.services.TieBootStrap;
import dalberio.custom.tie.services.TieServices;
import dalberio.custom.tie.utils.TieUtils;
import dalberio.hfdb.Hfdb;
import dalberio.platform.dbcon.CxConnection;
import dalberio.platform.util.CxJson;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import cxps.apex.utils.CxpsLogger;
import cxps.apex.utils.StringUtils;
import cxps.eoi.Incident;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state, since every query text is static, yet some fetch methods are instance
 * methods and need an object, while the STR-side methods and helpers are static.
 */
public class CustomReportService {

    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(CustomReportService.class);

    /**
     * Every query field below is set only by the static initializer. If config loading throws
     * partway through, the fields assigned before the failing key keep their text and the rest
     * stay null for the life of the class.
     */
    private static String fetchCtrPartyAFromcustomer;
    private static String fetchCtrPartyAFromCtrStaging;

    private static String fetchCtrPartyBFromCustomer;
    private static String fetchCtrPartyBFromCtrStaging;

    private static String fetchCtrPartyCFromCtrStaging;

    private static String fetchCtrCsvDetail;

    private static String fetchStrCsvDetailFat;
    private static String fetchStrCsvDetailNra;

    private static String fetchAcctIdByCif;
    private static String fetchCifByAcctId;

    private static String fetchCtrCsvDetailByCif;

    private static String fetchAmlcCodeFromEvent;

    private static String fetchStrPartyAfromEventTable;
    private static String fetchStrPartyAfromCustomer;

    private static String fetchStrPartyBfromEventTable;
    private static String fetchStrPartyBfromCustomer;

    private static String fetchStrPartyCfromEvent;

    private static String fetchStrPartySfromEvent;

    /**
     * Read by both getZstrWlAlertCsvPartyS and getNonZstrCsvPartyS, although its config key is the
     * non-ZSTR customer query.
     */
    private static String fetchStrPartySfromCustomer;

    /**
     * Reference-code categories passed to getTranslatedValue, which turns raw nationality and
     * nature-of-business codes into report values.
     */
    private static final String REPORT_NATIONALITY = "REPORT_NATIONALITY";
    private static final String REPORT_NOB = "REPORT_NOB";

    /**
     * Messages chosen by tieApiCall. The chosen one becomes the body of the CMS comment and is
     * also written into the audit and history rows by callStrOciApi.
     */
    private static final String BMA = "Blacklisted due to STR filing from Manual Alert";
    private static final String BRA = "Blacklisted due to STR filing from Rejected Application Scenario";
    private static final String BNA = "Blacklisted due to 3x STR filing";

    static {
        // Runs once when the class loads. The catch keeps class loading from failing, so a bad
        // config surfaces only as a fatal log entry and as null query texts later.
        try {
            Hocon hocon = new Hocon();
            hocon.loadFromContext("custom-ctr-str-module.conf");

            fetchCtrPartyAFromcustomer = hocon.get("reports").get("ctr").get("query").getString("fetch-party-A-customer");
            fetchCtrPartyAFromCtrStaging = hocon.get("reports").get("ctr").get("query").getString("fetch-party-A-ctr-staging");

            fetchCtrPartyBFromCustomer = hocon.get("reports").get("ctr").get("query").getString("fetch-party-B-customer");
            fetchCtrPartyBFromCtrStaging = hocon.get("reports").get("ctr").get("query").getString("fetch-party-B-ctr-staging");

            fetchCtrPartyCFromCtrStaging = hocon.get("reports").get("ctr").get("query").getString("fetch-party-C-ctr-staging");

            fetchCtrCsvDetail = hocon.get("reports").get("ctr").get("query").getString("fetch-csv-details");
            fetchCtrCsvDetailByCif = hocon.get("reports").get("ctr").get("query").getString("fetch-csv-details-by-custid");

            // These two account-to-customer mapping queries sit directly under "reports" rather
            // than under ctr or str, because both report types use them.
            fetchAcctIdByCif = hocon.get("reports").getString("acctIdByCif");
            fetchCifByAcctId = hocon.get("reports").getString("cifByAcctId");

            fetchAmlcCodeFromEvent = hocon.get("reports").get("str").get("query").getString("fetch-trancode-ft");
            fetchStrCsvDetailFat = hocon.get("reports").get("str").get("query").getString("fetch-csv-details-fat");
            fetchStrCsvDetailNra = hocon.get("reports").get("str").get("query").getString("fetch-csv-details-nra");

            fetchStrPartyAfromEventTable = hocon.get("reports").get("str").get("query").getString("fetch-party-A-event");
            fetchStrPartyAfromCustomer = hocon.get("reports").get("str").get("query").getString("fetch-party-A-customer");

            fetchStrPartyBfromEventTable = hocon.get("reports").get("str").get("query").getString("fetch-party-B-event");
            fetchStrPartyBfromCustomer = hocon.get("reports").get("str").get("query").getString("fetch-party-B-customer");

            fetchStrPartyCfromEvent = hocon.get("reports").get("str").get("query").getString("fetch-party-C-event");

            fetchStrPartySfromEvent = hocon.get("reports").get("str").get("query").getString("fetch-party-S-event");
            fetchStrPartySfromCustomer = hocon.get("reports").get("str").get("query").getString("fetch-party-S-nonzstr-customer");

            cxpsLogger.info("Loaded configurations for custom csv fetcher class");
        } catch (Exception e) {
            cxpsLogger.fatal("Unable to load configurations for custom csv fetcher class", e);
        }
    }

    /**
     * Fills party S from the customer table for one customer id. Every text field defaults to ""
     * when the column is null. Nationality and nature of business go through getTranslatedValue.
     * It uses the same query and mapping as getNonZstrCsvPartyS.
     */
    public static CustomCsvPartyS getZstrWlAlertCsvPartyS(String custId){
        CustomCsvPartyS customCsvPartyS = new CustomCsvPartyS();
        // The flag is set before the query runs, so it stays "N" even when no customer row is
        // found or the query fails.
        customCsvPartyS.setNameFlag("N");
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchStrPartySfromCustomer))
        {
            // The id is bound exactly as given, with no "C_F_" prefix added as the party A methods
            // do, so the caller must pass the form stored in the customer table.
            ps.setString(1, custId);
            try(ResultSet rs = ps.executeQuery()) {
                // When the query returns several rows, each row overwrites the previous values, so
                // the bean ends up holding the last row.
                while (rs.next()) {
                    customCsvPartyS.setFirstName(rs.getString("custFirstName") != null ? rs.getString("custFirstName").toUpperCase() : "");
                    customCsvPartyS.setMiddleName(rs.getString("custMiddleName") != null ? rs.getString("custMiddleName").toUpperCase() : "");
                    customCsvPartyS.setLastName(rs.getString("custLastName") != null ? rs.getString("custLastName").toUpperCase() : "");

                    // Address parts are uppercased and have single quotes, double quotes and
                    // commas turned into spaces, so a value cannot split into extra CSV columns or
                    // open a quoted field. Names here keep such characters.
                    customCsvPartyS.setAddress1(rs.getString("custResAddr") != null ? rs.getString("custResAddr").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress2(rs.getString("custResAddrCity") != null ? rs.getString("custResAddrCity").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress3(rs.getString("countrOfResidence") != null ? rs.getString("countrOfResidence").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                    // The birth date is passed on as stored, without the yyyyMMdd reformatting
                    // that the party A methods apply.
                    customCsvPartyS.setBirthDate(rs.getString("custDOB") != null ? rs.getString("custDOB").toUpperCase() : "");
                    customCsvPartyS.setPlaceOfBirth(rs.getString("countryofbirth") != null ? rs.getString("countryofbirth").toUpperCase() : "");

                    String nationality = rs.getString("custNationality") != null ? rs.getString("custNationality").toUpperCase() : "";
                    customCsvPartyS.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                    customCsvPartyS.setIdType(rs.getString("idType") != null ? rs.getString("idType").toUpperCase() : "");
                    customCsvPartyS.setIdentificationNo(rs.getString("idNum") != null ? rs.getString("idNum").toUpperCase() : "");

                    customCsvPartyS.setTelephoneNo(rs.getString("custMobile1") != null ? rs.getString("custMobile1").toUpperCase() : "");

                    String nob = rs.getString("natureOfBusiness") != null ? rs.getString("natureOfBusiness").toUpperCase() : "";
                    customCsvPartyS.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                }
            }
        }catch (Exception e){
            // Failures are only logged. The caller gets the bean with the "N" flag plus any fields
            // set before the error, which it cannot tell apart from a customer with missing data.
            cxpsLogger.fatal("Error while accessing customer table to fetch report value for party S", e);
        }
        return customCsvPartyS;
    }

    /**
     * Fills the CTR transaction detail for one transaction reference. It runs two queries on one
     * connection: the first reads the staged transaction row and yields the customer id, and the
     * second uses that id to read the net asset value. Nulls become "", and most code-like fields
     * are uppercased.
     */
    public CustomCsvDetail getCustomCsvDetailCtr(String tranRefNo) {
        // Carries the customer id from the first query to the second. It stays "" when the first
        // query finds no row.
        String cif = "";
        CustomCsvDetail customCsvDetail = new CustomCsvDetail();
        try (Connection connection = Rdbms.getAppConnection()) {
            try (PreparedStatement ps = connection.prepareStatement(fetchCtrCsvDetail)) {
                ps.setString(1, tranRefNo);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        customCsvDetail.setRecordIndicator(rs.getString("recordIndicator") != null ? rs.getString("recordIndicator") : "");

                        // The raw timestamp text is reformatted only when present, so an absent
                        // date stays "" without a parse error being logged.
                        String tranDate = rs.getString("tranDate") != null ? rs.getString("tranDate") : "";
                        if (!tranDate.isEmpty()) {
                            tranDate = getFormatedTranDate(tranDate);
                        }
                        customCsvDetail.setTranDate(tranDate);

                        customCsvDetail.setTranCode(rs.getString("tranCode") != null ? rs.getString("tranCode").toUpperCase() : "");
                        customCsvDetail.setTranRefNo(tranRefNo);
                        customCsvDetail.setAccountNo(rs.getString("accountNo") != null ? rs.getString("accountNo").toUpperCase() : "");
                        customCsvDetail.setOldAccountNo(rs.getString("oldAccountNo") != null ? rs.getString("oldAccountNo").toUpperCase() : "");
                        customCsvDetail.setTranAmtPhp(rs.getString("tranAmtPhp") != null ? rs.getString("tranAmtPhp") : "");
                        customCsvDetail.setTranAmtFx(rs.getString("tranAmtFx") != null ? rs.getString("tranAmtFx") : "");
                        customCsvDetail.setFxCurCode(rs.getString("fxCurCode") != null ? rs.getString("fxCurCode").toUpperCase() : "");
                        customCsvDetail.setNatureOfTran(rs.getString("natureOfTran") != null ? rs.getString("natureOfTran") : "");
                        customCsvDetail.setInceptionDate(rs.getString("inceptionDate") != null ? rs.getString("inceptionDate") : "");

                        // Free-text bank and address values get the same quote and comma
                        // replacement as party fields, because they end up inside CSV columns.
                        customCsvDetail.setNameOfCorrBank(rs.getString("COUNTER_PARTY_BANK_NAME") != null ? rs.getString("COUNTER_PARTY_BANK_NAME").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        String address = rs.getString("ADDRESS") != null ? rs.getString("ADDRESS").toUpperCase() : "";
                        String address1 = rs.getString("ADDRESS1") != null ? rs.getString("ADDRESS1").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        String address2 = rs.getString("ADDRESS2") != null ? rs.getString("ADDRESS2").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        String address3 = rs.getString("ADDRESS3") != null ? rs.getString("ADDRESS3").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customCsvDetail.setAddress1(address1);
                        customCsvDetail.setAddress2(address2);
                        customCsvDetail.setAddress3(address3);

                        customCsvDetail.setCountryCode(rs.getString("COUNTER_PARTY_BNK_CNTRY_CD") != null ? rs.getString("COUNTER_PARTY_BNK_CNTRY_CD").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        // The id is normalised to the "C_F_" form used as the customer key. For
                        // example, "12345" becomes "C_F_12345", "C_F_12345" is left unchanged, and
                        // a null column becomes just "C_F_".
                        cif = rs.getString("custId") != null ? rs.getString("custId").toUpperCase() : "";
                        cif = cif.startsWith("C_F_") ? cif : ("C_F_" + cif);
                        customCsvDetail.setCustId(cif);
                        customCsvDetail.setBeneficiaryAcctId(rs.getString("beneficiaryAcctId") != null ? rs.getString("beneficiaryAcctId").toUpperCase() : "");
                    }
                }
            }

            // This query must run after the first loop, because it binds the cif taken from the
            // last row read there.
            try (PreparedStatement ps2 = connection.prepareStatement(fetchCtrCsvDetailByCif)) {
                ps2.setString(1, cif);
                try (ResultSet rs = ps2.executeQuery()) {
                    while (rs.next()){
                        customCsvDetail.setNetAssetValue(rs.getString("net_asset_value") != null ? rs.getString("net_asset_value") : "");
                    }
                }
            }

        } catch (Exception e) {
            // On error the partly filled detail is still returned, so the CSV row may be missing
            // later fields such as the net asset value.
            cxpsLogger.fatal("Error while fetching data from ctr_staging table", e);
        }
        return customCsvDetail;
    }

    /**
     * Fills the STR transaction detail from an event row. The query is chosen by the event id
     * prefix, "FAT" or "NRA", and the columns are read through aliases d2 to d18. The net asset
     * value is then read with the CTR by-customer query.
     */
    public static CustomCsvDetail getCustomCsvDetailStr(String eventId){

        String cif = "";

        String fetchValueFromEventTbl = "";
        // The two prefix checks are independent, but an id cannot start with both, so at most one
        // query is selected.
        if (eventId.startsWith("FAT")){
            fetchValueFromEventTbl = fetchStrCsvDetailFat;
        }
        if (eventId.startsWith("NRA")){
            fetchValueFromEventTbl = fetchStrCsvDetailNra;
        }

        CustomCsvDetail customCsvDetail = new CustomCsvDetail();
        try(Connection connection = Rdbms.getAppConnection()){
            try(PreparedStatement ps = connection.prepareStatement(fetchValueFromEventTbl)){
                ps.setString(1, eventId);
                try(ResultSet rs = ps.executeQuery()){
                    while (rs.next()) {
                        // The date is not checked for null here, because getFormatedTranDate
                        // returns "" for null or empty input.
                        String tranDate = rs.getString("d2");
                        customCsvDetail.setTranDate(getFormatedTranDate(tranDate));

                        // Columns are read by alias, so both the FAT and the NRA config queries
                        // must expose the same d-numbered aliases.
                        customCsvDetail.setTranCode(rs.getString("d3") != null ? rs.getString("d3") : "");
                        customCsvDetail.setTranRefNo(rs.getString("d4") != null ? rs.getString("d4").toUpperCase() : "");
                        customCsvDetail.setAccountNo(rs.getString("d5") != null ? rs.getString("d5").toUpperCase() : "");
                        customCsvDetail.setOldAccountNo(rs.getString("d6") != null ? rs.getString("d6").toUpperCase() : "");
                        customCsvDetail.setTranAmtPhp(rs.getString("d7") != null ? rs.getString("d7") : "");
                        customCsvDetail.setTranAmtFx(rs.getString("d8") != null ? rs.getString("d8") : "");
                        customCsvDetail.setFxCurCode(rs.getString("d9") != null ? rs.getString("d9").toUpperCase() : "");

                        customCsvDetail.setNatureOfTran(rs.getString("d10") != null ? rs.getString("d10").toUpperCase() : "");

                        customCsvDetail.setInceptionDate(rs.getString("d11") != null ? rs.getString("d11") : "");
                        customCsvDetail.setMaturityDate(rs.getString("d12") != null ? rs.getString("d12") : "");
                        customCsvDetail.setAmountOfClaim(rs.getString("d13") != null ? rs.getString("d13") : "");

                        customCsvDetail.setNoOfShares(rs.getString("d14") != null ? rs.getString("d14").toUpperCase() : "");
                        customCsvDetail.setNameOfCorrBank(rs.getString("d16") != null ? rs.getString("d16").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        String address = rs.getString("d17") != null ? rs.getString("d17").toUpperCase() : "";
                        String address1 = rs.getString("d171") != null ? rs.getString("d171").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        String address2 = rs.getString("d172") != null ? rs.getString("d172").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        String address3 = rs.getString("d173") != null ? rs.getString("d173").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customCsvDetail.setAddress1(address1);
                        customCsvDetail.setAddress2(address2);
                        customCsvDetail.setAddress3(address3);

                        customCsvDetail.setCountryCode(rs.getString("d18") != null ? rs.getString("d18").toUpperCase() : "");

                        // Unlike the CTR path, the customer id is used as stored, with no "C_F_"
                        // prefix added, before it is bound to the net asset value query.
                        cif = rs.getString("customer_source_unique_id") != null ? rs.getString("customer_source_unique_id") : "";
                        customCsvDetail.setCustId(cif);
                    }
                }
            }

            // This reuses the CTR by-customer query. Its result depends on the cif from the last
            // event row read above.
            try (PreparedStatement ps2 = connection.prepareStatement(fetchCtrCsvDetailByCif)) {
                ps2.setString(1, cif);
                try (ResultSet rs = ps2.executeQuery()) {
                    while (rs.next()){
                        customCsvDetail.setNetAssetValue(rs.getString("net_asset_value") != null ? rs.getString("net_asset_value") : "");
                    }
                }
            }

        }catch (Exception ex){
            cxpsLogger.fatal("Unable to fetch csv details from event table for event id : " + eventId, ex);
        }

        return customCsvDetail;
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into the compact "yyyyMMddHHmmss" form by parsing
     * it and printing it again, which drops the dashes, space and colons: 19 characters in, 14
     * digits out. Null or empty input returns "" without logging.
     */
    public static String getFormatedTranDate(String tranDate){
        if (tranDate != null && !tranDate.isEmpty()) {
            // Formatters are created per call because SimpleDateFormat keeps mutable parse state
            // and is not thread-safe, so shared instances could corrupt concurrent conversions.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMddHHmmss");

            String output = "";
            try {
                // DateFormat.parse(String) reads from the start of the text and ignores anything
                // left over, so a trailing fraction such as ".0" after the seconds does not cause
                // a failure.
                Date date = inputFormat.parse(tranDate);
                output = outputFormat.format(date);
            } catch (Exception e) {
                cxpsLogger.error(e);
            }
            return output;
        }else return "";
    }

    /**
     * Converts "yyyy-MM-dd" into "yyyyMMdd". There is no null or empty guard: such input fails to
     * parse, is logged as an error and returns "". Input that also carries a time part converts
     * only its date, because parsing stops after the day.
     */
    public static String getFormatedDate(String dateText){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");

        String output = "";
        try {
            Date date = inputFormat.parse(dateText);
            output = outputFormat.format(date);
        } catch (Exception e){
            cxpsLogger.error(e);
        }
        return output;
    }

    /**
     * Fills CTR party A. Address, birth data, identity, phone and business details come from the
     * customer table by customer id, and the first, middle and last names come from the CTR
     * staging row by transaction id. Both queries share one connection and must run in this order,
     * because the names are set last.
     */
    public CustomCsvPartyA getCtrCsvPartyA(String custId, String tranId){
        // Adds the "C_F_" key prefix only when it is missing, for example "987" becomes "C_F_987".
        custId = custId.startsWith("C_F_") ? custId : ("C_F_" + custId);
        CustomCsvPartyA csvPartyA = new CustomCsvPartyA();
        try(Connection connection = Rdbms.getAppConnection()) {
            try (PreparedStatement ps = connection.prepareStatement(fetchCtrPartyAFromcustomer)) {
                ps.setString(1, custId);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()){
                        // A custType of "10", or a null custType, gives name flag "N". Any other
                        // value gives "Y". The flag then decides which birth or incorporation
                        // columns are used.
                        String nameFlag =  rs.getString("custType") != null ? (rs.getString("custType").equals("10") ? "N" : "Y") : "N";
                        csvPartyA.setNameFlag(nameFlag);

                        csvPartyA.setAddress1(rs.getString("custResAddr")!= null ? rs.getString("custResAddr").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyA.setAddress2(rs.getString("custResAddrCity")!= null ? rs.getString("custResAddrCity").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyA.setAddress3(rs.getString("countrOfResidence")!= null ? rs.getString("countrOfResidence").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        // With flag "N" the customer's date of birth is used. With "Y" the
                        // entity's incorporation date is used. Either one is reformatted to
                        // yyyyMMdd, and a missing value becomes "".
                        String birthDate = nameFlag.equalsIgnoreCase("N") ? rs.getString("custDOB") : rs.getString("entityDateOfIncorporation");
                        if (birthDate != null && !birthDate.isEmpty()) {
                            birthDate = getFormatedDate(birthDate);
                        }else birthDate = "";
                        csvPartyA.setBirthDate(birthDate);

                        // This mirrors the date choice. Because the flag is only ever "N" or "Y",
                        // testing for "Y" here selects exactly the complement of the "N" test
                        // above.
                        String placeOfBirthOrIncorporation =  nameFlag.equalsIgnoreCase("Y") ? rs.getString("entityPlaceOfIncorporation") : rs.getString("placeOfBirth");
                        placeOfBirthOrIncorporation =  placeOfBirthOrIncorporation != null ? placeOfBirthOrIncorporation.replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        csvPartyA.setPlaceOfBirth(placeOfBirthOrIncorporation.toUpperCase());

                        String nationality = rs.getString("custNationality") != null ? rs.getString("custNationality").toUpperCase() : "";
                        csvPartyA.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));


                        csvPartyA.setIdentificationNo(rs.getString("idNum") != null ? rs.getString("idNum").toUpperCase() : "");
                        csvPartyA.setIdType(rs.getString("idType") != null ? rs.getString("idType").toUpperCase() : "");
                        // The phone number is sanitised but not uppercased, unlike the other text
                        // fields.
                        csvPartyA.setTelephoneNo(rs.getString("custMobile1") != null ? rs.getString("custMobile1").replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        String nob = rs.getString("natureOfBusiness") != null ? rs.getString("natureOfBusiness").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        csvPartyA.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                    }
                }
            }
            // Names are read by column position 1 to 3 (first, middle, last), so the configured
            // staging query must keep that column order.
            try(PreparedStatement ps2 = connection.prepareStatement(fetchCtrPartyAFromCtrStaging)) {
                ps2.setString(1, tranId);
                try(ResultSet rs = ps2.executeQuery()) {
                    while (rs.next()){
                        csvPartyA.setFirstName(rs.getString(1) != null ? rs.getString(1).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyA.setMiddleName(rs.getString(2) != null ? rs.getString(2).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyA.setLastName(rs.getString(3) != null ? rs.getString(3).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    }
                }
            }
        } catch (Exception e){
            // Any failure leaves the remaining fields unset. The bean is still returned and only
            // the error is logged.
            cxpsLogger.error(e);
        }
        return csvPartyA;
    }

    /**
     * Fills CTR party B, the beneficiary. It first reads the staging row for the transaction,
     * then, when the party type flag is "Y", enriches the bean from the customer table of the
     * account's owner. Which fields are filled depends on the AMLC transaction code. All columns
     * are read by position, so the two config queries must keep their column order.
     */
    public CustomCsvPartyB getCtrCsvPartyB(String tranId, String amlcTranCode) {

        String benCustId = "";
        String benAccountNo = "";
        String benPartytypeFlag = "";
        String benNameFlag = "";

        CustomCsvPartyB csvPartyB = new CustomCsvPartyB();
        try (Connection connection = Rdbms.getAppConnection()) {
            try (PreparedStatement ps1 = connection.prepareStatement(fetchCtrPartyBFromCtrStaging)) {
                ps1.setString(1, tranId);
                try (ResultSet rs = ps1.executeQuery()) {
                    while (rs.next()) {
                        // Only codes CTRIA, CBPYD and RORDE carry a beneficiary account number.
                        // For other codes the account number stays "" and is still used for the
                        // customer lookup below.
                        if (amlcTranCode.equalsIgnoreCase("CTRIA") || (amlcTranCode.equalsIgnoreCase("CBPYD")) || amlcTranCode.equalsIgnoreCase("RORDE")) {
                            benAccountNo = rs.getString(1) != null ? rs.getString(1) : "";
                            csvPartyB.setAccountNumber(benAccountNo.toUpperCase());
                        }

                        // Column 2 is the name flag. It is stored, and it is also kept so that "I"
                        // or "C" can pick the birth or registration columns later.
                        benNameFlag = rs.getString(2) != null ? rs.getString(2).toUpperCase() : "";
                        csvPartyB.setNameFlag(benNameFlag);

                        // Column 3 is not written to the bean. It only controls whether the
                        // customer-table enrichment runs.
                        benPartytypeFlag = rs.getString(3) != null ? rs.getString(3).toUpperCase() : "";

                        csvPartyB.setFirstName(rs.getString(4) != null ? rs.getString(4).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyB.setMiddleName(rs.getString(5) != null ? rs.getString(5).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        csvPartyB.setLastName(rs.getString(6) != null ? rs.getString(6).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    }
                }
            }

            // A "Y" flag, compared ignoring case, makes the beneficiary's customer record be
            // looked up through the account-to-customer mapping.
            if (benPartytypeFlag.equalsIgnoreCase("Y")) {
                // The raw customer id is bound to the customer query, while the report's customer
                // reference gets the prefix-stripped form from getFilteredCustId.
                benCustId = getCustIdByAcctId(benAccountNo);
                csvPartyB.setCustomerRefNo(getFilteredCustId(benCustId));

                try (PreparedStatement ps2 = connection.prepareStatement(fetchCtrPartyBFromCustomer)) {
                    ps2.setString(1, benCustId);
                    try (ResultSet rs = ps2.executeQuery()) {
                        while (rs.next()) {
                            // Address, birth, nationality, identity and phone fields are filled
                            // only for CTRIA. CBPYD receives only the nature of business below.
                            if (amlcTranCode.equalsIgnoreCase("CTRIA")) {
                                csvPartyB.setAddress1(rs.getString(1) != null ? rs.getString(1).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                                csvPartyB.setAddress2(rs.getString(2) != null ? rs.getString(2).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                                csvPartyB.setAddress3(rs.getString(3) != null ? rs.getString(3).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                                String birthDate = rs.getString(4) != null ? rs.getString(4).toUpperCase() : "";
                                String regDate = rs.getString(5) != null ? rs.getString(5).toUpperCase() : "";

                                String birthPlace = rs.getString(6) != null ? rs.getString(6).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                                String regIncorpPlace = rs.getString(7) != null ? rs.getString(7).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                                // Flag "I" takes columns 4 and 6, and "C" takes columns 5 and 7.
                                // With any other flag, the birth date and place stay unset.
                                if (benNameFlag.equalsIgnoreCase("I")) {
                                    if (!birthDate.isEmpty()) {
                                        birthDate = getFormatedDate(birthDate);
                                    }
                                    csvPartyB.setBirthDate(birthDate);
                                    csvPartyB.setPlaceOfBirth(birthPlace);
                                }
                                if (benNameFlag.equalsIgnoreCase("C")) {
                                    if (!regDate.isEmpty()) {
                                        regDate = getFormatedDate(regDate);
                                    }
                                    csvPartyB.setBirthDate(regDate);
                                    csvPartyB.setPlaceOfBirth(regIncorpPlace);
                                }
                                String nationality = rs.getString(8) != null ? rs.getString(8).toUpperCase() : "";
                                csvPartyB.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                                csvPartyB.setIdType(rs.getString(9) != null ? rs.getString(9).toUpperCase() : "");
                                csvPartyB.setIdentificationNo(rs.getString(10) != null ? rs.getString(10).toUpperCase() : "");
                                csvPartyB.setTelephoneNo(rs.getString(11) != null ? rs.getString(11).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            }
                            // Nature of business is translated for CTRIA and CBPYD. Other codes
                            // leave it empty even when the customer row exists.
                            if ((amlcTranCode.equalsIgnoreCase("CTRIA")) || (amlcTranCode.equalsIgnoreCase("CBPYD"))) {
                                String nob = rs.getString(12) != null ? rs.getString(12).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                                csvPartyB.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            cxpsLogger.error(e);
        }
        return csvPartyB;
    }

    /**
     * Fills CTR party C from the staging row by transaction id. Columns 1 to 5 are, in order, name
     * flag, first, middle and last name, and account number.
     */
    public CustomCsvPartyC getCtrCsvPartyC(String tranId){
        CustomCsvPartyC csvPartyC = new CustomCsvPartyC();
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchCtrPartyCFromCtrStaging)){
            ps.setString(1, tranId);
            try(ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    csvPartyC.setNameFlag(rs.getString(1) != null ? rs.getString(1).toUpperCase() : "");

                    csvPartyC.setFirstName(rs.getString(2) != null ? rs.getString(2).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    csvPartyC.setMiddleName(rs.getString(3) != null ? rs.getString(3).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    csvPartyC.setLastName(rs.getString(4) != null ? rs.getString(4).toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                    csvPartyC.setAccountNumber(rs.getString(5) != null ? rs.getString(5).toUpperCase() : "");
                }
            }
        } catch (Exception e) {
            cxpsLogger.error(e);
        }
        return csvPartyC;
    }

    /**
     * Returns the first column of the last row the configured query gives for the cif. It returns
     * "" when no row matches or the query fails, and null if that column is SQL NULL.
     */
    public String getAcctIdByCif(String cif){
        String acctId ="";
        try(Connection connection=Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchAcctIdByCif)){
            ps.setString(1, cif);
            try(ResultSet rs = ps.executeQuery()){
                while (rs.next()){
                    acctId = rs.getString(1);
                }
            }
        } catch (Exception e) {
            cxpsLogger.error(e);
        }
        return acctId;
    }

    /**
     * Strips a leading "A_F_" before binding, so "A_F_1001" is looked up as "1001". The result is
     * the last matching row's first column, or "" when nothing matches. A null acctId throws
     * NullPointerException before any query runs.
     */
    public static String getCustIdByAcctId(String acctId){
        acctId = acctId.startsWith("A_F_") ? acctId.substring(4) : acctId;
        String custId = "";
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchCifByAcctId)){
            ps.setString(1, acctId);
            try(ResultSet rs = ps.executeQuery()){
                while (rs.next()){
                    custId = rs.getString(1);
                }
            }
        }catch (Exception e){
            cxpsLogger.error(e);
        }
        return custId;
    }

    /**
     * Removes a known customer-id prefix for report output. "C_F_PHI123" becomes "123", "C_F_456"
     * becomes "456", "PHI789" becomes "789", and any other text is returned unchanged. A null cif
     * throws NullPointerException.
     */
    public static String getFilteredCustId(String cif){
        String filteredCif = "";
        // The longer "C_F_PHI" prefix must be tested before "C_F_". Otherwise "C_F_PHI123" would
        // lose only four characters and become "PHI123".
        if (cif.startsWith("C_F_PHI")){
            filteredCif = cif.substring(7);
        }
        else if (cif.startsWith("C_F_") && !cif.startsWith("C_F_PHI")){
            filteredCif = cif.substring(4);
        }
        else if (cif.startsWith("PHI") && !cif.startsWith("C_F_")){
            filteredCif = cif.substring(3);
        }else filteredCif = cif;

        return filteredCif;
    }

    /**
     * Strips only the "A_F_" prefix, for example "A_F_1001" becomes "1001". Ids without that
     * prefix are returned as they are.
     */
    public static String getFilteredAcctId(String acctId){
        String fltrAcctId = acctId;
        if (acctId.startsWith("A_F_")){
            fltrAcctId = acctId.substring(4);
        }
        return fltrAcctId;
    }

    /**
     * Fills STR party A. The account-holder names come from the event row by event id, and the
     * remaining details come from the customer table by the "C_F_"-prefixed customer id. Both
     * queries share one connection, and each keeps its last row.
     */
    public static CustomStrCsvPartyA getStrCsvPartyA(String custId, String eventId){
        custId = custId.startsWith("C_F_") ? custId : ("C_F_" + custId);
        CustomStrCsvPartyA customStrCsvPartyA = new CustomStrCsvPartyA();

        try(Connection connection = Rdbms.getAppConnection()) {

            // Names are read from the event's account-holder name columns, not from the customer
            // record, so the event row must carry them.
            try(PreparedStatement ps = connection.prepareStatement(fetchStrPartyAfromEventTable)) {
                ps.setString(1, eventId);
                try(ResultSet rs = ps.executeQuery()){
                    while (rs.next()){
                        String fName = rs.getString("cimb_account_holder_first_name") != null ? rs.getString("cimb_account_holder_first_name").toUpperCase() : "";
                        customStrCsvPartyA.setFirstName(fName);
                        String mName = rs.getString("cimb_account_holder_middle_name") != null ? rs.getString("cimb_account_holder_middle_name").toUpperCase() : "";
                        customStrCsvPartyA.setMiddleName(mName);
                        String lName = rs.getString("cimb_account_holder_last_name") != null ? rs.getString("cimb_account_holder_last_name").toUpperCase() : "";
                        customStrCsvPartyA.setLastName(lName);
                    }
                }
            }

            try(PreparedStatement ps = connection.prepareStatement(fetchStrPartyAfromCustomer)) {
                ps.setString(1, custId);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()){
                        // Same rule as CTR party A: custType "10", or null, gives "N", and
                        // anything else gives "Y".
                        String nameFlag =  rs.getString("custType") != null ? (rs.getString("custType").equals("10") ? "N" : "Y") : "N";
                        customStrCsvPartyA.setNameFlag(nameFlag.toUpperCase());

                        String address1 = rs.getString("custResAddr") != null ? rs.getString("custResAddr").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customStrCsvPartyA.setAddress1(address1);

                        String address2 = rs.getString("custResAddrCity") != null ? rs.getString("custResAddrCity").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customStrCsvPartyA.setAddress2(address2);

                        String address3 = rs.getString("countrOfResidence") != null ? rs.getString("countrOfResidence").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customStrCsvPartyA.setAddress3(address3);


                        String birthDate = rs.getString("custDOB") != null ? rs.getString("custDOB").toUpperCase() : "";
                        String regDate = rs.getString("entityDateOfIncorporation") != null ? rs.getString("entityDateOfIncorporation").toUpperCase() : "";

                        String birthPlace = rs.getString("countryofbirth") != null ? rs.getString("countryofbirth").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        String regIncorpPlace =  rs.getString("entityPlaceOfIncorporation") != null ? rs.getString("entityPlaceOfIncorporation").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";

                        // "N" uses the date and country of birth, and "Y" uses the incorporation
                        // date and place. Dates are reformatted to yyyyMMdd only when non-empty.
                        if (nameFlag.equalsIgnoreCase("N")) {
                            if (!birthDate.isEmpty()) {
                                birthDate = getFormatedDate(birthDate);
                            }
                            customStrCsvPartyA.setBirthDate(birthDate);
                            customStrCsvPartyA.setPlaceOfBirth(birthPlace);
                        }
                        if (nameFlag.equalsIgnoreCase("Y")){
                            if (!regDate.isEmpty()) {
                                regDate = getFormatedDate(regDate);
                            }
                            customStrCsvPartyA.setBirthDate(regDate);
                            customStrCsvPartyA.setPlaceOfBirth(regIncorpPlace);
                        }

                        String nationality = rs.getString("custNationality") != null ? rs.getString("custNationality").toUpperCase() : "";
                        customStrCsvPartyA.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                        customStrCsvPartyA.setIdType(rs.getString("idType") != null ? rs.getString("idType").toUpperCase() : "");
                        customStrCsvPartyA.setIdentificationNo(rs.getString("idNum") != null ? rs.getString("idNum").toUpperCase() : "");

                        customStrCsvPartyA.setTelephoneNo(rs.getString("custMobile1") != null ? rs.getString("custMobile1").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        String nob =  rs.getString("natureOfBusiness") != null ? rs.getString("natureOfBusiness").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                        customStrCsvPartyA.setNatureOfBusiness(getTranslatedValue(REPORT_NOB,nob));
                    }
                }
            }
        } catch (Exception ex){
            cxpsLogger.fatal("Unable to fetch party A details", ex);
        }
        return customStrCsvPartyA;
    }

    /**
     * Fills STR party B from the event row. It resolves the beneficiary's customer id from the
     * account number and, when the party type flag is "Y", adds address, birth, identity and
     * business details from that customer's record.
     */
    public static CustomCsvPartyB getStrCsvPartyB(String eventId){
        CustomCsvPartyB customCsvPartyB = new CustomCsvPartyB();

        String benAcctNumber = "";
        String benCifId = "";
        String benPartytypeFlag = "", benNameFlag = "";

        try(Connection connection = Rdbms.getAppConnection()) {
            try(PreparedStatement ps = connection.prepareStatement(fetchStrPartyBfromEventTable)) {
                ps.setString(1,eventId);
                try(ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {

                        // The account number is stored exactly as read, with no uppercasing,
                        // prefix stripping or sanitising.
                        benAcctNumber = rs.getString("beneficiary_account_num") != null ? rs.getString("beneficiary_account_num") : "";
                        customCsvPartyB.setAccountNumber(benAcctNumber);

                        // The customer id lookup runs once per event row inside the loop, through
                        // getCustIdByAcctId, which opens its own connection.
                        benCifId = getCustIdByAcctId(benAcctNumber);
                        customCsvPartyB.setCustomerRefNo(getFilteredCustId(benCifId));

                        benNameFlag = rs.getString("beneficiary_name_flag") != null ? rs.getString("beneficiary_name_flag").toUpperCase() : "";
                        // The stored flag is the sanitised value, while benNameFlag keeps the
                        // unsanitised uppercase value for the "I" and "C" tests below.
                        customCsvPartyB.setNameFlag(rs.getString("beneficiary_name_flag") != null ? rs.getString("beneficiary_name_flag").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        customCsvPartyB.setLastName(rs.getString("beneficiary_cust_last_name") != null ? rs.getString("beneficiary_cust_last_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        customCsvPartyB.setFirstName(rs.getString("beneficiary_cust_first_name") != null ? rs.getString("beneficiary_cust_first_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                        customCsvPartyB.setMiddleName(rs.getString("beneficiary_cust_middle_name") != null ? rs.getString("beneficiary_cust_middle_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                        benPartytypeFlag = rs.getString("beneficiary_party_type_flag") != null ? rs.getString("beneficiary_party_type_flag") : "";
                    }
                }
            }

            // The enrichment query uses the raw customer id from the last event row, not the
            // filtered reference number stored in the bean.
            if (benPartytypeFlag.equalsIgnoreCase("Y")){
                try(PreparedStatement ps = connection.prepareStatement(fetchStrPartyBfromCustomer)){
                    ps.setString(1, benCifId);
                    try(ResultSet rs = ps.executeQuery()) {
                        while (rs.next()) {
                            customCsvPartyB.setAddress1(rs.getString("custResAddr") != null ? rs.getString("custResAddr").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            customCsvPartyB.setAddress2(rs.getString("custResAddrCity") != null ? rs.getString("custResAddrCity").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            customCsvPartyB.setAddress3(rs.getString("countrOfResidence") != null ? rs.getString("countrOfResidence").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            // The date is always passed to getFormatedDate. An empty date is
                            // logged as a parse error and yields "".
                            if (benNameFlag.equalsIgnoreCase("I")) {
                                String birthDate = rs.getString("custDOB") != null ? rs.getString("custDOB") : "";
                                customCsvPartyB.setBirthDate(getFormatedDate(birthDate));
                                customCsvPartyB.setPlaceOfBirth(rs.getString("countryofbirth") != null ? rs.getString("countryofbirth").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            }
                            if (benNameFlag.equalsIgnoreCase("C")) {
                                String birthDate = rs.getString("entityDateOfIncorporation") != null ? rs.getString("entityDateOfIncorporation") : "";
                                customCsvPartyB.setBirthDate(getFormatedDate(birthDate));
                                customCsvPartyB.setPlaceOfBirth(rs.getString("entityPlaceOfIncorporation") != null ? rs.getString("entityPlaceOfIncorporation").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                            }
                            String nationality = rs.getString("custNationality") != null ? rs.getString("custNationality").toUpperCase() : "";
                            customCsvPartyB.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                            customCsvPartyB.setIdType(rs.getString("idType") != null ? rs.getString("idType").toUpperCase() : "");
                            customCsvPartyB.setIdentificationNo(rs.getString("idNum") != null ? rs.getString("idNum").toUpperCase() : "");

                            customCsvPartyB.setTelephoneNo(rs.getString("custMobile1") != null ? rs.getString("custMobile1").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                            String nob = rs.getString("natureOfBusiness") != null ? rs.getString("natureOfBusiness").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                            customCsvPartyB.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                        }
                    }
                }
            }
        }catch (Exception e){
            cxpsLogger.fatal("Unable to fetch csv party B values", e);
        }
        return customCsvPartyB;
    }

    /**
     * Fills STR party C, the counter party, from the event row. The name flag is kept as stored,
     * without uppercasing.
     */
    public static CustomCsvPartyC getStrCsvPartyC(String eventId){
        CustomCsvPartyC customCsvPartyC = new CustomCsvPartyC();
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchStrPartyCfromEvent)) {
            ps.setString(1, eventId);
            try(ResultSet rs = ps.executeQuery()) {
                while (rs.next()){
                    customCsvPartyC.setNameFlag(rs.getString("counter_party_name_flag") != null ? rs.getString("counter_party_name_flag") : "");
                    customCsvPartyC.setLastName(rs.getString("counter_party_cust_last_name") != null ? rs.getString("counter_party_cust_last_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyC.setFirstName(rs.getString("counter_party_cust_first_name") != null ? rs.getString("counter_party_cust_first_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyC.setMiddleName(rs.getString("counter_party_cust_middle_name") != null ? rs.getString("counter_party_cust_middle_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyC.setAccountNumber(rs.getString("counter_party_account_num") != null ? rs.getString("counter_party_account_num").toUpperCase() : "");
                }
            }
        } catch (Exception e){
            cxpsLogger.fatal("Unable to fetch csv party C details", e);
        }
        return customCsvPartyC;
    }

    /**
     * Fills STR party S from the event row by event id. The birth date is passed on as stored,
     * with no reformatting, and the phone number is sanitised but not uppercased.
     */
    public static CustomCsvPartyS getStrCsvPartyS(String eventId){
        CustomCsvPartyS customCsvPartyS = new CustomCsvPartyS();
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchStrPartySfromEvent)) {
            ps.setString(1, eventId);
            try(ResultSet rs = ps.executeQuery()) {
                while (rs.next()){
                    customCsvPartyS.setNameFlag(rs.getString("name_flag") != null ? rs.getString("name_flag") : "");
                    customCsvPartyS.setLastName(rs.getString("cust_last_name") != null ? rs.getString("cust_last_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setFirstName(rs.getString("cust_first_name") != null ? rs.getString("cust_first_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setMiddleName(rs.getString("cust_middle_name") != null ? rs.getString("cust_middle_name").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                    customCsvPartyS.setAddress1(rs.getString("address") != null ? rs.getString("address").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress2(rs.getString("city") != null ? rs.getString("city").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress3(rs.getString("province") != null ? rs.getString("province").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAccountNumber(rs.getString("account_source_ref_id") != null ? rs.getString("account_source_ref_id") : "");

                    customCsvPartyS.setBirthDate(rs.getString("birth_date") != null ? rs.getString("birth_date") : "");
                    customCsvPartyS.setPlaceOfBirth(rs.getString("city_of_birth") != null ? rs.getString("city_of_birth").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " "):"");

                    String nationality = rs.getString("nationality") != null ? rs.getString("nationality").toUpperCase() : "";
                    customCsvPartyS.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                    customCsvPartyS.setIdType(rs.getString("id_type") != null ? rs.getString("id_type").toUpperCase() : "");
                    customCsvPartyS.setIdentificationNo(rs.getString("id_number") != null ? rs.getString("id_number").toUpperCase() : "");
                    customCsvPartyS.setTelephoneNo(rs.getString("phone_number") != null ? rs.getString("phone_number").replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                    String nob = rs.getString("indus_type") != null ? rs.getString("indus_type").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "";
                    customCsvPartyS.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                }
            }
        } catch (Exception e){
            cxpsLogger.fatal("Unable to fetch csv party C details", e);
        }
        return customCsvPartyS;
    }

    /**
     * Fills party S for a non-ZSTR case from the customer table, using the same query and field
     * mapping as getZstrWlAlertCsvPartyS, with the name flag fixed to "N".
     */
    public static CustomCsvPartyS getNonZstrCsvPartyS(String custId){
        CustomCsvPartyS customCsvPartyS = new CustomCsvPartyS();
        customCsvPartyS.setNameFlag("N");
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(fetchStrPartySfromCustomer))
        {
            ps.setString(1, custId);
            try(ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    customCsvPartyS.setFirstName(rs.getString("custFirstName") != null ? rs.getString("custFirstName").toUpperCase() : "");
                    customCsvPartyS.setMiddleName(rs.getString("custMiddleName") != null ? rs.getString("custMiddleName").toUpperCase() : "");
                    customCsvPartyS.setLastName(rs.getString("custLastName") != null ? rs.getString("custLastName").toUpperCase() : "");

                    customCsvPartyS.setAddress1(rs.getString("custResAddr") != null ? rs.getString("custResAddr").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress2(rs.getString("custResAddrCity") != null ? rs.getString("custResAddrCity").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");
                    customCsvPartyS.setAddress3(rs.getString("countrOfResidence") != null ? rs.getString("countrOfResidence").toUpperCase().replace("'", " ").replace("\"", " ").replace(",", " ") : "");

                    customCsvPartyS.setBirthDate(rs.getString("custDOB") != null ? rs.getString("custDOB").toUpperCase() : "");
                    customCsvPartyS.setPlaceOfBirth(rs.getString("countryofbirth") != null ? rs.getString("countryofbirth").toUpperCase() : "");

                    String nationality = rs.getString("custNationality") != null ? rs.getString("custNationality").toUpperCase() : "";
                    customCsvPartyS.setNationality(getTranslatedValue(REPORT_NATIONALITY, nationality));

                    customCsvPartyS.setIdType(rs.getString("idType") != null ? rs.getString("idType").toUpperCase() : "");
                    customCsvPartyS.setIdentificationNo(rs.getString("idNum") != null ? rs.getString("idNum").toUpperCase() : "");

                    customCsvPartyS.setTelephoneNo(rs.getString("custMobile1") != null ? rs.getString("custMobile1").toUpperCase() : "");

                    String nob = rs.getString("natureOfBusiness") != null ? rs.getString("natureOfBusiness").toUpperCase() : "";
                    customCsvPartyS.setNatureOfBusiness(getTranslatedValue(REPORT_NOB, nob));
                }
            }
        }catch (Exception e){
            cxpsLogger.fatal("Error while accessing customer table to fetch report value for party S", e);
        }
        return customCsvPartyS;
    }

    /**
     * Reads the evidence JSON of an incident and returns the entries of evidenceData[0].eventIds
     * as strings, in array order.
     */
    public static List<String> getEventIdListFromEvidence(String incidentId){
        String evJson = "";

        String query = "select evidence from cl5_incident where jira_incidentid=?";
        try(Connection connection = Rdbms.getAppConnection();
            PreparedStatement ps = connection.prepareStatement(query)){
            ps.setString(1, incidentId);
            try(ResultSet rs = ps.executeQuery()){
                while (rs.next()){
                    evJson = rs.getString(1);
                }
            }
        }catch (Exception e){
            cxpsLogger.error(e);
        }

        // This parse is outside the try. When no incident row exists, evJson is still "" and the
        // JSONException reaches the caller. Only the first evidenceData entry is read.
        JSONArray eventIdArray = new JSONObject(evJson).getJSONArray("evidenceData").getJSONObject(0).getJSONArray("eventIds");

        List<String> eventIdList = new ArrayList<>();
        // Each element is turned into text with toString, so numeric ids become their decimal
        // text.
        eventIdArray.forEach(eventId -> eventIdList.add(eventId.toString()));

        return eventIdList;
    }

    /**
     * Gets transaction ids from the closure's customfield_10114 text and maps each one to an event
     * id. It looks first in the account-transaction event table and then in the
     * rejected-application event table. Transactions found in neither are dropped, so the result
     * can be shorter than the list of transactions.
     */
    public static List<String> getEventIdsFromTranIds(CxJson closureJson){
        List<String> tranIds = new LinkedList<>();
        List<String> eventIds = new LinkedList<>();
        String accountDetailValue = closureJson.get("customFields").getString("customfield_10114");
        // The field holds blocks separated by blank lines, each block having CRLF-separated lines.
        // For example, "A_F_1\r\nT9_x\r\nT8_y" yields transaction ids T9 and T8.
        String[] accountDetails = accountDetailValue.split("\r\n\r\n");
        for (String accountDetail: accountDetails) {
            String[] tranDetails = accountDetail.split("\r\n");
            for (String tranDetail : tranDetails) {
                // Lines starting with "A_F_" are account header lines and are skipped.
                if (!tranDetail.startsWith("A_F_")){
                    // Only the text before the first underscore is kept, so "T9_x" gives "T9". A
                    // line without an underscore is kept whole.
                    String transactionId = tranDetail.split("_")[0];
                    tranIds.add(transactionId);
                }
            }
        }
        cxpsLogger.debug("Transaction IDs : " + tranIds);
        // One connection serves every lookup. A failure for one transaction is logged inside the
        // lambda and the loop moves on to the next.
        try(CxConnection connection = Rdbms.getCxConnection()){
            tranIds.forEach(tranId -> {
                // The event id is reset for each transaction, so an id found for one transaction
                // cannot carry over to the next.
                String eventId = "";
                String queryFat = "select event_id from event_ft_account_txn where tranid=?";
                try(PreparedStatement ps = connection.prepareStatement(queryFat)){
                    ps.setString(1, tranId);
                    try(ResultSet rs = ps.executeQuery()){
                        while (rs.next()){
                            eventId = rs.getString(1);
                        }
                    }
                } catch (Exception e1) {
                    cxpsLogger.fatal("Unable to fetch the event ids from the tran ids", e1);
                }
                // The rejected-application table is queried only when the first table gave no
                // event id.
                if (!eventId.isEmpty()){
                    cxpsLogger.debug("Tran id " + tranId + " is present in event_ft_account_txn");
                    eventIds.add(eventId);
                }else {
                    cxpsLogger.debug("Tran id " + tranId + " is not present in event_ft_account_txn");
                    String queryNra = "select event_id from event_nft_rejected_application where tranid=?";
                    try(PreparedStatement ps = connection.prepareStatement(queryNra)){
                        ps.setString(1, tranId);
                        try(ResultSet rs = ps.executeQuery()){
                            while (rs.next()){
                                eventId = rs.getString(1);
                            }
                        }
                    } catch (Exception e1) {
                        cxpsLogger.fatal("Unable to fetch the event ids from the tran ids", e1);
                    }
                    if (!eventId.isEmpty()){
                        cxpsLogger.debug("Tran id " + tranId + " is present in event_nft_rejected_application");
                        eventIds.add(eventId);
                    }else {
                        cxpsLogger.debug("Tran id " + tranId + " is not present in event_nft_rejected_application");
                    }
                }
            });
        }catch (Exception e){
            cxpsLogger.fatal("Unable to fetch the event ids from the tran ids", e);
        }

        return eventIds;
    }

    /**
     * Looks up the reference-code value for the input in the given category. A null result returns
     * the input unchanged, and a found value is uppercased.
     */
    public static String getTranslatedValue(String category, String input){
        String output = "";
        try {
            output = Hfdb.getRefCodeVal(category, input);
        }catch (Exception e){
            cxpsLogger.fatal("Unable to fetch translated value for input : " + input + " category : " + category);
        }
        // If the lookup throws, output is still "", so the method returns "" rather than the
        // input.
        return output == null ? input : output.toUpperCase();
    }

    /**
     * Decides whether an STR closure triggers OC feedback. A manual STR scenario takes precedence,
     * then a rejected-application scenario, and then exactly three generated STRs. Each case calls
     * callStrOciApi with its own message, and when none matches nothing is sent.
     */
    public static void tieApiCall(CxJson closureJson, Incident incident, CsvOtherFields csvOtherFields) {
        String cmsMsg = "";
        String customField = closureJson.get("customFields").getString("customfield_10214");
        String intuName = closureJson.get("customFields").getString("customfield_10211");
        // "[|]" is a regex character class matching a literal pipe. The first segment is taken as
        // the cif for every call below.
        String[] cifID = customField.split("[|]");
        String caseId = incident.jiraParentid;
        String manStrScn = Hfdb.getRefCodeVal("GLOBAL_MSTR", "SCENARIO_NAMES");
        int strCount = 0;
        // The STR count is fetched before the branch, even when an earlier condition decides the
        // outcome.
        strCount = TieServices.getGenStrCnt(cifID[0], caseId);
        CxJson comment = new CxJson();

        // contains is a substring test on the configured scenario list, so any intuName that
        // appears inside that text matches.
        if (manStrScn.contains(intuName)) {
            cmsMsg = BMA;
            comment.put("body", cmsMsg);
            callStrOciApi(closureJson, incident, caseId, cifID[0],comment, cmsMsg,csvOtherFields);
        } else if (TieBootStrap.REJECTED_EVENT_FACT_NAME.contains(intuName)) {
            cmsMsg = BRA;
            comment.put("body",cmsMsg);
            callStrOciApi(closureJson, incident, caseId, cifID[0],comment, cmsMsg,csvOtherFields);
        } else if (strCount == 3) {
            cmsMsg = BNA;
            comment.put("body",cmsMsg);
            callStrOciApi(closureJson, incident, caseId, cifID[0], comment,cmsMsg,csvOtherFields);
        }
    }

    /**
     * Sends OC feedback for one case. It obtains an appointment code, from stored data or from the
     * OC quick-trigger call, then submits the feedback. On HTTP 200 it may add the customer to the
     * internal list, records audit and history, and posts the CMS comment. On any other status it
     * records an error audit and posts an error comment. Every failure ends in the outer catch as
     * a warning.
     */
    private static void callStrOciApi(CxJson closureJson, Incident incident, String caseId, String cifId, CxJson comment,String cmsMsg,CsvOtherFields csvOtherFields) {
        try {
            OCResponse ocResponse = null;
            String apptCode = "";
            String assignee = "";
            String body = "";
            int statusCode = 0;
            String customField = closureJson.get("customFields").getString("customfield_10214");
            // Assignee is the text between the "jUID" and "src" markers
            if (!StringUtils.isNullOrEmpty(customField) && customField.contains("jUID") && customField.contains("src")) {
                int start = customField.indexOf("jUID");
                int back = customField.indexOf("src");
                // Starting after the four letters of "jUID" and ending one character before "src"
                // drops the separator. For "123|jUID abc|src=Y", start is 4 and back is 13, so
                // substring(8, 12) gives " abc", which trims to "abc".
                assignee = customField.substring(start + 4, back - 1).trim();
            }

            // A stored appointment code is preferred. The OC quick trigger is called only when
            // none is stored.
            apptCode = TieServices.getAppCode(caseId);
            if (StringUtils.isNullOrEmpty(apptCode)) {
                apptCode = getApptCodeFromOcApi(caseId, cifId,cmsMsg,ocResponse,assignee);
            }
            // Without an appointment code no feedback, audit or comment happens, and nothing is
            // logged here.
            if (!StringUtils.isNullOrEmpty(apptCode)) {
                body = TieUtils.formTieFbBody(caseId, "F", apptCode);
                ocResponse = OCClient.submit(body, TieBootStrap.OC_FEEDBACK);
               // The message is read before the status check so the failure branch can record it
               // in the audit row.
               String message =  ocResponse.getResponseData().getMessage();
                if (ocResponse.getResponseStatus() == 200) {

                    // Reasons listed in REASON_CODES_SP skip the internal-list addition, but
                    // audit, history and the CMS comment still happen.
                    if (!CustomCsvFetcher.REASON_CODES_SP.contains(csvOtherFields.getReason())) {
                        // Add to Internal List
                        WatchlistAdditionClient.addToInternalList(closureJson, incident);
                    }

                    // Audit and history share one connection and are committed explicitly when
                    // auto-commit is off. A failure here is only logged, and the CMS comment is
                    // still attempted.
                    try (Connection con = Rdbms.getAppConnection()) {
                        TieServices.updateAudit(con, cifId, "S", caseId, assignee, cmsMsg, "", "Submitted The Feedback");
                        TieServices.updateHist(con, cifId, caseId, cmsMsg, "SYSTEM", apptCode, "Y", "Y");
                        if (!con.getAutoCommit()) {
                            con.commit();
                        }
                    } catch (Exception e) {
                        cxpsLogger.warn("Error while updating the cxc_tie_history & cxc_tie_audit table", e);
                    }

                    // The CMS comment API is expected to answer 201. Any other code is logged and
                    // turned into an exception, after the audit and history have already been
                    // written.
                    statusCode = CMSClient.addToCMS(comment, incident.jiraParentid);

                    if (statusCode != 201) {
                        cxpsLogger.warn("Status code from CMS Comment API:" + statusCode);
                        throw new Exception("Unable to write the comment in Alert");
                    } else {
                        cxpsLogger.info("Status code from CMS Comment API:" + statusCode);
                    }
                } else {
                    // Failure path: the OC message goes into an "E" audit row, and the comment
                    // body is replaced with a generic error text before it is posted.
                    try (Connection con = Rdbms.getAppConnection()) {
                        TieServices.updateAudit(con, cifId, "E", caseId, assignee, cmsMsg, message, "Issue while Submitted The Feedback");
                        if (!con.getAutoCommit()) {
                            con.commit();
                        }
                    } catch (Exception e) {
                        cxpsLogger.warn("Error while updating the cxc_tie_history table", e);
                    }
                    try {
                        // The same comment object is reused, so its previous message body is
                        // overwritten.
                        comment.put("body", "Error while calling OCClient API");
                        CMSClient.addToCMS(comment, incident.jiraParentid);
                    } catch (Exception e) {
                        cxpsLogger.warn(" Error while adding comment in ICMS", e);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown anywhere above, including the CMS status exception, end here and
            // are only logged as warnings, so tieApiCall never sees a failure.
            cxpsLogger.warn("Error while calling OCClient API :", e.getMessage());
        }
    }

    @SneakyThrows
    public static String getApptCodeFromOcApi(String caseId, String cifId, String cmsMsg, OCResponse ocResponse,String assignee) {
        String appoinmentcode = "";
        String tieInitBody = TieUtils.formTieTriggerBody(caseId, cifId, null);
        ocResponse = OCClient.submit(tieInitBody, TieBootStrap.OC_QUICKTRIGGER);
        if (ocResponse.getResponseStatus() == 200) {
            if (ocResponse.getResponseData().getCode().equalsIgnoreCase(TieBootStrap.SUCCESS_CODE)) {
                appoinmentcode = ocResponse.getResponseData().getData().getAppointmentCode();
            }
        } else {
            // Only a non-200 status writes an error audit. A 200 with a different response code
            // returns "" without any audit row.
            String message = ocResponse.getResponseData().getMessage();
            try (Connection con = Rdbms.getAppConnection()) {
                TieServices.updateAudit(con, cifId, "E", caseId, assignee, cmsMsg, message, "Error while Setting  appoinment code");
                if (!con.getAutoCommit()) {
                    con.commit();
                }
            } catch (Exception e) {
                cxpsLogger.warn("Error while updating the cxc_tie_audit table", e);
            }
        }
        return appoinmentcode;
    }
}
