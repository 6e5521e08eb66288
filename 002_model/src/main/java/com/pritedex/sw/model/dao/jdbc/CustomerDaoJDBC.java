/*
 * Loads one active customer by id from the CUSTOMER table and maps the row with the inner row
 * mapper. getCustomer consults an Ehcache cache before querying and stores each freshly read
 * customer there, but only while useCache is true. A missing customer returns null; other errors
 * are wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerDao;
import com.pritedex.sw.model.entity.Customer;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class CustomerDaoJDBC extends SimpleJdbcDaoSupport implements
                CustomerDao {
        /**
         * Starts false, and setCache here does not change it, so the cache branches run only if
         * this package-visible field is set to true by other code.
         */
        boolean useCache = false;
        Cache cache;
        /**
         * Only stores the cache; caching stays off until useCache is also true.
         */
        public void setCache(Cache cache) {
                this.cache = cache;
        }

        /**
         * A cache hit returns the stored customer; otherwise the active row is queried, cached
         * when enabled, and returned, or null is returned when none exists.
         */
        @Override
    public Customer getCustomer(BigDecimal debugId, Long customerId)
                        throws DataAccessException {
                Customer customer = null;
                Object o ;
                // customerId 7 gives the key "com.pritedex.sw.model.dao.jdbc.CustomerDaoJDBC7". A null
                // id gives a key ending in "null".
                String key = this.getClass().getName() + customerId;
                // The lookup happens before the query, so a cached customer is returned even if
                // its row has since changed or become inactive.
                if (useCache) {
                        o = cache.get(key);
                        if (o != null) {
                                customer = (Customer) ((Element) o).getObjectValue();
                                return customer;
                        }
                }

                // CUSTOMER is not schema-qualified, unlike the other tables read through this
                // package, so it resolves against the connection's default schema.
                String queryString = " SELECT *" + " FROM  CUSTOMER"
                                + " WHERE CUSTOMER_ID = ? " + " AND   STATUS = 1 "
                                + " WITH UR ";
                CustomerRowMapper customerRowMapper = new CustomerRowMapper();
                try {
                        customer = getSimpleJdbcTemplate().queryForObject(queryString,
                                        customerRowMapper, customerId);
                        // Only found customers are cached; a not-found id is queried again on
                        // every call.
                        if (useCache) {
                                cache.put(new Element(key, customer));
                        }
                        return customer;

                } catch (Exception e) {
                        // Zero rows leads to the null return; more than one row or any database
                        // error becomes DataAccessException with code 0.
                        if (e instanceof EmptyResultDataAccessException) {
                        } else {
                                throw new DataAccessException(e, (short) 0);
                        }
                }

                return null;

        }

        /**
         * CustomerRowMapper will return Customer that map record of result set
         */
        class CustomerRowMapper implements ParameterizedRowMapper<Customer> {
                /**
                 * BIRTH_DATE and ECONOMIC_CODE are read as ints and ID_NUMBER as a long, so a NULL
                 * in any of them maps to 0, while name and code strings map to null.
                 */
                public Customer mapRow(ResultSet set, int rows) throws SQLException {

                        Customer customer = new Customer();

                        customer.setCustomerId(set.getLong("CUSTOMER_ID"));
                        customer.setCustomerTypePrm(set.getLong("CUSTOMER_TYPE_PRM"));

                        customer.setNameFarsi(set.getString("NAME_FARSI"));
                        customer.setLastnameFarsi(set.getString("LASTNAME_FARSI"));
                        customer.setNameEnglish(set.getString("NAME_ENGLISH"));
                        customer.setLastnameEnglish(set.getString("LASTNAME_ENGLISH"));
                        customer.setFatherName(set.getString("FATHER_NAME"));
                        customer.setIdNumber(set.getLong("ID_NUMBER"));
                        customer.setNationalityCode(set.getString("NATIONALITY_CODE"));

                        customer.setSexTypePrm(set.getLong("SEX_TYPE_PRM"));

                        customer.setBirthDate(set.getInt("BIRTH_DATE"));
                        customer.setEconomicCode(set.getInt("ECONOMIC_CODE"));
                        customer.setEducationPrm(set.getLong("EDUCATION_PRM"));

                        customer.setStatus(set.getShort("STATUS"));
                        customer.setInsertDate(set.getTimestamp("INSERT_DATE"));
                        customer.setLastEditDate(set.getTimestamp("LAST_EDIT_DATE"));

                        return customer;

                }
        }
}
