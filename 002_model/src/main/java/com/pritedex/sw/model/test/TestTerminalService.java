/*
 * Reads terminal services through the switch facade: a single service by two ids, the full list
 * for id 250006L, and a single service fetched without the status check.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TerminalService;

import java.math.BigDecimal;
import java.util.List;

public class TestTerminalService extends MyTestCase {
    
    public void testTerminalServiceFetch() {
        // Fetches the same service ten times in a row and prints each result, so the repeated
        // lookups can be compared.
        for (int i = 0; i < 10; i++) {
            TerminalService terminalService = BPModel.getInstance().getSwitchFacade().getTerminalService(BigDecimal.valueOf(0), 1L, 250006L);
            System.out.println("terminalService.getTerminalServiceId() = " + terminalService.getTerminalServiceId());
            System.out.println(terminalService);
        }
    }

    public void testTerminalServiceListFetch() {
        List terminalServices = BPModel.getInstance().getSwitchFacade().getTerminalServiceList(BigDecimal.valueOf(0), 250006L);
        System.out.println("terminalServices.size() = " + terminalServices.size());
    }

    public void testFetchTerminalServiceWithoutStatusCheck() {
        TerminalService terminalService = BPModel.getInstance().getSwitchFacade().getTerminalServiceWithoutStatusCheck(BigDecimal.valueOf(0), 1L, 1L);
        // Calls toString explicitly, so a null result throws a NullPointerException here.
        System.out.println("terminalService.toString() = " + terminalService.toString());
    }

}
