/*
 * Reads the CardPatternService for limit control from the CMS facade with the keys 0, 1, 38, 1, 6
 * and 0, and prints its id and its transaction limit id.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CardPatternService;

import java.math.BigDecimal;

public class TestCardPatternService extends MyTestCase {
    public void testCardPaterServiceFetchForLimitControl() {
        CardPatternService cps = new CardPatternService();
        // The CardPatternService built on the line above is replaced by whatever the facade
        // returns.
        cps = BPModel.getInstance().getCmsFacade().getCardPatternServiceForLimitControl
                (BigDecimal.valueOf(0), Short.valueOf("1"), 38l, Short.valueOf("1"), Short.valueOf("6"), Short.valueOf("0"));
        System.out.println("cps.getCardPatternServiceId() = " + cps.getCardPatternServiceId());
        System.out.println("cps.getTransactionLimitId() = " + cps.getTransactionLimitId());
    }
}
