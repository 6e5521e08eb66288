/*
 * Fetches a CustomerContact identified by three ids together: cast, customer branch and the
 * contact itself.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CustomerContact;

import java.math.BigDecimal;

public interface CustomerContactDao {
    public CustomerContact getCustomerContact(BigDecimal localSessionId, Long castId, Long customerBranchId, Long customerConatctId) throws DataAccessException;
}
