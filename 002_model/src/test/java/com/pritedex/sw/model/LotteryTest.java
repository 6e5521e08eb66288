/*
 * Tests the lottery data access of the switch facade: gifts of a date and channel with their
 * count, winner list rows and their assignment, per-day sequence numbers, winner cards with
 * reversal, and blocked cards. Each test first deletes the rows it will create, keyed by fixed
 * dates, ids or card numbers, so tests neither depend on each other nor on earlier runs. Winner
 * rows all come from winner(), which varies only date, sequence number, assign status and internal
 * reference id.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Gift;
import com.pritedex.sw.model.entity.WinnerList;
import com.pritedex.sw.model.entity.WinnerPan;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/** Gifts, winner lists, winner cards, blocked cards and the lottery term (LOTTERY, COMMON). */
public class LotteryTest extends DbTestCase {

    /**
     * Channel type written into every gift, winner row and winner card and passed to each lookup,
     * so the lookups see only rows of this channel.
     */
    private static final short CHANNEL = 12;

    /**
     * Gift id, amount and term are the same for every row, so tests tell rows apart by date,
     * sequence number and reference id.
     */
    private static WinnerList winner(int date, long seq, short status, long refId) {
        WinnerList w = new WinnerList();
        w.setCreateDate(date);
        w.setChannelType(CHANNEL);
        w.setSequenceNumber(seq);
        w.setAssignStatus(status);
        w.setGiftId(1200001L);
        w.setAmount(5000L);
        w.setTermId(12L);
        w.setInternalRefrenceId(BigDecimal.valueOf(refId));
        return w;
    }

    @Test
    public void giftsOfADateAndTheirCount() {
        sql().update("DELETE FROM LOTTERY.GIFT WHERE GIFT_ID IN (1200001, 1200002, 1200003)");
        String insert = "INSERT INTO LOTTERY.GIFT (GIFT_ID, CREATE_DATE, CHANNEL_TYPE, DESCRIPTION, COUNT, AMOUNT, TERM_ID)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)";
        sql().update(insert, 1200001, 12000101, CHANNEL, "coin", 3, 5000, 12);
        sql().update(insert, 1200002, 12000101, CHANNEL, "book", 1, 700, 12);
        sql().update(insert, 1200003, 12000102, CHANNEL, "other day", 1, 700, 12);
        SwitchFacade facade = switchFacade();

        // Only the two gifts dated 12000101 come back, the third has another date; coin is
        // expected first, so these checks depend on the order the lookup returns.
        List<Gift> gifts = facade.getGiftByDateList(ID, 12000101L, CHANNEL);
        assertEquals(2, gifts.size());
        assertEquals("coin", gifts.get(0).getDescription());
        assertEquals(Long.valueOf(3), gifts.get(0).getCount());

        // decreaseGiftCount lowers the count of gift 1200001 by one, from 3 to 2.
        facade.decreaseGiftCount(ID, 1200001L);
        assertEquals(Long.valueOf(2), facade.getGiftByDateList(ID, 12000101L, CHANNEL).get(0).getCount());
        // A date with no gifts gives null, not an empty list.
        assertNull(facade.getGiftByDateList(ID, 12000109L, CHANNEL));
    }

    @Test
    public void winnerListIsStoredAssignedAndFound() {
        int date = 12000201;
        sql().update("DELETE FROM LOTTERY.WINNER_LIST WHERE CREATE_DATE = ?", date);
        SwitchFacade facade = switchFacade();
        facade.insertWinnerList(ID, winner(date, 1, (short) 0, 1200201));

        WinnerList stored = facade.getWinnerList(ID, 1L, date, CHANNEL);
        assertEquals(Long.valueOf(1200001), stored.getGiftId());
        assertEquals(Long.valueOf(12), stored.getTermId());
        assertTrue(facade.isWinnerListExist(ID, 1L, date, CHANNEL));
        // isAlreadyHaveGift matches on the internal reference id regardless of assign status, so
        // it already holds for the unassigned row.
        assertTrue(facade.isAlreadyHaveGift(ID, BigDecimal.valueOf(1200201)));
        // only an assigned row (status 1) is found by its transaction
        assertNull(facade.getWinnerListByInternalRefId(ID, BigDecimal.valueOf(1200201)));

        // The update matches the row of sequence 1 on this date and channel and overwrites both
        // its status and its reference id, as the lookups below show.
        facade.updateWinnerList(ID, winner(date, 1, (short) 1, 1200202));
        WinnerList assigned = facade.getWinnerListByInternalRefId(ID, BigDecimal.valueOf(1200202));
        assertEquals(Short.valueOf((short) 1), assigned.getAssignStatus());
        assertEquals(Long.valueOf(1), assigned.getSequenceNumber());

        assertNull(facade.getWinnerList(ID, 2L, date, CHANNEL));
        assertFalse(facade.isWinnerListExist(ID, 2L, date, CHANNEL));
        // The old reference id 1200201 no longer matches, since the update replaced it with
        // 1200202.
        assertFalse(facade.isAlreadyHaveGift(ID, BigDecimal.valueOf(1200201)));
    }

    @Test
    public void sequenceNumbersAndUnassignedCountOfADay() {
        int date = 12000301;
        sql().update("DELETE FROM LOTTERY.WINNER_LIST WHERE CREATE_DATE = ?", date);
        SwitchFacade facade = switchFacade();
        // no row on the day at all
        assertEquals(Long.valueOf(-1), facade.getMaxSeqNumber4Today(ID, date, CHANNEL));

        facade.insertWinnerList(ID, winner(date, 5, (short) 0, 1200301));
        facade.insertWinnerList(ID, winner(date, 7, (short) 0, 1200302));
        facade.insertWinnerList(ID, winner(date, 9, (short) 0, 1200303));
        // rows, none assigned
        assertEquals(Long.valueOf(0), facade.getMaxSeqNumber4Today(ID, date, CHANNEL));
        assertEquals(Long.valueOf(3), facade.getUnassingedWinnerListCount(ID, date, CHANNEL));

        facade.updateWinnerList(ID, winner(date, 7, (short) 1, 1200302));
        // The maximum counts only assigned rows: -1 with no rows, 0 with rows but none assigned,
        // and 7 once sequence 7 is assigned, even though 9 is higher.
        assertEquals(Long.valueOf(7), facade.getMaxSeqNumber4Today(ID, date, CHANNEL));
        // Assigning one row drops the unassigned count from 3 to 2.
        assertEquals(Long.valueOf(2), facade.getUnassingedWinnerListCount(ID, date, CHANNEL));
    }

    @Test
    public void aCardWinsOncePerDayUnlessReversed() {
        sql().update("DELETE FROM LOTTERY.WINNER_PAN WHERE PAN = ?", 1200401L);
        SwitchFacade facade = switchFacade();
        WinnerPan pan = new WinnerPan();
        pan.setPan(1200401L);
        pan.setTermId(12);
        pan.setChannelType(CHANNEL);
        pan.setReversal((short) 0);
        pan.setInternalRefrenceId(BigDecimal.valueOf(1200401));
        facade.insertWinnerPan(ID, pan);
        // The test never sets the win date, so it is read from the entity after insertWinnerPan
        // filled it in; the lookups use that day and the day after.
        int today = pan.getWinDate();
        assertTrue(facade.getWinnerPanByPan(ID, 1200401L, today, CHANNEL));
        // The same card on the next day has no win.
        assertFalse(facade.getWinnerPanByPan(ID, 1200401L, today + 1, CHANNEL));

        pan.setReversal((short) 1);
        facade.updateWinnerPan(ID, pan);
        // With reversal 1 the card no longer counts as a winner that day.
        assertFalse(facade.getWinnerPanByPan(ID, 1200401L, today, CHANNEL));

        // an update that finds no row is an error
        pan.setInternalRefrenceId(BigDecimal.valueOf(1200499));
        // Any DataAccessException passes here; its cause is not checked.
        try {
            facade.updateWinnerPan(ID, pan);
            fail();
        } catch (DataAccessException expected) {
        }
    }

    @Test
    public void onlyAnActiveBlockBlocksACard() {
        sql().update("DELETE FROM LOTTERY.BLOCK_PAN WHERE PAN IN (1200501, 1200502)");
        sql().update("INSERT INTO LOTTERY.BLOCK_PAN (PAN, STATUS) VALUES (?, ?), (?, ?)", 1200501, 1, 1200502, 0);
        assertTrue(switchFacade().isAnyBlockedPan(ID, 1200501L));
        assertFalse(switchFacade().isAnyBlockedPan(ID, 1200502L));
        // A card with no row at all is not blocked either.
        assertFalse(switchFacade().isAnyBlockedPan(ID, 1200503L));
    }
}
