/*
 * Writes a CardUsedLimit through the CMS facade and prints the Long id the call returns.
 * Separately, it updates a used-limit row by passing 9, 0 and 1001 after the leading zero.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CardUsedLimit;

import java.math.BigDecimal;

public class TestCardUsedLimit extends MyTestCase {

    public void testInsertCardUsedLimitAndFetchId() {
        // Every field is set to 2, so each column of the new row holds the same known value.
        CardUsedLimit cardUsedLimit = new CardUsedLimit();
        cardUsedLimit.setDailyUsedAmount((long) 2);
        cardUsedLimit.setTransactionLimitId(Short.valueOf("2"));
        cardUsedLimit.setMinAmount(2l);
        cardUsedLimit.setDailyMaxAmount(2l);
        cardUsedLimit.setDailyMaxCount(2);
        cardUsedLimit.setPan(2l);
        cardUsedLimit.setLastTransDate(2);
        // Passes BigDecimal 1 first, where the update test passes 0; the returned Long is printed
        // below.
        Long cardUsedLimitId = BPModel.getInstance().getCmsFacade().insertCardUsedLimitAndFetchId(BigDecimal.valueOf(1), cardUsedLimit);
        System.out.println("inserted..");
        System.out.println("cardUsedLimitId = " + cardUsedLimitId);
    }

    public void testUpdateCardUsedLimit() {
        BPModel.getInstance().getCmsFacade().updateCardUsedLimit(BigDecimal.valueOf(0), 9L, 0L, 1001L);
    }


}
