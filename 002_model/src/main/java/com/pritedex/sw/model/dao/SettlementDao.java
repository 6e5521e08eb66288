/*
 * Declares storage for Settlement records: single and list inserts, unsettled-list reads per
 * working day and channel, a status read, an update, a queue read, retrieval and marking of
 * unsuccessful settlement ids, and a max id read.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Settlement;

import java.math.BigDecimal;
import java.util.List;

public interface SettlementDao {
    void insertSettlement(BigDecimal isoHeaderId,
                          Settlement settlement) throws DataAccessException;

    void insertSettlementList(BigDecimal isoHeaderId,
                              List<Settlement> settlements) throws DataAccessException;

    /**
     * Gets un-settlement list.
     *
     * @param workingDaId  this transaction working day id.
     * @return unsettlement list.
     */
    List getUnsettledList(BigDecimal isoHeaderId, Integer workingDaId) throws DataAccessException;
    
    /**
     * Gets un-settlement list.
     *
     * @param workingDaId  this transaction working day id.
     * @return unsettlement list.
     */
    List getUnsettledListWithDelay4Shaparak(BigDecimal isoHeaderId, Integer workingDaId,
                                            BigDecimal delay) throws DataAccessException;
    
    /**
     * Gets un-settlement list.
     *
     * @param workingDaId  this transaction working day id.
     * @return unsettlement list.
     */
    List getUnsettledListWithDelay4Others(BigDecimal isoHeaderId, Integer workingDaId,
                                          BigDecimal delay) throws DataAccessException;
    
    /**
     * Returns a whole Settlement for the given BigDecimal settlementId rather than a bare status
     * code.
     */
    Settlement getSettlementStatus(BigDecimal isoHeaderId, BigDecimal settlementId) throws DataAccessException;
    
    void updateSettlement(BigDecimal isoHeaderId, Settlement settlement) throws DataAccessException;
    
    /**
     * These channel-specific reads, like the other unsettled reads, return a raw List, so callers
     * must cast each element.
     */
    List getUnsettledListJaamChannel(BigDecimal isoHeaderId, Integer workingDaId) throws DataAccessException;

    List getUnsettledListCardChannel(BigDecimal isoHeaderId, Integer workingDaId) throws DataAccessException;

    List<Settlement> getSettlementQueue(BigDecimal isoHeaderId) throws DataAccessException;

    List getUnsettledListShaparakChannel(BigDecimal isoHeaderId,
                                         Integer workingDaId) throws DataAccessException;

    /**
     * Ids come back as Long, matching the list type that
     * updateUnsuccessfulSettlementRecordsHandledStatus takes.
     */
    List<Long> retrieveUnsuccessfulSettlementRecords(BigDecimal isoHeaderId,
                                                     Integer period) throws DataAccessException;

    /**
     * Reports the outcome as a primitive boolean, so null is not a possible result.
     */
    public boolean updateUnsuccessfulSettlementRecordsHandledStatus(BigDecimal isoHeaderId,
                                                                    List<Long> settlementList) throws DataAccessException;

    /**
     * The only method here with no isoHeaderId argument.
     */
    BigDecimal getMaxSettlementID() throws DataAccessException;
}
