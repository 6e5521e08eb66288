/*
 * Reads customer branch 45677 by id through the switch facade and prints the customer id stored on
 * that branch.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CustomerBranch;

import java.math.BigDecimal;

public class TestCustomerBranch extends MyTestCase {

    public void testCustomerBranchFetchById() {
        CustomerBranch customerBranch = null;
        customerBranch = BPModel.getInstance().getSwitchFacade().getCustomerBranchById(BigDecimal.valueOf(0), 45677L);
        System.out.println("customerBranch.getCustomerId() = " + customerBranch.getCustomerId());
    }
}
