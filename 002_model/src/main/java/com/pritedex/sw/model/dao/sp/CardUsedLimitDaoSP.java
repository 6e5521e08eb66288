/*
 * Reads and writes per-card usage counters against transaction limits by calling stored procedures
 * in the CMS schema through Spring SimpleJdbcCall objects. setDataSource builds one call object
 * per operation and must run before any DAO method. Each method then fills a
 * MapSqlParameterSource, executes its call and reads the integer P_ERROR output. A P_ERROR of 100
 * on the two lookups means no row and yields null, and any negative P_ERROR raises
 * CallSPException. Every exception raised in the try block around a procedure call, including that
 * one, reaches the caller wrapped in DataAccessException. The three methods that write a
 * last-transaction date send today's local date as a yyyyMMdd integer.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardUsedLimitDao;
import com.pritedex.sw.model.entity.CardUsedLimit;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;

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
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class CardUsedLimitDaoSP implements CardUsedLimitDao {

    /**
     * Each call object is built in setDataSource and stays null until then, so calling a DAO
     * method first fails inside its try block and surfaces as DataAccessException.
     */
    private SimpleJdbcCall getCardUsedLimitByPanSimpleJdbcCall;
    private SimpleJdbcCall getCardUsedLimitByCardIdSimpleJdbcCall;
    private SimpleJdbcCall insertCardUsedLimitSimpleJdbcCall;
    private SimpleJdbcCall resetCardUsedLimitSimpleJdbcCall;
    private SimpleJdbcCall updateCardUsedLimitSimpleJdbcCall;
    private SimpleJdbcCall reverseCardUsedLimitSimpleJdbcCall;
    private SimpleJdbcCall insertCardUsedLimitAndFetchIdSimpleJdbcCall;

    /**
     * Every parameter is declared by hand because withoutProcedureColumnMetaDataAccess stops
     * Spring from reading the procedure's column metadata, so the declared names and order must
     * match the procedure itself. DECIMAL outputs use MyDecimal2LongSqlReturnType, and the methods
     * below cast those outputs to Long.
     */
    public void setDataSource(DataSource dataSource) {

        // The lookup by PAN returns only the daily count, daily amount, last transaction date and
        // row id, not the maximums or the monthly figures.
        this.getCardUsedLimitByPanSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SGCRDUP1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_TRANSACTION_LIMIT_ID",
                                Types.SMALLINT),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_DAILY_USED_COUNT",
                                Types.INTEGER),
                        new SqlOutParameter("PO_LAST_TRANS_DATE",
                                Types.INTEGER),
                        new SqlOutParameter("PO_CARD_USED_LIMIT_ID",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_DAILY_USED_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()));


        // The lookup by card id returns the full set of eleven counters and limits that
        // cardUsedLimitParameterizedRowMapper copies into the entity.
        this.getCardUsedLimitByCardIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SGCRDUC1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_TRANSACTION_LIMIT_ID",
                                Types.SMALLINT),
                        new SqlParameter("PI_CARD_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_DAILY_USED_COUNT",
                                Types.INTEGER),
                        new SqlOutParameter("PO_DAILY_MAX_COUNT",
                                Types.INTEGER),
                        new SqlOutParameter("PO_MONTHLY_USED_COUNT",
                                Types.INTEGER),
                        new SqlOutParameter("PO_MONTHLY_MAX_COUNT",
                                Types.INTEGER),
                        new SqlOutParameter("PO_LAST_TRANS_DATE",
                                Types.INTEGER),
                        //for Decimal types you need to use MyDecimal2LongSqlReturnType
                        new SqlOutParameter("PO_CARD_USED_LIMIT_ID",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_MIN_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_DAILY_USED_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_DAILY_MAX_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_MONTHLY_USED_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_MONTHLY_MAX_AMOUNT",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()));


        // The insert and insert-and-fetch declarations take the same six inputs, but only the
        // latter adds the PO_CARD_USED_LIMIT_ID output, so a generated row id can only be had
        // through insertCardUsedLimitAndFetchId.
        this.insertCardUsedLimitSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SICRDUL1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_TRANSACTION_LIMIT_ID",
                                Types.SMALLINT),
                        new SqlParameter("PI_MIN_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_DAILY_MAX_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_DAILY_MAX_COUNT",
                                Types.INTEGER),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL),
                        new SqlParameter("PI_LAST_TRANS_DATE",
                                Types.INTEGER));


        // The reset call names the row by both its id and its PAN and also takes the date that
        // resetCardUsedLimit computes.
        this.resetCardUsedLimitSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SURCULT1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_LAST_TRANS_DATE",
                                Types.INTEGER),
                        new SqlParameter("PI_CARD_USED_LIMIT_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL));


        // The call takes an amount with the row id and PAN; PI_AMOUNT is declared DECIMAL while
        // the Java side passes a Long.
        this.updateCardUsedLimitSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SUCULMT1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_CARD_USED_LIMIT_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL));


        // This call is declared exactly like the update call and differs only in the procedure it
        // runs, so updateCardUsedLimit and reverseCardUsedLimit build identical parameters.
        this.reverseCardUsedLimitSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SURVULM1").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_CARD_USED_LIMIT_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL));


        this.insertCardUsedLimitAndFetchIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("CMS.SIFCULI2").withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",
                                Types.INTEGER),
                        new SqlParameter("PI_TRANSACTION_LIMIT_ID",
                                Types.SMALLINT),
                        new SqlParameter("PI_MIN_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_DAILY_MAX_AMOUNT",
                                Types.DECIMAL),
                        new SqlParameter("PI_DAILY_MAX_COUNT",
                                Types.INTEGER),
                        new SqlParameter("PI_PAN",
                                Types.DECIMAL),
                        new SqlParameter("PI_LAST_TRANS_DATE",
                                Types.INTEGER),
                        //for Decimal types you need to use MyDecimal2LongSqlReturnType
                        new SqlOutParameter("PO_CARD_USED_LIMIT_ID",
                                Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()));
    }

    /**
     * Only transactionLimitId and pan are sent to the procedure. A P_ERROR of 100 returns null, so
     * callers must check for null. Fields the procedure does not return keep whatever the
     * CardUsedLimit constructor gave them.
     */
    @Override
    public CardUsedLimit getCardUsedLimitByPan(final BigDecimal cardUsedLimitAccessId, final Short transactionLimitId, final Long pan) throws DataAccessException {

        CardUsedLimit result = new CardUsedLimit();
        MapSqlParameterSource params = new MapSqlParameterSource();
        try {
            // The order of the addValue calls does not matter, because SimpleJdbcCall matches map
            // values to the declared parameters by name.
            params.addValue("PI_TRANSACTION_LIMIT_ID", transactionLimitId);
            params.addValue("PI_PAN", pan);

            //parsing result
            Map resultMap = getCardUsedLimitByPanSimpleJdbcCall.execute(params);

            Integer error = (Integer) resultMap.get("P_ERROR");
            // 100 is the only code read as no row; zero or any other positive code falls through,
            // and the outputs are read as a found row.
            if (error == 100) {
                //you need to sign that no record found.
                return null;
            } else if (error < 0) {
                // This is thrown inside the try, so the caller sees it as the cause of a
                // DataAccessException, not as a CallSPException.
                throw new CallSPException("CallingSP" + getCardUsedLimitByPanSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }

            result.setDailyUsedCount((Integer) resultMap.get("PO_DAILY_USED_COUNT"));
            result.setLastTransDate((Integer) resultMap.get("PO_LAST_TRANS_DATE"));
            // The Long casts rely on MyDecimal2LongSqlReturnType yielding Long values; any other
            // type fails with ClassCastException, which is wrapped like every other error here.
            result.setCardUsedLimitId((Long)resultMap.get("PO_CARD_USED_LIMIT_ID"));
            result.setDailyUsedAmount((Long) resultMap.get("PO_DAILY_USED_AMOUNT"));
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
        return result;
    }

    /**
     * The error handling matches getCardUsedLimitByPan, but the lookup is keyed on card id and all
     * eleven outputs go through cardUsedLimitParameterizedRowMapper, whose new entity replaces the
     * one created first.
     */
    @Override
    public CardUsedLimit getCardUsedLimitByCardId(final BigDecimal cardUsedLimitAccessId, final Short transactionLimitId, final Long cardId) throws DataAccessException {
        CardUsedLimit result = new CardUsedLimit();
        MapSqlParameterSource params = new MapSqlParameterSource();
        try {
            params.addValue("PI_TRANSACTION_LIMIT_ID", transactionLimitId);
            params.addValue("PI_CARD_ID", cardId);

            //parsing result
            Map resultMap = getCardUsedLimitByCardIdSimpleJdbcCall.execute(params);

            Integer error = (Integer) resultMap.get("P_ERROR");
            if (error == 100) {
                //you need to sign that no record found.
                return null;
            } else if (error < 0) {
                throw new CallSPException("CallingSP" + getCardUsedLimitByCardIdSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
            result = cardUsedLimitParameterizedRowMapper(resultMap);
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
        return result;
    }

    /**
     * The method sends the entity's transaction limit id, min amount, daily max amount, daily max
     * count and PAN, with today's date as the last transaction date; no date held in the entity is
     * read. Nothing is returned, so a caller that needs the new row id must use
     * insertCardUsedLimitAndFetchId.
     */
    @Override
    public void insertCardUsedLimit(final BigDecimal cardUsedLimitAccessId, final CardUsedLimit cardUsedLimit) throws DataAccessException {

        MapSqlParameterSource params = new MapSqlParameterSource();
        // Calendar.getInstance uses the default time zone, so the date is the server's local day.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a value from 1 to 12.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        Integer date = 0;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(year);

            String monthString = String.valueOf(month);
            // Zero-padding month and day to two digits keeps the layout fixed: month 3 and day 7
            // append 03 and 07 after the four-digit year, giving an eight-digit yyyyMMdd number
            // that sorts in date order.
            builder.append(ISOUtil.zeropad(monthString, 2));

            String dayString = String.valueOf(day);

            builder.append(ISOUtil.zeropad(dayString, 2));
            // An eight-digit value stays below Integer.MAX_VALUE, so Integer.valueOf cannot
            // overflow for a four-digit year.
            date = Integer.valueOf(builder.toString());

        } catch (ISOException e) {
            // If padding throws, the error is only printed, and date keeps its initial 0, which is
            // then sent as the last transaction date.
            e.printStackTrace();
        }

        try {
            params.addValue("PI_TRANSACTION_LIMIT_ID", cardUsedLimit.getTransactionLimitId());
            params.addValue("PI_MIN_AMOUNT", cardUsedLimit.getMinAmount());
            params.addValue("PI_DAILY_MAX_AMOUNT", cardUsedLimit.getDailyMaxAmount());
            params.addValue("PI_DAILY_MAX_COUNT", cardUsedLimit.getDailyMaxCount());
            params.addValue("PI_PAN", cardUsedLimit.getPan());
            params.addValue("PI_LAST_TRANS_DATE", date);

            Map<String, Object> resultMap = insertCardUsedLimitSimpleJdbcCall.execute(params);
            Integer error = (Integer) resultMap.get("P_ERROR");
            // Only negative codes count as failure; the insert has no no-row code, so 100 or any
            // other positive value passes as success.
            if (error < 0) {
                throw new CallSPException("CallingSP" + insertCardUsedLimitSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }

        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }

    }

    /**
     * The method sends today's date, built exactly as in insertCardUsedLimit, together with the
     * row id and PAN, and only checks the result for a negative P_ERROR.
     */
    @Override
    public void resetCardUsedLimit(final BigDecimal cardUsedLimitAccessId, final Long cardUsedLimitId, final Long pan) throws DataAccessException {

        MapSqlParameterSource params = new MapSqlParameterSource();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        Integer date = 0;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(year);

            String monthString = String.valueOf(month);
            builder.append(ISOUtil.zeropad(monthString, 2));

            String dayString = String.valueOf(day);

            builder.append(ISOUtil.zeropad(dayString, 2));
            date = Integer.valueOf(builder.toString());

        } catch (ISOException e) {
            e.printStackTrace();
        }


        try {
            params.addValue("PI_LAST_TRANS_DATE", date);
            params.addValue("PI_CARD_USED_LIMIT_ID", cardUsedLimitId);
            params.addValue("PI_PAN", pan);

            Map<String, Object> resultMap = resetCardUsedLimitSimpleJdbcCall.execute(params);
            Integer error = (Integer) resultMap.get("P_ERROR");
            if (error < 0) {
                throw new CallSPException("CallingSP" + resetCardUsedLimitSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }

    }

    /**
     * Amount, row id and PAN are passed unchanged; what the amount does to the counters is decided
     * inside the procedure, and this method only checks for a negative P_ERROR.
     */
    @Override
    public void updateCardUsedLimit(final BigDecimal cardUsedLimitAccessId, final Long cardUsedLimitId, final Long pan, final Long amount) throws DataAccessException {

        MapSqlParameterSource params = new MapSqlParameterSource();
        try {
            params.addValue("PI_AMOUNT", amount);
            params.addValue("PI_CARD_USED_LIMIT_ID", cardUsedLimitId);
            params.addValue("PI_PAN", pan);

            Map<String, Object> resultMap = updateCardUsedLimitSimpleJdbcCall.execute(params);
            Integer error = (Integer) resultMap.get("P_ERROR");
            if (error < 0) {
                throw new CallSPException("CallingSP" + updateCardUsedLimitSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }

    }

    /**
     * The method differs from updateCardUsedLimit only in the procedure it runs; inputs, error
     * check and wrapping are the same.
     */
    @Override
    public void reverseCardUsedLimit(final BigDecimal cardUsedLimitAccessId, final Long cardUsedLimitId, final Long pan, final Long amount) throws DataAccessException {

        MapSqlParameterSource params = new MapSqlParameterSource();
        try {
            params.addValue("PI_AMOUNT", amount);
            params.addValue("PI_CARD_USED_LIMIT_ID", cardUsedLimitId);
            params.addValue("PI_PAN", pan);

            Map<String, Object> resultMap = reverseCardUsedLimitSimpleJdbcCall.execute(params);
            Integer error = (Integer) resultMap.get("P_ERROR");
            if (error < 0) {
                throw new CallSPException("CallingSP" + reverseCardUsedLimitSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }

    }

    /**
     * The method builds the same inputs as insertCardUsedLimit, including today's yyyyMMdd date,
     * and returns the new row id read from PO_CARD_USED_LIMIT_ID. The return sits inside the try,
     * so a failed call or cast reaches the caller as DataAccessException rather than as a result.
     */
    @Override
    public Long insertCardUsedLimitAndFetchId(final BigDecimal cardUsedLimitAccessId, final CardUsedLimit cardUsedLimit) throws DataAccessException {

        MapSqlParameterSource params = new MapSqlParameterSource();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        Integer date = 0;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(year);

            String monthString = String.valueOf(month);
            builder.append(ISOUtil.zeropad(monthString, 2));

            String dayString = String.valueOf(day);

            builder.append(ISOUtil.zeropad(dayString, 2));
            date = Integer.valueOf(builder.toString());

        } catch (ISOException e) {
            e.printStackTrace();
        }

        try {
            params.addValue("PI_TRANSACTION_LIMIT_ID", cardUsedLimit.getTransactionLimitId());
            params.addValue("PI_MIN_AMOUNT", cardUsedLimit.getMinAmount());
            params.addValue("PI_DAILY_MAX_AMOUNT", cardUsedLimit.getDailyMaxAmount());
            params.addValue("PI_DAILY_MAX_COUNT", cardUsedLimit.getDailyMaxCount());
            params.addValue("PI_PAN", cardUsedLimit.getPan());
            params.addValue("PI_LAST_TRANS_DATE", date);

            Map<String, Object> resultMap = insertCardUsedLimitAndFetchIdSimpleJdbcCall.execute(params);
            Integer error = (Integer) resultMap.get("P_ERROR");
            if (error < 0) {
                throw new CallSPException("CallingSP" + insertCardUsedLimitAndFetchIdSimpleJdbcCall.getProcedureName() + "has error with errorCode" + error, (short) 0);
            }
            return (Long)resultMap.get("PO_CARD_USED_LIMIT_ID");

        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }

    }

    /**
     * The method copies the eleven outputs of the card-id lookup into a new entity, casting the
     * DECIMAL outputs to Long and the rest to Integer; within this class only
     * getCardUsedLimitByCardId calls it.
     */
    public CardUsedLimit cardUsedLimitParameterizedRowMapper(Map resultMap) throws SQLException {
        CardUsedLimit result = new CardUsedLimit();
        result.setDailyUsedCount((Integer) resultMap.get("PO_DAILY_USED_COUNT"));
        result.setDailyMaxCount((Integer)resultMap.get("PO_DAILY_MAX_COUNT"));
        result.setMonthlyUsedCount((Integer)resultMap.get("PO_MONTHLY_USED_COUNT"));
        result.setMonthlyMaxCount((Integer)resultMap.get("PO_MONTHLY_MAX_COUNT"));
        result.setLastTransDate((Integer) resultMap.get("PO_LAST_TRANS_DATE"));
        result.setCardUsedLimitId((Long)resultMap.get("PO_CARD_USED_LIMIT_ID"));
        result.setMinAmount((Long)resultMap.get("PO_MIN_AMOUNT"));
        result.setDailyUsedAmount((Long)resultMap.get("PO_DAILY_USED_AMOUNT"));
        result.setDailyMaxAmount((Long)resultMap.get("PO_DAILY_MAX_AMOUNT"));
        result.setMonthlyUsedAmount((Long)resultMap.get("PO_MONTHLY_USED_AMOUNT"));
        result.setMonthlyMaxAmount((Long)resultMap.get("PO_MONTHLY_MAX_AMOUNT"));

        return result;
    }

}
