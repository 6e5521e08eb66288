/*
 * Looks up one active contact entry of a given type for a customer branch in
 * COMMON.CUSTOMER_CONTACT and maps it to a CustomerContact with the inner row mapper. The query
 * itself narrows the result to one row, so several matching contacts do not cause an error. A
 * missing contact yields null, other failures a DataAccessException.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerContactDao;
import com.pritedex.sw.model.entity.CustomerContact;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CustomerContactDaoJDBC extends SimpleJdbcDaoSupport implements
        CustomerContactDao {
    /**
     * Set to false by default and by setCache; getCustomerContact does not use the cache.
     */
    boolean useCache = false;
    Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

    /**
     * Binds customerId, customerBranchId and customerContactType, in that order, to the three
     * placeholders.
     */
    @Override
    public CustomerContact getCustomerContact(
            BigDecimal debugId,
            Long customerId,
            Long customerBranchId,
            Long customerContactType )

			throws DataAccessException {
		CustomerContact customerContact = null;

		// ORDER BY plus FETCH FIRST 1 ROWS ONLY keeps the row with the lowest CUSTOMER_CONTACT_ID.
		// If contacts 8 and 3 both match, contact 3 is returned, and queryForObject never sees
		// more than one row.
		String queryString = " SELECT *"
				+ " FROM  COMMON.CUSTOMER_CONTACT"
				+ " WHERE CUSTOMER_ID = ? " + " AND   CUSTOMER_BRANCH_ID = ? "
				+ " AND   CONTACT_TYPE_PRM = ? "
                + " AND STATUS = 1 "
                + " ORDER BY CUSTOMER_CONTACT_ID "
                + " FETCH FIRST 1 ROWS ONLY "
                + " WITH UR ";

		CustomerContactRowMapper customerContactRowMapper = new CustomerContactRowMapper();
		try {
			customerContact = getSimpleJdbcTemplate().queryForObject(
					queryString, customerContactRowMapper, customerId,
					customerBranchId, customerContactType);
			return customerContact;

		} catch (Exception e) {
			// No active contact of that type falls through to the null return; any SQL error is
			// rethrown wrapped with code 0.
			if (e instanceof EmptyResultDataAccessException) {
			} else {
				throw new DataAccessException(e, (short) 0);
			}
		}

		return null;

	}

	/**
	 * CustomerContactRowMapper will return CustomerContact that map record of
	 * result set
	 */
	class CustomerContactRowMapper implements
			ParameterizedRowMapper<CustomerContact> {
		/**
		 * LOCATION_ID and the other numeric columns read as 0 when NULL; DESCRIPTION and the
		 * timestamps read as null.
		 */
		public CustomerContact mapRow(ResultSet set, int rows)
				throws SQLException {
			CustomerContact customerContact = new CustomerContact();

			customerContact.setCustomerContactId(set
					.getLong("CUSTOMER_CONTACT_ID"));
			customerContact.setCustomerId(set.getLong("CUSTOMER_ID"));
			customerContact.setCustomerBranchId(set
					.getLong("CUSTOMER_BRANCH_ID"));

			customerContact.setContactTypePrm(set.getLong("CONTACT_TYPE_PRM"));
			customerContact.setLocationId(set.getLong("LOCATION_ID"));
			customerContact.setDescription(set.getString("DESCRIPTION"));
			customerContact.setStatus(set.getShort("STATUS"));

			customerContact.setInsertDate(set.getTimestamp("INSERT_DATE"));

			customerContact.setLastEditDate(set
					.getTimestamp("LAST_EDIT_DATE"));

			return customerContact;
		}
	}
}
