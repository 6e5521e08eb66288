/*
 * Stores commands through insert(), which fixes try counts and derives the parameters from the
 * reference, then reads them through the switch facade. The first test stores, reads and updates
 * one command by service group. The second stores four commands around the current time and checks
 * the due list by channel type, the unhandled list and which command a service group lookup
 * returns. refIds keeps only the second test's references, since the lists read the whole shared
 * table.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.SwitchCommand;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Switch commands (SwitchCommandDao). A command is listed while unhandled (HANDLED = 0) and once its
 * active time has passed. Each test uses its own channel types, service groups and reference ids.
 */
public class SwitchCommandTest extends DbTestCase {

    /**
     * Milliseconds in a day, used to put active times one day before or after now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static void insert(long refId, int channelType, int serviceGroupId, int handled, Timestamp activeAt) {
        SwitchCommand command = new SwitchCommand();
        command.setInternalRefrenceId(BigDecimal.valueOf(refId));
        command.setChannelType((short) channelType);
        command.setServiceGroupId((short) serviceGroupId);
        command.setHandled((short) handled);
        command.setTryCount((short) 0);
        command.setMaxTryCount((short) 3);
        command.setLastActionCode(0);
        command.setActiveDateTime(activeAt);
        // For example, 6000601 gives cmd6000601, which is checked after the read.
        command.setParameters("cmd" + refId);
        switchFacade().insertSwitchCommand(ID, command);
    }

    private static List<Long> refIds(List<SwitchCommand> commands) {
        List<Long> ids = new ArrayList<Long>();
        for (SwitchCommand command : commands) {
            long refId = command.getInternalRefrenceId().longValue();
            // Keeps only 6000650..6000699, so rows from other tests or runs don't change the
            // compared list; the order stays as returned.
            if (refId >= 6000650 && refId <= 6000699) {
                ids.add(refId);
            }
        }
        return ids;
    }

    @Test
    public void commandIsStoredReadAndUpdated() {
        sql().update("DELETE FROM COMMON.SWITCH_COMMAND WHERE INTERNAL_REFRENCE_ID BETWEEN 6000600 AND 6000649");
        Timestamp activeAt = Timestamp.valueOf("2012-01-02 10:33:10.0");
        insert(6000601, 610, 610, 0, activeAt);
        SwitchCommand command = switchFacade().getSwitchCommandByServiceGroupId(ID, (short) 610);
        assertEquals(BigDecimal.valueOf(6000601), command.getInternalRefrenceId());
        assertEquals(Short.valueOf((short) 610), command.getChannelType());
        assertEquals(Short.valueOf((short) 3), command.getMaxTryCount());
        assertEquals(activeAt, command.getActiveDateTime());
        assertEquals("cmd6000601", command.getParameters());
        // The test sets no create date, so a value above 20000000 shows the store filled one in.
        assertTrue(command.getCreateDate() > 20000000);

        command.setTryCount((short) 2);
        command.setLastActionCode(91);
        command.setHandled((short) 1);
        // Try count, last action code and handled are changed, then read back to show the update
        // stored them.
        switchFacade().updateSwitchCommand(ID, command);
        command = switchFacade().getSwitchCommandByServiceGroupId(ID, (short) 610);
        assertEquals(Short.valueOf((short) 2), command.getTryCount());
        assertEquals(Integer.valueOf(91), command.getLastActionCode());
        assertEquals(Short.valueOf((short) 1), command.getHandled());
        assertNull(switchFacade().getSwitchCommandByServiceGroupId(ID, (short) 619));
    }

    @Test
    public void listsHoldTheDueUnhandledCommandsAndTheServiceGroupItsLatest() {
        sql().update("DELETE FROM COMMON.SWITCH_COMMAND WHERE INTERNAL_REFRENCE_ID BETWEEN 6000650 AND 6000699");
        long now = System.currentTimeMillis();
        // 6000651 is due and unhandled, 6000652 is not yet due, 6000653 is handled, and 6000654
        // has another channel and no active time.
        insert(6000651, 620, 620, 0, new Timestamp(now - DAY));
        insert(6000652, 620, 620, 0, new Timestamp(now + DAY));
        insert(6000653, 620, 620, 1, new Timestamp(now - DAY));
        insert(6000654, 621, 621, 0, null);

        assertEquals(Arrays.asList(6000651L), refIds(switchFacade().getSwitchCommandsByChannelType(ID, (short) 620)));
        assertTrue(switchFacade().getSwitchCommandsByChannelType(ID, (short) 629).isEmpty());
        // 6000654 is listed with a null active time, so a missing time counts as due; 6000652 is
        // left out because its time is a day ahead.
        assertEquals(Arrays.asList(6000651L, 6000654L), refIds(switchFacade().getUnhandledSwitchCommands(ID)));
        // The service group lookup returns 6000653, the last of the three stored, even though it
        // is handled.
        assertEquals(BigDecimal.valueOf(6000653),
                switchFacade().getSwitchCommandByServiceGroupId(ID, (short) 620).getInternalRefrenceId());
    }
}
