/*
 * Writes a BillPaymentTransaction with bill payment id "123" and internal reference 1 through the
 * Shetab facade, then asks the same facade whether id "123" is paid. Running the insert first
 * gives the paid check a row with that id to find.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.BillPaymentTransaction;

import java.math.BigDecimal;

public class TestBillPaymentTransaction extends MyTestCase {
    public void testBillPaymentTransactionInsert() {
        BillPaymentTransaction transaction = new BillPaymentTransaction();
        transaction.setBillPaymentId("123");
        transaction.setInternalRefrenceId(BigDecimal.ONE);
        BPModel.getInstance().getShetabFacade().insertBillPaymentTransaction(BigDecimal.ZERO, transaction);
        System.out.println("inserted..");
    }

    public void testisBillPaymentIdPaidBasedOnBillPaymentTransaction() {
        boolean paid = BPModel.getInstance().getShetabFacade().isBillPaymentIdPaidBasedOnBillPaymentTransaction(BigDecimal.ZERO, "123");
        System.out.println("isPaid = " + paid);
    }
}
