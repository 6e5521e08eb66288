/*
 * Declares one lookup of a Location by its Long id within an isoHeaderId scope.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Location;

import java.math.BigDecimal;

public interface LocationDao {
    Location getLocationById(BigDecimal isoHeaderId, Long locationId) throws DataAccessException;
}
