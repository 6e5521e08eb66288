/*
 * Declares the reads and writes on CardUsedLimit records for a service type and card: two lookups,
 * two inserts, and three updates that set limit values on a record chosen by its id.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CardUsedLimit;

import java.math.BigDecimal;

public interface CardUsedLimitDao {
    public CardUsedLimit getCardUsedLimitByPan(BigDecimal localSessionId, Short serviceType, Long cardId) throws DataAccessException;
    public CardUsedLimit getCardUsedLimitByCardId(BigDecimal localSessionId, Short serviceType, Long cardId) throws DataAccessException;
    public void insertCardUsedLimit(BigDecimal localSessionId, CardUsedLimit cardUsedLimit) throws DataAccessException;
    public void resetCardUsedLimit(BigDecimal localSessionId, Long cardUsedLimitId, Long currLimit) throws DataAccessException;
    public void updateCardUsedLimit(BigDecimal localSessionId, Long cardUsedLimitId, Long currLimit, Long usedLimit) throws DataAccessException;
    public void reverseCardUsedLimit(BigDecimal localSessionId, Long cardUsedLimitId, Long currLimit, Long usedLimit) throws DataAccessException;
    /**
     * Unlike insertCardUsedLimit, this returns the new record's id, so a caller can later reset,
     * update or reverse that row without a second lookup.
     */
    public Long insertCardUsedLimitAndFetchId(BigDecimal localSessionId, CardUsedLimit cardUsedLimit) throws DataAccessException;
}
