-- Host platform table: the bank's accounts (dda), each with its customer key.
CREATE TABLE IF NOT EXISTS dda (
    acctID VARCHAR(64) NOT NULL,
    acctCustID VARCHAR(64),
    PRIMARY KEY (acctID)
);
INSERT IGNORE INTO dda (acctID, acctCustID) VALUES ('100001001', 'C_F_100001');
