/*
 * Calls the facade's terminal authorization check for id 2025L with a user name and a second
 * string, then prints the Boolean it returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestTerminalAuthority extends MyTestCase {

    public void testIsTeminalAuthorized() {
        Boolean isAuthorized = BPModel.getInstance().getSwitchFacade().isTerminalAuthorized(BigDecimal.valueOf(0), 2025L, "testuser", "1111");
        System.out.println("isAuthorized = " + isAuthorized);
    }
}
