/*
 * Looks up a user id for an IP address string through one stored procedure. setDataSource must
 * build the call object before getUserId is used. A negative P_ERROR becomes a CallSPException,
 * which the catch wraps in a DataAccessException with code 0, as it does any other exception.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.UserIpDao;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class UserIpDaoSP implements UserIpDao {	
	
	private SimpleJdbcCall getUserIdSimpleJdbcCall;
	

	public void setDataSource(DataSource dataSource) {
			
		// With metadata access off, the declared order of P_ERROR, PI_IP_ADDRESS and PO_USER_ID
		// must match the procedure signature.
		this.getUserIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGUIPID1")
				.withoutProcedureColumnMetaDataAccess()
		.declareParameters(new SqlParameter[]{
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_IP_ADDRESS", Types.VARCHAR),
				new SqlOutParameter("PO_USER_ID", Types.DECIMAL,"",new MyDecimal2LongSqlReturnType())
		    });
	}	
	
	@Override
	public Long getUserId(final BigDecimal parentRef,final String ipAddress) throws DataAccessException {
		
		MapSqlParameterSource in=new MapSqlParameterSource();
		Map<String,Object> out;
		try {
						
			in.addValue("PI_IP_ADDRESS",ipAddress);
			out=this.getUserIdSimpleJdbcCall.execute(in);

			
			Integer error=(Integer) out.get("P_ERROR");
			// Unlike the other lookups, there is no case for 100: any non-negative P_ERROR returns
			// PO_USER_ID, already converted to Long by the return type declared for it.
			if (error<0){
				throw new CallSPException("CallingSp:"+this.getUserIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+error, (short) 0);
			}	
			return (Long)out.get("PO_USER_ID");
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	
	
}
