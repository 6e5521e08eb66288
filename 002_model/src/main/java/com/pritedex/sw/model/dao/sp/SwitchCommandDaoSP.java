/*
 * Reads and writes switch command records through five database stored procedures, each wrapped in
 * a SimpleJdbcCall that setDataSource builds once, so setDataSource must run before any other
 * method. Every public method fills a MapSqlParameterSource with named inputs, executes its call,
 * reads the integer P_ERROR output and throws CallSPException when it is negative. It then wraps
 * any exception, including that one, in DataAccessException. The two list queries turn result-set
 * rows into entities with the inner SwitchCommandRowMapper, while the single-record lookup builds
 * its entity from output parameters through a private map-based mapper. No method shown reads the
 * threadNumber argument.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.SwitchCommandDao;
import com.pritedex.sw.model.entity.SwitchCommand;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class SwitchCommandDaoSP implements SwitchCommandDao
{

	/**
	 * Each call object is built once in setDataSource and reused by every invocation of its
	 * method, so these fields stay null until setDataSource has run.
	 */
	private SimpleJdbcCall updateSwitchCommandSimpleJdbcCall;
	private SimpleJdbcCall getSwitchCommandByChannelTypeSimpleJdbcCall;
	private SimpleJdbcCall insertSwitchCommandSimpleJdbcCall;
	private SimpleJdbcCall getSwitchCommandByServiceGroupIdSimpleJdbcCall;
	private SimpleJdbcCall getUnhandledListSimpleJdbcCall;

	public void setDataSource(final DataSource dataSource)
	{
		// withoutProcedureColumnMetaDataAccess stops Spring from reading procedure metadata, so
		// the declared parameters alone decide what is bound; every name passed to addValue must
		// match one of these declarations exactly.
		this.updateSwitchCommandSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SUSWCMD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_SWITCH_COMMAND_ID", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
						new SqlParameter("PI_LAST_ACTION_CODE", Types.INTEGER), new SqlParameter("PI_HANDLED", Types.SMALLINT));

		// returningResultSet maps each returned row with SwitchCommandRowMapper and puts the
		// resulting list in the output map under the key switchCommands, which
		// getSwitchCommandsByChannelType reads back.
		this.getSwitchCommandByChannelTypeSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGSTCMD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT))
				.returningResultSet("switchCommands", new SwitchCommandRowMapper());

		// PI_CREATE_DATE is declared INTEGER to take the eight-digit yyyyMMdd number that
		// insertSwitchCommand computes; P_ERROR is the only output, so the new command's id is not
		// returned to the caller.
		this.insertSwitchCommandSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SISWCMD1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
						new SqlParameter("PI_HANDLED", Types.SMALLINT), new SqlParameter("PI_MAX_TRY_COUNT", Types.SMALLINT),
						new SqlParameter("PI_SERVICE_GROUP_ID", Types.SMALLINT), new SqlParameter("PI_TRY_COUNT", Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER), new SqlParameter("PI_LAST_ACTION_CODE", Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL), new SqlParameter("PI_ACTIVE_DATETIME", Types.TIMESTAMP),
						new SqlParameter("PI_PARAMETER", Types.VARCHAR));

		// The single record comes back as output parameters rather than a result set; the custom
		// return types convert SMALLINT and DECIMAL values because the private mapper casts them
		// to Short and Long. A value of another class would raise ClassCastException, which the
		// caller wraps as DataAccessException. PO_INTERNAL_REFRENCE_ID stays a plain DECIMAL and
		// is converted later in the mapper.
		this.getSwitchCommandByServiceGroupIdSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGSCSGI1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER), new SqlParameter("PI_SERVICE_GROUP_ID", Types.SMALLINT),
						new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_HANDLED", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_MAX_TRY_COUNT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_SERVICE_GROUP_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_TRY_COUNT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
						new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER), new SqlOutParameter("PO_LAST_ACTION_CODE", Types.INTEGER),
						new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlOutParameter("PO_SWITCH_COMMAND_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
						new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP), new SqlOutParameter("PO_ACTIVE_DATETIME", Types.TIMESTAMP),
						new SqlOutParameter("PO_PARAMETER", Types.VARCHAR));

		// This procedure takes no input parameter, which is why getUnhandledSwitchCommands calls
		// execute with no arguments.
		this.getUnhandledListSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("COMMON.SGUNHDL1")
				.withoutProcedureColumnMetaDataAccess().declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER))
				.returningResultSet("UnhandledList", new SwitchCommandRowMapper());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateSwitchCommand(BigDecimal threadNumber, final SwitchCommand switchCommand) throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Integer returnValue;
		try
		{
			in.addValue("PI_SWITCH_COMMAND_ID", switchCommand.getSwitchCommandId());
			in.addValue("PI_INTERNAL_REFRENCE_ID", switchCommand.getInternalRefrenceId());
			in.addValue("PI_TRY_COUNT", switchCommand.getTryCount());
			in.addValue("PI_LAST_ACTION_CODE", switchCommand.getLastActionCode());
			in.addValue("PI_HANDLED", switchCommand.getHandled());

			// The Integer cast is unboxed by the comparison below, so a missing or null P_ERROR
			// ends in NullPointerException, which the catch block wraps like any other failure.
			returnValue = (Integer) this.updateSwitchCommandSimpleJdbcCall.execute(in).get("P_ERROR");

			// Only negative codes count as failure; zero and positive codes fall through as
			// success.
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.updateSwitchCommandSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + returnValue, (short) 0);
			}

		}
		catch (Exception exception)
		{
			// Catching Exception also catches the CallSPException thrown just above, so callers
			// see DataAccessException both for procedure error codes and for JDBC or casting
			// failures.
			throw new DataAccessException(exception, (short) 0);
		}
	}

	@Override
	@SuppressWarnings(
	{ "unchecked" })
	public List<SwitchCommand> getSwitchCommandsByChannelType(BigDecimal threadNumber, final Short channelType) throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;

		try
		{
			in.addValue("PI_CHANNEL_TYPE", channelType);

			out = this.getSwitchCommandByChannelTypeSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.getSwitchCommandByChannelTypeSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
						+ returnValue, (short) 0);
			}

			// The unchecked cast is sound because the switchCommands entry is filled only by
			// SwitchCommandRowMapper.
			return (List<SwitchCommand>) out.get("switchCommands");
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void insertSwitchCommand(BigDecimal threadNumber, final SwitchCommand switchCommand) throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to get the calendar month from 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Stays 0 if zeropad throws, and in that case 0 is what gets sent as the create date.
		Integer currentDate = 0;

		// Create date is stored as yyyyMMdd
		try
		{
			String padMonth = ISOUtil.zeropad(String.valueOf(month), 2);
			String padDay = ISOUtil.zeropad(String.valueOf(day), 2);
			// Month and day are padded to two digits so the number always has eight digits; for
			// month 3 and day 5 the suffix becomes 0305 after the four-digit year. Eight digits
			// stay below Integer.MAX_VALUE, so Integer.valueOf cannot overflow.
			currentDate = Integer.valueOf(year + "" + padMonth + padDay);

		}
		catch (ISOException e)
		{
			// The failure is only printed and the insert continues with the default date of 0.
			e.printStackTrace();
		}

		try
		{
			in.addValue("PI_CHANNEL_TYPE", switchCommand.getChannelType());
			in.addValue("PI_HANDLED", switchCommand.getHandled());
			in.addValue("PI_MAX_TRY_COUNT", switchCommand.getMaxTryCount());
			in.addValue("PI_SERVICE_GROUP_ID", switchCommand.getServiceGroupId());
			in.addValue("PI_TRY_COUNT", switchCommand.getTryCount());
			in.addValue("PI_CREATE_DATE", currentDate);
			in.addValue("PI_LAST_ACTION_CODE", switchCommand.getLastActionCode());
			in.addValue("PI_INTERNAL_REFRENCE_ID", switchCommand.getInternalRefrenceId());
			in.addValue("PI_ACTIVE_DATETIME", switchCommand.getActiveDateTime());
			in.addValue("PI_PARAMETER", switchCommand.getParameters());

			// Values are read from the entity as they are, with no check; null fields are passed
			// to the procedure as SQL NULL.
			out = this.insertSwitchCommandSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.insertSwitchCommandSimpleJdbcCall.getProcedureName() + " has an error with error:" + returnValue, (short) 0);
			}
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public SwitchCommand getSwitchCommandByServiceGroupId(BigDecimal threadNumber, final Short serviceGroupId) throws DataAccessException
	{
		MapSqlParameterSource in = new MapSqlParameterSource();
		Map<String, Object> out;
		Integer returnValue;

		try
		{
			in.addValue("PI_SERVICE_GROUP_ID", serviceGroupId);

			out = this.getSwitchCommandByServiceGroupIdSimpleJdbcCall.execute(in);

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.getSwitchCommandByServiceGroupIdSimpleJdbcCall.getProcedureName()
						+ " has an error with error:" + returnValue, (short) 0);
			}
			else if (returnValue == 100)
			{
				return null;
			}

			// Reached for zero and every positive code except 100, so all output parameters are
			// read into a new entity.
			return SwitchCommandParameterizedRowMapper(out);
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SwitchCommand> getUnhandledSwitchCommands(BigDecimal threadNumber) throws DataAccessException
	{
		Map<String, Object> out;
		Integer returnValue;

		try
		{
			// Executed without an input map because the procedure declares only the P_ERROR
			// output.
			out = this.getUnhandledListSimpleJdbcCall.execute();

			returnValue = (Integer) out.get("P_ERROR");
			if (returnValue < 0)
			{
				throw new CallSPException("Calling SP " + this.getUnhandledListSimpleJdbcCall.getProcedureName() + "has an error with error-code:"
						+ returnValue, (short) 0);
			}

			// The list under UnhandledList comes from SwitchCommandRowMapper, as declared in
			// setDataSource.
			return (List<SwitchCommand>) out.get("UnhandledList");
		}
		catch (Exception exception)
		{
			throw new DataAccessException(exception, (short) 0);
		}
	}

	/**
	 * Copies the twelve PO_ outputs of the service-group call into a new SwitchCommand. The casts
	 * depend on the return types declared in setDataSource, and a key absent from the map yields
	 * null for that field.
	 */
	@SuppressWarnings({ "rawtypes" })
	private SwitchCommand SwitchCommandParameterizedRowMapper(Map resultMap) throws SQLException
	{
		SwitchCommand switchCommand = new SwitchCommand();

		switchCommand.setChannelType((Short) resultMap.get("PO_CHANNEL_TYPE"));
		switchCommand.setCreateDate((Integer) resultMap.get("PO_CREATE_DATE"));
		switchCommand.setHandled((Short) resultMap.get("PO_HANDLED"));
		switchCommand.setInsertDate((Timestamp) resultMap.get("PO_INSERT_DATE"));
		switchCommand.setActiveDateTime((Timestamp) resultMap.get("PO_ACTIVE_DATETIME"));
		// The internal reference id arrives as a raw BigDecimal and goes through
		// BigDecimalSqlReturnType2MyBigDecimal.convert before it is set.
		switchCommand.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) resultMap.get("PO_INTERNAL_REFRENCE_ID")));
		switchCommand.setLastActionCode((Integer) resultMap.get("PO_LAST_ACTION_CODE"));
		switchCommand.setMaxTryCount((Short) resultMap.get("PO_MAX_TRY_COUNT"));
		switchCommand.setServiceGroupId((Short) resultMap.get("PO_SERVICE_GROUP_ID"));
		switchCommand.setSwitchCommandId((Long) resultMap.get("PO_SWITCH_COMMAND_ID"));
		switchCommand.setTryCount((Short) resultMap.get("PO_TRY_COUNT"));
		switchCommand.setParameters((String) resultMap.get("PO_PARAMETER"));

		return switchCommand;
	}

	/**
	 * Shared by the channel-type and unhandled-list calls; the column names must match what both
	 * procedures return. The primitive JDBC getters return 0 for SQL NULL, so a null numeric
	 * column arrives here as zero, whereas the output-map path keeps it null.
	 */
	private class SwitchCommandRowMapper implements ParameterizedRowMapper<SwitchCommand>
	{

		@Override
		public SwitchCommand mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			SwitchCommand switchCommand = new SwitchCommand();

			switchCommand.setChannelType(rs.getShort("CHANNEL_TYPE"));
			switchCommand.setCreateDate(rs.getInt("CREATE_DATE"));
			switchCommand.setHandled(rs.getShort("HANDLED"));
			switchCommand.setInsertDate(rs.getTimestamp("INSERT_DATE"));
			switchCommand.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
			switchCommand.setLastActionCode(rs.getInt("LAST_ACTION_CODE"));
			switchCommand.setMaxTryCount(rs.getShort("MAX_TRY_COUNT"));
			switchCommand.setServiceGroupId(rs.getShort("SERVICE_GROUP_ID"));
			switchCommand.setSwitchCommandId(rs.getLong("SWITCH_COMMAND_ID"));
			switchCommand.setTryCount(rs.getShort("TRY_COUNT"));
			switchCommand.setActiveDateTime(rs.getTimestamp("ACTIVE_DATETIME"));
			// The column is read as PARAMETERS here, while the single-record call reads
			// PO_PARAMETER.
			switchCommand.setParameters(rs.getString("PARAMETERS"));

			return switchCommand;
		}

	}
}
