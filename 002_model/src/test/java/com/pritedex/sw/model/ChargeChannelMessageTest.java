/*
 * Builds charge channel messages in memory, stores them through the switch facade and reads them
 * back. A read goes by internal reference id or by original reference id, each paired with a
 * message direction. Both tests first clear the internal reference range 6000400–6000499. A
 * request and its response share one internal reference but differ in direction. A second message
 * with the same reference and direction is refused even when its original reference differs.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChargeChannelMessage;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/** Charge channel messages (ChargeChannelMessageDao): one per internal reference id and direction. */
public class ChargeChannelMessageTest extends DbTestCase {

    /**
     * Fills every field the reads check; the serial number is "SN" plus the direction, for example
     * SN1 for direction 1, so a read shows which message of the pair came back.
     */
    private static ChargeChannelMessage message(long internalRefrenceId, long originalRefrenceId, int direction,
                                                String responseCode) {
        ChargeChannelMessage message = new ChargeChannelMessage();
        message.setInternalRefrenceId(BigDecimal.valueOf(internalRefrenceId));
        message.setOriginalRefrenceId(BigDecimal.valueOf(originalRefrenceId));
        message.setMessageDirection((short) direction);
        message.setRequestType(3);
        message.setPan(6037991234567890L);
        message.setAmount(20000L);
        message.setTerminalId(6000410L);
        message.setRequestTime("101112");
        message.setResponse_code(responseCode);
        message.setChargeSerialNo("SN" + direction);
        message.setResponseTime(350L);
        return message;
    }

    @Test
    public void messagesAreReadByInternalOrOriginalReferenceAndDirection() {
        sql().update("DELETE FROM COMMON.CHARGE_CHANNEL_MESSAGE WHERE INTERNAL_REFRENCE_ID BETWEEN 6000400 AND 6000499");
        // The request (direction 0, no response code) and its response (direction 1, code 00)
        // share internal reference 6000401 and original reference 6000400.
        switchFacade().insertChargeChannelMessage(ID, message(6000401, 6000400, 0, null));
        switchFacade().insertChargeChannelMessage(ID, message(6000401, 6000400, 1, "00"));

        ChargeChannelMessage response = switchFacade().getChargeChannelMessageByInternalReferenceId(ID,
                BigDecimal.valueOf(6000401), 1);
        assertEquals(Short.valueOf((short) 1), response.getMessageDirection());
        assertEquals("00", response.getResponse_code());
        assertEquals("SN1", response.getChargeSerialNo());
        assertEquals(Long.valueOf(6037991234567890L), response.getPan());
        assertEquals(Long.valueOf(350), response.getResponseTime());
        assertEquals(BigDecimal.valueOf(6000400), response.getOriginalRefrenceId());

        // The lookup by original reference 6000400 with direction 0 finds the request, whose
        // internal reference is 6000401.
        ChargeChannelMessage request = switchFacade().getChargeChannelMessageByOriginalReferenceId(ID,
                BigDecimal.valueOf(6000400), 0);
        assertEquals(BigDecimal.valueOf(6000401), request.getInternalRefrenceId());
        assertEquals("SN0", request.getChargeSerialNo());

        // There is no direction 2 row, and 6000401 is only an internal reference, never an
        // original one, so both reads return null.
        assertNull(switchFacade().getChargeChannelMessageByInternalReferenceId(ID, BigDecimal.valueOf(6000401), 2));
        assertNull(switchFacade().getChargeChannelMessageByOriginalReferenceId(ID, BigDecimal.valueOf(6000401), 0));
    }

    @Test
    public void secondMessageOfAReferenceAndDirectionIsADuplicate() {
        sql().update("DELETE FROM COMMON.CHARGE_CHANNEL_MESSAGE WHERE INTERNAL_REFRENCE_ID BETWEEN 6000400 AND 6000499");
        switchFacade().insertChargeChannelMessage(ID, message(6000402, 6000400, 0, null));
        try {
            // Same internal reference, 6000402, and same direction 0 as the first insert, with
            // only the original reference changed, yet the insert fails with the wrapped integrity
            // violation.
            switchFacade().insertChargeChannelMessage(ID, message(6000402, 6000409, 0, null));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }
}
