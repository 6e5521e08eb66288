/*
 * Writes and reads TPTransaction rows through two stored procedures called with Spring's
 * SimpleJdbcCall. setDataSource builds and declares both calls, so it must run before
 * insertTpTransaction or getTpTransactionByInternalRefrenceId. Those methods fill a
 * MapSqlParameterSource from the entity or the lookup keys, execute the call, and read the integer
 * P_ERROR status from the output map. A negative status, and any other exception along the way,
 * reaches the caller as a DataAccessException, and a lookup status of 100 yields null. On a
 * successful lookup the private mapper builds a TPTransaction from the named output values.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TpTransactionDao;
import com.pritedex.sw.model.entity.TPTransaction;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class TpTransactionDaoSP implements TpTransactionDao {
    /**
     * Call for ISB.SITPTRS1, used only by insertTpTransaction; it stays null until setDataSource
     * runs.
     */
    private SimpleJdbcCall insertTpTransactionSimpleJdbcCall;

    /**
     * Call for ISB.SGTPTRS1, used only by getTpTransactionByInternalRefrenceId; it stays null
     * until setDataSource runs.
     */
    private SimpleJdbcCall getTpTransactionByIntRefIdSimpleJdbcCall;

    /**
     * Builds both calls against the same pool. Procedure column metadata access is turned off, so
     * Spring takes each parameter list only from the declarations below. Their names, SQL types
     * and order must therefore match each procedure's signature, because nothing is read back from
     * the database to correct them.
     */
    public void setDataSource(DataSource dataSource) {
	insertTpTransactionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISB.SITPTRS1").withoutProcedureColumnMetaDataAccess();

	// P_ERROR is declared first as an output, ahead of eighteen inputs. Each input name here must
	// equal a key added in insertTpTransaction, including the REFRENCE spelling.
	insertTpTransactionSimpleJdbcCall.declareParameters(
		new SqlOutParameter("P_ERROR", Types.INTEGER),

		new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
		new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
		new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
		new SqlParameter("PI_SERVICE_GROUP_ID", Types.SMALLINT),
		new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT),
		new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
		new SqlParameter("PI_PROCESSING_COMMISSION", Types.INTEGER),
		new SqlParameter("PI_RESPONSE_CODE", Types.INTEGER),
		new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
		new SqlParameter("PI_TRANSACTION_COMMISSION", Types.INTEGER),
		new SqlParameter("PI_TRANSACTION_DATE", Types.INTEGER),
		new SqlParameter("PI_AMOUNT", Types.DECIMAL),
		new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
		new SqlParameter("PI_PAN", Types.DECIMAL),
		new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL),
		new SqlParameter("PI_SECOND_PAN", Types.DECIMAL),
		new SqlParameter("PI_TRANSACTION_TIME", Types.CHAR));

	getTpTransactionByIntRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISB.SGTPTRS1").withoutProcedureColumnMetaDataAccess();

	// The lookup takes two inputs and returns the whole row as outputs. The SMALLINT outputs and
	// several DECIMAL outputs carry custom return types, and the mapper's Short and Long casts
	// depend on them. The two reference-id outputs have none, so they arrive as BigDecimal and the
	// mapper passes them through BigDecimalSqlReturnType2MyBigDecimal.convert.
	getTpTransactionByIntRefIdSimpleJdbcCall.declareParameters(
		new SqlOutParameter("P_ERROR", Types.INTEGER),
		new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),

		new SqlOutParameter("PO_TP_TRANSACTION_ID", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_MESSAGE_DIRECTION", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_TERMINAL_TYPE", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_SERVICE_GROUP_ID", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
		new SqlOutParameter("PO_PROCESSING_COMMISSION", Types.INTEGER),
		new SqlOutParameter("PO_RESPONSE_CODE", Types.INTEGER),
		new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
		new SqlOutParameter("PO_TRANSACTION_COMMISSION", Types.INTEGER),
		new SqlOutParameter("PO_TRANSACTION_DATE", Types.INTEGER),
		new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
		new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_RESPONSE_TIME", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_TRANSACTION_TIME", Types.CHAR),
		new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));
    }

    /**
     * PI_CREATE_DATE is computed from the JVM clock rather than read from the entity, so any
     * createDate already set on tpTransaction is not sent.
     */
    @Override
    public void insertTpTransaction(BigDecimal processCount, TPTransaction tpTransaction) throws DataAccessException {
	MapSqlParameterSource in = new MapSqlParameterSource();

	Calendar now = Calendar.getInstance();
	int year = now.get(Calendar.YEAR);
	// Calendar.MONTH counts from 0, so adding 1 gives the month as 1 to 12.
	int month = now.get(Calendar.MONTH) + 1;
	int day = now.get(Calendar.DAY_OF_MONTH);

	// today's date as a yyyyMMdd integer
	Integer createDateInt = 0;

	try {
	    String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
	    String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);

	    // year is an int, so year + monthStr concatenates instead of adding. For month 3 and day 7
	    // the padded parts are "03" and "07", and the year followed by them parses to a yyyyMMdd
	    // Integer.
	    createDateInt = Integer.valueOf(year + monthStr + dayStr);

	} catch (ISOException e) {
	    // If zeropad throws, createDateInt keeps its initial 0 and the insert below still runs
	    // with that value.
	    e.printStackTrace();
	}

	try {
	    // Values are bound to the declared parameters by name, so the order of these addValue
	    // calls has no effect.
	    in.addValue("PI_CHANNEL_TYPE", tpTransaction.getChannelType());
	    in.addValue("PI_EXCEPTION_SOURCE_ID", tpTransaction.getExceptionSourceId());
	    in.addValue("PI_MESSAGE_DIRECTION", tpTransaction.getMessageDirection());
	    in.addValue("PI_SERVICE_GROUP_ID", tpTransaction.getServiceGroupId());
	    in.addValue("PI_TERMINAL_TYPE", tpTransaction.getTerminalType());
	    in.addValue("PI_CREATE_DATE", createDateInt);
	    in.addValue("PI_PROCESSING_COMMISSION", tpTransaction.getProcessingCommission());
	    in.addValue("PI_RESPONSE_CODE", tpTransaction.getResponseCode());
	    in.addValue("PI_TERMINAL_ID", tpTransaction.getTerminalId());
	    in.addValue("PI_TRANSACTION_COMMISSION", tpTransaction.getTransactionCommission());
	    in.addValue("PI_TRANSACTION_DATE", tpTransaction.getTransactionDate());
	    in.addValue("PI_AMOUNT", tpTransaction.getAmount());
	    in.addValue("PI_INTERNAL_REFRENCE_ID", tpTransaction.getInternalReferenceId());
	    in.addValue("PI_ORIGINAL_REFRENCE_ID", tpTransaction.getOriginalReferenceId());
	    in.addValue("PI_PAN", tpTransaction.getPan());
	    in.addValue("PI_RESPONSE_TIME", tpTransaction.getResponseTime());
	    in.addValue("PI_SECOND_PAN", tpTransaction.getSecondPan());
	    in.addValue("PI_TRANSACTION_TIME", tpTransaction.getTransactionTime());

	    Map<String, Object> out = insertTpTransactionSimpleJdbcCall.execute(in);

	    // If P_ERROR is absent, error is null and intValue throws NullPointerException, which the
	    // catch below wraps like any other failure.
	    Integer error = (Integer) out.get("P_ERROR");

	    // Only negative codes count as failures. Zero and positive codes, including 100, are
	    // treated as success and nothing is returned.
	    if (error.intValue() < 0)
		throw new CallSPException("Calling SP " + insertTpTransactionSimpleJdbcCall.getProcedureName()
			+ " has an error with error:" + error, (short) 0);

	} catch (Exception e) {
	    // This catch also receives the CallSPException thrown just above, so callers of this
	    // method see only DataAccessException.
	    throw new DataAccessException(e, (short) 0);
	}

    }

    /**
     * Looks up one row by internal reference id and message direction. It returns null when the
     * procedure reports 100, and a mapped TPTransaction for any other non-negative status.
     */
    @Override
    public TPTransaction getTpTransactionByInternalRefrenceId(BigDecimal processCount, BigDecimal internalRefrenceId,
	    Short messageDirection) throws DataAccessException {
	MapSqlParameterSource in = new MapSqlParameterSource();
	TPTransaction tpTransaction = null;

	try {
	    in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);
	    in.addValue("PI_MESSAGE_DIRECTION", messageDirection);

	    Map<String, Object> out = getTpTransactionByIntRefIdSimpleJdbcCall.execute(in);

	    Integer error = (Integer) out.get("P_ERROR");

	    // 100 means no matching row
	    if (error.intValue() == 100) {
		// Returning inside the try skips the mapper, so no output value is read for a not-found
		// result.
		return null;
	    } else if (error.intValue() < 0)
		throw new CallSPException("Calling SP " + getTpTransactionByIntRefIdSimpleJdbcCall.getProcedureName()
			+ "has an error with error-code:" + error, (short) 0);
	    else {

		tpTransaction = TPTransactionParameterizedRowMapper(out);

	    }

	} catch (Exception e) {
	    // The CallSPException above, a ClassCastException from the mapper, and a null status all
	    // surface here as DataAccessException.
	    throw new DataAccessException(e, (short) 0);

	}
	return tpTransaction;
    }

    /**
     * Copies each named output into a new TPTransaction with a direct cast. Each cast must match
     * the Java type that the declaration for that name produces, or it throws ClassCastException
     * inside the caller's try.
     */
    private TPTransaction TPTransactionParameterizedRowMapper(Map map) throws SQLException {
	TPTransaction tpTransaction = new TPTransaction();
	tpTransaction.setTpTransactionId((Long) map.get("PO_TP_TRANSACTION_ID"));
	tpTransaction.setChannelType((Short) map.get("PO_CHANNEL_TYPE"));
	tpTransaction.setExceptionSourceId((Short) map.get("PO_EXCEPTION_SOURCE_ID"));
	tpTransaction.setMessageDirection((Short) map.get("PO_MESSAGE_DIRECTION"));
	tpTransaction.setTerminalType((Short) map.get("PO_TERMINAL_TYPE"));
	tpTransaction.setServiceGroupId((Short) map.get("PO_SERVICE_GROUP_ID"));
	tpTransaction.setCreateDate((Integer) map.get("PO_CREATE_DATE"));
	tpTransaction.setProcessingCommission((Integer) map.get("PO_PROCESSING_COMMISSION"));
	tpTransaction.setResponseCode((Integer) map.get("PO_RESPONSE_CODE"));
	tpTransaction.setTerminalId((String) map.get("PO_TERMINAL_ID"));
	tpTransaction.setTransactionCommission((Integer) map.get("PO_TRANSACTION_COMMISSION"));
	tpTransaction.setTransactionDate((Integer) map.get("PO_TRANSACTION_DATE"));
	tpTransaction.setAmount((Long) map.get("PO_AMOUNT"));
	tpTransaction.setInternalReferenceId(
		BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) map.get("PO_INTERNAL_REFRENCE_ID")));
	tpTransaction.setOriginalReferenceId(
		BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) map.get("PO_ORIGINAL_REFRENCE_ID")));
	tpTransaction.setPan((Long) map.get("PO_PAN"));
	tpTransaction.setResponseTime((Long) map.get("PO_RESPONSE_TIME"));
	tpTransaction.setSecondPan((Long) map.get("PO_SECOND_PAN"));
	tpTransaction.setTransactionTime((String) map.get("PO_TRANSACTION_TIME"));
	tpTransaction.setInsertDate((Timestamp) map.get("PO_INSERT_DATE"));
	return tpTransaction;

    }
}
