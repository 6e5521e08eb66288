/*
 * Tests settlement rows inserted through the switch facade, singly or as one list. They are read
 * back by internal reference, as lists of unhandled rows per destination type, as delayed lists
 * bounded by a settlement id, as queue counts per destination, and as out-of-tries rows to mark
 * handled. Each test clears its own block of a hundred references first. The channel lists and
 * queue can also hold other rows in the table, so those checks test membership and count
 * differences rather than exact sizes.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Settlement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * SettlementDao (SC.SETTLEMENT) through the switch facade. Internal reference ids 8000000..8000999.
 */
public class SettlementTest extends DbTestCase {

    /**
     * Sets fixed fields, and takes the amount from the reference: 8000001 % 1000 + 10000 gives
     * 10001, which the first test checks.
     */
    static Settlement settlement(long ref, int sub, int destination) {
        Settlement s = new Settlement();
        s.setInternalRefrenceId(BigDecimal.valueOf(ref));
        s.setSubTransaction((short) sub);
        s.setDestinationType((short) destination);
        s.setTerminalAssignId(8100L);
        s.setTerminalId(8200L);
        s.setRawTransactionDate(14020101);
        s.setRawTransactionTime("101112");
        s.setHandledPrm(383L);
        s.setAccountNumber(8300L);
        s.setCustomerId(8400L);
        s.setOriginalServiceGroupId(1L);
        s.setCommissionAmount(50L);
        s.setAmount(ref % 1000 + 10000);
        s.setActionCode("00");
        s.setPan(6104337800000844L);
        s.setPayerId(77L);
        s.setTerminalType((short) 1);
        return s;
    }

    static void clear(long from, long to) {
        sql().update("DELETE FROM SC.SETTLEMENT WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", from, to);
    }

    static void insert(Settlement s) {
        switchFacade().insertSettlement(ID, s);
    }

    /**
     * When a reference has several rows, this returns the settlement id of the one with the lowest
     * sub transaction.
     */
    static long idOf(long ref) {
        return sql().queryForObject("SELECT SETTLEMENT_ID FROM SC.SETTLEMENT WHERE INTERNAL_REFRENCE_ID = ?"
                + " ORDER BY SUB_TRANSACTION LIMIT 1", Long.class, ref);
    }

    /**
     * The facade lists are typed loosely, so each element is cast to Settlement. Any other element
     * type throws ClassCastException.
     */
    static List<Long> refs(List<?> settlements) {
        List<Long> refs = new ArrayList<Long>();
        for (Object o : settlements)
            refs.add(((Settlement) o).getInternalRefrenceId().longValue());
        return refs;
    }

    /**
     * Returns null for a reference with no row.
     */
    static Settlement status(long ref) {
        return switchFacade().getSettlementStatus(ID, BigDecimal.valueOf(ref));
    }

    @Test
    public void recordIsStoredReadUpdatedAndGivesTheMaxId() {
        clear(8000000, 8000099);
        Settlement s = settlement(8000001, 1, 1);
        s.setBillId(8500L);
        s.setPaymentId(8600L);
        insert(s);
        long id = idOf(8000001);
        // The maximum settlement id equals the new row's id, so this row has the highest id in the
        // table at that moment.
        assertEquals(BigDecimal.valueOf(id), switchFacade().getMaxSettlementID());

        Settlement read = status(8000001);
        assertEquals(Short.valueOf((short) 1), read.getSubTransaction());
        // The builder sets neither handled nor settle date, so they are stored as 0 and null.
        assertEquals(Short.valueOf((short) 0), read.getHandled());
        assertNull(read.getSettleDate());
        Settlement row = null;
        // The row is found by its settlement id in the Jaam list, which holds destination 1. It
        // comes back with amount, pan, payment id and time.
        for (Object o : switchFacade().getUnsettledListJaamChannel(ID, 0))
            if (((Settlement) o).getSettlementId().longValue() == id)
                row = (Settlement) o;
        assertEquals(Long.valueOf(10001), row.getAmount());
        assertEquals(Long.valueOf(6104337800000844L), row.getPan());
        assertEquals(Long.valueOf(8600), row.getPaymentId());
        assertEquals("101112", row.getRawTransactionTime());

        row.setHandled((short) 1);
        row.setTryCount((short) 2);
        row.setActionCode("51");
        row.setLastActionCode(51);
        row.setSettleDate(14020102);
        // Writes handled, try count, action codes and settle date back to the row by its
        // settlement id.
        switchFacade().updateSettlement(ID, row);
        read = status(8000001);
        assertEquals(Short.valueOf((short) 1), read.getHandled());
        assertEquals(Integer.valueOf(14020102), read.getSettleDate());
        assertEquals("51", sql().queryForObject("SELECT ACTION_CODE FROM SC.SETTLEMENT WHERE SETTLEMENT_ID = ?",
                String.class, id));

        // 8000099 was cleared and never inserted.
        assertNull(status(8000099));
    }

    @Test
    public void listIsStoredInOneTransactionWithTodaysDateAndNoManualFlag() {
        clear(8000100, 8000199);
        Settlement first = settlement(8000110, 1, 2);
        first.setCreateDate(20000101);
        first.setManualSettlement((short) 1);
        // The first row asks for create date 20000101 and the manual flag 1. Neither is kept: both
        // rows get today's yyyyMMdd date, and the manual flags sum to 0.
        switchFacade().insertSettlementList(ID, Arrays.asList(first, settlement(8000110, 2, 2)));
        // With two rows under one reference, the status read here returns sub transaction 1.
        assertEquals(Short.valueOf((short) 1), status(8000110).getSubTransaction());
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(Arrays.asList(Integer.valueOf(today), Integer.valueOf(today)), sql().queryForList(
                "SELECT CREATE_DATE FROM SC.SETTLEMENT WHERE INTERNAL_REFRENCE_ID = 8000110", Integer.class));
        assertEquals(Integer.valueOf(0), sql().queryForObject("SELECT SUM(MANUAL_SETTLEMENT) FROM SC.SETTLEMENT"
                + " WHERE INTERNAL_REFRENCE_ID = 8000110", Integer.class));
    }

    @Test
    public void duplicateRecordIsRefusedAndRollsBackItsList() {
        clear(8000200, 8000299);
        insert(settlement(8000200, 1, 1));
        try {
            // The same reference and sub transaction with another destination still counts as a
            // duplicate.
            insert(settlement(8000200, 1, 3));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
        try {
            // The second record repeats 8000200 sub 1, so the whole list call fails.
            switchFacade().insertSettlementList(ID, Arrays.asList(settlement(8000201, 1, 1), settlement(8000200, 1, 1)));
            fail();
        } catch (DataAccessException e) {
            // the first record of the list was rolled back with the duplicate
            assertNull(status(8000201));
        }
        // The row stored earlier is left as it was.
        assertEquals(Short.valueOf((short) 1), status(8000200).getSubTransaction());
    }

    @Test
    public void channelListsAndQueueTakeUnhandledRecordsOfTheirDestination() {
        clear(8000300, 8000399);
        // Counts are taken before inserting, so the checks compare differences and do not depend
        // on rows already in the table.
        int[] before = queue();
        // One unhandled row each for destinations 1, 2 and 3, plus a handled row for destination
        // 2.
        insert(settlement(8000301, 1, 1));
        insert(settlement(8000302, 1, 2));
        insert(settlement(8000303, 1, 3));
        Settlement handled = settlement(8000304, 1, 2);
        handled.setHandled((short) 1);
        insert(handled);

        // The general list holds the unhandled rows of every destination, and leaves out the
        // handled one.
        List<Long> all = refs(switchFacade().getUnsettledList(ID, 10));
        assertTrue(all.containsAll(Arrays.asList(8000301L, 8000302L, 8000303L)));
        assertFalse(all.contains(8000304L));
        List<Long> jaam = refs(switchFacade().getUnsettledListJaamChannel(ID, 0));
        List<Long> card = refs(switchFacade().getUnsettledListCardChannel(ID, 0));
        List<Long> shaparak = refs(switchFacade().getUnsettledListShaparakChannel(ID, 0));
        // Jaam takes destination 1, card destination 2 and Shaparak destination 3.
        assertTrue(jaam.contains(8000301L) && !jaam.contains(8000302L) && !jaam.contains(8000303L));
        assertTrue(card.contains(8000302L) && !card.contains(8000301L) && !card.contains(8000304L));
        assertTrue(shaparak.contains(8000303L) && !shaparak.contains(8000302L));

        int[] after = queue();
        // Each destination's count grew by one, so the handled row is not counted.
        assertEquals(before[1] + 1, after[1]);
        assertEquals(before[2] + 1, after[2]);
        assertEquals(before[3] + 1, after[3]);
    }

    /**
     * Indexes each queue entry by its destination type. Types 6 and above are dropped, and a type
     * with no entry stays 0.
     */
    static int[] queue() {
        int[] counts = new int[6];
        for (Settlement s : switchFacade().getSettlementQueue(ID))
            if (s.getDestinationType() < 6)
                counts[s.getDestinationType()] = s.getQueueCount();
        return counts;
    }

    @Test
    public void delayedListsStopAtTheGivenSettlementId() {
        clear(8000400, 8000499);
        // Two rows each for destinations 4 and 5, inserted in that order so their ids rise.
        insert(settlement(8000401, 1, 4));
        insert(settlement(8000402, 1, 4));
        insert(settlement(8000403, 1, 5));
        insert(settlement(8000404, 1, 5));
        BigDecimal first = BigDecimal.valueOf(idOf(8000401));
        BigDecimal third = BigDecimal.valueOf(idOf(8000403));
        BigDecimal last = BigDecimal.valueOf(idOf(8000404));

        // With the first row's id as bound, 8000401 is in and the later 8000402 is out, so the
        // bound includes its own id. The Shaparak delay list takes destination 4 only.
        List<Long> shaparak = refs(switchFacade().getUnsettledListWithDelay4Shaparak(ID, 10, first));
        assertTrue(shaparak.contains(8000401L) && !shaparak.contains(8000402L));
        shaparak = refs(switchFacade().getUnsettledListWithDelay4Shaparak(ID, 10, last));
        assertTrue(shaparak.containsAll(Arrays.asList(8000401L, 8000402L)) && !shaparak.contains(8000403L));
        // The others list takes destination 5 up to the bound: 8000403 is in, and the later
        // 8000404 and the destination-4 row are out.
        List<Long> others = refs(switchFacade().getUnsettledListWithDelay4Others(ID, 10, third));
        assertTrue(others.contains(8000403L) && !others.contains(8000404L) && !others.contains(8000401L));
        // A bound of zero is below every id, so the list is empty.
        assertTrue(switchFacade().getUnsettledListWithDelay4Others(ID, 10, BigDecimal.ZERO).isEmpty());
    }

    @Test
    public void unsuccessfulRecordsAreOutOfTriesByTheDateAndGetMarkedHandled() {
        clear(8000500, 8000599);
        // Trace with cutoff 20200102: 8000501 has 5 tries on 20200101 and is unhandled, so it is
        // picked. 8000502 has only 2 tries, 8000503 is dated after the cutoff, and 8000504 is
        // handled. 8000505, with 6 tries on the cutoff date itself, is picked too.
        insert(tried(8000501, 5, 20200101, 0));
        insert(tried(8000502, 2, 20200101, 0));
        insert(tried(8000503, 5, 20200105, 0));
        insert(tried(8000504, 5, 20200101, 1));
        insert(tried(8000505, 6, 20200102, 0));
        List<Long> ids = switchFacade().retrieveUnsuccessfulSettlementRecords(ID, 20200102);
        assertTrue(ids.contains(idOf(8000501)) && ids.contains(idOf(8000505)));
        assertFalse(ids.contains(idOf(8000502)) || ids.contains(idOf(8000503)) || ids.contains(idOf(8000504)));
        // No row is that old, so the call returns null, not an empty list.
        assertNull(switchFacade().retrieveUnsuccessfulSettlementRecords(ID, 19000101));

        // Returns true and sets the row's handled flag to 1.
        assertTrue(switchFacade().updateUnsuccessfulSettlementRecordsHandledStatus(ID, Arrays.asList(idOf(8000501))));
        assertEquals(Short.valueOf((short) 1), status(8000501).getHandled());
        try {
            // an unknown id fails the call and rolls back the ids before it
            switchFacade().updateUnsuccessfulSettlementRecordsHandledStatus(ID, Arrays.asList(idOf(8000505), 8999999999L));
            fail();
        } catch (DataAccessException e) {
            assertEquals(Short.valueOf((short) 0), status(8000505).getHandled());
        }
    }

    /**
     * Builds a destination 2, sub transaction 1 row with the given try count, create date and
     * handled flag.
     */
    static Settlement tried(long ref, int tries, int createDate, int handled) {
        Settlement s = settlement(ref, 1, 2);
        s.setTryCount((short) tries);
        s.setCreateDate(createDate);
        s.setHandled((short) handled);
        return s;
    }
}
