/*
 * Declares one lookup of a CommissionRole keyed by both a commission id and a role.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CommissionRole;

import java.math.BigDecimal;

public interface CommissionRoleDao {
    public CommissionRole getCommissionRole(BigDecimal localSessionId, Long commissionId, Long commissionRole) throws DataAccessException;
}
