/*
 * Loads a POS install user through one of two stored procedures. One matches on user name and
 * password, the other on user name alone. setDataSource builds both calls, and both declare the
 * same outputs, so a single mapper, posInstallUserMapBasedParameterizedRowMapper, turns either
 * result into a PosInstallUser. Both lookup methods share the P_ERROR rule: 100 returns null, a
 * negative value throws a CallSPException that the catch wraps in a DataAccessException, and any
 * other value maps the row.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.PosInstallUserDao;
import com.pritedex.sw.model.entity.PosInstallUser;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class PosInstallUserDaoSP implements PosInstallUserDao {
	private SimpleJdbcCall getPosInstallUserByUsernamePasswordSimpleJdbcCall;

	private SimpleJdbcCall getPosInstallUserByUsernameSimpleJdbcCall;

	public void setDataSource(DataSource dataSource) {
		// The declaration order and JDBC types here define the call, because procedure metadata is
		// not read. The three DECIMAL outputs use MyDecimal2LongSqlReturnType because the mapper
		// casts them to Long.
		getPosInstallUserByUsernamePasswordSimpleJdbcCall = new SimpleJdbcCall(dataSource)
						.withProcedureName("COMMON.SGPIUSR1")
						.withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_USER_NAME", Types.VARCHAR),
										new SqlParameter("PI_PASSWORD", Types.VARCHAR), new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
										new SqlOutParameter("PO_POS_INSTALL_USER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_POS_INSTALL_GROUP_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_USER_NAME", Types.VARCHAR),
										new SqlOutParameter("PO_PASSWORD", Types.VARCHAR), new SqlOutParameter("PO_FIRST_NAME", Types.VARCHAR),
										new SqlOutParameter("PO_LAST_NAME", Types.VARCHAR), new SqlOutParameter("PO_PHONE_NUMBER", Types.VARCHAR),
										new SqlOutParameter("PO_MOBILE_NUMBER", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
										new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));

		// This call has the same output list as the user-name-and-password call but takes only
		// PI_USER_NAME. Any output added to one call must also be added to the other for the
		// shared mapper to read it.
		getPosInstallUserByUsernameSimpleJdbcCall = new SimpleJdbcCall(dataSource)
						.withProcedureName("COMMON.SGPIUSU1")
						.withoutProcedureColumnMetaDataAccess()
						.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_USER_NAME", Types.VARCHAR),
										new SqlOutParameter("PO_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
										new SqlOutParameter("PO_POS_INSTALL_USER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_POS_INSTALL_GROUP_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
										new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()), new SqlOutParameter("PO_USER_NAME", Types.VARCHAR),
										new SqlOutParameter("PO_PASSWORD", Types.VARCHAR), new SqlOutParameter("PO_FIRST_NAME", Types.VARCHAR),
										new SqlOutParameter("PO_LAST_NAME", Types.VARCHAR), new SqlOutParameter("PO_PHONE_NUMBER", Types.VARCHAR),
										new SqlOutParameter("PO_MOBILE_NUMBER", Types.VARCHAR), new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
										new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));
	}

	public PosInstallUser getPosInstallUserByUsernamePassword(BigDecimal posId, String username, String password) throws DataAccessException {
		PosInstallUser posInstallUser = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_USER_NAME", username);
			in.addValue("PI_PASSWORD", password);

			result = getPosInstallUserByUsernamePasswordSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			// Null is returned both when the stored procedure reports 100 and when P_ERROR is
			// positive but the mapper succeeds only on non-negative codes. The caller tells these
			// apart only by whether the result is null.
			if (error == 100) {
				return null;
			}

			if (error < 0) {
				throw new CallSPException("Calling SP " + getPosInstallUserByUsernamePasswordSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			posInstallUser = posInstallUserMapBasedParameterizedRowMapper(result);

			return posInstallUser;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	public PosInstallUser getPosInstallUserByUsername(BigDecimal posId, String username) throws DataAccessException {
		PosInstallUser posInstallUser = null;
		Map<String, Object> result = null;
		MapSqlParameterSource in = new MapSqlParameterSource();
		try {
			in.addValue("PI_USER_NAME", username);

			// This call differs from getPosInstallUserByUsernamePassword only in the procedure it
			// runs and its missing password input. The error handling and mapping are the same.
			result = getPosInstallUserByUsernameSimpleJdbcCall.execute(in);

			Integer error = (Integer) result.get("P_ERROR");

			if (error == 100) {
				return null;
			}

			if (error < 0) {
				throw new CallSPException("Calling SP " + getPosInstallUserByUsernameSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}

			posInstallUser = posInstallUserMapBasedParameterizedRowMapper(result);

			return posInstallUser;

		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}

	/**
	 * This copies all twelve outputs. PO_STATUS must arrive as Short, and the id, group id and PAN
	 * must arrive as Long, matching the return types declared in setDataSource. Otherwise the cast
	 * fails and the caller wraps the error.
	 */
	public PosInstallUser posInstallUserMapBasedParameterizedRowMapper(Map<String, Object> result) throws SQLException {
		PosInstallUser posInstallUser = new PosInstallUser();
		posInstallUser.setStatus((Short) result.get("PO_STATUS"));
		posInstallUser.setPosInstallUserId((Long) result.get("PO_POS_INSTALL_USER_ID"));
		posInstallUser.setPosInstallGroupId((Long) result.get("PO_POS_INSTALL_GROUP_ID"));
		posInstallUser.setUsername((String) result.get("PO_USER_NAME"));
		posInstallUser.setPassword((String) result.get("PO_PASSWORD"));
		posInstallUser.setFirstName((String) result.get("PO_FIRST_NAME"));
		posInstallUser.setLastName((String) result.get("PO_LAST_NAME"));
		posInstallUser.setPhoneNumber((String) result.get("PO_PHONE_NUMBER"));
		posInstallUser.setMobileNumber((String) result.get("PO_MOBILE_NUMBER"));
		posInstallUser.setPan((Long) result.get("PO_PAN"));
		posInstallUser.setInsertDate((Timestamp) result.get("PO_INSERT_DATE"));
		posInstallUser.setLastEditDate((Timestamp) result.get("PO_LAST_EDIT_DATE"));
		return posInstallUser;
	}

}
