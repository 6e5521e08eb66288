/*
 * Declares an insert of a BillPaymentTransaction and a check, by bill payment id, of whether that
 * bill already shows as paid, returned as a boxed Boolean.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.BillPaymentTransaction;

import java.math.BigDecimal;

public interface BillPaymentTransactionDao {
    public void insertBillPaymentTransaction(BigDecimal localSessionId, BillPaymentTransaction billPaymentTransaction) throws DataAccessException;
    public Boolean isBillPaymentIdPaidBasedOnBillPaymentTransaction(BigDecimal localSessionId, String billPaymentId) throws DataAccessException;
}
