/*
 * Reads Account data through the switch facade of the BPModel instance, once by account key 123
 * and once by terminal id 2026, printing fields of each result. MyTestCase.setUp loads
 * persist_config.xml into the Spring context before each test.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Account;

import java.math.BigDecimal;

public class TestAccount extends MyTestCase {
    public void testAccountFetch() {

        Account account = BPModel.getInstance().getSwitchFacade().getAccount(BigDecimal.valueOf(0), 123L);
        System.out.println("account = " + account);
        System.out.println("account.getDefaultPayerId() = " + account.getDefaultPayerId());
    }


    public void testGetTerminalPayerIdByTerminalId() {
        Account account2 = BPModel.getInstance().getSwitchFacade().getTerminalPayerIdByTerminalId(BigDecimal.valueOf(0), 2026L);
        System.out.println("account.getPayerIdFlag() = " + account2.getPayerIdFlag());
    }

}
