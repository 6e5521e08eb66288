/*
 * Writes and reads TpTransactionRequest rows through two stored procedures called with Spring's
 * SimpleJdbcCall, in the same way as TpTransactionDaoSP. setDataSource must run first to build and
 * declare both calls. The insert sends twelve values, including a creation date taken from the
 * clock. The lookup is keyed only by internal reference id and returns null for status 100.
 * Negative statuses and any other exceptions reach the caller wrapped in DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.TpTransactionRequestDao;
import com.pritedex.sw.model.entity.TpTransactionRequest;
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

public class TpTransactionRequestDaoSP implements TpTransactionRequestDao {
    /**
     * Call for ISB.SITPTRQ1, used only by insertTpTransactionRequest; it stays null until
     * setDataSource runs.
     */
    private SimpleJdbcCall insertTpTransactionRequestSimpleJdbcCall;

    /**
     * Call for ISB.SGTPTRQ1, used only by getTpTransactionRequestByInternalRefrenceId; it stays
     * null until setDataSource runs.
     */
    private SimpleJdbcCall getTpTransactionRequestByIntRefIdSimpleJdbcCall;

    /**
     * Without metadata access, the declarations below are the whole parameter list Spring uses, so
     * their order and types must follow each procedure's signature.
     */
    public void setDataSource(DataSource dataSource) {
	insertTpTransactionRequestSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISB.SITPTRQ1").withoutProcedureColumnMetaDataAccess();

	// P_ERROR comes first, followed by twelve inputs, and each has a matching addValue key in
	// insertTpTransactionRequest.
	insertTpTransactionRequestSimpleJdbcCall.declareParameters(
		new SqlOutParameter("P_ERROR", Types.INTEGER),

		new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
		new SqlParameter("PI_SERVICE_GROUP_ID", Types.SMALLINT),
		new SqlParameter("PI_TERMINAL_TYPE", Types.SMALLINT),
		new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
		new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
		new SqlParameter("PI_TRANSACTION_DATE", Types.INTEGER),
		new SqlParameter("PI_AMOUNT", Types.DECIMAL),
		new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
		new SqlParameter("PI_PAN", Types.DECIMAL),
		new SqlParameter("PI_SECOND_PAN", Types.DECIMAL),
		new SqlParameter("PI_TRANSACTION_TIME", Types.CHAR));

	getTpTransactionRequestByIntRefIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
		.withProcedureName("ISB.SGTPTRQ1").withoutProcedureColumnMetaDataAccess();

	// The lookup has one input and thirteen outputs. The custom return types on the SMALLINT and
	// most DECIMAL outputs produce the Short and Long values that the mapper casts to.
	getTpTransactionRequestByIntRefIdSimpleJdbcCall.declareParameters(
		new SqlOutParameter("P_ERROR", Types.INTEGER),
		new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),

		new SqlOutParameter("PO_CHANNEL_TYPE", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_TERMINAL_TYPE", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_SERVICE_GROUP_ID", Types.SMALLINT, "",
			new MySmallInt2ShortSqlReturnType()),
		new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
		new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
		new SqlOutParameter("PO_TRANSACTION_DATE", Types.INTEGER),
		new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
		new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
		new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL, "",
			new MyDecimal2LongSqlReturnType()),
		new SqlOutParameter("PO_TRANSACTION_TIME", Types.CHAR),
		new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP));
    }

    /**
     * Like the TPTransaction insert, this sends the creation date from the current clock rather
     * than from the entity.
     */
    @Override
    public void insertTpTransactionRequest(BigDecimal processCount, TpTransactionRequest tpTransactionRequest)
	    throws DataAccessException {
	MapSqlParameterSource in = new MapSqlParameterSource();

	Calendar now = Calendar.getInstance();
	int year = now.get(Calendar.YEAR);
	// Calendar.MONTH counts from 0, hence the +1.
	int month = now.get(Calendar.MONTH) + 1;
	int day = now.get(Calendar.DAY_OF_MONTH);

	// today's date as a yyyyMMdd integer
	Integer createDateInt = 0;

	try {
	    String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
	    String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);

	    // int plus String concatenates, so the year followed by the two zero-padded parts parses
	    // to a yyyyMMdd Integer.
	    createDateInt = Integer.valueOf(year + monthStr + dayStr);

	} catch (ISOException e) {
	    // On an ISOException the insert goes ahead with createDateInt still 0.
	    e.printStackTrace();
	}

	try {
	    in.addValue("PI_CHANNEL_TYPE", tpTransactionRequest.getChannelType());
	    in.addValue("PI_SERVICE_GROUP_ID", tpTransactionRequest.getServiceGroupId());
	    in.addValue("PI_TERMINAL_TYPE", tpTransactionRequest.getTerminalType());
	    in.addValue("PI_CREATE_DATE", createDateInt);
	    in.addValue("PI_TRANSACTION_DATE", tpTransactionRequest.getTransactionDate());
	    in.addValue("PI_AMOUNT", tpTransactionRequest.getAmount());
	    in.addValue("PI_INTERNAL_REFRENCE_ID", tpTransactionRequest.getInternalRefrenceId());
	    in.addValue("PI_ORIGINAL_REFRENCE_ID", tpTransactionRequest.getOriginalRefrenceId());
	    in.addValue("PI_PAN", tpTransactionRequest.getPan());
	    in.addValue("PI_SECOND_PAN", tpTransactionRequest.getSecondPan());
	    in.addValue("PI_TRANSACTION_TIME", tpTransactionRequest.getTransactionTime());
	    // PI_TERMINAL_ID is added last although it is declared fifth; binding is by name, so this
	    // order has no effect.
	    in.addValue("PI_TERMINAL_ID", tpTransactionRequest.getTerminalId());

	    Map<String, Object> out = insertTpTransactionRequestSimpleJdbcCall.execute(in);

	    Integer error = (Integer) out.get("P_ERROR");

	    // Only negative codes throw; zero and every positive code count as success.
	    if (error.intValue() < 0)
		throw new CallSPException("Calling SP " + insertTpTransactionRequestSimpleJdbcCall.getProcedureName()
			+ " has an error with error:" + error, (short) 0);

	} catch (Exception e) {
	    // This also wraps the CallSPException thrown just above, so DataAccessException is the
	    // only checked failure callers see.
	    throw new DataAccessException(e, (short) 0);
	}
    }

    /**
     * Unlike the TPTransaction lookup, this one passes no message direction. Status 100 gives
     * null, a negative status throws, and any other status is mapped.
     */
    @Override
    public TpTransactionRequest getTpTransactionRequestByInternalRefrenceId(BigDecimal processCount,
	    BigDecimal internalRefrenceId) throws DataAccessException {
	MapSqlParameterSource in = new MapSqlParameterSource();
	TpTransactionRequest tpTransactionRequest = null;

	try {
	    in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);

	    Map<String, Object> out = getTpTransactionRequestByIntRefIdSimpleJdbcCall.execute(in);

	    Integer error = (Integer) out.get("P_ERROR");

	    // 100 means no matching row
	    if (error.intValue() == 100) {
		// Exits before the mapper, so no output value is read when nothing matched.
		return null;
	    } else if (error.intValue() < 0)
		throw new CallSPException(
			"Calling SP " + getTpTransactionRequestByIntRefIdSimpleJdbcCall.getProcedureName()
				+ "has an error with error-code:" + error, (short) 0);
	    else {

		tpTransactionRequest = TPTransactionRequestParameterizedRowMapper(out);

	    }

	} catch (Exception e) {
	    // A null P_ERROR or a failed cast in the mapper ends up wrapped here as well.
	    throw new DataAccessException(e, (short) 0);

	}
	return tpTransactionRequest;
    }

    /**
     * Copies the thirteen outputs into a new TpTransactionRequest, casting each to the type its
     * declaration yields. The two reference ids go through
     * BigDecimalSqlReturnType2MyBigDecimal.convert instead of a plain cast.
     */
    private TpTransactionRequest TPTransactionRequestParameterizedRowMapper(Map map) throws SQLException {
	TpTransactionRequest tpTransactionRequest = new TpTransactionRequest();
	tpTransactionRequest.setChannelType((Short) map.get("PO_CHANNEL_TYPE"));
	tpTransactionRequest.setTerminalType((Short) map.get("PO_TERMINAL_TYPE"));
	tpTransactionRequest.setServiceGroupId((Short) map.get("PO_SERVICE_GROUP_ID"));
	tpTransactionRequest.setCreateDate((Integer) map.get("PO_CREATE_DATE"));
	tpTransactionRequest.setTerminalId((String) map.get("PO_TERMINAL_ID"));
	tpTransactionRequest.setTransactionDate((Integer) map.get("PO_TRANSACTION_DATE"));
	tpTransactionRequest.setInternalRefrenceId(
		BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) map.get("PO_INTERNAL_REFRENCE_ID")));
	tpTransactionRequest.setOriginalRefrenceId(
		BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) map.get("PO_ORIGINAL_REFRENCE_ID")));
	tpTransactionRequest.setAmount((Long) map.get("PO_AMOUNT"));
	tpTransactionRequest.setPan((Long) map.get("PO_PAN"));
	tpTransactionRequest.setSecondPan((Long) map.get("PO_SECOND_PAN"));
	tpTransactionRequest.setTransactionTime((String) map.get("PO_TRANSACTION_TIME"));
	tpTransactionRequest.setInsertDate((Timestamp) map.get("PO_INSERT_DATE"));
	return tpTransactionRequest;

    }
}
