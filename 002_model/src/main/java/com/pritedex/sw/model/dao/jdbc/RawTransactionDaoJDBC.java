/*
 * Stores and reads rows of the ISB.RAW_TRANSACTION table through Spring's SimpleJdbcTemplate,
 * which the DAO-support base class provides once a data source is set on it. The insert binds the
 * entity's getters by position into a 27-column INSERT. The two lookups select by internal
 * reference id and message direction and return the earliest or the latest matching row by
 * RAW_TRANSACTION_ID. isBillPaymentIdPaid counts matching rows that also have a row in
 * SC.SETTLEMENT. Both lookups turn rows into entities through the inner RawTransactionRowMapper,
 * and any failure other than an empty result is rethrown as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.RawTransactionDao;
import com.pritedex.sw.model.entity.RawTransaction;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class RawTransactionDaoJDBC extends SimpleJdbcDaoSupport implements RawTransactionDao {

    public void insertRawTransaction(BigDecimal trackId,RawTransaction rawTransaction) throws DataAccessException {
        // The column list has 27 entries but only 26 placeholders. INSERT_DATE takes the
        // database's CURRENT_TIMESTAMP, so it records the server time of the insert and nothing
        // from the entity. RAW_TRANSACTION_ID is not supplied here.
        String sql = " INSERT INTO isb.RAW_TRANSACTION " +
                     " (MESSAGE_DIRECTION " +
                     "    , " +
                     "        CHANNEL_TYPE " +
                     "    , " +
                     "             EXCEPTION_SOURCE_ID " +
                     "    , " +
                     "      RAW_TRANSACTION_DATE " +
                     "    , " +
                     "     BIN_NUMBER " +
                     "    , " +
                     "               RESPONSE_CODE " +
                     "    , " +
                     "            CREATE_DATE " +
                     "    , " +
                     "              INTERNAL_REFRENCE_ID " +
                     "    , " +
                     "     ORIGINAL_REFRENCE_ID " +
                     "    , " +
                     "     RESPONSE_TIME " +
                     "    , " +
                     "            SERVICE_GROUP_ID " +
                     "    , " +
                     "         GENERAL_SERVICE_ID " +
                     "    , " +
                     "       TERMINAL_ID " +
                     "    , " +
                     "              AMOUNT " +
                     "    , " +
                     "                   COMMISSION_AMOUNT " +
                     "    , " +
                     "        PAN " +
                     "    , " +
                     "                      ACCOUNT_NUMBER " +
                     "    , " +
                     "           BILL_ID " +
                     "    , " +
                     "                  PAYMENT_ID " +
                     "    , " +
                     "               PAYER_ID " +
                     "    , " +
                     "                 RESPONSE_PRM " +
                     "    , " +
                     "             SUB_SERVICE_ID " +
                     "    , " +
                     "           EXCEPTION_SOURCE_PRM " +
                     "    , " +
                     "     RAW_TRANSACTION_TIME " +
                     "    , " +
                     "     RESPONSE_MESSAGE " +
                     "    , " +
                     "         SECOND_PAN      " +
                     "    , " +
                     "             INSERT_DATE " +
                     "                    " +
                     ") " +
                     " VALUES" +
                     "(" +
                     "?,?,?,?,?," +
                     "?,?,?,?,?," +
                     "?,?,?,?,?," +
                     "?,?,?,?,?," +
                     "?,?,?,?,?," +
                     "?,CURRENT_TIMESTAMP" +
                     ")";
        try{
            // Binding is purely positional: the n-th getter fills the n-th column above. For
            // example, the 8th value, getInternalRefrenceId, lands in INTERNAL_REFRENCE_ID.
            // Adding, removing or reordering a column means changing this array at the same
            // position. Otherwise values go into the wrong columns without any error, and the
            // count must stay at 26.
            Object[] params =new Object[]{rawTransaction.getMessageDirection(),rawTransaction.getChanneltype()
                        ,rawTransaction.getExceptionSourceId(),rawTransaction.getRawTransactionDate(),rawTransaction.getBinNumber()
                        ,rawTransaction.getResponseCode(),rawTransaction.getCreateDate(),rawTransaction.getInternalRefrenceId()
                        ,rawTransaction.getOriginalRefrenceId(),rawTransaction.getResponseTime(),rawTransaction.getServiceGroupId()
                        ,rawTransaction.getGeneralServiceId(),rawTransaction.getTerminalId(),rawTransaction.getAmount()
                        ,rawTransaction.getCommissionAmount(),rawTransaction.getPan(),rawTransaction.getAccountNumber()
                        ,rawTransaction.getBillId(),rawTransaction.getPaymentId(),rawTransaction.getPayerId()
                        ,rawTransaction.getResponsePrm(),rawTransaction.getSubServiceId(),rawTransaction.getExceptionSourcePrm()
                        ,rawTransaction.getRawTransactionTime(),rawTransaction.getResponseMessage(),rawTransaction.getSecondPan()};
            // The row count returned by update is ignored, so success is signalled only by the
            // absence of an exception.
            getSimpleJdbcTemplate().update(sql,params);
        }catch(Exception ex){
            // Any failure is wrapped with code 0. That includes SQL errors and runtime errors,
            // such as a NullPointerException from a null rawTransaction while the params are
            // built, so the code alone does not separate the causes.
            throw new DataAccessException(ex, (short) 0);
        }
        return;
    }

    /**
     * Returns the row with the smallest RAW_TRANSACTION_ID among those matching the internal
     * reference id and message direction, or null when none match. For example, with matching rows
     * 10 and 12 this returns row 10, while getRawTransactionDesc returns row 12.
     */
    public RawTransaction getRawTransaction(BigDecimal trackId,BigDecimal internalRefrenceId,Short messageDirection) throws DataAccessException {
        // FETCH FIRST 1 ROWS ONLY keeps the result to one row, so queryForObject never reaches its
        // more-than-one-row error. WITH UR reads at uncommitted-read isolation, so the row
        // returned may belong to a transaction that has not yet committed.
        String sql = " SELECT *" +
                     "    FROM ISB.RAW_TRANSACTION " +
                     "    WHERE INTERNAL_REFRENCE_ID = ?" +
                     "  AND   MESSAGE_DIRECTION = ?" +
                     "  ORDER BY RAW_TRANSACTION_ID " +
                     "  FETCH FIRST 1 ROWS ONLY " +
                     "  WITH UR ";

        RawTransaction rawTransaction= null;

        RawTransactionRowMapper rowMapper= new RawTransactionRowMapper();

        try {
            Object[] params =new Object[]{internalRefrenceId,messageDirection};
            rawTransaction= getSimpleJdbcTemplate().queryForObject(sql, rowMapper,params);

        } catch (Exception ex) {
            // Spring's queryForObject throws EmptyResultDataAccessException when the query returns
            // no row. That case becomes a null result instead of an error, while every other
            // exception is wrapped.
            if(ex instanceof EmptyResultDataAccessException ){
                return null;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
        }
        return rawTransaction;
    }

    /**
     * Same query as getRawTransaction but ordered descending, so it returns the matching row with
     * the largest RAW_TRANSACTION_ID, or null when none match.
     */
    public RawTransaction getRawTransactionDesc(BigDecimal trackId, BigDecimal internalRefrenceId, Short messageDirection) throws DataAccessException {
        String sql = " SELECT *" +
                     "    FROM ISB.RAW_TRANSACTION " +
                     "    WHERE INTERNAL_REFRENCE_ID = ?" +
                     "  AND   MESSAGE_DIRECTION = ?" +
                     "  ORDER BY RAW_TRANSACTION_ID " +
                     " DESC  " +
                     " FETCH FIRST 1 ROWS ONLY  "+
                     "  WITH UR ";

        RawTransaction rawTransaction= null;

        RawTransactionRowMapper rowMapper= new RawTransactionRowMapper();
        try {
            Object[] params =new Object[]{internalRefrenceId,messageDirection};
            rawTransaction= getSimpleJdbcTemplate().queryForObject(sql, rowMapper,params);

        } catch (Exception ex) {
            if(ex instanceof EmptyResultDataAccessException ){
                return null;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
        }
        return rawTransaction;

    }

    /**
     * Returns true when at least one RAW_TRANSACTION row has the given bill and payment ids,
     * SERVICE_GROUP_ID 5, MESSAGE_DIRECTION 2 and RESPONSE_CODE 0, and also has an SC.SETTLEMENT
     * row with the same INTERNAL_REFRENCE_ID. Otherwise it returns false; every path that returns
     * sets flag first, so the result is never null.
     */
    public Boolean isBillPaymentIdPaid(BigDecimal trackId, Long billId,Long paymentId) throws DataAccessException{

     // count(*) without GROUP BY yields exactly one row, so the FETCH FIRST clause does not change
     // the result. The EXISTS subquery only tests for a matching settlement and adds nothing to
     // the count. The values 5, 2 and 0 are literals in the SQL text, and only the bill and
     // payment ids are bound.
     String sql =
      " SELECT " +
      "                                                                 count(*) "+
      "                                                            FROM   "+
      " ISB.RAW_TRANSACTION rt "+
      "                                                                                                   " +
      " WHERE  "+ 
      "  rt.BILL_ID = ?    "+                                                             
      "                                   AND rt.PAYMENT_ID = ? " +
      "                                "+
      " AND rt.SERVICE_GROUP_ID = 5 "+
      "                                      AND rt.MESSAGE_DIRECTION = 2                             "+
      "                                        AND rt.RESPONSE_CODE = 0   "+                                       
      "                                     AND EXISTS"+
      "                                               (   "+                                                                  
      "                                                                                SELECT     1 "+
      "                                                     FROM "+
      "                                                                    "+
      " SC.SETTLEMENT stl "+
      "  "+                                    
      " WHERE  "+
      "                                                                        stl.INTERNAL_REFRENCE_ID =  rt.INTERNAL_REFRENCE_ID "+               
      "                                             )   "+                                        
      "                                             FETCH FIRST 1 ROWS ONLY  "+
      "     ";

     Boolean flag=null;
     try{
      Object[] params =new Object[]{billId,paymentId};
      // Any positive count gives true, so a count of 3 gives the same answer as 1; only zero gives
      // false.
      if((getSimpleJdbcTemplate().queryForInt(sql, params))>0)
       flag=true;
      else
       flag= false;

     }catch (Exception ex) {
            // A count query normally returns one row, but an empty result is still treated as not
            // paid instead of as an error.
            if(ex instanceof EmptyResultDataAccessException ){
             flag= false;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
     }
        return flag;

    }


    /** - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     * RowMapper.
     */
    class RawTransactionRowMapper implements ParameterizedRowMapper<RawTransaction> {

        public RawTransactionRowMapper() {
        }

        /**
         * Reads every column by name, so the column order of SELECT * does not matter, but each
         * named column must be in the result or the getter throws SQLException. JDBC's getLong,
         * getInt and getShort return 0 for SQL NULL, so a null PAN or AMOUNT comes back as 0.
         * getString, getBigDecimal and getTimestamp return null instead.
         */
        public RawTransaction mapRow(ResultSet rs, int rowNum) throws SQLException {
            RawTransaction rawTransaction=new RawTransaction();

            rawTransaction.setRawTransactionId(rs.getLong("RAW_TRANSACTION_ID"));
            rawTransaction.setServiceGroupId(rs.getLong("SERVICE_GROUP_ID"));
            rawTransaction.setGeneralServiceId(rs.getLong("GENERAL_SERVICE_ID"));
            rawTransaction.setTerminalId(rs.getLong("TERMINAL_ID"));
            rawTransaction.setMessageDirection(rs.getShort("MESSAGE_DIRECTION"));
            rawTransaction.setRawTransactionDate(rs.getInt("RAW_TRANSACTION_DATE"));
            rawTransaction.setRawTransactionTime(rs.getString("RAW_TRANSACTION_TIME"));
            rawTransaction.setAmount(rs.getLong("AMOUNT"));
            rawTransaction.setPan(rs.getLong("PAN"));
            rawTransaction.setBinNumber(rs.getInt("BIN_NUMBER"));
            rawTransaction.setResponseCode(rs.getInt("RESPONSE_CODE"));
            rawTransaction.setResponseMessage(rs.getString("RESPONSE_MESSAGE"));
            rawTransaction.setResponsePrm(rs.getLong("RESPONSE_PRM"));
            rawTransaction.setBillId(rs.getLong("BILL_ID"));
            rawTransaction.setPaymentId(rs.getLong("PAYMENT_ID"));
            rawTransaction.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
            rawTransaction.setOriginalRefrenceId(rs.getBigDecimal("ORIGINAL_REFRENCE_ID"));
            rawTransaction.setPayerId(rs.getLong("PAYER_ID"));
            rawTransaction.setCommissionAmount(rs.getLong("COMMISSION_AMOUNT"));
            rawTransaction.setAccountNumber(rs.getLong("ACCOUNT_NUMBER"));
            rawTransaction.setChanneltype(rs.getShort("CHANNEL_TYPE"));
            rawTransaction.setInsertDate(rs.getTimestamp("INSERT_DATE"));
            rawTransaction.setCreateDate(rs.getInt("CREATE_DATE"));
            rawTransaction.setSubServiceId(rs.getLong("SUB_SERVICE_ID"));
            rawTransaction.setExceptionSourceId(rs.getShort("EXCEPTION_SOURCE_ID"));
            rawTransaction.setExceptionSourcePrm(rs.getLong("EXCEPTION_SOURCE_PRM"));
            rawTransaction.setResponseTime(rs.getLong("RESPONSE_TIME"));
            rawTransaction.setSecondPan(rs.getLong("SECOND_PAN"));


            // Fields not read from the table get fixed defaults
            rawTransaction.setSubTransaction((short)0);
            rawTransaction.setSettleProcessOption((short)0);
            rawTransaction.setPartitionNumber((short)0);
            rawTransaction.setMessageDirectionPrm(0L);
            rawTransaction.setChannelId(0L);
            rawTransaction.setCustomerId(0L);
            rawTransaction.setSettleProcessOptionPrm(0L);
            rawTransaction.setProductGroup(0L);
            rawTransaction.setGiftAmount(0L);
            // Track2 is set to the one-character text "0", not to null or an empty string.
            rawTransaction.setTrack2("0");

         return rawTransaction;
        }
    }


}
