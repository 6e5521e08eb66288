/*
 * Declares reads and an insert of ShetabChannelSettlement records per working day. Two getters
 * select a stored record by working day and Short channelType, one also by acquirer or issuer
 * type; the report methods each take only isoHeaderId and a Long workingDayId and return one
 * ShetabChannelSettlement, split by acquirer or issuer, by successful, reversed or commission
 * reversal, and by card channel or not. Every method declares DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShetabChannelSettlement;

import java.math.BigDecimal;

public interface ShetabChannelSettlementDao {
    /**
     * Takes workingDayId as Long, and channelType and auquirerIssuerType as Short; passing the two
     * Shorts in the wrong order still compiles.
     */
    ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(BigDecimal isoHeaderId,
                                                                                          Long workingDayId,
                                                                                          Short channelType,
                                                                                          Short auquirerIssuerType)
                                                                                                                   throws DataAccessException;

    /**
     * The insert is the only write in this interface.
     */
    void insertShetabChannelSettlement(BigDecimal isoHeaderId,
                                       ShetabChannelSettlement shetabChannelSettlement)
                                                                                     throws DataAccessException;


    /**
     * This and the eleven report methods below share one argument list; the kind of report is
     * chosen only by the method name, not by any argument.
     */
    ShetabChannelSettlement getAcquirerSuccessfulTransactionReport(BigDecimal isoHeaderId,
                                                                   Long workingDayId)
                                                                                     throws DataAccessException;


    ShetabChannelSettlement getIssuerSuccessfulTransactionReport(BigDecimal isoHeaderId,
                                                                 Long workingDayId)
                                                                                   throws DataAccessException;


    /**
     * The reversed-transaction reports mirror the successful ones for acquirer and issuer.
     */
    ShetabChannelSettlement getAcquirerReversedTransactionReport(BigDecimal isoHeaderId,
                                                                 Long workingDayId)
                                                                                   throws DataAccessException;


    ShetabChannelSettlement getIssuerReversedTransactionReport(BigDecimal isoHeaderId,
                                                               Long workingDayId)
                                                                                 throws DataAccessException;


    /**
     * Commission reversal reports come in acquirer and issuer forms, and again in card channel
     * forms further down.
     */
    ShetabChannelSettlement getAcquirerCommissionReversalReport(BigDecimal isoHeaderId,
                                                                Long workingDayId)
                                                                                  throws DataAccessException;


    ShetabChannelSettlement getIssuerCommissionReversalReport(BigDecimal isoHeaderId,
                                                              Long workingDayId)
                                                                                throws DataAccessException;


    /**
     * The issuer card channel reports repeat the successful, reversed and commission reversal trio
     * for the card channel.
     */
    ShetabChannelSettlement getIssuerCardChannelSuccessfulTransactionReport(BigDecimal isoHeaderId,
                                                                            Long workingDayId)
                                                                                              throws DataAccessException;


    ShetabChannelSettlement getIssuerCardChannelReversedTransactionReport(BigDecimal isoHeaderId,
                                                                          Long workingDayId)
                                                                                            throws DataAccessException;


    ShetabChannelSettlement getIssuerCardChannelCommissionReversalReport(BigDecimal isoHeaderId,
                                                                         Long workingDayId)
                                                                                           throws DataAccessException;
    
    /**
     * Unlike getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType, this lookup takes no
     * acquirer or issuer type, only workingDayId and channelType.
     */
    ShetabChannelSettlement getShetabChannelSettlementByWorkingDayIdForCardChannel(BigDecimal isoHeaderId,
                                                                                          Long workingDayId,
                                                                                          Short channelType)
                                                                                                                   throws DataAccessException;

    /**
     * The acquirer card channel trio completes the set, so each of acquirer and issuer has both a
     * card channel trio and a plain trio of reports.
     */
    ShetabChannelSettlement getAcquirerCardChannelSuccessfulTransactionReport(BigDecimal isoHeaderId,
                                                                 Long workingDayId)
                                                                                   throws DataAccessException;


    ShetabChannelSettlement getAcquirerCardChannelReversedTransactionReport(BigDecimal isoHeaderId,
                                                               Long workingDayId)
                                                                                 throws DataAccessException;


    ShetabChannelSettlement getAcquirerCardChannelCommissionReversalReport(BigDecimal isoHeaderId,
                                                                Long workingDayId)
                                                                                  throws DataAccessException;


}
