/*
 * Declares storage for Reversal records: two inserts, two unreversed-list reads by atm id or
 * request type id, updates, a queue read, and retrieval and marking of unsuccessful reversal ids.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Reversal;

import java.math.BigDecimal;
import java.util.List;

public interface ReversalDao {
    /**
     * insertReversal names its key sessionNumber while insertReversal2 names it isoHeaderId; both
     * are BigDecimal.
     */
    void insertReversal(BigDecimal sessionNumber,
                        Reversal reversal) throws DataAccessException;

    void insertReversal2(BigDecimal isoHeaderId, Reversal reversal) throws DataAccessException;


    /**
     * <p>
     * Gets unreversed list.
     * </p>
     *
     * @param atmId atm id.
     * @return unreversed list.
     */
    List<Reversal> getUnreversedList2(BigDecimal isoHeaderId, Long atmId) throws DataAccessException;


    /**
     * <p>
     * Gets unreversed list.
     * </p>
     *
     * @param requestTypeId request type id.
     * @return unreversed list.
     */
    List<Reversal> getUnreversedList(BigDecimal isoHeaderId, Long requestTypeId) throws DataAccessException;

    public void updateReversal(BigDecimal isoHeaderId, Reversal tmpReversal) throws DataAccessException;

    /**
     * Returns reversal ids as Long, the same element type
     * updateUnsuccessfulReversalRecordsHandledStatus takes, so its result can be passed straight
     * into that call.
     */
    public List<Long> retrieveUnsuccessfulReversalRecords(BigDecimal isoHeaderId,
                                                          Integer period) throws DataAccessException;

    public boolean updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal isoHeaderId,
                                                       List<Long> reversalList) throws DataAccessException;

    /**
     * Takes the reversal id as BigDecimal, unlike the Long ids in the list methods.
     */
    public void updateReversalhandled(BigDecimal isoHeaderId, BigDecimal reversalId) throws DataAccessException;

    public List<Reversal> getReversalQueue(BigDecimal isoHeaderId) throws DataAccessException;
}
