package dalberio.kyc.custom.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the host platform's KYC configuration: kycFieldMap gives the KycFields (table and
 * column) of each update type, as the host configures them for the customer risk table.
 */
public class KycConfig {

    public static final Map<String, Object> kycFieldMap = new HashMap<>();

    static {
        kycFieldMap.put("riskLevel", new KycFields("CRC_RISK", "risk_level"));
        kycFieldMap.put("evidence", new KycFields("CRC_RISK", "evidence"));
    }
}
