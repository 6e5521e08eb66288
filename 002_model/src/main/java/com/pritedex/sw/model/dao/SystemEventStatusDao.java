/*
 * Declares reading, inserting and updating a SystemEventStatus within one institution, the read
 * keyed by a key string and a server IP.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.SystemEventStatus;

import java.math.BigDecimal;

public interface SystemEventStatusDao {

	public SystemEventStatus getSystemEventStatusByKeyAndServerIp(
			BigDecimal institutionId, String key, String serverIp) throws DataAccessException;

	/**
	 * Insert and update name Spring's unchecked DataAccessException, so unlike the lookup the
	 * compiler does not make callers handle their failures.
	 */
	public void insertSystemEventStatus(BigDecimal institutionId,
			SystemEventStatus systemEventStatus, Long currentUserId)
			throws org.springframework.dao.DataAccessException;
	
	public void updateSystemEventStatus(BigDecimal institutionId,
			SystemEventStatus systemEventStatus, Long currentUserId)
			throws org.springframework.dao.DataAccessException;

}
