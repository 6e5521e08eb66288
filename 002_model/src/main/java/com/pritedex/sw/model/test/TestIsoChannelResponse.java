/*
 * Covers the switch facade's ISO channel response operations: inserting a response with every
 * field set to 1, fetching a POS transfer authorization response by three long values, and reading
 * a response code by internal reference. Results are printed, not checked.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.IsoChannelResponse;

import java.math.BigDecimal;

public class TestIsoChannelResponse extends MyTestCase {
    public void testInsertIsoChannelResponse() {
        IsoChannelResponse isoChannelResponse = new IsoChannelResponse();
        isoChannelResponse.setResponseCode(Short.valueOf("1"));
        isoChannelResponse.setResponsePrm(1l);
        isoChannelResponse.setResponseTime(1l);
        isoChannelResponse.setExceptionSourceId(Short.valueOf("1"));
        isoChannelResponse.setInternalRefrenceId(BigDecimal.valueOf(1l));
        isoChannelResponse.setOriginalRefrenceId(BigDecimal.valueOf(1l));
        BPModel.getInstance().getSwitchFacade().insertIsoChannelResponse(BigDecimal.valueOf(1l), isoChannelResponse);
        System.out.println("inserted...");
    }

    public void testgetPosTransferAuthorizationBaseOnIsoChannelReqRes() {
        IsoChannelResponse isoChannelResponse = new IsoChannelResponse();
        // The empty response is overwritten by the facade result, so the two prints read the
        // fetched record and throw a NullPointerException if none comes back.
        isoChannelResponse = BPModel.getInstance().getSwitchFacade().
                getPosTransferAuthorizationBaseOnIsoChannelReqRes(BigDecimal.valueOf(1l), 1002568l, 117l, 6104337100000106l);
        System.out.println(isoChannelResponse.getInternalRefrenceId());
        System.out.println(isoChannelResponse.getResponseCode());

    }

    public void testgetIsoChannelResponseByInternalRefrenceNumber() {
        // Returns only the Short response code for the given internal reference, not the whole
        // response.
        Short responseCode = BPModel.getInstance().getSwitchFacade().getIsoChannelResponseByInternalRefrenceNumber(BigDecimal.valueOf(0l), BigDecimal.valueOf(106058085l));
        System.out.println("responseCode = " + responseCode);
    }

}
