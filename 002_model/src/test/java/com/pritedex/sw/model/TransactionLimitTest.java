/*
 * Checks that the CMS facade's getTransactionLimit returns the STATUS 1 limit with its minimum
 * amount, daily maximum amount and daily count, and null for a STATUS 0 limit or an unknown id.
 * Rows 1001 and 1002 are deleted and reinserted once per class.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.TransactionLimit;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransactionLimitTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM CMS.TRANSACTION_LIMIT WHERE TRANSACTION_LIMIT_ID IN (1001, 1002)");
        String insert = "INSERT INTO CMS.TRANSACTION_LIMIT (TRANSACTION_LIMIT_ID, MIN_TRANS_AMOUNT, DAILY_MAX_TRANS_AMOUNT,"
                + " DAILY_MAX_TRANS_COUNT, STATUS) VALUES (?, ?, ?, ?, ?)";
        sql().update(insert, 1001, 1000, 5000000, 20, 1);
        sql().update(insert, 1002, 1000, 5000000, 20, 0);
    }

    @Test
    public void activeLimitIsFoundOthersAreNull() {
        // The limit comes through the CMS facade of BPModel rather than switchFacade(); its id is
        // passed and returned as a short.
        TransactionLimit limit = BPModel.getInstance().getCmsFacade().getTransactionLimit(ID, (short) 1001);
        assertEquals(Short.valueOf((short) 1001), limit.getTransactionLimitId());
        assertEquals(Long.valueOf(1000), limit.getMinTransAmount());
        assertEquals(Long.valueOf(5000000), limit.getDailyMaxTransAmount());
        assertEquals(Integer.valueOf(20), limit.getDailyMaxTransCount());
        // Limit 1002 has STATUS 0 and 1099 has no row; both give null.
        assertNull(BPModel.getInstance().getCmsFacade().getTransactionLimit(ID, (short) 1002));
        assertNull(BPModel.getInstance().getCmsFacade().getTransactionLimit(ID, (short) 1099));
    }
}
