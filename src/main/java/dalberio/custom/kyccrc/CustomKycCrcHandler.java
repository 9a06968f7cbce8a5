/*
 * Records a customer's KYC risk update in CRC_RISK and, for risk-level updates, keeps a custom CDD
 * review record. addOrUpdateCrc copies any existing CRC_RISK row into CRC_RISK_HIST and then
 * updates that row, or inserts a new one, adding a re-risk review date for risk-level types. When
 * the whole update type is "risklevel" in any case, it first calls updateCustomCrcRiskTbl, which
 * writes custom_crc_risk_tbl and its audit table; an "evidence" type calls updateAmlRiskReason
 * instead. Review dates come from a one- or three-year rule, from the stored date when the level
 * is unchanged, or from the year counts in cddMatrix. The static block loads cddMatrix once,
 * together with the score bounds from custom-crc.conf.
 */
package dalberio.custom.kyccrc;

import dalberio.custom.commons.Stats;
import dalberio.hfdb.CrcRiskHist;
import dalberio.kyc.custom.KycException;
import dalberio.kyc.custom.config.KycConfig;
import dalberio.kyc.custom.config.KycFields;
import dalberio.kyc.custom.rerisk.impl.DefaultKycCrcHandler;
import dalberio.platform.logger.CxpsLogger;
import dalberio.platform.util.Hocon;
import dalberio.rdbms.Rdbms;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Extends the default handler by overriding addOrUpdateCrc; the static helpers share cddMatrix and
 * the score bounds loaded when the class is first initialised.
 */
public class CustomKycCrcHandler extends DefaultKycCrcHandler {

    private static final String RESPONSE_SUCCESS = "Success";
    /**
     * Score lower bounds read from the attributes block of custom-crc.conf. They are stored as the
     * AML_RISK_SCORE for L3 or other levels, L2 and L1, and stay null if loading fails.
     */
    private static Integer LOW_RISK_LEVEL_LB;
    private static Integer MEDIUM_RISK_LEVEL_LB;
    private static Integer HIGH_RISK_LEVEL_LB;
    /**
     * Fixed reason text written to AML_RISK_REASON by every row that updateCustomCrcRiskTbl
     * writes, whatever reason came with the update type.
     */
    private static String AML_RISK_REASON;
    /**
     * Holds two entries per matrix row: "OLD_NEW_CDD" maps to a year count as text, and
     * "OLD_NEW_LUD" maps to the RETAIN_LUD value. It is filled only by the static block and is
     * empty if that load fails.
     */
    private static final HashMap<String, String> cddMatrix = new HashMap<>();
    private static final CxpsLogger logger = CxpsLogger.getLogger(CustomKycCrcHandler.class);

    static{
        // The outer catch covers the config read, so a config failure skips the matrix query too.
        // The inner catch lets the score bounds survive a database failure.
        try {
            Hocon hocon = new Hocon();
            hocon.loadFromContext("custom-crc.conf");
            LOW_RISK_LEVEL_LB=hocon.get("attributes").getInt("final_low_risk_score_start");
            MEDIUM_RISK_LEVEL_LB=hocon.get("attributes").getInt("final_medium_risk_score_start");
            HIGH_RISK_LEVEL_LB=hocon.get("attributes").getInt("final_high_risk_score_start");
            AML_RISK_REASON=hocon.get("attributes").getString("aml_risk_reason");
            String query = "select EXISTING_RISK_LEVEL, NEW_RISK_LEVEL,ADD_TO_CDD_IN_YEARS, RETAIN_LUD from cimb_cdd_matrix_tbl";
            try (Connection connection = Rdbms.getAppConnection();
                 PreparedStatement ps = connection.prepareStatement(query);
                 ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    String existingRiskLevel = rs.getString(1);
                    String newRiskLevel = rs.getString(2);
                    String addToCddInYears = rs.getString(3);
                    String retainLud = rs.getString(4);
                    // putIfAbsent keeps the first row read for a repeated level pair, so later
                    // duplicates are ignored.
                    cddMatrix.putIfAbsent(existingRiskLevel + "_" + newRiskLevel + "_CDD", addToCddInYears);
                    cddMatrix.putIfAbsent(existingRiskLevel + "_" + newRiskLevel + "_LUD", retainLud);
                }
            } catch (Exception e) {
                logger.error(e);
            }
        }catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Names passed to Stats.track. Each tracker's done() is reached only on the success path, so
     * failed steps are never completed.
     */
    public static final String TRACKER_INSERT_INTO_CRC_RISK = "INSERT_CRC_RISK";
    public static final String TRACKER_INSERT_INTO_CRC_RISK_HIST = "INSERT_CRC_RISK_HIST";
    public static final String TRACKER_UPDATE_CRC_RISK = "UPDATE_CRC_RISK";
    public static final String TRACKER_SELECT_FROM_CRC_RISK = "SELECT_CRC_RISK";

    @Override
    public String addOrUpdateCrc(String custId, String value, String userId, Connection con, String updateType) throws Exception {

        // The prefixed CIF is used only for the custom review-date lookup. The CRC_RISK queries
        // below bind the raw custId.
        String cif = custId.startsWith("C_F_") ? custId : "C_F_" + custId;

        //For riskLevel_customReal, riskLevel_custom: the AML risk reason follows "#####"
        String[] updateTypeParts = updateType.split("#####");
        // Everything before "#####" decides which extra columns the statement gets. For example,
        // "riskLevel_customReal#####Adverse" gives "riskLevel_customReal" with reason "Adverse",
        // and a type with no marker gets an empty reason.
        String customUpdateType = updateType.split("#####")[0];
        String amlRiskReason = updateTypeParts.length > 1 ? updateTypeParts[1] : "";

        // The whole type is compared, so "riskLevel_custom" or any type with a "#####" suffix does
        // not reach the custom table. Failures there are logged and do not stop the CRC_RISK
        // write.
        if(updateType.equalsIgnoreCase("risklevel")){
            try{
                updateCustomCrcRiskTbl(custId, con, value);
            }
            catch(Exception e){
                logger.warn(e);
            }
        }

        if(updateType.equalsIgnoreCase("evidence")){
            try{
                updateAmlRiskReason(custId,con, value);
            }
            catch(Exception e){
                logger.warn(e);
            }
        }

        // Cut at the first underscore after the checks above, so
        // "riskLevel_customReal#####Adverse" becomes "riskLevel". This cut form keys the field map
        // and decides whether a date is bound.
        updateType = updateType.split("_")[0];

        // Only the part before the first underscore is stored, so "L2_x" is written as "L2".
        // updateCustomCrcRiskTbl has already received the uncut value and cuts it itself.
        value = value.split("_")[0];
        ResultSet rs = null;
        String selectQuery = "SELECT * from CRC_RISK where cx_key = ?" ;
        String insertQuery = "INSERT into CRC_RISK_HIST (cx_key, fact_name, date_time, creation_time,source, risk_level,  risk_type, module_id, score, evidence,  pc_flag, migrated_flag, user_id, rerisk_review_date) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;

        CrcRiskHist crcRiskHist = null;

        Stats.Tracker t = Stats.track(TRACKER_SELECT_FROM_CRC_RISK);

        try(PreparedStatement ps = con.prepareStatement(selectQuery)){
            ps.setString(1, custId);
            rs = ps.executeQuery();

            // If several rows share the key, the last one read is the one copied to history and
            // decides the update path.
            while(rs.next()) {
                crcRiskHist = new CrcRiskHist();
                crcRiskHist.setCxKey(rs.getString("cx_key"));
                crcRiskHist.setFactName(rs.getString("fact_name"));
                crcRiskHist.setDateTime(rs.getString("date_time"));
                // The history row's creation time is the moment of copying, not a value read from
                // CRC_RISK.
                crcRiskHist.setCreationTime(new Timestamp(Calendar.getInstance().getTimeInMillis()));

                crcRiskHist.setSource(rs.getString("source"));
                crcRiskHist.setRiskLevel(rs.getString("risk_level"));
                crcRiskHist.setRiskType(rs.getString("risk_type"));

                crcRiskHist.setModuleId(rs.getString("module_id"));
                crcRiskHist.setScore(rs.getString("score"));
                crcRiskHist.setEvidence(rs.getString("evidence"));
                crcRiskHist.setPcFlag(rs.getString("pc_flag"));

                crcRiskHist.setMigratedFlag(rs.getString("migrated_flag"));
                crcRiskHist.setUserId(rs.getString("user_id"));
                crcRiskHist.setReriskReviewDate(rs.getString("rerisk_review_date"));
            }

            t.done();
        }catch(Exception e){
            logger.error("Exception while checking CRC_RISK table", e);
            throw new KycException("Failed to check customer details from CRC_RISK table");

        }finally {
            // rs is declared outside the try-with-resources, so it is closed here rather than
            // automatically.
            if(null != rs){
                rs.close();
            }
        }
        // A found row means the customer exists, so the old state is archived and then updated.
        // With no row the else branch inserts a fresh CRC_RISK row.
        if (crcRiskHist != null) {
            t = Stats.track(TRACKER_INSERT_INTO_CRC_RISK_HIST);

            //Ignoring return value of return for HIST table insert
            try (PreparedStatement ps = con.prepareStatement(insertQuery)) {
                // Placeholders are filled by a running index in the same order as the column list
                // of insertQuery. Adding a column means adding a setter in the same position.
                int i = 1;
                ps.setString(i++, crcRiskHist.getCxKey());
                ps.setString(i++, crcRiskHist.getFactName());
                ps.setTimestamp(i++, crcRiskHist.getDateTime());
                ps.setTimestamp(i++, crcRiskHist.getCreationTime());

                ps.setString(i++, crcRiskHist.getSource());
                ps.setString(i++, crcRiskHist.getRiskLevel());
                ps.setString(i++, crcRiskHist.getRiskType());

                ps.setString(i++, crcRiskHist.getModuleId());
                // A missing score is archived as 0 rather than NULL.
                if (null != crcRiskHist.getScore()) {
                    ps.setInt(i++, crcRiskHist.getScore());
                } else {
                    ps.setInt(i++, 0);
                }

                ps.setString(i++, crcRiskHist.getEvidence());
                ps.setString(i++, crcRiskHist.getPcFlag());

                ps.setString(i++, crcRiskHist.getMigratedFlag());
                ps.setString(i++, crcRiskHist.getUserId());
                ps.setDate(i, crcRiskHist.getReriskReviewDate());
                ps.executeUpdate();
                t.done();

            } catch (Exception e) {
                logger.error("Exception while inserting to CRC_RISK_HIST Details", e);
                throw new KycException("Failed to insert customer details into CRC_RISK_HIST table");
            }

            // The field map is keyed by the cut type, such as "riskLevel". An unknown type falls
            // back to CRC_RISK.risk_level.
            KycFields fields = (KycFields) KycConfig.kycFieldMap.get(updateType);
            String table = fields != null ? fields.getTableName() : "CRC_RISK";
            String column = fields != null ? fields.getTableColumn() : "risk_level";
            String query = "UPDATE " + table + " SET " + column + " = ?, user_id = ?, source = ?, date_time = ? ";
            Date date = null;

            // For Custom Calculated Re-Risk date
            if(customUpdateType.equals("riskLevel_customReal")){
                // The real-time rule ignores the previous level: L1 gets one year and any other
                // level three.
                date = getCustomReRiskReviewDateRealTime(value);
                query = query + ", rerisk_review_date = ? ";
            }

            if (customUpdateType.equals("riskLevel_custom") || customUpdateType.equals("riskLevel")) {
                // The previous level comes from the archived CRC_RISK row, so an unchanged level
                // keeps the stored custom review date and a changed one adds the matrix years.
                date = getCustomReRiskReviewDate(crcRiskHist.getRiskLevel(), value, cif, con);
                query = query + ", rerisk_review_date = ? ";
            }

            // Any "riskLevel_" subtype also rewrites evidence with the reason taken from after
            // "#####".
            if(customUpdateType.startsWith("riskLevel_")){
                query = query + ", evidence = ?";
            }

            query = query + " WHERE cx_key = ?";

            t = Stats.track(TRACKER_UPDATE_CRC_RISK);
            // For "riskLevel_customReal#####Adverse" the bound values are value, userId, "KYC",
            // now, the review date, "Adverse", then custId for the WHERE clause.
            try (PreparedStatement ps = con.prepareStatement(query)) {
                int i = 1;
                ps.setString(i++, value);
                ps.setString(i++, userId);
                ps.setString(i++, "KYC");
                ps.setTimestamp(i++, new Timestamp(Calendar.getInstance().getTimeInMillis()));
                // The date is bound when the cut type is exactly "riskLevel" (case-sensitive),
                // which is the cut form of every type that appended rerisk_review_date.
                if(updateType.equals("riskLevel")){
                    ps.setDate(i++, date);
                }
                if(customUpdateType.startsWith("riskLevel_")) {
                    ps.setString(i++, amlRiskReason); // For Custom update amlRiskReason
                }
                ps.setString(i, custId);
                ps.executeUpdate();
                t.done();
                // Success is reported only after the update runs; any failure is logged and
                // rethrown as KycException with a general message.
                return RESPONSE_SUCCESS;

            } catch (Exception e) {
                logger.error("Exception while updating " + table, e);
                throw new KycException("Exception while updating Customer Details");
            }

        }
        else {
            // The insert uses the same field-map lookup and fallback as the update branch.
            KycFields fields = (KycFields) KycConfig.kycFieldMap.get(updateType);
            String table = fields != null ? fields.getTableName() : "CRC_RISK";
            String column = fields != null ? fields.getTableColumn() : "risk_level";
            Date date = null;
            String query = "INSERT INTO " + table + "(" + column + ",user_id,cx_key,date_time,source,module_id";

            // For Custom Calculated Re-Risk date
            if(customUpdateType.equals("riskLevel_customReal")) {
                date = getCustomReRiskReviewDateRealTime(value);
                query = query + ", rerisk_review_date";
            }

            if (customUpdateType.equals("riskLevel_custom") || customUpdateType.equals("riskLevel")) {
                // An empty previous level makes getCustomReRiskReviewDate use its first-time rule:
                // L1 gives one year and any other level three.
                date = getCustomReRiskReviewDate("", value, cif, con);
                query = query + ", rerisk_review_date";
            }

            if(customUpdateType.startsWith("riskLevel_")){
                query = query + ", evidence " ;
            }

            // The six fixed placeholders match the six fixed columns. The optional ones are added
            // in the same order as the optional columns above.
            query = query + ") values (?,?,?,?,?,? ";

            if (updateType.equals("riskLevel")) {
                query = query + ",?";
            }

            if(customUpdateType.startsWith("riskLevel_")){
                query = query + ", ? ";
            }

            query = query + ")";

            t = Stats.track(TRACKER_INSERT_INTO_CRC_RISK);
            try (PreparedStatement ps = con.prepareStatement(query)) {
                int i = 1;
                // Bound in column-list order: the level, the user, the key, the time, source "KYC"
                // and module "AML".
                ps.setString(i++, value);
                ps.setString(i++, userId);
                ps.setString(i++, custId);
                ps.setTimestamp(i++, new Timestamp(Calendar.getInstance().getTimeInMillis()));
                ps.setString(i++, "KYC");
                ps.setString(i++, "AML");
                if (updateType.equals("riskLevel")) {
                    ps.setDate(i++, date);
                }
                if(customUpdateType.startsWith("riskLevel_")){
                    ps.setString(i++, amlRiskReason);
                }

                ps.executeUpdate();
                t.done();
                return RESPONSE_SUCCESS;

            } catch (Exception e) {
                logger.error("Exception while updating " + table, e);
                throw new KycException("Exception while updating Customer Details");
            }
        }
    }


    //used for custom calculated re-risk date for Real time case
    private Date getCustomReRiskReviewDateRealTime(String value) {

        // Builds today plus one or three years, formats it as dd-MM-yyyy and parses it back
        // through getDate. The result carries no time of day.
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTime(new java.util.Date());
        Format f = new SimpleDateFormat("dd-MM-yyyy");
        String cddReviewDate = "";

        // Only L1, in any case, gets the one-year review; every other value, including an empty
        // one, gets three years.
        if(value.equalsIgnoreCase("L1")){
            date.add(Calendar.YEAR, 1);
            cddReviewDate = f.format(date.getTime());
        }else{
            date.add(Calendar.YEAR, 3);
            cddReviewDate = f.format(date.getTime());
        }
        return getDate(cddReviewDate);
    }

    /**
     * Writes the new level, its score, the fixed reason and the CDD review date to
     * custom_crc_risk_tbl and makes the same write to the audit table. The update path logs its
     * failures, while the insert path throws KycException, which addOrUpdateCrc catches and logs.
     */
    private void updateCustomCrcRiskTbl(String custId, Connection connection, String value) throws Exception{

        // dtf matches the yyyy-MM-dd text returned by getLastCddReviewDateByCif; fR is the
        // dd-MM-yyyy form that getDate parses.
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
        String cif = custId.startsWith("C_F_") ? custId : "C_F_" + custId;
        String getRiskLevelQuery = "select AML_RISK_LEVEL from custom_crc_risk_tbl where CIF=?";
        String query = "update custom_crc_risk_tbl set AML_RISK_LEVEL=?, AML_RISK_REASON=?, CDD_REVIEW_DT=?, " +
                "UPDATED_DATE=?, LAST_UPDATED_DT=?, AML_RISK_SCORE=?,LAST_AML_RISK_LEVEL=? where CIF=?";
        String auditQuery = "update custom_crc_risk_tbl_audit set AML_RISK_LEVEL=?, AML_RISK_REASON=?, " +
                "CDD_REVIEW_DT=?, UPDATED_DATE=?, LAST_UPDATED_DT=?, AML_RISK_SCORE=?, LAST_AML_RISK_LEVEL=? where CIF=?";
        String insertQuery = "insert into custom_crc_risk_tbl(AML_RISK_LEVEL, SNO, CIF, AML_RISK_REASON, " +
                "CDD_REVIEW_DT, LAST_UPDATED_DT, AML_RISK_SCORE, UPDATED_DATE, CREATED_DATE) values (?,?,?,?,?,?,?,?,?)";
        String insertAuditQuery = "insert into custom_crc_risk_tbl_audit(AML_RISK_LEVEL, SNO, CIF, AML_RISK_REASON," +
                "CDD_REVIEW_DT, LAST_UPDATED_DT,AML_RISK_SCORE,UPDATED_DATE, CREATED_DATE) values (?,?,?,?,?,?,?,?,?)";



        // The level is cut at its first underscore and upper-cased for the switch, the matrix and
        // storage. L1 gets the high lower-bound score and a 12-month review. L2 gets the medium
        // bound and 36 months. Anything else gets the low bound and 36 months.
        String aml_risk_level = value.split("_")[0].toUpperCase();
        // An empty value means no stored level was found. A failed lookup also leaves it empty and
        // sends the customer down the insert path.
        String oldAmlRiskLevel = "";
        String cdd_review_dt = "";
        String aml_risk_score = "";

        //Update LAST_UPDATED_DT as DATE
        Calendar dateLUD = Calendar.getInstance();
        Calendar dateR = Calendar.getInstance();
        dateR.setTime(new java.util.Date());
        dateLUD.setTime(new java.util.Date());
        Format fR = new SimpleDateFormat("dd-MM-yyyy");

        switch (aml_risk_level) {
            case "L1":
                //add 12 months
                dateR.add(Calendar.YEAR, 1);
                cdd_review_dt = fR.format(dateR.getTime());
                aml_risk_score = String.valueOf(HIGH_RISK_LEVEL_LB);
                break;

            case "L2":
                //add 36 months
                dateR.add(Calendar.YEAR, 3);
                cdd_review_dt = fR.format(dateR.getTime());
                aml_risk_score = String.valueOf(MEDIUM_RISK_LEVEL_LB);
                break;

            default:
                //add 36 months
                dateR.add(Calendar.YEAR, 3);
                cdd_review_dt = fR.format(dateR.getTime());
                aml_risk_score = String.valueOf(LOW_RISK_LEVEL_LB);
                break;
        }

        try(PreparedStatement ps = connection.prepareStatement(getRiskLevelQuery)){

            ps.setString(1, cif);
            try (ResultSet rs = ps.executeQuery()) {

                // With several rows for a CIF, the last level read wins.
                while (rs.next()) {
                    oldAmlRiskLevel = rs.getString(1);
                }
            }catch (Exception er){
                logger.error(er);
            }
        }catch (Exception ep){
            logger.error(ep);
        }

        //CIF already in table: update
        if(oldAmlRiskLevel != null && !oldAmlRiskLevel.isEmpty()){
            //if it is in table update the values
            if(oldAmlRiskLevel.equalsIgnoreCase(aml_risk_level)){
                //Query the review date from db for the cif and update
                cdd_review_dt = getLastCddReviewDateByCif(cif, connection);
                //stored date comes back as yyyy-MM-dd, getDate expects dd-MM-yyyy
                try {
                    cdd_review_dt = fR.format(dtf.parse(cdd_review_dt));
                } catch (Exception pe) {
                    logger.error(pe);
                }
            }else{
                //change existing cdd_review_date by the diff btwn old and new aml_risk_level
                dateR.setTime(new java.util.Date());
                // The years come from the cdd matrix for the old-to-new pair. A missing entry
                // gives 0, so the review date becomes today.
                dateR.add(Calendar.YEAR, getCddReviewYears(oldAmlRiskLevel, aml_risk_level));
                cdd_review_dt = fR.format(dateR.getTime());
            }

            try(PreparedStatement ps = connection.prepareStatement(query)){

                // LAST_AML_RISK_LEVEL receives the level read before this update, so the row keeps
                // the previous level beside the new one.
                ps.setString(1, aml_risk_level);
                ps.setString(2, AML_RISK_REASON);
                ps.setDate(3, getDate(cdd_review_dt));
                ps.setTimestamp(4,new Timestamp(System.currentTimeMillis()));
                // Formatting the current millis as yyyy-MM-dd and reading it back with
                // Date.valueOf stores today's date without a time.
                ps.setDate(5, Date.valueOf(dtf.format(System.currentTimeMillis())));
                ps.setString(6, aml_risk_score);
                ps.setString(7, oldAmlRiskLevel);
                ps.setString(8, cif);
                ps.executeUpdate();

            }catch (Exception e1){
                logger.error(e1);
            }

            // The audit table gets the same values by CIF. A failure here is only logged and does
            // not undo the main update.
            try(PreparedStatement ps = connection.prepareStatement(auditQuery)){

                ps.setString(1, aml_risk_level);
                ps.setString(2, AML_RISK_REASON);
                ps.setDate(3, getDate(cdd_review_dt));
                ps.setTimestamp(4,new Timestamp(System.currentTimeMillis()));
                ps.setDate(5, Date.valueOf(dtf.format(System.currentTimeMillis())));
                ps.setString(6, aml_risk_score);
                ps.setString(7, oldAmlRiskLevel);
                ps.setString(8, cif);
                ps.executeUpdate();
            }catch (Exception e1){
                logger.error(e1);
            }
        }else{
            //if it is not in table insert new records
            //insert new record with the values
            try (PreparedStatement ps = connection.prepareStatement(insertQuery)){
                //insert new record generate sno

                ps.setString(1, aml_risk_level);
                // The SNO is built from a random number in 0 to 9999 and the nano clock. The audit
                // row gets a separately generated SNO, so the two rows do not share one.
                ps.setString(2,"CUSTOM_"+new Random().nextInt(10000)+"_"+System.nanoTime());
                ps.setString(3, cif);
                ps.setString(4, AML_RISK_REASON);
                ps.setDate(5, getDate(cdd_review_dt));
                ps.setDate(6, getDate(fR.format(dateLUD.getTime())));
                ps.setString(7, aml_risk_score);
                ps.setTimestamp(8,new Timestamp(System.currentTimeMillis()));
                ps.setTimestamp(9,new Timestamp(System.currentTimeMillis()));
                ps.executeUpdate();

            } catch (Exception e) {
                logger.error("Unable to add customer risk level to custom_crc_risk_tbl", e);
                throw new KycException("Exception while inserting to Custom CRC Risk Table");
            }

            try (PreparedStatement ps = connection.prepareStatement(insertAuditQuery)){

                ps.setString(1, aml_risk_level);
                ps.setString(2, "CUSTOM_"+new Random().nextInt(10000)+"_"+System.nanoTime());
                ps.setString(3, cif);
                ps.setString(4, AML_RISK_REASON);
                ps.setDate(5, getDate(cdd_review_dt));
                ps.setDate(6, getDate(fR.format(dateLUD.getTime())));
                ps.setString(7, aml_risk_score);
                ps.setTimestamp(8,new Timestamp(System.currentTimeMillis()));
                ps.setTimestamp(9,new Timestamp(System.currentTimeMillis()));

                ps.executeUpdate();

            } catch (Exception e) {
                logger.error("Unable to add customer risk level to custom_crc_risk_tbl_audit", e);
                throw new KycException("Exception while inserting to Custom CRC Risk Audit Table");
            }
        }
    }


    /**
     * Parses dd-MM-yyyy text. If parsing fails, the stack trace is printed and myDate stays null,
     * so the return line throws an AssertionError when assertions are enabled and a
     * NullPointerException when they are not.
     */
    public static Date getDate(String date) {

        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        java.util.Date myDate = null;
        try {
            myDate = formatter.parse(date);
        } catch (ParseException e){
            e.printStackTrace();
        }

        assert myDate != null;
        return new Date(myDate.getTime());

    }

    /**
     * A negative count in the matrix parses fine and moves the review date back by that many
     * years.
     */
    public static int getCddReviewYears(String oldRiksLevel, String newRiskLevel) {

        try {

            // The key is old_new_CDD in upper case, as the matrix rows hold the levels, so ("L1",
            // "l3") reads "L1_L3_CDD". A missing or non-numeric entry returns 0 years.
            return Integer.parseInt(cddMatrix.get(oldRiksLevel.toUpperCase() + "_" + newRiskLevel.toUpperCase() + "_CDD"));
        } catch (Exception e) {
            // The whole matrix is dumped at trace level to show which keys exist when a lookup
            // fails.
            logger.trace(cddMatrix.toString());
            logger.error("Error while getting the data from cimb_cdd_matrix_tbl table for key : " + oldRiksLevel + "_" + newRiskLevel + "_CDD", e);
            return 0;
        }
    }

    /**
     * Returns a java.sql.Date built from yyyy-MM-dd text. Any failure, including an empty stored
     * date, falls back to today.
     */
    public static Date getCustomReRiskReviewDate(String oldRiskLevel, String newRiskLevel, String cif, Connection connection) {

        String reRiskReviewDate = "";
        Calendar date = Calendar.getInstance();
        date.setTime(new java.util.Date());
        Format fr = new SimpleDateFormat("yyyy-MM-dd");

        try {

            // With no prior level, L1 in any case gives one year and anything else three, as in
            // the real-time rule.
            if (oldRiskLevel == null || oldRiskLevel.isEmpty()) {
                if ("L1".equalsIgnoreCase(newRiskLevel)) {
                    date.add(Calendar.YEAR, 1);
                    reRiskReviewDate = fr.format(date.getTime());
                } else {
                    date.add(Calendar.YEAR, 3);
                    reRiskReviewDate = fr.format(date.getTime());
                }
                return Date.valueOf(reRiskReviewDate);
            }

            // An unchanged level reuses the stored date. If the CIF has no row, the empty string
            // makes Date.valueOf throw, and the catch returns today.
            if (oldRiskLevel.equalsIgnoreCase(newRiskLevel)) {
                reRiskReviewDate = getLastCddReviewDateByCif(cif, connection);
                logger.debug("Review Date from custom crc risk table for CIF : " + cif + " is : " + reRiskReviewDate);
            } else {
                // A changed level adds the matrix years for the old-to-new pair to today, for
                // example three years when the L1-to-L2 entry holds "3".
                date.add(Calendar.YEAR, getCddReviewYears(oldRiskLevel, newRiskLevel));
                reRiskReviewDate = fr.format(date.getTime());
            }
            return Date.valueOf(reRiskReviewDate);
        } catch (Exception e) {
            logger.error("Error while calculating cdd review date", e);
            return Date.valueOf(fr.format(date.getTime()));
        }
    }

    /**
     * Returns the stored review date as yyyy-MM-dd text, an empty string when the CIF has no row
     * or the query fails, and null when the stored date is NULL. The last row read wins.
     */
    public static String getLastCddReviewDateByCif(String cif, Connection connection) {

        String cddReviewDate = "";
        //Get last cdd_review_dt from db with cif
        String query = "select DATE_FORMAT(CDD_REVIEW_DT,'%Y-%m-%d') from custom_crc_risk_tbl where CIF=?";
        // Callers may pass the CIF with or without the "C_F_" prefix; both forms find the same
        // row.
        cif = cif.startsWith("C_F_") ? cif : "C_F_" + cif;
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            ps.setString(1, cif);
            try (ResultSet rs = ps.executeQuery()) {

                while (rs.next()) {
                    cddReviewDate = rs.getString(1);
                }
            } catch (Exception er) {
                logger.error(er);
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return cddReviewDate;
    }

    //To update AML_RISK_REASON field in custom_crc_risk_tbl
    public void updateAmlRiskReason(String custId,Connection connection, String value){

        // Errors are only logged.
        String cif = custId.startsWith("C_F_") ? custId : "C_F_" + custId;
        // This is an update only, so a CIF with no custom row is left unchanged and nothing is
        // inserted.
        String queryUpdate = "update custom_crc_risk_tbl set UPDATED_DATE=?,AML_RISK_REASON=? where CIF=?";

        try(PreparedStatement ps = connection.prepareStatement(queryUpdate)){

            ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            ps.setString(2, value);
            ps.setString(3, cif);

            ps.executeUpdate();

        }catch (Exception e){
            logger.error("Unable to update AML_RISK_REASON",e);
        }
    }

}
