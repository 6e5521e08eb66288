/*
 * Declares one lookup of a Cast record by its id, within a session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Cast;

import java.math.BigDecimal;

public interface CastDao {
    public Cast getCastById(BigDecimal localSessionId, Long castId) throws DataAccessException;
}
