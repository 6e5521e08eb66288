/*
 * Fetches the service-account list for terminal service id 135L and second argument 0L, prints its
 * size and then each entry's percentage.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TerminalServiceAccount;

import java.math.BigDecimal;
import java.util.List;

public class TestTerminalServiceAccount extends MyTestCase {

    public void testTerminalServiceAccountByTerminalServiceIdFetch() {
        List terminalServiceAccountList = BPModel.getInstance().getSwitchFacade().getTerminalServiceAccountByTerminalServiceIdList(BigDecimal.valueOf(0), 135L, 0L);
        System.out.println("terminalServiceAccountList.size() = " + terminalServiceAccountList.size());
        for (int i = 0; i < terminalServiceAccountList.size(); i++) {
            // The list is raw, so each element must be cast; an element of another type throws
            // ClassCastException.
            TerminalServiceAccount ta = (TerminalServiceAccount) terminalServiceAccountList.get(i);
            System.out.println("getPercentage() = " + ((TerminalServiceAccount) terminalServiceAccountList.get(i)).getPercentage());
        }



    }
}
