/*
 * Declares one lookup of a Commission record by commission id within a session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Commission;

import java.math.BigDecimal;

public interface CommissionDao {
    public Commission getCommission(BigDecimal localSessionId, Long commissionId) throws DataAccessException;
}
