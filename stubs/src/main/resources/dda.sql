-- Stands in for the host platform's account table (dda): account id and its customer key.
CREATE TABLE IF NOT EXISTS dda (
  acctID VARCHAR(64) NOT NULL PRIMARY KEY,
  acctCustID VARCHAR(64)
);
