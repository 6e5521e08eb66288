/*
 * Tests card and PIN handling of the CMS facade against the CMS tables. pan() resets one card by
 * deleting its PAN, status history and PIN history rows and inserting a fresh PAN row, so each
 * test starts from known values, and count() counts a card's rows in a named CMS table. The tests
 * cover reading a card back, PIN and PIN2 try counters, card and PIN status with status history,
 * and PIN changes with issue history. The failure checks show that the combined calls tested on an
 * unknown card throw DataAccessException and leave no history.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IssuePinHistory;
import com.pritedex.sw.model.entity.Pan;
import com.pritedex.sw.model.entity.PanStatusHistory;
import com.pritedex.sw.model.facade.CmsFacade;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Cards and PINs through CmsFacade (PanDaoSP, PanStatusHistoryDaoSP, issuePinHistoryDaoSP). */
public class PanTest extends DbTestCase {

    /**
     * All card calls go through the CMS facade of BPModel, not the switch facade the other tests
     * use.
     */
    static CmsFacade cms() {
        return BPModel.getInstance().getCmsFacade();
    }

    /** A fresh PAN row: PAN_ID = pan, card id pan + 500000, PIN 1111, PIN2 2222, CVV2 123. */
    static long pan(long pan) {
        // History rows are removed with the card, so history counts in a test start at zero.
        sql().update("DELETE FROM CMS.PAN WHERE PAN_ID = ?", pan);
        sql().update("DELETE FROM CMS.PAN_STATUS_HISTORY WHERE PAN_ID = ?", pan);
        sql().update("DELETE FROM CMS.ISSUE_PIN_HISTORY WHERE PAN_ID = ?", pan);
        // The card number doubles as PAN_ID, track 2 is pan + "=1412" (10000001 gives
        // 10000001=1412), and PIN status and status both start at 1.
        sql().update("INSERT INTO CMS.PAN (PAN_ID, PAN, CARD_ID, ACCOUNT_NUMBER, CARD_PATTERN_ID, PIN_STATUS,"
                + " CVV2, PIN, PIN2, EXPIRE_DATE, TRACK2, SELECTED_TERMINAL, ISSUE_CENTER_ID, STATUS)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                pan, pan, pan + 500000, 10900001, 7, 1, 123, "1111", "2222", 1412, pan + "=1412", 1, 10, 1);
        return pan;
    }

    /**
     * The table name is concatenated into the SQL, so callers pass fixed names only.
     */
    static int count(String table, long panId) {
        return sql().queryForObject("SELECT COUNT(*) FROM CMS." + table + " WHERE PAN_ID = ?", Integer.class, panId);
    }

    /**
     * Every history entry differs only by card and type; tests tell entries apart by type.
     */
    static IssuePinHistory issue(long panId, short type) {
        IssuePinHistory h = new IssuePinHistory();
        h.setPanId(panId);
        h.setApplicantBranchCode(10);
        h.setApplicantChannelCode((short) 2);
        h.setCreatorUserId(10000099L);
        h.setIssuePinReason((short) 3);
        h.setIssuePinType(type);
        return h;
    }

    @Test
    public void panIsReadBackAndUnknownPanIsNull() {
        Pan p = cms().getPanObj(ID, pan(10000001L));
        assertEquals(Long.valueOf(10000001L), p.getPanId());
        assertEquals(Long.valueOf(10500001L), p.getCardId());
        assertEquals(Long.valueOf(10900001L), p.getAccountNumber());
        assertEquals("1111", p.getPin());
        assertEquals("2222", p.getPin2());
        assertEquals(Integer.valueOf(123), p.getCvv2());
        assertEquals("10000001=1412", p.getTrack2());
        assertEquals(Short.valueOf((short) 7), p.getCardPatternId());
        assertEquals(Integer.valueOf(10), p.getIssueCenterId());
        // No test creates card 10999999, so the lookup finds nothing and gives null.
        assertNull(cms().getPanObj(ID, 10999999L));
    }

    @Test
    public void pinTryCountersCountAndResetSeparately() {
        long pan = pan(10000002L);
        cms().incrementPinTryCount(ID, pan);
        cms().incrementPinTryCount(ID, pan);
        cms().incrementPin2TryCount(ID, pan);
        Pan p = cms().getPanObj(ID, pan);
        assertEquals(Short.valueOf((short) 2), p.getPinTryCount());
        assertEquals(Short.valueOf((short) 1), p.getPin2TryCount());
        // Incrementing a counter also stamps the last transaction date with today as an integer in
        // yyyyMMdd form.
        assertEquals(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), p.getLastTransDate());
        // Each reset clears only its own counter: after resetting the PIN count, PIN2 stays at 1.
        cms().resetPinTryCountByPan(ID, pan);
        p = cms().getPanObj(ID, pan);
        assertEquals(Short.valueOf((short) 0), p.getPinTryCount());
        assertEquals(Short.valueOf((short) 1), p.getPin2TryCount());
        cms().resetPin2TryCountByPan(ID, pan);
        assertEquals(Short.valueOf((short) 0), cms().getPanObj(ID, pan).getPin2TryCount());
    }

    @Test
    public void panStatusAndPinStatusChangeApart() {
        long pan = pan(10000003L);
        // Changing the status leaves the PIN status at its initial 1, and the PIN status change
        // below leaves status at 3.
        cms().updatePanStatus(ID, pan, (short) 3);
        Pan p = cms().getPanObj(ID, pan);
        assertEquals(Short.valueOf((short) 3), p.getStatus());
        assertEquals(Short.valueOf((short) 1), p.getPinStatus());
        cms().updatePinStatus(ID, pan, (short) 2);
        p = cms().getPanObj(ID, pan);
        assertEquals(Short.valueOf((short) 3), p.getStatus());
        assertEquals(Short.valueOf((short) 2), p.getPinStatus());
    }

    @Test
    public void pinStatusChangeIsRecordedInHistoryAndUnknownPanFails() {
        long pan = pan(10000004L);
        PanStatusHistory h = new PanStatusHistory();
        h.setPanId(pan);
        h.setCardId(pan + 500000);
        h.setStatus((short) 1);
        h.setPinStatus((short) 4);
        h.setChangeReason((short) 5);
        cms().updatePinStatusAndInsertPanStatusHistory(ID, pan, h);
        assertEquals(Short.valueOf((short) 4), cms().getPanObj(ID, pan).getPinStatus());
        // Both history values are packed into one number, 4 * 100 + 5 = 405, so one query checks
        // PIN status and change reason together.
        assertEquals(Integer.valueOf(4 * 100 + 5), sql().queryForObject(
                "SELECT PIN_STATUS * 100 + CHANGE_REASON FROM CMS.PAN_STATUS_HISTORY WHERE PAN_ID = ?", Integer.class, pan));
        // The entity still names the real card, so a history insert would add a row to it; the
        // count staying 1 shows the failed call left no history.
        try {
            cms().updatePinStatusAndInsertPanStatusHistory(ID, 10999999L, h);
            fail();
        } catch (DataAccessException expected) {
            assertEquals(1, count("PAN_STATUS_HISTORY", pan));
        }
    }

    @Test
    public void panStatusHistoryIsStored() {
        long panId = pan(10000005L);
        PanStatusHistory h = new PanStatusHistory();
        h.setPanId(panId);
        h.setCardId(10500005L);
        h.setStatus((short) 6);
        h.setPinStatus((short) 1);
        h.setChangeReason((short) 2);
        cms().insertPanStatusHistory(ID, h);
        assertEquals(Long.valueOf(10500005L), sql().queryForObject(
                "SELECT CARD_ID FROM CMS.PAN_STATUS_HISTORY WHERE PAN_ID = ? AND STATUS = 6", Long.class, panId));
    }

    @Test
    public void pinChangesStoreTheNewValuesAndTheirHistory() {
        long pan = pan(10000006L);
        // Each change call writes the new values and one issue history row, tagged with types 1, 2
        // and 3.
        cms().changePin(ID, pan, "3333", issue(pan, (short) 1));
        assertEquals("3333", cms().getPanObj(ID, pan).getPin());
        cms().changePin2(ID, pan, "4444", issue(pan, (short) 2));
        assertEquals("4444", cms().getPanObj(ID, pan).getPin2());
        cms().changePinAndPin2AndCvv2(ID, pan, "5555", "6666", 789, issue(pan, (short) 3));
        Pan p = cms().getPanObj(ID, pan);
        assertEquals("5555", p.getPin());
        assertEquals("6666", p.getPin2());
        assertEquals(Integer.valueOf(789), p.getCvv2());
        assertEquals(3, count("ISSUE_PIN_HISTORY", pan));
        // Branch code 10 comes from issue(); type 2 with reason 3 picks the row written by
        // changePin2.
        assertEquals(Integer.valueOf(10), sql().queryForObject("SELECT APPLICANT_BRANCH_CODE FROM CMS.ISSUE_PIN_HISTORY"
                + " WHERE PAN_ID = ? AND ISSUE_PIN_TYPE = 2 AND ISSUE_PIN_REASON = 3", Integer.class, pan));
        // updatePin and updatePin2 write no history
        cms().updatePin(ID, pan, "7777");
        cms().updatePin2(ID, pan, "8888");
        p = cms().getPanObj(ID, pan);
        assertEquals("7777", p.getPin());
        assertEquals("8888", p.getPin2());
        assertEquals(3, count("ISSUE_PIN_HISTORY", pan));
        // issue() names the real card, so the count staying at 3 shows the failing change wrote no
        // history for it.
        try {
            cms().changePin(ID, 10999999L, "9999", issue(pan, (short) 1));
            fail();
        } catch (DataAccessException expected) {
            assertEquals(3, count("ISSUE_PIN_HISTORY", pan));
        }
    }

    @Test
    public void resetPinSetsThePinAndClearsItsTryCount() {
        long pan = pan(10000007L);
        cms().incrementPinTryCount(ID, pan);
        cms().incrementPin2TryCount(ID, pan);
        // resetPin clears the PIN counter only, leaving PIN2 at 1, and writes one history row.
        cms().resetPin(ID, pan, "0000", issue(pan, (short) 1));
        Pan p = cms().getPanObj(ID, pan);
        assertEquals("0000", p.getPin());
        assertEquals(Short.valueOf((short) 0), p.getPinTryCount());
        assertEquals(Short.valueOf((short) 1), p.getPin2TryCount());
        assertEquals(1, count("ISSUE_PIN_HISTORY", pan));
    }

    @Test
    public void issuePinHistoryIsStored() throws Exception {
        long panId = pan(10000008L);
        // The creator user id read back, 10000099, is the one issue() sets.
        cms().insertIssuePinHistory(ID, issue(panId, (short) 2));
        assertEquals(Long.valueOf(10000099L), sql().queryForObject(
                "SELECT CREATOR_USER_ID FROM CMS.ISSUE_PIN_HISTORY WHERE PAN_ID = ? AND ISSUE_PIN_TYPE = 2",
                Long.class, panId));
    }
}
