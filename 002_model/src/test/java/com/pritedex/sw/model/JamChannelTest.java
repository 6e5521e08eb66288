/*
 * Tests the JAM channel request and response tables through the switch facade. Setup clears
 * reference ids 7007000..7007999 in both tables and stores one 0200 request with reference
 * 7007001, which both tests share. The first test reads that request back by internal reference id
 * and MTI, and by original reference id with MTI and processing code. The second stores its
 * response and checks that storing a second response for the same reference fails.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.JamChannelRequest;
import com.pritedex.sw.model.entity.JamChannelResponse;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class JamChannelTest extends DbTestCase {

    /**
     * Reference id of the one stored request; the response test relies on setup having cleared any
     * earlier response for it.
     */
    private static final BigDecimal ORIGINAL = BigDecimal.valueOf(7007001L);

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM JAM.JAM_CHANNEL_REQUEST WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7007000, 7007999);
        sql().update("DELETE FROM JAM.JAM_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7007000, 7007999);
        JamChannelRequest request = new JamChannelRequest();
        request.setInternalRefrenceId(ORIGINAL);
        request.setMti("0200");
        request.setProcessingCode("000000");
        request.setTerminalId(7007501);
        request.setAmount(70000L);
        request.setRrn(7007601L);
        request.setAccountNumber(7007701L);
        request.setLocalTime("101010");
        switchFacade().insertJamChannelRequest(ID, request);
    }

    /** By internal reference id and MTI; by original reference id also the processing code must match. */
    @Test
    public void requestIsStoredAndFoundByItsIdAndCodes() {
        JamChannelRequest request = switchFacade().getJamChannelRequestByIntRefId(ID, ORIGINAL, "0200");
        // The request id is never set by the test, so the value read back is compared with the one
        // the table holds.
        assertEquals(sql().queryForObject("SELECT JAM_CHANNEL_REQUEST_ID FROM JAM.JAM_CHANNEL_REQUEST"
                + " WHERE INTERNAL_REFRENCE_ID = ?", Long.class, ORIGINAL), request.getJamChannelRequestId());
        assertEquals(Integer.valueOf(7007501), request.getTerminalId());
        assertEquals(Long.valueOf(70000L), request.getAmount());
        assertEquals(Long.valueOf(7007701L), request.getAccountNumber());
        assertEquals("101010", request.getLocalTime());
        // Same reference but MTI 0400 matches no row, so the lookup gives null.
        assertNull(switchFacade().getJamChannelRequestByIntRefId(ID, ORIGINAL, "0400"));
        assertEquals(Long.valueOf(7007601L), switchFacade().getJamChannelRequestByOrgRefId(ID, ORIGINAL, "0200", "000000")
                .getRrn());
        // Processing code 310000 differs from the stored 000000, so the lookup by original
        // reference gives null.
        assertNull(switchFacade().getJamChannelRequestByOrgRefId(ID, ORIGINAL, "0200", "310000"));
    }

    @Test
    public void oneResponsePerRequest() {
        JamChannelResponse response = new JamChannelResponse();
        response.setInternalRefrenceId(ORIGINAL);
        response.setResponseCode((short) 55);
        response.setResponseTime(12L);
        switchFacade().insertJamChannelResponse(ID, response);
        assertEquals(Integer.valueOf(55), sql().queryForObject(
                "SELECT RESPONSE_CODE FROM JAM.JAM_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID = ?", Integer.class, ORIGINAL));
        // Storing the same response again must fail: the facade wraps the failure in
        // DataAccessException, and its wrapped exception must be Spring's
        // DataIntegrityViolationException, the type Spring uses for constraint violations.
        try {
            switchFacade().insertJamChannelResponse(ID, response);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }
}
