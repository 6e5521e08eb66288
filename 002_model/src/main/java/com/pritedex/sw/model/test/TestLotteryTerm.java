/*
 * Asks the switch facade for the active term id and prints it; a null result prints as null.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestLotteryTerm extends MyTestCase{

    public void testGetActiveTermId() {
        Long termId = BPModel.getInstance().getSwitchFacade().getActiveTermId(BigDecimal.valueOf(0l));
        System.out.println("activeTermId = " + termId);
    }
}
