/*
 * Prints the result of the facade's FIT permission check three times.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestTerminalFit extends MyTestCase {

    public void testTransactionPermittedBaseOnFIT() {
        System.out.println(BPModel.getInstance().getSwitchFacade().isTransactionPermittedBaseOnFIT(BigDecimal.ZERO, 1, 1L, 610433, "710"));
        // Repeats the first call with identical arguments, so the two printed values can be
        // compared; the third call swaps in 1 and "1".
        System.out.println(BPModel.getInstance().getSwitchFacade().isTransactionPermittedBaseOnFIT(BigDecimal.ZERO, 1, 1L, 610433, "710"));
        System.out.println(BPModel.getInstance().getSwitchFacade().isTransactionPermittedBaseOnFIT(BigDecimal.ZERO, 1, 1L, 1, "1"));
    }
}
