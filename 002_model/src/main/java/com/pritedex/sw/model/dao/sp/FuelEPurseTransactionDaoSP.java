/*
 * Inserts one fuel e-purse transaction by calling a single stored procedure through a
 * SimpleJdbcCall, which setDataSource must build before insertFuelEPurseTransaction runs. The
 * insert copies the entity's fields into named inputs and reads the integer P_ERROR output,
 * treating only a negative code as failure. That failure, and any other exception, reaches callers
 * as a DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.FuelEPurseTransactionDao;
import com.pritedex.sw.model.entity.FuelEPurseTransaction;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class FuelEPurseTransactionDaoSP implements FuelEPurseTransactionDao {
	private SimpleJdbcCall insertFuelEPurseTransaction;

	/**
	 * Metadata access is off, so this declared list fixes the parameter order of the call and the
	 * names addValue must use. PI_CARD_SEQUENCE_NO is the only CHAR input.
	 */
	public void setDataSource(DataSource dataSource) {
		this.insertFuelEPurseTransaction = new SimpleJdbcCall(dataSource)
				.withProcedureName("FUEL.SIFUEPO1")
				.withoutProcedureColumnMetaDataAccess()
				.declareParameters(
						new SqlOutParameter("P_ERROR", Types.INTEGER),
						new SqlParameter("PI_TRANSACTION_TYPE",
								Types.SMALLINT),
						new SqlParameter("PI_FUEL_TRANSACTION_TYPE",
								Types.SMALLINT),
						new SqlParameter("PI_TRANSACTION_DATE",
								Types.INTEGER),
						new SqlParameter("PI_INTERNAL_REFRENCE_ID",
								Types.DECIMAL),
						new SqlParameter("PI_AMOUNT", Types.DECIMAL),
						new SqlParameter("PI_PAN", Types.DECIMAL),
						new SqlParameter("PI_FUEL_PAN", Types.DECIMAL),
						new SqlParameter("PI_CARD_SEQUENCE_NO", Types.CHAR),
						new SqlParameter("PI_EPURSE_BALANCE", Types.DECIMAL),
						new SqlParameter("PI_TRANSACTION_SEQUENCE_NO", Types.DECIMAL),
						new SqlParameter("PI_TERMINAL_SERIAL_NO", Types.DECIMAL),
						new SqlParameter("PI_TRANSACTION_TIME", Types.VARCHAR));
	}

	@Override
	public void insertFuelEPurseTransaction(BigDecimal sessionID, FuelEPurseTransaction fuelEPurseTransaction) throws DataAccessException {
		MapSqlParameterSource paramRequest;
		Integer p_Error;
		paramRequest = new MapSqlParameterSource();
		try {
			paramRequest.addValue("PI_TRANSACTION_TYPE",
					fuelEPurseTransaction.getTransactionType());
			paramRequest.addValue("PI_FUEL_TRANSACTION_TYPE",
					fuelEPurseTransaction.getFuelTransactionType());
			paramRequest.addValue("PI_TRANSACTION_DATE",
					fuelEPurseTransaction.getTransactionDate());
			paramRequest.addValue("PI_INTERNAL_REFRENCE_ID",
					fuelEPurseTransaction.getInternalRefrenceId());
			paramRequest.addValue("PI_AMOUNT", fuelEPurseTransaction.getAmount());
			paramRequest.addValue("PI_PAN", fuelEPurseTransaction.getPan());
			paramRequest.addValue("PI_FUEL_PAN", fuelEPurseTransaction.getFuelPan());
			paramRequest.addValue("PI_CARD_SEQUENCE_NO", fuelEPurseTransaction.getCardSequenceNo());
			paramRequest.addValue("PI_EPURSE_BALANCE", fuelEPurseTransaction.getEpurseBalance());
			paramRequest.addValue("PI_TRANSACTION_SEQUENCE_NO", fuelEPurseTransaction.getTransactionSequenceNo());
			paramRequest.addValue("PI_TERMINAL_SERIAL_NO", fuelEPurseTransaction.getTerminalSerialNo());
			paramRequest.addValue("PI_TRANSACTION_TIME", fuelEPurseTransaction.getTransactionTime());

			// If setDataSource was never called, this field is null, and the NullPointerException
			// is wrapped by the catch below like any other failure.
			Map responde = insertFuelEPurseTransaction.execute(paramRequest);

			// A missing P_ERROR fails on unboxing in the comparison and is wrapped too. Zero and
			// positive codes are accepted as success.
			p_Error = (Integer) responde.get("P_ERROR");
			if (p_Error < 0)
				throw new CallSPException("Calling SP "
						+ insertFuelEPurseTransaction.getProcedureName()
						+ " has an error with error:" + p_Error, (short) 0);
		} catch (Exception e) {
			throw new DataAccessException(e, (short) 0);
		}
	}
}
