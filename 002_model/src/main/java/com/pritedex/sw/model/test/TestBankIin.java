/*
 * Looks up a BankIin through the switch facade with the keys 610433 and "710", either once, twice
 * in a row, or repeatedly with a pause, printing fields of each result.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.BankIin;

public class TestBankIin extends MyTestCase {

    public void testBankIinFetch() {

        BankIin bankIin = BPModel.getInstance().getSwitchFacade().getBankIinByIinAndCardType(610433L, "710");

        // A null result is skipped, so a missing row prints nothing and the test still passes.
        if (bankIin != null) {
            System.out.println("bankIinId = " + bankIin.getBankIinId());
            System.out.println("bankIin.getIgnoreShaparak() = " + bankIin.getIgnoreShaparak());
        }
    }

    public void testStatusFetch() {
        // Runs ten million lookups with a 500 ms sleep after each, so a change to the row's status
        // appears in the output while the loop runs.
        for (int i = 0; i < 10000000; i++) {
            BankIin bankIin = BPModel.getInstance().getSwitchFacade().getBankIinByIinAndCardType(610433L, "710");
            System.out.println("bankIin.getStatus() = " + bankIin.getStatus());
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void testBankIinFetchCacheMode() {
        // Repeats the same lookup twice so the output of the two calls can be compared.
        testBankIinFetch();
        testBankIinFetch();
    }
}
