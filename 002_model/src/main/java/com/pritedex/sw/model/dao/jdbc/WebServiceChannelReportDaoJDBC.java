/*
 * Writes and reads the web-service channel report table. Rows are inserted one at a time from an
 * entity, or in bulk by copying completed sale flows out of WEB.WEBSERVICE_CHANNEL_MESSAGE, and
 * are read back per terminal through WebServiceChannelReportRowMapper.
 * getWebServiceChannelReportMaxInternalRefernceId returns the highest reference id already
 * reported, a value that fits the exclusive lower bound the bulk insert places on message
 * reference ids, so that only newer messages are copied. Every statement runs through the
 * SimpleJdbcTemplate of the SimpleJdbcDaoSupport base. The two insert methods and the max query
 * wrap failures in the project's DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WebServiceChannelReportDao;
import com.pritedex.sw.model.entity.WebServiceChannelReport;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Cache;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class WebServiceChannelReportDaoJDBC extends SimpleJdbcDaoSupport
		implements WebServiceChannelReportDao {

	/**
	 * This column list is used only by the per-terminal select. Besides the 20 columns that both
	 * inserts fill, it also names WEBSERVICE_CHANNEL_REPORT_ID, which the row mapper does not
	 * read.
	 */
	final String webServcieChannelReportFields = 
		"  WEBSERVICE_CHANNEL_REPORT_ID,"+
		"  TERMINAL_ID,"+
		"  PAN,"+
		"  INTERNAL_REFRENCE_ID,"+
		"  TRANSACTION_DATE,"+
		"  TRANSACTION_TIME,"+
		"  AMOUNT,"+
		"  BILL_ID,"+
		"  PAYMENT_ID,"+
		"  PAYER_ID,"+
		"  RESPONSE_CODE,"+
		"  ORIGINAL_REFRENCE_ID,"+
		"  METHOD_TYPE, "+
		"  ADDITIONAL_DATA,"+
		"  ORDER_ID," +
		"  ORIGINAL_ORDER_ID," +
		"  ENCRYPTED_REFRENCE_ID," +
		"  IP_ADDRESS," +
		"  CALL_BACK_URL," +
		"  CREATE_DATE," +
		"  CREATE_TIME ";
	
	
	boolean useCache = false;
	Cache cache;

	public void setCache(Cache cache) {
		this.cache = cache;
		useCache = false;
	}

	
	/**
	 * Inserts one report row. The 20 placeholders are bound by position, so the getter order in
	 * the array must follow the column list exactly. WEBSERVICE_CHANNEL_REPORT_ID is not supplied
	 * by this statement.
	 */
	public void insertWebServiceChannelReport(BigDecimal traceId, WebServiceChannelReport webServiceChannelReport)
			throws DataAccessException {
		String query  = " INSERT INTO WEBSERVICE_CHANNEL_REPORT " +
		" ( "+    
		" TERMINAL_ID, "+     
		" PAN,  "+   
		" INTERNAL_REFRENCE_ID, "+ 
		" TRANSACTION_DATE,  "+  
		" TRANSACTION_TIME, "+  
		" AMOUNT,  "+  
		" BILL_ID,  "+  
		" PAYMENT_ID, "+  
		" PAYER_ID,  "+  
		" RESPONSE_CODE,  "+  
		" ORIGINAL_REFRENCE_ID,  "+  
		" METHOD_TYPE,  "+ 
		" ADDITIONAL_DATA,  "+ 
		" ORDER_ID, "+ 
		" ORIGINAL_ORDER_ID, "+ 
		" ENCRYPTED_REFRENCE_ID, "+ 
		" IP_ADDRESS, "+ 
		" CALL_BACK_URL, "+ 
		" CREATE_DATE,  "+ 
		" CREATE_TIME "+  
		" ) "+ 
		" VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ) ";

		try {

			getSimpleJdbcTemplate().update(
					query,
					new Object[] {
							webServiceChannelReport.getTerminalId(),
							webServiceChannelReport.getPan(),
							webServiceChannelReport.getInternalRefrenceId(),
							webServiceChannelReport.getTransactionDate(),
							webServiceChannelReport.getTransactionTime(),
							webServiceChannelReport.getAmount(),
							webServiceChannelReport.getBillId(),
							webServiceChannelReport.getPaymentId(),
							webServiceChannelReport.getPayerId(),
							webServiceChannelReport.getResponseCode(),
							webServiceChannelReport.getOriginalRefrenceId(),
							webServiceChannelReport.getMethodType(),
							webServiceChannelReport.getAdditionalData(),
							webServiceChannelReport.getOrderId(),
							webServiceChannelReport.getOriginalOrderId(),
							webServiceChannelReport.getEncryptedRefrenceId(),
							webServiceChannelReport.getIpAddress(),
							webServiceChannelReport.getCallBackUrl(),
							webServiceChannelReport.getCreateDate(),
							webServiceChannelReport.getCreateTime()
							});
		} catch (Exception e) {
			// Any failure, including a constraint violation from the database, is rethrown as the
			// project's DataAccessException with code 0.
			throw new DataAccessException(e, (short) 0);
		}
	}
	
	public BigDecimal getWebServiceChannelReportMaxInternalRefernceId() throws DataAccessException {

		Object retValue = null;

		// MAX over the whole table returns exactly one row, and its value is SQL NULL when the
		// table is empty, so the mapper then yields null. WITH UR lets the read skip row locks and
		// see inserts that are not yet committed.
		String query = " SELECT MAX(INTERNAL_REFRENCE_ID) as INTERNAL_REFRENCE_ID "+
				" FROM WEBSERVICE_CHANNEL_REPORT "+
				" WITH UR ";

		ParameterizedRowMapper<BigDecimal> rowMapper = new ParameterizedRowMapper<BigDecimal>() {
			public BigDecimal mapRow(ResultSet rs, int rowNum)
					throws SQLException {

				return rs.getBigDecimal("INTERNAL_REFRENCE_ID");

			}
		};

		try {

			retValue = getSimpleJdbcTemplate().queryForObject(query,
					rowMapper);

		} catch (Exception e) {
			// The empty-result branch maps a missing row to null, the same answer an empty table
			// gives through MAX.
			if (e instanceof EmptyResultDataAccessException)
				retValue = null;
			else
				throw new DataAccessException(e, (short) 0);
		}
		return (BigDecimal) retValue;
	}
	
	/*
	 * Copies finished messages whose sale was verified and not reversed
	 * into the report table, once they are old enough.
	 */
	public void insertWSSuccessfulSalesToWSReport(
			BigDecimal traceId, 
			int minElapsedSeconds,
			short webServiceChannelReportFinishingMethodType,
			short sale, 
			short verify, 
			short reversal, 
			short responseReceived) throws DataAccessException {

		// Each copied row is a finishing message Mess (method type
		// webServiceChannelReportFinishingMethodType, direction responseReceived, response code 0)
		// whose reference id appears as ORIGINAL_REFRENCE_ID on a successful sale response from
		// the same terminal. That sale's own INTERNAL_REFRENCE_ID must in turn be named by a
		// successful verify response and by no successful reversal response. PAN and
		// ORIGINAL_REFRENCE_ID come from the first such sale row, so the report row links the
		// finishing message to its sale's reference id.
		String query = " INSERT INTO web.WEBSERVICE_CHANNEL_REPORT " +
		" (TERMINAL_ID, PAN, INTERNAL_REFRENCE_ID, TRANSACTION_DATE, TRANSACTION_TIME, AMOUNT, " +
		" BILL_ID, PAYMENT_ID, PAYER_ID, RESPONSE_CODE, ORIGINAL_REFRENCE_ID, " +
		" METHOD_TYPE, ADDITIONAL_DATA, ORDER_ID, ORIGINAL_ORDER_ID, ENCRYPTED_REFRENCE_ID, " +
		" IP_ADDRESS, CALL_BACK_URL, CREATE_DATE, CREATE_TIME ) " +
		" SELECT "+

		" Mess.TERMINAL_ID, "+
		" (SELECT  SaleRecord.PAN "+
		"       FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE SaleRecord "+
		"       WHERE   SaleRecord.TERMINAL_ID = Mess.TERMINAL_ID "+
		"               AND SaleRecord.METHOD_TYPE = ? "+ 
		"               AND SaleRecord.MESSAGE_DIRECTION = ? "+ 
		"               AND SaleRecord.RESPONSE_CODE = 0 "+
		"               AND saleRecord.ORIGINAL_REFRENCE_ID = Mess.INTERNAL_REFRENCE_ID "+
		" fetch first 1 rows only"+
		"       ) AS PAN , "+
		" Mess.INTERNAL_REFRENCE_ID, "+ 
		" Mess.TRANSACTION_DATE, "+ 
		" Mess.TRANSACTION_TIME, "+ 
		" Mess.AMOUNT, "+

		" Mess.BILL_ID, "+ 
		" Mess.PAYMENT_ID, "+ 
		" Mess.PAYER_ID, "+ 
		" Mess.RESPONSE_CODE, "+ 
		
		" (SELECT  SaleRecord.INTERNAL_REFRENCE_ID "+
		"       FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE SaleRecord "+
		"       WHERE   SaleRecord.TERMINAL_ID = Mess.TERMINAL_ID "+
		"               AND SaleRecord.METHOD_TYPE = ? "+
		"               AND SaleRecord.MESSAGE_DIRECTION = ? "+ 
		"               AND SaleRecord.RESPONSE_CODE = 0 "+
		"               AND saleRecord.ORIGINAL_REFRENCE_ID = Mess.INTERNAL_REFRENCE_ID "+
		" fetch first 1 rows only"+
		"      ) AS ORIGINAL_REFRENCE_ID, "+
		
		" Mess.METHOD_TYPE, "+
		" Mess.ADDITIONAL_DATA, "+ 
		" Mess.ORDER_ID, "+ 
		" Mess.ORIGINAL_ORDER_ID, "+ 
		" Mess.ENCRYPTED_REFRENCE_ID, "+
		" Mess.IP_ADDRESS, Mess.CALL_BACK_URL, "+
		" Mess.CREATE_DATE, "+
		" CONCAT(CONCAT(RIGHT(CONCAT('0', RTRIM(CAST(HOUR(mess.INSERT_DATE) AS CHAR(2)))), 2), "+
		"           RIGHT(CONCAT('0', RTRIM(CAST(MINUTE(mess.INSERT_DATE) AS CHAR(2)))), 2)), "+
		"           RIGHT(CONCAT('0', RTRIM(CAST(SECOND(mess.INSERT_DATE) AS CHAR(2)))), 2)) AS CREATE_TIME "+
		" FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE Mess "+
		" WHERE  "+        
		"          Mess.METHOD_TYPE = ? "+
		"       AND Mess.MESSAGE_DIRECTION = ? "+ 
		"        AND Mess.RESPONSE_CODE = 0 "+
		"        AND Mess.INTERNAL_REFRENCE_ID IN ( "+
		"           SELECT  Sale.ORIGINAL_REFRENCE_ID "+
		"           FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE Sale "+ 
		"           WHERE   Sale.TERMINAL_ID = Mess.TERMINAL_ID "+
		"                   AND Sale.METHOD_TYPE = ? "+ 
		"                   AND Sale.MESSAGE_DIRECTION = ? "+ 
		"                   AND Sale.RESPONSE_CODE = 0 "+ 

		"                    AND Sale.INTERNAL_REFRENCE_ID IN ( "+
		"                      SELECT  Verify.ORIGINAL_REFRENCE_ID "+ 
		"                       FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE Verify "+
		"                       WHERE   Verify.TERMINAL_ID = Sale.TERMINAL_ID "+
		"                          AND Verify.METHOD_TYPE = ? "+
		"                          AND Verify.MESSAGE_DIRECTION = ? "+ 
		"                          AND Verify.RESPONSE_CODE = 0 "+ 
		"                       )"+ 
		"                  AND Sale.INTERNAL_REFRENCE_ID NOT IN ( "+
		"                      SELECT  Reversal.ORIGINAL_REFRENCE_ID "+
		"                      FROM    WEB.WEBSERVICE_CHANNEL_MESSAGE Reversal "+
		"                      WHERE   Reversal.TERMINAL_ID = Sale.TERMINAL_ID "+
		"                          AND Reversal.METHOD_TYPE = ? "+ 
		"                          AND Reversal.MESSAGE_DIRECTION = ? "+ 
		"                          AND Reversal.RESPONSE_CODE = 0 "+ 
		"                       )"+ 
		"           )"+
		"    AND Mess.INTERNAL_REFRENCE_ID > ? "+
		"   AND CAST(TIMESTAMPDIFF(2, CAST(CURRENT_TIMESTAMP-CAST(Mess.INSERT_DATE AS TIMESTAMP) AS CHAR(22))) AS INTEGER) > ? ";
		
		// CREATE_TIME is built from Mess.INSERT_DATE as zero-padded HHMMSS. Hour 9 casts to '9',
		// prefixing '0' gives '09', and RIGHT(...,2) keeps '09'; hour 14 becomes '014' and then
		// '14'. So 09:05:07 yields '090507'. The age test uses DB2's TIMESTAMPDIFF with interval
		// code 2, which counts seconds, and keeps only messages strictly older than
		// minElapsedSeconds.
		try
		{
			// The 14 values follow the placeholders in text order: sale and responseReceived for
			// the PAN subquery, and again for the ORIGINAL_REFRENCE_ID subquery; then the
			// finishing type and responseReceived for Mess; then sale, verify and reversal, each
			// with responseReceived. traceId comes next as the exclusive lower bound on
			// Mess.INTERNAL_REFRENCE_ID, and minElapsedSeconds is last. Reordering either list
			// silently changes what matches. If nothing qualifies, zero rows are inserted and no
			// error is raised.
			this.getSimpleJdbcTemplate().update(query, new Object[] {
					sale,
					responseReceived,
					sale,
					responseReceived,
					webServiceChannelReportFinishingMethodType,
					responseReceived,
					sale,
					responseReceived,
					verify,
					responseReceived, 
					reversal,
					responseReceived,
					traceId,
					minElapsedSeconds
			});
		}
		catch(Exception ex)
		{
			throw new DataAccessException(ex, (short) 0);
		}
		
	}
	
	class WebServiceChannelReportRowMapper implements
			ParameterizedRowMapper<WebServiceChannelReport> {
		/**
		 * Maps one report row by column name. Numeric columns read with getLong, getInt or
		 * getShort become 0 when SQL NULL, PAN included. Text columns and the two BigDecimal
		 * reference ids stay null.
		 */
		public WebServiceChannelReport mapRow(ResultSet rs, int rowNum)
				throws SQLException {

			WebServiceChannelReport webServiceChannelReport = new WebServiceChannelReport();

			webServiceChannelReport
					.setTerminalId(rs.getLong("TERMINAL_ID"));
			webServiceChannelReport
					.setPan(rs.getLong("PAN"));
			webServiceChannelReport
					.setInternalRefrenceId(rs
							.getBigDecimal("INTERNAL_REFRENCE_ID"));
			webServiceChannelReport
					.setTransactionDate(rs.getInt("TRANSACTION_DATE"));
			webServiceChannelReport
					.setTransactionTime(rs.getString("TRANSACTION_TIME"));
			webServiceChannelReport
					.setAmount(rs.getLong("AMOUNT"));
			webServiceChannelReport
					.setBillId(rs.getLong("BILL_ID"));
			webServiceChannelReport
					.setPaymentId(rs.getLong("PAYMENT_ID"));
			webServiceChannelReport
					.setPayerId(rs.getLong("PAYER_ID"));
			webServiceChannelReport
					.setResponseCode(rs.getInt("RESPONSE_CODE"));
			webServiceChannelReport
					.setOriginalRefrenceId(rs
									.getBigDecimal("ORIGINAL_REFRENCE_ID"));
			webServiceChannelReport
					.setMethodType(rs.getShort("METHOD_TYPE"));
			webServiceChannelReport
					.setAdditionalData(rs
									.getString("ADDITIONAL_DATA"));
			webServiceChannelReport
					.setOrderId(rs.getLong("ORDER_ID"));
			webServiceChannelReport
					.setOriginalOrderId(rs
									.getLong("ORIGINAL_ORDER_ID"));
			webServiceChannelReport
					.setEncryptedRefrenceId(rs
									.getString("ENCRYPTED_REFRENCE_ID"));
			webServiceChannelReport
					.setIpAddress(rs.getString("IP_ADDRESS"));
			webServiceChannelReport
					.setCallBackUrl(rs.getString("CALL_BACK_URL"));
			webServiceChannelReport
					.setCreateDate(rs.getInt("CREATE_DATE"));
			webServiceChannelReport
					.setCreateTime(rs.getString("CREATE_TIME"));

			return webServiceChannelReport;

		}
	}
	
	public List<WebServiceChannelReport> getAllWebServiceChannelReportsByTerminalId(
			BigDecimal traceId, 
			Long terminalId) 
	throws DataAccessException {

		// Returns every report row for the terminal, with no status or date filter, read under
		// WITH UR. No rows gives an empty list. Query errors are not wrapped here, so they reach
		// the caller as Spring's unchecked exceptions.
		List<WebServiceChannelReport> result = getSimpleJdbcTemplate().query(

				" SELECT "+webServcieChannelReportFields+" " +
				" FROM  WEB.WEBSERVICE_CHANNEL_REPORT " +
				" WHERE TERMINAL_ID = ? " +
				" WITH UR ", new WebServiceChannelReportRowMapper(), new Object[] { terminalId });

		// A new ArrayList is returned, so the caller owns a modifiable list.
		return new ArrayList<WebServiceChannelReport>(result);

	}

}
