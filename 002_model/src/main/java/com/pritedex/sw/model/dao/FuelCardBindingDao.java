/*
 * Declares insert, read and update of the FuelCardBinding for a fuel card id; the update takes the
 * whole entity rather than single fields.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.FuelCardBinding;

import java.math.BigDecimal;

public interface FuelCardBindingDao {
    public void insertFuelCardBinding(BigDecimal localSessionId, FuelCardBinding fuelCardBinding) throws DataAccessException;
    public FuelCardBinding getFuelCardBinding(BigDecimal localSessionId, Long fuelCardId) throws DataAccessException;
    public void updateFuelCardBinding(BigDecimal localSessionId, FuelCardBinding fuelCardBinding) throws DataAccessException;
}
