/*
 * Stores one SMS through the AMS facade and reads the raw row back with SQL to check its columns.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;

import com.pritedex.sw.model.entity.SmsMessage;

import java.util.Map;

import org.junit.Test;

public class SmsMessageTest extends DbTestCase {

    @Test
    public void messageIsStored() {
        // Removes rows from earlier runs with the same sender, so the read by MESSAGE_FROM below
        // sees only this row.
        sql().update("DELETE FROM AMS.SMS_MESSAGE WHERE MESSAGE_FROM = ?", "10000001");
        SmsMessage sms = new SmsMessage();
        sms.setFrom("10000001");
        sms.setTo("09120000010");
        sms.setMessageDirection((short) 1);
        sms.setSmsType((short) 2);
        sms.setSmsTextMessage("card blocked");
        sms.setCreateDate(20240102);
        BPModel.getInstance().getAmsFacade().insertSmsMessage(ID, sms);
        Map<String, Object> row = sql().queryForMap("SELECT * FROM AMS.SMS_MESSAGE WHERE MESSAGE_FROM = ?", "10000001");
        assertEquals("09120000010", row.get("MESSAGE_TO"));
        assertEquals("card blocked", row.get("SMS_TEXT_MESSAGE"));
        // Numeric columns are read as Number and converted, so the check does not depend on the
        // Java type the row map holds.
        assertEquals(2, ((Number) row.get("SMS_TYPE")).intValue());
        assertEquals(20240102, ((Number) row.get("CREATE_DATE")).intValue());
    }
}
