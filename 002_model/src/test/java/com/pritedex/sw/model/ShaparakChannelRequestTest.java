/*
 * Stores one Shaparak channel request through the facade from BPModel, not the switch facade, then
 * reads it back by internal reference id and compares the fields. The range 11000801..11000849 is
 * cleared first, so the read finds only the row just stored.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.ShaparakChannelRequest;
import com.pritedex.sw.model.facade.ShaparakFacade;

import java.math.BigDecimal;

import org.junit.Test;

public class ShaparakChannelRequestTest extends DbTestCase {

    @Test
    public void storedRequestIsReadBackByInternalReferenceId() {
        sql().update("DELETE FROM SHAPARAK.SHAPARAK_CHANNEL_REQUEST WHERE INTERNAL_REFRENCE_ID BETWEEN 11000801 AND 11000849");
        ShaparakFacade f = BPModel.getInstance().getShaparakFacade();
        ShaparakChannelRequest r = new ShaparakChannelRequest();
        r.setInternalRefrenceId(BigDecimal.valueOf(11000801));
        r.setOriginalRefrenceId(BigDecimal.valueOf(11000800));
        r.setMessageDirection((short) 2);
        r.setMti("0200");
        r.setProcessingCode("000000");
        r.setTerminalId(11000801);
        r.setStan(110801);
        r.setRrn(110000000801L);
        r.setPan(6104337100000056L);
        r.setAmount(88000L);
        r.setSettlementDate(1105);
        r.setCustomerBranchId(11000802L);
        r.setCustomerBranchNameLocation("Sample Paytech TEHRAN");
        r.setShaparakCastCode("5411");
        r.setWorkingDayId(11000801L);
        r.setPayerId(11000803L);
        // The insert fills in the request id, which the read-back shows is positive.
        f.insertShaparakChannelRequest(ID, r);

        ShaparakChannelRequest read = f.getShaparakChannelRequestByInternalReferenceId(ID, BigDecimal.valueOf(11000801));
        assertTrue(read.getShaparakChannelRequestId() > 0);
        // compareTo is used because BigDecimal equals would also compare scale.
        assertEquals(0, BigDecimal.valueOf(11000800).compareTo(read.getOriginalRefrenceId()));
        assertEquals(Integer.valueOf(11000801), read.getTerminalId());
        assertEquals(Long.valueOf(110000000801L), read.getRrn());
        assertEquals(Long.valueOf(88000), read.getAmount());
        assertEquals(Integer.valueOf(1105), read.getSettlementDate());
        assertEquals(Long.valueOf(11000802), read.getCustomerBranchId());
        assertEquals("Sample Paytech TEHRAN", read.getCustomerBranchNameLocation());
        assertEquals("5411", read.getShaparakCastCode());
        assertEquals("0200", read.getMti());
        // 11000849 was cleared and never stored, so the lookup gives null.
        assertNull(f.getShaparakChannelRequestByInternalReferenceId(ID, BigDecimal.valueOf(11000849)));
    }
}
