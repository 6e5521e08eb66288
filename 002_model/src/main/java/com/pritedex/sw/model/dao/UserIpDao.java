/*
 * Declares mapping an IP string to a Long user id within one institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;

import java.math.BigDecimal;

public interface UserIpDao {

	public Long getUserId(BigDecimal institutionId, String userIp)
			throws DataAccessException;

}
