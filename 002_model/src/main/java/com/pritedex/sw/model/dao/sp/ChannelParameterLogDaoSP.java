/*
 * Records a ChannelParameterLog entry through the stored procedure COMMON.SICHPLG1, wrapped in a
 * SimpleJdbcCall that setDataSource builds once. insertChannelParameterLog copies the entity's
 * fields into named inputs, runs the call and checks P_ERROR. A negative value, or any other
 * failure, becomes DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ChannelParameterLogDao;
import com.pritedex.sw.model.entity.ChannelParameterLog;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ChannelParameterLogDaoSP implements ChannelParameterLogDao {

	private SimpleJdbcCall insertChannelParameterLogSimpleJdbcCall;

	/**
	 * Parameters are declared in the procedure's order because column metadata access is off, and
	 * P_ERROR is the only output. This method must run before insertChannelParameterLog, or the
	 * call field is still null.
	 */
	public void setDataSource(DataSource dataSource) {
		insertChannelParameterLogSimpleJdbcCall = new SimpleJdbcCall(dataSource)
				.withProcedureName("COMMON.SICHPLG1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_CHANNEL_PARAMETER_ID", Types.DECIMAL),
						new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_LAST_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_LAST_WORKING_DATE", Types.CHAR),
						new SqlParameter("PI_DESCRIPTION", Types.VARCHAR),
						new SqlParameter("PI_TIMEOUT", Types.INTEGER),
						new SqlParameter("PI_STATUS", Types.SMALLINT),
						new SqlParameter("PI_EDIT_DESCRIPTION", Types.VARCHAR),
						new SqlParameter("PI_CREATOR_USER_ID", Types.DECIMAL),
						new SqlParameter("PI_ACQ_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ACQ_MAC_KEY", Types.CHAR),
						new SqlParameter("PI_ISS_PIN_KEY", Types.CHAR),
						new SqlParameter("PI_ISS_MAC_KEY", Types.CHAR),
						new SqlParameter("PI_MASTER_KEY", Types.CHAR)
	);

	}

	/**
	 * Copies fourteen fields from the entity by name, including only one acquirer PIN key, one
	 * acquirer MAC key, the issuer PIN and MAC keys and the master key. A null channelParameterLog
	 * fails on the first getter and is wrapped like any other error.
	 */
	public void insertChannelParameterLog(BigDecimal operatorId, ChannelParameterLog channelParameterLog) throws DataAccessException {
		Map resultMap = null;
		MapSqlParameterSource inParamMap = new MapSqlParameterSource();
		try {
			inParamMap.addValue("PI_CHANNEL_PARAMETER_ID", channelParameterLog.getChannelParameterId());

			inParamMap.addValue("PI_CHANNEL_TYPE", channelParameterLog.getChannelType());

			inParamMap.addValue("PI_LAST_WORKING_DAY_ID", channelParameterLog.getLastWorkingDayId());

			inParamMap.addValue("PI_LAST_WORKING_DATE", channelParameterLog.getLastWorkingDate());

			inParamMap.addValue("PI_DESCRIPTION", channelParameterLog.getDescription());

			inParamMap.addValue("PI_TIMEOUT", channelParameterLog.getTimeout());

			inParamMap.addValue("PI_STATUS", channelParameterLog.getStatus());

			inParamMap.addValue("PI_EDIT_DESCRIPTION", channelParameterLog.getEditDescription());

			inParamMap.addValue("PI_CREATOR_USER_ID", channelParameterLog.getCreatorUserId());

			inParamMap.addValue("PI_ACQ_PIN_KEY", channelParameterLog.getAcqPinKey());

			inParamMap.addValue("PI_ACQ_MAC_KEY", channelParameterLog.getAcqMacKey());

			inParamMap.addValue("PI_ISS_PIN_KEY", channelParameterLog.getIssPinKey());

			inParamMap.addValue("PI_ISS_MAC_KEY", channelParameterLog.getIssMacKey());

			inParamMap.addValue("PI_MASTER_KEY", channelParameterLog.getMasterKey());

			resultMap = insertChannelParameterLogSimpleJdbcCall.execute(inParamMap);
			// Only a negative P_ERROR fails; for example, -1 raises CallSPException, which is
			// rewrapped as DataAccessException. Zero or positive returns normally, and a null
			// P_ERROR throws NullPointerException on unboxing, which is wrapped too.
			Integer error = (Integer) resultMap.get("P_ERROR");
			if (error < 0)
				throw new CallSPException("Calling SP " + insertChannelParameterLogSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

		} catch (Exception ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	}

}
