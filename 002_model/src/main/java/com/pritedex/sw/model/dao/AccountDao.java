/*
 * Declares two Account lookups, keyed by account id or by terminal id; both take the caller's
 * localSessionId first and declare DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Account;

import java.math.BigDecimal;

public interface AccountDao {
    public Account getAccount(BigDecimal localSessionId, Long accountId) throws DataAccessException;
    public Account getTerminalPayerIdByTerminalId(BigDecimal localSessionId, Long terminalId) throws DataAccessException;
}
