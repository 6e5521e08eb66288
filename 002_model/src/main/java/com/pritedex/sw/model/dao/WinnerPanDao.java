/*
 * Declares inserting, updating and checking WinnerPan records for one institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WinnerPan;

import java.math.BigDecimal;

public interface WinnerPanDao {

	/**
	 * Despite the get prefix, this method returns a Boolean rather than a WinnerPan; the pan is an
	 * Integer checked within one winner list and status.
	 */
	public Boolean getWinnerPanByPan(BigDecimal institutionId,
			Long winnerListId, Integer pan, Short status)
			throws DataAccessException;

	public void insertWinnerPan(BigDecimal institutionId, WinnerPan winnerPan)
			throws DataAccessException;

	public void updateWinnerPan(BigDecimal institutionId, WinnerPan winnerPan)
			throws DataAccessException;

}
