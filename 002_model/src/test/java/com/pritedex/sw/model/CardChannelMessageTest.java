/*
 * Checks that card channel messages written once before the tests are read back by internal
 * reference id and direction, with null for an unknown id and a failure for a second message in
 * the same direction.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CardChannelMessage;
import com.pritedex.sw.model.facade.CardChannelFacade;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class CardChannelMessageTest extends DbTestCase {

    /**
     * Lies inside the range 7008000 to 7008999 that rows() deletes first, so reruns start clean.
     */
    private static final BigDecimal INTERNAL = BigDecimal.valueOf(7008001L);

    private static CardChannelFacade facade() {
        return BPModel.getInstance().getCardChannelFacade();
    }

    /**
     * Every field but the direction and response code is fixed, so two messages differ only in
     * those two values.
     */
    private static CardChannelMessage message(short direction, int responseCode) {
        CardChannelMessage m = new CardChannelMessage();
        m.setInternalRefrenceId(INTERNAL);
        m.setMessageDirection(direction);
        m.setResponseCode(responseCode);
        m.setPan(6037991700000009L);
        m.setAmount(80000L);
        m.setTerminalId(7008501L);
        m.setAccountTo(7008701L);
        m.setControlPayerId((short) 1);
        m.setAdditionalData("card " + direction);
        m.setShetabWorkingDate("20240101");
        return m;
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM CARD.CARD_CHANNEL_MESSAGE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7008000, 7008999);
        facade().insertCardChannelMessage(ID, message((short) 1, 0));
        // The request (direction 1, code 0) and the response (direction 2, code 51) share
        // INTERNAL.
        facade().insertCardChannelMessage(ID, message((short) 2, 51));
    }

    /** One message per internal reference id and direction. */
    @Test
    public void messageIsReadBackByItsDirection() {
        CardChannelMessage request = facade().getCardChannelMessageByInternalRefId(ID, INTERNAL, (short) 1);
        assertEquals(Integer.valueOf(0), request.getResponseCode());
        assertEquals(Long.valueOf(7008701L), request.getAccountTo());
        assertEquals("card 1", request.getAdditionalData());
        assertEquals("20240101", request.getShetabWorkingDate());
        // The helper never sets the id, so a non-null value shows it is assigned when the row is
        // inserted.
        assertNotNull(request.getCardChannelMessageId());
        assertEquals(Integer.valueOf(51), facade().getCardChannelMessageByInternalRefId(ID, INTERNAL, (short) 2)
                .getResponseCode());
        // 7008999 is inside the cleared range and never written, so no row matches.
        assertNull(facade().getCardChannelMessageByInternalRefId(ID, BigDecimal.valueOf(7008999L), (short) 1));
        try {
            // Direction 1 already exists for INTERNAL; a different response code does not help,
            // and the facade raises DataAccessException wrapping DataIntegrityViolationException.
            facade().insertCardChannelMessage(ID, message((short) 1, 5));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }
}
