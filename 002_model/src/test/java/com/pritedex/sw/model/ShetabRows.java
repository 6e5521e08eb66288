/*
 * Shared by the Shetab tests: the facade, the direction and channel constants, deletion of a
 * reference range, and builders that turn a few arguments into stored requests and responses.
 * message() pairs request() with respond() under one reference and places the channel according to
 * the direction.
 */
package com.pritedex.sw.model;

import com.pritedex.sw.model.entity.ShetabChannelRequest;
import com.pritedex.sw.model.entity.ShetabChannelResponse;
import com.pritedex.sw.model.facade.ShetabFacade;

import java.math.BigDecimal;

/** Stores Shetab requests and responses through the facade (keys 11000000..11999999). */
final class ShetabRows {

    /**
     * Message direction values; tests pass them both when storing and when querying.
     */
    static final short INCOMING = 1;
    static final short OUTGOING = 2;
    static final short CARD_CHANNEL = 19;

    private ShetabRows() {
    }

    static ShetabFacade facade() {
        return BPModel.getInstance().getShetabFacade();
    }

    /**
     * Deletes the inclusive range from the request and response tables by each table's own
     * reference column, so tests can store those references again.
     */
    static void clear(long fromRef, long toRef) {
        DbTestCase.sql().update("DELETE FROM SHETAB.SHETAB_CHANNEL_REQUEST WHERE INTERNAL_REFERENCE_ID BETWEEN ? AND ?",
                fromRef, toRef);
        DbTestCase.sql().update("DELETE FROM SHETAB.SHETAB_CHANNEL_RESPONSE WHERE INTERNAL_REFRENCE_ID BETWEEN ? AND ?",
                fromRef, toRef);
    }

    /**
     * Only builds the request; the caller stores it and may set more fields first. A null original
     * stays null instead of becoming a BigDecimal.
     */
    static ShetabChannelRequest request(long ref, Long original, short direction, String mti, String processingCode,
                                        long amount, short sourceChannel, long workingDay) {
        ShetabChannelRequest r = new ShetabChannelRequest();
        r.setInternalReferenceId(BigDecimal.valueOf(ref));
        r.setOriginalReferenceId(original == null ? null : BigDecimal.valueOf(original));
        r.setMessageDirection(direction);
        r.setMti(mti);
        r.setProcessingCode(processingCode);
        r.setAmount(amount);
        r.setSourceChannelType(sourceChannel);
        r.setWorkingDayId(workingDay);
        return r;
    }

    /**
     * Stores the response at once, leaving the original reference null when none is given.
     */
    static void respond(long ref, Long original, int responseCode, int processingFee, int transactionFee,
                        short hostChannel) {
        ShetabChannelResponse r = new ShetabChannelResponse();
        r.setInternalRefrenceId(BigDecimal.valueOf(ref));
        r.setOriginalRefId(original == null ? null : BigDecimal.valueOf(original));
        r.setResponseCode((short) responseCode);
        r.setProcessingCommission(processingFee);
        r.setTransactionCommission(transactionFee);
        r.setHostChannelType(hostChannel);
        facade().insertShetabChannelResponse(DbTestCase.ID, r);
    }

    /** One answered message: request and response with the same internal reference id. */
    static void message(long ref, Long original, short direction, String mti, String processingCode, long amount,
                        short channel, long workingDay, int responseCode, int processingFee, int transactionFee) {
        // Outgoing rows carry the channel as the request's source and 9 as the response's host;
        // incoming rows do the reverse. For example, OUTGOING with CARD_CHANNEL gives source 19
        // and host 9.
        short source = direction == OUTGOING ? channel : 9;
        short host = direction == INCOMING ? channel : 9;
        facade().insertShetabChannelRequest(DbTestCase.ID,
                request(ref, original, direction, mti, processingCode, amount, source, workingDay));
        respond(ref, original, responseCode, processingFee, transactionFee, host);
    }
}
