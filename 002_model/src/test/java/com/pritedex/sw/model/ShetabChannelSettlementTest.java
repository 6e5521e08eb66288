/*
 * Checks the Shetab settlement reports for one working day and the stored settlement totals.
 * rows() clears references 11000201..11000299 and the settlement rows for DAY..DAY+9. It then
 * stores answered messages on DAY through ShetabRows.message, split by side (outgoing for
 * acquirer, incoming for issuer) and by card channel or OTHER. Each report family has acquirer,
 * issuer and card channel variants. The helpers successful, reversed and fees pick fields in a
 * fixed order so that one array per report compares them, and DAY + 1, which holds no rows, must
 * give null.
 */
package com.pritedex.sw.model;

import static com.pritedex.sw.model.ShetabRows.CARD_CHANNEL;
import static com.pritedex.sw.model.ShetabRows.INCOMING;
import static com.pritedex.sw.model.ShetabRows.OUTGOING;
import static com.pritedex.sw.model.ShetabRows.facade;
import static com.pritedex.sw.model.ShetabRows.message;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.ShetabChannelSettlement;
import com.pritedex.sw.model.facade.ShetabFacade;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShetabChannelSettlementTest extends DbTestCase {

    /** Working day with the Shetab rows the reports read; DAY + 1 has none. */
    private static final long DAY = 11000601;
    /**
     * Channel type used for every row outside the card channel.
     */
    private static final short OTHER = 1;

    @BeforeClass
    public static void rows() {
        ShetabRows.clear(11000201, 11000299);
        // The range DAY..DAY+9 covers the DAY + 5 used by the stored totals test and the DAY + 1
        // that must stay empty.
        sql().update("DELETE FROM SHETAB.SHETAB_CHANNEL_SETTLEMENT WHERE WORKING_DAY_ID BETWEEN ? AND ?", DAY, DAY + 9);
        // acquirer side (outgoing), outside the card channel
        message(11000201, null, OUTGOING, "0200", "000000", 1000, OTHER, DAY, 0, 10, 5);
        message(11000202, null, OUTGOING, "0200", "200000", 300, OTHER, DAY, 0, 3, 1);
        message(11000203, null, OUTGOING, "0200", "400000", 700, OTHER, DAY, 0, 0, 0);
        message(11000204, null, OUTGOING, "0200", "310000", 0, OTHER, DAY, 0, 0, 0);
        message(11000205, null, OUTGOING, "0100", "000000", 60, OTHER, DAY, 0, 0, 0);
        // Declined with 51, so it shows up in none of the reports below.
        message(11000206, null, OUTGOING, "0200", "000000", 999, OTHER, DAY, 51, 0, 0);
        // Approved reversal of 11000201: the reversed and commission reversal reports count
        // 11000201, yet the successful report still counts it as a debit.
        message(11000207, 11000201L, OUTGOING, "0420", "000000", 1000, OTHER, DAY, 0, 0, 0);
        // acquirer side, card channel
        message(11000211, null, OUTGOING, "0200", "000000", 2000, CARD_CHANNEL, DAY, 0, 20, 7);
        message(11000212, 11000211L, OUTGOING, "0420", "000000", 2000, CARD_CHANNEL, DAY, 0, 0, 0);
        // issuer side (incoming), outside the card channel; the debit's reversal was declined
        message(11000221, null, INCOMING, "0200", "010000", 500, OTHER, DAY, 0, 4, 2);
        message(11000222, null, INCOMING, "0200", "210000", 250, OTHER, DAY, 0, 2, 1);
        message(11000223, 11000222L, INCOMING, "0420", "210000", 250, OTHER, DAY, 0, 0, 0);
        message(11000224, 11000221L, INCOMING, "0420", "010000", 500, OTHER, DAY, 12, 0, 0);
        // issuer side, card channel
        message(11000231, null, INCOMING, "0200", "000000", 800, CARD_CHANNEL, DAY, 0, 8, 3);
        message(11000232, 11000231L, INCOMING, "0420", "000000", 800, CARD_CHANNEL, DAY, 0, 0, 0);
    }

    /**
     * Order: credit, debit, transfer, balance and authorization counts, then credit and debit
     * amounts, credit fees (processing, transaction), debit fees, and finally the credit reversal
     * count, which stays 0 here.
     */
    private static long[] successful(ShetabChannelSettlement s) {
        return new long[] {s.getCreditsNumber(), s.getDebitsNumber(), s.getTransferNumber(), s.getBalanceRequestNumber(),
                s.getAuthorizationsNumber(), s.getCreditsAmount(), s.getDebitsAmount(), s.getProcessingFeeAmountCredit(),
                s.getTransactionFeeAmountCredit(), s.getProcessingFeeAmountDebit(), s.getTransactionFeeAmountDebit(),
                s.getCreditsReversalNumber()};
    }

    /**
     * Order: credit, debit and transfer reversal counts, credit and debit reversal amounts, then
     * the debit count, which these reports return as 0.
     */
    private static long[] reversed(ShetabChannelSettlement s) {
        return new long[] {s.getCreditsReversalNumber(), s.getDebitsReversalNumber(), s.getTransferReversalNumber(),
                s.getCreditsReversalAmount(), s.getDebitsReversalAmount(), s.getDebitsNumber()};
    }

    private static long[] fees(ShetabChannelSettlement s) {
        return new long[] {s.getProcessingFeeAmountCredit(), s.getTransactionFeeAmountCredit(),
                s.getProcessingFeeAmountDebit(), s.getTransactionFeeAmountDebit(), s.getDebitsAmount()};
    }

    @Test
    public void successfulReportsCountApprovedTransactionsOfTheirSideAndChannel() {
        ShetabFacade f = facade();
        // Acquirer trace: 11000202 (200000, 300, fees 3 and 1) is the credit and 11000201 (000000,
        // 1000, fees 10 and 5) the debit. 400000 is the transfer, 310000 the balance request and
        // MTI 0100 the authorization; the transfer's 700 is in neither amount.
        assertArrayEquals(new long[] {1, 1, 1, 1, 1, 300, 1000, 3, 1, 10, 5, 0}, successful(f.getAcquirerSuccessfulTransactionReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 1, 0, 0, 0, 0, 2000, 0, 0, 20, 7, 0}, successful(f.getAcquirerCardChannelSuccessfulTransactionReport(ID, DAY)));
        // Issuer side: 210000 counts as the credit (250) and 010000 as the debit (500), with fees
        // 2/1 and 4/2.
        assertArrayEquals(new long[] {1, 1, 0, 0, 0, 250, 500, 2, 1, 4, 2, 0}, successful(f.getIssuerSuccessfulTransactionReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 1, 0, 0, 0, 0, 800, 0, 0, 8, 3, 0}, successful(f.getIssuerCardChannelSuccessfulTransactionReport(ID, DAY)));
        assertNull(f.getAcquirerSuccessfulTransactionReport(ID, DAY + 1));
        assertNull(f.getAcquirerCardChannelSuccessfulTransactionReport(ID, DAY + 1));
        assertNull(f.getIssuerSuccessfulTransactionReport(ID, DAY + 1));
        assertNull(f.getIssuerCardChannelSuccessfulTransactionReport(ID, DAY + 1));
    }

    @Test
    public void reversedReportsCountApprovedTransactionsWithAnApprovedReversal() {
        ShetabFacade f = facade();
        assertArrayEquals(new long[] {0, 1, 0, 0, 1000, 0}, reversed(f.getAcquirerReversedTransactionReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 1, 0, 0, 2000, 0}, reversed(f.getAcquirerCardChannelReversedTransactionReport(ID, DAY)));
        // Only 11000222's credit of 250 is reversed on the issuer side; the reversal of debit
        // 11000221 was declined with 12, so the debit reversal count stays 0.
        assertArrayEquals(new long[] {1, 0, 0, 250, 0, 0}, reversed(f.getIssuerReversedTransactionReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 1, 0, 0, 800, 0}, reversed(f.getIssuerCardChannelReversedTransactionReport(ID, DAY)));
        assertNull(f.getAcquirerReversedTransactionReport(ID, DAY + 1));
        assertNull(f.getAcquirerCardChannelReversedTransactionReport(ID, DAY + 1));
        assertNull(f.getIssuerReversedTransactionReport(ID, DAY + 1));
        assertNull(f.getIssuerCardChannelReversedTransactionReport(ID, DAY + 1));
    }

    @Test
    public void commissionReversalReportsGiveBackTheFeesOfReversedTransactions() {
        ShetabFacade f = facade();
        // The fees come from the original's response. The acquirer gives back 10 and 5 of reversed
        // debit 11000201, and the issuer gives back 2 and 1 of reversed credit 11000222. The
        // unreversed 11000202 and 11000221 add nothing, and the debits amount stays 0.
        assertArrayEquals(new long[] {0, 0, 10, 5, 0}, fees(f.getAcquirerCommissionReversalReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 0, 20, 7, 0}, fees(f.getAcquirerCardChannelCommissionReversalReport(ID, DAY)));
        assertArrayEquals(new long[] {2, 1, 0, 0, 0}, fees(f.getIssuerCommissionReversalReport(ID, DAY)));
        assertArrayEquals(new long[] {0, 0, 8, 3, 0}, fees(f.getIssuerCardChannelCommissionReversalReport(ID, DAY)));
        assertNull(f.getAcquirerCommissionReversalReport(ID, DAY + 1));
        assertNull(f.getAcquirerCardChannelCommissionReversalReport(ID, DAY + 1));
        assertNull(f.getIssuerCommissionReversalReport(ID, DAY + 1));
        assertNull(f.getIssuerCardChannelCommissionReversalReport(ID, DAY + 1));
    }

    /**
     * Stores a settlement row whose values derive from the debit count n: amount n*100, credit
     * reversal amount 7 and net n*100 - 7; for example, 3 gives 300 and 293.
     */
    private static ShetabChannelSettlement totals(long day, int type, int direction, int hostChannel, long debits) {
        ShetabChannelSettlement s = new ShetabChannelSettlement();
        s.setWorkingDayId(day);
        s.setAcquireIssuerType((short) type);
        s.setMessageDirection((short) direction);
        s.setHostChannelType((short) hostChannel);
        s.setDebitsNumber(debits);
        s.setDebitsAmount(debits * 100);
        s.setCreditsReversalAmount(7L);
        s.setAmountNetSettlement(debits * 100 - 7);
        facade().insertShetabChannelSettlement(ID, s);
        return s;
    }

    @Test
    public void storedTotalsAreFoundByWorkingDaySideAndChannel() {
        long day = DAY + 5;
        // Two rows share day, type 1 and OUTGOING and differ only in host channel, so each lookup
        // must pick its own: 3 debits for OTHER, 4 for the card channel.
        totals(day, 1, OUTGOING, OTHER, 3);
        totals(day, 1, OUTGOING, CARD_CHANNEL, 4);
        ShetabChannelSettlement s = facade().getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(ID, day, (short) 1, OUTGOING);
        assertEquals(Long.valueOf(3), s.getDebitsNumber());
        assertEquals(Long.valueOf(300), s.getDebitsAmount());
        assertEquals(Long.valueOf(7), s.getCreditsReversalAmount());
        assertEquals(Long.valueOf(293), s.getAmountNetSettlement());
        assertEquals(Long.valueOf(day), s.getWorkingDayId());
        assertEquals(Short.valueOf(OUTGOING), s.getMessageDirection());
        ShetabChannelSettlement card = facade().getShetabChannelSettlementByWorkingDayIdForCardChannel(ID, day, (short) 1);
        assertEquals(Long.valueOf(4), card.getDebitsNumber());
        assertEquals(Short.valueOf((short) 1), card.getAcquireIssuerType());
        // Changing direction, type or day finds nothing.
        assertNull(facade().getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(ID, day, (short) 1, INCOMING));
        assertNull(facade().getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(ID, day, (short) 2, OUTGOING));
        assertNull(facade().getShetabChannelSettlementByWorkingDayIdForCardChannel(ID, day, (short) 2));
        assertNull(facade().getShetabChannelSettlementByWorkingDayIdForCardChannel(ID, day + 1, (short) 1));
    }
}
