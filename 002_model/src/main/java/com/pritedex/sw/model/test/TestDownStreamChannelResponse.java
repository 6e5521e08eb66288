/*
 * Builds one downstream channel response with fixed field values, inserts it through the Shetab
 * facade and prints it.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.DownStreamChannelResponse;

import java.math.BigDecimal;

public class TestDownStreamChannelResponse extends MyTestCase {


    public void testDownstreamChannelResponseInsert() {
        DownStreamChannelResponse ds = new DownStreamChannelResponse();

        ds.setAuthorizationIdResponse("2");
        ds.setCreateDate(20110509);
        ds.setExceptionSourceId(Short.valueOf("2"));
        ds.setExceptionSourceId(Short.valueOf("2"));
        ds.setInternalRefrenceId(BigDecimal.valueOf(2L));
        ds.setOriginalRefrenceId(BigDecimal.valueOf(2L));
        ds.setResponseCode(Short.valueOf("2"));
        ds.setResponsePrm(2L);
        ds.setResponseTime(2);

        // The response is inserted under internal reference id 2, and the same object is printed
        // afterwards without being read back.
        BPModel.getInstance().getShetabFacade().insertDownStreamChannelResponse(BigDecimal.valueOf(2L), ds);
        System.out.println("ds = " + ds.toString());
    }


}
