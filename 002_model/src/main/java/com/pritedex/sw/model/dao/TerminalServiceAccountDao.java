/*
 * Declares one list lookup of TerminalServiceAccount records for a service id and a user id inside
 * one institution.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.TerminalServiceAccount;

import java.math.BigDecimal;
import java.util.List;

public interface TerminalServiceAccountDao {

	public List<TerminalServiceAccount> getTerminalServiceAccountByTerminalServiceIdList(
			BigDecimal institutionId, Long serviceId, Long userId)
			throws DataAccessException;

}
