/*
 * Checks the custom facade's combined read of an ISO channel request together with its response.
 * The setup clears a reference range in both ISO tables and stores two requests through the switch
 * facade, using the builder from IsoChannelRequestTest. It then answers only the first request
 * through IsoChannelResponseTest.respond. The test reads records back by internal reference
 * number.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.custom.CustomIsoChannelRequestAndResponse;
import com.pritedex.sw.model.facade.CustomFacade;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class CustomIsoChannelRequestAndResponseTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM ISO.ISO_CHANNEL_REQUEST WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7004000, 7004999);
        sql().update("DELETE FROM ISO.ISO_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7004000, 7004999);
        // Both requests get terminal 7004501, but only 7004001 receives a response (code 12),
        // which leaves 7004002 unanswered.
        for (long id = 7004001L; id <= 7004002L; id++) {
            IsoChannelRequest request = IsoChannelRequestTest.request(id, "101010");
            request.setTerminalId(7004501L);
            switchFacade().insertIsoChannelRequest(ID, request);
        }
        IsoChannelResponseTest.respond(7004001L, (short) 12);
    }

    /** Request and response come back as one record, only once the request was answered. */
    @Test
    public void answeredRequestComesBackWithItsResponseCode() {
        CustomFacade facade = BPModel.getInstance().getCustomFacade();
        CustomIsoChannelRequestAndResponse record = facade.getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(ID,
                BigDecimal.valueOf(7004001L));
        assertEquals(12, record.getResponseCode());
        // Amount, processing code, additional information and bill payment id are the values the
        // IsoChannelRequestTest builder sets for reference 7004001.
        assertEquals(Long.valueOf(90000L), record.getAmount());
        assertEquals("000000", record.getProcessingCode());
        assertEquals(Long.valueOf(44L), record.getAdditionalInformation());
        assertEquals("B7004001", record.getBillPaymentId());
        // 7004002 exists without a response and 7004999 does not exist at all; both give null.
        assertNull(facade.getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(ID, BigDecimal.valueOf(7004002L)));
        assertNull(facade.getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(ID, BigDecimal.valueOf(7004999L)));
    }
}
