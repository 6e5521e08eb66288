/*
 * Declares operations on a Pan keyed by isoHeaderId and panId: a read, try-count resets and
 * increments for pin and pin2, status updates, and pin changes that take an IssuePinHistory
 * alongside the new value. Every method declares DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IssuePinHistory;
import com.pritedex.sw.model.entity.Pan;
import com.pritedex.sw.model.entity.PanStatusHistory;

import java.math.BigDecimal;

public interface PanDao {
    Pan getPanObj(BigDecimal isoHeaderId, Long panId) throws DataAccessException;

    void resetPinTryCountByPan(BigDecimal isoHeaderId, Long panId)
        throws DataAccessException;

    void resetPin2TryCountByPan(BigDecimal isoHeaderId,
                                Long panId) throws DataAccessException;

    void incrementPinTryCount(BigDecimal isoHeaderId, Long panId) throws DataAccessException;

    void incrementPin2TryCount(BigDecimal isoHeaderId,
                               Long panId) throws DataAccessException;
    
    void updatePanStatus(BigDecimal isoHeaderId, Long panId,
                        Short status) throws DataAccessException;

    /**
     * Takes a PanStatusHistory instead of a Short status, so the caller builds the history record,
     * which updatePinStatus below does not take.
     */
    void updatePinStatusAndInsertPanStatusHistory(BigDecimal isoHeaderId, Long panId,
                                                  PanStatusHistory panStatusHistory) throws DataAccessException;

    void updatePinStatus(BigDecimal isoHeaderId, Long panId,
                         Short status) throws DataAccessException;

    void changePin(BigDecimal isoHeaderId, Long panId, String pin,
                 IssuePinHistory issuePinHistory) throws DataAccessException;

    void changePin2(BigDecimal isoHeaderId, Long panId,
                       String pin2,
                       IssuePinHistory issuePinHistory) throws DataAccessException;

    /**
     * cvv2 is an Integer while pin and pin2 are Strings.
     */
    void changePinAndPin2AndCvv2(BigDecimal isoHeaderId, Long panId,
                                 String pin, String pin2, Integer cvv2,
                                 IssuePinHistory issuePinHistory) throws DataAccessException;

    /**
     * resetPin and changePin share one signature; only the method name tells them apart, so a
     * caller must pick the right one.
     */
    void resetPin(BigDecimal isoHeaderId, Long panId, String pin,
                IssuePinHistory issuePinHistory) throws DataAccessException;

    /**
     * updatePin and updatePin2 take the new value without any IssuePinHistory.
     */
    void updatePin(BigDecimal isoHeaderId, Long panId,
                  String pin) throws DataAccessException;

    void updatePin2(BigDecimal isoHeaderId, Long panId,
                       String pin2) throws DataAccessException;
}
