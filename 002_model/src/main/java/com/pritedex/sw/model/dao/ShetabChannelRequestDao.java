/*
 * Declares a ShetabChannelRequest insert and queries keyed by ownerId: request lookups by internal
 * reference id with message direction or MTI, or by trace fields, and Boolean checks for an
 * already processed transfer or a successful bill payment.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShetabChannelRequest;

import java.math.BigDecimal;

public interface ShetabChannelRequestDao {

    /**
     * The insert names its key sessionNumber, while every query here takes ownerId.
     */
    void insertShetabChannelRequest(BigDecimal sessionNumber,
                                    ShetabChannelRequest shetabChannelRequest)
                                                                              throws DataAccessException;


    /**
     * Takes internalRefId before ownerId, the reverse of the other queries in this interface, and
     * both are BigDecimal.
     */
    ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMessageDirection(BigDecimal internalRefId,
                                                                                   BigDecimal ownerId,
                                                                                   Short messageDirection)
                                                                                                          throws DataAccessException;

    /**
     * Besides ownerId it takes nine trace fields, from stan and local date and time to terminal,
     * direction, authCode and amount; all are wrapper or String types, so any of them can be
     * passed as null.
     */
    ShetabChannelRequest getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal ownerId,
                                                                                    Integer stan,
                                                                                    Integer localDate,
                                                                                    Integer localTime,
                                                                                    String pan,
                                                                                    String retrivalRefNumber,
                                                                                    String terminalIdentifier,
                                                                                    Short messageDirection,
                                                                                    String authCode,
                                                                                    Long transactionAmount)
                                                                                                           throws DataAccessException;

    /**
     * The reference parameter is called messageHeaderId here and is paired with an MTI string.
     */
    ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMti(BigDecimal ownerId,
                                                                      BigDecimal messageHeaderId,
                                                                      String mti)
                                                                                                                      throws DataAccessException;

    /**
     * Takes the retrieval reference, amount, stan, transmission date, dataField7, a BigDecimal
     * createdDate and direction; returns a Boolean wrapper, so null is possible besides true and
     * false.
     */
    Boolean isTransferHadBeenProcessedBefore(BigDecimal ownerId, String retrivalRefNumber,
                                             Long transactionAmount, Integer stan,
                                             Integer transmissionDate, String dataField7,
                                             BigDecimal createdDate, Short messageDirection)
                                                                                                                          throws DataAccessException;

    /**
     * Takes only dataField7 and a direction besides ownerId.
     */
    Boolean isSuccessfulBillPaymentByBillIdAndPaymentId(BigDecimal ownerId, String dataField7,
                                                        Short messageDirection)
                                                                               throws DataAccessException;
    
    /**
     * Same arguments as isTransferHadBeenProcessedBefore minus retrivalRefNumber, for checks made
     * without it.
     */
    Boolean isTransferHadBeenProcessedBeforeWithoutRrn(BigDecimal ownerId, Long transactionAmount,
                                                       Integer stan, Integer transmissionDate,
                                                       String dataField7, BigDecimal createdDate,
                                                       Short messageDirection)
                                                                              throws DataAccessException;

}
