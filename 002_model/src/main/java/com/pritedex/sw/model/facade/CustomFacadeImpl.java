/*
 * Implements CustomFacade with one DAO. Its single lookup forwards both the log id and the
 * internal reference number unchanged, and returns the DAO's result.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomIsoChannelRequestAndResponseDao;
import com.pritedex.sw.model.entity.custom.CustomIsoChannelRequestAndResponse;

import java.math.BigDecimal;

public class CustomFacadeImpl implements CustomFacade
{
	/**
	 * Null until its setter runs. Calling the lookup before that throws NullPointerException.
	 */
	CustomIsoChannelRequestAndResponseDao customIsoChannelRequestAndResponseDao;

	public void setCustomIsoChannelRequestAndResponseDao(CustomIsoChannelRequestAndResponseDao customIsoChannelRequestAndResponseDao)
	{
		this.customIsoChannelRequestAndResponseDao = customIsoChannelRequestAndResponseDao;
	}

	public CustomIsoChannelRequestAndResponse getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(BigDecimal parentLogId, BigDecimal internalReferenceNumber) throws DataAccessException
	{
		return customIsoChannelRequestAndResponseDao.getCustomIsoChannelRequestAndResponseByInternalRefrenceNumber(parentLogId, internalReferenceNumber);
	}
}
