/*
 * Declares inserting an ExtendedTransaction and reading them back by internal reference id; the
 * read returns a List, so one reference id can match several records.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ExtendedTransaction;

import java.math.BigDecimal;
import java.util.List;

public interface ExtendedTransactionDao {
    public List<ExtendedTransaction> getExtendedTransactionByInternalRefrenceID(BigDecimal localSessionId, BigDecimal InternalRefrenceId) throws DataAccessException;
    public void insertExtendedTransaction(BigDecimal localSessionId, ExtendedTransaction extendedTransaction) throws DataAccessException;
}
