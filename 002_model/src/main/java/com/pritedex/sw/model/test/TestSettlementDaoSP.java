/*
 * Inserts a one-element settlement list through insertSettlementList. It then iterates
 * getSettlementQueue and prints each row's destination type and queue count, separated by dashes.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Settlement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestSettlementDaoSP extends MyTestCase {

    /**
     * Fills the fields used on this insert path, including handled 0 with handledPrm 383 and
     * payerId 0, on a single object before cloning it.
     */
    public void testInsertSettlementList(){

        List<Settlement> settlements = new ArrayList<Settlement>();
        Settlement settlement = new Settlement();
        settlement.setPan(6104337800000844l);
        settlement.setTerminalType(Short.valueOf("1"));
        settlement.setDestinationType(Short.valueOf("1"));
        settlement.setInternalRefrenceId(new BigDecimal(107063088));
        settlement.setPriority(Short.valueOf("2"));
        settlement.setRawTransactionDate(910202);
        settlement.setRawTransactionTime("210759");
        settlement.setTerminalAssignId(Long.valueOf(30857));
        settlement.setTerminalId(Long.valueOf(302287));
        settlement.setAccountNumber(Long.valueOf(64482027));
        settlement.setCustomerId(Long.valueOf(257118));
        settlement.setOriginalServiceGroupId(Long.valueOf(1));
        settlement.setAmount(Long.valueOf(1));
        settlement.setSubTransaction(Short.valueOf("1"));
        settlement.setHandled(Short.valueOf("0"));
        settlement.setHandledPrm(Long.valueOf(383));
        settlement.setCommissionAmount(Long.valueOf(0));
        settlement.setPayerId(0l);

        // The list receives a clone, not the object built above. If clone throws, the trace is
        // printed, the list stays empty, and insertSettlementList still runs with zero items.
        try {
            settlements.add((Settlement) settlement.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        BPModel.getInstance().getSwitchFacade().insertSettlementList(BigDecimal.valueOf(0), settlements);

        System.out.println("Inserted .. . ");
    }
    /**
     * Iterates the queue straight from the facade call. A null result throws before the first
     * print, and an empty one prints nothing.
     */
    public void testFetchSettlementQue(){
        for (Settlement settlement :
                BPModel.getInstance().getSwitchFacade().getSettlementQueue(BigDecimal.valueOf(0))) {
            System.out.println("settlement.getDestinationType() = " +
                    settlement.getDestinationType());
            System.out.println("settlement.getQueueCount() = " +
                    settlement.getQueueCount());
            System.out.println("----------");
        }

    }

}
