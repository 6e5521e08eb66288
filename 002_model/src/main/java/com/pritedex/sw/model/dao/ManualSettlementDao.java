/*
 * Declares reads of unsettled manual transactions for a working day, split into the TP and IM
 * variants, and an update of one ManualSettlement.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ManualSettlement;

import java.math.BigDecimal;
import java.util.List;

public interface ManualSettlementDao {

    /**
     * Both reads return a raw List, so callers must cast each element.
     */
    public List getUnsettledManualTransactionForTP(BigDecimal isoHeaderId,
                                                   Integer workingDayId) throws DataAccessException;


    public List getUnsettledManualTransactionForIM(BigDecimal isoHeaderId,
                                                   Integer workingDayId) throws DataAccessException;


    public void updateManualSettlement(BigDecimal isoHeaderId,
                                   ManualSettlement manualSettlement) throws DataAccessException;
}
