/*
 * Tests the record classes of the custom tables through an RDBMSSession: per-record select,
 * insert, upsert, update and delete; static creation and bulk reads; JSON and HOCON conversion;
 * and key equality. Each test opens a fresh context session and drops and recreates
 * CIMBAMLCCODEMAPPING, which comes back with its seed rows, so the counts start from seven. The
 * session is closed after each test. Some tests drop and recreate another table first to get a
 * known starting state.
 */
package dalberio.custom.mapper;

import dalberio.cimb.StagNftCustriskchange;
import dalberio.cimb.StagNftCustriskchangeKey;
import dalberio.platform.applayer.Dalberio;
import dalberio.platform.rdbms.RDBMSSession;
import dalberio.platform.rdbms.RdbmsException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** The custom-table records over MyBatis on MariaDB, through cimb_amlc_code_mapping and cxc_tie_audit. */
class RecordsTest {

    /**
     * Reopened before every test and closed after it, so no test sees another's session.
     */
    private RDBMSSession session;

    @BeforeEach
    void freshTables() throws Exception {
        session = Dalberio.rdbms().openContextRdbmsSession();
        // Dropping before creating restores the seed rows; creating alone keeps existing rows, as
        // createOnAnExistingTableKeepsItsRows shows.
        CIMBAMLCCODEMAPPING.dropObject(session);
        CIMBAMLCCODEMAPPING.createObjectIfNotExist(session);
    }

    @AfterEach
    void close() {
        session.close();
    }

    /**
     * Builds a record bound to the session; a null AML code makes it a key-only probe for select
     * and delete.
     */
    private CIMBAMLCCODEMAPPING mapping(String tranCode, String amlcCode) {
        CIMBAMLCCODEMAPPING m = new CIMBAMLCCODEMAPPING(session);
        m.setTRANCODE(tranCode);
        m.setAMLCTRANCODE(amlcCode);
        return m;
    }

    private String amlcOf(String tranCode) throws RdbmsException {
        // select answers with a filled record, or null when no row has the key.
        CIMBAMLCCODEMAPPING found = mapping(tranCode, null).select();
        return found == null ? null : found.getAMLCTRANCODE();
    }

    @Test
    void recordLifecycle() throws Exception {
        // The seeded table holds seven rows, including RMTOUT mapped to RORDE.
        assertEquals(7, CIMBAMLCCODEMAPPING.getAllRecords(session).size());
        assertEquals("RORDE", amlcOf("RMTOUT"));

        // insert and upsert of a new key each report one affected row.
        assertEquals(1, mapping("ATMWD", "CWDLS").insert());
        assertEquals(1, mapping("POSPAY", "CBPYD").upsert());
        session.commit();
        assertEquals("CWDLS", amlcOf("ATMWD"));

        // The record read back is updated in place; update reports one row, and the same session's
        // select sees the change.
        CIMBAMLCCODEMAPPING row = mapping("ATMWD", null).select();
        row.setAMLCTRANCODE("CDEPS");
        assertEquals(1, row.update());
        assertEquals("CDEPS", amlcOf("ATMWD"));

        // Keys without a row, like NONE, are skipped, and no order is assumed, hence the sort.
        List<CIMBAMLCCODEMAPPINGKey> keys = List.of(mapping("ATMWD", null), mapping("POSPAY", null), mapping("NONE", null));
        List<CIMBAMLCCODEMAPPING> byKeys = CIMBAMLCCODEMAPPING.getAllKeyRecords(session, keys);
        assertEquals(List.of("ATMWD", "POSPAY"), byKeys.stream().map(CIMBAMLCCODEMAPPING::getTRANCODE).sorted().toList());

        assertEquals(1, mapping("ATMWD", null).delete());
        session.commit();
        assertNull(amlcOf("ATMWD"));
        // Seven seed rows plus ATMWD and POSPAY, minus the deleted ATMWD, leaves 8.
        assertEquals(8, CIMBAMLCCODEMAPPING.getAllRecords(session).size());
    }

    @Test
    void upsertOfAnExistingKeyUpdatesIt() throws Exception {
        // upsert reports one row for this key as well, and afterwards a plain insert of the same
        // key raises RecordAlreadyExists rather than overwriting it.
        assertEquals(1, mapping("CASHDEP", "CTRIA").upsert());
        assertEquals("CTRIA", amlcOf("CASHDEP"));
        assertThrows(RdbmsException.RecordAlreadyExists.class, () -> mapping("CASHDEP", "CDEPS").insert());
    }

    @Test
    void updateOfAMissingRowIsStale() {
        // An update that finds no row raises StaleObjectException instead of returning 0.
        assertThrows(RdbmsException.StaleObjectException.class, () -> mapping("NOSUCH", "CDEPS").update());
    }

    @Test
    void createOnAnExistingTableKeepsItsRows() throws Exception {
        // Deleting one seed row and adding ATMWD keeps the count at seven. Creating again must
        // neither reseed RMTIN nor drop ATMWD.
        mapping("RMTIN", null).delete();
        mapping("ATMWD", "CWDLS").insert();
        session.commit();

        CIMBAMLCCODEMAPPING.createObjectIfNotExist(session);
        assertNull(amlcOf("RMTIN"));
        assertEquals("CWDLS", amlcOf("ATMWD"));
        assertEquals(7, CIMBAMLCCODEMAPPING.getAllRecords(session).size());
    }

    @Test
    void fromJsonNamesEveryIllegalField() {
        CXCGENSTRCOUNT count = new CXCGENSTRCOUNT();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> count.from("{\"cIF\": \"C_F_1\", \"STR_COUNT\": \"three\", \"uPDATEDON\": \"yesterday\"}"));
        assertEquals("Illegal Arguments:  sTRCOUNT uPDATEDON", e.getMessage());
        assertEquals("C_F_1", count.getCIF());
    }

    @Test
    void keysBeyondOneBatchAreAllFetched() throws Exception {
        // A fresh audit table, so exactly the 45 rows below exist.
        CXCTIEAUDIT.dropObject(session);
        CXCTIEAUDIT.createObjectIfNotExist(session);
        List<String> keys = new ArrayList<>();
        // Forty-five keys, which by the test's name is more than one batch of getAllRecords with a
        // key list.
        for (int i = 0; i < 45; i++) {
            CXCTIEAUDIT audit = new CXCTIEAUDIT(session);
            audit.setAUDITID("A" + i);
            audit.setPERFORMEDAT(new Timestamp(System.currentTimeMillis()));
            audit.insert();
            keys.add("A" + i);
        }
        session.commit();
        List<CXCTIEAUDIT> rows = CXCTIEAUDIT.getAllRecords(session, keys);
        assertEquals(45, rows.size());
        // The distinct count catches rows that were fetched twice across batches.
        assertEquals(45, rows.stream().map(CXCTIEAUDIT::getAUDITID).distinct().count());
    }

    @Test
    void keysWithTheSameFieldsMatchInCollections() {
        Set<Object> keys = new HashSet<>();
        // Two rounds build eight keys of different classes with equal field values. The set stays
        // at 8 only if each class compares keys by field value in equals and hashCode.
        for (int i = 0; i < 2; i++) {
            CIMBAMLCCODEMAPPINGKey mapping = new CIMBAMLCCODEMAPPINGKey();
            mapping.setTRANCODE("CASHDEP");
            CUSTOMREPORTCOUNTKey reportCount = new CUSTOMREPORTCOUNTKey();
            reportCount.setREPORTDATE("2024-03-05");
            CXCGENSTRCOUNTKey strCount = new CXCGENSTRCOUNTKey();
            strCount.setCIF("C_F_100001");
            CXCTIEAUDITKey audit = new CXCTIEAUDITKey();
            audit.setAUDITID("A1");
            CXCTIEBOOTSTRAPKey setting = new CXCTIEBOOTSTRAPKey();
            setting.setCATEGORY("API");
            setting.setCODE("SUCCESS_CODE");
            CXCTIEHISTORYKey history = new CXCTIEHISTORYKey();
            history.setCASEID("AML-101");
            CXCTIEQUESTIONSKey question = new CXCTIEQUESTIONSKey();
            question.setOPTIONID("1");
            question.setQUESTIONID("Q1");
            StagNftCustriskchangeKey riskChange = new StagNftCustriskchangeKey();
            riskChange.setEventId("E1");
            keys.addAll(List.of(mapping, reportCount, strCount, audit, setting, history, question, riskChange));
        }
        assertEquals(8, keys.size());
    }

    @Test
    void seedRowsLeaveTheirOmittedColumnsUnset() throws Exception {
        StagNftCustriskchange.dropObject(session);
        // Recreating reseeds the table; the SEED2 row has a CIF but no status, which reads back as
        // null.
        StagNftCustriskchange.createObjectIfNotExist(session);
        StagNftCustriskchange second = new StagNftCustriskchange(session);
        second.setEventId("SEED2");
        second = second.select();
        assertEquals("C_F_100002", second.getCif());
        assertNull(second.getStatus());
    }

    @Test
    void jsonReadsBackUnsetTimestampsAndQuotedText() throws Exception {
        CXCTIEHISTORY history = new CXCTIEHISTORY();
        history.setCASEID("AML-101");
        CXCTIEHISTORY historyRead = new CXCTIEHISTORY();
        // The JSON of a record with only CASEID set reads back with a null timestamp rather than
        // failing.
        historyRead.from(history.toJson());
        assertEquals("AML-101", historyRead.getCASEID());
        assertNull(historyRead.getINITIATEDON());

        StagNftCustriskchange change = new StagNftCustriskchange();
        change.setEventId("E1");
        change.setBatchException("Column \"cif\" cannot be null");
        // Quotes inside text survive both the HOCON form and a JSON round trip.
        assertEquals(change.getBatchException(), change.toHocon().getString("batchException"));
        StagNftCustriskchange changeRead = new StagNftCustriskchange();
        changeRead.from(change.toJson());
        assertEquals(change.getBatchException(), changeRead.getBatchException());
        assertNull(changeRead.getNextCddReviewDate());
    }
}
