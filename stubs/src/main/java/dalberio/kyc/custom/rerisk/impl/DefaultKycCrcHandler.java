package dalberio.kyc.custom.rerisk.impl;

import java.sql.Connection;

/**
 * Stands in for the host platform's KYC re-risk hook: the host calls addOrUpdateCrc with its own
 * connection to write a customer's risk value; the project's handler does the writing.
 */
public abstract class DefaultKycCrcHandler {

    public abstract String addOrUpdateCrc(String custId, String value, String userId, Connection con, String updateType) throws Exception;
}
