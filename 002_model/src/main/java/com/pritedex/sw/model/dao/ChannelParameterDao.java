/*
 * Declares reads and writes of ChannelParameter records per channel type: lookups with and without
 * a cache, key and sign-off updates, and two cut-off calls that report their outcome as a boolean.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChannelParameter;

import java.math.BigDecimal;

public interface ChannelParameterDao {
    /**
     * The first three methods declare no DataAccessException, unlike the rest of this interface.
     */
    public ChannelParameter getChannelParameterByChannelType(BigDecimal localSessionId, Short channelType);
    public boolean doCutOff(BigDecimal localSessionId, Short channelType, Long channelParameterId, String oldKey1, String oldKey2, Long currentDate);
    public void updateChannelParameterKeys(BigDecimal localSessionId, Long channelParameterId, String key1, String key2, String key3, String key4, Short channelType);
    public ChannelParameter getChannelParameterByChannelTypeWithouthCache(BigDecimal localSessionId, Short channelType) throws DataAccessException;
    public void updateChannelParameterSignOffStatus(BigDecimal localSessionId, ChannelParameter channelParameter) throws DataAccessException;
    public void updateChannelParameterShaparakKeys(BigDecimal localSessionId, ChannelParameter channelParameter) throws DataAccessException;
    /**
     * Shaparak variant of doCutOff that takes the old master and working keys, a base date and an
     * interval time.
     */
    public boolean doCutOffShaparak(BigDecimal localSessionId, Short channelType, Long channelParameterId, String oldMasterKey, String oldWorkingKey, Long baseDate, Short intervalTime) throws DataAccessException;

}
