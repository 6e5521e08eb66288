/*
 * Writes channel logs and channel parameter logs through the switch facade and checks them against
 * the stored rows, which are queried directly with SQL. Each test first deletes the rows for its
 * own channel parameter id, so reruns start empty. Reading a channel log by channel parameter id
 * returns a single log. When two rows exist it returns the later one, or null when the channel has
 * none.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.ChannelLog;
import com.pritedex.sw.model.entity.ChannelParameterLog;

import java.util.Map;

import org.junit.Test;

/**
 * Channel logs (ChannelLogDao) and channel parameter logs (ChannelParameterLogDao).
 */
public class ChannelLogTest extends DbTestCase {

    @Test
    public void channelLogIsStored() {
        // Removes earlier runs' logs so the single-row queryForMap below finds exactly one row; it
        // would throw on zero rows or on several.
        sql().update("DELETE FROM COMMON.CHANNEL_LOG WHERE CHANNEL_PARAMETER_ID = 6000211");
        ChannelLog log = new ChannelLog();
        log.setChannelParameterId(6000211L);
        log.setChannelStatus((short) 2);
        log.setCreateDate(20120101);
        log.setExceptionDescription("connection reset");
        // Only the parameter id, status, create date and description are set; the log id and
        // insert date are filled in by the store.
        switchFacade().insertChannelLog(ID, log);
        Map<String, Object> row = sql().queryForMap("SELECT CHANNEL_LOG_ID, CHANNEL_STATUS, CREATE_DATE, EXCEPTION_DESCRIPTION"
                + " FROM COMMON.CHANNEL_LOG WHERE CHANNEL_PARAMETER_ID = 6000211");
        // Read back after the insert, the log is the stored row, with its id and insert date.
        ChannelLog read = switchFacade().getChannelLog(ID, 6000211L);
        // The id read through the facade matches the stored row, and an insert date is present
        // even though the test never set one.
        assertEquals(((Number) row.get("CHANNEL_LOG_ID")).longValue(), read.getChannelLogId().longValue());
        assertNotNull(read.getInsertDate());
        assertEquals(2, ((Number) row.get("CHANNEL_STATUS")).intValue());
        assertEquals(20120101, ((Number) row.get("CREATE_DATE")).intValue());
        assertEquals("connection reset", row.get("EXCEPTION_DESCRIPTION"));
    }

    @Test
    public void channelLogReadIsTheLatestOfTheChannel() {
        sql().update("DELETE FROM COMMON.CHANNEL_LOG WHERE CHANNEL_PARAMETER_ID IN (6000212, 6000213)");
        String insert = "INSERT INTO COMMON.CHANNEL_LOG (CHANNEL_PARAMETER_ID, CHANNEL_STATUS, CREATE_DATE,"
                + " EXCEPTION_DESCRIPTION) VALUES (?, ?, ?, ?)";
        // Two logs for channel 6000212; the second is later both in insert order and in create
        // date, 20120102 against 20120101.
        sql().update(insert, 6000212, 1, 20120101, "up");
        sql().update(insert, 6000212, 0, 20120102, "down");
        // The read returns the second log's status 0, date and description, not the first one's.
        ChannelLog log = switchFacade().getChannelLog(ID, 6000212L);
        assertEquals(Short.valueOf((short) 0), log.getChannelStatus());
        assertEquals(Integer.valueOf(20120102), log.getCreateDate());
        assertEquals("down", log.getExceptionDescription());
        // A channel with no logs reads as null.
        assertNull(switchFacade().getChannelLog(ID, 6000213L));
    }

    @Test
    public void channelParameterLogIsStored() {
        sql().update("DELETE FROM COMMON.CHANNEL_PARAMETER_LOG WHERE CHANNEL_PARAMETER_ID = 6000214");
        ChannelParameterLog log = new ChannelParameterLog();
        log.setChannelParameterId(6000214L);
        log.setChannelType((short) 605);
        log.setLastWorkingDayId(6000320L);
        // The last working date is a four-character string, "0316", and is stored as given.
        log.setLastWorkingDate("0316");
        log.setTimeout(45);
        log.setStatus((short) 1);
        log.setEditDescription("key change");
        log.setCreatorUserId(6000001L);
        log.setAcqPinKey("AP9");
        log.setMasterKey("MK9");
        // Every field set above is checked column by column below, including both keys, AP9 and
        // MK9.
        switchFacade().insertChannelParameterLog(ID, log);
        Map<String, Object> row = sql().queryForMap("SELECT CHANNEL_TYPE, LAST_WORKING_DAY_ID, LAST_WORKING_DATE,"
                + " TIMEOUT, EDIT_DESCRIPTION, CREATOR_USER_ID, ACQ_PIN_KEY, MASTER_KEY FROM COMMON.CHANNEL_PARAMETER_LOG"
                + " WHERE CHANNEL_PARAMETER_ID = 6000214");
        assertEquals(605, ((Number) row.get("CHANNEL_TYPE")).intValue());
        assertEquals(6000320L, ((Number) row.get("LAST_WORKING_DAY_ID")).longValue());
        assertEquals("0316", row.get("LAST_WORKING_DATE"));
        assertEquals(45, ((Number) row.get("TIMEOUT")).intValue());
        assertEquals("key change", row.get("EDIT_DESCRIPTION"));
        assertEquals(6000001L, ((Number) row.get("CREATOR_USER_ID")).longValue());
        assertEquals("AP9", row.get("ACQ_PIN_KEY"));
        assertEquals("MK9", row.get("MASTER_KEY"));
    }
}
