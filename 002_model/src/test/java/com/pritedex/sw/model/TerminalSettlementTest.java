/*
 * Stores terminal settlements through the facade and checks which of them
 * getUnhandledTerminalSettlementList returns. An update takes a settlement off that list, and a
 * second settlement with the same internal reference id is refused. rows() clears the terminal ids
 * of this file once per class; each test then uses its own terminal ids, and unhandled() picks a
 * test's settlement out of the shared list by terminal id.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalSettlement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class TerminalSettlementTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        // Each underscore in LIKE matches exactly one character, so seven-character terminal ids
        // starting with 50000 are removed, covering every id the tests use.
        sql().update("DELETE FROM COMMON.TERMINAL_SETTLEMENT WHERE TERMINAL_ID LIKE '50000__'");
    }

    @Test
    public void storedSettlementIsUnhandledUntilUpdated() {
        switchFacade().insertTerminalSettlement(ID, settlement("5000001", 5000001, 0, 3));
        TerminalSettlement stored = unhandled("5000001");
        // The test never sets a create date, so the store fills it; it must equal today's yyyyMMdd
        // value as an integer.
        assertEquals(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), stored.getCreateDate());
        assertEquals(Short.valueOf((short) 501), stored.getServiceGroupId());
        assertEquals(0, new BigDecimal(5000001).compareTo(stored.getInternalRefrenceId()));
        assertEquals(Long.valueOf(250000), stored.getCashAmount());
        assertEquals("00", stored.getActionCode());
        assertEquals("103000", stored.getLocalTime());

        // Marking the settlement handled and then updating it must take it off the unhandled list;
        // ACTION_CODE is read back to show the update wrote the row.
        stored.setHandled((short) 1);
        stored.setTryCount((short) 1);
        stored.setActionCode("91");
        stored.setLastActionCode(91);
        switchFacade().updateTerminalSettlement(ID, stored);
        assertNull(unhandled("5000001"));
        assertEquals("91", sql().queryForObject("SELECT ACTION_CODE FROM COMMON.TERMINAL_SETTLEMENT"
                + " WHERE TERMINAL_SETTLEMENT_ID = ?", String.class, stored.getTerminalSettlementId()));
    }

    @Test
    public void unhandledListLeavesOutHandledAndExhaustedSettlements() {
        // Three settlements differ in one field each: 5000011 stays unhandled with try count 0,
        // 5000012 is stored handled, 5000013 has try count 3 equal to its maximum 3.
        switchFacade().insertTerminalSettlement(ID, settlement("5000011", 5000011, 0, 3));
        switchFacade().insertTerminalSettlement(ID, settlement("5000012", 5000012, 1, 3));
        TerminalSettlement exhausted = settlement("5000013", 5000013, 0, 3);
        exhausted.setTryCount((short) 3);
        switchFacade().insertTerminalSettlement(ID, exhausted);
        assertEquals(Short.valueOf((short) 3), unhandled("5000011").getMaxTryCount());
        // Stored as handled, it never appears in the list.
        assertNull(unhandled("5000012"));
        // A try count that has reached the maximum keeps the settlement off the list even though
        // it is unhandled.
        assertNull(unhandled("5000013"));
    }

    @Test
    public void aSecondSettlementOfTheSameTransactionIsRefused() {
        switchFacade().insertTerminalSettlement(ID, settlement("5000021", 5000021, 0, 3));
        try {
            // A different terminal but the same internal reference id 5000021 must fail with a
            // DataIntegrityViolationException as the wrapped cause.
            switchFacade().insertTerminalSettlement(ID, settlement("5000022", 5000021, 0, 3));
            fail("duplicate internal reference id");
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }

    /**
     * Builds a complete unhandled-or-handled settlement; the reference range is derived from the
     * internal id, e.g. 5000001 gives start 4999991 and end 5000000.
     */
    private static TerminalSettlement settlement(String terminalId, long internalRefrenceId, int handled, int maxTry) {
        TerminalSettlement s = new TerminalSettlement();
        s.setTerminalId(terminalId);
        s.setInternalRefrenceId(BigDecimal.valueOf(internalRefrenceId));
        s.setStartRefrenceId(BigDecimal.valueOf(internalRefrenceId - 10));
        s.setEndRefrenceId(BigDecimal.valueOf(internalRefrenceId - 1));
        s.setServiceGroupId((short) 501);
        s.setHandled((short) handled);
        s.setTryCount((short) 0);
        s.setMaxTryCount((short) maxTry);
        s.setCashAmount(250000L);
        s.setCashCount(5L);
        s.setActionCode("00");
        s.setLastActionCode(0);
        s.setLocalTime("103000");
        return s;
    }

    /**
     * Scans the returned list for the terminal and returns null when its settlement is not among
     * the rows returned.
     */
    private static TerminalSettlement unhandled(String terminalId) {
        List<?> list = switchFacade().getUnhandledTerminalSettlementList(ID, 10);
        for (Object o : list) {
            if (terminalId.equals(((TerminalSettlement) o).getTerminalId())) {
                return (TerminalSettlement) o;
            }
        }
        return null;
    }
}
