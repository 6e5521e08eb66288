/*
 * Alarm sender: one method sends an AlarmMessage to a destination, the other an SmsMessage; both
 * return a success flag.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.core.alarm.AlarmMessage;
import com.pritedex.sw.model.entity.SmsMessage;

public interface IAlarmInterface {

    public boolean sendMessage(String destination, AlarmMessage message)
            throws Exception;

    public boolean sendSMSMessage(SmsMessage smsMessage) throws Exception;

}
