/*
 * Passes every ShetabFacade call on to one of seven DAO objects held in fields, handing over the
 * same arguments in the order received and returning the DAO's result as is. No method adds
 * checks, caching, conversion or exception handling, so any DataAccessException from a DAO reaches
 * the caller unchanged. The DAOs arrive only through setters, and nothing else in the class
 * assigns them. Each setter whose DAO a forwarding method uses must therefore run before that
 * method is called, or the call ends in a NullPointerException. The first argument, id, is handed
 * to the DAO in every call.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.BillPaymentTransactionDao;
import com.pritedex.sw.model.dao.ChannelValidTransactionDao;
import com.pritedex.sw.model.dao.DownStreamChannelRequestDao;
import com.pritedex.sw.model.dao.DownStreamChannelResponseDao;
import com.pritedex.sw.model.dao.ShetabChannelRequestDao;
import com.pritedex.sw.model.dao.ShetabChannelResponseDao;
import com.pritedex.sw.model.dao.ShetabChannelSettlementDao;
import com.pritedex.sw.model.entity.BillPaymentTransaction;
import com.pritedex.sw.model.entity.ChannelValidTransaction;
import com.pritedex.sw.model.entity.DownStreamChannelRequest;
import com.pritedex.sw.model.entity.DownStreamChannelResponse;
import com.pritedex.sw.model.entity.ShetabChannelRequest;
import com.pritedex.sw.model.entity.ShetabChannelResponse;
import com.pritedex.sw.model.entity.ShetabChannelSettlement;

import java.math.BigDecimal;

/**
 * Holds no state beyond the seven DAO references. No constructor is declared, so a new instance
 * starts with all of them null until the setters run.
 */
public class ShetabFacadeImpl implements ShetabFacade {

    /**
     * This field is package-private, as are the other six, so code in the same package can read or
     * replace it without the setter. It serves the insert, the two request lookups by internal
     * reference id, both transfer-duplicate checks, the stan/local-date lookup and the
     * bill-payment check.
     */
    ShetabChannelRequestDao shetabChannelRequestDao;

    /**
     * This field serves the largest group of methods: the insert, both by-working-day lookups and
     * all twelve report methods.
     */
    ShetabChannelSettlementDao shetabChannelSettlementDao;

    ShetabChannelResponseDao shetabChannelResponseDao;

    /**
     * This field is used by one method only, the valid-transaction lookup.
     */
    ChannelValidTransactionDao channelValidTransactionDao;

    DownStreamChannelRequestDao downStreamChannelRequestDao;

    DownStreamChannelResponseDao downStreamChannelResponseDao;

    /**
     * This field is used by the bill-payment insert and by the bill-payment-id paid check.
     */
    BillPaymentTransactionDao billPaymentTransactionDao;

    /**
     * The parameter name differs from the field name, but it is the same assignment. No null check
     * is made, so passing null leaves later request calls failing.
     */
    public void setShetabChannelRequestDao(ShetabChannelRequestDao exRequestDao) {
        this.shetabChannelRequestDao = exRequestDao;
    }

    @Override
    public void insertShetabChannelRequest(BigDecimal id, ShetabChannelRequest shetabChannelRequest) throws DataAccessException {
        this.shetabChannelRequestDao.insertShetabChannelRequest(id, shetabChannelRequest);
    }

    public void setShetabChannelSettlementDao(ShetabChannelSettlementDao shetabChannelSettlementDao) {
        this.shetabChannelSettlementDao = shetabChannelSettlementDao;
    }


    @Override
    public ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(BigDecimal id, Long workingDayId, Short acquirerType, Short issuerType) throws DataAccessException {
        return this.shetabChannelSettlementDao.getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(id, workingDayId, acquirerType, issuerType);
    }

    @Override
    public void insertShetabChannelSettlement(BigDecimal id, ShetabChannelSettlement shetabChannelSettlement) throws DataAccessException {
        this.shetabChannelSettlementDao.insertShetabChannelSettlement(id, shetabChannelSettlement);
    }

    public void setShetabChannelResponseDao(ShetabChannelResponseDao shetabChannelResponseDao) {
        this.shetabChannelResponseDao = shetabChannelResponseDao;
    }

    @Override
    public void insertShetabChannelResponse(BigDecimal id, ShetabChannelResponse shetabChannelResponse) throws DataAccessException {
        this.shetabChannelResponseDao.insertShetabChannelResponse(id, shetabChannelResponse);
    }

    public void setChannelValidTransactionDao(ChannelValidTransactionDao channelValidTransactionDao) {
        this.channelValidTransactionDao = channelValidTransactionDao;
    }

    @Override
    public ChannelValidTransaction getChannelValidTransactionByChannelAndTerminalAndTransactionType(BigDecimal id, Short channelType, Short transactionType, String bankCode) throws DataAccessException {
        // No terminal value is passed here. The DAO receives id, channelType, transactionType and
        // bankCode in that order, with bankCode as a String.
        return this.channelValidTransactionDao.getChannelValidTransactionByChannelAndTerminalAndTransactionType(id, channelType, transactionType, bankCode);
    }

    @Override
    public ShetabChannelRequest getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal id, Integer bankCode, Integer terminalId, Integer transactionType, String localDate, String amount, String toCard,
                                                                                          Short messageDirection, String stan, Long internalRefId) throws DataAccessException {
        // Ten arguments are forwarded in signature order: transactionType comes before localDate,
        // amount and stan are Strings, and internalRefId is a Long. The downstream counterpart
        // below orders its arguments differently, so call sites cannot be copied between the two
        // without reordering.
        return this.shetabChannelRequestDao.getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(id, bankCode, terminalId, transactionType, localDate, amount,
                toCard, messageDirection, stan, internalRefId);
    }

    @Override
    public Short getShetabChannelResponseCodeByInternalRefId(BigDecimal id, BigDecimal internalRefId) throws DataAccessException {
        // internalRefId is a BigDecimal here, while the stan/local-date request lookup takes it as
        // a Long. Any conversion between the two forms is left to the caller.
        return this.shetabChannelResponseDao.getShetabChannelResponseCodeByInternalRefId(id, internalRefId);
    }

    @Override
    public Boolean isSuccessfulReverseByOriginalRefIdExist(BigDecimal id, BigDecimal originalRefId) throws DataAccessException {
        return this.shetabChannelResponseDao.isSuccessfulReverseByOriginalRefIdExist(id, originalRefId);
    }

    /**
     * Like the other eleven report methods in this class, it takes only id and a working day and
     * returns the settlement DAO's ShetabChannelSettlement unchanged.
     */
    @Override
    public ShetabChannelSettlement getAcquirerSuccessfulTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerSuccessfulTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getIssuerSuccessfulTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerSuccessfulTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getAcquirerReversedTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerReversedTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getIssuerReversedTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerReversedTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMessageDirection(BigDecimal id, BigDecimal internalRefId, Short messageDirection) throws DataAccessException {
        // The lookup key is an internal reference id plus a message direction. The variant below
        // keys on the message type string (mti) instead.
        return this.shetabChannelRequestDao.getShetabChannelRequestByInternalRefIdAndMessageDirection(id, internalRefId, messageDirection);
    }

    @Override
    public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMti(BigDecimal id, BigDecimal internalRefId, String mti) throws DataAccessException {
        return this.shetabChannelRequestDao.getShetabChannelRequestByInternalRefIdAndMti(id, internalRefId, mti);
    }

    @Override
    public Boolean isTransferHadBeenProcessedBefore(BigDecimal id, String rrn, Long stan, Integer amount, Integer iranCell, String sourcePan, BigDecimal exId, Short messageDirection) throws DataAccessException {
        // rrn is matched as a String and stan as a Long, while amount is an Integer. The variant
        // at the next-but-one method takes the same arguments minus rrn, in the same order.
        return this.shetabChannelRequestDao.isTransferHadBeenProcessedBefore(id, rrn, stan, amount, iranCell, sourcePan, exId, messageDirection);
    }

    @Override
    public Boolean isSuccessfulBillPaymentByBillIdAndPaymentId(BigDecimal id, String bill, Short pay) throws DataAccessException {
        // This bill-payment check goes through the request DAO, not billPaymentTransactionDao. The
        // paid check near the end of the class goes through billPaymentTransactionDao, so the two
        // checks use different DAOs.
        return this.shetabChannelRequestDao.isSuccessfulBillPaymentByBillIdAndPaymentId(id, bill, pay);
    }

    @Override
    public Boolean isTransferHadBeenProcessedBeforeWithoutRrn(BigDecimal id, Long stan, Integer amount, Integer iranCell, String sourcePan, BigDecimal exId, Short messageDirection) throws DataAccessException {
        // Identical to the rrn variant with that argument removed. Both take stan before amount
        // and end with exId and messageDirection.
        return this.shetabChannelRequestDao.isTransferHadBeenProcessedBeforeWithoutRrn(id, stan, amount, iranCell, sourcePan, exId, messageDirection);
    }

    public void setDownStreamChannelRequestDao(DownStreamChannelRequestDao downStreamChannelRequestDao) {
        this.downStreamChannelRequestDao = downStreamChannelRequestDao;
    }

    public void setDownStreamChannelResponseDao(DownStreamChannelResponseDao downStreamChannelResponseDao) {
        this.downStreamChannelResponseDao = downStreamChannelResponseDao;
    }

    @Override
    public void insertDownStreamChannelRequest(BigDecimal id, DownStreamChannelRequest downStreamChannelRequest) throws DataAccessException {
        this.downStreamChannelRequestDao.insertDownStreamChannelRequest(id, downStreamChannelRequest);
    }

    @Override
    public void insertDownStreamChannelResponse(BigDecimal id, DownStreamChannelResponse downstreamChannelResponse) throws DataAccessException {
        // The parameter is spelled downstreamChannelResponse, with a lowercase s, but it is the
        // same object handed straight to the DAO.
        this.downStreamChannelResponseDao.insertDownStreamChannelResponse(id, downstreamChannelResponse);
    }

    @Override
    public Short getDownStreamChannelResponseCodeByInternalRefId(BigDecimal id, BigDecimal internalRefId) throws DataAccessException {
        // Mirrors the Shetab response-code lookup. It also takes internalRefId as a BigDecimal and
        // returns a Short.
        return this.downStreamChannelResponseDao.getDownStreamChannelResponseCodeByInternalRefId(id, internalRefId);
    }

    @Override
    public DownStreamChannelRequest getDownStreamChannelRequestByInternalRefIdAndMessageDirection(BigDecimal id, BigDecimal internalRefId, Short messageDirection) throws DataAccessException {
        return this.downStreamChannelRequestDao.getDownStreamChannelRequestByInternalRefIdAndMessageDirection(id, internalRefId, messageDirection);
    }

    @Override
    public DownStreamChannelRequest getDownstreamChannelRequestByInternalRefIdAndMti(BigDecimal id, BigDecimal internalRefId, String mti) throws DataAccessException {
        return this.downStreamChannelRequestDao.getDownstreamChannelRequestByInternalRefIdAndMti(id, internalRefId, mti);
    }


    @Override
    public Boolean isTransferInDownstreamHadBeenProcessedBefore(BigDecimal id, String refId, Long stan, Integer amount, String sourceCardTemp, BigDecimal exId, Short messageDirection) throws DataAccessException {
        // The downstream duplicate-transfer check takes refId where the Shetab version takes rrn,
        // and has no iranCell argument. The remaining arguments keep the same relative order.
        return this.downStreamChannelRequestDao.isTransferInDownstreamHadBeenProcessedBefore(id, refId, stan, amount, sourceCardTemp, exId, messageDirection);
    }

    @Override
    public DownStreamChannelRequest getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal id, Integer bankCode, Integer terminalId, String localDate, String stan, String amount, Short transactionType, String toCard) throws DataAccessException {
        // Forwarding order is bankCode, terminalId, localDate, stan, amount, transactionType,
        // toCard. Here transactionType is a Short placed after amount, unlike the Shetab lookup,
        // which takes it as an Integer before localDate.
        return this.downStreamChannelRequestDao.getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(id, bankCode, terminalId, localDate, stan, amount, transactionType, toCard);
    }


    @Override
    public Boolean isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(BigDecimal id, BigDecimal originalRefId) throws DataAccessException {
        return this.downStreamChannelResponseDao.isSuccessfulReverseByOriginalRefIdExistInDownstreamResponse(id, originalRefId);
    }

    @Override
    public ShetabChannelSettlement getAcquirerCommissionReversalReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerCommissionReversalReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getIssuerCommissionReversalReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerCommissionReversalReport(id, workingDay);
    }

    @Override
    public boolean isDownstreamChannelRequestDuplicate(BigDecimal id, Integer bankCode, Integer terminalId, String localDate, String stan, String amount, Short transactionType, String toCard) throws DataAccessException {
        // Takes the same eight arguments in the same order as the downstream stan/local-date
        // lookup above. Unlike the other checks, it is declared with a primitive boolean return.
        return this.downStreamChannelRequestDao.isDownstreamChannelRequestDuplicate(id, bankCode, terminalId, localDate, stan, amount, transactionType, toCard);
    }

    @Override
    public ShetabChannelSettlement getIssuerCardChannelSuccessfulTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerCardChannelSuccessfulTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getIssuerCardChannelReversedTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerCardChannelReversedTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getIssuerCardChannelCommissionReversalReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getIssuerCardChannelCommissionReversalReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdForCardChannel(BigDecimal id, Long workingDayId, Short issuerType) throws DataAccessException {
        // Only issuerType is passed, with no acquirer type, unlike the acquirer/issuer settlement
        // lookup earlier in the class.
        return this.shetabChannelSettlementDao.getShetabChannelSettlementByWorkingDayIdForCardChannel(id, workingDayId, issuerType);
    }

    public void setBillPaymentTransactionDao(BillPaymentTransactionDao billPaymentTransactionDao) {
        this.billPaymentTransactionDao = billPaymentTransactionDao;
    }

    @Override
    public void insertBillPaymentTransaction(BigDecimal id, BillPaymentTransaction billPaymentTransaction) throws DataAccessException {
        this.billPaymentTransactionDao.insertBillPaymentTransaction(id, billPaymentTransaction);
    }

    @Override
    public Boolean isBillPaymentIdPaidBasedOnBillPaymentTransaction(BigDecimal id, String billPaymentId) throws DataAccessException {
        // The bill payment id is passed as a String, and the result comes from
        // billPaymentTransactionDao.
        return this.billPaymentTransactionDao.isBillPaymentIdPaidBasedOnBillPaymentTransaction(id, billPaymentId);
    }

    @Override
    public ShetabChannelSettlement getAcquirerCardChannelSuccessfulTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerCardChannelSuccessfulTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getAcquirerCardChannelReversedTransactionReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerCardChannelReversedTransactionReport(id, workingDay);
    }

    @Override
    public ShetabChannelSettlement getAcquirerCardChannelCommissionReversalReport(BigDecimal id, Long workingDay) throws DataAccessException {
        return this.shetabChannelSettlementDao.getAcquirerCardChannelCommissionReversalReport(id, workingDay);
    }
}
