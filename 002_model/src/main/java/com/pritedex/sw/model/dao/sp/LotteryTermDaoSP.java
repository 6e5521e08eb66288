/*
 * Reads the id of the active lottery term by calling COMMON.SGLTYTM1 through plain JDBC. The
 * status comes from output parameter 1 and the term from the result set. A status of 100 yields
 * null, a negative status becomes a DataAccessException, and otherwise the TERM_ID read from the
 * result set is returned. The connection comes from DataSourceUtils and is closed in the finally
 * block on every path.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.LotteryTermDao;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class LotteryTermDaoSP implements LotteryTermDao {

	boolean useCache = false;
	Cache cache;
	
	DataSource dataSource;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = false;
	}
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		

	}
	
	public Long getActiveTermId(BigDecimal conversationId)	throws DataAccessException {

		 // Returned as 0 when the status is acceptable but the result set has no rows.
		 Long termId = 0l;
		 CallableStatement statement=null;
		 Connection con = null;
		 
		 String sql = " { call " +  "COMMON.SGLTYTM1"
			+ "(?) " + " } " + " ";
		 
		 try{
			 con = DataSourceUtils.getConnection(dataSource);
			 statement = con.prepareCall(sql);
			 
			 statement.registerOutParameter(1,Types.INTEGER);
			 ResultSet rs = statement.executeQuery();
			 // The status is read only after executeQuery has run the call.
			 int status = statement.getInt(1);
		  if (status < 0){
			  throw new CallSPException("Calling SP call COMMON.SGLTYTM1(?)   has an error with error:" + status,
					  (short) 0);
		  } else if ( status == 100 ) {
			  // Thrown only so that the catch below can turn it into a null return, meaning there
			  // is no active term.
			  throw new EmptyResultDataAccessException(1);
		  }
		  
		  // If several rows come back, the TERM_ID of the last one wins.
		  while ( rs.next() ) {
			  termId = rs.getLong("TERM_ID");
		  }
		  statement.close();

		 } catch (Exception e) {

			 // The success path closes the statement above; this closes it when an exception
			 // skipped that line.
			 try {
				 if(statement != null)
					 statement.close();
			 } catch(SQLException se) {
				 se.printStackTrace();
			 }
			 // no active term
			 if (e instanceof EmptyResultDataAccessException) {
				 return null;
			 }
			 throw new DataAccessException(e, (short) 0);
		 } finally {
			 try {
				 if (con != null)
					 con.close();
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
		 }
		 
		 return termId;
		 
		 

	}
}
