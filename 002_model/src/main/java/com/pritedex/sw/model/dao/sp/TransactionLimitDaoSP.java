/*
 * Loads a TransactionLimit by its short id through one stored procedure call, optionally fronted
 * by an Ehcache cache. setDataSource must run before any lookup, and setCache both stores the
 * cache and turns caching on. On a cache hit the stored object is returned without calling the
 * database. After a successful call the filled entity is put in the cache under the same key.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TransactionLimitDao;
import com.pritedex.sw.model.entity.TransactionLimit;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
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

public class TransactionLimitDaoSP implements TransactionLimitDao {	
	
	private SimpleJdbcCall getTransactionLimitSimpleJdbcCall;
	 
	
	/**
	 * Stays false unless setCache is called, so the cache is read and written only after a cache
	 * has been set.
	 */
	boolean useCache = false;

	Cache cache;
		
	public void setCache(Cache cache) {
		this.cache = cache;
		useCache=true;
	}

	public void setDataSource(DataSource dataSource) {

		this.getTransactionLimitSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("CMS.SGTRLMT1")
			    .withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlParameter[] { 
						new SqlOutParameter("P_ERROR", Types.INTEGER),																
						new SqlParameter("PI_TRANSACTION_LIMIT_ID", Types.SMALLINT),
						new SqlOutParameter("PO_TRANSACTION_LIMIT_ID", Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_DAILY_MAX_TRANS_COUNT", Types.INTEGER),
						new SqlOutParameter("PO_DAILY_MAX_TRANS_AMOUNT", Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_MIN_TRANS_AMOUNT", Types.DECIMAL,"",new MyDecimal2LongSqlReturnType())
					});		
	}

	@Override
	public TransactionLimit getTransactionLimit(BigDecimal parentRef,Short transactionLimitId) throws DataAccessException {
		
		// This fresh object is replaced by the cached one on a hit.
		TransactionLimit result = new TransactionLimit();
		// The cache key is the id's string form: id 5 gives "5", and a null id gives "null".
		String key=transactionLimitId+"";
		
		if(useCache){
			Element element_= cache.get(key);
			if(element_!=null){
				result=(TransactionLimit)element_.getObjectValue();			
				return result;
			}				
		}
		
		MapSqlParameterSource in = new MapSqlParameterSource();

		Map<String, Object> out;

		try {
			in.addValue("PI_TRANSACTION_LIMIT_ID", transactionLimitId);

			out = this.getTransactionLimitSimpleJdbcCall.execute(in);

			Integer error = (Integer) out.get("P_ERROR");
			
			// P_ERROR 100 returns null before the entity is filled. That null is not cached, so
			// later lookups for the same id call the procedure again.
			if (error == 100) {
				return null;
			}
			
			if (error < 0) {
				throw new CallSPException("Calling SP"+ this.getTransactionLimitSimpleJdbcCall.getProcedureName()+ " has an error with error:" + error, (short) 0);
			}

			// The Short and Long casts depend on the return-type converters declared for these
			// outputs in setDataSource.
			result.setTransactionLimitId((Short) out.get("PO_TRANSACTION_LIMIT_ID"));
			result.setDailyMaxTransCount((Integer) out.get("PO_DAILY_MAX_TRANS_COUNT"));
			result.setDailyMaxTransAmount((Long) out.get("PO_DAILY_MAX_TRANS_AMOUNT"));
			result.setMinTransAmount((Long) out.get("PO_MIN_TRANS_AMOUNT"));
			
			if(useCache){				
				Element element_=new Element(key, result);
				cache.put(element_);
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
		return result;
	}
}
