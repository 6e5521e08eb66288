/*
 * Declares Parameter reads by group id and key or by parameter id, a read of just the value
 * string, and an update.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Parameter;

import java.math.BigDecimal;

public interface ParameterDao {

    Parameter getParameter(BigDecimal isoHeaderId,
                           Integer parameterGroupId,
                           String parameterKey) throws DataAccessException;

    Parameter getParameterByParameterId(BigDecimal isoHeaderId,
                                        Long parameterId) throws DataAccessException;

    /**
     * The final modifiers on these parameters do not bind implementations, and the value comes
     * back as a String rather than a Parameter.
     */
    String getParameterValueByGroupIdAndKey(BigDecimal isoHeaderId,
                                            final Integer parameterGroupId,
                                            final String parameterKey) throws DataAccessException;

    void updateParameter(BigDecimal isoHeaderId,
                         Parameter parameter) throws DataAccessException;
}
