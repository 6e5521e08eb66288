/*
 * Round-trips ISO channel message log rows through switchFacade and checks the lookups on them.
 * Setup clears one terminal's rows and logs three messages that share terminal, RRN, PAN, local
 * date, time and original reference id. They differ only in internal id, direction and processing
 * code, so each lookup can be shown to pick the right row by those fields alone.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.IsoChannelMessage;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class IsoChannelMessageTest extends DbTestCase {

    /**
     * Every logged message uses these values, so lookups that vary one argument show which fields
     * each query matches on.
     */
    private static final long TERMINAL = 7001501L, RRN = 7001601L, PAN = 6037991700000001L;
    private static final Short CHANNEL = 1;

    private static void log(long internalId, Short direction, String processingCode) {
        IsoChannelMessage m = new IsoChannelMessage();
        m.setChannelType(CHANNEL);
        m.setMessageDirection(direction);
        m.setMti("0200");
        m.setProcessingCode(processingCode);
        m.setPan(PAN);
        m.setAmount(150000L);
        m.setStan(701);
        m.setLocalDate(20240101);
        m.setLocalTime("101010");
        m.setRrn(RRN);
        m.setTerminalId(TERMINAL);
        m.setResponseCode((short) 0);
        m.setResponseTime(35L);
        m.setExceptionSourcePrm(9L);
        m.setInternalRefrenceId(BigDecimal.valueOf(internalId));
        // All three messages share this original reference, so the processing code has to tell
        // them apart.
        m.setOriginalRefrenceId(BigDecimal.valueOf(7001000L));
        m.setWorkingDayId(7001701L);
        m.setSettlementDate("0102");
        m.setCaptureDate("0101");
        switchFacade().insertIsoChannelMessage(ID, m);
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM ISO.ISO_CHANNEL_MESSAGE WHERE TERMINAL_ID = ?", TERMINAL);
        // This direction-2 message is logged first; the POS transfer lookup returns it.
        log(7001002L, (short) 2, "000000");
        log(7001001L, (short) 1, "000000");
        // A different processing code makes this the only match for "310000" in the
        // original-reference and internal-id lookups.
        log(7001003L, (short) 1, "310000");
    }

    @Test
    public void messageIsLoggedAndReadBack() {
        IsoChannelMessage m = switchFacade().getISOChannelMessageByInternalRefrenceId(ID, "0200",
                BigDecimal.valueOf(7001001L), CHANNEL);
        assertEquals(Long.valueOf(PAN), m.getPan());
        assertEquals(Long.valueOf(150000L), m.getAmount());
        assertEquals("101010", m.getLocalTime());
        assertEquals(Long.valueOf(7001701L), m.getWorkingDayId());
        assertEquals("0102", m.getSettlementDate());
        assertNotNull(m.getInsertDate());
        // The same internal id under MTI "0420" finds nothing, so the MTI is part of the match.
        assertNull(switchFacade().getISOChannelMessageByInternalRefrenceId(ID, "0420", BigDecimal.valueOf(7001001L), CHANNEL));

        m = switchFacade().getISOChannelMessageByOriginalRefrenceId(ID, "0200", BigDecimal.valueOf(7001000L), CHANNEL, "310000");
        assertEquals(BigDecimal.valueOf(7001003L), m.getInternalRefrenceId());
        assertEquals(Long.valueOf(35L), m.getResponseTime());
        assertEquals(Long.valueOf(9L), m.getExceptionSourcePrm());
        assertNull(switchFacade().getISOChannelMessageByOriginalRefrenceId(ID, "0200", BigDecimal.valueOf(7001999L), CHANNEL, "310000"));

        m = switchFacade().getPosTransferAuthorizationMessage(ID, TERMINAL, RRN, PAN);
        assertEquals(BigDecimal.valueOf(7001002L), m.getInternalRefrenceId()); // the first one logged
        // Changing only the PAN gives no row.
        assertNull(switchFacade().getPosTransferAuthorizationMessage(ID, TERMINAL, RRN, PAN + 1));
    }

    /** The lookup binds direction 1 (the request) and matches the processing code. */
    @Test
    public void internalReferenceIdComesFromTheRequestWithTheProcessingCode() {
        // 7001002 shares these keys and code but has direction 2, so the "000000" lookup returns
        // 7001001.
        assertEquals(BigDecimal.valueOf(7001001L), switchFacade().getInternalRefrenceIdFromISOChannelMessage(ID, "0200",
                TERMINAL, RRN, 20240101, CHANNEL, "000000"));
        assertEquals(BigDecimal.valueOf(7001003L), switchFacade().getInternalRefrenceIdFromISOChannelMessage(ID, "0200",
                TERMINAL, RRN, 20240101, CHANNEL, "310000"));
        // A different local date gives no match.
        assertNull(switchFacade().getInternalRefrenceIdFromISOChannelMessage(ID, "0200", TERMINAL, RRN, 20240102, CHANNEL,
                "000000"));
    }

    @Test
    public void offlineMessageIsDuplicateWhenAlreadyLogged() {
        // Every logged message has local time "101010"; "101011" matches none, so time is part of
        // the duplicate key.
        assertTrue(switchFacade().isOfflineMessageDuplicate(ID, RRN, 20240101, "101010", "0200", "000000", TERMINAL));
        assertFalse(switchFacade().isOfflineMessageDuplicate(ID, RRN, 20240101, "101011", "0200", "000000", TERMINAL));
    }
}
