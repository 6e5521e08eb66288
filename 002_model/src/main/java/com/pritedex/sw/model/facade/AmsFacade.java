/*
 * Combines event-status and SMS message data operations into one interface type.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.SmsMessageDao;
import com.pritedex.sw.model.dao.SystemEventStatusDao;

public interface AmsFacade extends SystemEventStatusDao, SmsMessageDao
{

}
