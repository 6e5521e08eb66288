/*
 * Stores and reads winner-list records through stored procedures in the LOTTERY schema. Each
 * procedure has its own preconfigured Spring SimpleJdbcCall, and setDataSource must run before any
 * other method because it builds all of them. Each public method fills a MapSqlParameterSource,
 * executes its call and checks the integer P_ERROR output. A negative P_ERROR raises a
 * CallSPException, which the method's own catch rethrows as a DataAccessException. In the read
 * methods a P_ERROR of 100 maps to an empty result (false, null or -1), and records that are found
 * are copied into a WinnerList by winnerListMapBasedParameterizedRowMapper.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WinnerListDao;
import com.pritedex.sw.model.entity.WinnerList;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Holds nine configured calls and no other state. getMaxSeqNumber4Today is the only method that
 * drives two procedures in sequence.
 */
public class WinnerListDaoSP implements WinnerListDao {

    /**
     * Each call field is assigned only in setDataSource and then reused by every invocation of its
     * method. Until setDataSource runs they are null, so execute fails with a
     * NullPointerException, which the method's catch wraps.
     */
    private SimpleJdbcCall insertWinnerListSimpleJdbcCall;
    private SimpleJdbcCall updateWinnerListSimpleJdbcCall;
    private SimpleJdbcCall isAlreadyHaveGiftSimpleJdbcCall;
    private SimpleJdbcCall getWinnerListByInternalRefIdSimpleJdbcCall;
    private SimpleJdbcCall getWinnerListSimpleJdbcCall;
    private SimpleJdbcCall isWinnerListExistSimpleJdbcCall;
    /**
     * These two calls are used as a pair: the first acts as a gate, and the second is executed
     * only if the gate did not report 100.
     */
    private SimpleJdbcCall getMaxSeqNumber4TodaySimpleJdbcCallOne;
    private SimpleJdbcCall getMaxSeqNumber4TodaySimpleJdbcCallTwo;
    private SimpleJdbcCall getUnassingedWinnerListCountSimpleJdbcCall;

    /**
     * Metadata access is switched off for every call, so Spring does not ask the database for
     * procedure columns. The declared parameters are therefore the whole definition, and their
     * names, SQL types and declared order must match the procedure exactly. SimpleJdbcCall
     * compiles this configuration on its first execute.
     */
    public void setDataSource(DataSource dataSource) {
        // Declares P_ERROR as the only output and nine inputs, with PI_CREATE_DATE as INTEGER and
        // the identifiers and amount as DECIMAL. The WinnerList getter values are bound using
        // these SQL types.
        insertWinnerListSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SIWNRLT1").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_ASSIGN_STATUS", Types.SMALLINT),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlParameter("PI_SEQUENCE_NUMBER", Types.DECIMAL),
                                new SqlParameter("PI_GIFT_ID", Types.DECIMAL),
                                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlParameter("PI_REPLACED_SEQUENCE_NUMBER", Types.DECIMAL),
                                new SqlParameter("PI_AMOUNT", Types.DECIMAL),
                                new SqlParameter("PI_TERM_ID", Types.DECIMAL));

        // Declares six inputs, so gift id, amount and term id are never sent on update. This
        // procedure cannot change those fields.
        updateWinnerListSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SUWNRLT1").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_ASSIGN_STATUS", Types.SMALLINT),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlParameter("PI_SEQUENCE_NUMBER", Types.DECIMAL),
                                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlParameter("PI_REPLACED_SEQUENCE_NUMBER", Types.DECIMAL));

        // PO_ISEXIT passes through MySmallInt2ShortSqlReturnType, and isAlreadyHaveGift casts the
        // result to Short. The declared return type and that cast must change together.
        isAlreadyHaveGiftSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT1").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

        // Declares the same ten PO_ outputs as the SGWNRLT3 call, because
        // winnerListMapBasedParameterizedRowMapper reads both result maps by these names. Renaming
        // an output here means changing the mapper and the other declaration too.
        getWinnerListByInternalRefIdSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT2").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlOutParameter("PO_ASSIGN_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                                new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                                new SqlOutParameter("PO_SEQUENCE_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_GIFT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_REPLACED_SEQUENCE_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_TERM_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                                new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));

        // Looks a record up by create date, channel type and sequence number. It returns the same
        // output set as the lookup by internal reference id.
        getWinnerListSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT3").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlParameter("PI_SEQUENCE_NUMBER", Types.DECIMAL),
                                new SqlOutParameter("PO_ASSIGN_STATUS", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                                new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                                new SqlOutParameter("PO_SEQUENCE_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_GIFT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_REPLACED_SEQUENCE_NUMBER", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_TERM_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                                new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                                new SqlOutParameter("PO_LAST_EDIT_DATE", Types.TIMESTAMP));

        // Only the presence of PO_ISEXIT is used by isWinnerListExist, not its value.
        isWinnerListExistSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT4").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlParameter("PI_SEQUENCE_NUMBER", Types.DECIMAL),
                                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

        // The gate call takes only the create date, and its PO_ISEXIT comes back as a Short.
        getMaxSeqNumber4TodaySimpleJdbcCallOne =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT5").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()));

        // This PO_ISEXIT is DECIMAL converted through MyDecimal2LongSqlReturnType.
        // getMaxSeqNumber4Today casts the result to Long.
        getMaxSeqNumber4TodaySimpleJdbcCallTwo =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT6").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlOutParameter("PO_ISEXIT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()));

        // PO_ISEXIT is read through MyDecimal2LongSqlReturnType, and getUnassingedWinnerListCount
        // casts the result to Long.
        getUnassingedWinnerListCountSimpleJdbcCall =
                new SimpleJdbcCall(dataSource).withProcedureName("LOTTERY.SGWNRLT7").
                        withoutProcedureColumnMetaDataAccess().
                        declareParameters(new SqlOutParameter("P_ERROR", Types.INTEGER),
                                new SqlParameter("PI_CREATE_DATE", Types.DECIMAL),
                                new SqlParameter("PI_CHANNEL_TYPE", Types.SMALLINT),
                                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "", new MyDecimal2LongSqlReturnType()));
    }

    public void insertWinnerList(BigDecimal idObject, WinnerList winnerList)
            throws DataAccessException {

        // Inputs are looked up by name when the call runs, so the order of the addValue lines does
        // not matter. Only the declared parameter order shapes the call.
        MapSqlParameterSource in = new MapSqlParameterSource();

        try {
            in.addValue("PI_ASSIGN_STATUS", winnerList.getAssignStatus());
            in.addValue("PI_CHANNEL_TYPE", winnerList.getChannelType());
            in.addValue("PI_CREATE_DATE", winnerList.getCreateDate());
            in.addValue("PI_SEQUENCE_NUMBER", winnerList.getSequenceNumber());
            in.addValue("PI_GIFT_ID", winnerList.getGiftId());
            in.addValue("PI_INTERNAL_REFRENCE_ID", winnerList.getInternalRefrenceId());
            in.addValue("PI_REPLACED_SEQUENCE_NUMBER", winnerList.getReplacedSequenceNumber());
            in.addValue("PI_AMOUNT", winnerList.getAmount());
            in.addValue("PI_TERM_ID", winnerList.getTermId());

            // The returned map is keyed by the declared output names, which is why P_ERROR is read
            // by that exact string.
            Map output = insertWinnerListSimpleJdbcCall.execute(in);
            // If the procedure leaves P_ERROR null, unboxing it in the comparison below throws a
            // NullPointerException, which the catch wraps.
            Integer error = ((Integer) output.get("P_ERROR"));

            // Only negative codes fail here. Zero and positive codes, including 100, let the
            // insert return normally.
            if (error < 0) {
                throw new CallSPException("Calling SP " + insertWinnerListSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }
        } catch (Exception e) {
            // This catch also receives the CallSPException thrown just above, so callers only ever
            // see DataAccessException, always with code 0.
            throw new DataAccessException(e, (short) 0);
        }
    }

    public void updateWinnerList(BigDecimal idObject, WinnerList winnerList)
            throws DataAccessException {

        MapSqlParameterSource in = new MapSqlParameterSource();

        try {
            in.addValue("PI_ASSIGN_STATUS", winnerList.getAssignStatus());
            in.addValue("PI_CHANNEL_TYPE", winnerList.getChannelType());
            in.addValue("PI_CREATE_DATE", winnerList.getCreateDate());
            in.addValue("PI_SEQUENCE_NUMBER", winnerList.getSequenceNumber());
            in.addValue("PI_INTERNAL_REFRENCE_ID", winnerList.getInternalRefrenceId());
            in.addValue("PI_REPLACED_SEQUENCE_NUMBER", winnerList.getReplacedSequenceNumber());

            Map output = updateWinnerListSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            if (error < 0) {
                throw new CallSPException("Calling SP " + updateWinnerListSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    public Boolean isAlreadyHaveGift(BigDecimal idObject, BigDecimal internalRefrenceId)
            throws DataAccessException {

        // Starts as false so that a successful call with a null PO_ISEXIT reports no gift.
        Boolean isExist = false;
        MapSqlParameterSource in = new MapSqlParameterSource();

        try {
            in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);

            Map output = isAlreadyHaveGiftSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            // 100 is tested before the negative check. For example, P_ERROR 100 returns false at
            // once without reading PO_ISEXIT, and -5 throws.
            if (error == 100) {
                return false;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + isAlreadyHaveGiftSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            // Any non-null value, including 0, counts as present. The number itself is ignored.
            if (((Short) output.get("PO_ISEXIT")) != null) {
                isExist = true;
            }
            return isExist;

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    public WinnerList getWinnerListByInternalRefId(BigDecimal idObject, BigDecimal internalRefrenceId)
            throws DataAccessException {

        WinnerList winnerList = null;
        MapSqlParameterSource in = new MapSqlParameterSource();

        try {
            in.addValue("PI_INTERNAL_REFRENCE_ID", internalRefrenceId);

            Map output = getWinnerListByInternalRefIdSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            // A P_ERROR of 100 yields null rather than an exception, so a null result means no
            // matching record, while a failure surfaces as DataAccessException.
            if (error == 100) {
                return null;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + getWinnerListByInternalRefIdSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            // Mapping happens inside the try, so a failed cast on an output value is also rethrown
            // as DataAccessException.
            winnerList = winnerListMapBasedParameterizedRowMapper(output);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
        return winnerList;
    }

    public WinnerList getWinnerList(BigDecimal idObject, Long sequenceNumber, Integer createDate, Short channelType)
            throws DataAccessException {

        WinnerList winnerList = null;
        MapSqlParameterSource in = new MapSqlParameterSource();

        try {
            in.addValue("PI_CREATE_DATE", createDate);
            in.addValue("PI_CHANNEL_TYPE", channelType);
            in.addValue("PI_SEQUENCE_NUMBER", sequenceNumber);

            Map output = getWinnerListSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            // As in the lookup by reference id, 100 means no record and gives null.
            if (error == 100) {
                return null;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + getWinnerListSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            winnerList = winnerListMapBasedParameterizedRowMapper(output);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
        return winnerList;
    }

    public boolean isWinnerListExist(BigDecimal idObject, Long sequenceNumber, Integer createDate, Short channelType)
            throws DataAccessException {

        // Stays false when the call succeeds but PO_ISEXIT is null.
        Boolean result = false;
        MapSqlParameterSource in = new MapSqlParameterSource();
        try {

            in.addValue("PI_CHANNEL_TYPE", channelType);
            in.addValue("PI_CREATE_DATE", createDate);
            in.addValue("PI_SEQUENCE_NUMBER", sequenceNumber);

            Map output = isWinnerListExistSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            // A P_ERROR of 100 reports false directly. Otherwise the result depends only on
            // PO_ISEXIT being non-null.
            if (error == 100) {
                return false;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + isWinnerListExistSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            if (((Short) output.get("PO_ISEXIT")) != null) {
                result = true;
            }

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
        return result;
    }

    /**
     * Returns -1 as a sentinel for P_ERROR 100. Otherwise it returns PO_ISEXIT as given, which may
     * be null. getMaxSeqNumber4Today uses it only to decide whether to run the second procedure.
     */
    public Short getMaxSeqNumber4TodayOne(Integer date) throws DataAccessException {

        MapSqlParameterSource in = new MapSqlParameterSource();

        try {

            in.addValue("PI_CREATE_DATE", date);

            Map output = getMaxSeqNumber4TodaySimpleJdbcCallOne.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            if (error == 100) {
                // -1 is the value getMaxSeqNumber4Today compares against to skip its second call.
                return (short) -1;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + getMaxSeqNumber4TodaySimpleJdbcCallOne.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            return ((Short) output.get("PO_ISEXIT"));

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }

    }

    public Long getMaxSeqNumber4Today(BigDecimal idObject, Integer date, Short channelType)
            throws DataAccessException {

        // The gate runs outside this method's try block, but it wraps its own failures in
        // DataAccessException, so those propagate unchanged. For example, if SGWNRLT5 answers 100
        // for a date, this returns -1 and SGWNRLT6 is never executed.
        if (getMaxSeqNumber4TodayOne(date) == -1) {
            return -1l;
        }
        MapSqlParameterSource in = new MapSqlParameterSource();
        try {

            in.addValue("PI_CREATE_DATE", date);
            in.addValue("PI_CHANNEL_TYPE", channelType);

            Map output = getMaxSeqNumber4TodaySimpleJdbcCallTwo.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            // Here 100 from the second procedure gives null. Callers can therefore see -1 (gate
            // reported 100), null (second call reported 100) or the Long value.
            if (error == 100) {
                return null;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + getMaxSeqNumber4TodaySimpleJdbcCallTwo.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            // The value is a Long only because of the return type declared for this call's
            // PO_ISEXIT.
            return ((Long) output.get("PO_ISEXIT"));

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Runs one procedure, SGWNRLT7, with the date and channel type. The result is a count, or null
     * when P_ERROR is 100, so an absent result is not turned into 0.
     */
    public Long getUnassingedWinnerListCount(BigDecimal idObject, Integer date, Short channelType)
            throws DataAccessException {

        MapSqlParameterSource in = new MapSqlParameterSource();
        try {

            in.addValue("PI_CREATE_DATE", date);
            in.addValue("PI_CHANNEL_TYPE", channelType);

            Map output = getUnassingedWinnerListCountSimpleJdbcCall.execute(in);
            Integer error = ((Integer) output.get("P_ERROR"));

            if (error == 100) {
                return null;
            } else if (error < 0) {
                throw new CallSPException("Calling SP " + getUnassingedWinnerListCountSimpleJdbcCall.getProcedureName() +
                        " has an error with error:" + error, (short) 0);
            }

            // The cast to Long depends on MyDecimal2LongSqlReturnType on this call's PO_ISEXIT. If
            // the return type changes, this fails with a ClassCastException, which the catch
            // wraps.
            return ((Long) output.get("PO_ISEXIT"));

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }


    /**
     * Builds a WinnerList from the output map of either lookup call. Each cast relies on the
     * return type declared for that output, and a null or missing entry leaves the field null,
     * since casting null succeeds. Both callers run this inside their try blocks, so a
     * ClassCastException here reaches their callers as DataAccessException.
     */
    public WinnerList winnerListMapBasedParameterizedRowMapper(Map output) throws SQLException {

        WinnerList winnerList = new WinnerList();
        winnerList.setAssignStatus(((Short) output.get("PO_ASSIGN_STATUS")));
        winnerList.setCreateDate(((Integer) output.get("PO_CREATE_DATE")));
        winnerList.setSequenceNumber(((Long) output.get("PO_SEQUENCE_NUMBER")));
        winnerList.setGiftId(((Long) output.get("PO_GIFT_ID")));
        winnerList.setReplacedSequenceNumber(((Long) output.get("PO_REPLACED_SEQUENCE_NUMBER")));
        winnerList.setAmount(((Long) output.get("PO_AMOUNT")));
        winnerList.setTermId(((Long) output.get("PO_TERM_ID")));
        // PO_INTERNAL_REFRENCE_ID is the only numeric output with no declared return type. It is
        // cast as a BigDecimal and passed through BigDecimalSqlReturnType2MyBigDecimal.convert
        // before being stored.
        winnerList.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) output.get("PO_INTERNAL_REFRENCE_ID")));
        // The two TIMESTAMP outputs have no return type and are cast straight to
        // java.sql.Timestamp.
        winnerList.setInsertDate(((Timestamp) output.get("PO_INSERT_DATE")));
        winnerList.setLastEditDate(((Timestamp) output.get("PO_LAST_EDIT_DATE")));

        return winnerList;
    }
}
