/*
 * Reads a CommissionMap through the switch facade with three short zeros and the strings "RLS" and
 * "D" as keys, and prints its toString.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CommissionMap;

import java.math.BigDecimal;

public class TestCommissionMap extends MyTestCase {
    public void testCommissionMapFetch() {
        CommissionMap commissionMap = null;
        commissionMap = BPModel.getInstance().getSwitchFacade().getCommissionMap(BigDecimal.valueOf(0),Short.valueOf("0"),Short.valueOf("0") ,Short.valueOf("0"),"RLS","D");
        System.out.println("commissionMap.toString() = " + commissionMap.toString());
    }
}
