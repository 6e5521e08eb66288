/*
 * Seeds each channel with raw SQL, then drives the switch facade and reads the result back, using
 * one uncached read for comparison. A cut-off takes a new working-day id, an MMDD date and a year.
 * A successful cut-off writes one WORKING_DAY row and moves the channel's last working day. A
 * refused date leaves both the channel and the working-day count unchanged. Failures arrive as
 * DataAccessException, and the wrapped exception tells an invalid business date apart from a
 * stored-procedure error.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.core.exp.InvalidBusinessDateException;
import com.pritedex.sw.model.entity.ChannelParameter;

import org.junit.Test;

/**
 * Channel parameters, their key and sign-off updates, and the cut-off to a new working day
 * (ChannelParameterDao). Each test has its own channel type; the cached lookup is read before a
 * change, so a read after it also shows that the change evicted the cached entry.
 */
public class ChannelParameterTest extends DbTestCase {

    /**
     * Replaces any row with the same id or the same channel type, along with that channel's
     * working days, so a by-type read finds only this row; keys start as AP0 and MK0, timeout is
     * 30 and sign-off status is 0.
     */
    private static void channel(long id, int type, int status, Long dayId, String date, String year) {
        sql().update("DELETE FROM COMMON.CHANNEL_PARAMETER WHERE CHANNEL_PARAMETER_ID = ? OR CHANNEL_TYPE = ?", id, type);
        sql().update("DELETE FROM COMMON.WORKING_DAY WHERE CHANNEL_PARAMETER_ID = ?", id);
        sql().update("INSERT INTO COMMON.CHANNEL_PARAMETER (CHANNEL_PARAMETER_ID, CHANNEL_TYPE, STATUS, TIMEOUT,"
                + " LAST_WORKING_DAY_ID, LAST_WORKING_DATE, LAST_WORKING_YEAR, ACQ_PIN_KEY, MASTER_KEY, DESCRIPTION,"
                + " SIGN_OFF_STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, type, status, 30, dayId, date, year, "AP0", "MK0", "channel " + type, 0);
    }

    private static ChannelParameter cached(int type) {
        return switchFacade().getChannelParameterByChannelType(ID, (short) type);
    }

    /**
     * Runs a cut-off that must fail and returns the exception wrapped in the DataAccessException;
     * fail throws, so the final return exists only to satisfy the return type.
     */
    private static Exception cutOffFailure(int type, long dayId, String date, String year, long id) {
        try {
            switchFacade().doCutOff(ID, (short) type, dayId, date, year, id);
        } catch (DataAccessException e) {
            return e.getException();
        }
        fail("cut-off to " + year + date + " succeeded");
        return null;
    }

    /**
     * Counts the channel's WORKING_DAY rows, showing how many cut-offs actually took effect.
     */
    private static int workingDays(long id) {
        return sql().queryForObject("SELECT COUNT(*) FROM COMMON.WORKING_DAY WHERE CHANNEL_PARAMETER_ID = ?",
                Integer.class, id);
    }

    @Test
    public void activeChannelIsReadUnknownOrInactiveIsNull() {
        // Type 600 is active (status 1) and has a working day; type 601 is inactive (status 0) and
        // has none.
        channel(6000201, 600, 1, 6000300L, "0315", "2011");
        channel(6000202, 601, 0, null, null, null);
        ChannelParameter parameter = cached(600);
        assertEquals(Long.valueOf(6000201), parameter.getChannelParameterId());
        assertEquals(Integer.valueOf(30), parameter.getTimeout());
        assertEquals(Long.valueOf(6000300), parameter.getLastWorkingDayId());
        assertEquals("0315", parameter.getLastWorkingDate());
        assertEquals("2011", parameter.getLastWorkingYear());
        assertEquals("MK0", parameter.getMasterKey());
        // The uncached read returns the same working date as the cached one.
        assertEquals("0315", switchFacade().getChannelParameterByChannelTypeWithouthCache(ID, (short) 600).getLastWorkingDate());
        // Both the inactive type 601 and the unknown type 699 read as null.
        assertNull(cached(601));
        assertNull(switchFacade().getChannelParameterByChannelTypeWithouthCache(ID, (short) 699));
    }

    @Test
    public void keysAndSignOffStatusAreStored() {
        channel(6000203, 602, 1, null, null, null);
        assertEquals("AP0", cached(602).getAcqPinKey());
        // Sets the acquirer and issuer PIN and MAC keys in one call; the trailing 602 is the
        // channel type.
        switchFacade().updateChannelParameterKeys(ID, 6000203L, "AP1", "AM1", "IP1", "IM1", (short) 602);
        ChannelParameter parameter = cached(602);
        assertEquals("AP1", parameter.getAcqPinKey());
        assertEquals("AM1", parameter.getAcqMacKey());
        assertEquals("IP1", parameter.getIssPinKey());
        assertEquals("IM1", parameter.getIssMacKey());

        // The extra keys are set on the object that was just read, and one call writes them all;
        // IM2 replaces IM1.
        parameter.setAcqPinKey2("AP2");
        parameter.setAcqPinKey3("AP3");
        parameter.setAcqMacKey2("AM2");
        parameter.setAcqMacKey3("AM3");
        parameter.setIssMacKey("IM2");
        switchFacade().updateChannelParameterShaparakKeys(ID, parameter);
        parameter = cached(602);
        assertEquals("AP3", parameter.getAcqPinKey3());
        assertEquals("AM2", parameter.getAcqMacKey2());
        assertEquals("IM2", parameter.getIssMacKey());
        // AP1 was left as read, so it comes back unchanged after the second key update.
        assertEquals("AP1", parameter.getAcqPinKey());

        // The sign-off status also goes through the whole object, and the cached read shows the
        // new value 1.
        parameter.setSignOffStatus((short) 1);
        switchFacade().updateChannelParameterSignOffStatus(ID, parameter);
        assertEquals(Short.valueOf((short) 1), cached(602).getSignOffStatus());
    }

    @Test
    public void cutOffMovesTheChannelToALaterWorkingDateOnly() {
        // Starts the channel at 0315 in 2011.
        channel(6000204, 603, 1, 6000300L, "0315", "2011");
        assertEquals("0315", cached(603).getLastWorkingDate());
        // A cut-off to 0316 of the same year returns true, moves the channel to day id 6000301 and
        // adds a WORKING_DAY row with CUTOVER 0.
        assertTrue(switchFacade().doCutOff(ID, (short) 603, 6000301L, "0316", "2011", 6000204L));
        ChannelParameter parameter = cached(603);
        assertEquals(Long.valueOf(6000301), parameter.getLastWorkingDayId());
        assertEquals("0316", parameter.getLastWorkingDate());
        assertEquals(Integer.valueOf(0), sql().queryForObject("SELECT CUTOVER FROM COMMON.WORKING_DAY"
                + " WHERE WORKING_DAY_ID = 6000301 AND CHANNEL_PARAMETER_ID = 6000204 AND WORKING_DATE = '0316'"
                + " AND WORKING_YEAR = '2011'", Integer.class));

        // the same day, an earlier day or year, and dates that are no MMDD are invalid business dates
        String[][] invalid = {{"0316", "2011"}, {"0301", "2011"}, {"1230", "2010"}, {"1332", "2011"}, {"0400", "2011"},
                {"316", "2011"}, {"0317", "11"}};
        // 0316 is the current date, 0301 and 1230/2010 come earlier, 1332 and 0400 have no such
        // month or day, and 316 and 11 are too short; the assert message is year plus date, for
        // example 20110301.
        for (String[] date : invalid) {
            assertTrue(date[1] + date[0], cutOffFailure(603, 6000302, date[0], date[1], 6000204)
                    instanceof InvalidBusinessDateException);
        }
        // After all the refusals the channel still reads 0316, and only the one successful cut-off
        // left a working day.
        assertEquals("0316", cached(603).getLastWorkingDate());
        assertEquals(1, workingDays(6000204));
        // a channel parameter id that is not of the channel type is no row (P_ERROR 100)
        assertTrue(cutOffFailure(699, 6000302, "0317", "2011", 6000204) instanceof CallSPException);
    }

    @Test
    public void shaparakCutOffCrossesTheYearAndKeepsTheCutOverFlag() {
        // Starts the channel at 1229 in 2011, the last day before the year change used below.
        channel(6000205, 604, 1, 6000310L, "1229", "2011");
        assertEquals("2011", cached(604).getLastWorkingYear());
        // This cut-off variant takes a trailing cut-over flag; moving from 1229/2011 to 0101/2012
        // is accepted because the year grows.
        assertTrue(switchFacade().doCutOffShaparak(ID, (short) 604, 6000311L, "0101", "2012", 6000205L, (short) 1));
        ChannelParameter parameter = cached(604);
        assertEquals(Long.valueOf(6000311), parameter.getLastWorkingDayId());
        assertEquals("0101", parameter.getLastWorkingDate());
        assertEquals("2012", parameter.getLastWorkingYear());
        // The flag 1 that was passed in is stored as CUTOVER 1, where the plain cut-off stored 0.
        assertEquals(Integer.valueOf(1), sql().queryForObject("SELECT CUTOVER FROM COMMON.WORKING_DAY"
                + " WHERE WORKING_DAY_ID = 6000311", Integer.class));
        // 1230/2011 lies before the new 0101/2012, so it is refused as an invalid business date.
        try {
            switchFacade().doCutOffShaparak(ID, (short) 604, 6000312L, "1230", "2011", 6000205L, (short) 1);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof InvalidBusinessDateException);
        }
        // The refused cut-off added no second working day.
        assertEquals(1, workingDays(6000205));
    }
}
