/*
 * Declares one lookup of a Customer record by customer id within a session.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Customer;

import java.math.BigDecimal;

public interface CustomerDao {
    public Customer getCustomer(BigDecimal localSessionId, Long customerId) throws DataAccessException;
}
