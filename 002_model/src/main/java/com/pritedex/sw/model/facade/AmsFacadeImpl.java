/*
 * Implements AmsFacade by forwarding each call, with its arguments unchanged, to one of two DAOs:
 * event-status lookups, inserts and updates go to the status DAO, and SMS inserts go to the SMS
 * DAO.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SmsMessageDao;
import com.pritedex.sw.model.dao.SystemEventStatusDao;
import com.pritedex.sw.model.entity.SmsMessage;
import com.pritedex.sw.model.entity.SystemEventStatus;

import java.math.BigDecimal;

public class AmsFacadeImpl implements AmsFacade
{

	/**
	 * Assigned only through its setter. Until that setter runs it is null, and every status method
	 * throws NullPointerException.
	 */
	SystemEventStatusDao systemEventStatusDao;
	SmsMessageDao        smsMessageDao;

	public void setSystemEventStatusDao(SystemEventStatusDao systemEventStatusDao)
	{
		this.systemEventStatusDao = systemEventStatusDao;
	}

	public void setSmsMessageDao(SmsMessageDao smsMessageDao)
	{
		this.smsMessageDao = smsMessageDao;
	}

	public SystemEventStatus getSystemEventStatusByKeyAndServerIp(BigDecimal parentLogId, String paramName, String serverIp) throws DataAccessException
	{
		return systemEventStatusDao.getSystemEventStatusByKeyAndServerIp(parentLogId, paramName, serverIp);
	}

	/**
	 * This method and the update below declare Spring's DataAccessException. The lookup and the
	 * SMS insert declare the com.pritedex.sw.core.exp type instead, so callers must handle each
	 * kind.
	 */
	public void insertSystemEventStatus(BigDecimal parentLogId, SystemEventStatus systemEventStatus, Long systemEventStatusHistId) throws org.springframework.dao.DataAccessException
	{
		systemEventStatusDao.insertSystemEventStatus(parentLogId, systemEventStatus, systemEventStatusHistId);
	}

	public void updateSystemEventStatus(BigDecimal parentLogId, SystemEventStatus systemEventStatus, Long systemEventStatusHistId) throws org.springframework.dao.DataAccessException
	{
		systemEventStatusDao.updateSystemEventStatus(parentLogId, systemEventStatus, systemEventStatusHistId);
	}

	public void insertSmsMessage(BigDecimal parentLogId, SmsMessage smsMessage) throws DataAccessException
	{
		smsMessageDao.insertSmsMessage(parentLogId, smsMessage);
	}

}
