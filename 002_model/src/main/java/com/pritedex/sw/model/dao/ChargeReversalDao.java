/*
 * Declares the ChargeReversal store per channel type: insert and update a reversal, list those not
 * yet reversed, and fetch the ids of unsuccessful records.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChargeReversal;

import java.math.BigDecimal;
import java.util.List;

public interface ChargeReversalDao {
    public void insertChargeReversal(BigDecimal localSessionId, ChargeReversal chargeReversal) throws DataAccessException;
    public List<ChargeReversal> getChargeUnreversedList(BigDecimal LocalSessionId, Integer channelType) throws DataAccessException;
    public void updateChargeReversal(BigDecimal localSessionId, ChargeReversal ChargeReversal) throws DataAccessException;
    public List<Long> retrieveUnsuccessfulChargeReversalRecords(BigDecimal localSessionId, Integer channelType) throws DataAccessException;
    /**
     * Takes a list of ids of the kind retrieveUnsuccessfulChargeReversalRecords returns; the
     * boolean result reports the outcome of the update.
     */
    public boolean updateUnsuccessfulChargeReversalRecordsHandledStatus(BigDecimal localSessionId, List<Long> chargeReversalId) throws DataAccessException;
}
