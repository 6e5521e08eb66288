/*
 * Writes one PIN issue history record through the CMS.SIIPINH1 stored procedure, using a
 * SimpleJdbcCall that setDataSource must build before insertIssuePinHistory is called. The insert
 * copies six fields of the IssuePinHistory into named inputs, executes the call and turns a
 * negative P_ERROR into an exception.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.IssuePinHistoryDao;
import com.pritedex.sw.model.entity.IssuePinHistory;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class issuePinHistoryDaoSP implements IssuePinHistoryDao {
	
	private SimpleJdbcCall insertIssuePinHistorySimpleJdbcCall;
	
	/**
	 * Declared order must match the procedure because metadata lookup is off; P_ERROR comes first.
	 */
	public void setDataSource(DataSource dataSource) {
	
		insertIssuePinHistorySimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("CMS.SIIPINH1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
				new SqlOutParameter("P_ERROR", Types.INTEGER),
				new SqlParameter("PI_APPLICANT_CHANNEL_CODE", Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_REASON", Types.SMALLINT),
				new SqlParameter("PI_ISSUE_PIN_TYPE", Types.SMALLINT),
				new SqlParameter("PI_APPLICANT_BRANCH_CODE", Types.INTEGER),
				new SqlParameter("PI_CREATOR_USER_ID", Types.DECIMAL),
				new SqlParameter("PI_PAN_ID", Types.DECIMAL) );
	}
	
	@Override
	public void insertIssuePinHistory(BigDecimal toAmount, IssuePinHistory issuePinHistory)
			throws DataAccessException {

		MapSqlParameterSource  mapSqlParameterSource = new MapSqlParameterSource();
		
		// Inputs are bound before the try block, so an exception from this step, such as a null
		// issuePinHistory, is not wrapped.
		mapSqlParameterSource.addValue("PI_APPLICANT_CHANNEL_CODE", issuePinHistory.getApplicantChannelCode());
		mapSqlParameterSource.addValue("PI_ISSUE_PIN_REASON", issuePinHistory.getIssuePinReason());
		mapSqlParameterSource.addValue("PI_ISSUE_PIN_TYPE", issuePinHistory.getIssuePinType());
		mapSqlParameterSource.addValue("PI_APPLICANT_BRANCH_CODE", issuePinHistory.getApplicantBranchCode());
		mapSqlParameterSource.addValue("PI_CREATOR_USER_ID", issuePinHistory.getCreatorUserId());
		mapSqlParameterSource.addValue("PI_PAN_ID", issuePinHistory.getPanId());
	
		try {
			Integer error = null;
			Map<String, Object> out = insertIssuePinHistorySimpleJdbcCall
			.execute(mapSqlParameterSource);
			error = (Integer) out.get("P_ERROR");
			if(error < 0) {
				throw new CallSPException("Calling SP:"
						+ insertIssuePinHistorySimpleJdbcCall.getProcedureName()
						+ "has an error with error:" + error, (short) 0);
			}
			return ;
		} catch (CallSPException ex) {
			throw new DataAccessException(ex, (short) 0);
		}
	
		
	}

	

}
