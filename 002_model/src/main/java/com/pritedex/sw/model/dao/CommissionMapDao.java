/*
 * Finds the CommissionMap matching a process type, transaction type, service type, commission
 * group and custom group.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CommissionMap;

import java.math.BigDecimal;

public interface CommissionMapDao {
    public CommissionMap getCommissionMap(BigDecimal localSessionId, Short processType, Short transactionType, Short serviceType, String commissionGroup, String customGroup) throws DataAccessException;
}
