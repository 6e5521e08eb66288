/*
 * Declares two lookups of a GeneralService, one by the service group id and service id pair and
 * one by its own generalServiceId, both scoped by isoHeaderId.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.GeneralService;

import java.math.BigDecimal;

public interface GeneralServiceDao {
    GeneralService getGeneralService(BigDecimal isoHeaderId, Long serviceGroupId,
                                     Long serviceId) throws DataAccessException;
    GeneralService getGeneralServiceByGeneralServiceId(BigDecimal isoHeaderId,
                                                       Long generalServiceId) throws DataAccessException;
}
