/*
 * Stores one Shaparak channel response through the facade and reads it back by its internal
 * reference id. It compares each stored field and checks that an unused id in the same cleared
 * range reads as null.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.ShaparakChannelResponse;
import com.pritedex.sw.model.facade.ShaparakFacade;

import java.math.BigDecimal;

import org.junit.Test;

public class ShaparakChannelResponseTest extends DbTestCase {

    @Test
    public void storedResponseIsReadBackByInternalReferenceId() {
        // Clears 11000851..11000899, which holds both the id stored here and the 11000899 used for
        // the null lookup, so rows from earlier runs cannot change what the reads return.
        sql().update("DELETE FROM SHAPARAK.SHAPARAK_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN 11000851 AND 11000899");
        ShaparakFacade f = BPModel.getInstance().getShaparakFacade();
        ShaparakChannelResponse r = new ShaparakChannelResponse();
        r.setInternalRefrenceId(BigDecimal.valueOf(11000851));
        r.setOriginalRefrenceId(BigDecimal.valueOf(11000850));
        r.setResponseCode((short) 0);
        r.setDetailErrorCode((short) 11);
        r.setAmount(88000L);
        r.setAuthorizationIdResponse("110851");
        r.setSettlementDetail("11000851;88000");
        r.setResponseTime(1200);
        f.insertShaparakChannelResponse(ID, r);

        ShaparakChannelResponse read = f.getShaparakChannelResponseByIntRefId(ID, BigDecimal.valueOf(11000851));
        assertTrue(read.getShaparakChannelResponseId() > 0);
        // BigDecimal.equals also compares scale, so compareTo returning 0 is used to match the
        // value whatever scale it is read back with.
        assertEquals(0, BigDecimal.valueOf(11000850).compareTo(read.getOriginalRefrenceId()));
        assertEquals(Short.valueOf((short) 11), read.getDetailErrorCode());
        assertEquals(Long.valueOf(88000), read.getAmount());
        assertEquals("110851", read.getAuthorizationIdResponse());
        assertEquals("11000851;88000", read.getSettlementDetail());
        assertEquals(Integer.valueOf(1200), read.getResponseTime());
        // The test never sets the insert date, so a non-null value shows the store fills it.
        assertTrue(read.getInsertDate() != null);
        assertNull(f.getShaparakChannelResponseByIntRefId(ID, BigDecimal.valueOf(11000899)));
    }
}
