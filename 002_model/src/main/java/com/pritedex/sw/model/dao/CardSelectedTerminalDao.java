/*
 * Checks whether a terminal id is registered as selected for a card pattern.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface CardSelectedTerminalDao {
    public Boolean isCardSelectedTerminalExist(BigDecimal localSessionId, Integer terminalId, Long cardPattern) throws DataAccessException;
}
