package dalberio.kyc.custom.rerisk.impl;

import dalberio.kyc.custom.KycException;
import dalberio.kyc.custom.config.KycConfig;
import dalberio.kyc.custom.config.KycFields;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

/**
 * Stands in for the host platform's KYC re-risk hook: the host calls addOrUpdateCrc with its own
 * connection to write a customer's risk value. The default writes the value into the configured
 * column of the customer's CRC_RISK row, inserting the row when there is none.
 */
public class DefaultKycCrcHandler {

    public String addOrUpdateCrc(String custId, String value, String userId, Connection con, String updateType) throws Exception {
        KycFields fields = (KycFields) KycConfig.kycFieldMap.get(updateType);
        if (fields == null) throw new KycException("No KYC field for update type " + updateType);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        try (PreparedStatement ps = con.prepareStatement("UPDATE " + fields.getTableName() + " SET "
                + fields.getTableColumn() + " = ?, user_id = ?, date_time = ? WHERE cx_key = ?")) {
            ps.setString(1, value);
            ps.setString(2, userId);
            ps.setTimestamp(3, now);
            ps.setString(4, custId);
            if (ps.executeUpdate() > 0) return "Success";
        }
        try (PreparedStatement ps = con.prepareStatement("INSERT INTO " + fields.getTableName() + " ("
                + fields.getTableColumn() + ", user_id, date_time, cx_key) VALUES (?,?,?,?)")) {
            ps.setString(1, value);
            ps.setString(2, userId);
            ps.setTimestamp(3, now);
            ps.setString(4, custId);
            ps.executeUpdate();
            return "Success";
        }
    }
}
