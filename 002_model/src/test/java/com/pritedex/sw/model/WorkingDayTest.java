/*
 * Tests working-day lookups and updates through the switch facade against fixed COMMON.WORKING_DAY
 * rows. Channel 5000101 has four days spread over 2023 and 2024, and channel 5000102 has two. The
 * lookups check that a date string is resolved to its latest year, and that the previous day is
 * found by year then date within one channel. The update test checks that state and cutover change
 * independently.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.WorkingDay;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorkingDayTest extends DbTestCase {

    /**
     * Runs once for the class, so rows changed by one test stay changed for the others. The update
     * test only alters row 5000005's state and cutover, which no other test reads.
     */
    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.WORKING_DAY WHERE WORKING_DAY_ID BETWEEN 5000001 AND 5000099");
        String day = "INSERT INTO COMMON.WORKING_DAY (WORKING_DAY_ID, CHANNEL_PARAMETER_ID, WORKING_DATE, WORKING_YEAR,"
                + " CURRENT_STATE, FILE_CREATION_DATE, CUTOVER) VALUES (?, ?, ?, ?, ?, ?, ?)";
        sql().update(day, 5000001, 5000101, "1230", "2023", 2, 20231230, 1);
        sql().update(day, 5000002, 5000101, "0102", "2024", 2, 20240102, 1);
        sql().update(day, 5000003, 5000101, "0101", "2024", 2, 20240101, 1);
        sql().update(day, 5000004, 5000101, "0102", "2023", 2, 20230102, 1);
        sql().update(day, 5000005, 5000102, "0101", "2024", 1, null, 0);
        sql().update(day, 5000006, 5000102, "1231", "2023", 1, null, 0);
    }

    @Test
    public void workingDayByChannelAndDateIsTheLatestYearsOne() {
        // "0102" exists on this channel in both 2023 (5000004) and 2024 (5000002), and the 2024
        // row must win.
        WorkingDay day = switchFacade().getWorkingDayByChannelParameterIdAndWorkingDate(ID, 5000101L, "0102");
        assertEquals(Long.valueOf(5000002), day.getWorkingDayId());
        assertEquals("2024", day.getWorkingYear());
        assertEquals(Integer.valueOf(20240102), day.getFileCreationDate());
        assertEquals(Short.valueOf((short) 1), day.getCutover());
        assertNull(switchFacade().getWorkingDayByChannelParameterIdAndWorkingDate(ID, 5000102L, "0102"));
    }

    @Test
    public void workingDayByIdAndItsPredecessorOnTheSameChannel() {
        WorkingDay day = switchFacade().getWorkingDayById(ID, 5000003L);
        assertEquals(Long.valueOf(5000101), day.getChannelParameterId());
        assertEquals("0101", day.getWorkingDate());
        // 5000003 is 2024/0101, and its predecessor is 2023/1230 (5000001), not 2023/0102. Row
        // 5000004 is the earliest day on channel 5000101, so it has none.
        assertEquals(Long.valueOf(5000001), switchFacade().getPreviousWorkingDayById(ID, 5000003L).getWorkingDayId());
        assertEquals(Long.valueOf(5000003), switchFacade().getPreviousWorkingDayById(ID, 5000002L).getWorkingDayId());
        // 5000005 (2024/0101) goes back to 5000006 (2023/1231) on channel 5000102, never to
        // channel 5000101's rows.
        assertEquals(Long.valueOf(5000006), switchFacade().getPreviousWorkingDayById(ID, 5000005L).getWorkingDayId());
        assertNull(switchFacade().getPreviousWorkingDayById(ID, 5000004L));
        assertNull(switchFacade().getPreviousWorkingDayById(ID, 5000006L));
        assertNull(switchFacade().getWorkingDayById(ID, 5999999L));
    }

    @Test
    public void stateAndCutOverAreUpdatedApart() {
        switchFacade().updateWorkingDayCurrentState(ID, 5000005L, (short) 3);
        WorkingDay day = switchFacade().getWorkingDayById(ID, 5000005L);
        assertEquals(Short.valueOf((short) 3), day.getCurrentState());
        assertEquals(Short.valueOf((short) 0), day.getCutover());
        switchFacade().updateWorkingDayCutOver(ID, 5000005L, (short) 2);
        day = switchFacade().getWorkingDayById(ID, 5000005L);
        assertEquals(Short.valueOf((short) 3), day.getCurrentState());
        assertEquals(Short.valueOf((short) 2), day.getCutover());
    }
}
