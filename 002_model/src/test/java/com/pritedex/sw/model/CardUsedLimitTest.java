/*
 * Exercises the CMS facade's card-used-limit rows, which hold a PAN's daily and monthly usage
 * against a transaction limit. Two limit rows are seeded once per class, and each test makes a
 * fresh PAN row. Usage is inserted through the facade and read back either by PAN or by card id,
 * where the card id is the PAN plus 500000. The second test drives update, reverse and reset in
 * turn and checks how each one moves the used amounts, counts and dates.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CardUsedLimit;
import com.pritedex.sw.model.facade.CmsFacade;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class CardUsedLimitTest extends DbTestCase {

    /**
     * Today as a yyyyMMdd number, for example 20240102, computed once when the class loads; new
     * rows and resets are expected to stamp LAST_TRANS_DATE with it.
     */
    static final int TODAY = Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date()));

    @BeforeClass
    public static void rows() {
        // Replaces limits 1011 and 1012 so both tests see the same caps: minimum 100, daily 9000
        // over 10 transactions, monthly 90000 over 100.
        sql().update("DELETE FROM CMS.TRANSACTION_LIMIT WHERE TRANSACTION_LIMIT_ID IN (1011, 1012)");
        String insert = "INSERT INTO CMS.TRANSACTION_LIMIT (TRANSACTION_LIMIT_ID, MIN_TRANS_AMOUNT, DAILY_MAX_TRANS_AMOUNT,"
                + " DAILY_MAX_TRANS_COUNT, MONTHLY_MAX_TRANS_AMOUNT, MONTHLY_MAX_TRANS_COUNT) VALUES (?, ?, ?, ?, ?, ?)";
        sql().update(insert, 1011, 100, 9000, 10, 90000, 100);
        sql().update(insert, 1012, 100, 9000, 10, 90000, 100);
    }

    static CmsFacade cms() {
        return BPModel.getInstance().getCmsFacade();
    }

    /** A PAN (PAN_ID = pan, card id pan + 500000) without usage rows. */
    static long pan(long pan) {
        // Clears the PAN's usage rows together with the PAN row so each test starts with no usage;
        // pan 10000301 is linked to card 10500301, which the by-card reads rely on.
        sql().update("DELETE FROM CMS.CARD_USED_LIMIT WHERE PAN = ?", pan);
        sql().update("DELETE FROM CMS.PAN WHERE PAN_ID = ?", pan);
        sql().update("INSERT INTO CMS.PAN (PAN_ID, PAN, CARD_ID) VALUES (?, ?, ?)", pan, pan, pan + 500000);
        return pan;
    }

    /**
     * Sets only the minimum and daily caps; the monthly figures the by-card read later returns,
     * 90000 and 100, are never set here and match the seeded limit row instead.
     */
    static CardUsedLimit limit(long pan, short transactionLimitId) {
        CardUsedLimit limit = new CardUsedLimit();
        limit.setPan(pan);
        limit.setTransactionLimitId(transactionLimitId);
        limit.setMinAmount(100L);
        limit.setDailyMaxAmount(9000L);
        limit.setDailyMaxCount(10);
        return limit;
    }

    @Test
    public void newUsageIsFoundByPanAndByCardAndOnlyOncePerLimit() {
        long pan = pan(10000301L);
        Long id = cms().insertCardUsedLimitAndFetchId(ID, limit(pan, (short) 1011));
        CardUsedLimit byPan = cms().getCardUsedLimitByPan(ID, (short) 1011, pan);
        assertEquals(id, byPan.getCardUsedLimitId());
        // A fresh row starts with zero daily use and today's date as its last transaction date.
        assertEquals(Long.valueOf(0), byPan.getDailyUsedAmount());
        assertEquals(Integer.valueOf(TODAY), byPan.getLastTransDate());
        CardUsedLimit byCard = cms().getCardUsedLimitByCardId(ID, (short) 1011, pan + 500000);
        assertEquals(id, byCard.getCardUsedLimitId());
        assertEquals(Long.valueOf(9000), byCard.getDailyMaxAmount());
        assertEquals(Integer.valueOf(10), byCard.getDailyMaxCount());
        assertEquals(Long.valueOf(90000), byCard.getMonthlyMaxAmount());
        assertEquals(Integer.valueOf(100), byCard.getMonthlyMaxCount());
        // A second limit for the same PAN is accepted and gets a larger id than the first.
        cms().insertCardUsedLimit(ID, limit(pan, (short) 1012));
        assertTrue(cms().getCardUsedLimitByPan(ID, (short) 1012, pan).getCardUsedLimitId() > id);
        // Limit 1011 already has a row for this PAN, so a repeat insert is refused; the facade
        // wraps Spring's DataIntegrityViolationException in DataAccessException.
        try {
            cms().insertCardUsedLimit(ID, limit(pan, (short) 1011));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
        // An unknown PAN or card id yields null rather than an exception.
        assertNull(cms().getCardUsedLimitByPan(ID, (short) 1011, 10999999L));
        assertNull(cms().getCardUsedLimitByCardId(ID, (short) 1011, 10999999L));
    }

    @Test
    public void updateAddsReverseTakesOffResetClearsTheDay() {
        long pan = pan(10000302L);
        long card = pan + 500000;
        Long id = cms().insertCardUsedLimitAndFetchId(ID, limit(pan, (short) 1011));
        // Updates of 500 and 700 followed by a reverse of 500 leave 500 + 700 - 500 = 700 and a
        // count of 1 + 1 - 1 = 1, as the asserts below check.
        cms().updateCardUsedLimit(ID, id, pan, 500L);
        cms().updateCardUsedLimit(ID, id, pan, 700L);
        cms().reverseCardUsedLimit(ID, id, pan, 500L);
        CardUsedLimit used = cms().getCardUsedLimitByCardId(ID, (short) 1011, card);
        assertEquals(Long.valueOf(700), used.getDailyUsedAmount());
        assertEquals(Integer.valueOf(1), used.getDailyUsedCount());
        assertEquals(Long.valueOf(700), used.getMonthlyUsedAmount());
        // a row is addressed by id and PAN together
        cms().updateCardUsedLimit(ID, id, 10999999L, 500L);
        // The update with the wrong PAN matched no row, so the daily amount is still 700.
        assertEquals(Long.valueOf(700), cms().getCardUsedLimitByPan(ID, (short) 1011, pan).getDailyUsedAmount());
        // a reset in the same month keeps the monthly use
        cms().resetCardUsedLimit(ID, id, pan);
        used = cms().getCardUsedLimitByCardId(ID, (short) 1011, card);
        assertEquals(Long.valueOf(0), used.getDailyUsedAmount());
        assertEquals(Integer.valueOf(0), used.getDailyUsedCount());
        assertEquals(Long.valueOf(700), used.getMonthlyUsedAmount());
        // a reset in a new month clears it too
        sql().update("UPDATE CMS.CARD_USED_LIMIT SET LAST_TRANS_DATE = 20000101 WHERE CARD_USED_LIMIT_ID = ?", id);
        cms().resetCardUsedLimit(ID, id, pan);
        used = cms().getCardUsedLimitByCardId(ID, (short) 1011, card);
        assertEquals(Long.valueOf(0), used.getMonthlyUsedAmount());
        assertEquals(Integer.valueOf(TODAY), used.getLastTransDate());
    }
}
