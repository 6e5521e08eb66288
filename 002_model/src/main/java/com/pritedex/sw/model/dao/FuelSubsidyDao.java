/*
 * Declares storage operations on a fuel subsidy amount tied to a fuel PAN id, each scoped by an
 * isoHeaderId and each able to throw DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface FuelSubsidyDao {

    boolean updateFuelSubsidy4FuelSubsidyChargeRequest(BigDecimal isoHeaderId, Long fuelPanId,
                                                       Long amount) throws DataAccessException;
   
    Long getFuelSubsidyAvailableAmountByFuelPan(BigDecimal isoHeaderId , Long fuelPanId)
                                                                                 throws DataAccessException;
   
    /**
     * The reversal takes an extra internalReferenceId and returns an int, where the charge update
     * returns a boolean.
     */
    int updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal isoHeaderId, Long fuelPanId,
                                                          Long amount, BigDecimal internalReferenceId)
                                                                                 throws DataAccessException;
}
