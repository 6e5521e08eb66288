/*
 * Looks up a POS install user by fixed username and password strings through the switch facade and
 * prints the phone number. A null result would raise a NullPointerException at the print.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.PosInstallUser;
import com.pritedex.sw.model.test.MyTestCase;

import java.math.BigDecimal;

public class TestPosInstallUser extends MyTestCase {

	public void testPosInstallUserFetch (){
		PosInstallUser pu = BPModel.getInstance().getSwitchFacade().getPosInstallUserByUsernamePassword(BigDecimal.valueOf(0),"10000002","61834927");
		System.out.println("posInstallUser.getPhoneNumber() = "+pu.getPhoneNumber());
	}

}
