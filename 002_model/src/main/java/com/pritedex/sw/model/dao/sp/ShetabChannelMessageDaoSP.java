/*
 * Stores and looks up payment-channel request records through eight stored procedures, each
 * wrapped in a Spring SimpleJdbcCall. One procedure inserts a request row, three return a stored
 * request, one returns the reference id and card numbers for a transfer authorization, and three
 * answer yes/no existence checks. setDataSource must run before any other method, because it is
 * the only place the call fields are assigned. Every method follows the same path: it puts its
 * arguments into a MapSqlParameterSource under the declared parameter names, executes its call,
 * and reads P_ERROR. A negative code raises CallSPException, the read methods treat 100 as no
 * match, and any other code leads to mapping the PO_ outputs into a ShetabChannelRequest or a
 * Boolean. Every failure reaches the caller as DataAccessException with code 0.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.ShetabChannelRequest;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import javax.sql.DataSource;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class ShetabChannelMessageDaoSP
{
    /**
     * Each field holds one configured procedure call and is assigned only in setDataSource. Each
     * public DAO method executes exactly one of these calls, so the parameter names a method adds
     * must match the declarations of its own call.
     */
    private SimpleJdbcCall insertShetabChannelMessageSimpleJdbcCall;
    private SimpleJdbcCall getShetabChannelMessageByInternalRefIdAndMessageDirectionSimpleJdbcCall;
    private SimpleJdbcCall getShetabChannelMessageIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall;
    private SimpleJdbcCall getShetabChannelMessageByInternalRefIdAndMtiSimpleJdbcCall;
    private SimpleJdbcCall getShetabChannelMessageIntRefId2GetAuthorize4TransferSimpleJdbcCall;
    private SimpleJdbcCall isTransferHadBeenProcessedBeforeSimpleJdbcCall;
    private SimpleJdbcCall isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall;
    private SimpleJdbcCall isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall;

    /**
     * Builds all eight calls against the same DataSource. withoutProcedureColumnMetaDataAccess
     * stops Spring from reading the procedure's parameter list from the database. The declared
     * parameters are therefore the only ones used, and their order sets the argument order of the
     * generated call statement. Adding, removing or reordering a declaration changes what the
     * procedure receives, and it must match the procedure signature in the database. P_ERROR is
     * declared first as an output in every call, and each method reads it before anything else.
     */
    public void setDataSource(DataSource dataSource2)
    {
        // Insert procedure: P_ERROR is followed by the input values of one request. Small codes
        // are sent as SMALLINT, dates, STAN and IINs as INTEGER, reference ids, card numbers and
        // amounts as DECIMAL, and MTI, processing code and other fixed-width fields as CHAR. It
        // has no data outputs, so the insert method only inspects P_ERROR.
        this.insertShetabChannelMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SISHIMS1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_SOURCE_CHANNEL_TYPE", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_KEY_CHANGE_MODE", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_LOCAL_DATE", java.sql.Types.INTEGER),
                        new SqlParameter("PI_STAN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_ACQUIRER_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_FORWARD_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_CREATE_DATE", java.sql.Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFERENCE_ID", java.sql.Types.DECIMAL),
                        new SqlParameter("PI_ORIGINAL_REFERENCE_ID", java.sql.Types.DECIMAL),
                        new SqlParameter("PI_PAN",java.sql.Types.DECIMAL), 
                        new SqlParameter("PI_AMOUNT",java.sql.Types.DECIMAL),
                        new SqlParameter("PI_RRN",java.sql.Types.VARCHAR),
                        new SqlParameter("PI_TERMINAL_ID",java.sql.Types.VARCHAR),
                        new SqlParameter("PI_ACQUIRER_ID_NUMBER",java.sql.Types.VARCHAR),
                        new SqlParameter("PI_BILL_ID",java.sql.Types.DECIMAL),
                        new SqlParameter("PI_PAYMENT_ID",java.sql.Types.DECIMAL),
                        new SqlParameter("PI_WORKING_DAY_ID",java.sql.Types.DECIMAL),
                        new SqlParameter("PI_MTI",java.sql.Types.CHAR),
                        new SqlParameter("PI_PROCESSING_CODE",java.sql.Types.CHAR),
                        new SqlParameter("PI_LOCAL_TIME",java.sql.Types.CHAR),
                        new SqlParameter("PI_CAPTURE_DATE",java.sql.Types.CHAR),
                        new SqlParameter("PI_SETTLEMENT_DATE",java.sql.Types.CHAR),
                        new SqlParameter("PI_POS_CONDITION_CODE",java.sql.Types.CHAR),
                        new SqlParameter("PI_SECOND_PAN",java.sql.Types.DECIMAL),
                        new SqlParameter("PI_LANGUAGE_CODE",java.sql.Types.CHAR),
                        new SqlParameter("PI_TRACK2",java.sql.Types.VARCHAR),
                        new SqlParameter("PI_REPLACEMENT_AMOUNT",java.sql.Types.DECIMAL));
        
        // Lookup by internal reference id and message direction, returning a full request through
        // output parameters. The small-int and decimal outputs that carry a return-type handler
        // are later cast to Short and Long in shetabChannelMessageParameterizedRowMapper, so these
        // handlers and those casts must stay in step or the mapper fails with ClassCastException.
        // The reference-id outputs have no handler and are read as BigDecimal. PO_INSERT_DATE is
        // read as a Timestamp.
        this.getShetabChannelMessageByInternalRefIdAndMessageDirectionSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGSHMID1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(                 
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFERENCE_ID", java.sql.Types.DECIMAL),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlOutParameter("PO_SOURCE_CHANNEL_TYPE",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), 
                        new SqlOutParameter("PO_KEY_CHANGE_MODE",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_MESSAGE_DIRECTION",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_LOCAL_DATE",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_STAN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_ACQUIRER_IIN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_FORWARD_IIN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_CREATE_DATE",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_SHETAB_CHANNEL_MESSAGE_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_ORIGINAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), 
                        new SqlOutParameter("PO_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_RRN",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_TERMINAL_ID",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_ACQUIRER_ID_NUMBER",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_BILL_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_PAYMENT_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_WORKING_DAY_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_SECOND_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INSERT_DATE",java.sql.Types.TIMESTAMP),
                        new SqlOutParameter("PO_MTI",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_PROCESSING_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_LOCAL_TIME",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_CAPTURE_DATE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_SETTLEMENT_DATE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_POS_CONDITION_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_LANGUAGE_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_TRACK2",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_REPLACEMENT_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()));
        
        // Lookup by STAN, local date, acquirer IIN, terminal id, MTI, processing code and
        // direction. It returns only three outputs, and these are exactly what
        // shetabChannelMessageIntRefIdAndAmountRowMapper reads: the reference id as a BigDecimal,
        // and the amount and working-day id converted for a Long cast.
        this.getShetabChannelMessageIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGSHRFD1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_STAN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_LOCAL_DATE", java.sql.Types.INTEGER),
                        new SqlParameter("PI_ACQUIRER_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", java.sql.Types.VARCHAR),
                        new SqlParameter("PI_MTI", java.sql.Types.CHAR),
                        new SqlParameter("PI_PROCESSING_CODE", java.sql.Types.CHAR),
                        new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_WORKING_DAY_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()));
        
        // Lookup by internal reference id and MTI. Its output list and handlers are identical to
        // the direction lookup above, so both results can go through the same full row mapper. A
        // change to one output list must be mirrored in the other.
        this.getShetabChannelMessageByInternalRefIdAndMtiSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGSHMIM1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(         
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_INTERNAL_REFERENCE_ID", java.sql.Types.DECIMAL),
                        new SqlParameter("PI_MTI", java.sql.Types.CHAR),
                        new SqlOutParameter("PO_SOURCE_CHANNEL_TYPE",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()), 
                        new SqlOutParameter("PO_KEY_CHANGE_MODE",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_MESSAGE_DIRECTION",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()),
                        new SqlOutParameter("PO_LOCAL_DATE",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_STAN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_ACQUIRER_IIN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_FORWARD_IIN",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_CREATE_DATE",java.sql.Types.INTEGER),
                        new SqlOutParameter("PO_SHETAB_CHANNEL_MESSAGE_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_ORIGINAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()), 
                        new SqlOutParameter("PO_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_RRN",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_TERMINAL_ID",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_ACQUIRER_ID_NUMBER",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_BILL_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_PAYMENT_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_WORKING_DAY_ID",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_SECOND_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_INSERT_DATE",java.sql.Types.TIMESTAMP),
                        new SqlOutParameter("PO_MTI",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_PROCESSING_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_LOCAL_TIME",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_CAPTURE_DATE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_SETTLEMENT_DATE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_POS_CONDITION_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_LANGUAGE_CODE",java.sql.Types.CHAR),
                        new SqlOutParameter("PO_TRACK2",java.sql.Types.VARCHAR),
                        new SqlOutParameter("PO_REPLACEMENT_AMOUNT",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()));
        
        // Transfer-authorization lookup keyed by direction, STAN, acquirer IIN, terminal id and
        // PAN. Its three outputs are read directly in
        // getShetabChannelMessageIntRefId2GetAuthorize4Transfer, and the two PAN outputs carry the
        // handler that makes the Long casts there valid.
        this.getShetabChannelMessageIntRefId2GetAuthorize4TransferSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGSCMGA1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_STAN", java.sql.Types.INTEGER), 
                        new SqlParameter("PI_ACQUIRER_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", java.sql.Types.VARCHAR),
                        new SqlParameter("PI_PAN", java.sql.Types.DECIMAL), 
                        new SqlOutParameter("PO_INTERNAL_REFERENCE_ID",java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()),
                        new SqlOutParameter("PO_SECOND_PAN",java.sql.Types.DECIMAL,"",new MyDecimal2LongSqlReturnType()));
        
        // Duplicate check for a transfer that includes the RRN among the keys. It answers through
        // PO_ISEXIT, a small int converted for a Short cast. The input name
        // PI_INTERNAL_REFRENCE_ID is spelled the same here and in the calling method, and the two
        // spellings must stay identical for the value to bind.
        this.isTransferHadBeenProcessedBeforeSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGISHBP1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_STAN", java.sql.Types.INTEGER), 
                        new SqlParameter("PI_ACQUIRER_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", java.sql.Types.VARCHAR),
                        new SqlParameter("PI_RRN", java.sql.Types.VARCHAR),
                        new SqlParameter("PI_PAN", java.sql.Types.DECIMAL), 
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL), 
                        new SqlOutParameter("PO_ISEXIT",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()));
        
        // The same duplicate check as the previous call, but without PI_RRN. Callers can match a
        // transfer when no RRN is available or when it should not take part in the match.
        this.isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGISHWR1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_STAN", java.sql.Types.INTEGER), 
                        new SqlParameter("PI_ACQUIRER_IIN", java.sql.Types.INTEGER),
                        new SqlParameter("PI_TERMINAL_ID", java.sql.Types.VARCHAR),
                        new SqlParameter("PI_PAN", java.sql.Types.DECIMAL), 
                        new SqlParameter("PI_INTERNAL_REFRENCE_ID", java.sql.Types.DECIMAL), 
                        new SqlOutParameter("PO_ISEXIT",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()));
        
        // Bill-payment existence check keyed by direction, bill id and payment id. Like the
        // transfer checks, it reports the result through PO_ISEXIT.
        this.isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall = new SimpleJdbcCall(dataSource2)
                .withProcedureName("SHETAB.SGIAPBP1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(
                        new SqlOutParameter("P_ERROR",java.sql.Types.INTEGER),
                        new SqlParameter("PI_MESSAGE_DIRECTION", java.sql.Types.SMALLINT),
                        new SqlParameter("PI_BILL_ID", java.sql.Types.DECIMAL),
                        new SqlParameter("PI_PAYMENT_ID", java.sql.Types.DECIMAL),
                        new SqlOutParameter("PO_ISEXIT",java.sql.Types.SMALLINT,"",new MySmallInt2ShortSqlReturnType()));
               
    }

    /**
     * Inserts one request row. The creation date is not taken from the entity; it is computed here
     * from the JVM's default calendar as a yyyyMMdd integer, and every other input comes from the
     * entity's getters. Only a negative P_ERROR counts as failure. Any other code, including 100,
     * is treated as success with nothing returned.
     */
    public void insertShetabChannelRequest(
            final BigDecimal shetabChannelMessageId,
            final ShetabChannelRequest shetabChannelMessage) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        Map out;
        // createDate starts at 0, so if zero-padding throws, the row is still inserted with
        // PI_CREATE_DATE set to 0 instead of a real date.
        Integer createDate = 0;
        Calendar cal=Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added: index 2 becomes 3, which is later padded
        // to "03".
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        try
        {
            // create date as yyyyMMdd
            String monthFix=ISOUtil.zeropad(String.valueOf(month),2);
            String dayFix=ISOUtil.zeropad(String.valueOf(day),2);
            // year is an int and monthFix is a String, so + concatenates the parts rather than
            // adding them. A day of 5 pads to "05" and is appended after the year and month. The
            // resulting eight digits still fit in an int when parsed.
            createDate = Integer.valueOf(year+monthFix+dayFix);
        } catch (ISOException e)
        {
            // The padding failure is only printed, and control continues to the insert with the
            // default createDate.
            e.printStackTrace();
        }
        try
        {
            // Each value is keyed by a declared input name; a value whose key does not match a
            // declaration is not bound to that parameter.
            in.addValue("PI_SOURCE_CHANNEL_TYPE", shetabChannelMessage.getSourceChannelType());
            in.addValue("PI_KEY_CHANGE_MODE", shetabChannelMessage.getKeyChangeMode());
            in.addValue("PI_MESSAGE_DIRECTION", shetabChannelMessage.getMessageDirection());
            in.addValue("PI_LOCAL_DATE", shetabChannelMessage.getLocalDate());
            in.addValue("PI_STAN", shetabChannelMessage.getStan());
            in.addValue("PI_ACQUIRER_IIN", shetabChannelMessage.getAcquirerIin());
            in.addValue("PI_FORWARD_IIN", shetabChannelMessage.getForwardIin());
            in.addValue("PI_CREATE_DATE",createDate);
            in.addValue("PI_INTERNAL_REFERENCE_ID", shetabChannelMessage.getInternalReferenceId());
            in.addValue("PI_ORIGINAL_REFERENCE_ID", shetabChannelMessage.getOriginalReferenceId());
            in.addValue("PI_PAN", shetabChannelMessage.getPan());
            in.addValue("PI_AMOUNT", shetabChannelMessage.getAmount());
            in.addValue("PI_RRN", shetabChannelMessage.getRrn());
            in.addValue("PI_TERMINAL_ID", shetabChannelMessage.getTerminalId());
            in.addValue("PI_ACQUIRER_ID_NUMBER", shetabChannelMessage.getAcquirerIdNumber());
            in.addValue("PI_WORKING_DAY_ID", shetabChannelMessage.getWorkingDayId());
            in.addValue("PI_SECOND_PAN", shetabChannelMessage.getSecondPan());
            in.addValue("PI_MTI", shetabChannelMessage.getMti());
            in.addValue("PI_PROCESSING_CODE", shetabChannelMessage.getProcessingCode());
            in.addValue("PI_CAPTURE_DATE", shetabChannelMessage.getCaptureDate());
            in.addValue("PI_SETTLEMENT_DATE", shetabChannelMessage.getSettlementDate());
            in.addValue("PI_POS_CONDITION_CODE", shetabChannelMessage.getPosConditionCode());
            in.addValue("PI_LOCAL_TIME", shetabChannelMessage.getLocalTime());
            in.addValue("PI_lANGUAGE_CODE", shetabChannelMessage.getLanguageCode());
            in.addValue("PI_TRACK2", shetabChannelMessage.getTrack2());
            in.addValue("PI_REPLACEMENT_AMOUNT", shetabChannelMessage.getReplacementAmount());
            // execute returns a map of the declared output parameters by name. For this call, that
            // is only P_ERROR.
            out=insertShetabChannelMessageSimpleJdbcCall.execute(in);
            // The cast and the comparison below unbox P_ERROR. A null code therefore ends in a
            // NullPointerException, which the catch block wraps like any other failure.
            Integer errorResponse=(Integer) out.get("P_ERROR");
            if(errorResponse < 0)
            {
                // This exception is thrown inside the try, so the catch below immediately wraps
                // it. Callers see it only as the exception passed into DataAccessException.
                throw new CallSPException("Calling SP "+insertShetabChannelMessageSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorResponse, (short) 0);
            }
        } catch(Exception e)
        {
            // Every failure, whether a JDBC error, a cast or unboxing problem, or the procedure
            // error above, is turned into a DataAccessException with code 0.
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Returns the full stored request for an internal reference id and direction, or null when the
     * procedure reports 100. The first parameter is not passed to the procedure.
     */
    public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMessageDirection(
    		final BigDecimal shetabChannelMessageId,
            final BigDecimal internalRefId,
            final Short messageDirection) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        ShetabChannelRequest shetabChannelRequest = null;
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_INTERNAL_REFERENCE_ID", internalRefId);
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            out = getShetabChannelMessageByInternalRefIdAndMessageDirectionSimpleJdbcCall.execute(in);
            errorResponse = (Integer) out.get("P_ERROR");
            // 100 is checked before the negative test and returns null from inside the try. A
            // missing row is therefore an ordinary result here, not an exception.
            if (errorResponse == 100) {
                return null;
            }
            else if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+getShetabChannelMessageByInternalRefIdAndMessageDirectionSimpleJdbcCall.getProcedureName()+"has an error with error-code:"+errorResponse, (short) 0);
            }
            else
            {
                // Only a non-negative code other than 100 reaches the mapper. For example, code 0
                // maps all PO_ outputs into a new ShetabChannelRequest.
                shetabChannelRequest = shetabChannelMessageParameterizedRowMapper(out);
            }
            
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
        return shetabChannelRequest;
    }
    
    /**
     * Finds a stored request by its message keys and returns a partial entity holding only the
     * internal reference id, amount and working-day id. It returns null on code 100 and throws on
     * negative codes. Any field not set by the narrow mapper keeps whatever value a new
     * ShetabChannelRequest has.
     */
    public ShetabChannelRequest getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(
    		final BigDecimal shetabChannelRequestId,
            final Integer stan,
            final Integer loacalDate,
            final Integer acquirerIin,
            final String terminalId,
            final String mti,
            final String processCode,
            final Short messageDirection) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        ShetabChannelRequest shetabChannelMessage = null;
        Integer errorResponse;
        Map out;
        try
        {
            // The seven inputs are the whole match key sent to SGSHRFD1. All of them are bound
            // from the arguments as given, including any null values.
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            in.addValue("PI_STAN", stan);
            in.addValue("PI_LOCAL_DATE", loacalDate);
            in.addValue("PI_ACQUIRER_IIN", acquirerIin);
            in.addValue("PI_TERMINAL_ID", terminalId);
            in.addValue("PI_MTI", mti);
            in.addValue("PI_PROCESSING_CODE", processCode);
            out = getShetabChannelMessageIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall.execute(in);
            errorResponse = (Integer) out.get("P_ERROR");
            // Not found returns null, as in the other single-record lookups, so callers must check
            // the result before using it.
            if (errorResponse == 100) {
                return null;
            }
            else if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+getShetabChannelMessageIntRefIdAndAmountByStanAndLocalDateSimpleJdbcCall.getProcedureName()+"has an error with error-code:"+errorResponse, (short) 0);
            }
            else
            {
                // The narrow mapper is used because this procedure declares only three outputs
                // besides P_ERROR.
                shetabChannelMessage = shetabChannelMessageIntRefIdAndAmountRowMapper(out);
            }
            
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
        return shetabChannelMessage;
    }

    /**
     * Returns the full stored request for an internal reference id and MTI, with the same code
     * handling as the direction lookup: 100 gives null and a negative code throws.
     */
    public ShetabChannelRequest getShetabChannelRequestByInternalRefIdAndMti(
    		final BigDecimal shetabChannelMessageId,
            final BigDecimal internalRefId,
            final String mti) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        ShetabChannelRequest shetabChannelMessage = null;
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_INTERNAL_REFERENCE_ID", internalRefId);
            in.addValue("PI_MTI", mti);
            out = getShetabChannelMessageByInternalRefIdAndMtiSimpleJdbcCall.execute(in);
            errorResponse = (Integer) out.get("P_ERROR");
            if (errorResponse == 100) {
                return null;
            }
            else if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+getShetabChannelMessageByInternalRefIdAndMtiSimpleJdbcCall.getProcedureName()+"has an error with error-code:"+errorResponse, (short) 0);
            }
            else
            {
                // The same full mapper as the direction lookup works here because both procedures
                // declare the same output names and handlers.
                shetabChannelMessage = shetabChannelMessageParameterizedRowMapper(out);
            }
            
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
        return shetabChannelMessage;
    }

    /**
     * Fetches the internal reference id and both card numbers of an earlier request for a transfer
     * authorization. Unlike the other lookups, it never returns null. On code 100 it returns a
     * newly created ShetabChannelRequest with none of these three fields set, so callers have to
     * inspect the fields to detect no match.
     */
    public ShetabChannelRequest getShetabChannelMessageIntRefId2GetAuthorize4Transfer(
    		final BigDecimal shetabChannelMessage4TransferId,
            final Long pan,
            final Integer stan,
            final Integer acquirerIin,
            final String terminalId,
            final Short messageDirection) throws DataAccessException
    {
        // The result object is created before the call so the 100 branch can return it without
        // filling it.
        ShetabChannelRequest shetabChannelMessageReturned = new ShetabChannelRequest();
        MapSqlParameterSource in = new MapSqlParameterSource();
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            in.addValue("PI_STAN", stan);
            in.addValue("PI_ACQUIRER_IIN", acquirerIin);
            in.addValue("PI_TERMINAL_ID", terminalId);
            in.addValue("PI_PAN", pan);
            out=getShetabChannelMessageIntRefId2GetAuthorize4TransferSimpleJdbcCall.execute(in);
            errorResponse=(Integer) out.get("P_ERROR");
            // The negative test comes first here, unlike the lookups, but the two conditions
            // cannot both hold, so the order does not change the outcome.
            if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+getShetabChannelMessageIntRefId2GetAuthorize4TransferSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorResponse, (short) 0);
            }
            else if(errorResponse == 100)
                return shetabChannelMessageReturned;
            else
            {
                // The reference id arrives as a BigDecimal and goes through
                // BigDecimalSqlReturnType2MyBigDecimal.convert. The two PAN values are cast to
                // Long, which relies on the return-type handler declared for those outputs in
                // setDataSource.
                shetabChannelMessageReturned.setInternalReferenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) out.get("PO_INTERNAL_REFERENCE_ID")));
                shetabChannelMessageReturned.setPan((Long) out.get("PO_PAN"));
                shetabChannelMessageReturned.setSecondPan((Long) out.get("PO_SECOND_PAN"));
            }
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
        return shetabChannelMessageReturned;
    }
    
    /**
     * Reports whether a matching transfer was already recorded, with the RRN included in the
     * match. Code 100 gives false, a negative code throws, and otherwise the result is PO_ISEXIT
     * greater than zero. The first parameter is not sent to the procedure.
     */
    public Boolean isTransferHadBeenProcessedBefore(
    		final BigDecimal shetabChannelMessageId,
            final String rrn,
            final Long pan,
            final Integer stan,
            final Integer acquirerIin,
            final String terminalId,
            final BigDecimal internalReferenceId,
            final Short messageDirection) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            in.addValue("PI_STAN", stan);
            in.addValue("PI_ACQUIRER_IIN", acquirerIin);
            in.addValue("PI_TERMINAL_ID", terminalId);
            in.addValue("PI_RRN", rrn);
            in.addValue("PI_PAN", pan);
            // The key spelling matches the declaration PI_INTERNAL_REFRENCE_ID exactly. Correcting
            // it in only one of the two places would stop the reference id from binding to that
            // parameter.
            in.addValue("PI_INTERNAL_REFRENCE_ID",internalReferenceId);
            out=isTransferHadBeenProcessedBeforeSimpleJdbcCall.execute(in);
            errorResponse=(Integer) out.get("P_ERROR");
            if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+isTransferHadBeenProcessedBeforeSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorResponse, (short) 0);
            }
            else if(errorResponse == 100)
                return false;
            else
            {
                // Unboxing into a primitive short throws if PO_ISEXIT is null, and that error is
                // then wrapped as DataAccessException. A flag of 1 returns true and 0 returns
                // false. Negative flags also give false.
                short exit=(Short) out.get("PO_ISEXIT");
                return exit > 0;
            }
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
    }
    
    /**
     * Same decision rules as isTransferHadBeenProcessedBefore, but the match key leaves out the
     * RRN: code 100 gives false, a negative code throws, and otherwise PO_ISEXIT greater than zero
     * gives true.
     */
    public Boolean isTransferHadBeenProcessedBeforeWithoutRrn(
    		final BigDecimal shetabChannelMessageId,
            final Long pan,
            final Integer stan,
            final Integer acquirerIin,
            final String terminalId,
            final BigDecimal internalReferenceId,
            final Short messageDirection) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            in.addValue("PI_STAN", stan);
            in.addValue("PI_ACQUIRER_IIN", acquirerIin);
            in.addValue("PI_TERMINAL_ID", terminalId);
            in.addValue("PI_PAN", pan);
            in.addValue("PI_INTERNAL_REFRENCE_ID",internalReferenceId);
            out=isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall.execute(in);
            errorResponse=(Integer) out.get("P_ERROR");
            if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+isTransferHadBeenProcessedBeforeWithoutRrnSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorResponse, (short) 0);
            }
            else if(errorResponse == 100)
                return false;
            else
            {
                // As in the RRN variant, a null flag fails on unboxing and is reported as
                // DataAccessException rather than as false.
                short exit=(Short) out.get("PO_ISEXIT");
                return exit > 0;
            }
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
    }
    
    /**
     * Reports whether a matching bill payment was found for the given bill id, payment id and
     * direction. Code 100 gives false, a negative code throws, and otherwise the result is
     * PO_ISEXIT greater than zero. The first parameter is not sent to the procedure.
     */
    public Boolean isSuccessfulBillPaymentByBillIdAndPaymentId(
    		final BigDecimal shetabChannelMessageId, 
    		final Long billId, 
    		final Long paymentId,
            final Short messageDirection) throws DataAccessException
    {
        MapSqlParameterSource in = new MapSqlParameterSource();
        Integer errorResponse;
        Map out;
        try
        {
            in.addValue("PI_MESSAGE_DIRECTION", messageDirection);
            // The ids are passed as Long values for parameters declared DECIMAL, so the JDBC layer
            // converts them when binding.
            in.addValue("PI_BILL_ID", billId);
            in.addValue("PI_PAYMENT_ID", paymentId);
            out=isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall.execute(in);
            errorResponse=(Integer) out.get("P_ERROR");
            if(errorResponse < 0)
            {
                throw new CallSPException("Calling SP "+isSuccessfulBillPaymentByBillIdAndPaymentIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+errorResponse, (short) 0);
            }
            else if(errorResponse == 100)
                return false;
            else
            {
                // For example, PO_ISEXIT 2 returns true and 0 returns false; only the sign of the
                // flag matters.
                short exit=(Short) out.get("PO_ISEXIT");
                return exit > 0;
            }
        } catch(Exception e)
        {
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Copies every output of the two full lookups (SGSHMID1 and SGSHMIM1) from the call's result
     * map into a new ShetabChannelRequest. Each cast relies on the declarations in setDataSource.
     * Small ints with the handler become Short, plain INTEGER outputs become Integer, decimals
     * with the handler become Long, and the two reference ids become BigDecimal and are then
     * converted. The message id output is stored as the request id.
     */
    public ShetabChannelRequest shetabChannelMessageParameterizedRowMapper(Map srs) throws SQLException
    {
        ShetabChannelRequest shetabChannelRequest = new ShetabChannelRequest();
        shetabChannelRequest.setSourceChannelType((Short) srs.get("PO_SOURCE_CHANNEL_TYPE"));
        shetabChannelRequest.setKeyChangeMode((Short) srs.get("PO_KEY_CHANGE_MODE"));
        shetabChannelRequest.setMessageDirection((Short) srs.get("PO_MESSAGE_DIRECTION"));
        shetabChannelRequest.setLocalDate((Integer) srs.get("PO_LOCAL_DATE"));
        shetabChannelRequest.setStan((Integer) srs.get("PO_STAN"));
        shetabChannelRequest.setAcquirerIin((Integer) srs.get("PO_ACQUIRER_IIN"));
        shetabChannelRequest.setForwardIin((Integer) srs.get("PO_FORWARD_IIN"));
        shetabChannelRequest.setCreateDate((Integer) srs.get("PO_CREATE_DATE"));
        shetabChannelRequest.setShetabChannelRequestId((Long) srs.get("PO_SHETAB_CHANNEL_MESSAGE_ID"));
        // Both reference ids go through BigDecimalSqlReturnType2MyBigDecimal.convert instead of a
        // direct cast, because their outputs were declared without a return-type handler.
        shetabChannelRequest.setInternalReferenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) srs.get("PO_INTERNAL_REFERENCE_ID")));
        shetabChannelRequest.setOriginalReferenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) srs.get("PO_ORIGINAL_REFERENCE_ID")));
        shetabChannelRequest.setPan((Long)srs.get("PO_PAN"));
        shetabChannelRequest.setAmount((Long)srs.get("PO_AMOUNT"));
        shetabChannelRequest.setRrn((String) srs.get("PO_RRN"));
        shetabChannelRequest.setTerminalId((String)srs.get("PO_TERMINAL_ID"));
        shetabChannelRequest.setAcquirerIdNumber((String)srs.get("PO_ACQUIRER_ID_NUMBER"));
        shetabChannelRequest.setWorkingDayId((Long) srs.get("PO_WORKING_DAY_ID"));
        shetabChannelRequest.setSecondPan((Long) srs.get("PO_SECOND_PAN"));
        // PO_INSERT_DATE is declared TIMESTAMP and is cast straight to java.sql.Timestamp.
        shetabChannelRequest.setInsertDate((Timestamp) srs.get("PO_INSERT_DATE"));
        shetabChannelRequest.setMti((String) srs.get("PO_MTI"));
        shetabChannelRequest.setProcessingCode((String) srs.get("PO_PROCESSING_CODE"));
        shetabChannelRequest.setLocalTime((String) srs.get("PO_LOCAL_TIME"));
        shetabChannelRequest.setCaptureDate((String) srs.get("PO_CAPTURE_DATE"));
        shetabChannelRequest.setSettlementDate((String) srs.get("PO_SETTLEMENT_DATE"));
        shetabChannelRequest.setPosConditionCode((String) srs.get("PO_POS_CONDITION_CODE"));
        shetabChannelRequest.setLanguageCode((String) srs.get("PO_LANGUAGE_CODE"));
        shetabChannelRequest.setTrack2((String) srs.get("PO_TRACK2"));
        // The replacement amount has the decimal handler, so it is cast to Long like the main
        // amount.
        shetabChannelRequest.setReplacementAmount((Long) srs.get("PO_REPLACEMENT_AMOUNT"));
        return shetabChannelRequest;
    }

    /**
     * Maps only the three outputs of SGSHRFD1 into a new ShetabChannelRequest. Every other field
     * is left at its initial value, so the result must not be treated as a complete stored
     * request.
     */
    public ShetabChannelRequest shetabChannelMessageIntRefIdAndAmountRowMapper(Map srs) throws SQLException
    {
        ShetabChannelRequest shetabChannelRequest = new ShetabChannelRequest();
        // The reference id is converted the same way as in the full mapper, so both mappers
        // produce the same kind of value for it.
        shetabChannelRequest.setInternalReferenceId(BigDecimalSqlReturnType2MyBigDecimal.convert((BigDecimal) srs.get("PO_INTERNAL_REFERENCE_ID")));
        shetabChannelRequest.setAmount((Long)srs.get("PO_AMOUNT"));
        shetabChannelRequest.setWorkingDayId((Long) srs.get("PO_WORKING_DAY_ID"));
        return shetabChannelRequest;
    }
}
