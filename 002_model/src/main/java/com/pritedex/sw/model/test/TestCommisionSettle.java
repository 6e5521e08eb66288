/*
 * Reads one CommissionSettle with the keys 1, 2 and 5 and prints its role id. Separately, it
 * fetches a CommissionSettle list ten times with the same arguments and prints the size each time.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CommissionSettle;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.List;

public class TestCommisionSettle extends MyTestCase {
    public void testCommisionSettleFetch() {
        CommissionSettle commissionSettle = null;
        commissionSettle = BPModel.getInstance().getSwitchFacade().getCommissionSettle(BigDecimal.valueOf(0), 1l, 2l, 5l);
        System.out.println("commissionSettleList.getCommissionRoleId() = " + commissionSettle.getCommissionRoleId());
        System.out.println(commissionSettle);
    }

    public void testCommissionSettleListFetch() {
        List<CommissionSettle> commissionSettles;
        // The facade is fetched once and reused for all ten calls, so the printed sizes compare
        // repeated calls on the same facade object.
        SwitchFacade switchFacade = BPModel.getInstance().getSwitchFacade();
        for (int i = 0; i < 10; i++) {
            commissionSettles = switchFacade.getCommissionSettleList
                    (BigDecimal.valueOf(0), BigDecimal.valueOf(1L));
            System.out.println("commissionSettles.size() = " + commissionSettles.size());
        }
    }
}
