/*
 * Declares one insert of an SmsMessage scoped by isoHeaderId and throwing DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.SmsMessage;

import java.math.BigDecimal;

public interface SmsMessageDao {
   
    void insertSmsMessage(BigDecimal isoHeaderId, SmsMessage smsMessage) throws DataAccessException;

}
