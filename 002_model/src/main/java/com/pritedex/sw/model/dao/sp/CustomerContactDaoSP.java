/*
 * Fetches one customer contact through the stored procedure COMMON.SGCRCTT1, chosen by customer
 * id, branch id and contact type. setDataSource builds the SimpleJdbcCall that getCustomerContact
 * reuses, so it has to be called first. getCustomerContact sends the three ids and checks P_ERROR.
 * It then passes the output map to customerContactMapBasedParameterizedRowMapper, which builds the
 * entity. Nothing is cached, so every call goes to the database.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerContactDao;
import com.pritedex.sw.model.entity.CustomerContact;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CustomerContactDaoSP implements CustomerContactDao {


    /**
     * Assigned in setDataSource and shared by all calls; it stays null until then.
     */
    private SimpleJdbcCall getCustomerContactSimpleJdbcCall;



    public void setDataSource(DataSource dataSource) {

        // With metadata access off, the three inputs and nine outputs declared here must match the
        // procedure exactly. The DECIMAL outputs and the SMALLINT status are converted to Long and
        // Short by the custom return types so the mapper's casts hold.
        getCustomerContactSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGCRCTT1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                
                    new SqlOutParameter("P_ERROR", Types.INTEGER),
                    new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL),
                    new SqlParameter("PI_CUSTOMER_BRANCH_ID", Types.DECIMAL),
                    new SqlParameter("PI_CONTACT_TYPE_PRM", Types.DECIMAL),
                    
                    new SqlOutParameter("PO_STATUS",Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_CONTACT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_BRANCH_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CONTACT_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_LOCATION_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_DESCRIPTION", Types.VARCHAR),
                    new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                    new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP)
                );

    }


    /**
     * Returns the mapped contact, returns null when P_ERROR is 100, or throws DataAccessException
     * for any failure, including negative procedure codes.
     */
    @Override
    public CustomerContact getCustomerContact(BigDecimal token, Long customerId, Long customerBranchId, Long contactTypePrm) throws DataAccessException {

        CustomerContact customerContact = null;
        
        

        SqlParameterSource in = new MapSqlParameterSource();

        try {
            
            SimpleJdbcCall simpleJdbcCall = null;

            simpleJdbcCall = getCustomerContactSimpleJdbcCall;

            ((MapSqlParameterSource) in).addValue("PI_CUSTOMER_ID", customerId);
            ((MapSqlParameterSource) in).addValue("PI_CUSTOMER_BRANCH_ID", customerBranchId);
            ((MapSqlParameterSource) in).addValue("PI_CONTACT_TYPE_PRM", contactTypePrm);

            // The three ids are sent under their declared names. A null id goes to the procedure
            // as null, and how it is treated there is up to the procedure.
            Map simpleJdbcCallResults = simpleJdbcCall.execute(in);
            
            // Unboxing in the checks below throws NullPointerException if P_ERROR comes back null,
            // and the catch turns that into DataAccessException.
            Integer error = (Integer) simpleJdbcCallResults.get("P_ERROR");
            
            // 100 is treated as no matching contact, so the caller gets null instead of an entity.
            if(error == 100) {
                return null;
            }
            // For example, -3 yields a message naming the procedure and ending in "error:-3".
            // Codes of zero or above, other than 100, go on to mapping.
            if (error < 0) {
                throw new CallSPException("Calling SP " + simpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
            }
            
            
            customerContact = customerContactMapBasedParameterizedRowMapper(simpleJdbcCallResults);
            
            
            
            return customerContact;

        } catch (Exception ex) {
            // The CallSPException above is caught here too, so every failure leaves as
            // DataAccessException carrying the original exception.
            throw new DataAccessException(ex, (short) 0);
        }
    }
    

    /**
     * Builds a new CustomerContact from the output map, one setter per output parameter. Missing
     * or null values become null fields. A value whose type does not match its cast throws
     * ClassCastException, which getCustomerContact wraps.
     */
    public CustomerContact customerContactMapBasedParameterizedRowMapper(Map simpleJdbcCallResults) throws SQLException {

        CustomerContact customerContact = new CustomerContact();

        customerContact.setStatus((Short) simpleJdbcCallResults.get("PO_STATUS"));
        customerContact.setCustomerContactId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_CONTACT_ID"));
        customerContact.setCustomerId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_ID"));
        customerContact.setCustomerBranchId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_BRANCH_ID"));
        customerContact.setContactTypePrm((Long) simpleJdbcCallResults.get("PO_CONTACT_TYPE_PRM"));
        customerContact.setLocationId((Long) simpleJdbcCallResults.get("PO_LOCATION_ID"));
        customerContact.setDescription((String) simpleJdbcCallResults.get("PO_DESCRIPTION"));
        customerContact.setInsertDate((Timestamp) simpleJdbcCallResults.get("PO_INSERT_DATE"));
        customerContact.setLastEditDate((Timestamp) simpleJdbcCallResults.get("PO_LAST_EDIT_DATE"));
        
        
        return customerContact;
    }

}
