/*
 * Inserts additional-data records through one stored procedure invoked with Spring's
 * SimpleJdbcCall. setDataSource builds the call and must run before insertAdditionalData, which
 * binds five inputs by name from an AdditionalData object and turns a negative P_ERROR into an
 * error. All failures come back as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.AdditionalDataDao;
import com.pritedex.sw.model.entity.AdditionalData;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class AdditionalDataDaoSP implements AdditionalDataDao {

	private SimpleJdbcCall insertAdditionalDataSimpleJdbcCall;

	/**
	 * Column metadata is not read, so the declared list fixes the parameter order, with the
	 * P_ERROR output first.
	 */
	public void setDataSource(DataSource dataSource) {
		this.insertAdditionalDataSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SIADIDT1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_ONLINE_FLAG", Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_PRODUCT_GROUP", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_ADDITIONAL_DATA", Types.VARCHAR));
	}

	public void insertAdditionalData(BigDecimal mapObjectKey,
			AdditionalData additionalData) throws DataAccessException {

		MapSqlParameterSource paramMap = new MapSqlParameterSource();
		Map out = null;

		try {

			paramMap.addValue("PI_ONLINE_FLAG",
					additionalData.getOnlineFlag());
			paramMap.addValue("PI_CREATE_DATE",
					additionalData.getCreateDate());
			paramMap.addValue("PI_PRODUCT_GROUP",
					additionalData.getProductGroup());
			paramMap.addValue("PI_INTERNAL_REFRENCE_ID",
					additionalData.getInternalRefrenceId());
			paramMap.addValue("PI_ADDITIONAL_DATA",
					additionalData.getAdditionalData());

			out = insertAdditionalDataSimpleJdbcCall.execute(paramMap);

			// Only a negative P_ERROR counts as failure; zero and positive codes return normally.
			// The CallSPException is caught below and rethrown wrapped, and a null code fails on
			// unboxing and is wrapped too.
			Integer p_error = (Integer) out.get("P_ERROR");
			if (p_error < 0) {
				throw new CallSPException("Calling SP "
						+ insertAdditionalDataSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + p_error, (short) 0);
			}

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

}
