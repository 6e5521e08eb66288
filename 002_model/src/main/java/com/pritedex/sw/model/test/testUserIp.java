/*
 * Looks up a user id by a literal IP address through the switch facade and prints it.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class testUserIp extends MyTestCase {

    public void testUserIdFetch() {
        Long userId;
        userId = BPModel.getInstance().getSwitchFacade().getUserId(BigDecimal.valueOf(1),"172.20.120.241");
        System.out.println("userIp = " + userId);
    }
}
