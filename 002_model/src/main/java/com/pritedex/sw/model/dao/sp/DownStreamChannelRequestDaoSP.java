/*
 * Stores and looks up downstream channel request records through stored procedures in the DS
 * schema, each wrapped in a Spring SimpleJdbcCall that setDataSource builds once. Each public
 * method copies its arguments into a MapSqlParameterSource keyed by the procedure's declared
 * parameter names, executes the call, and checks the integer out-parameter P_ERROR. A negative
 * status raises CallSPException. Status 100 means no match for the lookups (null) and the
 * existence checks (false). Lookups that return a record pass the out-parameter map through one
 * private mapper that reads the PO_ keys into a DownStreamChannelRequest. Every exception raised
 * inside a method, including its own CallSPException, is caught and rethrown as
 * DataAccessException with code 0, so setDataSource must run before any other call.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.DownStreamChannelRequestDao;
import com.pritedex.sw.model.entity.DownStreamChannelRequest;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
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

/**
 * Holds one prebuilt SimpleJdbcCall per procedure in instance fields; every method invocation on
 * the same object reuses them, so the object is configured once through setDataSource and then
 * shared.
 */
public class DownStreamChannelRequestDaoSP implements
        DownStreamChannelRequestDao {
    /**
     * Runs DS.SIDSCHR1 to add a row; declared with twenty input parameters plus the P_ERROR
     * status.
     */
    private SimpleJdbcCall insertDownStreamChannelRequest;
    /**
     * Runs DS.SGDSRID1, which finds a record by internal reference id and message direction and
     * returns all of its columns as PO_ out-parameters.
     */
    private SimpleJdbcCall getDownStreamChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall;
    /**
     * Runs DS.SGDSCRM1, which returns the same out-parameter set as the direction lookup but is
     * keyed by internal reference id and MTI.
     */
    private SimpleJdbcCall getDownstreamChannelRequestByInternalRefIdAndMtiSimpleJdbcCall;
    /**
     * Runs DS.SGIDSBP1, which reports through the PO_ISEXIT flag whether a request matching
     * direction, STAN, terminal, RRN, PAN and internal reference id is already stored.
     */
    private SimpleJdbcCall isTransferInDownstreamHadBeenProcessedBeforeSimpleJdbcCall;
    private SimpleJdbcCall isTransferInDownstreamRequestHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall;
    /**
     * Runs DS.SGDSCFD1, which returns only the internal reference id, amount and working day id of
     * the request matching seven identifying inputs.
     */
    private SimpleJdbcCall getDownstreamRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall;
    /**
     * Runs DS.SGIDSRD1, which sets PO_ISEXIT when a request with the same direction, STAN, local
     * date and time, processing code, MTI and terminal id is already stored.
     */
    private SimpleJdbcCall isDownstreamChannelRequestDuplicateSimpleJdbcCall;

    /**
     * Builds six procedure calls from the given DataSource. It has to run before any query or
     * insert, because until then the call fields are null and each method would end in a
     * NullPointerException wrapped as DataAccessException. Calling it again replaces all six
     * calls.
     */
    public void setDataSource(DataSource dataSource) {
        // Procedure metadata lookup is switched off, so Spring builds the call only from the
        // parameters declared here, in this order; names, SQL types and positions must match the
        // procedure signature. The SqlReturnType converters fix the Java types that the mapper
        // later casts to: SMALLINT through MySmallInt2ShortSqlReturnType into Short, the converted
        // DECIMAL columns into Long, while the reference ids keep the driver's BigDecimal.
        this.getDownStreamChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("DS.SGDSRID1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFERENCE_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                        new SqlOutParameter("PO_MESSAGE_DIRECTION",
                                Types.SMALLINT, "",
                                new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
                        new SqlOutParameter("PO_STAN", Types.INTEGER),
                        new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                        new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_RRN", Types.VARCHAR),
                        new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
                        new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL,
                                "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                        new SqlOutParameter("PO_MTI", Types.CHAR),
                        new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
                        new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
                        new SqlOutParameter("PO_POS_CONDITION_CODE", Types.CHAR),
                        new SqlOutParameter("PO_LANGUAGE_CODE", Types.CHAR),
                        new SqlOutParameter("PO_TRACK2", Types.CHAR),
                        new SqlOutParameter("PO_CONVERSION_RATE", Types.INTEGER),
                        new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER));

        // The out-parameter list matches the direction lookup's entry for entry, which lets both
        // lookups share the private mapper; only the second input changes, from
        // PI_MESSAGE_DIRECTION to PI_MTI.
        this.getDownstreamChannelRequestByInternalRefIdAndMtiSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("DS.SGDSCRM1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFERENCE_ID",
                                Types.DECIMAL), new SqlParameter("PI_MTI",
                        Types.CHAR), new SqlOutParameter(
                        "PO_MESSAGE_DIRECTION", Types.SMALLINT, "",
                        new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_LOCAL_DATE", Types.INTEGER),
                        new SqlOutParameter("PO_STAN", Types.INTEGER),
                        new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                        new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_PAN", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_RRN", Types.VARCHAR),
                        new SqlOutParameter("PO_TERMINAL_ID", Types.VARCHAR),
                        new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL,
                                "", new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_SECOND_PAN", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                        new SqlOutParameter("PO_MTI", Types.CHAR),
                        new SqlOutParameter("PO_PROCESSING_CODE", Types.CHAR),
                        new SqlOutParameter("PO_LOCAL_TIME", Types.CHAR),
                        new SqlOutParameter("PO_POS_CONDITION_CODE", Types.CHAR),
                        new SqlOutParameter("PO_LANGUAGE_CODE", Types.CHAR),
                        new SqlOutParameter("PO_TRACK2", Types.CHAR),
                        new SqlOutParameter("PO_CONVERSION_RATE", Types.INTEGER),
                        new SqlOutParameter("PO_ACQUIRER_IIN", Types.INTEGER));

        // Apart from P_ERROR, the only result is the PO_ISEXIT flag, converted to Short so the
        // caller can compare it directly.
        this.isTransferInDownstreamHadBeenProcessedBeforeSimpleJdbcCall = new SimpleJdbcCall(
                dataSource)
                .withProcedureName("DS.SGIDSBP1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                        new SqlParameter("PI_STAN", Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
                        new SqlParameter("PI_RRN", Types.VARCHAR),
                        new SqlParameter("PI_PAN", Types.DECIMAL),
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "",
                                new MySmallInt2ShortSqlReturnType()));

        // Declares just three outputs; when this result goes through the full-record mapper, every
        // other key the mapper reads is absent from the map and comes back as null.
        this.getDownstreamRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall = new SimpleJdbcCall(
                dataSource)
                .withProcedureName("DS.SGDSCFD1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                        new SqlParameter("PI_STAN", Types.INTEGER),
                        new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
                        new SqlParameter("PI_MTI", Types.CHAR),
                        new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
                        new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
                        new SqlOutParameter("PO_INTERNAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "",
                                new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_WORKING_DAY_ID", Types.DECIMAL,
                                "", new MyDecimal2LongSqlReturnType()));
        // Input-only apart from P_ERROR; reference ids, amount, both PANs and the working day id
        // are sent as DECIMAL, and PI_CREATE_DATE is computed by the insert method rather than
        // taken from the entity.
        this.insertDownStreamChannelRequest = new SimpleJdbcCall(dataSource)
                .withProcedureName("DS.SIDSCHR1")
                .withoutProcedureColumnMetaDataAccess()
                .withoutProcedureColumnMetaDataAccess()
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                        new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                        new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
                        new SqlParameter("PI_STAN", Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_ORIGINAL_REFRENCE_ID",
                                Types.DECIMAL),
                        new SqlParameter("PI_AMOUNT", Types.DECIMAL),
                        new SqlParameter("PI_PAN", Types.DECIMAL),
                        new SqlParameter("PI_SECOND_PAN", Types.DECIMAL),
                        new SqlParameter("PI_WORKING_DAY_ID", Types.DECIMAL),
                        new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
                        new SqlParameter("PI_MTI", Types.CHAR),
                        new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
                        new SqlParameter("PI_RRN", Types.VARCHAR),
                        new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
                        new SqlParameter("PI_POS_CONDITION_CODE", Types.CHAR),
                        new SqlParameter("PI_LANGUAGE_CODE", Types.CHAR),
                        new SqlParameter("PI_TRACK2", Types.VARCHAR),
                        new SqlParameter("PI_CONVERSION_RATE", Types.INTEGER),
                        new SqlParameter("PI_ACQUIRER_IIN", Types.INTEGER));
        // Gives the same flag-style result as the processed-before check, but matches on local
        // date and time, processing code and MTI instead of RRN, PAN and internal reference id.
        this.isDownstreamChannelRequestDuplicateSimpleJdbcCall = new SimpleJdbcCall(
                dataSource)
                .withProcedureName("DS.SGIDSRD1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR", Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                        new SqlParameter("PI_STAN", Types.INTEGER),
                        new SqlParameter("PI_LOCAL_DATE", Types.INTEGER),
                        new SqlParameter("PI_LOCAL_TIME", Types.CHAR),
                        new SqlParameter("PI_PROCESSING_CODE", Types.CHAR),
                        new SqlParameter("PI_MTI", Types.CHAR),
                        new SqlParameter("PI_TERMINAL_ID", Types.VARCHAR),
                        new SqlOutParameter("PO_ISEXIT", Types.SMALLINT, "",
                                new MySmallInt2ShortSqlReturnType()));

    }

    /**
     * Returns the full record for an internal reference id and message direction, or null when the
     * procedure reports 100. A negative status and any driver, cast or unboxing failure all leave
     * the method as DataAccessException with code 0.
     */
    @Override
    public DownStreamChannelRequest getDownStreamChannelRequestByInternalRefIdAndMessageDirection(
            BigDecimal reserved, BigDecimal pi_internal_reference_id, Short messageDirection) throws DataAccessException {

        // Declared as the interface type but created as MapSqlParameterSource, hence the cast on
        // every addValue.
        SqlParameterSource in;
        try {
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue(
                    "PI_INTERNAL_REFERENCE_ID",
                    pi_internal_reference_id);
            ((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", messageDirection);

            // execute returns the out-parameters keyed by their declared names; that map is the
            // only source for P_ERROR and the PO_ columns read below.
            Map out = getDownStreamChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall.execute(in);
            // The status is unboxed by the comparisons that follow, so a null P_ERROR would throw
            // NullPointerException, which the catch turns into DataAccessException.
            Integer retCode = (Integer) out.get("P_ERROR");
            if (retCode == 100) return null;
            if (retCode < 0) {
                // This exception is caught by the method's own catch and wrapped, so callers see
                // it only as the cause of a DataAccessException.
                throw new CallSPException("Calling SP " + getDownStreamChannelRequestByInternalRefIdAndMessageDirectionSimpleJdbcCall.getProcedureName() + "has an error with error-code:" + retCode, (short) 0);
            }
            // Any status that is neither 100 nor negative, such as 0, counts as a hit, and the
            // whole out-parameter map is turned into the entity.
            return DownStreamChannelRequestMapBasedParameterizedRowMapper(out);

        } catch (Exception e) {
            // Code 0 is used for every wrapped failure, so callers can tell errors apart only
            // through the cause chain.
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Keyed by internal reference id and MTI, with the same outcomes as the direction lookup: null
     * on 100, DataAccessException on a negative status or any failure, otherwise the mapped
     * record.
     */
    @Override
    public DownStreamChannelRequest getDownstreamChannelRequestByInternalRefIdAndMti(BigDecimal reserved, BigDecimal pi_internal_reference_id, String mti) throws DataAccessException {
        SqlParameterSource in;
        try {
            Map out = null;
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFERENCE_ID", pi_internal_reference_id);
            ((MapSqlParameterSource) in).addValue("PI_MTI", mti);
            out = getDownstreamChannelRequestByInternalRefIdAndMtiSimpleJdbcCall.execute(in);
            Integer retCode = (Integer) out.get("P_ERROR");
            if (retCode == 100) return null;
            if (retCode < 0) {
                throw new CallSPException("Calling SP " + getDownstreamChannelRequestByInternalRefIdAndMtiSimpleJdbcCall.getProcedureName() + "has an error with error-code:" + retCode, (short) 0);
            }
            return DownStreamChannelRequestMapBasedParameterizedRowMapper(out);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Returns true when the procedure finds a matching earlier request and false otherwise. The
     * negative status is tested first, then 100 returns false before PO_ISEXIT is read.
     */
    @Override
    public Boolean isTransferInDownstreamHadBeenProcessedBefore(BigDecimal reserved, String rrn, Long pan, Integer stan, String terminalId, BigDecimal internalRefId, Short messageDirection) throws DataAccessException {
        Map out;
        SqlParameterSource in;
        try {
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", messageDirection);
            ((MapSqlParameterSource) in).addValue("PI_STAN", stan);
            ((MapSqlParameterSource) in).addValue("PI_TERMINAL_ID", terminalId);
            ((MapSqlParameterSource) in).addValue("PI_RRN", rrn);
            ((MapSqlParameterSource) in).addValue("PI_PAN", pan);
            ((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFRENCE_ID", internalRefId);
            out = isTransferInDownstreamHadBeenProcessedBeforeSimpleJdbcCall
                    .execute(in);
            Integer retCode = (Integer) out.get("P_ERROR");
            if (retCode < 0) {
                throw new CallSPException("Calling SP "
                        + isTransferInDownstreamHadBeenProcessedBeforeSimpleJdbcCall.getProcedureName()
                        + " has an error with error:" + retCode, (short) 0);
            }
            if (retCode == 100)
                return false;

            // PO_ISEXIT arrives as Short because of the converter declared for it; a null flag
            // with a non-100 status would fail on unboxing and be rethrown as DataAccessException.
            Short isExits = (Short) out.get("PO_ISEXIT");

            // Equivalent to isExits > 0: a flag of 1 gives true, while 0 or any negative value
            // gives false.
            return !(isExits <= 0);
        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Looks up a request by STAN, local date, terminal, MTI, processing code, direction and local
     * time, and returns an entity in which only the internal reference id, amount and working day
     * id come from the procedure; null on status 100.
     */
    @Override
    public DownStreamChannelRequest getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal reserved, Integer stan, Integer localDate, String terminalId, String mti, String processingCode, Short messageDirection, String localTime) throws DataAccessException {

        SqlParameterSource in;
        try {
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", messageDirection);
            ((MapSqlParameterSource) in).addValue("PI_STAN", stan);
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_DATE", localDate);
            ((MapSqlParameterSource) in).addValue("PI_TERMINAL_ID", terminalId);
            ((MapSqlParameterSource) in).addValue("PI_MTI", mti);
            ((MapSqlParameterSource) in).addValue("PI_PROCESSING_CODE", processingCode);
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_TIME", localTime);

            Map out = getDownstreamRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall.execute(in);
            Integer retCode = (Integer) out.get("P_ERROR");
            if (retCode == 100) return null;
            if (retCode < 0) {
                throw new CallSPException("Calling SP " + getDownstreamRequestIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall.getProcedureName() + "has an error with error-code:" + retCode, (short) 0);
            }
            // Reuses the full-record mapper on the three-column result, so the remaining fields of
            // the returned entity hold whatever the mapper produces from absent keys.
            return DownStreamChannelRequestMapBasedParameterizedRowMapper(out);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Inserts one request built from the entity's getters plus a creation date taken from the
     * current clock. It returns nothing and succeeds for any non-negative status, including 100.
     */
    @Override
    public void insertDownStreamChannelRequest(BigDecimal reserved, DownStreamChannelRequest downStreamChannelRequest) throws DataAccessException {

        SqlParameterSource in;
        Map out;
        // Calendar.getInstance uses the JVM's default time zone, so the creation date follows the
        // server's local day rather than the request's own PI_LOCAL_DATE.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January reads as 0 and the +1 turns it into the usual 1
        // to 12.
        int mon = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        // Stays 0 if the padding below throws, in which case the insert still runs with
        // PI_CREATE_DATE set to 0.
        Integer currentDate = 0;
        // The year is an int, so + concatenates it with the two padded strings: month 3 and day 7
        // become 03 and 07, and a four-digit year Y gives the eight-digit string Y0307, which
        // Integer.valueOf parses well within int range.
        try {
            // yyyyMMdd
            currentDate = Integer.valueOf(year + ISOUtil.zeropad(String.valueOf(mon), 2) + ISOUtil.zeropad(String.valueOf(date), 2));
        } catch (ISOException e) {
            // ISOUtil.zeropad declares ISOException; the exception is only printed here, not
            // rethrown, so the method carries on.
            e.printStackTrace();
        }
        // The keys must match the insert declaration's names exactly, including the REFRENCE
        // spelling used by this procedure, since Spring matches map keys to declared parameters by
        // name.
        try {
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", downStreamChannelRequest.getMessageDirection());
            ((MapSqlParameterSource) in).addValue("PI_CREATE_DATE", currentDate);
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_DATE", downStreamChannelRequest.getLocalDate());
            ((MapSqlParameterSource) in).addValue("PI_STAN", downStreamChannelRequest.getStan());
            ((MapSqlParameterSource) in).addValue("PI_INTERNAL_REFRENCE_ID", downStreamChannelRequest.getInternalRefrenceId());
            ((MapSqlParameterSource) in).addValue("PI_ORIGINAL_REFRENCE_ID", downStreamChannelRequest.getOriginalRefrenceId());
            ((MapSqlParameterSource) in).addValue("PI_AMOUNT", downStreamChannelRequest.getAmount());
            ((MapSqlParameterSource) in).addValue("PI_PAN", downStreamChannelRequest.getPan());
            ((MapSqlParameterSource) in).addValue("PI_SECOND_PAN", downStreamChannelRequest.getSecondPan());
            ((MapSqlParameterSource) in).addValue("PI_WORKING_DAY_ID", downStreamChannelRequest.getWorkingDayId());
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_TIME", downStreamChannelRequest.getLocalTime());
            ((MapSqlParameterSource) in).addValue("PI_MTI", downStreamChannelRequest.getMti());
            ((MapSqlParameterSource) in).addValue("PI_PROCESSING_CODE", downStreamChannelRequest.getProcessingCode());
            ((MapSqlParameterSource) in).addValue("PI_RRN", downStreamChannelRequest.getRrn());
            ((MapSqlParameterSource) in).addValue("PI_TERMINAL_ID", downStreamChannelRequest.getTerminalId());
            ((MapSqlParameterSource) in).addValue("PI_INSERT_DATE", downStreamChannelRequest.getInsertDate());
            ((MapSqlParameterSource) in).addValue("PI_POS_CONDITION_CODE", downStreamChannelRequest.getPosConditionCode());
            ((MapSqlParameterSource) in).addValue("PI_LANGUAGE_CODE", downStreamChannelRequest.getLanguageCode());
            ((MapSqlParameterSource) in).addValue("PI_TRACK2", downStreamChannelRequest.getTrack2());
            ((MapSqlParameterSource) in).addValue("PI_CONVERSION_RATE", downStreamChannelRequest.getConversionRate());
            ((MapSqlParameterSource) in).addValue("PI_ACQUIRER_IIN", downStreamChannelRequest.getAcquirerIin());
            // The insert produces no rows; P_ERROR is the only value inspected from the result.
            out = insertDownStreamChannelRequest.execute(in);
            Integer errorCode = (Integer) out.get("P_ERROR");
            // Only negative statuses are errors here, so 100 or any positive value passes without
            // effect.
            if (errorCode < 0) {
                throw new CallSPException("Calling SP " + insertDownStreamChannelRequest.getProcedureName() + " has an error with error:" + errorCode, (short) 0);
            }
        } catch (Exception e) {
            // Wraps everything raised in the try, including the CallSPException above and any
            // failure while reading P_ERROR.
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Reports whether a request with the same identifying fields is already stored: false on
     * status 100, otherwise true only when PO_ISEXIT is above 0; negative statuses and any failure
     * become DataAccessException.
     */
    public boolean isDownstreamChannelRequestDuplicate(BigDecimal reserved, Integer stan, Integer localDate, String localTime, String terminalId, String processingCode, Short messageDirection, String mti) throws DataAccessException {

        SqlParameterSource in;
        try {
            in = new MapSqlParameterSource();
            ((MapSqlParameterSource) in).addValue("PI_MESSAGE_DIRECTION", messageDirection);
            ((MapSqlParameterSource) in).addValue("PI_STAN", stan);
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_DATE", localDate);
            ((MapSqlParameterSource) in).addValue("PI_LOCAL_TIME", localTime);
            ((MapSqlParameterSource) in).addValue("PI_PROCESSING_CODE", processingCode);
            ((MapSqlParameterSource) in).addValue("PI_MTI", mti);
            ((MapSqlParameterSource) in).addValue("PI_TERMINAL_ID", terminalId);

            Map out = isDownstreamChannelRequestDuplicateSimpleJdbcCall.execute(in);
            Integer errorCode = (Integer) out.get("P_ERROR");
            if (errorCode < 0) {
                throw new CallSPException("Calling SP " + isDownstreamChannelRequestDuplicateSimpleJdbcCall.getProcedureName() + " has an error with error:" + errorCode, (short) 0);
            }
            // Checked after the negative test; status 100 returns false without reading the flag.
            if (errorCode == 100) return false;

            Short isExits = (Short) out.get("PO_ISEXIT");
            // A flag of 1 reports a duplicate; 0 or a negative flag yields false, and a null flag
            // fails on unboxing and is wrapped like any other error.
            return (isExits > 0);

        } catch (Exception e) {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Copies the PO_ out-parameters into a new entity. Each cast relies on the SqlReturnType
     * declared for that parameter, so changing a declaration's SQL type or converter without
     * changing the cast here gives ClassCastException, which callers see as DataAccessException.
     * Keys missing from the map, as with the three-column lookup, read as null.
     */
    private DownStreamChannelRequest DownStreamChannelRequestMapBasedParameterizedRowMapper(Map out) throws SQLException {

        DownStreamChannelRequest downStreamChannelRequest = new DownStreamChannelRequest();
        // Short because PO_MESSAGE_DIRECTION is declared with MySmallInt2ShortSqlReturnType.
        downStreamChannelRequest.setMessageDirection((Short) out.get("PO_MESSAGE_DIRECTION"));
        downStreamChannelRequest.setCreateDate((Integer) out.get("PO_CREATE_DATE"));
        downStreamChannelRequest.setLocalDate((Integer) out.get("PO_LOCAL_DATE"));
        downStreamChannelRequest.setStan((Integer) out.get("PO_STAN"));
        // Both reference ids are declared without a converter, so they arrive as BigDecimal and
        // pass through BigDecimalSqlReturnType2MyBigDecimal.convert before being stored.
        downStreamChannelRequest.setInternalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) out.get("PO_INTERNAL_REFRENCE_ID")));
        downStreamChannelRequest.setOriginalRefrenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) out.get("PO_ORIGINAL_REFRENCE_ID")));
        // Amount, both PANs and the working day id are Long because their declarations use
        // MyDecimal2LongSqlReturnType.
        downStreamChannelRequest.setAmount((Long) out.get("PO_AMOUNT"));
        downStreamChannelRequest.setPan((Long) out.get("PO_PAN"));
        downStreamChannelRequest.setSecondPan((Long) out.get("PO_SECOND_PAN"));
        downStreamChannelRequest.setWorkingDayId((Long) out.get("PO_WORKING_DAY_ID"));
        // Local time, MTI, processing code, POS condition code, language code and track2 are CHAR
        // out-parameters read as String, and fixed-width CHAR values may come back padded with
        // trailing spaces.
        downStreamChannelRequest.setLocalTime((String) out.get("PO_LOCAL_TIME"));
        downStreamChannelRequest.setMti((String) out.get("PO_MTI"));
        downStreamChannelRequest.setProcessingCode((String) out.get("PO_PROCESSING_CODE"));
        downStreamChannelRequest.setRrn((String) out.get("PO_RRN"));
        downStreamChannelRequest.setTerminalId((String) out.get("PO_TERMINAL_ID"));
        // PO_INSERT_DATE is declared as TIMESTAMP, so the driver returns a java.sql.Timestamp.
        downStreamChannelRequest.setInsertDate((Timestamp) out.get("PO_INSERT_DATE"));
        downStreamChannelRequest.setPosConditionCode((String) out.get("PO_POS_CONDITION_CODE"));
        downStreamChannelRequest.setLanguageCode((String) out.get("PO_LANGUAGE_CODE"));
        downStreamChannelRequest.setTrack2((String) out.get("PO_TRACK2"));
        // Conversion rate and acquirer IIN are INTEGER out-parameters with no converter, read
        // directly as Integer.
        downStreamChannelRequest.setConversionRate((Integer) out.get("PO_CONVERSION_RATE"));
        downStreamChannelRequest.setAcquirerIin((Integer) out.get("PO_ACQUIRER_IIN"));
        return downStreamChannelRequest;
    }


}
