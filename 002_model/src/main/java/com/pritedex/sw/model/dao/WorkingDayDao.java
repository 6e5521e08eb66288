/*
 * Declares reading WorkingDay records by id, by channel parameter and date string, or through
 * getPreviousWorkingDayById from a given id. It also declares updating a day's current state or
 * its cut-over status.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WorkingDay;

import java.math.BigDecimal;

public interface WorkingDayDao {

	/**
	 * Takes the working date as a String rather than a date type, so callers must format it
	 * themselves.
	 */
	public WorkingDay getWorkingDayByChannelParameterIdAndWorkingDate(
			BigDecimal institutionId, Long channelParameterId, String workingDate)
			throws DataAccessException;

	/**
	 * @param institutionId : Institution Identity
	 * @param workingDayId: WorkingDay Identity
	 */
	public void updateWorkingDayCurrentState(BigDecimal institutionId,
			Long workingDayId, Short currentState) throws DataAccessException;
	
	/**
	 * @param institutionId: Institution Identity
	 * @param workingDayId: WorkingDay Identity
	 */
	public WorkingDay getWorkingDayById(BigDecimal institutionId,
			Long workingDayId) throws DataAccessException;
	
	public void updateWorkingDayCutOver(BigDecimal institutionId, Long workingDayId,
			Short  cutOverStatus) throws DataAccessException;

	public WorkingDay getPreviousWorkingDayById(BigDecimal institutionId,
			Long workingDayId) throws DataAccessException;
}
