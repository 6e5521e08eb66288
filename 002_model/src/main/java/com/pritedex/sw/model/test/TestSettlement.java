/*
 * Exercises the settlement operations of the switch facade: a delayed unsettled-list fetch, a
 * single insert, unsettled-list and status fetches, a read-modify-write update, and a
 * retrieve-then-update of unsuccessful records. testUpdateSettlement and test both pass what one
 * facade call returned into the next call, so the second call works on exactly that result.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Settlement;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.List;

public class TestSettlement extends MyTestCase {

    public void testSettlement4Ahmadi(){

        SwitchFacade switchFacade = BPModel.getInstance().getSwitchFacade();

        // The returned list is discarded. getMaxSettlementID is then read on the same facade
        // instance and printed under the label "switchFacade".
        switchFacade.getUnsettledListWithDelay4Others(BigDecimal.valueOf(0), 10, BigDecimal.valueOf(9999999999999l));
        System.out.println("switchFacade = " +
                switchFacade.getMaxSettlementID());


    }

    /**
     * Every field is set to 18, or "18" for the time string, in its own type, and createDate is
     * explicitly null. BigDecimal zero is passed as the first argument of the insert.
     */
    public void testSettlementInsert() {
        Settlement settlement = new Settlement();

        settlement.setInternalRefrenceId(BigDecimal.valueOf(18));
        settlement.setSubTransaction(Integer.valueOf(18).shortValue());
        settlement.setTerminalAssignId(Long.valueOf("18"));
        settlement.setTerminalId(Long.valueOf("18"));
        settlement.setRawTransactionDate(Integer.valueOf("18"));
        settlement.setRawTransactionTime("18");
        settlement.setPriority(Integer.valueOf("18").shortValue());
        settlement.setHandled(Integer.valueOf("18").shortValue());
        settlement.setHandledPrm(Long.valueOf("18"));
        settlement.setAccountNumber(Long.valueOf(18));
        settlement.setCustomerId(Long.valueOf(18));
        settlement.setOriginalServiceGroupId(Long.valueOf(18));
        settlement.setMaxTryCount(Integer.valueOf("18").shortValue());
        settlement.setCommissionAmount(Long.valueOf("18"));
        settlement.setAmount(Long.valueOf("18"));
        settlement.setTryCount(Integer.valueOf("18").shortValue());
        settlement.setCreateDate(null);
        settlement.setPan(Long.valueOf(18));
        settlement.setTerminalType(Integer.valueOf("18").shortValue());

        BPModel.getInstance().getSwitchFacade().insertSettlement(BigDecimal.ZERO, settlement);
        System.out.println("record inserted..");

    }

    public void testFetchUnSettlementList() {
        try {

            List<Settlement> unsettledList = BPModel.getInstance().getSwitchFacade().getUnsettledListShaparakChannel(BigDecimal.valueOf(0), 10);
            System.out.println("unsettledList.size() = " +
                    unsettledList.size());

            // Sleeps for 2 milliseconds after the fetch. An interrupt is swallowed here and never
            // reaches the outer catch.
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Any exception, including a NullPointerException when the lookup returns null, is printed and
     * then rethrown, so the test fails.
     */
    public void testFetchSettlementStatus() {
        try {
            Settlement settlement =
                    BPModel.getInstance().getSwitchFacade().getSettlementStatus(BigDecimal.valueOf(0), new BigDecimal("33352519"));
            System.out.println("settlement = " + settlement);
            System.out.println("settlement.getPayerId() = " +
                    settlement.getPayerId());

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the settlement with reference id 936860, sets handled to 1 and action code "1", and
     * writes the same object back. With no catch, a null fetch fails at the first setter.
     */
    public void testUpdateSettlement() {
        Settlement settlement =
                BPModel.getInstance().getSwitchFacade().getSettlementStatus(BigDecimal.valueOf(0), new BigDecimal("936860"));
        settlement.setHandled(Integer.valueOf(1).shortValue());
        settlement.setActionCode("1");
        BPModel.getInstance().getSwitchFacade().updateSettlement(BigDecimal.valueOf(0), settlement);
        System.out.println("Settlement Updated ..");
    }

    public void testSCJP(){
        Integer j = 10;
        assert j == null && j >= 0 ;
        System.out.println(j);

    }

    /**
     * The ids returned for 20121120 go straight into the handled-status update, with no check for
     * null or empty.
     */
    public void test(){
        List<Long> longs =
                BPModel.getInstance().getSwitchFacade().retrieveUnsuccessfulSettlementRecords(BigDecimal.valueOf(0), 20121120);


        BPModel.getInstance().getSwitchFacade().updateUnsuccessfulSettlementRecordsHandledStatus(BigDecimal.valueOf(0), longs);

    }
}
