/*
 * Writes a ChargeReversal through the switch facade. In a second test, it retrieves unsuccessful
 * charge reversal records and passes that list straight back to update their handled status. The
 * order matters in that test: the list returned by retrieveUnsuccessfulChargeReversalRecords is
 * the only input to updateUnsuccessfulChargeReversalRecordsHandledStatus.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChargeReversal;

import java.math.BigDecimal;
import java.util.List;

public class TestChargeReversal extends MyTestCase {
    public void testChargeReversalInsert() {
        // Priority, handled, try count and max try count all start at zero.
        ChargeReversal reversal = new ChargeReversal();
        reversal.setInternalRefrenceId(BigDecimal.valueOf(1244466114432L));
        reversal.setPan(12444433L);
        reversal.setTerminalId(3123L);
        reversal.setRawTransactionDate(1555523);
        reversal.setRawTransactionTime("1243");
        reversal.setPriority((short) 0);
        reversal.setHandled((short) 0);
        reversal.setHandledPrm(1234L);
        reversal.setAmount(1234L);
        reversal.setTryCount((short) 0);
        reversal.setMaxTryCount((short) 0);
        reversal.setActionCode("1");
        reversal.setProductGroup("3");
        reversal.setProductCode("3");
        BPModel.getInstance().getSwitchFacade().insertChargeReversal(BigDecimal.valueOf(0), reversal);
        System.out.println("Inserted . . .");
    }

    public void testReversalOffilneChargeUnreversedList() {
        System.out.println("");
        // The raw List returned here goes to the update unchanged, so exactly the records this
        // call returns are the ones whose handled status is written.
        List list = BPModel.getInstance().getSwitchFacade().retrieveUnsuccessfulChargeReversalRecords
                (BigDecimal.valueOf(0), 20);
        BPModel.getInstance().getSwitchFacade().updateUnsuccessfulChargeReversalRecordsHandledStatus
                (BigDecimal.valueOf(0), list);
    }
}
