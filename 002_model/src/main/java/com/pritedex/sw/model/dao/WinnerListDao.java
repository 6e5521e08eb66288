/*
 * Declares storing, updating and querying WinnerList records within one institution, keyed either
 * by internal reference id or by ATM id, a day value named modDay and a status.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WinnerList;

import java.math.BigDecimal;

public interface WinnerListDao {

	public void insertWinnerList(BigDecimal institutionId, WinnerList winnerList)
			throws DataAccessException;

	public void updateWinnerList(BigDecimal institutionId, WinnerList winnerList)
			throws DataAccessException;

	public Boolean isAlreadyHaveGift(BigDecimal institutionId,
			BigDecimal internalRefrenceId) throws DataAccessException;

	public WinnerList getWinnerListByInternalRefId(BigDecimal institutionId,
			BigDecimal internalRefrenceId) throws DataAccessException;

	public WinnerList getWinnerList(BigDecimal institutionId, Long atmId,
			Integer modDay, Short returnStatus) throws DataAccessException;

	/**
	 * Returns a primitive boolean, unlike isAlreadyHaveGift, whose Boolean wrapper can carry null.
	 */
	public boolean isWinnerListExist(BigDecimal institutionId, Long atmId,
			Integer modDay, Short status) throws DataAccessException;

	public Long getMaxSeqNumber4Today(BigDecimal institutionId, Integer modDay,
			Short deleteStatus) throws DataAccessException;

	/**
	 * Counts for one modDay and status without an ATM id, unlike getWinnerList and
	 * isWinnerListExist.
	 */
	public Long getUnassingedWinnerListCount(BigDecimal institutionId,
			Integer modDay, Short status) throws DataAccessException;

}
