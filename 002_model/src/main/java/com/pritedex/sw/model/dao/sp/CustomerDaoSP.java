/*
 * Reads one customer by id through the stored procedure COMMON.SGCSTMR1 and turns the output
 * parameters into a Customer. setDataSource must run before getCustomer, because it builds the
 * SimpleJdbcCall that getCustomer reuses on every call. getCustomer checks P_ERROR and returns
 * null for 100. It fails for negative codes and otherwise passes the output map to
 * customerMapBasedParameterizedRowMapper. No cache is involved, so each call queries the database.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CustomerDao;
import com.pritedex.sw.model.entity.Customer;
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

public class CustomerDaoSP implements CustomerDao {


    /**
     * Built in setDataSource and reused by all calls; it is null until setDataSource has been
     * called.
     */
    private SimpleJdbcCall getCustomerSimpleJdbcCall;

    

    public void setDataSource(DataSource dataSource) {
        // Procedure metadata is not read, so this list alone fixes the parameter names, order and
        // SQL types expected by the procedure. PO_BIRTH_DATE and PO_ECONOMIC_CODE are plain
        // INTEGER and arrive as Integer. The DECIMAL outputs arrive as Long and PO_STATUS as Short
        // through the custom return types. The string and timestamp outputs arrive as String and
        // Timestamp.
        getCustomerSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGCSTMR1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                
                    new SqlOutParameter("P_ERROR", Types.INTEGER),
                    new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL),
                    new SqlOutParameter("PO_STATUS",Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_ACCOUNT_TYPE", Types.SMALLINT),
                    new SqlOutParameter("PO_CUSTOMER_ACCOUNT_CATEGORY", Types.SMALLINT),
                    new SqlOutParameter("PO_BIRTH_DATE", Types.INTEGER),
                    new SqlOutParameter("PO_ECONOMIC_CODE", Types.INTEGER),
                    new SqlOutParameter("PO_CUSTOMER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_CUSTOMER_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_ID_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_SEX_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_EDUCATION_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                    new SqlOutParameter("PO_NAME_FARSI", Types.VARCHAR),
                    new SqlOutParameter("PO_LASTNAME_FARSI", Types.VARCHAR),
                    new SqlOutParameter("PO_NAME_ENGLISH", Types.VARCHAR),
                    new SqlOutParameter("PO_LASTNAME_ENGLISH", Types.VARCHAR),
                    new SqlOutParameter("PO_FATHER_NAME",Types.VARCHAR),
                    new SqlOutParameter("PO_NATIONALITY_CODE",Types.VARCHAR),
                    new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                    new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP)
                );

    }


    /**
     * Returns the mapped customer, returns null when P_ERROR is 100, or throws
     * DataAccessException; only customerId is sent to the procedure.
     */
    @Override
    public Customer getCustomer(BigDecimal token, Long customerId) throws DataAccessException {

        Customer customer = null;
        
        

        SqlParameterSource in = new MapSqlParameterSource();

        try {
            
            SimpleJdbcCall simpleJdbcCall = null;

            simpleJdbcCall = getCustomerSimpleJdbcCall;

            ((MapSqlParameterSource) in).addValue("PI_CUSTOMER_ID", customerId);

            // The result map uses the declared out-parameter names as keys, which the mapper below
            // reads by name.
            Map simpleJdbcCallResults = simpleJdbcCall.execute(in);
            
            // A null P_ERROR causes NullPointerException through unboxing in the checks below, and
            // the catch wraps it.
            Integer error = (Integer) simpleJdbcCallResults.get("P_ERROR");
            
            // 100 means no customer for the id, so the caller receives null, not an empty
            // Customer.
            if(error == 100) {
                return null;
            }
            // A negative code such as -2 produces a message with the procedure name ending in
            // "error:-2". Zero and other positive codes continue to mapping.
            if (error < 0) {
                throw new CallSPException("Calling SP " + simpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
            }
            
            
            customer = customerMapBasedParameterizedRowMapper(simpleJdbcCallResults);
            
            
            
            return customer;

        } catch (Exception ex) {
            // Database errors, mapping casts and the CallSPException above all arrive here and are
            // rethrown inside DataAccessException with the original exception.
            throw new DataAccessException(ex, (short) 0);
        }
    }
    

    /**
     * Fills a new Customer from the output map, one setter per value read. Absent or null entries
     * leave null fields. Each cast must agree with the type declared for that key in
     * setDataSource, otherwise ClassCastException is thrown and getCustomer wraps it.
     */
    public Customer customerMapBasedParameterizedRowMapper(Map simpleJdbcCallResults) throws SQLException {

        Customer customer = new Customer();

        customer.setStatus((Short) simpleJdbcCallResults.get("PO_STATUS"));
        customer.setBirthDate((Integer) simpleJdbcCallResults.get("PO_BIRTH_DATE"));
        customer.setEconomicCode((Integer) simpleJdbcCallResults.get("PO_ECONOMIC_CODE"));
        customer.setCustomerId((Long) simpleJdbcCallResults.get("PO_CUSTOMER_ID"));
        customer.setCustomerTypePrm((Long) simpleJdbcCallResults.get("PO_CUSTOMER_TYPE_PRM"));
        customer.setIdNumber((Long) simpleJdbcCallResults.get("PO_ID_NUMBER"));
        customer.setSexTypePrm((Long) simpleJdbcCallResults.get("PO_SEX_TYPE_PRM"));
        customer.setEducationPrm((Long) simpleJdbcCallResults.get("PO_EDUCATION_PRM"));
        customer.setNameFarsi((String) simpleJdbcCallResults.get("PO_NAME_FARSI"));
        customer.setLastnameFarsi((String) simpleJdbcCallResults.get("PO_LASTNAME_FARSI"));
        customer.setNameEnglish((String) simpleJdbcCallResults.get("PO_NAME_ENGLISH"));
        customer.setLastnameEnglish((String) simpleJdbcCallResults.get("PO_LASTNAME_ENGLISH"));
        customer.setFatherName((String) simpleJdbcCallResults.get("PO_FATHER_NAME"));
        customer.setNationalityCode((String) simpleJdbcCallResults.get("PO_NATIONALITY_CODE"));
        customer.setInsertDate((Timestamp) simpleJdbcCallResults.get("PO_INSERT_DATE"));
        customer.setLastEditDate((Timestamp) simpleJdbcCallResults.get("PO_LAST_EDIT_DATE"));
        
        
        return customer;
    }

}
