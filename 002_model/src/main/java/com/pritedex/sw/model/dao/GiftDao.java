/*
 * Declares a Gift list query filtered by category and a Short tpId, and a per-gift count decrease,
 * both scoped by isoHeaderId and throwing DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Gift;

import java.math.BigDecimal;
import java.util.List;

public interface GiftDao {
    List<Gift> getGiftByDateList(BigDecimal isoHeaderId, Long categoryId,
                                 Short tpId) throws DataAccessException;
    void decreaseGiftCount(BigDecimal isoHeaderId, Long giftId) throws DataAccessException;
}
