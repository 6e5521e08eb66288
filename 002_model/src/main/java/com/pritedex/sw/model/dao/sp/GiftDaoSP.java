/*
 * Reads the gifts for a creation date and channel type, and decrements a gift's count, each
 * through a stored procedure call built in setDataSource, which must run before either method. The
 * list call declares a returned result set named giftList; the inner GiftRowMapper turns its rows
 * into Gift objects, and the method takes the list from the result map under that name. Both
 * methods check P_ERROR and rewrap any failure as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.GiftDao;
import com.pritedex.sw.model.entity.Gift;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class GiftDaoSP implements GiftDao{

	private SimpleJdbcCall getGiftByDateListSimpleJdbcCall;
	private SimpleJdbcCall decreaseGiftCountSimpleJdbcCall;
	
	

	public void setDataSource(DataSource dataSource) {
		// The result-set name "giftList" must match the key read back in getGiftByDateList;
		// otherwise the method would get no list.
		this.getGiftByDateListSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("LOTTERY.SGGIFT1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 new SqlParameter("PI_CREATE_DATE", java.sql.Types.INTEGER),
								 new SqlParameter("PI_CHANNEL_TYPE", java.sql.Types.SMALLINT)
								 )	
								 .returningResultSet("giftList", new GiftRowMapper());
		
		this.decreaseGiftCountSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("LOTTERY.SUGDGCT1")
		.withoutProcedureColumnMetaDataAccess()
		.declareParameters( 
								 new SqlOutParameter("P_ERROR", java.sql.Types.INTEGER),
								 new SqlParameter("PI_GIFT_ID", java.sql.Types.DECIMAL)
								 );
		
	}
	/**
	 * Returns null for P_ERROR 100, throws for a negative code, and otherwise returns the list
	 * mapped row by row.
	 */
	@Override
	public List<Gift> getGiftByDateList(BigDecimal referenceId, Long createDate,
			Short channelType) throws DataAccessException {
		List<Gift> giftList = new ArrayList<Gift>();
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        try{
	    	parameters.addValue("PI_CREATE_DATE", createDate);
	    	parameters.addValue("PI_CHANNEL_TYPE", channelType);
	    	
	    	Map<String, Object> result = getGiftByDateListSimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)result.get("P_ERROR");
	    	
	    	// Callers must handle null here as well as a list that may be empty.
	    	if(errorCode == 100) return null;
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+getGiftByDateListSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0); 
	    	
	    	giftList = (List<Gift>) result.get("giftList");
	    	
	    	return giftList;
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }
	}

	/**
	 * Maps one result-set row per call by column name. getLong gives 0 for an SQL NULL under JDBC,
	 * while a NULL timestamp becomes null.
	 */
	class GiftRowMapper implements ParameterizedRowMapper<Gift> 
	{
		@Override
		public Gift mapRow(ResultSet rs, int rowNum) throws SQLException 
		{
		    Gift row = new Gift();

		    row.setGiftId( rs.getLong("GIFT_ID") );
		    row.setCreateDate( rs.getLong("CREATE_DATE") );
		    row.setDescription( rs.getString("DESCRIPTION") );
		    row.setCount(rs.getLong("COUNT"));
		    row.setAmount(rs.getLong("AMOUNT"));
		    row.setInsertDate(rs.getTimestamp("INSERT_DATE"));
		    row.setLastEditDate(rs.getTimestamp("LAST_EDIT_DATE"));
		    row.setTermId(rs.getLong("TERM_ID"));

		    return row;
		}
	}
	/**
	 * Only a negative P_ERROR raises an exception; 100 and other non-negative codes return
	 * silently, so the caller cannot tell from this method whether a count was actually decreased.
	 */
	@Override
	public void decreaseGiftCount(BigDecimal referenceId, Long gift) throws DataAccessException {
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        try{
	    	parameters.addValue("PI_GIFT_ID", gift);
	    	
	    	Map<String, Object> result = decreaseGiftCountSimpleJdbcCall.execute(parameters);
	    	Integer errorCode = (Integer)result.get("P_ERROR");
	    	
	    	if(errorCode < 0) throw new CallSPException("Calling SP "+decreaseGiftCountSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorCode, (short) 0); 
		}
        catch(Exception e){
        	throw new DataAccessException(e, (short) 0);
        }
	}

}
