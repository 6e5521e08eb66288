/*
 * Asks CMS.SGICSTE1 whether a card has a given terminal selected and turns the answer into a
 * Boolean. setDataSource must build the call before isCardSelectedTerminalExist runs.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardSelectedTerminalDao;

import java.math.BigDecimal;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CardSelectedTerminalDaoSP implements CardSelectedTerminalDao {

	private SimpleJdbcCall isCardSelectedTerminalExistSimpleJdbcCall;

	public void setDataSource(DataSource dataSource){
		// PO_IS_EXIST is declared without a return-type handler; only whether it is null matters
		// to the caller below.
		isCardSelectedTerminalExistSimpleJdbcCall = new SimpleJdbcCall(dataSource)
						   .withProcedureName("CMS.SGICSTE1").withoutProcedureColumnMetaDataAccess()
						   .declareParameters(
								new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
								new SqlParameter("PI_CARD_ID",java.sql.Types.INTEGER),
								new SqlParameter("PI_TERMINAL_ID", java.sql.Types.DECIMAL),																
								new SqlOutParameter("PO_IS_EXIST", java.sql.Types.SMALLINT));	
	}

	/**
	 * Returns false for P_ERROR 100 and throws for a negative code. Otherwise it returns true
	 * exactly when PO_IS_EXIST is non-null.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Boolean isCardSelectedTerminalExist(final BigDecimal _myDbId, Integer cardId,Long terminalId) throws DataAccessException {
		Map<String, Object> out = null;
		MapSqlParameterSource paramIn = new MapSqlParameterSource();
		Integer in;
		Boolean resultFlag = false;
		
		try {
			paramIn.addValue("PI_CARD_ID", cardId);
			paramIn.addValue("PI_TERMINAL_ID", terminalId);
			
			out = isCardSelectedTerminalExistSimpleJdbcCall.execute(paramIn);
			in = (Integer) out.get("P_ERROR");
			
			// The not-found code is answered as false rather than as an error.
			if (in.intValue() == 100)
				return false;
			
			if (in.intValue() < 0) {
				throw new CallSPException("Calling SP "+isCardSelectedTerminalExistSimpleJdbcCall.getProcedureName()+" has an error with error:"+in, (short) 0);
			} else {
				// The value itself is never inspected; for example, any non-null PO_IS_EXIST, 0
				// included, gives true.
				if (out.get("PO_IS_EXIST") != null)
					resultFlag = true;
				else 
					resultFlag = false;
			}
				
			return resultFlag;
		} 
		catch (Exception e) {
			// All failures, including the CallSPException above and a null P_ERROR, reach callers
			// as DataAccessException.
			throw new DataAccessException(e, (short) 0);
		}
	}
}
