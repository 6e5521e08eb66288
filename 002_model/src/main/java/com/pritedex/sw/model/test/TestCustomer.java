/*
 * Reads customer 1 through the switch facade and prints getEducationPrm; Long.valueOf("1") parses
 * the id from text before the call.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Customer;

import java.math.BigDecimal;

public class TestCustomer extends MyTestCase {

    public void testCustomerFetch() {
        Customer customer = null;
        customer = BPModel.getInstance().getSwitchFacade().getCustomer(BigDecimal.valueOf(0), Long.valueOf("1"));
        System.out.println("customer.getEducationPrm() = " + customer.getEducationPrm());
    }
}
