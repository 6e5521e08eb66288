/*
 * Inserts a TPTransaction built from literals through the switch facade and reads one back by
 * internal reference id. The read sends internal reference 1 and message direction 1, the same
 * values the insert stores.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TPTransaction;

import java.math.BigDecimal;

public class testtpTransaction extends MyTestCase {

    public void testinsertTpTransaction() {
        TPTransaction tp = new TPTransaction();
        tp.setAcquirerIin(2);
        tp.setInternalReferenceId(BigDecimal.valueOf(1));
        tp.setOriginalReferenceId(BigDecimal.valueOf(1));
        tp.setMessageDirection(Short.valueOf("1"));
        tp.setPan(1L);
        tp.setServiceGroupId(Short.valueOf("1"));
        tp.setTransactionCommission(1);
        tp.setTransactionDate(1);
        tp.setTransactionTime("1");
        tp.setProcessingCommission(1);
        BPModel.getInstance().getSwitchFacade().insertTpTransaction(BigDecimal.valueOf(0),tp);
        System.out.println("Inserted .. . ");
    }

    public void testgetTpTransactionByInternalRefrenceId(){
        TPTransaction tp = new TPTransaction();
        tp = BPModel.getInstance().getSwitchFacade().getTpTransactionByInternalRefrenceId(BigDecimal.valueOf(0),BigDecimal.valueOf(1),Short.valueOf("1"));
        // There is no null check, so a missing row throws NullPointerException here.
        System.out.println("tp.getTpTransactionId() = " + tp.getTpTransactionId());
    }
}
