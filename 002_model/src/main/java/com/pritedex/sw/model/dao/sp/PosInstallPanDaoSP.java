/*
 * Looks up the status linked to a POS install user id through a single stored procedure and
 * returns it in a PosInstallPan. setDataSource must run before the lookup, since it builds the
 * call.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.PosInstallPanDao;
import com.pritedex.sw.model.entity.PosInstallPan;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class PosInstallPanDaoSP implements PosInstallPanDao {
	private SimpleJdbcCall getPosInstallPanByPosInstallUserIdSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// With metadata access off, these declarations alone define the call. PO_STATUS is
		// declared with MySmallInt2ShortSqlReturnType because the mapper casts the value to Short.
		getPosInstallPanByPosInstallUserIdSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGPIPBU1").withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_POS_INSTALL_USER_ID", Types.DECIMAL),
										new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));
	}

	public PosInstallPan getPosInstallPanByPosInstallUserId(BigDecimal posId, Long posInstallUserId) throws DataAccessException {
		PosInstallPan posInstallPan = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_POS_INSTALL_USER_ID", posInstallUserId);

			result = getPosInstallPanByPosInstallUserIdSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			// A P_ERROR of 100 gives null. A negative value throws a CallSPException, which the
			// catch wraps in a DataAccessException. Any other value maps the result.
			if (error == 100) {
				return null;
			}

			if (error < 0) {
				throw new CallSPException("Calling SP " + getPosInstallPanByPosInstallUserIdSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			posInstallPan = posInstallPanMapBasedParameterizedRowMapper(result);

			return posInstallPan;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * Only the status is copied, so every other field of the returned PosInstallPan keeps whatever
	 * the no-argument constructor set.
	 */
	public PosInstallPan posInstallPanMapBasedParameterizedRowMapper(Map<String, Object> result) throws SQLException {
		PosInstallPan posInstallPan = new PosInstallPan();
		posInstallPan.setStatus((Short) result.get("PO_STATUS"));
		return posInstallPan;
	}

}
