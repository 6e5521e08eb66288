/*
 * Reads commission 1 through the switch facade and prints its name, then the whole object through
 * its toString.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Commission;

import java.math.BigDecimal;

public class TestCommision extends MyTestCase {
    public void testCommisionFetch() {

        Commission commission = null;
        commission = BPModel.getInstance().getSwitchFacade().getCommission(BigDecimal.valueOf(0), 1L);
        System.out.println("commission.getName() = " + commission.getName());
        System.out.println(commission);
    }
}
