/*
 * Checks the Shetab facade's downstream response reads. The setup only clears a reference range,
 * so each test first stores its own responses through respond() and then reads them back.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.DownStreamChannelResponse;
import com.pritedex.sw.model.facade.ShetabFacade;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class DownStreamChannelResponseTest extends DbTestCase {

    private static ShetabFacade f() {
        return BPModel.getInstance().getShetabFacade();
    }

    /**
     * original may be null for a response with no original reference; every response gets the same
     * authorization id.
     */
    private static void respond(long ref, Long original, int code) {
        DownStreamChannelResponse r = new DownStreamChannelResponse();
        r.setInternalRefrenceId(BigDecimal.valueOf(ref));
        r.setOriginalRefrenceId(original == null ? null : BigDecimal.valueOf(original));
        r.setResponseCode((short) code);
        r.setAuthorizationIdResponse("110451");
        f().insertDownStreamChannelResponse(ID, r);
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM DS.DOWNSTREAM_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN 11000451 AND 11000499");
    }

    @Test
    public void storedResponseCodeIsReadBack() {
        respond(11000451, null, 55);
        // The code comes back as a Short, and a reference with no response gives null.
        assertEquals(Short.valueOf((short) 55), f().getDownStreamChannelResponseCodeByInternalRefId(ID, BigDecimal.valueOf(11000451)));
        assertNull(f().getDownStreamChannelResponseCodeByInternalRefId(ID, BigDecimal.valueOf(11000499)));
    }

    @Test
    public void reverseCountsOnlyWhenApproved() {
        BigDecimal original = BigDecimal.valueOf(11000461);
        // First there is no response at all, then a response with code 96 to the original; both
        // leave the check false. Only the later response with code 0 makes it true, so the asserts
        // depend on this order.
        assertFalse(f().isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(ID, original));
        respond(11000462, 11000461L, 96);
        assertFalse(f().isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(ID, original));
        respond(11000463, 11000461L, 0);
        assertTrue(f().isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(ID, original));
    }
}
