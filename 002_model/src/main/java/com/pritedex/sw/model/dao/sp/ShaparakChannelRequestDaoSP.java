/*
 * Stores and reads back channel request records through two stored procedures called with Spring's
 * SimpleJdbcCall. setDataSource must run first, because it builds both call objects; the DAO keeps
 * no other state. An insert copies each entity field into a named parameter map, adds a creation
 * date built from the local clock, runs the procedure and checks P_ERROR. A lookup by internal
 * reference id runs the second procedure, treats P_ERROR 100 as not found, and turns the output
 * parameters into an entity through the mapper method. Failures in either call leave as
 * DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.ShaparakChannelRequestDao;
import com.pritedex.sw.model.entity.ShaparakChannelRequest;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ShaparakChannelRequestDaoSP implements ShaparakChannelRequestDao {

	/**
	 * Both call fields are built in setDataSource and stay null until it runs.
	 */
	private SimpleJdbcCall insertShaparakChannelRequestSimpleJdbcCall;
    private SimpleJdbcCall getShaparakChannelRequestByInternalRefIdSimpleJdbcCall;
	
	
	public ShaparakChannelRequestDaoSP() {
	};

	public void setDataSource(DataSource dataSource) {
		// With metadata access off, Spring takes parameter names, types and order solely from
		// these declarations, so they must line up with the procedure signature. Inputs are later
		// bound by name from the map, so the order of the addValue calls does not matter, while
		// the order here does.
		this.insertShaparakChannelRequestSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("SHAPARAK.SISHPMS1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_MESSAGE_DIRECTION",
								Types.SMALLINT),
						new SqlParameter("PI_KEY_CHANGE_MODE",
								Types.SMALLINT),
						new SqlParameter("PI_KEY_CHANGE_INDEX",
								Types.SMALLINT),
						new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
						new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
						new SqlParameter("PI_TERMINAL_ID", Types.INTEGER),
						new SqlParameter("PI_STAN", Types.INTEGER),
						new SqlParameter("PI_SETTLEMENT_DATE", Types.INTEGER),
						new SqlParameter("PI_CUSTOMER_BRANCH_ID", Types.DECIMAL),
						new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_RRN", Types.DECIMAL),
						new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
						new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
						new SqlParameter("PI_MTI", Types.CHAR),
						new SqlParameter("PI_TERMINAL_TYPE_CODE", Types.VARCHAR),
						new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
						new SqlParameter("PI_BILL_PAYMENT_ID", Types.VARCHAR),
						new SqlParameter("PI_SETTLEMENT_DETAIL", Types.VARCHAR),
						new SqlParameter("PI_CUSTOMER_BRANCH_NAME_LOCATION", Types.VARCHAR),
						new SqlParameter("PI_SETTLEMENT_PROCESS_TYPE", Types.CHAR),
						new SqlParameter("PI_SHAPARAK_CAST_CODE", Types.CHAR),
						new SqlParameter("PI_NETWORK_MANAGEMENT_CODE", Types.VARCHAR),
						new SqlParameter("PI_PAYER_ID", Types.DECIMAL),
						new SqlParameter("PI_CUSTOMER_ID", Types.DECIMAL));
		
		// The SMALLINT outputs and most DECIMAL outputs go through custom return types so the
		// mapper can cast them to Short and Long. The two reference ids have no return type and
		// come back as BigDecimal. The INTEGER, CHAR and VARCHAR outputs arrive as the standard
		// JDBC Integer and String objects.
		this.getShaparakChannelRequestByInternalRefIdSimpleJdbcCall = new SimpleJdbcCall(
				dataSource).withProcedureName("SHAPARAK.SGSHPRQ1").withoutProcedureColumnMetaDataAccess()
			    .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
			    		new SqlParameter("PI_INTERNAL_REFRENCE_ID",Types.DECIMAL),
			    		new SqlOutParameter("PO_MESSAGE_DIRECTION" , Types.SMALLINT , "" , new MySmallInt2ShortSqlReturnType()),
			    		new SqlOutParameter("PO_KEY_CHANGE_MODE" , Types.SMALLINT , "" , new MySmallInt2ShortSqlReturnType()),
			    		new SqlOutParameter("PO_KEY_CHANGE_INDEX" , Types.SMALLINT , "" , new MySmallInt2ShortSqlReturnType()),
			    		new SqlOutParameter("PO_CREATE_DATE" , Types.INTEGER ),
			    		new SqlOutParameter("PO_LOCAL_DATE" , Types.INTEGER),
			    		new SqlOutParameter("PO_TERMINAL_ID" , Types.INTEGER),
			    		new SqlOutParameter("PO_STAN" , Types.INTEGER),
			    		new SqlOutParameter("PO_SETTLEMENT_DATE" , Types.INTEGER),
			    		new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_RRN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_SHAPARAK_CHANNEL_REQUEST", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_CUSTOMER_BRANCH_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_INTERNAL_REFRENCE_ID" , Types.DECIMAL),
			    		new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID" , Types.DECIMAL),
			    		new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
			    		new SqlOutParameter("PO_TERMINAL_TYPE_CODE" , Types.CHAR),
			    		new SqlOutParameter("PO_MTI" , Types.CHAR),
			    		new SqlOutParameter("PO_SETTLEMENT_PROCESS_TYPE" , Types.CHAR),
			    		new SqlOutParameter("PO_SHAPARAK_CAST_CODE" , Types.CHAR),
			    		new SqlOutParameter("PO_LOCAL_TIME" , Types.CHAR),
			    		new SqlOutParameter("PO_PROCESSING_CODE" , Types.CHAR),
			    		new SqlOutParameter("PO_CUSTOMER_BRANCH_NAME_LOCATION" , Types.VARCHAR),
			    		new SqlOutParameter("PO_BILL_PAYMENT_ID" , Types.VARCHAR),
			    		new SqlOutParameter("PO_NETWORK_MANAGEMENT_CODE" , Types.VARCHAR)
			    		);
	};

	/**
	 * Returns nothing. Only a negative P_ERROR or a failure in the call itself is reported, and
	 * both are reported as DataAccessException.
	 */
	@Override
	public void insertShaparakChannelRequest(BigDecimal sessionId,
			ShaparakChannelRequest shaparakChannelRequest) throws DataAccessException {
		SqlParameterSource in = new MapSqlParameterSource();
		Map out;
		Integer error;
		// Stays 0 if the padding below throws, and 0 is then sent as PI_CREATE_DATE.
		Integer createDate = 0;

		// Calendar.getInstance uses the default time zone and locale, so the creation date follows
		// the JVM's local calendar rather than any date on the request.
		Calendar now = Calendar.getInstance();

		int year, month, day;
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1; // Note: zero based!
		day = now.get(Calendar.DAY_OF_MONTH);

		try {
			// Padding to two digits gives a year, month and day number: month 3 and day 7 become
			// 03 and 07, so the value is the year followed by 0307.
			String monthStr = ISOUtil.zeropad(String.valueOf(month), 2);
			String dayStr = ISOUtil.zeropad(String.valueOf(day), 2);
			// Because year is followed by a String, the plus signs concatenate text rather than
			// add numbers, and Integer.valueOf then parses the whole string.
			createDate = Integer.valueOf(year + monthStr + dayStr);
		} catch (ISOException e1) {
			e1.printStackTrace();
		}

		// Each getter's value is bound as it is; a null value is sent as SQL NULL of the declared
		// type.
		try {
			((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", shaparakChannelRequest.getMessageDirection());
			((MapSqlParameterSource) in).addValue("PI_KEY_CHANGE_MODE", shaparakChannelRequest.getKeyChangeMode());
			((MapSqlParameterSource) in).addValue("PI_KEY_CHANGE_INDEX", shaparakChannelRequest.getKeyChangeIndex());
			((MapSqlParameterSource) in).addValue("PI_CREATE_DATE", createDate);
			((MapSqlParameterSource) in).addValue("PI_LOCAL_DATE", shaparakChannelRequest.getLocalDate());
			((MapSqlParameterSource) in).addValue("PI_TERMINAL_ID", shaparakChannelRequest.getTerminalId());
			((MapSqlParameterSource) in).addValue("PI_STAN", shaparakChannelRequest.getStan());
			((MapSqlParameterSource) in).addValue("PI_CUSTOMER_BRANCH_ID", shaparakChannelRequest.getCustomerBranchId());
			((MapSqlParameterSource) in).addValue("PI_AMOUNT", shaparakChannelRequest.getAmount());
			((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFRENCE_ID", shaparakChannelRequest.getInternalRefrenceId());
			((MapSqlParameterSource) in).addValue("PI_ORIGINAL_REFRENCE_ID", shaparakChannelRequest.getOriginalRefrenceId());
			((MapSqlParameterSource) in).addValue("PI_PAN", shaparakChannelRequest.getPan());
			((MapSqlParameterSource) in).addValue("PI_RRN", shaparakChannelRequest.getRrn());
			((MapSqlParameterSource) in).addValue("PI_WORKING_DAY_ID", shaparakChannelRequest.getWorkingDayId());
			((MapSqlParameterSource) in).addValue("PI_LOCAL_TIME", shaparakChannelRequest.getLocalTime());
			((MapSqlParameterSource) in).addValue("PI_MTI", shaparakChannelRequest.getMti());
			((MapSqlParameterSource) in).addValue("PI_TERMINAL_TYPE_CODE", shaparakChannelRequest.getTerminalTypeCode());
			((MapSqlParameterSource) in).addValue("PI_PROCESSING_CODE", shaparakChannelRequest.getProcessingCode());
			((MapSqlParameterSource) in).addValue("PI_SETTLEMENT_DATE", shaparakChannelRequest.getSettlementDate());
			((MapSqlParameterSource) in).addValue("PI_BILL_PAYMENT_ID", shaparakChannelRequest.getBillPaymentId());
			((MapSqlParameterSource) in).addValue("PI_SETTLEMENT_DETAIL", shaparakChannelRequest.getSettlementDetail());
			((MapSqlParameterSource) in).addValue("PI_CUSTOMER_BRANCH_NAME_LOCATION", shaparakChannelRequest.getCustomerBranchNameLocation());
			((MapSqlParameterSource) in).addValue("PI_SETTLEMENT_PROCESS_TYPE", shaparakChannelRequest.getSettlementProcessType());
			((MapSqlParameterSource) in).addValue("PI_SHAPARAK_CAST_CODE", shaparakChannelRequest.getShaparakCastCode());
			((MapSqlParameterSource) in).addValue("PI_NETWORK_MANAGEMENT_CODE", shaparakChannelRequest.getNetworkManagementCode());
			((MapSqlParameterSource) in).addValue("PI_PAYER_ID", shaparakChannelRequest.getPayerId());
			((MapSqlParameterSource) in).addValue("PI_CUSTOMER_ID", shaparakChannelRequest.getCustomerId());

			
			// The result map holds the declared output parameters keyed by name; the insert reads
			// only P_ERROR from it.
			out = (Map) this.insertShaparakChannelRequestSimpleJdbcCall
					.execute(in);
			error = ((Integer) out.get("P_ERROR"));
			// Only negative codes count as failure; zero, positive values and 100 all pass as
			// success here. A null P_ERROR throws NullPointerException on unboxing, which the
			// catch also wraps.
			if (error < 0) {
				throw new CallSPException("Calling SP " + this.insertShaparakChannelRequestSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
			}
		} catch (Exception e) {
			// Every exception, including the CallSPException thrown just above, leaves wrapped in
			// DataAccessException with code 0.
			throw new DataAccessException(e, (short) 0);
		}

	}

	/**
	 * Returns null when P_ERROR is 100 and the mapped entity for zero or other non-negative codes.
	 * It throws DataAccessException for negative codes or for any failure during the call or the
	 * mapping.
	 */
	@Override
	public ShaparakChannelRequest getShaparakChannelRequestByInternalReferenceId(BigDecimal sessionId, BigDecimal internalReferenceId)  throws DataAccessException{
		
		// The initial instance is only a placeholder: each path either replaces it with the
		// mapper's result, returns null or throws.
		ShaparakChannelRequest shaparakChannelRequest = new ShaparakChannelRequest();
		Map out;
		Integer error;

		SqlParameterSource in = new MapSqlParameterSource();
		((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFRENCE_ID", internalReferenceId);
		try {
		out = getShaparakChannelRequestByInternalRefIdSimpleJdbcCall.execute(in);
		error = ((Integer) out.get("P_ERROR"));
		if (error == 100) {
			return null;
		} else if (error < 0) {
			throw new CallSPException("Calling SP " + this.getShaparakChannelRequestByInternalRefIdSimpleJdbcCall.getProcedureName() + "has an error with error-code:" + error, (short) 0);
		}

		// A ClassCastException from the mapper, for example when an output arrives with an
		// unexpected type, is also wrapped as DataAccessException.
		shaparakChannelRequest = shaparakChannelRequestParameterizedRowMaper(out);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
		return shaparakChannelRequest;
		
	}

	/**
	 * Copies each output parameter, looked up by its PO_ name, onto a new entity with a cast. A
	 * missing key gives null, but a value of another type fails with ClassCastException. The
	 * inputs PI_SETTLEMENT_DETAIL, PI_PAYER_ID and PI_CUSTOMER_ID have no output counterpart, so
	 * those fields keep whatever a new entity starts with.
	 */
	public ShaparakChannelRequest shaparakChannelRequestParameterizedRowMaper(
			Map shaparakChannelRequestMap) throws SQLException {
		ShaparakChannelRequest shaparakChannelRequest = new ShaparakChannelRequest();

		// PO_SHAPARAK_CHANNEL_REQUEST is the one output with no matching insert input, and it
		// fills the entity's own id.
		shaparakChannelRequest.setShaparakChannelRequestId((Long) shaparakChannelRequestMap.get("PO_SHAPARAK_CHANNEL_REQUEST"));
		shaparakChannelRequest.setMessageDirection((Short) shaparakChannelRequestMap.get("PO_MESSAGE_DIRECTION"));
		shaparakChannelRequest.setKeyChangeMode((Short) shaparakChannelRequestMap.get("PO_KEY_CHANGE_MODE"));
		shaparakChannelRequest.setKeyChangeIndex((Short) shaparakChannelRequestMap.get("PO_KEY_CHANGE_INDEX"));
		shaparakChannelRequest.setCreateDate((Integer) shaparakChannelRequestMap.get("PO_CREATE_DATE"));
		shaparakChannelRequest.setLocalDate((Integer) shaparakChannelRequestMap.get("PO_LOCAL_DATE"));
		shaparakChannelRequest.setTerminalId((Integer) shaparakChannelRequestMap.get("PO_TERMINAL_ID"));
		shaparakChannelRequest.setStan((Integer) shaparakChannelRequestMap.get("PO_STAN"));
		shaparakChannelRequest.setCustomerBranchId((Long) shaparakChannelRequestMap.get("PO_CUSTOMER_BRANCH_ID"));
		shaparakChannelRequest.setAmount((Long) shaparakChannelRequestMap.get("PO_AMOUNT"));
		shaparakChannelRequest.setInternalRefrenceId((java.math.BigDecimal) shaparakChannelRequestMap.get("PO_INTERNAL_REFRENCE_ID"));
		shaparakChannelRequest.setOriginalRefrenceId((BigDecimal) shaparakChannelRequestMap.get("PO_ORIGINAL_REFRENCE_ID"));
		shaparakChannelRequest.setPan((Long) shaparakChannelRequestMap.get("PO_PAN"));
		shaparakChannelRequest.setRrn((Long) shaparakChannelRequestMap.get("PO_RRN"));
		shaparakChannelRequest.setWorkingDayId((Long) shaparakChannelRequestMap.get("PO_WORKING_DAY_ID"));
		shaparakChannelRequest.setLocalTime((String) shaparakChannelRequestMap.get("PO_LOCAL_TIME"));
		shaparakChannelRequest.setMti((String) shaparakChannelRequestMap.get("PO_MTI"));
		shaparakChannelRequest.setTerminalTypeCode((String) shaparakChannelRequestMap.get("PO_TERMINAL_TYPE_CODE"));
		shaparakChannelRequest.setProcessingCode((String) shaparakChannelRequestMap.get("PO_PROCESSING_CODE"));
		shaparakChannelRequest.setSettlementDate((Integer) shaparakChannelRequestMap.get("PO_SETTLEMENT_DATE"));
		shaparakChannelRequest.setBillPaymentId((String) shaparakChannelRequestMap.get("PO_BILL_PAYMENT_ID"));
		shaparakChannelRequest.setCustomerBranchNameLocation((String) shaparakChannelRequestMap.get("PO_CUSTOMER_BRANCH_NAME_LOCATION"));
		shaparakChannelRequest.setSettlementProcessType((String) shaparakChannelRequestMap.get("PO_SETTLEMENT_PROCESS_TYPE"));
		shaparakChannelRequest.setShaparakCastCode((String) shaparakChannelRequestMap.get("PO_SHAPARAK_CAST_CODE"));
		shaparakChannelRequest.setNetworkManagementCode((String) shaparakChannelRequestMap.get("PO_NETWORK_MANAGEMENT_CODE"));

		return shaparakChannelRequest;

	}


}
