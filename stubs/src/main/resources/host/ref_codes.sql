-- Stands in for the host platform's reference codes (Hfdb.getRefCodeVal): the value of a code within its type.
CREATE TABLE IF NOT EXISTS REF_CODES (
  CODE_TYPE  VARCHAR(50)  NOT NULL,
  REF_CODE   VARCHAR(100) NOT NULL,
  REF_VALUE  VARCHAR(1000),
  PRIMARY KEY (CODE_TYPE, REF_CODE)
);
