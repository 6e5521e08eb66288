/*
 * Inserts a ShaparakChannelResponse through the Shaparak facade and fetches one by internal
 * reference id 110617097, printing its toString. Both calls pass BigDecimal zero first.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ShaparakChannelResponse;

import java.math.BigDecimal;

public class TestShaparakChannelResponse extends MyTestCase {

    /**
     * Uses the same values as the insert in TestShaparakChannelRequest, including response id 1,
     * so running both classes sends the identical record twice.
     */
    public void testInsertShaparakChannelRespons(){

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
     * Calling toString directly makes a missing row fail with a NullPointerException rather than
     * print "null".
     */
    public void testShaparakChannelResponseFetch(){

        ShaparakChannelResponse shaparakChannelResponse =
                BPModel.getInstance().getShaparakFacade().getShaparakChannelResponseByIntRefId(BigDecimal.ZERO, BigDecimal.valueOf(110617097l));
        System.out.println("shaparakChannelResponse.toString() = " +
                shaparakChannelResponse.toString());
    }
}
