/*
 * Inserts an extended transaction through the switch facade and, in a separate method, lists the
 * extended transactions stored for internal reference id 2. The insert sets that same id, so
 * running it first gives the list method a row to print.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ExtendedTransaction;

import java.math.BigDecimal;
import java.util.List;

public class TestExtendedTransaction extends MyTestCase {

    public void testWinnerExtendedTransaction() {

        ExtendedTransaction extendedTransaction = new ExtendedTransaction();
        extendedTransaction.setAmount(1L);
        extendedTransaction.setCreateDate(20120101);
        extendedTransaction.setInternalRefrenceId(BigDecimal.valueOf(2L));
        extendedTransaction.setPayerId(3L);
        extendedTransaction.setSubServiceId(4L);
        extendedTransaction.setTerminalId(5L);
        // Nothing is read back here; the printed message only shows that the insert call returned
        // without throwing.
        BPModel.getInstance().getSwitchFacade().insertExtendedTransaction(BigDecimal.valueOf(0L), extendedTransaction);
        System.out.println("extendedTransaction  Inserted ..  ");
    }

    public void testExtendedTransaction() {
        List<ExtendedTransaction> lst = BPModel.getInstance().getSwitchFacade().getExtendedTransactionByInternalRefrenceID(new BigDecimal(2L), new BigDecimal(2L));
        // An empty list prints nothing, so a lookup with no matches passes silently.
        for (ExtendedTransaction et : lst) {
            System.out.println("transaction = " + et);
        }
    }


}
