/*
 * Looks up a PosInstallPan through the switch facade of the BPModel singleton, passing zero and
 * user id 408, and prints its status. A null result throws at the print.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.PosInstallPan;

import java.math.BigDecimal;

public class TestPosInstallPan extends MyTestCase {
    public void testCustomerFetch() {
        final PosInstallPan posInstallPan =
                BPModel.getInstance().getSwitchFacade().getPosInstallPanByPosInstallUserId(BigDecimal.valueOf(0), Long.valueOf("408"));
        System.out.println("posInstallPan.getStatus() = " + posInstallPan.getStatus());

    }
}
