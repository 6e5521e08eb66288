/*
 * Reads channel log 1 and writes a new ChannelLog through the switch facade, setting id 2, channel
 * parameter 1, status 2, create date 20100815 and exception text "111".
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChannelLog;

import java.math.BigDecimal;

public class TestChannelLog extends MyTestCase {
    public void testGetChannelog() {
        // String concatenation prints null if no log matches id 1.
        ChannelLog channelog = BPModel.getInstance().getSwitchFacade().getChannelLog(new BigDecimal(0), 1L);
        System.out.println("channelLog = " + channelog);
    }

    public void testInsertChannelog() {
        ChannelLog channelog = new ChannelLog();
        channelog.setChannelParameterId(1L);
        channelog.setChannelLogId(2L);
        channelog.setExceptionDescription("111");
        channelog.setChannelStatus((short) 2);
        channelog.setCreateDate(20100815);
        BPModel.getInstance().getSwitchFacade().insertChannelLog(new BigDecimal(0), channelog);
    }

}
