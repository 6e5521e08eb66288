/*
 * Implements ShaparakFacade by splitting calls between two DAOs: request inserts and lookups go to
 * the request DAO, and response inserts and lookups go to the response DAO. Both lookups take a
 * BigDecimal internal reference id, so a request and its response can be fetched through matching
 * calls with the same id. Each DAO must be set through its setter before its methods run.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShaparakChannelRequestDao;
import com.pritedex.sw.model.dao.ShaparakChannelResponseDao;
import com.pritedex.sw.model.entity.ShaparakChannelRequest;
import com.pritedex.sw.model.entity.ShaparakChannelResponse;

import java.math.BigDecimal;

public class ShaparakFacadeImpl implements ShaparakFacade
{

	/**
	 * The two fields are independent. If only one DAO is set, only the other DAO's methods throw
	 * NullPointerException.
	 */
	ShaparakChannelRequestDao  shaparakChannelRequestDao;
	ShaparakChannelResponseDao shaparakChannelResponseDao;

	public void setShaparakChannelRequestDao(ShaparakChannelRequestDao shaparakChannelRequestDao)
	{
		this.shaparakChannelRequestDao = shaparakChannelRequestDao;
	}

	public void setShaparakChannelResponseDao(ShaparakChannelResponseDao shaparakChannelResponseDao)
	{
		this.shaparakChannelResponseDao = shaparakChannelResponseDao;
	}

	public void insertShaparakChannelRequest(BigDecimal parentLogId, ShaparakChannelRequest shaparakChannelRequest) throws DataAccessException
	{
		shaparakChannelRequestDao.insertShaparakChannelRequest(parentLogId, shaparakChannelRequest);
	}

	public void insertShaparakChannelResponse(BigDecimal parentLogId, ShaparakChannelResponse shaparakChannelResponse) throws DataAccessException
	{
		shaparakChannelResponseDao.insertShaparakChannelResponse(parentLogId, shaparakChannelResponse);
	}

	public ShaparakChannelRequest getShaparakChannelRequestByInternalReferenceId(BigDecimal parentLogId, BigDecimal internalReferenceId) throws DataAccessException
	{
		return shaparakChannelRequestDao.getShaparakChannelRequestByInternalReferenceId(parentLogId, internalReferenceId);
	}

	public ShaparakChannelResponse getShaparakChannelResponseByIntRefId(BigDecimal parentLogId, BigDecimal internalReferenceId) throws DataAccessException
	{
		return shaparakChannelResponseDao.getShaparakChannelResponseByIntRefId(parentLogId, internalReferenceId);
	}

}
