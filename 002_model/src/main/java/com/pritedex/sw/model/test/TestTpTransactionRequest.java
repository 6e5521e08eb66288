/*
 * Inserts a transaction request with internal reference id 1 and, in a separate test, reads a
 * request back by that id and prints its terminal id.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TpTransactionRequest;

import java.math.BigDecimal;

public class TestTpTransactionRequest extends MyTestCase {
    public void testInsertTpTransactionRequest()
    {
        TpTransactionRequest req = new TpTransactionRequest();
        req.setInternalRefrenceId(BigDecimal.ONE);
        req.setTpTransactionRequestId(1L);
        req.setAmount(1L);
        req.setOriginalRefrenceId(BigDecimal.ZERO);
        req.setServiceGroupId(Short.valueOf("1"));
        req.setPan(1L);
        req.setTerminalId("1");
        BPModel.getInstance().getSwitchFacade().insertTpTransactionRequest(BigDecimal.ZERO, req);
        System.out.println("inserted");
    }
    
    public void testTpTransactionFetch()
    {
        // Finds a record only if one with internal reference id BigDecimal.ONE exists, such as the
        // one the insert test writes; if the lookup returns null, the next line throws.
        TpTransactionRequest tp = BPModel.getInstance().getSwitchFacade().getTpTransactionRequestByInternalRefrenceId(BigDecimal.ZERO, BigDecimal.ONE);
        System.out.println("tp.getTerminalId() = " + tp.getTerminalId());
    }
}
