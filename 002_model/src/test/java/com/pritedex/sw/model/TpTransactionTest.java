/*
 * Checks storing and reading of TP transactions, requests and responses in the ISB schema, keyed
 * by internal reference id. rows() clears ids 7006000 to 7006999 in all three tables once per
 * class and then stores the transaction built by transaction(). The first test reads that
 * transaction back and expects a repeat insert to fail. The second test stores a request that
 * refers to it and a response, and reads both back.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TPTransaction;
import com.pritedex.sw.model.entity.TpTransactionRequest;
import com.pritedex.sw.model.entity.TpTransactionResponse;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class TpTransactionTest extends DbTestCase {

    /**
     * Both ids lie inside the band rows() clears, so reruns start empty.
     */
    private static final BigDecimal TRANSACTION = BigDecimal.valueOf(7006001L), REQUEST = BigDecimal.valueOf(7006002L);

    /**
     * Returns a new object with the same keys on each call, so a second insert repeats reference
     * id 7006001 with direction 1.
     */
    private static TPTransaction transaction() {
        TPTransaction t = new TPTransaction();
        t.setInternalReferenceId(TRANSACTION);
        t.setMessageDirection((short) 1);
        t.setChannelType((short) 3);
        t.setServiceGroupId((short) 4);
        t.setTerminalId("T7006501");
        t.setAmount(50000L);
        t.setPan(6037991700000007L);
        t.setTransactionDate(20240101);
        t.setTransactionTime("101010");
        t.setTransactionCommission(25);
        return t;
    }

    @BeforeClass
    public static void rows() {
        // The three tables share the INTERNAL_REFRENCE_ID column, so one statement with bound
        // bounds clears each of them.
        for (String table : new String[] {"TP_TRANSACTION", "TP_TRANSACTION_REQUEST", "TP_TRANSACTION_RESPONSE"}) {
            sql().update("DELETE FROM ISB." + table + " WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?", 7006000, 7006999);
        }
        switchFacade().insertTpTransaction(ID, transaction());
    }

    /** One transaction per internal reference id and direction, stamped with today's date. */
    @Test
    public void transactionIsStoredOncePerDirection() {
        TPTransaction t = switchFacade().getTpTransactionByInternalRefrenceId(ID, TRANSACTION, (short) 1);
        assertEquals("T7006501", t.getTerminalId());
        assertEquals(Long.valueOf(50000L), t.getAmount());
        assertEquals("101010", t.getTransactionTime());
        assertEquals(Integer.valueOf(25), t.getTransactionCommission());
        // The store stamps the create date as today's yyyyMMdd integer and assigns the row id
        // checked next.
        assertEquals(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), t.getCreateDate());
        assertNotNull(t.getTpTransactionId());
        // The same reference id with direction 2 has no row, so direction is part of the lookup
        // key.
        assertNull(switchFacade().getTpTransactionByInternalRefrenceId(ID, TRANSACTION, (short) 2));
        try {
            // Repeating reference id and direction must be refused with a
            // DataIntegrityViolationException as the wrapped cause.
            switchFacade().insertTpTransaction(ID, transaction());
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }

    @Test
    public void requestAndResponseAreStoredAndReadBack() {
        TpTransactionRequest request = new TpTransactionRequest();
        request.setInternalRefrenceId(REQUEST);
        request.setOriginalRefrenceId(TRANSACTION);
        request.setTerminalId("T7006502");
        request.setAmount(60000L);
        request.setSecondPan(6037991700000008L);
        switchFacade().insertTpTransactionRequest(ID, request);
        request = switchFacade().getTpTransactionRequestByInternalRefrenceId(ID, REQUEST);
        assertEquals("T7006502", request.getTerminalId());
        // BigDecimal.equals compares scale as well, so the stored reference must come back with
        // scale 0, like BigDecimal.valueOf(7006001L).
        assertEquals(TRANSACTION, request.getOriginalRefrenceId());
        assertEquals(Long.valueOf(6037991700000008L), request.getSecondPan());
        // An id in the cleared band with no request gives null.
        assertNull(switchFacade().getTpTransactionRequestByInternalRefrenceId(ID, BigDecimal.valueOf(7006999L)));

        TpTransactionResponse response = new TpTransactionResponse();
        response.setInternalRefrenceId(REQUEST);
        response.setResponseCode(51);
        response.setResponsePrm(7L);
        switchFacade().insertTpTransactionResponse(ID, response);
        response = switchFacade().getTpTransactionResponseByInternalRefrenceId(ID, REQUEST);
        assertEquals(Integer.valueOf(51), response.getResponseCode());
        assertEquals(Long.valueOf(7L), response.getResponsePrm());
        // The insert date is not set by the test, so the store must supply it.
        assertNotNull(response.getInsertDate());
        assertNull(switchFacade().getTpTransactionResponseByInternalRefrenceId(ID, BigDecimal.valueOf(7006999L)));
    }
}
