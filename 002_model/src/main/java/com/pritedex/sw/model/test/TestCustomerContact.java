/*
 * Reads a CustomerContact through the switch facade with the keys 1, 2 and 1042 and prints it;
 * string concatenation prints null when no contact is returned.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CustomerContact;

import java.math.BigDecimal;

public class TestCustomerContact extends MyTestCase {
    public void testCustomerContactFetch() {
        CustomerContact customerContact = null;
        customerContact = BPModel.getInstance().getSwitchFacade().getCustomerContact(BigDecimal.valueOf(0), 1L, 2L, 1042L);
        System.out.println("customerContact = " + customerContact);
    }
}
