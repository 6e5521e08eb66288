/*
 * Declares one ServiceGroup lookup by its Long id, scoped by isoHeaderId and throwing
 * DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ServiceGroup;

import java.math.BigDecimal;

public interface ServiceGroupDao {
    ServiceGroup getServiceGroup(BigDecimal isoHeaderId,
                                 Long serviceGroupId) throws DataAccessException;
}
