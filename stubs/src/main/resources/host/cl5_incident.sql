-- Host platform table: the incidents (alerts) of the cases, with the customer (CIF) each is about.
CREATE TABLE IF NOT EXISTS cl5_incident (
    jira_incidentid VARCHAR(64) NOT NULL,
    jira_parentid VARCHAR(64),
    caseentity_id VARCHAR(64),
    evidence TEXT,
    PRIMARY KEY (jira_incidentid)
);
-- Sample case AML-101 about customer C_F_100001.
INSERT IGNORE INTO cl5_incident (jira_incidentid, jira_parentid, caseentity_id, evidence) VALUES ('AML-102', 'AML-101', 'C_F_100001', '{}');
