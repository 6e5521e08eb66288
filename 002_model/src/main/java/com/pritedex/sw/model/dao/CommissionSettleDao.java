/*
 * Declares a single CommissionSettle lookup by commission, role and settle role, and a list lookup
 * keyed by the settle role alone, which is passed there as a BigDecimal.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CommissionSettle;

import java.math.BigDecimal;
import java.util.List;

public interface CommissionSettleDao {
    public CommissionSettle getCommissionSettle(BigDecimal localSessionid, Long commissionId, Long commissionRole, Long commissionRoleSettle) throws DataAccessException;
    public List<CommissionSettle> getCommissionSettleList(BigDecimal localSessionId, BigDecimal commissionRoleSettle) throws DataAccessException;
}
