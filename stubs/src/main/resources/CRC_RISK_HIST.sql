-- Stands in for the host platform's history of customer risk rows (CRC_RISK rows as they were).
CREATE TABLE IF NOT EXISTS CRC_RISK_HIST (
    cx_key VARCHAR(100) NOT NULL,
    fact_name VARCHAR(100),
    date_time DATETIME,
    creation_time DATETIME(3),
    source VARCHAR(50),
    risk_level VARCHAR(20),
    risk_type VARCHAR(50),
    module_id VARCHAR(50),
    score INT,
    evidence TEXT,
    pc_flag VARCHAR(1),
    migrated_flag VARCHAR(1),
    user_id VARCHAR(100),
    rerisk_review_date DATE,
    KEY (cx_key)
);
