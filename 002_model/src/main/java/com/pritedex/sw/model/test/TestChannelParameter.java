/*
 * Runs three switch-facade operations on channel parameters: reading the row for channel type 17,
 * running a cut-off with fixed arguments, and writing six acquirer key fields for parameter id 2.
 * Each test prints its outcome to standard output.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChannelParameter;

import java.math.BigDecimal;

public class TestChannelParameter extends MyTestCase {
    public void testChannelParameter() {
        ChannelParameter channelParameter = BPModel.getInstance().getSwitchFacade().getChannelParameterByChannelType(BigDecimal.valueOf(0), (short) 17);
        System.out.println("channelParameter = " + channelParameter);
        System.out.println("channelParameter.getTimeout() = " + channelParameter.getTimeout());
        System.out.println("channelParameter.getDescription() = " + channelParameter.getDescription());
        System.out.println("channelParameter.getLastWorkingYear() = " + channelParameter.getLastWorkingYear());
    }

    public void testDoCutOff() {
        // doCutOff gets 9, 164, "0316", "2011" and 29 after the leading zero. The if unboxes its
        // Boolean, so it needs a non-null result to choose a message.
        Boolean result = BPModel.getInstance().getSwitchFacade().doCutOff
                (BigDecimal.valueOf(0), (short) 9, 164L, "0316", "2011", 29L);
        if (result) {
            System.out.println("Cut Off Is Done");
        } else {
            System.out.println("Cut Off Is Undone");
        }
    }

    public void testUpdateChannelParameterKeys() {
        // Only the id and the six acquirer MAC and PIN key fields are set. Each key gets "5", and
        // id 2 selects the row that updateChannelParameterShaparakKeys writes.
        ChannelParameter channelParameter = new ChannelParameter();
        channelParameter.setAcqMacKey("5");
        channelParameter.setAcqMacKey2("5");
        channelParameter.setAcqMacKey3("5");
        channelParameter.setAcqPinKey("5");
        channelParameter.setAcqPinKey2("5");
        channelParameter.setAcqPinKey3("5");
        channelParameter.setChannelParameterId(2L);
        BPModel.getInstance().getSwitchFacade().updateChannelParameterShaparakKeys(BigDecimal.valueOf(0), channelParameter);
        System.out.println("updated..");
    }
}
