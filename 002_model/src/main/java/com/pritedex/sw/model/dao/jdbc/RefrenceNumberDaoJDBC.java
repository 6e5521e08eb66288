/*
 * Hands out blocks of values from a counter row in REFRENCE_NUMBER. A lookup locks the row with
 * SELECT ... FOR UPDATE, then an UPDATE advances RESERVED_COUNTER by the requested size, and the
 * counter value read before the advance is returned. Both getAndUpdateRefNoWithCachPeriod
 * overloads keep this select-then-update order: one returns a fresh entity, the other fills in and
 * returns the caller's. insertRefrenceNumber adds a counter row, and RefrenceNumberRowMapper maps
 * the four selected columns.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.RefrenceNumberDao;
import com.pritedex.sw.model.entity.RefrenceNumber;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class RefrenceNumberDaoJDBC extends SimpleJdbcDaoSupport implements RefrenceNumberDao {

    /**
     * Example: with RESERVED_COUNTER at 1000 and cacheSize 50, the row becomes 1050 and the
     * returned entity still reports 1000. When no row has the id, it returns null and updates
     * nothing.
     */
    public RefrenceNumber getAndUpdateRefNoWithCachPeriod(BigDecimal trackId, Long refrenceNumberId,long cacheSize) throws DataAccessException {

        RefrenceNumber refrenceNumber = null;
        // FOR UPDATE holds the row lock only until the enclosing transaction ends. The read and
        // the following UPDATE are atomic against other callers only when both run inside one
        // transaction.
        String sql = " SELECT REFRENCE_NUMBER_ID,NAME,RESERVED_COUNTER,MAX_DIGIT_COUNT" +
                     "  FROM REFRENCE_NUMBER " +
                     "  WHERE REFRENCE_NUMBER_ID = ?" +
                     " FOR UPDATE";


        RefrenceNumberRowMapper rowMapper= new RefrenceNumberRowMapper();
        try {
            refrenceNumber
             =  getSimpleJdbcTemplate().queryForObject(sql, rowMapper,new Object[]{refrenceNumberId});
        } catch (Exception ex) {
            if(ex instanceof EmptyResultDataAccessException ){
                return null;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
        }

        sql = " UPDATE REFRENCE_NUMBER " +
              " SET  RESERVED_COUNTER = ? " +
              " WHERE REFRENCE_NUMBER_ID = ?";
        
        try{
          // The new value is the counter just read plus cacheSize, using long addition, which
          // wraps past Long.MAX_VALUE without an error. The update's row count is not checked.
          getSimpleJdbcTemplate().update(sql, new Object[]{new Long(refrenceNumber.getReservedCounter().longValue()+cacheSize),refrenceNumberId});
        }catch(Exception ex){
        throw new DataAccessException(ex, (short) 0);
        }

        return refrenceNumber;
    }

    public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal trackId, Long refrenceNumberId, long count) throws DataAccessException {
        return null;
    }

    public RefrenceNumber newGetAndUpdateRefNoWithCachPeriod(BigDecimal trackId, RefrenceNumber refrenceNumber, long count) throws DataAccessException {
        return null;
    }

    /**
     * Same select-and-advance, but the id comes from refrenceNumberParam. The counter and max
     * digit count read from the row are copied onto that object, which is then returned, and its
     * name is left as the caller set it. A null refrenceNumberParam raises NullPointerException
     * inside the try and is wrapped as DataAccessException.
     */
    public RefrenceNumber getAndUpdateRefNoWithCachPeriod(BigDecimal trackId, RefrenceNumber refrenceNumberParam,long cacheSize) throws DataAccessException {
        RefrenceNumber refrenceNumber = null;
        String sql = " SELECT REFRENCE_NUMBER_ID,NAME,RESERVED_COUNTER,MAX_DIGIT_COUNT" +
                     "  FROM REFRENCE_NUMBER " +
                     "  WHERE REFRENCE_NUMBER_ID = ?" +
                     " FOR UPDATE";


        RefrenceNumberRowMapper rowMapper= new RefrenceNumberRowMapper();
        try {
            refrenceNumber
             =  getSimpleJdbcTemplate().queryForObject(sql, rowMapper,new Object[]{refrenceNumberParam.getRefrenceNumberId()});
             refrenceNumberParam.setReservedCounter(refrenceNumber.getReservedCounter());
             refrenceNumberParam.setMaxDigitCount(refrenceNumber.getMaxDigitCount());
        } catch (Exception ex) {
            if(ex instanceof EmptyResultDataAccessException ){
                return null;
            }else{
                throw new DataAccessException(ex, (short) 0);
            }
        }

        sql = " UPDATE REFRENCE_NUMBER " +
              " SET  RESERVED_COUNTER = ? " +
              " WHERE REFRENCE_NUMBER_ID = ?";

        try{
          // Adds cacheSize to the counter just copied onto refrenceNumberParam. The returned
          // object therefore holds the value from before the update, for example 1000, while the
          // row now holds 1000 + cacheSize.
          getSimpleJdbcTemplate().update(sql, new Object[]{new Long(refrenceNumberParam.getReservedCounter().longValue()+cacheSize),refrenceNumberParam.getRefrenceNumberId()});
        }catch(Exception ex){
        throw new DataAccessException(ex, (short) 0);
        }

        return refrenceNumberParam;
    }

    public RefrenceNumber getRefrenceNumber(BigDecimal trackId, Long terminalId) throws DataAccessException {
        return null;
    }

    public void insertRefrenceNumber(BigDecimal trackId, RefrenceNumber refrenceNumber) throws DataAccessException {
        // REFRENCE_NUMBER_ID is not supplied. The three values bind in the order NAME,
        // RESERVED_COUNTER, MAX_DIGIT_COUNT.
        String sql = " INSERT INTO REFRENCE_NUMBER " +
                     " (NAME,RESERVED_COUNTER,MAX_DIGIT_COUNT)" +
                     " VALUES(?,?,?)";

        try{
          Object[] params = new Object[]{
                            refrenceNumber.getName(),refrenceNumber.getReservedCounter(),refrenceNumber.getMaxDigitCount()
          };
          getSimpleJdbcTemplate().update(sql, params);
        }catch(Exception ex){
        throw new DataAccessException(ex, (short) 0);
        }

        return;
    }

    public void updateRefrenceNumber(BigDecimal trackId, RefrenceNumber refrenceNumber) throws DataAccessException {
    }

    /** - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     * RowMapper.
     */
    class RefrenceNumberRowMapper implements ParameterizedRowMapper<RefrenceNumber> {

        public RefrenceNumberRowMapper() {
        }

        /**
         * getLong returns 0 for a SQL NULL, so a null RESERVED_COUNTER maps to 0 and the next
         * advance starts from 0.
         */
        public RefrenceNumber mapRow(ResultSet rs, int rowNum) throws SQLException {
            RefrenceNumber refrenceNumber=new RefrenceNumber();

            refrenceNumber.setRefrenceNumberId(rs.getLong("REFRENCE_NUMBER_ID"));
            refrenceNumber.setName(rs.getString("NAME"));
            refrenceNumber.setReservedCounter(rs.getLong("RESERVED_COUNTER"));
            refrenceNumber.setMaxDigitCount(rs.getLong("MAX_DIGIT_COUNT"));

        return refrenceNumber;
    }
    }


}
