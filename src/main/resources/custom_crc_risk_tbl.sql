-- The AML risk level, score, reason and next CDD review date of each customer (CIF), as the KYC
-- re-risk hook (CustomKycCrcHandler) last set them.
CREATE TABLE IF NOT EXISTS custom_crc_risk_tbl (
    SNO VARCHAR(60) NOT NULL PRIMARY KEY,
    CIF VARCHAR(100) NOT NULL,
    AML_RISK_LEVEL VARCHAR(20),
    AML_RISK_REASON VARCHAR(4000),
    AML_RISK_SCORE INT,
    LAST_AML_RISK_LEVEL VARCHAR(20),
    CDD_REVIEW_DT DATE,
    LAST_UPDATED_DT DATE,
    UPDATED_DATE DATETIME,
    CREATED_DATE DATETIME,
    KEY (CIF)
);
