/*
 * Fetches service groups through the switch facade and prints them. One method repeats the same
 * lookup of id 2 ten times, and the other looks up id 1 once.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ServiceGroup;

import java.math.BigDecimal;

public class TestServiceGroup extends MyTestCase {

    public void testServiceGroupFetch() {
        ServiceGroup serviceGroup;
        // Repeats the identical lookup ten times and prints name and toString on each pass, so the
        // output can be compared across calls. A null result throws on the first pass.
        for (int i=0; i<10; i++) {
            serviceGroup = BPModel.getInstance().getSwitchFacade().getServiceGroup(BigDecimal.valueOf(0), Long.valueOf("2"));
            System.out.println(serviceGroup.getServiceGroupName());
            System.out.println(serviceGroup);
        }
    }

    public void testBPModel() {
        ServiceGroup serviceGroup = BPModel.getInstance().getSwitchFacade().getServiceGroup(BigDecimal.valueOf(0), 1l);
        System.out.println(serviceGroup);
    }
}
