/*
 * Tests storing ISO channel responses and reading their response code back by internal reference
 * id, and finding a POS transfer authorization first as a request and then as an answered request
 * and response pair. The class setup clears reference ids 7003000..7003999 in both the request and
 * response tables, then answers 7003001 with code 51. The second test stores a request and checks
 * the request DAO lookup by terminal, reference id and PAN. Only after respond() does it check the
 * facade's combined lookup.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.dao.sp.IsoChannelRequestDaoSP;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.IsoChannelResponse;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class IsoChannelResponseTest extends DbTestCase {

    /**
     * Terminal and card number the authorization is matched on; PAN + 9 in the second test is a
     * card with no request.
     */
    private static final long TERMINAL = 7003501L, PAN = 6037991700000002L;

    /**
     * Builds and stores a response keyed by internalId; later checks read only the id and response
     * code, the other fields just fill the row. It is package-private so other tests can answer
     * their own requests.
     */
    static void respond(long internalId, short responseCode) {
        IsoChannelResponse response = new IsoChannelResponse();
        response.setInternalRefrenceId(BigDecimal.valueOf(internalId));
        response.setResponseCode(responseCode);
        response.setResponsePrm(3L);
        response.setResponseTime(20L);
        switchFacade().insertIsoChannelResponse(ID, response);
    }

    @BeforeClass
    public static void rows() {
        // Ids are fixed, so both tables are cleared over the whole range before any test;
        // otherwise rows left by an earlier run would already answer 7003002 and the null checks
        // could fail.
        sql().update("DELETE FROM ISO.ISO_CHANNEL_REQUEST WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7003000, 7003999);
        sql().update("DELETE FROM ISO.ISO_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7003000, 7003999);
        respond(7003001L, (short) 51);
    }

    @Test
    public void responseCodeIsReadBack() {
        assertEquals(Short.valueOf((short) 51),
                switchFacade().getIsoChannelResponseByInternalRefrenceNumber(ID, BigDecimal.valueOf(7003001L)));
        // 7003999 lies in the cleared range and is never answered, so the lookup gives null rather
        // than a code.
        assertNull(switchFacade().getIsoChannelResponseByInternalRefrenceNumber(ID, BigDecimal.valueOf(7003999L)));
    }

    /** The request DAO finds the authorization request at once; the response DAO once it was answered. */
    @Test
    public void posTransferAuthorizationIsFoundOnceAnswered() {
        IsoChannelRequest request = IsoChannelRequestTest.request(7003002L, "101010");
        request.setTerminalId(TERMINAL);
        switchFacade().insertIsoChannelRequest(ID, request);
        IsoChannelRequestDaoSP requestDao = (IsoChannelRequestDaoSP) SpringFacade.getBean("isoChannelRequestDao");
        assertEquals(BigDecimal.valueOf(7003002L),
                requestDao.getPosTransferAuthorizationMessageInIsoChannelRequest(ID, TERMINAL, 7003002L, PAN)
                        .getInternalRefrenceId());
        assertNull(requestDao.getPosTransferAuthorizationMessageInIsoChannelRequest(ID, TERMINAL, 7003002L, PAN + 9));
        // Before a response exists the combined lookup gives null, even though the request lookup
        // above already finds the request.
        assertNull(switchFacade().getPosTransferAuthorizationBaseOnIsoChannelReqRes(ID, TERMINAL, 7003002L, PAN));

        respond(7003002L, (short) 0);
        IsoChannelResponse answered = switchFacade().getPosTransferAuthorizationBaseOnIsoChannelReqRes(ID, TERMINAL,
                7003002L, PAN);
        assertEquals(BigDecimal.valueOf(7003002L), answered.getInternalRefrenceId());
        assertEquals(Short.valueOf((short) 0), answered.getResponseCode());
    }
}
