/*
 * Declares one read of the active term id, returned as a Long.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface LotteryTermDao {
    Long getActiveTermId(BigDecimal isoHeaderId) throws DataAccessException;
}
