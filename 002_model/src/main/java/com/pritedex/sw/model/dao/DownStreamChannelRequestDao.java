/*
 * Declares the store of DownStreamChannelRequest records. It offers an insert, lookups by internal
 * reference id with either a direction or an MTI, and checks that match earlier requests by
 * channel, STAN and local date.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.DownStreamChannelRequest;

import java.math.BigDecimal;

public interface DownStreamChannelRequestDao {
    public void insertDownStreamChannelRequest(BigDecimal localSessionId, DownStreamChannelRequest downStreamChannelRequest) throws DataAccessException;
    public DownStreamChannelRequest getDownStreamChannelRequestByInternalRefIdAndMessageDirection(BigDecimal localSessionId, BigDecimal internalRefId, Short messageDirection) throws DataAccessException;
    public DownStreamChannelRequest getDownstreamChannelRequestByInternalRefIdAndMti(BigDecimal localSessionId, BigDecimal internalRefId, String mti) throws DataAccessException;
    /**
     * Matches a prior transfer by PAN, channel type, STAN, local date, amount and direction, and
     * returns a boxed Boolean.
     */
    public Boolean isTransferInDownstreamHadBeenProcessedBefore(BigDecimal localSessionId, String pan1, Long channelType, Integer stan, String localDate, BigDecimal transactionAmount, Short messageDirection) throws DataAccessException;
    public DownStreamChannelRequest getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal localSessionId, Integer channelType, Integer stan, String localDate, String localTime, String custInfo, Short tranType, String mti) throws DataAccessException;
    /**
     * Takes the same eight keys as the lookup above but answers only whether a matching request
     * exists, as a primitive boolean.
     */
    public boolean isDownstreamChannelRequestDuplicate(BigDecimal localSessionId, Integer channelType, Integer stan, String localDate, String localTime, String custInfo, Short tranType, String mti) throws DataAccessException;
}
