/*
 * Exercises the SwitchFacade lookups and checks over stored web service channel messages. These
 * cover reading back by encrypted reference, successful-message lookups by order, original order,
 * bill and payment, duplicate and try-count checks, session expiry by message age, and the two
 * reversal candidate lists. store() and storeDated() insert through the facade. age() moves a
 * terminal's INSERT_DATE back with plain SQL, so time-based checks run without waiting. refs()
 * narrows a facade result to this file's terminals before counting. In these tests only response
 * code 0 makes a message successful, while duplicate and try-count checks count every code.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.WebServiceChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Web service channel messages (WEB.WEBSERVICE_CHANNEL_MESSAGE) through SwitchFacade. Each test
 * owns its terminal ids (9000000..9999999) and clears them first.
 */
public class WebServiceChannelMessageTest extends DbTestCase {

    /**
     * Method types and directions as passed to the facade, typed short to match its parameters.
     */
    static final short SALE = 21, VERIFY = 22, REVERSAL = 25, REQUEST = 1, RESPONSE = 2;

    private static SwitchFacade f() {
        return switchFacade();
    }

    /**
     * Deletes by terminal id, so every message of those terminals goes, whatever its other keys.
     */
    private static void clear(long... terminals) {
        for (long t : terminals) {
            sql().update("DELETE FROM WEB.WEBSERVICE_CHANNEL_MESSAGE WHERE TERMINAL_ID = ?", t);
        }
    }

    /** Stores one message through the facade; keys a caller matches on, the rest fixed. */
    private static WebServiceChannelMessage store(long terminal, long order, long originalOrder, long internalRef,
            long originalRef, short method, short direction, int responseCode) {
        // Bill and payment ids are derived from the terminal, e.g. terminal 9000031 gives bill
        // 9000131 and payment 9000231, which the tests recompute the same way; adding internalRef
        // to the PAN keeps each message's PAN distinct.
        WebServiceChannelMessage m = new WebServiceChannelMessage();
        m.setTerminalId(terminal);
        m.setOrderId(order);
        m.setOriginalOrderId(originalOrder);
        m.setInternalRefrenceId(BigDecimal.valueOf(internalRef));
        m.setOriginalRefrenceId(BigDecimal.valueOf(originalRef));
        m.setMethodType(method);
        m.setMessageDirection(direction);
        m.setResponseCode(responseCode);
        m.setBillId(terminal + 100);
        m.setPaymentId(terminal + 200);
        m.setPan(6037990000000000L + internalRef);
        m.setAmount(120000L);
        m.setEncryptedRefrenceId("E" + internalRef);
        f().insertWebServiceChannelMessage(ID, m);
        return m;
    }

    private static void age(long terminal, int minutes) {
        // Sets every message of the terminal to the same age; e.g. age(t, 20) places INSERT_DATE
        // twenty minutes before the current timestamp.
        sql().update("UPDATE WEB.WEBSERVICE_CHANNEL_MESSAGE SET INSERT_DATE = CURRENT_TIMESTAMP(6) - INTERVAL ? MINUTE"
                + " WHERE TERMINAL_ID = ?", minutes, terminal);
    }

    @Test
    public void storedMessageIsReadBackByEncryptedReference() {
        clear(9000001);
        // Every field gets a distinct value, so a column swapped in the insert or the read shows
        // up as a failed assertion below.
        WebServiceChannelMessage m = new WebServiceChannelMessage();
        m.setTerminalId(9000001L);
        m.setPan(6037991234567890L);
        m.setInternalRefrenceId(BigDecimal.valueOf(9000001001L));
        m.setTransactionDate(14020105);
        m.setTransactionTime("101112");
        m.setAmount(250000L);
        m.setStuffCode((short) 3);
        m.setBillId(9111L);
        m.setPaymentId(9222L);
        m.setPayerId(9333L);
        m.setResponseCode(0);
        m.setResponseMessage("OK");
        m.setResponsePrm(11L);
        m.setMessageDirection(REQUEST);
        m.setMessageDirectionPrm(12L);
        m.setOriginalRefrenceId(BigDecimal.valueOf(9000001000L));
        m.setMethodType(SALE);
        m.setMethodTypePrm(13L);
        m.setAdditionalData("extra");
        m.setOrderId(9444L);
        m.setOriginalOrderId(9555L);
        m.setEncryptedRefrenceId("ENC9000001");
        m.setIpAddress("203.0.113.9");
        m.setCallBackUrl("http://shop.example/back");
        m.setChannelId((short) 4);
        m.setExceptionSourceId((short) 5);
        m.setExceptionSourcePrm(14L);
        m.setSubChannelId((short) 6);
        m.setResponseTime(700L);
        m.setSubServiceId(15L);
        f().insertWebServiceChannelMessage(ID, m);

        WebServiceChannelMessage r = f().getPayRequestByEncryptedRefrenceId(ID, "ENC9000001");
        assertNotNull(r.getWebServiceChannelMessageId());
        assertNotNull(r.getInsertDate());
        assertEquals(Long.valueOf(9000001L), r.getTerminalId());
        assertEquals(Long.valueOf(6037991234567890L), r.getPan());
        assertEquals(BigDecimal.valueOf(9000001001L), r.getInternalRefrenceId());
        assertEquals(BigDecimal.valueOf(9000001000L), r.getOriginalRefrenceId());
        assertEquals(Integer.valueOf(14020105), r.getTransactionDate());
        assertEquals("101112", r.getTransactionTime());
        assertEquals(Long.valueOf(250000L), r.getAmount());
        assertEquals(Short.valueOf((short) 3), r.getStuffCode());
        assertEquals(Long.valueOf(9111L), r.getBillId());
        assertEquals(Long.valueOf(9222L), r.getPaymentId());
        assertEquals(Long.valueOf(9333L), r.getPayerId());
        assertEquals(Integer.valueOf(0), r.getResponseCode());
        assertEquals("OK", r.getResponseMessage());
        assertEquals(Long.valueOf(11L), r.getResponsePrm());
        assertEquals(Short.valueOf(REQUEST), r.getMessageDirection());
        assertEquals(Long.valueOf(12L), r.getMessageDirectionPrm());
        assertEquals(Short.valueOf(SALE), r.getMethodType());
        assertEquals(Long.valueOf(13L), r.getMethodTypePrm());
        // Partition number and create date are not set by the test; they are compared with
        // whatever m holds after the insert rather than with fixed values.
        assertEquals(m.getPartitionNumber(), r.getPartitionNumber());
        assertEquals("extra", r.getAdditionalData());
        assertEquals(Long.valueOf(9444L), r.getOrderId());
        assertEquals(Long.valueOf(9555L), r.getOriginalOrderId());
        assertEquals("ENC9000001", r.getEncryptedRefrenceId());
        assertEquals("203.0.113.9", r.getIpAddress());
        assertEquals("http://shop.example/back", r.getCallBackUrl());
        assertEquals(m.getCreateDate(), r.getCreateDate());
        assertEquals(Short.valueOf((short) 4), r.getChannelId());
        assertEquals(Short.valueOf((short) 5), r.getExceptionSourceId());
        assertEquals(Long.valueOf(14L), r.getExceptionSourcePrm());
        assertEquals(Short.valueOf((short) 6), r.getSubChannelId());
        assertEquals(Long.valueOf(700L), r.getResponseTime());
        assertEquals(Long.valueOf(15L), r.getSubServiceId());

        // An encrypted reference with no stored message gives null.
        assertNull(f().getPayRequestByEncryptedRefrenceId(ID, "ENC9000001-none"));
    }

    @Test
    public void successfulMessageIsFoundByOrderAndOriginalOrderOnlyWhenResponseCodeIsZero() {
        clear(9000011);
        // Same terminal, method and direction; only the response code differs (0 against 17), so
        // lookups must filter on it.
        store(9000011, 9011001, 9011101, 9011201, 9011301, VERIFY, RESPONSE, 0);
        store(9000011, 9011002, 9011102, 9011202, 9011302, VERIFY, RESPONSE, 17);

        WebServiceChannelMessage byOrder = f().getSuccessfulMessageByOrderId(ID, 9000011L, 9011001L, VERIFY, RESPONSE);
        assertEquals(BigDecimal.valueOf(9011201), byOrder.getInternalRefrenceId());
        // The PAN follows store(): 6037990000000000 plus internal reference 9011201.
        assertEquals(Long.valueOf(6037990000000000L + 9011201), byOrder.getPan());
        assertEquals(Long.valueOf(120000L), byOrder.getAmount());
        assertNotNull(byOrder.getInsertDate());
        WebServiceChannelMessage byOriginal = f().getSuccessfulMessageByOriginalOrderId(ID, 9000011L, 9011101L, VERIFY,
                RESPONSE);
        assertEquals(BigDecimal.valueOf(9011201), byOriginal.getInternalRefrenceId());

        // failed message, other direction, unknown order: no row
        assertNull(f().getSuccessfulMessageByOrderId(ID, 9000011L, 9011002L, VERIFY, RESPONSE));
        assertNull(f().getSuccessfulMessageByOriginalOrderId(ID, 9000011L, 9011102L, VERIFY, RESPONSE));
        assertNull(f().getSuccessfulMessageByOrderId(ID, 9000011L, 9011001L, VERIFY, REQUEST));
        assertNull(f().getSuccessfulMessageByOriginalOrderId(ID, 9000011L, 9011999L, VERIFY, RESPONSE));
    }

    @Test
    public void duplicateNeedsASecondMessageOfAnyResponseCode() {
        clear(9000021);
        // With no message yet, neither order key counts as a duplicate.
        assertFalse(f().isDuplicatedMessageByOrderId(ID, 9000021L, 9021001L, SALE, REQUEST));
        assertFalse(f().isDuplicatedMessageByOriginalOrderId(ID, 9000021L, 9021101L, SALE, REQUEST));
        store(9000021, 9021001, 9021101, 9021201, 0, SALE, REQUEST, 0);
        // One stored message is still not a duplicate; it takes a second message with the same
        // keys.
        assertFalse(f().isDuplicatedMessageByOrderId(ID, 9000021L, 9021001L, SALE, REQUEST));
        assertFalse(f().isDuplicatedMessageByOriginalOrderId(ID, 9000021L, 9021101L, SALE, REQUEST));
        store(9000021, 9021001, 9021101, 9021202, 0, SALE, REQUEST, 51);
        // The second message has response code 51, so duplicates count failed messages as well.
        assertTrue(f().isDuplicatedMessageByOrderId(ID, 9000021L, 9021001L, SALE, REQUEST));
        assertTrue(f().isDuplicatedMessageByOriginalOrderId(ID, 9000021L, 9021101L, SALE, REQUEST));
        // method type and direction are part of the key
        assertFalse(f().isDuplicatedMessageByOrderId(ID, 9000021L, 9021001L, VERIFY, REQUEST));
        assertFalse(f().isDuplicatedMessageByOriginalOrderId(ID, 9000021L, 9021101L, SALE, RESPONSE));
    }

    @Test
    public void successfulMessageExistenceChecksIgnoreFailedMessages() {
        clear(9000031, 9000032);
        // Two terminals with the same layout, one successful (code 0) and one failed (code 12), so
        // each check is run once for a match and once for a failure.
        store(9000031, 9031001, 9031101, 9031201, 9031301, VERIFY, RESPONSE, 0);
        store(9000032, 9032001, 9032101, 9032201, 9032301, VERIFY, RESPONSE, 12);
        long bill = 9000031 + 100, payment = 9000031 + 200;

        assertTrue(f().isExistedSuccessfulMessageByOrderId(ID, 9000031L, 9031001L, VERIFY, RESPONSE));
        assertTrue(f().isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(ID, 9000031L, 9031101L,
                BigDecimal.valueOf(9031201), VERIFY, RESPONSE));
        assertTrue(f().isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(ID, 9000031L, 9031101L,
                BigDecimal.valueOf(9031301), VERIFY, RESPONSE));
        // The bill and payment check also takes the original reference id, here 9031301 as stored.
        assertTrue(f().isExistedSuccessfulMessageByBillIdAndPaymentId(ID, 9000031L, bill, payment,
                BigDecimal.valueOf(9031301), VERIFY, RESPONSE));

        long bill2 = 9000032 + 100, payment2 = 9000032 + 200;
        assertFalse(f().isExistedSuccessfulMessageByOrderId(ID, 9000032L, 9032001L, VERIFY, RESPONSE));
        assertFalse(f().isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(ID, 9000032L, 9032101L,
                BigDecimal.valueOf(9032201), VERIFY, RESPONSE));
        assertFalse(f().isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(ID, 9000032L, 9032101L,
                BigDecimal.valueOf(9032301), VERIFY, RESPONSE));
        assertFalse(f().isExistedSuccessfulMessageByBillIdAndPaymentId(ID, 9000032L, bill2, payment2,
                BigDecimal.valueOf(9032301), VERIFY, RESPONSE));
        // a wrong reference id does not match the successful message
        assertFalse(f().isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(ID, 9000031L, 9031101L,
                BigDecimal.valueOf(9031301), VERIFY, RESPONSE));
    }

    @Test
    public void messageIsValidOnlyForASuccessfulMessageOfItsMethodType() {
        clear(9000041);
        store(9000041, 9041001, 9041101, 9041201, 0, SALE, RESPONSE, 0);
        store(9000041, 9041002, 9041102, 9041202, 0, SALE, RESPONSE, 61);
        // A message with response code 0 and the given method type is valid.
        assertTrue(f().isMessageValidByInternalRefrenceId(ID, SALE, 9000041L, BigDecimal.valueOf(9041201)));
        // The same message checked with another method type is invalid.
        assertFalse(f().isMessageValidByInternalRefrenceId(ID, VERIFY, 9000041L, BigDecimal.valueOf(9041201)));
        // Response code 61 makes the message invalid although terminal and method type match.
        assertFalse(f().isMessageValidByInternalRefrenceId(ID, SALE, 9000041L, BigDecimal.valueOf(9041202)));
    }

    @Test
    public void sessionExpiresWhenTheMessageIsOlderThanTheLimitOrMissing() {
        clear(9000051);
        store(9000051, 9051001, 9051101, 9051201, 9051301, SALE, REQUEST, 0);
        long bill = 9000051 + 100, payment = 9000051 + 200;
        BigDecimal ref = BigDecimal.valueOf(9051301);
        // Both overloads, by order id and by bill, payment and reference, are checked at each
        // step; a message just stored is within a 10-minute limit.
        assertFalse(f().isMessageSessionExpired(ID, 9000051L, 9051001L, SALE, 10, REQUEST));
        assertFalse(f().isMessageSessionExpired(ID, 9000051L, bill, payment, ref, SALE, 10, REQUEST));
        age(9000051, 20);
        // After age() moves it 20 minutes back it is past a 10-minute limit but within 30.
        assertTrue(f().isMessageSessionExpired(ID, 9000051L, 9051001L, SALE, 10, REQUEST));
        assertTrue(f().isMessageSessionExpired(ID, 9000051L, bill, payment, ref, SALE, 10, REQUEST));
        assertFalse(f().isMessageSessionExpired(ID, 9000051L, 9051001L, SALE, 30, REQUEST));
        assertFalse(f().isMessageSessionExpired(ID, 9000051L, bill, payment, ref, SALE, 30, REQUEST));
        // no message: expired
        assertTrue(f().isMessageSessionExpired(ID, 9000051L, 9051999L, SALE, 30, REQUEST));
        assertTrue(f().isMessageSessionExpired(ID, 9000051L, bill, payment, BigDecimal.valueOf(9051999), SALE, 30,
                REQUEST));
    }

    @Test
    public void tryCountIsExceededAboveTheLimitCountingEveryResponseCode() {
        clear(9000061);
        long bill = 9000061 + 100, payment = 9000061 + 200;
        BigDecimal ref = BigDecimal.valueOf(9061301);
        // With no message at all the try count is not exceeded, even with limit 0.
        assertFalse(f().isTryCountExceeded(ID, 9000061L, 9061101L, SALE, (short) 0, REQUEST));
        assertFalse(f().isTryCountExceeded(ID, 9000061L, bill, payment, ref, SALE, (short) 0, REQUEST));
        // Three messages share original order 9061101 and original reference 9061301 but carry
        // codes 0, 51 and 91, and all three are counted.
        store(9000061, 9061001, 9061101, 9061201, 9061301, SALE, REQUEST, 0);
        store(9000061, 9061002, 9061101, 9061202, 9061301, SALE, REQUEST, 51);
        store(9000061, 9061003, 9061101, 9061203, 9061301, SALE, REQUEST, 91);
        assertFalse(f().isTryCountExceeded(ID, 9000061L, 9061101L, SALE, (short) 3, REQUEST));
        // Three messages against limit 3 is not exceeded, against limit 2 it is: only a count
        // above the limit counts as exceeded.
        assertTrue(f().isTryCountExceeded(ID, 9000061L, 9061101L, SALE, (short) 2, REQUEST));
        assertFalse(f().isTryCountExceeded(ID, 9000061L, bill, payment, ref, SALE, (short) 3, REQUEST));
        assertTrue(f().isTryCountExceeded(ID, 9000061L, bill, payment, ref, SALE, (short) 2, REQUEST));
    }

    @Test
    public void billAndPaymentLookupsGiveTheSuccessfulInternalReference() {
        clear(9000071, 9000072);
        store(9000071, 9071001, 9071101, 9071201, 0, SALE, RESPONSE, 0);
        store(9000072, 9072001, 9072101, 9072201, 0, SALE, RESPONSE, 12);
        long bill = 9000071 + 100, payment = 9000071 + 200, bill2 = 9000072 + 100, payment2 = 9000072 + 200;

        assertEquals(BigDecimal.valueOf(9071201),
                f().getWebServiceChannelMessageByBillIdPaymentId(ID, SALE, 9000071L, bill, payment).getInternalRefrenceId());
        WebServiceChannelMessage m = f().getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(ID, SALE,
                9000071L, bill, payment, BigDecimal.valueOf(9071201), RESPONSE);
        assertEquals(BigDecimal.valueOf(9071201), m.getInternalRefrenceId());

        // The only message of terminal 9000072 has response code 12, so both lookups give null.
        assertNull(f().getWebServiceChannelMessageByBillIdPaymentId(ID, SALE, 9000072L, bill2, payment2));
        assertNull(f().getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(ID, SALE, 9000072L, bill2,
                payment2, BigDecimal.valueOf(9072201), RESPONSE));
        // The message is a RESPONSE, so asking for REQUEST direction gives null.
        assertNull(f().getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(ID, SALE, 9000071L, bill,
                payment, BigDecimal.valueOf(9071201), REQUEST));
    }

    @Test
    public void customerBranchNameComesFromTheTerminalAssignment() {
        // Only ids and the branch name are inserted; the name is reached from terminal 9000083
        // through the assignment's CUSTOMER_BRANCH_ID.
        sql().update("DELETE FROM COMMON.TERMINAL_ASSIGN WHERE TERMINAL_ASSIGN_ID = ?", 9000081);
        sql().update("DELETE FROM COMMON.CUSTOMER_BRANCH WHERE CUSTOMER_BRANCH_ID = ?", 9000082);
        sql().update("INSERT INTO COMMON.CUSTOMER_BRANCH (CUSTOMER_BRANCH_ID, NAME) VALUES (?, ?)", 9000082,
                "Branch 9000082");
        sql().update("INSERT INTO COMMON.TERMINAL_ASSIGN (TERMINAL_ASSIGN_ID, TERMINAL_ID, CUSTOMER_BRANCH_ID)"
                + " VALUES (?, ?, ?)", 9000081, 9000083, 9000082);
        assertEquals("Branch 9000082", f().getCustomerBranchNameByTerminalId(ID, 9000083L));
        // A terminal with no assignment gives null.
        assertNull(f().getCustomerBranchNameByTerminalId(ID, 9000084L));
    }

    /**
     * The reversal lists are not limited to a terminal, so only messages of terminals 9000091 and
     * 9000092 are kept and reduced to their internal reference ids.
     */
    private static List<BigDecimal> refs(List<WebServiceChannelMessage> list) {
        List<BigDecimal> refs = new ArrayList<BigDecimal>();
        for (WebServiceChannelMessage m : list) {
            if (m.getTerminalId() >= 9000091L && m.getTerminalId() <= 9000092L) {
                refs.add(m.getInternalRefrenceId());
            }
        }
        return refs;
    }

    /**
     * Stores a RESPONSE with an explicit create date and an original order id of internalRef + 1;
     * no bill or payment is set.
     */
    private static WebServiceChannelMessage storeDated(long terminal, long internalRef, long originalRef, short method,
            int responseCode, int createDate) {
        WebServiceChannelMessage m = new WebServiceChannelMessage();
        m.setTerminalId(terminal);
        m.setInternalRefrenceId(BigDecimal.valueOf(internalRef));
        m.setOriginalRefrenceId(BigDecimal.valueOf(originalRef));
        m.setMethodType(method);
        m.setMessageDirection(RESPONSE);
        m.setResponseCode(responseCode);
        m.setCreateDate(createDate);
        m.setPan(6037990000000001L);
        m.setAmount(5000L);
        m.setOriginalOrderId(internalRef + 1);
        f().insertWebServiceChannelMessage(ID, m);
        return m;
    }

    @Test
    public void reversalCandidatesAreUnverifiedUnreversedSuccessfulSales() {
        clear(9000091, 9000092);
        int day = 19990105;
        storeDated(9000091, 9091001, 0, SALE, 0, day);          // candidate
        storeDated(9000091, 9091002, 0, SALE, 0, day);          // verified
        // A VERIFY links to its sale through the original reference id, here 9091002.
        storeDated(9000091, 9091901, 9091002, VERIFY, 0, day);
        storeDated(9000091, 9091003, 0, SALE, 0, day);          // reversed
        storeDated(9000091, 9091902, 9091003, REVERSAL, 0, day);
        storeDated(9000091, 9091004, 0, SALE, 0, day);          // verify failed: still a candidate
        storeDated(9000091, 9091903, 9091004, VERIFY, 12, day);
        storeDated(9000091, 9091005, 0, SALE, 51, day);         // failed sale
        storeDated(9000092, 9092001, 0, SALE, 0, day + 1);      // next day
        // Only terminal 9000091 is moved 30 minutes back; the next-day sale of 9000092 keeps its
        // fresh insert time.
        age(9000091, 30);

        // For the single day, the verified, reversed and failed sales drop out; 9091004 stays
        // because its verify has code 12.
        List<BigDecimal> range = refs(f().getWSShouldbeReveresed(ID, day, day, null, null, null, null));
        assertEquals(2, range.size());
        assertTrue(range.contains(BigDecimal.valueOf(9091001)));
        assertTrue(range.contains(BigDecimal.valueOf(9091004)));
        // Widening the range to day + 1 adds 9092001 although it was not aged, so this list does
        // not filter on age.
        assertEquals(3, refs(f().getWSShouldbeReveresed(ID, day, day + 1, null, null, null, null)).size());
        // A range ending before day holds no candidates.
        assertTrue(f().getWSShouldbeReveresed(ID, 19990101, 19990102, null, null, null, null).isEmpty());

        // created on or after the day and stored more than the given minutes ago
        List<BigDecimal> second = refs(f().getSecondWSShouldbeReveresed(ID, day, 15));
        // With 15 minutes the two 30-minute-old candidates qualify, while the fresh 9092001 does
        // not.
        assertEquals(2, second.size());
        assertTrue(second.contains(BigDecimal.valueOf(9091001)));
        assertTrue(second.contains(BigDecimal.valueOf(9091004)));
        // 45 minutes is more than the 30 the messages were aged, so none qualify.
        assertTrue(refs(f().getSecondWSShouldbeReveresed(ID, day, 45)).isEmpty());
        // A start of day + 2 is after every create date stored here, so the list is empty.
        assertTrue(refs(f().getSecondWSShouldbeReveresed(ID, day + 2, 15)).isEmpty());
    }
}
