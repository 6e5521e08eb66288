/*
 * Loads one active customer branch by its id from COMMON.CUSTOMER_BRANCH through
 * SimpleJdbcTemplate, and maps the row to a CustomerBranch with the inner row mapper. A missing
 * row returns null; other errors are wrapped in DataAccessException. The cache fields can be set
 * but are not used by the lookup.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerBranchDao;
import com.pritedex.sw.model.entity.CustomerBranch;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CustomerBranchDaoJDBC extends SimpleJdbcDaoSupport implements
        CustomerBranchDao {
	/**
	 * Set to false by default and by setCache; getCustomerBranchById does not consult it.
	 */
	boolean useCache = false;
    Cache cache;
    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

	/**
	 * Returns the branch only when its STATUS is 1, so an existing but inactive branch also yields
	 * null.
	 */
	@Override
    public CustomerBranch getCustomerBranchById(BigDecimal debugId, Long id)
			throws DataAccessException {
		CustomerBranch customerBranch = null;

		// WITH UR reads at uncommitted-read isolation, so uncommitted branch changes can be
		// visible.
		String queryString = " SELECT *"
				+ " FROM  COMMON.CUSTOMER_BRANCH"
				+ " WHERE CUSTOMER_BRANCH_ID = ? " + " AND   STATUS = 1 "
				+ " WITH UR ";
		CustomerBranchRowMapper customerBranchRowMapper = new CustomerBranchRowMapper();
		try {
			customerBranch = getSimpleJdbcTemplate().queryForObject(
					queryString, customerBranchRowMapper, id);
			return customerBranch;

		} catch (Exception e) {
			// Zero rows is the expected not-found case and reaches the null return; other
			// exceptions, including duplicate ids, become DataAccessException with code 0.
			if (e instanceof EmptyResultDataAccessException) {
				;
			} else {
				throw new DataAccessException(e, (short) 0);
			}
		}

		return null;

	}

    public CustomerBranch getCustomerBranchById3(BigDecimal debugId, Long branchId)
            throws DataAccessException {
        return null;
    }

    /**
	 * CustomerBranchRowMapper will return CustomerBranch that map record of
	 * result set
	 */
	class CustomerBranchRowMapper implements
			ParameterizedRowMapper<CustomerBranch> {
		/**
		 * CODE is read as an int and the id columns as longs; any of them that is NULL maps to 0,
		 * while NAME, ZIP_CODE and the dates map to null.
		 */
		public CustomerBranch mapRow(ResultSet set, int rows)
				throws SQLException {
			CustomerBranch customerBranch = new CustomerBranch();

			customerBranch.setCustomerBranchId(set
					.getLong("CUSTOMER_BRANCH_ID"));
			customerBranch.setCode(set.getInt("CODE"));
			customerBranch.setName(set.getString("NAME"));

			customerBranch.setCustomerId(set.getLong("CUSTOMER_ID"));

			customerBranch.setStatus(set.getShort("STATUS"));

			customerBranch.setInsertDate(set.getTimestamp("INSERT_DATE"));

			customerBranch.setLastEditDate(set
					.getTimestamp("LAST_EDIT_DATE"));

			customerBranch.setZipCode(set.getString("ZIP_CODE"));
			customerBranch.setCastId(set.getLong("CAST_ID"));
			customerBranch.setLocationId(set.getLong("LOCATION_ID"));

			return customerBranch;
		}

	}
}
