/*
 * Declares two queries on a fuel PAN id: fetch its FuelBlockedPan record, or check its blocked
 * status as a boxed Boolean.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.FuelBlockedPan;

import java.math.BigDecimal;

public interface FuelBlockedPanDao {
    public FuelBlockedPan getFuelBlockedPanByFuelPan(BigDecimal localSessionId, Long fuelPanId) throws DataAccessException;
    public Boolean isFuelPanBlockedCheckStatus(BigDecimal localSessionId, Long fuelPanId) throws DataAccessException;
}
