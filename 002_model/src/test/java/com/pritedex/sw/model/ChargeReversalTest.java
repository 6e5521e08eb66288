/*
 * Stores charge reversals through the switch facade and follows them through the list of
 * unreversed entries, through updates, and through the bulk marking of failed reversals as
 * handled. The class clears the reference range 4300000–4399999 once, so each test uses references
 * of its own. A stored reversal is found by scanning the unreversed list fetched with argument
 * 100. Single columns are checked straight from COMMON.CHARGE_REVERSAL with SQL.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChargeReversal;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChargeReversalTest extends DbTestCase {

    @BeforeClass
    public static void clean() {
        sql().update("DELETE FROM COMMON.CHARGE_REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4300000 AND 4399999");
    }

    /**
     * Leaves the reversal id, create date, try counts and handled flag unset, so the values read
     * back show what the insert fills in.
     */
    static ChargeReversal charge(long ref) {
        ChargeReversal c = new ChargeReversal();
        c.setInternalRefrenceId(BigDecimal.valueOf(ref));
        c.setPan(6104337812345678L);
        c.setTerminalId(4300L);
        c.setRawTransactionDate(14030512);
        c.setRawTransactionTime("101112");
        c.setHandledPrm(4000017L);
        c.setAmount(20000L);
        c.setActionCode("00");
        c.setProductGroup("MCI");
        c.setProductCode("2");
        return c;
    }

    /**
     * Returns the listed entry with the given reference, or null when it is not listed; this is
     * how a handled reversal is shown to have left the list.
     */
    private static ChargeReversal listed(long ref) {
        for (ChargeReversal c : switchFacade().getChargeUnreversedList(ID, 100)) {
            if (c.getInternalRefrenceId().longValue() == ref) {
                return c;
            }
        }
        return null;
    }

    /**
     * Reads one numeric column for the reference; Spring's queryForObject throws when no row or
     * several rows match.
     */
    private static long column(String column, long ref) {
        return sql().queryForObject("SELECT " + column + " FROM COMMON.CHARGE_REVERSAL WHERE INTERNAL_REFRENCE_ID = ?",
                Long.class, ref);
    }

    @Test
    public void insertedChargeReversalIsListedOnceAndADuplicateFails() {
        final ChargeReversal c = charge(4300001);
        switchFacade().insertChargeReversal(ID, c);
        ChargeReversal stored = listed(4300001);
        assertEquals(Long.valueOf(6104337812345678L), stored.getPan());
        assertEquals(Long.valueOf(4300), stored.getTerminalId());
        assertEquals(Integer.valueOf(14030512), stored.getRawTransactionDate());
        assertEquals("101112", stored.getRawTransactionTime());
        assertEquals(Long.valueOf(4000017), stored.getHandledPrm());
        assertEquals(Long.valueOf(20000), stored.getAmount());
        // The maximum try count was never set in charge(), yet it reads back as 5.
        assertEquals(Short.valueOf((short) 5), stored.getMaxTryCount());
        assertEquals("MCI", stored.getProductGroup());
        assertEquals("2", stored.getProductCode());
        assertNotNull(stored.getInsertDate());
        assertEquals(stored.getReversalId().longValue(), column("REVERSAL_ID", 4300001));
        // c had no create date before the insert; it now holds one equal to the stored column, so
        // the insert writes the date back into the object.
        assertEquals(c.getCreateDate().longValue(), column("CREATE_DATE", 4300001));
        // Hands a second insert of the very same object to ReversalTest.assertDuplicate.
        ReversalTest.assertDuplicate(new Runnable() {
            public void run() {
                switchFacade().insertChargeReversal(ID, c);
            }
        });
    }

    @Test
    public void updateRecordsTheAttemptAndAHandledChargeReversalLeavesTheList() {
        switchFacade().insertChargeReversal(ID, charge(4300011));
        ChargeReversal c = listed(4300011);
        // Records an attempt by editing the listed entry: try count 2, a new handled PRM and
        // action code 91; the update also sets the last edit date.
        c.setTryCount((short) 2);
        c.setHandledPrm(4000018L);
        c.setActionCode("91");
        switchFacade().updateChargeReversal(ID, c);
        ChargeReversal updated = listed(4300011);
        assertEquals(Short.valueOf((short) 2), updated.getTryCount());
        assertEquals(Long.valueOf(4000018), updated.getHandledPrm());
        assertEquals("91", updated.getActionCode());
        assertNotNull(updated.getLastEditDate());

        // Setting handled to 1 takes the reversal off the unreversed list, and the HANDLED column
        // reads 1.
        updated.setHandled((short) 1);
        switchFacade().updateChargeReversal(ID, updated);
        assertNull(listed(4300011));
        assertEquals(1, column("HANDLED", 4300011));
    }

    @Test
    public void unsuccessfulChargeReversalsUpToADateAreMarkedHandled() {
        // Only 4300041 qualifies for date 4000102: 4300042 differs by a try count of 2, 4300043 by
        // already being handled, and 4300044 by its create date 4000103, which is later.
        long[][] rows = { // ref, create date, try count, handled
                {4300041, 4000101, 5, 0}, {4300042, 4000101, 2, 0}, {4300043, 4000101, 5, 1}, {4300044, 4000103, 5, 0}};
        for (long[] row : rows) {
            ChargeReversal c = charge(row[0]);
            c.setCreateDate((int) row[1]);
            c.setTryCount((short) row[2]);
            c.setHandled((short) row[3]);
            switchFacade().insertChargeReversal(ID, c);
        }
        List<Long> ids = switchFacade().retrieveUnsuccessfulChargeReversalRecords(ID, 4000102);
        assertEquals(Collections.singletonList(column("REVERSAL_ID", 4300041)), ids);

        // Marking the returned ids succeeds, and the same query then returns null rather than an
        // empty list.
        assertTrue(switchFacade().updateUnsuccessfulChargeReversalRecordsHandledStatus(ID, ids));
        assertEquals(1, column("HANDLED", 4300041));
        assertNull(switchFacade().retrieveUnsuccessfulChargeReversalRecords(ID, 4000102));
        try {
            // Marking an id that has no row, -4, fails, and the wrapped exception's message
            // contains 100.
            switchFacade().updateUnsuccessfulChargeReversalRecordsHandledStatus(ID, Collections.singletonList(-4L));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException().getMessage().contains("100"));
        }
    }
}
