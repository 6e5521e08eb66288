/*
 * Declares storing a FuelChannelMessage and two reads: the full message by internal reference id,
 * or just that id, found from card, channel, id type, amount, reference id, external STAN and
 * local date.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.FuelChannelMessage;

import java.math.BigDecimal;

public interface FuelChannelMessageDao {
    public void insertFuelChannelMessage(BigDecimal localSessionId, FuelChannelMessage fuelChannelMessage) throws DataAccessException;
    public BigDecimal getInternalRefrenceIdFromFuelChannelMessage(BigDecimal localSessionId, Long cardId, Short channelType, Short primaryIdType, Long amount, Long referenceId, Integer externalStan, String localDate) throws DataAccessException;
    public FuelChannelMessage getFuelChaneelMessageByInternalRefrenceID(BigDecimal localSessionId, BigDecimal internalRefrenceId) throws DataAccessException;
}
