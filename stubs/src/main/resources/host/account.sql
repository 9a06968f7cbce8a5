-- Stands in for the host platform's accounts, as the CTR/STR report queries read them.
-- ACCTID is the account number without its A_F_ prefix, CXCIFID the customer key.
CREATE TABLE IF NOT EXISTS ACCOUNT (
  ACCTID          VARCHAR(34) NOT NULL PRIMARY KEY,
  CXCIFID         VARCHAR(64),
  NET_ASSET_VALUE DECIMAL(20,2)
);

-- Sample accounts of customers C_F_100001 and C_F_100002.
INSERT IGNORE INTO ACCOUNT (ACCTID, CXCIFID, NET_ASSET_VALUE) VALUES ('998001', 'C_F_100001', 250000.00), ('998002', 'C_F_100002', NULL);
