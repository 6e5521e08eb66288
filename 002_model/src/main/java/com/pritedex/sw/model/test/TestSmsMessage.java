/*
 * Inserts one SMS message through the AMS facade, with fixed sender, recipient and text, direction
 * 1 and type 2. Nothing is read back or printed afterwards.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.SmsMessage;

import java.math.BigDecimal;

public class TestSmsMessage extends MyTestCase{
    
    
    public void testinsertSmsMessage(){

        SmsMessage sm = new SmsMessage();
        sm.setFrom("from");
        sm.setMessageDirection((short)1);
        sm.setSmsTextMessage("text message");
        sm.setSmsType((short)2);
        sm.setTo("to");
        BPModel.getInstance().getAmsFacade().insertSmsMessage(BigDecimal.valueOf(0), sm);
    }
}
