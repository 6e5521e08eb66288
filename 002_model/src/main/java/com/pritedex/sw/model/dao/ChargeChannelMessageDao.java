/*
 * Declares storing a ChargeChannelMessage and two lookups of one, by internal or by original
 * reference id, each narrowed by an Integer message direction.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ChargeChannelMessage;

import java.math.BigDecimal;

public interface ChargeChannelMessageDao {
    public void insertChargeChannelMessage(BigDecimal localSessionId, ChargeChannelMessage chargeChannelMessage) throws DataAccessException;
    /**
     * Direction is an Integer here, whereas CardChannelMessageDao uses a Short.
     */
    public ChargeChannelMessage getChargeChannelMessageByInternalReferenceId(BigDecimal localSessionId, BigDecimal internalReferenceId, Integer messageDirection) throws DataAccessException;
    public ChargeChannelMessage getChargeChannelMessageByOriginalReferenceId(BigDecimal localSessionId, BigDecimal originalReferenceId, Integer messageDirection) throws DataAccessException;
}
