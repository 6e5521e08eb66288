/*
 * Checks that the active term id is that of a term with status 1, and null when no term has it.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LotteryTermTest extends DbTestCase {

    @Test
    public void activeTermIsTheTermWithStatusOne() {
        sql().update("DELETE FROM COMMON.LOTTERY_TERM WHERE TERM_ID >= 1200000 AND TERM_ID < 1300000");
        // Every term is set to status 0 first so no other row counts as active; this touches all
        // rows of the table, not only the test range.
        sql().update("UPDATE COMMON.LOTTERY_TERM SET STATUS = 0");
        sql().update("INSERT INTO COMMON.LOTTERY_TERM (TERM_ID, STATUS) VALUES (?, ?)", 1200601, 0);
        assertNull(switchFacade().getActiveTermId(ID));
        sql().update("INSERT INTO COMMON.LOTTERY_TERM (TERM_ID, STATUS) VALUES (?, ?)", 1200602, 1);
        assertEquals(Long.valueOf(1200602), switchFacade().getActiveTermId(ID));
    }
}
