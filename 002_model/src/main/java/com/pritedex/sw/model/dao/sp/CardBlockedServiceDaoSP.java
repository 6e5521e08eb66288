/*
 * Checks through one stored procedure whether a given card pattern service is blocked for a card,
 * answering true only when PO_IS_EXIST equals 1.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardBlockedServiceDao;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CardBlockedServiceDaoSP implements CardBlockedServiceDao {


    private SimpleJdbcCall isCardBlockedServiceeXISTSimpleJdbcCall;

    public void setDataSource(DataSource dataSource){
        // PO_IS_EXIST is declared without a return type, so it arrives as whatever numeric type
        // the driver gives; the method reads it through Number for that reason.
        this.isCardBlockedServiceeXISTSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SGCBLSV1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_CARD_PATTERN_SERVICE_ID", Types.INTEGER),
                        new SqlParameter("PI_CARD_ID", Types.DECIMAL),
                        new SqlOutParameter("PO_IS_EXIST", Types.SMALLINT));

    }

    public Boolean getCardBlockedService(BigDecimal idCalculate,Integer serviceId,Long cardId) throws DataAccessException{
        Boolean isExist = false;
        MapSqlParameterSource in = new MapSqlParameterSource();
        in.addValue("PI_CARD_PATTERN_SERVICE_ID", serviceId);
        in.addValue("PI_CARD_ID", cardId);

        // The call sits outside the try, so exceptions from execute propagate unwrapped, and only
        // CallSPException is converted to DataAccessException.
        Map outParams = this.isCardBlockedServiceeXISTSimpleJdbcCall.execute(in);
        try {
            Integer error = (Integer) outParams.get("P_ERROR");
            // Code 100 returns false here without reading PO_IS_EXIST.
            if (error == 100) //100: no rows
                return isExist = false;
            if(error < 0){
                throw new CallSPException("CallingSP" + this.isCardBlockedServiceeXISTSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
            // Compared by intValue, so 1 is the only value meaning blocked; 0 or 2 both give
            // false.
            Number s = (Number) outParams.get("PO_IS_EXIST");
            if(s.intValue() == 1){
                return isExist = true;
            }
            else{
                return isExist = false;
            }
        }catch(CallSPException e) {
            throw new DataAccessException(e, (short) 0);
        }


    }
}
