-- Stands in for the host platform's reference codes (Hfdb.getRefCodeVal): the value of a code within its type.
CREATE TABLE IF NOT EXISTS REF_CODES (
  CODE_TYPE  VARCHAR(50)  NOT NULL,
  REF_CODE   VARCHAR(100) NOT NULL,
  REF_VALUE  VARCHAR(1000),
  PRIMARY KEY (CODE_TYPE, REF_CODE)
);

-- Sample codes: the manual STR scenarios, and the report's nationality and nature-of-business texts.
INSERT IGNORE INTO REF_CODES (CODE_TYPE, REF_CODE, REF_VALUE) VALUES ('GLOBAL_MSTR', 'SCENARIO_NAMES', 'MSTR_MANUAL_ALERT'),
  ('REPORT_NATIONALITY', 'PH', 'Filipino'), ('REPORT_NOB', 'RETAIL', 'Wholesale and retail trade');
