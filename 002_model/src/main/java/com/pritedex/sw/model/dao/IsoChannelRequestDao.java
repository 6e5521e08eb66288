/*
 * Declares persistence for IsoChannelRequest records: inserts, duplicate and refund-origin checks,
 * and several ways to find an internal reference id or a whole request from card, amount,
 * date-time and MTI fields. Most methods take isoHeaderId first, while the inserts and the ATM
 * reference lookup take sessionNumber or ownerId instead.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;

public interface IsoChannelRequestDao {

    /**
     * The key is named sessionNumber here, though it has the same BigDecimal type that the lookups
     * take as isoHeaderId.
     */
    void insertIsoChannelRequest(BigDecimal sessionNumber,
                                 IsoChannelRequest isoChannelRequest) throws DataAccessException;

    /**
     * Returns a Boolean wrapper, so null is possible besides true and false.
     */
    Boolean isIsoChannelRequestDuplicated(BigDecimal isoHeaderId, Long transactionTypeId,
                                          Integer dateTime, String cardNumber, Integer localDate,
                                          Long amount, Short messageDirection,
                                          BigDecimal internalRefrenceId, String mti)
                                                                                    throws DataAccessException;

    /**
     * Takes two MTI strings, mtiDraft and mtiOriginal; the ATM variant below swaps
     * transactionTypeId for terminalId and drops messageDirection.
     */
    BigDecimal getInternalRefrenceIdFromISOChannelRequest(BigDecimal isoHeaderId,
                                                          String cardNumber, Long amount,
                                                          Long transactionTypeId,
                                                          Integer dateTime, Short messageDirection,
                                                          String mtiDraft, String mtiOriginal)
                                                                                              throws DataAccessException;

    /**
     * Has the same argument list as IsoChannelMessageDao.isOfflineMessageDuplicate, so a caller
     * can run either check with the same values; it also returns a Boolean that may be null.
     */
    Boolean isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(BigDecimal isoHeaderId,
                                                                        Long terminalId,
                                                                        Integer stan, String pan,
                                                                        String authorizationCode,
                                                                        String mti,
                                                                        Long transactionDateTimeLocalTransaction)
                                                                                    throws DataAccessException;

    /**
     * Returns a primitive boolean, so an unknown result cannot come back as null; it must surface
     * as false or as DataAccessException.
     */
    boolean isRefundOriginalTransactionExist(BigDecimal isoHeaderId,
                                             BigDecimal isoChannelRequestId, Long amount)
                                                                                         throws DataAccessException;

    IsoChannelRequest getIsoChannelRequestByInternalRefrenceNumber(BigDecimal isoHeaderId,
                                                                   BigDecimal internalRefrenceId)
                                                                                                 throws DataAccessException;

    /**
     * It is the only method here with no throws clause, so an implementation can throw only
     * unchecked exceptions from it.
     */
    BigDecimal getInternalRefrenceIdFromISOChannelRequest4ATM(BigDecimal ownerId,
                                                              String cardNumber, Long amount,
                                                              Long terminalId,
                                                              Integer dateTime,
                                                              String mtiDraft,
                                                              String mtiOriginal);

    /**
     * Takes the same arguments as getInternalRefrenceIdFromISOChannelRequest minus
     * messageDirection, but returns a whole IsoChannelRequest instead of a BigDecimal.
     */
    IsoChannelRequest getOrignalISOChannelRequest4ATMReversal(BigDecimal isoHeaderId,
                                                              String cardNumber, Long amount,
                                                              Long transactionTypeId,
                                                              Integer dateTime,
                                                              String mtiDraft, String mtiOriginal)
                                                                                                  throws DataAccessException;


    /**
     * Combines an insert with a read: it takes ownerId, a Long requestId and the request, and
     * hands back a TerminalAssign, so a caller gets both effects from one call.
     */
    TerminalAssign insertIsoChannelRequestAndGetTerminalAssign(BigDecimal ownerId,
                                                               Long requestId,
                                                               IsoChannelRequest isoChannelRequest)
                                                                                                   throws DataAccessException;
}
