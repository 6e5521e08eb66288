/*
 * Asks the switch facade whether any blocked PAN exists for key 331; string concatenation prints
 * the Boolean as null if the call returns null.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestBlockPan extends MyTestCase {

    public void testIsAnyBlockedPan() {
        Boolean anyBlockedPan = null;
        anyBlockedPan = BPModel.getInstance().getSwitchFacade().isAnyBlockedPan(BigDecimal.valueOf(0), 331L);
        System.out.println("isAnyBlockedPan = " + anyBlockedPan);
    }

}
