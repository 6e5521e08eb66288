/*
 * Prints the blocked-status flag that the switch facade returns for fuel PAN 1.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestFuelBlockedPan extends MyTestCase {

    public void testIsFuelPanBlocked() {
        Boolean test = BPModel.getInstance().getSwitchFacade().isFuelPanBlockedCheckStatus(BigDecimal.ZERO, 1L);
        System.out.println("test = " + test);
    }
}
