/*
 * Tests the reference number generator bean against one counter row in COMMON.REFRENCE_NUMBER. The
 * generator reserves a block of counter values at once, and the stored counter moves up by the
 * block size at each refill. It then hands numbers out one at a time without touching the row,
 * zero-padded to six digits.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.core.exp.DataAccessException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class RefrenceNumberTest extends DbTestCase {

    /**
     * Resets the row for the given id to the given counter with six digits, then sets the block
     * size on the bean, so calls here start from a known counter.
     */
    private static GenerateRefNo generator(long block, long id, long counter) {
        sql().update("DELETE FROM COMMON.REFRENCE_NUMBER WHERE REFRENCE_NUMBER_ID = ?", id);
        sql().update("INSERT INTO COMMON.REFRENCE_NUMBER (REFRENCE_NUMBER_ID, NAME, RESERVED_COUNTER, MAX_DIGIT_COUNT)"
                + " VALUES (?, ?, ?, ?)", id, "test" + id, counter, 6);
        GenerateRefNo generateRefNo = (GenerateRefNo) SpringFacade.getBean("generateRefNo");
        generateRefNo.setCachPeriodCounter(block);
        return generateRefNo;
    }

    private static long stored(long id) {
        return sql().queryForObject("SELECT RESERVED_COUNTER FROM COMMON.REFRENCE_NUMBER WHERE REFRENCE_NUMBER_ID = ?",
                Long.class, id);
    }

    @Test
    public void numbersFollowOneAnotherAcrossBlockRefills() {
        // Trace with counter 0 and a block of 3: the first call gives "000000" and stores 3. The
        // next two calls come from the same block, so the stored value stays 3.
        GenerateRefNo generateRefNo = generator(3, 9001, 0);
        assertEquals("000000", generateRefNo.getNewRefNo(9001L));
        assertEquals(3, stored(9001));
        assertEquals("000001", generateRefNo.getNewRefNo(9001L));
        assertEquals("000002", generateRefNo.getNewRefNo(9001L));
        assertEquals(3, stored(9001));
        // the block of three is used up: the next number reserves a new block
        assertEquals("000003", generateRefNo.getNewRefNo(9001L));
        // The refill reserved 3..5, so the stored counter is now 6.
        assertEquals(6, stored(9001));
        // the prefixed call takes the same counter, after today's year and day of the year
        assertEquals(new SimpleDateFormat("yyDDD").format(new Date()) + "000004",
                generateRefNo.getNewRefNoWithYearAndDayPrefix(9001L));
    }

    @Test
    public void unknownIdFails() {
        GenerateRefNo generateRefNo = generator(3, 9002, 0);
        try {
            // Id 9003 has no row, so the call fails with a DataAccessException whose wrapped
            // message names the id.
            generateRefNo.getNewRefNo(9003L);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException().getMessage().contains("9003"));
        }
    }
}
