/*
 * Declares one PanStatusHistory insert scoped by isoHeaderId, with no throws clause.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.model.entity.PanStatusHistory;

import java.math.BigDecimal;

public interface PanStatusHistoryDao {
    void insertPanStatusHistory(BigDecimal isoHeaderId,
                                PanStatusHistory panStatusHistory);
}
