/*
 * Checks the terminal assignment lookups and updates of the switch facade against rows of
 * COMMON.TERMINAL_ASSIGN that rows() plants once per class. Lookups go by terminal id, by hardware
 * serial, and through the inactive lookup for terminals that have no STATUS 1 row. Each of the
 * four update methods must write only its own columns, which is checked by reading the row back
 * with plain SQL through row(). Lookup tests read rows 5000001 to 5000003, which no test changes,
 * and each update block uses a row no other test touches.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class TerminalAssignTest extends DbTestCase {

    /**
     * Eleven placeholders bound in column order; a null argument leaves that column null, which
     * the loop in rows() uses for the optional columns.
     */
    private static final String INSERT = "INSERT INTO COMMON.TERMINAL_ASSIGN (TERMINAL_ASSIGN_ID, TERMINAL_ID,"
            + " TERMINAL_HARDWARE_SERIAL, ACCOUNT_NUMBER, CUSTOMER_BRANCH_ID, TERMINAL_COMMAND, INIT_STATUS,"
            + " FIT_GROUP_ID, SHAPARAK_FLAG, MAC_KEY, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    @BeforeClass
    public static void rows() {
        // Clearing the whole id band before inserting lets a rerun insert the same primary keys
        // again instead of failing on rows left by an earlier run.
        sql().update("DELETE FROM COMMON.TERMINAL_ASSIGN WHERE TERMINAL_ASSIGN_ID BETWEEN 5000001 AND 5000099");
        sql().update(INSERT, 5000001, 5000101, "SN5000001", 5000201, 5000301, "NONE", 1, 5, 1, "AB12", 1);
        // terminal 5000102 has only inactive assignments, the later one being 5000003
        sql().update(INSERT, 5000002, 5000102, "SN5000002", 5000202, null, null, 0, 5, 0, null, 0);
        // STATUS 2 here against 0 on row 5000002 lets the inactive test tell from the status read
        // back which of the two rows it got.
        sql().update(INSERT, 5000003, 5000102, "SN5000003", 5000203, null, null, 0, 5, 0, null, 2);
        // Rows 5000011 to 5000014, each with terminal id = id + 100, serial "SN" + id,
        // TERMINAL_COMMAND "OLD" and INIT_STATUS 0; one row per update method, so a column still
        // holding "OLD" or 0 shows the method left it alone.
        for (int id = 5000011; id <= 5000014; id++) {
            sql().update(INSERT, id, id + 100, "SN" + id, null, null, "OLD", 0, null, null, null, 1);
        }
    }

    @Test
    public void activeAssignmentByTerminalAndBySerial() {
        // Terminal 5000101 has only the STATUS 1 row 5000001, so every column set in rows() is
        // expected back unchanged.
        TerminalAssign byTerminal = switchFacade().getTerminalAssign(ID, 5000101L);
        assertEquals(Long.valueOf(5000001), byTerminal.getTerminalAssignId());
        assertEquals(Long.valueOf(5000201), byTerminal.getAccountNumber());
        assertEquals(Long.valueOf(5000301), byTerminal.getCustomerBranchId());
        assertEquals("AB12", byTerminal.getMacKey());
        assertEquals(Integer.valueOf(5), byTerminal.getFitGroupId());
        assertEquals(Short.valueOf((short) 1), byTerminal.getShaparakFlag());
        TerminalAssign bySerial = switchFacade().getTerminalAssignBySerialNo(ID, "SN5000001");
        assertEquals(Long.valueOf(5000101), bySerial.getTerminalId());
        assertEquals("NONE", bySerial.getTerminalCommand());
        // SN5000002 belongs to a STATUS 0 row, so the serial lookup skips it just as it does an
        // unknown serial; both give null rather than an exception.
        assertNull(switchFacade().getTerminalAssignBySerialNo(ID, "SN5000002"));
        assertNull(switchFacade().getTerminalAssignBySerialNo(ID, "SN5999999"));
        assertNull(switchFacade().getTerminalAssign(ID, 5999999L));
    }

    @Test
    public void inactiveAssignmentIsTheLatestAndStaysApartFromTheActiveLookup() {
        // Terminal 5000102 has only rows with STATUS 0 and 2, so the active lookup finds nothing.
        assertNull(switchFacade().getTerminalAssign(ID, 5000102L));
        TerminalAssign inactive = switchFacade().getInActiveTerminalAssign(ID, 5000102L);
        assertEquals(Long.valueOf(5000003), inactive.getTerminalAssignId());
        assertEquals(Short.valueOf((short) 2), inactive.getStatus());
        // Repeated after the inactive lookup to show that call does not change what the active
        // lookup sees.
        assertNull(switchFacade().getTerminalAssign(ID, 5000102L));
        // The inactive lookup returns null for a terminal whose only row has STATUS 1.
        assertNull(switchFacade().getInActiveTerminalAssign(ID, 5000101L));
    }

    @Test
    public void eachUpdateWritesItsOwnColumns() {
        // Each block fetches a fresh row by serial and sets more fields than the method under test
        // should write, so the columns that stay unchanged show which fields that method ignores.
        TerminalAssign item = switchFacade().getTerminalAssignBySerialNo(ID, "SN5000011");
        item.setTerminalCommand("CMD1");
        item.setInitStatus((short) 1);
        item.setFirstInitDate(20240101);
        item.setCurrentApplicationName("APP");
        item.setCurrentApplicationVersion("2.0");
        // The full update is expected to write all five fields set above.
        switchFacade().updateTerminalAssign(ID, item);
        Map<String, Object> row = row(5000011);
        assertEquals("CMD1", row.get("TERMINAL_COMMAND"));
        assertEquals(1, ((Number) row.get("INIT_STATUS")).intValue());
        assertEquals(20240101, ((Number) row.get("FIRST_INIT_DATE")).intValue());
        assertEquals("APP", row.get("CURRENT_APPLICATION_NAME"));
        assertEquals("2.0", row.get("CURRENT_APPLICATION_VERSION"));

        item = switchFacade().getTerminalAssignBySerialNo(ID, "SN5000012");
        item.setTerminalCommand("CMD2");
        item.setInitStatus((short) 1);
        switchFacade().updateTerminalAssignCommand(ID, item);
        row = row(5000012);
        assertEquals("CMD2", row.get("TERMINAL_COMMAND"));
        // INIT_STATUS stays 0 although the object carries 1, so the command update writes
        // TERMINAL_COMMAND alone.
        assertEquals(0, ((Number) row.get("INIT_STATUS")).intValue());

        item = switchFacade().getTerminalAssignBySerialNo(ID, "SN5000013");
        item.setInitStatus((short) 1);
        item.setFirstInitDate(20240202);
        item.setTerminalCommand("CMD3");
        switchFacade().updateTerminalAssignInitStatus(ID, item);
        row = row(5000013);
        assertEquals(1, ((Number) row.get("INIT_STATUS")).intValue());
        assertEquals(20240202, ((Number) row.get("FIRST_INIT_DATE")).intValue());
        // The init-status update writes INIT_STATUS and FIRST_INIT_DATE but leaves the command at
        // "OLD".
        assertEquals("OLD", row.get("TERMINAL_COMMAND"));

        item = switchFacade().getTerminalAssignBySerialNo(ID, "SN5000014");
        item.setCurrentApplicationName("APP4");
        item.setCurrentApplicationVersion("4.0");
        item.setTerminalCommand("CMD4");
        switchFacade().updateTerminalAssignVersion(ID, item);
        row = row(5000014);
        assertEquals("APP4", row.get("CURRENT_APPLICATION_NAME"));
        assertEquals("4.0", row.get("CURRENT_APPLICATION_VERSION"));
        // The version update writes name and version; the command set on the object is not stored.
        assertEquals("OLD", row.get("TERMINAL_COMMAND"));
    }

    @Test
    public void updatingAMissingAssignmentFails() {
        // Id 5999999 lies outside the planted band, so no row matches the update.
        TerminalAssign missing = new TerminalAssign();
        missing.setTerminalAssignId(5999999L);
        missing.setTerminalId(5999999L);
        try {
            switchFacade().updateTerminalAssignCommand(ID, missing);
            fail("no row to update");
        } catch (DataAccessException e) {
            // The facade wraps the failure in DataAccessException; the wrapped exception's message
            // must contain the text "100".
            assertTrue(e.getException().getMessage().contains("100"));
        }
    }

    /**
     * Returns the whole row as a column-name map; callers cast numeric columns to Number and take
     * intValue, so the checks hold whichever numeric Java type the driver returns.
     */
    private static Map<String, Object> row(int id) {
        return sql().queryForMap("SELECT * FROM COMMON.TERMINAL_ASSIGN WHERE TERMINAL_ASSIGN_ID = ?", id);
    }
}
