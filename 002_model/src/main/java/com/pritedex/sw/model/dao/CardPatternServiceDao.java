/*
 * Declares two CardPatternService lookups keyed by service type, card pattern id, channel type and
 * transaction type.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CardPatternService;

import java.math.BigDecimal;

public interface CardPatternServiceDao {
    public CardPatternService getCardPatternService(BigDecimal localSessionId, Short serviceType, Long cardPartternId, Short channelType, Short transactionType) throws DataAccessException;
    /**
     * Adds deviceCode as a fifth key to the same lookup; the method name ties it to limit control.
     */
    public CardPatternService getCardPatternServiceForLimitControl(BigDecimal localSessionId, Short serviceType, Long cardPartternId, Short channelType, Short transactionType, Short deviceCode) throws DataAccessException;
}
