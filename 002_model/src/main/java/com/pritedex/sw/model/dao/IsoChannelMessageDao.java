/*
 * Declares persistence for IsoChannelMessage records: one insert, lookups that recover an internal
 * reference id or a whole message from transaction fields, and a duplicate check for offline
 * messages. Every method takes isoHeaderId first and declares DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IsoChannelMessage;

import java.math.BigDecimal;

public interface IsoChannelMessageDao {

    void insertIsoChannelMessage(BigDecimal isoHeaderId,
                                 IsoChannelMessage isoChannelMessage) throws DataAccessException;

    /**
     * Takes card number, amount, terminal id, local date-time, direction and
     * systemTraceAuditNumber, and returns a BigDecimal, the same type the two message getters
     * below take as their reference id.
     */
    BigDecimal getInternalRefrenceIdFromISOChannelMessage(BigDecimal isoHeaderId, String cardNumber,
                                                          Long amount, Long terminalId,
                                                          Integer dateTimeLocalTransaction,
                                                          Short messageDirection,
                                                          String systemTraceAuditNumber)
                                                                                       throws DataAccessException;

    IsoChannelMessage getISOChannelMessageByInternalRefrenceId(BigDecimal isoHeaderId,
                                                               String cardNumber,
                                                               BigDecimal internalRefrenceId,
                                                               Short messageDirection)
                                                                                                     throws DataAccessException;

    /**
     * Adds an MTI argument that the internal-reference getter does not take.
     */
    IsoChannelMessage getISOChannelMessageByOriginalRefrenceId(BigDecimal isoHeaderId,
                                                               String cardNumber,
                                                               BigDecimal originalRefrenceId,
                                                               Short messageDirection,
                                                               String MTI) throws DataAccessException;

    /**
     * Returns a Boolean wrapper, so null is possible besides true and false, and unboxing it
     * without a check would throw NullPointerException.
     */
    Boolean isOfflineMessageDuplicate(BigDecimal isoHeaderId, Long terminalId, Integer stan,
                                      String pan, String authorizationCode, String mti,
                                      Long transactionDateTimeLocalTransaction)
                                                                               throws DataAccessException;

    /**
     * Keys on panId rather than on a card number string.
     */
    IsoChannelMessage getPosTransferAuthorizationMessage(BigDecimal isoHeaderId, Long panId,
                                                         Long amount, Long terminalId)
                                                                                              throws DataAccessException;
}
