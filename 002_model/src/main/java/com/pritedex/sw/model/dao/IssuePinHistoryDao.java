/*
 * Declares one insert of an IssuePinHistory scoped by isoHeaderId, which can fail with either
 * DataAccessException or CallSPException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IssuePinHistory;

import java.math.BigDecimal;

public interface IssuePinHistoryDao {
    void insertIssuePinHistory(BigDecimal isoHeaderId,
                               IssuePinHistory issuePinHistory) throws DataAccessException, CallSPException;

}
