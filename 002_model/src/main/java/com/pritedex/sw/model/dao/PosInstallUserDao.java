/*
 * Declares PosInstallUser lookups by username and password or by username alone, both scoped by
 * isoHeaderId and throwing DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.PosInstallUser;

import java.math.BigDecimal;

public interface PosInstallUserDao {
    PosInstallUser getPosInstallUserByUsernamePassword(BigDecimal isoHeaderId,
                                                       String username,
                                                       String password) throws DataAccessException;
    
    /**
     * Differs from the lookup above only by omitting the password argument.
     */
    PosInstallUser getPosInstallUserByUsername(BigDecimal isoHeaderId,
                                                       String username) throws DataAccessException;
}
