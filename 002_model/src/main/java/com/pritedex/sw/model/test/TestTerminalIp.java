/*
 * Asks the facade whether id 256607L and an IP address string form a valid terminal pair, and
 * prints the Boolean result.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;

public class TestTerminalIp extends MyTestCase {

    public void testTerminalIpByIpAndTerminalIdFetch() {


        Boolean isValidTerminalIp = BPModel.getInstance().getSwitchFacade().isValidTerminalByTerminalIdTermianlIp(BigDecimal.valueOf(0),256607L,"203.0.113.10");
        System.out.println("isValidTerminalIp = " + isValidTerminalIp);


    }

}
