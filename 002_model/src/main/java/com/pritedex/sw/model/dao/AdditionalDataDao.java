/*
 * Declares a single insert that stores an AdditionalData record under the caller's localSessionId.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.AdditionalData;

import java.math.BigDecimal;

public interface AdditionalDataDao {
    public void insertAdditionalData(BigDecimal localSessionId, AdditionalData additionalData) throws DataAccessException;
}
