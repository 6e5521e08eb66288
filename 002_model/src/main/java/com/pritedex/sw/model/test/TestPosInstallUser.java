/*
 * Looks up a PosInstallUser by the username string "00001001" through the switch facade, with
 * BigDecimal zero as the first argument, and prints the username it returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.PosInstallUser;

import java.math.BigDecimal;

public class TestPosInstallUser extends MyTestCase {

    public void testPosInstallerFetchByUserId() {
        PosInstallUser posInstallUser =
                BPModel.getInstance().getSwitchFacade().getPosInstallUserByUsername(BigDecimal.ZERO, "00001001");

        System.out.println("posInstallUser.getUsername() = " +
                posInstallUser.getUsername());

    }
}
