/*
 * Fetches the combined ISO channel request and response for internal reference number 102067265
 * through the custom facade and prints the value of getMti.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.custom.CustomIsoChannelRequestAndResponse;

import java.math.BigDecimal;

public class TestCustomIsoChannelRequestAndResponse extends MyTestCase {
    public void testCustomIsoChannelRequestAndResponse() {
        CustomIsoChannelRequestAndResponse customIsoChannelRequestAndResponse;
        // Both arguments are BigDecimal, so only their order separates the leading zero from the
        // reference number.
        customIsoChannelRequestAndResponse = BPModel.getInstance().getCustomFacade().
                getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(BigDecimal.valueOf(0l), BigDecimal.valueOf(102067265));
        System.out.println("customIsoChannelRequestAndResponse.getMti() = " + customIsoChannelRequestAndResponse.getMti());
    }
}
