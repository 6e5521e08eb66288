/*
 * Asks the COMMON.SGTPBFE1 stored procedure whether a FIT group, IIN, service group and card type
 * allow a transaction, and can remember each answer in an Ehcache cache. setDataSource builds the
 * call and must run first; setCache turns caching on. Each check tries the cache, then runs the
 * procedure, maps P_ERROR and PO_ISEXIT to a boolean and stores the result. Every failure is
 * rethrown as DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TerminalFitDao;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TerminalFitDaoSP implements TerminalFitDao {

	private SimpleJdbcCall isTransactionPermittedBaseOnFITSimpleJdbcCall;
	
	boolean useCache =false;
	Cache cache;
	

	public void setCache(Cache cache) {
		this.cache = cache;
		 
		useCache=true;
	}

	
	public void setDataSource(DataSource dataSource) {
		// With metadata lookup off, this declaration order fixes the statement's placeholders:
		// PI_IIN comes before PI_SERVICE_GROUP_ID here, whatever order values are added in below.
		this.isTransactionPermittedBaseOnFITSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SGTPBFE1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_FIT_GROUP_ID", Types.INTEGER),
						new SqlParameter("PI_IIN", Types.INTEGER),
						new SqlParameter("PI_SERVICE_GROUP_ID", Types.DECIMAL),
						new SqlParameter("PI_CARD_TYPE", Types.VARCHAR),
						new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

	}

	public boolean isTransactionPermittedBaseOnFIT(BigDecimal traceId, Integer fitGroupId, Long serviceGroupId, Integer iin, String cardType) throws DataAccessException {
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map out;
		Element element;
		Boolean isValid=false;
		// The key has no class prefix; fit group 3, service group 7, IIN 6 and card type "D" give
		// "3-7-6-D", and a null argument shows as "null".
		String key = fitGroupId + "-" + serviceGroupId  + "-" + iin  + "-" + cardType ;
		if (useCache && (element = cache.get(key)) != null) {
			return (Boolean)element.getObjectValue();
		}
		try {
			in.addValue("PI_FIT_GROUP_ID", fitGroupId);
			in.addValue("PI_IIN", iin);
			in.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);
			in.addValue("PI_CARD_TYPE", cardType);
			out = this.isTransactionPermittedBaseOnFITSimpleJdbcCall.execute(in);
			Integer error = (Integer) out.get("P_ERROR");
			// There is no early exit for code 100 here, so every non-negative code goes on to read
			// PO_ISEXIT.
			if (error < 0) {
				throw new CallSPException("Calling SP " + isTransactionPermittedBaseOnFITSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			// The output is unboxed and compared with 0: zero gives false, any other value gives
			// true, and a null throws NullPointerException, which the catch wraps.
			if ((Short)out.get("PO_ISEXIT") != 0) {
				isValid = true;
			}

			if (useCache) {
				cache.put(new Element(key, isValid));
			}

		} catch (Exception e) {
			// Wraps both driver errors and the CallSPException above, always with code 0.
			throw new DataAccessException(e, (short) 0);
		}

		return isValid;
	}

}
