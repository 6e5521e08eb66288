/*
 * Declares a single insert that records a FuelEPurseTransaction within the caller's local session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.FuelEPurseTransaction;

import java.math.BigDecimal;

public interface FuelEPurseTransactionDao {
    public void insertFuelEPurseTransaction(BigDecimal localSessionId, FuelEPurseTransaction fuelEPurseTransaction) throws DataAccessException;
}
