/*
 * Stores ISO channel requests through switchFacade and checks the lookups, the uniqueness rule and
 * duplicate detection. It also covers the refund-origin check, the terminal-assignment insert and
 * the offline duplicate check that needs a response. Setup clears the terminal's requests,
 * responses in the 7002000–7002999 range and two assignments of terminal 7002701, one with status
 * 0 and one with status 1. It then inserts request 7002001, which most tests read. Later tests
 * insert 7002002–7002004 under the same terminal, so the setup delete by terminal removes them
 * before the next run.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.IsoChannelResponse;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class IsoChannelRequestTest extends DbTestCase {

    /**
     * Requests use this terminal; the assignment rows belong to the separate terminal 7002701.
     */
    static final long TERMINAL = 7002501L;
    static final Short CHANNEL = 1;

    /** A request of TERMINAL on 2024-01-01 whose RRN is its internal reference id. */
    static IsoChannelRequest request(long internalId, String localTime) {
        IsoChannelRequest r = new IsoChannelRequest();
        r.setChannelType(CHANNEL);
        r.setMti("0200");
        r.setProcessingCode("000000");
        r.setPan(6037991700000002L);
        r.setSecondPan(6037991700000003L);
        r.setAmount(90000L);
        r.setAdditionalInformation(44L);
        r.setBillPaymentId("B" + internalId);
        r.setStan(702);
        r.setLocalDate(20240101);
        r.setLocalTime(localTime);
        // RRN equal to the internal id gives each request distinct lookup keys; the bill payment
        // id "B" plus the id is distinct the same way.
        r.setRrn(internalId);
        r.setTerminalId(TERMINAL);
        r.setTerminalHardwareSerial("SN702");
        r.setInternalRefrenceId(BigDecimal.valueOf(internalId));
        return r;
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM ISO.ISO_CHANNEL_REQUEST WHERE TERMINAL_ID = ?", TERMINAL);
        // Responses are deleted by range because they are keyed only by internal reference id.
        sql().update("DELETE FROM ISO.ISO_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7002000, 7002999);
        sql().update("DELETE FROM COMMON.TERMINAL_ASSIGN WHERE TERMINAL_ASSIGN_ID IN (?, ?)", 7002801, 7002802);
        String assign = "INSERT INTO COMMON.TERMINAL_ASSIGN (TERMINAL_ASSIGN_ID, TERMINAL_ID, ACCOUNT_NUMBER, MAC_KEY,"
                + " FIT_GROUP_ID, SHAPARAK_FLAG, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?)";
        // Status 0 with key "OLDKEY" is the assignment that must not be returned.
        sql().update(assign, 7002801, 7002701, 7002901, "OLDKEY", 7, 0, 0);
        // Status 1 is what the insert returns below: id 7002802, account 7002902, key "MACKEY".
        sql().update(assign, 7002802, 7002701, 7002902, "MACKEY", 8, 1, 1);
        switchFacade().insertIsoChannelRequest(ID, request(7002001L, "101010"));
    }

    @Test
    public void requestIsStoredAndReadBack() {
        IsoChannelRequest r = switchFacade().getIsoChannelRequestByInternalRefrenceNumber(ID, BigDecimal.valueOf(7002001L));
        assertEquals("0200", r.getMti());
        assertEquals(Long.valueOf(90000L), r.getAmount());
        assertEquals(Long.valueOf(44L), r.getAdditionalInformation());
        assertEquals("B7002001", r.getBillPaymentId());
        assertNull(switchFacade().getIsoChannelRequestByInternalRefrenceNumber(ID, BigDecimal.valueOf(7002999L)));

        // The ATM lookup includes the local time, so "101011" finds nothing.
        assertEquals(BigDecimal.valueOf(7002001L), switchFacade().getInternalRefrenceIdFromISOChannelRequest4ATM(ID, "0200",
                TERMINAL, 7002001L, 20240101, "000000", "101010"));
        assertNull(switchFacade().getInternalRefrenceIdFromISOChannelRequest4ATM(ID, "0200", TERMINAL, 7002001L, 20240101,
                "000000", "101011"));

        r = switchFacade().getOrignalISOChannelRequest4ATMReversal(ID, "0200", TERMINAL, 7002001L, 20240101, "000000",
                "101010");
        assertEquals(BigDecimal.valueOf(7002001L), r.getInternalRefrenceId());
        assertEquals(Long.valueOf(6037991700000003L), r.getSecondPan());
        // The same keys under MTI "0420" give no original request.
        assertNull(switchFacade().getOrignalISOChannelRequest4ATMReversal(ID, "0420", TERMINAL, 7002001L, 20240101,
                "000000", "101010"));
    }

    @Test
    public void oneRequestPerInternalReferenceId() {
        try {
            // Reusing 7002001 with another time must fail on the unique internal reference.
            switchFacade().insertIsoChannelRequest(ID, request(7002001L, "111111"));
            fail();
        } catch (DataAccessException e) {
            // The facade wraps the Spring DataIntegrityViolationException in its own
            // DataAccessException.
            assertTrue(e.getException() instanceof org.springframework.dao.DataIntegrityViolationException);
        }
    }

    /** A duplicate has the same terminal, serial, date, time, STAN, RRN and channel under another id. */
    @Test
    public void duplicateIsTheSameRequestUnderAnotherInternalReferenceId() {
        assertTrue(switchFacade().isIsoChannelRequestDuplicated(ID, TERMINAL, 20240101, "101010", 702, 7002001L, CHANNEL,
                BigDecimal.valueOf(7002998L), "SN702"));
        // The request does not count as a duplicate of itself.
        assertFalse(switchFacade().isIsoChannelRequestDuplicated(ID, TERMINAL, 20240101, "101010", 702, 7002001L, CHANNEL,
                BigDecimal.valueOf(7002001L), "SN702"));
        // A different hardware serial means it is not a duplicate.
        assertFalse(switchFacade().isIsoChannelRequestDuplicated(ID, TERMINAL, 20240101, "101010", 702, 7002001L, CHANNEL,
                BigDecimal.valueOf(7002998L), "SN703"));
    }

    @Test
    public void refundOriginalMustBeARequestOfTheTerminal() {
        assertTrue(switchFacade().isRefundOriginalTransactionExist(ID, BigDecimal.valueOf(7002001L), TERMINAL));
        // The same id under another terminal is not a refund origin.
        assertFalse(switchFacade().isRefundOriginalTransactionExist(ID, BigDecimal.valueOf(7002001L), TERMINAL + 1));
    }

    /** The request is stored either way; the terminal's active assignment comes back when it has one. */
    @Test
    public void insertReturnsTheActiveTerminalAssign() {
        // The assignment is looked up by the terminal passed as an argument (7002701), not by the
        // request's terminal.
        TerminalAssign assign = switchFacade().insertIsoChannelRequestAndGetTerminalAssign(ID, 7002701L,
                request(7002002L, "121212"));
        assertEquals(Long.valueOf(7002802L), assign.getTerminalAssignId());
        assertEquals(Long.valueOf(7002902L), assign.getAccountNumber());
        assertEquals("MACKEY", assign.getMacKey());
        assertEquals(Integer.valueOf(8), assign.getFitGroupId());
        assertEquals(Short.valueOf((short) 1), assign.getShaparakFlag());
        // stored without going through the DAO cache, so this reads ISO.SGIIRSQ1
        assertEquals(BigDecimal.valueOf(7002002L), switchFacade().getInternalRefrenceIdFromISOChannelRequest(ID, "0200",
                TERMINAL, 7002002L, 20240101, CHANNEL, "000000", "121212"));
        // Channel 2 does not match the stored channel 1.
        assertNull(switchFacade().getInternalRefrenceIdFromISOChannelRequest(ID, "0200", TERMINAL, 7002002L, 20240101,
                (short) 2, "000000", "121212"));

        // An unknown terminal yields no assignment, yet the request is stored, as the next check
        // shows.
        assertNull(switchFacade().insertIsoChannelRequestAndGetTerminalAssign(ID, 7002799L, request(7002003L, "131313")));
        assertNotNull(switchFacade().getIsoChannelRequestByInternalRefrenceNumber(ID, BigDecimal.valueOf(7002003L)));
    }

    /** An offline message is a duplicate once a request with its keys was answered. */
    @Test
    public void offlineDuplicateNeedsAnAnsweredRequest() {
        switchFacade().insertIsoChannelRequest(ID, request(7002004L, "141414"));
        // Before a response exists, the stored request alone is not enough.
        assertFalse(switchFacade().isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(ID, 7002004L, 20240101,
                "141414", "0200", "000000", TERMINAL));
        IsoChannelResponse response = new IsoChannelResponse();
        response.setInternalRefrenceId(BigDecimal.valueOf(7002004L));
        response.setResponseCode((short) 0);
        // A response under the same internal id makes the request answered, and the check flips to
        // true.
        switchFacade().insertIsoChannelResponse(ID, response);
        assertTrue(switchFacade().isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(ID, 7002004L, 20240101,
                "141414", "0200", "000000", TERMINAL));
    }
}
