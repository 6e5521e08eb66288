/*
 * Writes, updates and lists reversal records through Spring's SimpleJdbcTemplate. insertReversal
 * writes to COMMON.REVERSAL and lets the database set INSERT_DATE and LAST_EDIT_DATE.
 * getUnreversedList reads up to 100 rows whose HANDLED is 0 and maps them with ReversalRowMapper.
 * Those rows carry REVERSAL_ID, which is the key updateReversal matches on when it changes the
 * handling state and refreshes LAST_EDIT_DATE. The insert and the update wrap any failure in
 * DataAccessException with code 0, while the list query lets Spring's own exceptions through.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ReversalDao;
import com.pritedex.sw.model.entity.Reversal;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class ReversalDaoJDBC extends SimpleJdbcDaoSupport implements ReversalDao {

    public void insertReversal(BigDecimal trackid,Reversal reversal) throws DataAccessException {
        // The statement has 17 columns but 15 placeholders. INSERT_DATE and LAST_EDIT_DATE both
        // take CURRENT_TIMESTAMP and sit between MAX_TRY_COUNT and SERVICE_ID. REVERSAL_ID is not
        // supplied.
        String sql = "INSERT INTO COMMON.REVERSAL " +
                                        "( " +
                                        " INTERNAL_REFRENCE_ID" +
                                        ",TERMINAL_ASSIGN_ID" +
                                        ",TERMINAL_ID" +
                                        ",RAW_TRANSACTION_DATE" +
                                        ",RAW_TRANSACTION_TIME" +
                                        ",PRIORITY" +
                                        ",HANDLED" +
                                        ",HANDLED_PRM" +
                                        ",AMOUNT" +
                                        ",TRY_COUNT" +
                                        ",MAX_TRY_COUNT" +
                                        ",INSERT_DATE" +
                                        ",LAST_EDIT_DATE" +
                                        ",SERVICE_ID" +
                                        ",SERVICE_NAME" +
                                        ",ACTION_CODE" +
                                        ",CREATE_DATE" +
                                        ")" +
                                        " VALUES(" +
                                        "?,?,?,?,?," +
                                        "?,?,?,?,?," +
                                        "?,CURRENT_TIMESTAMP,CURRENT_TIMESTAMP,?,?," +
                                        "?,?"+
                                        ")";
        
        try {
            // Binding is positional. The 11th value, getMaxTryCount, must stay directly before
            // getServiceId, because the two timestamps fill the columns in between. Reordering
            // either list without the other shifts every later value.
            Object[] params = new Object[]{
                        reversal.getInternalRefrenceId(),reversal.getTerminalAssignId(),reversal.getTerminalId(),
                        reversal.getRawTransactionDate(),reversal.getRawTransactionTime(),reversal.getPriority(),
                        reversal.getHandled(),reversal.getHandledPrm(),reversal.getAmount(),reversal.getTryCount(),
                        reversal.getMaxTryCount(),reversal.getServiceId(),reversal.getServiceName(),
                        reversal.getActionCode(),reversal.getCreateDate()
                        };
            getSimpleJdbcTemplate().update(sql, params);
        } catch (Exception ex) {
            throw new DataAccessException(ex, (short) 0);
        }
        return;
    }

    public void insertReversal2(BigDecimal trackid, Reversal reversal) throws DataAccessException {
    }

    public void updateReversal(BigDecimal trackid,Reversal reversal) throws DataAccessException {
        // Unlike the insert, this names REVERSAL without the COMMON schema, so it resolves against
        // the connection's current schema. INSERT_DATE and the columns not listed keep their
        // values.
        String sql = "UPDATE REVERSAL " +
                     " SET HANDLED = ?, HANDLED_PRM = ?, TRY_COUNT = ?, LAST_EDIT_DATE = CURRENT_TIMESTAMP, ACTION_CODE = ? "+
                     " WHERE REVERSAL_ID = ?";
        try {
            // When no row has the given REVERSAL_ID, the update affects zero rows and returns
            // normally, because the count is not checked.
            getSimpleJdbcTemplate().update(sql, new Object[] {reversal.getHandled(), reversal.getHandledPrm(), reversal.getTryCount(), reversal.getActionCode(), reversal.getReversalId()});
        } catch (Exception ex) {
            throw new DataAccessException(ex, (short) 0);
        }
        return;
    }

    public void updateReversalhandled(BigDecimal trackid, BigDecimal reversalId) throws DataAccessException {
    }

    public List<Reversal> getUnreversedList(BigDecimal trackid,Long reversalCount) throws DataAccessException {
        // There is no ORDER BY, so the database decides which 100 unhandled rows come back and in
        // what order. WITH UR also lets rows from uncommitted transactions appear.
        String sql = "SELECT * FROM REVERSAL " +
                     " WHERE HANDLED = 0 " +
                     " FETCH FIRST 100 ROWS ONLY" +
                     " WITH UR";                     
        // There is no try/catch here, so Spring's unchecked exceptions reach the caller unwrapped.
        // The empty Object[] matches the SQL having no placeholders, and with no unhandled rows
        // the result is an empty list, not null. The rows are copied into a new ArrayList, so the
        // caller can change the returned list without touching the template's list.
        List<Reversal> list = getSimpleJdbcTemplate().query(sql, new ReversalRowMapper(), new Object[]{});    
        return new ArrayList<Reversal>(list);
    }

       public List<Reversal> getUnreversedList2(BigDecimal trackid,Long priorityId) throws DataAccessException {                 
              return null;
            }

   class ReversalRowMapper implements ParameterizedRowMapper<Reversal> {
        public ReversalRowMapper() {
        }      
        /**
         * Null numeric columns come back as 0 through getLong, getShort and getInt, so a null
         * TRY_COUNT maps to 0. getString and getTimestamp keep null.
         */
        public Reversal mapRow(ResultSet rs, int rowNum) throws SQLException {         
         Reversal reversal=new Reversal();
         reversal.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
         reversal.setTerminalAssignId(rs.getLong("TERMINAL_ASSIGN_ID"));
         reversal.setTerminalId(rs.getLong("TERMINAL_ID"));
         reversal.setRawTransactionDate(rs.getInt("RAW_TRANSACTION_DATE"));
         reversal.setRawTransactionTime(rs.getString("RAW_TRANSACTION_TIME"));
         reversal.setPriority(rs.getShort("PRIORITY"));
         reversal.setHandled(rs.getShort("HANDLED"));
         reversal.setHandledPrm(rs.getLong("HANDLED_PRM"));
         reversal.setAmount(rs.getLong("AMOUNT"));
         reversal.setTryCount(rs.getShort("TRY_COUNT"));
         reversal.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
         reversal.setInsertDate(rs.getTimestamp("INSERT_DATE"));
         reversal.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
         reversal.setReversalId(rs.getLong("REVERSAL_ID"));
         reversal.setServiceId(rs.getLong("SERVICE_ID"));
         reversal.setServiceName(rs.getString("SERVICE_NAME"));
         reversal.setActionCode(rs.getString("ACTION_CODE"));
         reversal.setCreateDate(rs.getInt("CREATE_DATE"));
            return reversal;
        }
    }
   
    public List<Reversal> getReversalQueue(BigDecimal trackId) throws DataAccessException {
        return null;
    }

    public List<Long> retrieveUnsuccessfulReversalRecords(BigDecimal trackId,Integer reversalThreadSize) throws DataAccessException {
        return null;
    }

    public boolean updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal trackId,
                                                                  List<Long> reversalIds) throws DataAccessException {
        return false;
    }
}
