-- Characters the watchlist upload hook replaces in uploaded values, with a sample set
CREATE TABLE IF NOT EXISTS CUSTOM_WL_CHAR (
    EXISTING_CHAR VARCHAR(10) NOT NULL PRIMARY KEY,
    REPLACEMENT_CHAR VARCHAR(10)
);
INSERT IGNORE INTO CUSTOM_WL_CHAR (EXISTING_CHAR, REPLACEMENT_CHAR) VALUES ('`', ''''), ('"', '');
