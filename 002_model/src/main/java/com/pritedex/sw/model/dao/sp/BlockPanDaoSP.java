/*
 * Asks one stored procedure whether a PAN is on the blocked list and reports the answer as a
 * Boolean, wrapping every failure in DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.BlockPanDao;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class BlockPanDaoSP implements BlockPanDao {

    private SimpleJdbcCall isAnyBlockedPanSimpleJdbcCall;

    public void setDataSource(DataSource dataSource) {
        // The call object is built here and must exist before isAnyBlockedPan runs.
        this.isAnyBlockedPanSimpleJdbcCall = new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGBLKPN1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_PAN", Types.DECIMAL),
                        new SqlOutParameter("PO_ISEXIT", Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()));
    }


    public Boolean isAnyBlockedPan(BigDecimal idCalculate, Long pan) throws DataAccessException {
        // Stays false unless the procedure returns a non-null PO_ISEXIT.
        Boolean isExist = false;
        MapSqlParameterSource source = new MapSqlParameterSource();
        try {
            source.addValue("PI_PAN", pan);

            Map outParams = this.isAnyBlockedPanSimpleJdbcCall.execute(source);
            Integer error = (Integer) outParams.get("P_ERROR");
            // No matching row means the PAN is not blocked; this check comes before the
            // negative-error test.
            if (error == 100) //100: no rows
                return false;
            if (error < 0)
                throw new CallSPException("Calling SP " + this.isAnyBlockedPanSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

            // Only whether PO_ISEXIT is non-null is tested and its numeric value is never
            // compared, so any returned value yields true.
            Short isexist = (Short) outParams.get("PO_ISEXIT");
            if (isexist != null) {
                isExist = true;
            }
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }

        return isExist;
    }
}
