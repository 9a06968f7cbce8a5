-- Stands in for the host platform's customer risk table (one row per customer key).
CREATE TABLE IF NOT EXISTS CRC_RISK (
    cx_key VARCHAR(100) NOT NULL PRIMARY KEY,
    fact_name VARCHAR(100),
    date_time DATETIME,
    source VARCHAR(50),
    risk_level VARCHAR(20),
    risk_type VARCHAR(50),
    module_id VARCHAR(50),
    score INT,
    evidence TEXT,
    pc_flag VARCHAR(1),
    migrated_flag VARCHAR(1),
    user_id VARCHAR(100),
    rerisk_review_date DATE
);
