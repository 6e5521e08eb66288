/*
 * Tests that raw transaction rows written through the switch facade can be read back by internal
 * reference id and message direction, and that a bill payment counts as paid only in one case. The
 * static log helper fills every field with fixed values and varies only the id, direction, amount,
 * service group, response code and bill id. Class setup empties ids 7005000..7005999 in both the
 * raw transaction and settlement tables. It then logs three rows for id 7005001: amounts 100 and
 * 200 with direction 1, and amount 300 with direction 2.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.RawTransaction;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class RawTransactionTest extends DbTestCase {

    /**
     * Builds and inserts one row. The response message is "OK" plus the amount, so a read-back
     * shows which row came back: amount 100 gives "OK100".
     */
    private static void log(long internalId, short direction, long amount, long serviceGroup, int responseCode,
            long billId) {
        RawTransaction t = new RawTransaction();
        t.setInternalRefrenceId(BigDecimal.valueOf(internalId));
        t.setMessageDirection(direction);
        t.setChanneltype((short) 1);
        t.setSettleProcessOption((short) 2);
        t.setAmount(amount);
        t.setPan(6037991700000005L);
        t.setSecondPan(6037991700000006L);
        t.setTerminalId(7005501L);
        t.setServiceGroupId(serviceGroup);
        t.setResponseCode(responseCode);
        t.setResponseMessage("OK" + amount);
        t.setTrack2("6037991700000005=2712");
        t.setBillId(billId);
        // The payment id is the same for every row, and the paid checks pass 7005201 to match it.
        t.setPaymentId(7005201L);
        t.setRawTransactionDate(20240101);
        t.setRawTransactionTime("101010");
        switchFacade().insertRawTransaction(ID, t);
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM ISB.RAW_TRANSACTION WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7005000, 7005999);
        // The settlement rows go too, because the bill test inserts settlement rows by SQL, and
        // rows from an earlier run would make its first not-paid checks fail.
        sql().update("DELETE FROM SC.SETTLEMENT WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7005000, 7005999);
        // Insertion order matters here: 100 is stored before 200 under the same id and direction,
        // so 100 is the earliest row and 200 the latest.
        log(7005001L, (short) 1, 100L, 1, 0, 7005100L);
        log(7005001L, (short) 1, 200L, 1, 0, 7005100L);
        log(7005001L, (short) 2, 300L, 1, 0, 7005100L);
    }

    /** getRawTransaction gives the earliest row of the id and direction, getRawTransactionDesc the latest. */
    @Test
    public void earliestAndLatestRowAreReadBack() {
        RawTransaction first = switchFacade().getRawTransaction(ID, BigDecimal.valueOf(7005001L), (short) 1);
        assertEquals(Long.valueOf(100L), first.getAmount());
        assertEquals("OK100", first.getResponseMessage());
        assertEquals("6037991700000005=2712", first.getTrack2());
        assertEquals(Long.valueOf(6037991700000006L), first.getSecondPan());
        assertEquals(Short.valueOf((short) 2), first.getSettleProcessOption());
        assertNotNull(first.getInsertDate());
        RawTransaction last = switchFacade().getRawTransactionDesc(ID, BigDecimal.valueOf(7005001L), (short) 1);
        assertEquals(Long.valueOf(200L), last.getAmount());
        // The later row has the larger generated id, so the earliest and latest rows follow
        // insertion order.
        assertTrue(last.getRawTransactionId() > first.getRawTransactionId());
        assertEquals(Long.valueOf(300L),
                switchFacade().getRawTransactionDesc(ID, BigDecimal.valueOf(7005001L), (short) 2).getAmount());
        // Id 7005999 was cleared and never logged, so both reads return null rather than throwing.
        assertNull(switchFacade().getRawTransaction(ID, BigDecimal.valueOf(7005999L), (short) 1));
        assertNull(switchFacade().getRawTransactionDesc(ID, BigDecimal.valueOf(7005999L), (short) 1));
    }

    /** Paid: a successful bill payment (service group 5) response that was settled. */
    @Test
    public void billIsPaidOnceASuccessfulPaymentIsSettled() {
        // Three cases, all in service group 5: 7005011 is a response with code 0, 7005012 a
        // response with code 12, and 7005013 a request, direction 1, with code 0. Each has its own
        // bill id, 7005101..7005103.
        log(7005011L, (short) 2, 400L, 5, 0, 7005101L);
        log(7005012L, (short) 2, 400L, 5, 12, 7005102L);
        log(7005013L, (short) 1, 400L, 5, 0, 7005103L);
        for (long id = 7005011L; id <= 7005013L; id++) {
            // No bill is paid before its settlement row exists. The bill id comes from the loop
            // id, so 7005012 - 7005011 + 7005101 gives 7005102.
            assertFalse(switchFacade().isBillPaymentIdPaid(ID, id - 7005011L + 7005101L, 7005201L));
            sql().update("INSERT INTO SC.SETTLEMENT (INTERNAL_REFRENCE_ID, SUB_TRANSACTION) VALUES (?, ?)", id, 1);
        }
        // Once settled, only the successful response counts as paid. A different payment id,
        // response code 12 or direction 1 each gives false.
        assertTrue(switchFacade().isBillPaymentIdPaid(ID, 7005101L, 7005201L));
        assertFalse(switchFacade().isBillPaymentIdPaid(ID, 7005101L, 7005202L));
        assertFalse(switchFacade().isBillPaymentIdPaid(ID, 7005102L, 7005201L));
        assertFalse(switchFacade().isBillPaymentIdPaid(ID, 7005103L, 7005201L));
    }
}
