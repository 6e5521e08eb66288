/*
 * Declares two overloads that read and update a RefrenceNumber with a long Period, one keyed by
 * refrenceNumberId and one by a RefrenceNumber object.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.RefrenceNumber;

import java.math.BigDecimal;

public interface RefrenceNumberDao {
    RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal isoHeaderId, Long refrenceNumberId,
                                                      long Period) throws DataAccessException;
    /**
     * Period is a primitive long in both overloads, so it can never be null.
     */
    RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal isoHeaderId,
                                                      RefrenceNumber refrenceNumber,
                                                      long Period) throws DataAccessException;
}
