/*
 * Declares a RawTransaction insert, two reads by transaction id and Short type id, and a Boolean
 * check on a bill id and payment id pair.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.RawTransaction;

import java.math.BigDecimal;

public interface RawTransactionDao {

    void insertRawTransaction(BigDecimal isoHeaderId,
                                     RawTransaction rawTransaction) throws DataAccessException;


    RawTransaction getRawTransaction(BigDecimal isoHeaderId,
                                     BigDecimal transactionId,
                                     Short transactionTypeId) throws DataAccessException;

    /**
     * getRawTransactionDesc has the same arguments as getRawTransaction; only the name separates
     * them.
     */
    RawTransaction getRawTransactionDesc(BigDecimal isoHeaderId,
                                     BigDecimal transactionId,
                                     Short transactionTypeId) throws DataAccessException;
    
    /**
     * Returns a Boolean wrapper, so null is possible.
     */
    Boolean isBillPaymentIdPaid(BigDecimal isoHeaderId, Long billId, Long paymentId)
        throws DataAccessException;
}
