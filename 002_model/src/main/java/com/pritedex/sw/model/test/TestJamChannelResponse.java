/*
 * Inserts one jam channel response with internal reference 1, response code 2, exception source 10
 * and response time 3 through the switch facade, passing 5 as the first argument, and prints a
 * line once the call returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.JamChannelResponse;

import java.math.BigDecimal;

public class TestJamChannelResponse extends MyTestCase{

    public void testInsertJamChannelResponse() {
        JamChannelResponse jamChannelResponse = new JamChannelResponse();
        jamChannelResponse.setInternalRefrenceId(BigDecimal.valueOf(1l));
        jamChannelResponse.setResponseCode(Short.valueOf("2"));
        jamChannelResponse.setExceptionSourceId(Short.valueOf("10"));
        jamChannelResponse.setResponseTime(3l);
        BPModel.getInstance().getSwitchFacade().insertJamChannelResponse(BigDecimal.valueOf(5l), jamChannelResponse);
        System.out.println("Inserted ... ");
    }

}
