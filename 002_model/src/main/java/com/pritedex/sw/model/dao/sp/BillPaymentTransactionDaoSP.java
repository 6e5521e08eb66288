/*
 * Records a bill payment transaction and checks whether a bill payment ID is already paid, each
 * through its own stored procedure built in setDataSource. The insert stamps the row with the
 * current local date as a yyyyMMdd integer, together with the internal reference and bill payment
 * IDs taken from the entity. Both methods treat a negative P_ERROR as failure and wrap any
 * exception in DataAccessException.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.BillPaymentTransactionDao;
import com.pritedex.sw.model.entity.BillPaymentTransaction;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class BillPaymentTransactionDaoSP implements BillPaymentTransactionDao {
    /**
     * Both call objects are created only in setDataSource, which must run before either method is
     * used.
     */
    private SimpleJdbcCall insertBillPaymentTransactionSimpleJdbcCall;
    private SimpleJdbcCall isBillPaymentIdPaidBasedOnBillPaymentTransactionSimpleJdbcCall;


    public void setDataSource(DataSource dataSource){
        this.insertBillPaymentTransactionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SIBPTRS1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                        new SqlParameter("PI_BILL_PAYMENT_ID", Types.VARCHAR));


        this.isBillPaymentIdPaidBasedOnBillPaymentTransactionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("COMMON.SGIBPTP1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_BILL_PAYMENT_ID", Types.VARCHAR),
                        new SqlOutParameter("PO_IS_PAID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

    }

    public void insertBillPaymentTransaction(BigDecimal idCalcuate, BillPaymentTransaction o) throws DataAccessException{
        MapSqlParameterSource in = new MapSqlParameterSource();
        // Calendar.getInstance uses the default time zone, so the stored date follows the server's
        // clock.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so the increment turns January's 0 into 1.
        month++;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // creation date as yyyyMMdd
        int date_inquery = 0;
        try {

            String monthtemp = ISOUtil.zeropad(month + "", 2);
            String daytemp = ISOUtil.zeropad(day + "", 2);
            // Month and day are padded to two digits so the number always has eight digits; a
            // ninth month and fifth day give "09" and "05" rather than "9" and "5".
            date_inquery = Integer.valueOf(year + "" + monthtemp + daytemp);
        } catch (ISOException e1) {
            e1.printStackTrace();
        }

        try {
            in.addValue("PI_CREATE_DATE", date_inquery);
            in.addValue("PI_INTERNAL_REFRENCE_ID", o.getInternalRefrenceId());
            in.addValue("PI_BILL_PAYMENT_ID", o.getBillPaymentId());
            Map outParams = this.insertBillPaymentTransactionSimpleJdbcCall.execute(in);
            Integer error = (Integer) outParams.get("P_ERROR");
            // Only negative codes count as failure here; 100 and other non-negative codes return
            // normally.
            if (error < 0)
                throw new CallSPException("Calling SP " + this.insertBillPaymentTransactionSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }
    public  Boolean isBillPaymentIdPaidBasedOnBillPaymentTransaction(BigDecimal idCalcuate, String billId) throws DataAccessException{
        MapSqlParameterSource source = new MapSqlParameterSource();
        try {
            source.addValue("PI_BILL_PAYMENT_ID", billId);
            Map outParams = this.isBillPaymentIdPaidBasedOnBillPaymentTransactionSimpleJdbcCall.execute(source);
            Integer error = (Integer) outParams.get("P_ERROR");
            if (error < 0)
                throw new CallSPException("Calling SP " + this.isBillPaymentIdPaidBasedOnBillPaymentTransactionSimpleJdbcCall.getProcedureName() + " has an error with error:" + error, (short) 0);
             // Tested after the negative check; no matching row means the bill is treated as
             // unpaid.
             if (error == 100) //100: no rows
                return false;
            // Any positive PO_IS_PAID counts as paid, and zero or a negative value does not.
            return (Short)outParams.get("PO_IS_PAID") > 0;
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }

    }
}
