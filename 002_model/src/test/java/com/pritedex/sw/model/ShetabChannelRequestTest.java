/*
 * Checks the Shetab request lookups against rows stored through the facade. rows() runs once per
 * class, clears references 11000001..11000099 and stores one fully filled incoming request,
 * STORED. The read tests look STORED up by direction, by MTI and by the stan and local date key
 * set. The transfer and bill payment tests insert their own rows inside that range, so each class
 * run starts without them, and 11000012 stays absent until the transfer test stores it.
 */
package com.pritedex.sw.model;

import static com.pritedex.sw.model.ShetabRows.INCOMING;
import static com.pritedex.sw.model.ShetabRows.OUTGOING;
import static com.pritedex.sw.model.ShetabRows.facade;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.ShetabChannelRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShetabChannelRequestTest extends DbTestCase {

    private static final BigDecimal STORED = BigDecimal.valueOf(11000001);

    @BeforeClass
    public static void rows() {
        ShetabRows.clear(11000001, 11000099);
        // Arguments in order: reference 11000001, original 11000000, incoming, MTI 0200,
        // processing code 400000, amount 125000, source channel 9, working day 11000501.
        ShetabChannelRequest r = ShetabRows.request(11000001, 11000000L, INCOMING, "0200", "400000", 125000, (short) 9,
                11000501);
        r.setKeyChangeMode((short) 0);
        r.setLocalDate(1104);
        r.setLocalTime("101112");
        r.setStan(110001);
        r.setAcquirerIin(502229);
        r.setForwardIin(581672);
        r.setPan(6104337100000056L);
        r.setSecondPan(6037991100000011L);
        r.setRrn("110000000001");
        r.setTerminalId("00261269");
        r.setAcquirerIdNumber("581672061");
        r.setCaptureDate("1104");
        r.setSettlementDate("1105");
        r.setPosConditionCode("00");
        r.setLanguageCode("fa");
        r.setTrack2("6104337100000056=1404");
        r.setReplacementAmount(100000L);
        r.setBillPaymentId("1100000000001");
        facade().insertShetabChannelRequest(ID, r);
    }

    /**
     * Builds, without storing, an outgoing 0200 transfer whose PAN, stan, acquirer IIN and
     * terminal are fixed, so two calls differ only in reference and RRN, which the
     * processed-before lookups must tell apart.
     */
    private static ShetabChannelRequest transfer(long ref, String rrn) {
        ShetabChannelRequest r = ShetabRows.request(ref, null, OUTGOING, "0200", "400000", 5000, (short) 1, 11000501);
        r.setStan(110002);
        r.setAcquirerIin(610433);
        r.setTerminalId("11000002");
        r.setRrn(rrn);
        r.setPan(6276481050000419L);
        return r;
    }

    @Test
    public void storedRequestIsReadBackByDirectionAndByMti() {
        ShetabChannelRequest r = facade().getShetabChannelRequestByInternalRefIdAndMessageDirection(ID, STORED, INCOMING);
        assertEquals(0, STORED.compareTo(r.getInternalReferenceId()));
        assertEquals(0, BigDecimal.valueOf(11000000).compareTo(r.getOriginalReferenceId()));
        assertEquals(Long.valueOf(125000), r.getAmount());
        assertEquals(Long.valueOf(6104337100000056L), r.getPan());
        assertEquals(Long.valueOf(6037991100000011L), r.getSecondPan());
        assertEquals(Integer.valueOf(110001), r.getStan());
        assertEquals(Integer.valueOf(581672), r.getForwardIin());
        assertEquals("00261269", r.getTerminalId());
        assertEquals("1105", r.getSettlementDate());
        assertEquals("fa", r.getLanguageCode());
        assertEquals("6104337100000056=1404", r.getTrack2());
        assertEquals(Long.valueOf(100000), r.getReplacementAmount());
        assertEquals("1100000000001", r.getBillPaymentId());
        assertEquals(Long.valueOf(11000501), r.getWorkingDayId());
        // The test sets no create date; the stored request carries today's date as a yyyyMMdd
        // integer, so the expected value is built the same way from the clock.
        assertEquals(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), r.getCreateDate());
        assertTrue(r.getInsertDate() != null);

        ShetabChannelRequest byMti = facade().getShetabChannelRequestByInternalRefIdAndMti(ID, STORED, "0200");
        assertEquals("400000", byMti.getProcessingCode());
        assertEquals(Short.valueOf(INCOMING), byMti.getMessageDirection());

        // The same reference with OUTGOING, or with MTI 0420, finds nothing, so both lookups match
        // on their second key as well as on the reference.
        assertNull(facade().getShetabChannelRequestByInternalRefIdAndMessageDirection(ID, STORED, OUTGOING));
        assertNull(facade().getShetabChannelRequestByInternalRefIdAndMti(ID, STORED, "0420"));
    }

    @Test
    public void stanAndLocalDateLookupNeedsEveryKey() {
        ShetabChannelRequest r = facade().getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(ID, 110001, 1104,
                502229, "00261269", "0200", "400000", INCOMING, "101112", 6104337100000056L);
        assertEquals(0, STORED.compareTo(r.getInternalReferenceId()));
        assertEquals(Long.valueOf(125000), r.getAmount());
        assertEquals(Long.valueOf(11000501), r.getWorkingDayId());
        // Only the local time changes, from 101112 to 101113, and the lookup gives null; the next
        // call changes only the direction, so each of these keys takes part in the match.
        assertNull(facade().getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(ID, 110001, 1104,
                502229, "00261269", "0200", "400000", INCOMING, "101113", 6104337100000056L));
        assertNull(facade().getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(ID, 110001, 1104,
                502229, "00261269", "0200", "400000", OUTGOING, "101112", 6104337100000056L));
    }

    @Test
    public void transferCountsAsProcessedOnlyWhenAnotherRequestCarriesItsKeys() {
        facade().insertShetabChannelRequest(ID, transfer(11000011, "110000000011"));
        long pan = 6276481050000419L;
        BigDecimal self = BigDecimal.valueOf(11000011);
        BigDecimal next = BigDecimal.valueOf(11000012);
        // the request itself does not count
        assertFalse(facade().isTransferHadBeenProcessedBefore(ID, "110000000011", pan, 110002, 610433, "11000002", self, OUTGOING));
        // Passing another reference, 11000012, lets 11000011 itself match, so the reference
        // argument only excludes the row it names; with null on the next line the stored row
        // matches as well.
        assertTrue(facade().isTransferHadBeenProcessedBefore(ID, "110000000011", pan, 110002, 610433, "11000002", next, OUTGOING));
        assertTrue(facade().isTransferHadBeenProcessedBefore(ID, "110000000011", pan, 110002, 610433, "11000002", null, OUTGOING));
        // Another RRN, or the incoming direction on the next line, finds no match, so both are
        // part of the key.
        assertFalse(facade().isTransferHadBeenProcessedBefore(ID, "110000000099", pan, 110002, 610433, "11000002", next, OUTGOING));
        assertFalse(facade().isTransferHadBeenProcessedBefore(ID, "110000000011", pan, 110002, 610433, "11000002", next, INCOMING));
        // without the RRN, another RRN still matches
        assertFalse(facade().isTransferHadBeenProcessedBeforeWithoutRrn(ID, pan, 110002, 610433, "11000002", self, OUTGOING));
        facade().insertShetabChannelRequest(ID, transfer(11000012, "110000000012"));
        assertTrue(facade().isTransferHadBeenProcessedBeforeWithoutRrn(ID, pan, 110002, 610433, "11000002", self, OUTGOING));
        // Changing the stan to 110003 drops the match even though 11000012 exists.
        assertFalse(facade().isTransferHadBeenProcessedBeforeWithoutRrn(ID, pan, 110003, 610433, "11000002", self, OUTGOING));
    }

    @Test
    public void billPaymentIsSuccessfulOnlyWhenApproved() {
        for (long ref = 11000021; ref <= 11000023; ref++) {
            ShetabChannelRequest r = ShetabRows.request(ref, null, OUTGOING, "0200", "170000", 9000, (short) 1, 11000501);
            // 11000021 and 11000022 share bill payment id 1100000000021, while 11000023 gets its
            // own id and no response.
            r.setBillPaymentId(ref == 11000023 ? "1100000000023" : "1100000000021");
            facade().insertShetabChannelRequest(ID, r);
        }
        // One declined answer (51) leaves the id unpaid; once 11000022 is answered with 0 the same
        // id counts as paid, although 11000021 stays declined.
        ShetabRows.respond(11000021, null, 51, 0, 0, (short) 9);
        assertFalse(facade().isSuccessfulBillPaymentByBillIdAndPaymentId(ID, "1100000000021", OUTGOING));
        ShetabRows.respond(11000022, null, 0, 0, 0, (short) 9);
        assertTrue(facade().isSuccessfulBillPaymentByBillIdAndPaymentId(ID, "1100000000021", OUTGOING));
        // The approved rows are outgoing, so asking for the incoming direction finds none.
        assertFalse(facade().isSuccessfulBillPaymentByBillIdAndPaymentId(ID, "1100000000021", INCOMING));
        // 11000023 was never answered
        assertFalse(facade().isSuccessfulBillPaymentByBillIdAndPaymentId(ID, "1100000000023", OUTGOING));
    }
}
