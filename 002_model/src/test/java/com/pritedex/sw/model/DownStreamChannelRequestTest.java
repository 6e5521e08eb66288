/*
 * Checks the Shetab facade's reads and checks on downstream channel requests. The setup clears a
 * reference range in DS.DOWNSTREAM_CHANNEL_REQUEST and stores a single inbound 0200 request built
 * by request(). The tests read that row back by reference plus direction or MTI, and by STAN and
 * local date plus further keys. They also run it through the duplicate and transfer-processed
 * checks, each time changing one key to show a miss. Every test depends on that one stored row.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.DownStreamChannelRequest;
import com.pritedex.sw.model.facade.ShetabFacade;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class DownStreamChannelRequestTest extends DbTestCase {

    /**
     * Message direction codes passed to the facade; the stored row uses IN.
     */
    private static final short IN = 1;
    private static final short OUT = 2;
    /**
     * Internal reference of the stored row. It is compared with compareTo because
     * BigDecimal.equals also compares scale.
     */
    private static final BigDecimal STORED = BigDecimal.valueOf(11000401);

    private static ShetabFacade f() {
        return BPModel.getInstance().getShetabFacade();
    }

    /**
     * Only the internal reference and RRN vary between calls. STAN 110401, local date 1104, time
     * 121314, terminal 11000401, MTI 0200 and processing code 400000 are the keys the later
     * lookups match on.
     */
    private static DownStreamChannelRequest request(long ref, String rrn) {
        DownStreamChannelRequest r = new DownStreamChannelRequest();
        r.setInternalRefrenceId(BigDecimal.valueOf(ref));
        r.setOriginalRefrenceId(BigDecimal.valueOf(11000400));
        r.setMessageDirection(IN);
        r.setMti("0200");
        r.setProcessingCode("400000");
        r.setStan(110401);
        r.setLocalDate(1104);
        r.setLocalTime("121314");
        r.setTerminalId("11000401");
        r.setRrn(rrn);
        r.setPan(6104337100000056L);
        r.setSecondPan(6037991100000011L);
        r.setAmount(47000L);
        r.setWorkingDayId(11000701L);
        r.setTrack2("6104337100000056=1404");
        r.setConversionRate(1);
        r.setAcquirerIin(581672);
        return r;
    }

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM DS.DOWNSTREAM_CHANNEL_REQUEST WHERE INTERNAL_REFRENCE_ID BETWEEN 11000401 AND 11000499");
        f().insertDownStreamChannelRequest(ID, request(11000401, "110000000401"));
    }

    @Test
    public void storedRequestIsReadBackByDirectionAndByMti() {
        // The reference and direction IN match the stored row, so every field set by request()
        // should come back.
        DownStreamChannelRequest r = f().getDownStreamChannelRequestByInternalRefIdAndMessageDirection(ID, STORED, IN);
        assertEquals(0, STORED.compareTo(r.getInternalRefrenceId()));
        assertEquals(0, BigDecimal.valueOf(11000400).compareTo(r.getOriginalRefrenceId()));
        assertEquals(Long.valueOf(47000), r.getAmount());
        assertEquals(Long.valueOf(6037991100000011L), r.getSecondPan());
        assertEquals("110000000401", r.getRrn());
        assertEquals("6104337100000056=1404", r.getTrack2());
        assertEquals(Integer.valueOf(581672), r.getAcquirerIin());
        assertEquals(Long.valueOf(11000701), r.getWorkingDayId());
        assertEquals("400000", f().getDownstreamChannelRequestByInternalRefIdAndMti(ID, STORED, "0200").getProcessingCode());
        // The same reference with direction OUT, or with MTI 0420, matches nothing, so both
        // lookups filter on their second key too.
        assertNull(f().getDownStreamChannelRequestByInternalRefIdAndMessageDirection(ID, STORED, OUT));
        assertNull(f().getDownstreamChannelRequestByInternalRefIdAndMti(ID, STORED, "0420"));
    }

    @Test
    public void stanAndLocalDateLookupAndDuplicateCheckMatchAllKeys() {
        // Argument order is STAN, local date, terminal, MTI, processing code, direction and local
        // time.
        DownStreamChannelRequest r = f().getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(ID, 110401, 1104,
                "11000401", "0200", "400000", IN, "121314");
        assertEquals(0, STORED.compareTo(r.getInternalRefrenceId()));
        assertEquals(Long.valueOf(47000), r.getAmount());
        // Only the processing code differs (310000), and that alone makes the lookup return null.
        assertNull(f().getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(ID, 110401, 1104,
                "11000401", "0200", "310000", IN, "121314"));
        // The duplicate check takes its keys in another order: STAN, date, time, terminal,
        // processing code, direction and MTI. Changing just the time to 121315, or just the
        // direction to OUT, makes it false.
        assertTrue(f().isDownstreamChannelRequestDuplicate(ID, 110401, 1104, "121314", "11000401", "400000", IN, "0200"));
        assertFalse(f().isDownstreamChannelRequestDuplicate(ID, 110401, 1104, "121315", "11000401", "400000", IN, "0200"));
        assertFalse(f().isDownstreamChannelRequestDuplicate(ID, 110401, 1104, "121314", "11000401", "400000", OUT, "0200"));
    }

    @Test
    public void transferCountsAsProcessedOnlyWhenAnotherRequestCarriesItsKeys() {
        long pan = 6104337100000056L;
        // Passing the stored row's own reference excludes that row, so nothing is left to match
        // and the result is false. Any other reference, such as 11000402, leaves the stored row as
        // a match.
        assertFalse(f().isTransferInDownstreamHadBeenProcessedBefore(ID, "110000000401", pan, 110401, "11000401", STORED, IN));
        assertTrue(f().isTransferInDownstreamHadBeenProcessedBefore(ID, "110000000401", pan, 110401, "11000401",
                BigDecimal.valueOf(11000402), IN));
        // A null reference excludes nothing, so the stored row counts. An unknown RRN, or
        // direction OUT, matches no row.
        assertTrue(f().isTransferInDownstreamHadBeenProcessedBefore(ID, "110000000401", pan, 110401, "11000401", null, IN));
        assertFalse(f().isTransferInDownstreamHadBeenProcessedBefore(ID, "110000000499", pan, 110401, "11000401", null, IN));
        assertFalse(f().isTransferInDownstreamHadBeenProcessedBefore(ID, "110000000401", pan, 110401, "11000401", null, OUT));
    }
}
