-- Years to the next CDD review when a customer's risk level moves from EXISTING to NEW: one year
-- for L1, three for L2 and L3, as for a new customer; RETAIN_LUD Y when the level stays.
CREATE TABLE IF NOT EXISTS cimb_cdd_matrix_tbl (
    EXISTING_RISK_LEVEL VARCHAR(20) NOT NULL,
    NEW_RISK_LEVEL VARCHAR(20) NOT NULL,
    ADD_TO_CDD_IN_YEARS INT NOT NULL,
    RETAIN_LUD VARCHAR(1) NOT NULL,
    PRIMARY KEY (EXISTING_RISK_LEVEL, NEW_RISK_LEVEL)
);
INSERT IGNORE INTO cimb_cdd_matrix_tbl VALUES
    ('L1', 'L1', 1, 'Y'), ('L1', 'L2', 3, 'N'), ('L1', 'L3', 3, 'N'),
    ('L2', 'L1', 1, 'N'), ('L2', 'L2', 3, 'Y'), ('L2', 'L3', 3, 'N'),
    ('L3', 'L1', 1, 'N'), ('L3', 'L2', 3, 'N'), ('L3', 'L3', 3, 'Y');
