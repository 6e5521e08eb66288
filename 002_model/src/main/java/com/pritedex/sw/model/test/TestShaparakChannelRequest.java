/*
 * The insert method builds a ShaparakChannelResponse and stores it through
 * insertShaparakChannelResponse on the Shaparak facade. The fetch method reads a
 * ShaparakChannelRequest by internal reference id 110612088 and prints its toString. The two
 * methods share no data.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ShaparakChannelRequest;
import com.pritedex.sw.model.entity.ShaparakChannelResponse;

import java.math.BigDecimal;

public class TestShaparakChannelRequest extends MyTestCase {

    /**
     * Most fields hold 1, amount is 1000, and createDate is the int 20120616. The response id is
     * set explicitly to 1, so every run sends the same id.
     */
    public void testInsertShaparakChannelRequest(){

        ShaparakChannelResponse shaparakChannelResponse = new ShaparakChannelResponse();
        shaparakChannelResponse.setAmount(1000l);
        shaparakChannelResponse.setAuthorizationIdResponse("1");
        shaparakChannelResponse.setConversionRateSettlement(1);
        shaparakChannelResponse.setDetailErrorCode(Integer.valueOf("1").shortValue());
        shaparakChannelResponse.setExceptionSourceId(Integer.valueOf("1").shortValue());
        shaparakChannelResponse.setInternalRefrenceId(BigDecimal.valueOf(1));
        shaparakChannelResponse.setResponseCode(Integer.valueOf("1").shortValue());
        shaparakChannelResponse.setResponsePrm(Long.valueOf(1));
        shaparakChannelResponse.setSettlementDetail("1");
        shaparakChannelResponse.setShaparakChannelResponseId(Long.valueOf(1));
        shaparakChannelResponse.setCreateDate(20120616);


        BPModel.getInstance().getShaparakFacade().insertShaparakChannelResponse(BigDecimal.ZERO, shaparakChannelResponse);
        System.out.println("inserted..");
    }

    /**
     * toString is called explicitly, so a null result throws a NullPointerException instead of
     * printing "null" through concatenation.
     */
    public void testShaparakChannelRequestFetch(){

        ShaparakChannelRequest shaparakChannelRequest =
                BPModel.getInstance().getShaparakFacade().getShaparakChannelRequestByInternalReferenceId(BigDecimal.ZERO, BigDecimal.valueOf(110612088l));
        System.out.println("shaparakChannelRequest.toString() = " +
                shaparakChannelRequest.toString());
    }
}
