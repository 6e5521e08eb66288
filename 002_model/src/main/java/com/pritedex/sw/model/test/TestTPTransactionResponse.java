/*
 * Reads and writes TpTransactionResponse rows through the switch facade. The fetch looks up
 * internal reference id 1, the same id the insert method stores, so running the insert first gives
 * the fetch a row to find.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TpTransactionResponse;

import java.math.BigDecimal;

public class TestTPTransactionResponse extends MyTestCase {
    public TestTPTransactionResponse() {
        super();
    }

    public void testtpTransactionResponseFetch(){
       TpTransactionResponse tpTransactionResponse = new TpTransactionResponse();
        tpTransactionResponse = BPModel.getInstance().getSwitchFacade().getTpTransactionResponseByInternalRefrenceId(BigDecimal.ZERO,BigDecimal.valueOf(1l));
        // A null result is skipped, so nothing is printed when no response exists for reference id
        // 1.
        if(tpTransactionResponse != null)
            System.out.println("tpTransactionResponse.toString() = " + tpTransactionResponse.toString());

    }

    public void insertTpTransactionResponse(){
        TpTransactionResponse tpTransactionResponse = new TpTransactionResponse();
        // Every field is 1, including an explicitly set response id, and the insert call passes a
        // leading BigDecimal 0.
        tpTransactionResponse.setTpTransactiionResponseId(1l);
        tpTransactionResponse.setExceptionSourceId(Short.valueOf("1"));
        tpTransactionResponse.setInternalRefrenceId(BigDecimal.valueOf(1l));
        tpTransactionResponse.setProcessingCommission(1);
        tpTransactionResponse.setResponseCode(1);
        tpTransactionResponse.setResponsePrm(1l);
        tpTransactionResponse.setTransactionCommission(1);

        BPModel.getInstance().getSwitchFacade().insertTpTransactionResponse(BigDecimal.valueOf(0l), tpTransactionResponse);

    }


}
