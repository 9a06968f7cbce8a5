/*
 * Builds the header, detail rows, parties and trailer of CTR and STR CSV reports, then renders
 * those parts back as CSV text. populateReportDetails chooses the path by report type. STR rows
 * come from the event IDs in the closure JSON, or a single ZSTR row for watchlist alerts, with
 * reason and narrative attached. CTR rows come from the report's transaction details list. Both
 * paths map each source transaction code through a database mapping to an AMLC code, and the
 * configured group that holds that code decides which fields and parties a row gets. The groups,
 * mapping, reason codes and STR keys are static and empty or null until an instance is
 * constructed, and the getXAsCsv methods only read what populateReportDetails stored on the
 * CsvReport.
 */
package dalberio.custom.reports;

import dalberio.aml.reports.rbi.DefaultCsvFetcher;
import dalberio.aml.reports.rbi.GoAmlTransactionDetails;
import dalberio.aml.reports.rbi.ReportType;
import dalberio.aml.reports.rbi.csv.CsvDetail;
import dalberio.aml.reports.rbi.csv.CsvHeader;
import dalberio.aml.reports.rbi.csv.CsvOtherFields;
import dalberio.aml.reports.rbi.csv.CsvReport;
import dalberio.aml.reports.rbi.csv.CsvTrailer;
import dalberio.aml.reports.rbi.csv.parties.CsvParty;
import dalberio.custom.dev.CustomCmsFormatter;
import dalberio.custom.reports.model.WlAlertAcctTranModel;
import dalberio.custom.reports.parties.CustomCsvPartyA;
import dalberio.custom.reports.parties.CustomCsvPartyB;
import dalberio.custom.reports.parties.CustomCsvPartyC;
import dalberio.custom.reports.parties.CustomCsvPartyS;
import dalberio.custom.reports.parties.CustomStrCsvPartyA;
import dalberio.platform.util.CxJson;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import cxps.apex.utils.CxpsLogger;
import cxps.eoi.Incident;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomCsvFetcher extends DefaultCsvFetcher {
    private static final CxpsLogger cxpsLogger = CxpsLogger.getLogger(CustomCsvFetcher.class);
    /**
     * The four groups are checked with separate ifs, not else-if, so a code listed in several
     * groups runs every matching block on the same row: the later setters overwrite and the
     * parties of each block are appended.
     */
    private static final CopyOnWriteArrayList<String> tranCodeGroup1 = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> tranCodeGroup2 = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> tranCodeGroup3 = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> tranCodeGroup4 = new CopyOnWriteArrayList<>();
    /**
     * Maps a source tran_code to its AMLC code. loadMappings fills it on every construction, and
     * putIfAbsent keeps the first value for each key across reloads.
     */
    private static final Map<String, String> amlcMapping = new HashMap<>();
    /**
     * Key names looked up under "customFields" of the closure JSON by getOtherFields; every
     * construction overwrites them.
     */
    private static String strReasonKey;
    private static String strNarrativeKey;
    /**
     * Field names read from "customFields": the first one decides whether a closure is a watchlist
     * alert, the second gives that alert's customer ID.
     */
    private static final String WL_SCENARIO_CUSTOM_FIELD = "customfield_10211";
    private static final String CUSTOMER_ID_CUSTOM_FIELD = "customfield_11401";
    private static final String ZSTR = "ZSTR";
    /**
     * An STR whose reason is in this list skips the watchlist addition in populateReportDetails.
     * The list is public and static, so every instance shares it.
     */
    public static final CopyOnWriteArrayList<String> REASON_CODES_SP = new CopyOnWriteArrayList<>();

    /**
     * The group lists, the reason codes and the AMLC mapping are static and shared by all
     * instances. Every construction adds the configured codes not listed yet and reloads the
     * mapping. split(",") does not trim, so a configured entry with spaces around it will never
     * match a code.
     */
    public CustomCsvFetcher() {
        Hocon hocon = new Hocon();
        // Every setting below comes from this context file, under the "reports" block.
        hocon.loadFromContext("custom-ctr-str-module.conf");

        String[] g1 = hocon.get("reports").getString("tranGroup1").split(",");
        String[] g2 = hocon.get("reports").getString("tranGroup2").split(",");
        String[] g3 = hocon.get("reports").getString("tranGroup3").split(",");
        String[] g4 = hocon.get("reports").getString("tranGroup4").split(",");
        tranCodeGroup1.addAllAbsent(Arrays.asList(g1));
        tranCodeGroup2.addAllAbsent(Arrays.asList(g2));
        tranCodeGroup3.addAllAbsent(Arrays.asList(g3));
        tranCodeGroup4.addAllAbsent(Arrays.asList(g4));

        strReasonKey = hocon.get("reports").get("str").get("query").getString("str-reason-key");
        strNarrativeKey = hocon.get("reports").get("str").get("query").getString("str-narrative-key");
        // Comma-separated reason codes, read from "reports.str", one level above the two query
        // keys.
        String[] rc = hocon.get("reports").get("str").getString("reason_codes").split(",");
        REASON_CODES_SP.addAllAbsent(List.of(rc));

        // A failed query throws a RuntimeException out of loadMappings, so construction fails as
        // well.
        loadMappings();
        cxpsLogger.debug("Loaded configurations for CTR and STR Reports");
    }

    @Override
    public CsvReport populateReportDetails(CsvReport report, ReportType reportType, CxJson closureJson, Incident incident) {
        // The header is set before the branch because both report types need it, and
        // getDetailsAsCsv later reads the report type back from it.
        report.setCsvHeader(getHeaders(reportType));
        List<CsvDetail> csvDetailList;
        if (reportType.equals(ReportType.STR)) {
            cxpsLogger.info("STR Report generation process started");
            // The reason and narrative are read first because the reason decides the watchlist
            // step. A missing reason key gives "", so unless "" is a listed reason code, the
            // watchlist addition runs.
            CsvOtherFields csvOtherFields = getOtherFields(closureJson);
            if (!REASON_CODES_SP.contains(csvOtherFields.getReason())) {
                WatchlistAdditionClient.addToInternalList(closureJson, incident);
            }
            // Rows are built only after the watchlist call. The same CsvOtherFields object is then
            // stored on the report and passed to tieApiCall.
            csvDetailList = getStrDetails(incident, closureJson);
            report.setCsvDetailList(csvDetailList);
            report.setOtherDetails(csvOtherFields);
            CustomReportService.tieApiCall(closureJson, incident, csvOtherFields);
            cxpsLogger.info("STR Report generation process finished");
        } else {
            cxpsLogger.info("CTR Report generation process started");
            // The CTR path reads rows only from the report's own transaction list. closureJson and
            // incident are not used here.
            csvDetailList = getCtrDetails(report.getTransactionDetailsList());
            report.setCsvDetailList(csvDetailList);
            cxpsLogger.info("CTR Report generation process finished");
        }
        // The trailer is built last, from whichever list the branch produced, so its count matches
        // the rows actually kept after unmapped codes are skipped.
        report.setCsvTrailer(getTrailer(csvDetailList));
        return report;
    }

    @Override
    public String getHeadersAsCsv(CsvReport report) {
        // The header is present only after populateReportDetails has run on this report.
        return report.getCsvHeader().getCsv();
    }

    @Override
    public String getDetailsAsCsv(CsvReport report, int startIndex, int endIndex) {
        StringBuilder detailsCsv = new StringBuilder();
        // The type is taken from the header string, so the header must hold a name
        // ReportType.getEnum accepts. A type other than STR or CTR appends nothing and returns "".
        switch (ReportType.getEnum(report.getCsvHeader().getReportType())) {
            case STR:
                // STR ignores startIndex and endIndex and writes every row. An empty list or
                // missing other details gives "".
                if (report.getCsvDetailList().size() > 0 && report.getOtherDetails() != null) {
                    for (CsvDetail detail : report.getCsvDetailList()) {
                        String csvDetails = detail.getCsv();
                        String csvOtherDetails = report.getOtherDetails().getCsv();
                        // The last character of each row's CSV is dropped and the other-fields CSV
                        // follows after a comma, so the reason and narrative are repeated on every
                        // STR row.
                        detailsCsv.append(csvDetails.substring(0, csvDetails.length() - 1) + "," + csvOtherDetails);
                    }
                }
                break;
            case CTR:
                // Only the end index is clamped. For example, with 3 rows, start 0 and end 10,
                // rows 0 to 2 are written. A start at or past the clamped end writes nothing.
                if (endIndex > report.getCsvDetailList().size()) {
                    endIndex = report.getCsvDetailList().size();
                }
                for (int i = startIndex; i < endIndex; i++) {
                    detailsCsv.append(report.getCsvDetailList().get(i).getCsv());
                }
                break;
        }
        return detailsCsv.toString();
    }

    @Override
    public String getOtherDetailsAsCsv(CsvReport report) {
        // This throws when no other details are set, which is the case for CTR reports.
        return report.getOtherDetails().getCsv();
    }

    @Override
    public String getTrailersAsCsv(CsvReport report) {
        return report.getCsvTrailer().getCsv();
    }

    /**
     * Everything except the date and type is a fixed constant. The date is today's date in the
     * default time zone, in ISO form, passed through CustomReportService.getFormatedDate.
     */
    private static CsvHeader getHeaders(ReportType reportType) {
        CsvHeader csvHeader = new CsvHeader();
        csvHeader.setHeaderRecordIndicator("H");
        csvHeader.setSupervisingAgency("1");
        csvHeader.setInstitutionCode("00047800000");
        csvHeader.setReportDate(CustomReportService.getFormatedDate(LocalDate.now().toString()));
        csvHeader.setReportType(reportType.toString());
        csvHeader.setFormatCode("1");
        csvHeader.setSubmissionType("A");
        return csvHeader;
    }

    /**
     * A watchlist-alert closure returns exactly one ZSTR row and never looks up events. Otherwise
     * there is one row per event ID whose code maps.
     */
    private static List<CsvDetail> getStrDetails(Incident incident, CxJson closureJson) {
        List<CsvDetail> detailsList = new LinkedList<>();
        if (isWlAlert(closureJson)) {
            updateZstrWlAlert(closureJson, detailsList);
            return detailsList;
        }
        List<String> eventIds = CustomReportService.getEventIdsFromTranIds(closureJson);
        cxpsLogger.debug("Fetched Event IDs : " + eventIds);
        for (String eventId : eventIds) {
            CustomCsvDetail customCsvDetail = CustomReportService.getCustomCsvDetailStr(eventId);
            // Unlike the CTR path, the STR lookup uses the source code as returned, without
            // uppercasing, so its case must match the mapping keys exactly.
            String amlcTranCode = amlcMapping.get(customCsvDetail.getTranCode());
            // An event with an unmapped code gets no row; the later events are still reported.
            if (amlcTranCode == null) {
                cxpsLogger.fatal("Unable to fetch the AMLC Transaction Code for the event ID : " + eventId);
                continue;
            }
            String cif = customCsvDetail.getCustId();
            // The prefix is added only when absent, so "12345" becomes "C_F_12345" and "C_F_12345"
            // stays as it is. The prefixed value is used for the row and for the A and S party
            // lookups.
            cif = cif.startsWith("C_F_") ? cif : "C_F_" + cif;
            List<CsvParty> partiesList = new LinkedList<>();
            CsvDetail csvDetail = new CustomCsvDetail();
            csvDetail.setCustId(cif);
            // Group 1 rows carry the basic transaction fields and get an A party and an S party,
            // with no counterparty.
            if (tranCodeGroup1.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                // The net asset value is filled only for LLNAW, compared ignoring case.
                if (amlcTranCode.equalsIgnoreCase("LLNAW")) {
                    csvDetail.setNetAssetValue(customCsvDetail.getNetAssetValue());
                }

                CustomStrCsvPartyA csvPartyA = CustomReportService.getStrCsvPartyA(cif, eventId);
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                partiesList.add(csvPartyA);

                CustomCsvPartyS customCsvPartyS = CustomReportService.getNonZstrCsvPartyS(cif);
                customCsvPartyS.setPartyTypeFlag("S");
                customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                // The S party takes its account number from the row, so this line must follow
                // setAccountNo above.
                customCsvPartyS.setAccountNumber(csvDetail.getAccountNo());
                partiesList.add(customCsvPartyS);
            }

            // Group 2 adds a B party between A and S, and fills the correspondent bank and address
            // fields only for RORDE.
            if (tranCodeGroup2.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                if (amlcTranCode.equalsIgnoreCase("RORDE")) {
                    csvDetail.setNameOfCorrBank(customCsvDetail.getNameOfCorrBank());
                    csvDetail.setAddress1(customCsvDetail.getAddress1());
                    csvDetail.setAddress2(customCsvDetail.getAddress2());
                    csvDetail.setAddress3(customCsvDetail.getAddress3());
                    csvDetail.setCountryCode(customCsvDetail.getCountryCode());
                }

                CustomStrCsvPartyA csvPartyA = CustomReportService.getStrCsvPartyA(cif, eventId);
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                partiesList.add(csvPartyA);

                CustomCsvPartyB customCsvPartyB = CustomReportService.getStrCsvPartyB(eventId);
                customCsvPartyB.setPartyTypeFlag("B");
                partiesList.add(customCsvPartyB);

                CustomCsvPartyS customCsvPartyS = CustomReportService.getNonZstrCsvPartyS(cif);
                customCsvPartyS.setPartyTypeFlag("S");
                customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                customCsvPartyS.setAccountNumber(csvDetail.getAccountNo());
                partiesList.add(customCsvPartyS);
            }

            // Group 3 has the same parties as group 2 (A, B, S) but never fills the correspondent
            // bank fields.
            if (tranCodeGroup3.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());

                CustomStrCsvPartyA customCsvPartyA = CustomReportService.getStrCsvPartyA(cif, eventId);
                customCsvPartyA.setPartyTypeFlag("A");
                customCsvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                partiesList.add(customCsvPartyA);

                CustomCsvPartyB customCsvPartyB = CustomReportService.getStrCsvPartyB(eventId);
                customCsvPartyB.setPartyTypeFlag("B");
                partiesList.add(customCsvPartyB);

                CustomCsvPartyS customCsvPartyS = CustomReportService.getNonZstrCsvPartyS(cif);
                customCsvPartyS.setPartyTypeFlag("S");
                customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                customCsvPartyS.setAccountNumber(csvDetail.getAccountNo());
                partiesList.add(customCsvPartyS);
            }

            // Group 4 always fills the correspondent bank and address fields and uses a C party in
            // place of B.
            if (tranCodeGroup4.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                csvDetail.setNameOfCorrBank(customCsvDetail.getNameOfCorrBank());
                csvDetail.setAddress1(customCsvDetail.getAddress1());
                csvDetail.setAddress2(customCsvDetail.getAddress2());
                csvDetail.setAddress3(customCsvDetail.getAddress3());
                csvDetail.setCountryCode(customCsvDetail.getCountryCode());

                CustomStrCsvPartyA customCsvPartyA = CustomReportService.getStrCsvPartyA(cif, eventId);
                customCsvPartyA.setPartyTypeFlag("A");
                customCsvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                partiesList.add(customCsvPartyA);

                CustomCsvPartyC csvPartyC = CustomReportService.getStrCsvPartyC(eventId);
                csvPartyC.setPartyTypeFlag("C");
                partiesList.add(csvPartyC);

                CustomCsvPartyS customCsvPartyS = CustomReportService.getNonZstrCsvPartyS(cif);
                customCsvPartyS.setPartyTypeFlag("S");
                customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(cif));
                customCsvPartyS.setAccountNumber(csvDetail.getAccountNo());
                partiesList.add(customCsvPartyS);
            }

            // ZSTR is checked separately from the groups, ignoring case. The row gets only an S
            // party, fetched by event ID rather than by customer.
            if (amlcTranCode.equalsIgnoreCase(ZSTR)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranCode(amlcTranCode);
                String zstrTranDate = customCsvDetail.getTranDate();
                // Only the first 8 characters of the date are kept, so a 14-character value is cut
                // to 8. A null value, or one of 8 characters or fewer, passes unchanged.
                if(zstrTranDate != null && zstrTranDate.length() > 8) {
                    zstrTranDate = zstrTranDate.substring(0, 8);
                }
                csvDetail.setTranDate(zstrTranDate);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());

                CustomCsvPartyS customCsvPartyS = CustomReportService.getStrCsvPartyS(eventId);
                // The reference here is filtered from the raw customer ID, not from the prefixed
                // cif used by the other blocks.
                customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(customCsvDetail.getCustId()));
                customCsvPartyS.setPartyTypeFlag("S");
                partiesList.add(customCsvPartyS);
            }
            // A code that maps but is in no group and is not ZSTR still adds a row, with only
            // CustId set and an empty party list.
            csvDetail.setPartiesList(partiesList);
            detailsList.add(csvDetail);
        }
        return detailsList;
    }

    private static List<CsvDetail> getCtrDetails(List<GoAmlTransactionDetails> transactionDetailsList) {
        // One service instance serves every transaction, because the CTR lookups are instance
        // methods, while getFilteredCustId stays static.
        CustomReportService customReportService = new CustomReportService();
        List<CsvDetail> detailsList = new LinkedList<>();

        for (GoAmlTransactionDetails transactionDetails : transactionDetailsList) {
            String tranRefNo = transactionDetails.transactionid;
            // Each transaction ID from the report is fetched again to get the code, customer and
            // amount fields.
            CustomCsvDetail customCsvDetail = customReportService.getCustomCsvDetailCtr(tranRefNo);
            String tranCode = customCsvDetail.getTranCode();
            // Only CTR uppercases the source code before the lookup, so mapping keys must be
            // stored in upper case to match here. A null code becomes "" and, unless "" is mapped,
            // that transaction gets no row.
            tranCode = tranCode != null ? tranCode.toUpperCase() : "";
            String amlcTranCode = amlcMapping.get(tranCode);

            if (amlcTranCode == null) {
                cxpsLogger.fatal("Unable to fetch the AMLC Transaction Code for the Transaction ID : " + tranRefNo);
                continue;
            }
            List<CsvParty> partiesList = new LinkedList<>();
            CsvDetail csvDetail = new CustomCsvDetail();
            // CTR rows never set CustId and never get an S party. Group 1 gets only an A party,
            // built from the detail's customer ID and reference.
            if (tranCodeGroup1.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                if (amlcTranCode.equalsIgnoreCase("LLNAW")) {
                    csvDetail.setNetAssetValue(customCsvDetail.getNetAssetValue());
                }

                CustomCsvPartyA csvPartyA = customReportService.getCtrCsvPartyA(customCsvDetail.getCustId(), customCsvDetail.getTranRefNo());
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(customCsvDetail.getCustId()));
                partiesList.add(csvPartyA);

            }

            if (tranCodeGroup2.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                if (amlcTranCode.equalsIgnoreCase("RORDE")) {
                    csvDetail.setNameOfCorrBank(customCsvDetail.getNameOfCorrBank());
                    csvDetail.setAddress1(customCsvDetail.getAddress1());
                    csvDetail.setAddress2(customCsvDetail.getAddress2());
                    csvDetail.setAddress3(customCsvDetail.getAddress3());
                    csvDetail.setCountryCode(customCsvDetail.getCountryCode());
                }

                CustomCsvPartyA csvPartyA = customReportService.getCtrCsvPartyA(customCsvDetail.getCustId(), customCsvDetail.getTranRefNo());
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(customCsvDetail.getCustId()));
                partiesList.add(csvPartyA);

                // The B party lookup receives the AMLC code as well as the reference.
                CustomCsvPartyB csvPartyB = customReportService.getCtrCsvPartyB(customCsvDetail.getTranRefNo(), amlcTranCode);
                csvPartyB.setPartyTypeFlag("B");
                partiesList.add(csvPartyB);

            }

            if (tranCodeGroup3.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());

                CustomCsvPartyA csvPartyA = customReportService.getCtrCsvPartyA(customCsvDetail.getCustId(), customCsvDetail.getTranRefNo());
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(customCsvDetail.getCustId()));
                partiesList.add(csvPartyA);

                CustomCsvPartyB csvPartyB = customReportService.getCtrCsvPartyB(customCsvDetail.getTranRefNo(), amlcTranCode);
                csvPartyB.setPartyTypeFlag("B");
                partiesList.add(csvPartyB);

            }

            // As in STR, group 4 always fills the correspondent bank fields and adds a C party
            // instead of B.
            if (tranCodeGroup4.contains(amlcTranCode)) {
                csvDetail.setRecordIndicator("D");
                csvDetail.setTranDate(customCsvDetail.getTranDate());
                csvDetail.setTranCode(amlcTranCode);
                csvDetail.setTranRefNo(customCsvDetail.getTranRefNo());
                csvDetail.setAccountNo(customCsvDetail.getAccountNo());
                csvDetail.setTranAmtPhp(customCsvDetail.getTranAmtPhp());
                csvDetail.setNameOfCorrBank(customCsvDetail.getNameOfCorrBank());
                csvDetail.setAddress1(customCsvDetail.getAddress1());
                csvDetail.setAddress2(customCsvDetail.getAddress2());
                csvDetail.setAddress3(customCsvDetail.getAddress3());
                csvDetail.setCountryCode(customCsvDetail.getCountryCode());

                CustomCsvPartyA csvPartyA = customReportService.getCtrCsvPartyA(customCsvDetail.getCustId(), customCsvDetail.getTranRefNo());
                csvPartyA.setPartyTypeFlag("A");
                csvPartyA.setCustomerRefNo(CustomReportService.getFilteredCustId(customCsvDetail.getCustId()));
                partiesList.add(csvPartyA);

                CustomCsvPartyC csvPartyC = customReportService.getCtrCsvPartyC(customCsvDetail.getTranRefNo());
                csvPartyC.setPartyTypeFlag("C");
                partiesList.add(csvPartyC);
            }
            // A mapped code that is in no group adds a row with no fields set and an empty party
            // list, and it still counts in the trailer.
            csvDetail.setPartiesList(partiesList);
            detailsList.add(csvDetail);
        }
        return detailsList;
    }

    /**
     * The total is summed exactly and written as a plain decimal with the scale of the amounts, so
     * 600000.00 and 450000.50 give "1050000.50" and 10,000,000 is never in exponent form. A
     * non-numeric amount ends the summing at that row, but the trailer is still built from the
     * partial total. The count is always the full list size.
     */
    private static CsvTrailer getTrailer(List<CsvDetail> csvDetails) {
        BigDecimal totalAmountInPhp = BigDecimal.ZERO;
        try {
            for (CsvDetail csvDetail : csvDetails) {
                cxpsLogger.debug("CSV Details : " + csvDetail.getCsv());
                // Rows with a null or empty amount add nothing to the total.
                if (csvDetail.getTranAmtPhp() != null && !csvDetail.getTranAmtPhp().isEmpty()) {
                    totalAmountInPhp = totalAmountInPhp.add(new BigDecimal(csvDetail.getTranAmtPhp()));
                }
            }
        } catch (Exception e) {
            cxpsLogger.error(e);
        }
        CsvTrailer csvTrailer = new CsvTrailer();
        csvTrailer.setTrailerRecordIndicator("T");
        csvTrailer.setPhpAmountTotal(totalAmountInPhp.toPlainString());
        csvTrailer.setTotalNoBatch(String.valueOf(csvDetails.size()));
        return csvTrailer;
    }

    private static CsvOtherFields getOtherFields(CxJson closureJson) {
        CsvOtherFields csvOtherFields = new CsvOtherFields();
        // A missing key yields "". This method assumes "customFields" exists, unlike isWlAlert,
        // which checks for it first.
        String reasonRaw = closureJson.get("customFields").hasKey(strReasonKey) ? closureJson.get("customFields")
                .getString(strReasonKey) : "";
        String narrative = closureJson.get("customFields").hasKey(strNarrativeKey) ? closureJson.get("customFields")
                .getString(strNarrativeKey) : "";
        // Only the text before the first "-" is kept, so "ab-Some text" becomes "AB". A value
        // starting with "-" gives "".
        String reason = reasonRaw.split("-")[0];
        csvOtherFields.setReason(reason.toUpperCase());
        csvOtherFields.setNarrative(narrative.toUpperCase());
        return csvOtherFields;
    }

    /**
     * putIfAbsent keeps the first row returned for each tran_code. If the query fails, the error
     * is thrown to the caller, so no report is built on an empty or partial mapping.
     */
    private static void loadMappings() {
        // The whole table is read on every construction, and each row goes into the shared static
        // map.
        String query = "select tran_code, amlc_tran_code from cimb_amlc_code_mapping";
        try (Connection connection = Rdbms.getAppConnection();
             PreparedStatement ps = connection.prepareStatement(query);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                amlcMapping.putIfAbsent(rs.getString(1), rs.getString(2));
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the AMLC Transaction Code mapping", e);
        }
    }

    private static boolean isWlAlert(CxJson closureJson) {
        // Without "customFields" the closure is never treated as a watchlist alert, and
        // getStrDetails takes the event path.
        if (!closureJson.hasKey("customFields")) {
            return false;
        }
        CxJson customFieldJson = closureJson.get("customFields");
        // An alert is recognised when the scenario field's value appears in
        // CustomCmsFormatter.FACT_NAME_WL_ALERT.
        return CustomCmsFormatter.FACT_NAME_WL_ALERT.contains(customFieldJson.getString(WL_SCENARIO_CUSTOM_FIELD));
    }

    /**
     * Builds the single row of a watchlist-alert STR: the customer ID comes from the custom field,
     * and the account and transaction come from the first block parsed by getZstrTranDetails.
     */
    private static void updateZstrWlAlert(CxJson closureJson, List<CsvDetail> detailsList) {
        CxJson customFieldJson = closureJson.get("customFields");
        String custId = customFieldJson.getString(CUSTOMER_ID_CUSTOM_FIELD);
        WlAlertAcctTranModel model = getZstrTranDetails(closureJson);
        CsvDetail csvDetail = new CustomCsvDetail();
        List<CsvParty> partyList = new ArrayList<>();
        csvDetail.setCustId(custId);
        csvDetail.setRecordIndicator("D");
        csvDetail.setTranCode(ZSTR);
        csvDetail.setTranDate(model.getTranDate());
        csvDetail.setTranRefNo(model.getTranId());
        csvDetail.setAccountNo(CustomReportService.getFilteredAcctId(model.getAccountId()));
        // The amount is fixed at "0", so this row adds nothing to the trailer total but counts as
        // one row.
        csvDetail.setTranAmtPhp("0");

        CustomCsvPartyS customCsvPartyS = CustomReportService.getZstrWlAlertCsvPartyS(custId);
        customCsvPartyS.setCustomerRefNo(CustomReportService.getFilteredCustId(custId));
        customCsvPartyS.setPartyTypeFlag("S");
        // The S party gets the filtered account number set on the row above, so the order of these
        // steps matters.
        customCsvPartyS.setAccountNumber(csvDetail.getAccountNo());
        partyList.add(customCsvPartyS);

        csvDetail.setPartiesList(partyList);
        detailsList.add(csvDetail);
    }

    /**
     * The field is split into blocks at blank CRLF lines and only the first block is used. Its
     * first line is the account ID, and its second line is split on "_" into transaction ID, date
     * and part-transaction serial number.
     */
    private static WlAlertAcctTranModel getZstrTranDetails(CxJson closureJson) {
        WlAlertAcctTranModel wlAlertAcctTranModel = new WlAlertAcctTranModel();
        String customField10114 = closureJson.get("customFields").getString("customfield_10114");
        String[] accountBlocks = customField10114.split("\r\n\r\n");
        // For example, "ACC1\r\nT9_D1_3\r\n\r\n..." gives account "ACC1", transaction "T9", date
        // "D1" and serial "3". A block with fewer than two lines, or a second line with fewer than
        // three parts, throws ArrayIndexOutOfBoundsException.
        String[] acctTranDetails = accountBlocks[0].split("\r\n");
        wlAlertAcctTranModel.setAccountId(acctTranDetails[0]);

        String[] tranDetails = acctTranDetails[1].split("_");
        wlAlertAcctTranModel.setTranId(tranDetails[0]);
        wlAlertAcctTranModel.setTranDate(tranDetails[1]);
        wlAlertAcctTranModel.setPartTranSrlNum(tranDetails[2]);
        return wlAlertAcctTranModel;
    }
}
