/*
 * Asks the CMS facade whether a card-selected-terminal link exists for 436 and 1003021, and prints
 * the returned value as is.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestSelectedTerminal extends MyTestCase {
    public void testSelectedTerminalExist() {
        System.out.println(BPModel.getInstance().getCmsFacade().isCardSelectedTerminalExist(BigDecimal.valueOf(0), Integer.valueOf(436), Long.valueOf(1003021)));
    }
}
