/*
 * Declares one lookup of a CustomerBranch by its id within the caller's session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CustomerBranch;

import java.math.BigDecimal;

public interface CustomerBranchDao {
    public CustomerBranch getCustomerBranchById(BigDecimal localSessionId, Long customerBranchId) throws DataAccessException;
}
