/*
 * Declares one lookup of the PosInstallPan for a posInstallUserId, scoped by isoHeaderId and
 * throwing DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.PosInstallPan;

import java.math.BigDecimal;

public interface PosInstallPanDao {

    PosInstallPan getPosInstallPanByPosInstallUserId(BigDecimal isoHeaderId,
                                                     Long posInstallUserId) throws DataAccessException;

}
