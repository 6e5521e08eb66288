/*
 * Drives the Shetab channel response operations of the facade. One method inserts a response built
 * from fixed values, and the others read a response code or a reversal flag by internal reference
 * id and print it. The methods share no state and can run in any order.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ShetabChannelResponse;

import java.math.BigDecimal;

public class TestShetabChannelResponse extends MyTestCase{
    public void testShetabChannelResponseInsert() {
        // Every numeric field gets 8 and the host channel type is set to null, so the insert runs
        // with that column empty.
        ShetabChannelResponse scr = new ShetabChannelResponse();
        scr.setInternalRefrenceId(BigDecimal.valueOf(8));
        scr.setExceptionSourceId(Short.valueOf("8"));
        scr.setResponseCode(Short.valueOf("8"));
        scr.setProcessingCommission(8);
        scr.setTransactionCommission(8);
        scr.setAmount(8L);
        scr.setResponsePrm(8L);
        scr.setAuthorizationIdResponse("444444");
        scr.setAdditionalResponseData("8");
        scr.setResponseTime(8);
        scr.setHostChannelType(null);
        BPModel.getInstance().getShetabFacade().insertShetabChannelResponse(BigDecimal.valueOf(0), scr);
        System.out.println("Inserted ... ");

    }

    public void testShetabChannelResponseFetchByRfId(){
        // The returned Short is joined into a string, so a missing code prints as null instead of
        // throwing.
        Short aShort = BPModel.getInstance().getShetabFacade().getShetabChannelResponseCodeByInternalRefId(BigDecimal.valueOf(0) , BigDecimal.valueOf(0));
        System.out.println("responseCode = " + aShort);
    }

     public void testIsSuccessfulReverseByOriginalRefIdExist(){
         // The query asks for a successful reversal whose original reference id is 101070758, and
         // the result is printed as is.
         Boolean  successCheck = BPModel.getInstance().getShetabFacade().isSuccessfulReverseByOriginalRefIdExist(BigDecimal.valueOf(0),BigDecimal.valueOf(101070758));
         System.out.println("successCheck = " + successCheck);
     }

    public void testShetabChannelResponseCodeFetchByRfId(){
        // This calls the same facade method as the fetch above, but with a non-zero reference id.
        Short responseCode = BPModel.getInstance().getShetabFacade().getShetabChannelResponseCodeByInternalRefId(BigDecimal.valueOf(0) , BigDecimal.valueOf(101067048));
        System.out.println("shetabChannelMessage = " + responseCode);
    }
}
