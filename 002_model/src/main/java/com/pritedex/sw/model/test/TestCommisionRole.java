/*
 * Reads a CommissionRole through the switch facade with the keys 1 and 9999 and prints its id and
 * string form; the null initial value is overwritten before use.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CommissionRole;

import java.math.BigDecimal;

public class TestCommisionRole extends MyTestCase {
    public void testCommisionRoleFetch() {
        CommissionRole commissionRole = null;
        commissionRole = BPModel.getInstance().getSwitchFacade().getCommissionRole(BigDecimal.valueOf(0), 1L, 9999L);
        System.out.println("commissionRole.getCommissionRoleId() = " + commissionRole.getCommissionRoleId());
        System.out.println(commissionRole);
    }
}
