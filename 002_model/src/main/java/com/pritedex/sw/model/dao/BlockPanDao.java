/*
 * Declares one yes/no check of whether a card id has any blocked PAN.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface BlockPanDao {
    public Boolean isAnyBlockedPan(BigDecimal localSessionId, Long cardId) throws DataAccessException;
}
