/*
 * Runs a fixed set of stored procedures in the WEB schema for web service channel messages, and
 * turns their out parameters and result sets into WebServiceChannelMessage objects, Booleans or a
 * String. setDataSource builds one SimpleJdbcCall per procedure and must run before any other
 * method. Each query method only fills a MapSqlParameterSource, executes its prebuilt call and
 * reads the returned map. Every query method reads P_ERROR first: 100 ends it early with a fixed
 * null, false or true, a negative value raises CallSPException, and any other value goes on to
 * read the remaining outputs. Every exception raised inside a query method, that CallSPException
 * included, leaves it wrapped in DataAccessException. An injected Cache is written only by the
 * insert path, and only when useCache is true.
 */
package com.pritedex.sw.model.dao.sp;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WebServiceChannelMessageDao;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;
import com.pritedex.sw.model.util.BigDecimalSqlReturnType2MyBigDecimal;
import com.pritedex.sw.model.util.MyDecimal2LongSqlReturnType;
import com.pritedex.sw.model.util.MySmallInt2ShortSqlReturnType;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

/**
 * Implements the DAO interface through stored procedure calls alone, so no SQL text is built here.
 * Which rows match a lookup is decided inside each named procedure, and Java only interprets the
 * returned codes and counts.
 */
public class WebServiceChannelMessageDaoSP implements WebServiceChannelMessageDao{

    /**
     * Holds one prepared call per procedure. Each is assigned only in setDataSource and read by
     * the method whose name it carries. Until setDataSource has run, each field is null, and a
     * query method then fails with a NullPointerException inside its try block, which reaches the
     * caller as DataAccessException.
     */
    private SimpleJdbcCall getSecondWSShouldbeReveresedSimpleJdbcCall;
    private SimpleJdbcCall getWSShouldbeReveresedSimpleJdbcCall;
    private SimpleJdbcCall insertWebServiceChannelMessageSimpleJdbcCall;
    private SimpleJdbcCall isMessageValidByInternalRefrenceIdSimpleJdbcCall;
    private SimpleJdbcCall getWebServiceChannelMessageByBillIdPaymentIdSimpleJdbcCall;
    private SimpleJdbcCall getSuccessfulMessageByOriginalOrderIdSimpleJdbcCall;
    private SimpleJdbcCall getSuccessfulMessageByOrderIdSimpleJdbcCall;
    private SimpleJdbcCall isDuplicatedMessageByOrderIdSimpleJdbcCall;
    private SimpleJdbcCall isDuplicatedMessageByOriginalOrderIdSimpleJdbcCall;
    private SimpleJdbcCall isExistedSuccessfulMessageByOrderIdSimpleJdbcCall;
    private SimpleJdbcCall isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceIdSimpleJdbcCall;
    private SimpleJdbcCall isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceIdSimpleJdbcCall;
    private SimpleJdbcCall isMessageSessionExpiredSimpleJdbcCall;
    private SimpleJdbcCall getPayRequestByEncryptedRefrenceIdSimpleJdbcCall;
    private SimpleJdbcCall getCustomerBranchNameByTerminalIdSimpleJdbcCall;
    /**
     * isTryCountExceededSimpleJdbcCall serves the bill id and payment id overload of
     * isTryCountExceeded. isTryCountExceededOneSimpleJdbcCall serves the original order id
     * overload, because its inputs are the ones that overload supplies.
     */
    private SimpleJdbcCall isTryCountExceededSimpleJdbcCall;
    private SimpleJdbcCall isTryCountExceededOneSimpleJdbcCall;
    /**
     * Unlike the try count pair, the plain isMessageSessionExpiredSimpleJdbcCall serves the order
     * id overload of isMessageSessionExpired. This One variant serves the bill id, payment id and
     * original reference id overload.
     */
    private SimpleJdbcCall isMessageSessionExpiredOneSimpleJdbcCall;
    private SimpleJdbcCall isExistedSuccessfulMessageByBillIdAndPaymentIdSimpleJdbcCall;
    private SimpleJdbcCall getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceIdSimpleJdbcCall;
    /**
     * When true, a successful insert also puts the inserted message into cache. No other method
     * reads or writes the cache. The field is package-private, so code in the same package can set
     * it directly.
     */
    boolean useCache = false;
    /**
     * Entries are keyed by this class's fully qualified name followed directly by the message id,
     * so id 42 gives the class name with 42 appended.
     */
    Cache cache;

    /**
     * Builds every call with procedure metadata lookup turned off. Spring then sends exactly the
     * parameters declared here, in declared order, and ignores any map entry whose name is not
     * declared. Each declaration list must therefore match its procedure's signature position by
     * position, and every name used in addValue or out.get must appear in it. P_ERROR comes first
     * as an INTEGER out parameter in each call. Calling this again replaces all calls with ones
     * bound to the new DataSource.
     */
    public void setDataSource(DataSource dataSource) {
        
        // Returns its rows through WebServiceChannelMessageRowMapper under the key unsettledLis,
        // which getSecondWSShouldbeReveresed reads back by the same string. If one side is renamed
        // without the other, out.get finds nothing and the method returns null instead of a list.
        getSecondWSShouldbeReveresedSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SGWSNOT1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                new SqlParameter("PI_DATE_DIFFERENCE", Types.INTEGER)})
            .returningResultSet("unsettledLis",new WebServiceChannelMessageRowMapper()) ;
        // Uses the same unsettledLis key and row mapper as the call above, but takes a create date
        // range as two INTEGER inputs instead of a date plus a difference.
        getWSShouldbeReveresedSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SGWSSBR1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_CREATE_DATE_FROM", Types.INTEGER),
                new SqlParameter("PI_CREATE_DATE_TO", Types.INTEGER)})
            .returningResultSet("unsettledLis",new WebServiceChannelMessageRowMapper()) ;
        // Takes the whole message as inputs and declares P_ERROR as its only output. The insert
        // therefore gets nothing else back from the database, not even an identifier for the new
        // row.
        insertWebServiceChannelMessageSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SIWSCMS1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlParameter("PI_PAN", Types.DECIMAL),
                new SqlParameter("PI_CREATE_DATE", Types.INTEGER),
                new SqlParameter("PI_ENCRYPTED_REFRENCE_ID", Types.VARCHAR),
                new SqlParameter("PI_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_MESSAGE_DIRECTION_PRM", Types.DECIMAL),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_CALL_BACK_URL", Types.VARCHAR),
                new SqlParameter("PI_TRANSACTION_DATE", Types.INTEGER),
                new SqlParameter("PI_ADDITIONAL_DATA", Types.VARCHAR),
                new SqlParameter("PI_PARTITION_NUMBER", Types.SMALLINT),
                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                new SqlParameter("PI_TRANSACTION_TIME", Types.CHAR),
                new SqlParameter("PI_RESPONSE_TIME", Types.DECIMAL),
                new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE_PRM", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_IP_ADDRESS", Types.VARCHAR),
                new SqlParameter("PI_SUB_CHANNEL_ID", Types.SMALLINT),
                new SqlParameter("PI_CHANNEL_ID", Types.SMALLINT),
                new SqlParameter("PI_RESPONSE_PRM", Types.DECIMAL),
                new SqlParameter("PI_RESPONSE_CODE", Types.INTEGER),                                                      
                new SqlParameter("PI_EXCEPTION_SOURCE_ID", Types.SMALLINT),
                new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_STUFF_CODE", Types.SMALLINT),
                new SqlParameter("PI_AMOUNT", Types.DECIMAL),
                new SqlParameter("PI_EXCEPTION_SOURCE_PRM", Types.DECIMAL),
                new SqlParameter("PI_SUB_SERVICE_ID", Types.DECIMAL),
                new SqlParameter("PI_RESPONSE_MESSAGE", Types.VARCHAR),
                new SqlParameter("PI_PAYER_ID", Types.DECIMAL)}); 
        // Unlike the other existence checks, this one binds no message direction. It matches by
        // internal reference id, terminal id and method type only.
        isMessageValidByInternalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGIMVBI1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
        // Its only output besides P_ERROR is PO_INTERNAL_REFRENCE_ID, which is also the single
        // field the matching mapper fills in.
        getWebServiceChannelMessageByBillIdPaymentIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SGWSBBP1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL)}); 
        // PO_PAN and PO_AMOUNT carry MyDecimal2LongSqlReturnType because
        // WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper casts both to Long.
        // PO_INTERNAL_REFRENCE_ID has no return type, so it arrives as a BigDecimal and is handed
        // to BigDecimalSqlReturnType2MyBigDecimal.convert.
        getSuccessfulMessageByOriginalOrderIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SGSFMBO1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())}); 
        // Declares the same four outputs as the original order id call, which lets
        // getSuccessfulMessageByOrderId reuse that row mapper. Adding or renaming an output here
        // needs a matching change in the shared mapper.
        getSuccessfulMessageByOrderIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGGSFMB1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())}); 
        // Has the same inputs as the order id existence check below. The two differ on the Java
        // side, where PO_ISEXIT must exceed 1 here but only 0 there.
        isDuplicatedMessageByOrderIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGIDMBO1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
       // Duplicate check keyed on the original order id. Its PO_ISEXIT is read with the same
       // above-1 threshold as the order id duplicate check.
       isDuplicatedMessageByOriginalOrderIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGDMBOO1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
       // Existence check on the order id. Any PO_ISEXIT above 0 is read as found.
       isExistedSuccessfulMessageByOrderIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGIESFM1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
       // Binds both the internal reference id and the original order id. A PO_ISEXIT above 0
       // yields true.
       isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGIESMB1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
       // Has the same shape as the previous call, with PI_ORIGINAL_REFRENCE_ID in place of
       // PI_INTERNAL_REFRENCE_ID.
       isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGOESMB1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_ISEXIT", Types.SMALLINT)}); 
       // PO_TIME_DIFEE comes back as CHAR text, not as a number. isMessageSessionExpired trims the
       // padding and parses it with Integer.parseInt before comparing it with the caller's limit.
       isMessageSessionExpiredSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGISMSE1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_ORDER_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_TIME_DIFEE", Types.CHAR)}); 
       // Every output that webServiceChannelMessageMapBasedParameterizedRowMapper casts to Short
       // or Long carries MySmallInt2ShortSqlReturnType or MyDecimal2LongSqlReturnType. Outputs
       // without a return type are cast to Integer, String or Timestamp, or, for the two reference
       // ids, taken as BigDecimal. Adding an output means declaring it here and reading it in that
       // mapper with the matching cast.
       getPayRequestByEncryptedRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                .withProcedureName("WEB.SGPRBER1")
                .withoutProcedureColumnMetaDataAccess()
                .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_ENCRYPTED_REFRENCE_ID", Types.VARCHAR),
                new SqlOutParameter("PO_MESSAGE_DIRECTION", Types.SMALLINT, "",new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_PAN", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_CREATE_DATE", Types.INTEGER),
                new SqlOutParameter("PO_ENCRYPTED_REFRENCE_ID", Types.VARCHAR),
                new SqlOutParameter("PO_ORDER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_MESSAGE_DIRECTION_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_TERMINAL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_CALL_BACK_URL", Types.VARCHAR), 
                new SqlOutParameter("PO_TRANSACTION_DATE", Types.INTEGER),
                new SqlOutParameter("PO_ADDITIONAL_DATA", Types.VARCHAR),
                new SqlOutParameter("PO_PARTITION_NUMBER", Types.SMALLINT,"", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlOutParameter("PO_BILL_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),               
                new SqlOutParameter("PO_TRANSACTION_TIME", Types.CHAR),
                new SqlOutParameter("PO_RESPONSE_TIME", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_WEBSERVICE_CHANNEL_MESSAGE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_PAYMENT_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_METHOD_TYPE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_ORIGINAL_ORDER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_METHOD_TYPE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_IP_ADDRESS", Types.VARCHAR),
                new SqlOutParameter("PO_SUB_CHANNEL_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_CHANNEL_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_RESPONSE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_RESPONSE_CODE", Types.INTEGER),
                new SqlOutParameter("PO_EXCEPTION_SOURCE_ID", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_INSERT_DATE", Types.TIMESTAMP),
                new SqlOutParameter("PO_ORIGINAL_REFRENCE_ID", Types.DECIMAL), 
                new SqlOutParameter("PO_STUFF_CODE", Types.SMALLINT, "", new MySmallInt2ShortSqlReturnType()),
                new SqlOutParameter("PO_AMOUNT", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_EXCEPTION_SOURCE_PRM", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_SUB_SERVICE_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType()),
                new SqlOutParameter("PO_RESPONSE_MESSAGE", Types.VARCHAR),
                new SqlOutParameter("PO_PAYER_ID", Types.DECIMAL, "", new MyDecimal2LongSqlReturnType())});      
               
         // Has a single input and a single VARCHAR output, which getCustomerBranchNameByTerminalId
         // trims before returning it.
         getCustomerBranchNameByTerminalIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                 .withProcedureName("WEB.SGCBNBT1")
                 .withoutProcedureColumnMetaDataAccess()
                 .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                 new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                 new SqlOutParameter("PO_NAME", Types.VARCHAR)}); 
         // Bill id, payment id and original reference id variant of the try count query. PO_NUMBER
         // is an INTEGER count that the calling method compares against maxTryCount.
         isTryCountExceededSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                 .withProcedureName("WEB.SGITCED1")
                 .withoutProcedureColumnMetaDataAccess()
                 .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                 new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                 new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                 new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                 new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
                 new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                 new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                 new SqlOutParameter("PO_NUMBER", Types.INTEGER)}); 
         // Original order id variant of the try count query. It lacks the bill, payment and
         // reference inputs of the call above but returns the same PO_NUMBER.
         isTryCountExceededOneSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                 .withProcedureName("WEB.SGITCE01")
                 .withoutProcedureColumnMetaDataAccess()
                 .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                 new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                 new SqlParameter("PI_ORIGINAL_ORDER_ID", Types.DECIMAL),
                 new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                 new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                 new SqlOutParameter("PO_NUMBER", Types.INTEGER)}); 
         // Bill id and payment id variant of the session check. It returns the same CHAR
         // PO_TIME_DIFEE, parsed the same way.
         isMessageSessionExpiredOneSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                 .withProcedureName("WEB.SGISMSO1")
                 .withoutProcedureColumnMetaDataAccess()
                 .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                 new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                 new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                 new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                 new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
                 new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                 new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                 new SqlOutParameter("PO_TIME_DIFEE", Types.CHAR)}); 
         // Returns PO_NUMBER rather than PO_ISEXIT. isExistedSuccessfulMessageByBillIdAndPaymentId
         // casts it to Integer, which is the standard Java type for an INTEGER out parameter
         // declared without a return type.
         isExistedSuccessfulMessageByBillIdAndPaymentIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
                 .withProcedureName("WEB.SGIEMBB1")
                 .withoutProcedureColumnMetaDataAccess()
                 .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                 new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                 new SqlParameter("PI_ORIGINAL_REFRENCE_ID", Types.DECIMAL),
                 new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                 new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                 new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                 new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                 new SqlOutParameter("PO_NUMBER", Types.INTEGER)});
         // Besides P_ERROR, its only output is PO_INTERNAL_REFRENCE_ID. The rest of the returned
         // message is built from the calling method's own arguments.
         getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceIdSimpleJdbcCall = new SimpleJdbcCall(dataSource)
            .withProcedureName("WEB.SGWSCMB1")
            .withoutProcedureColumnMetaDataAccess()
            .declareParameters(new SqlParameter[]{new SqlOutParameter("P_ERROR", Types.INTEGER),
                new SqlParameter("PI_TERMINAL_ID", Types.DECIMAL),
                new SqlParameter("PI_INTERNAL_REFRENCE_ID", Types.DECIMAL),
                new SqlParameter("PI_BILL_ID", Types.DECIMAL),
                new SqlParameter("PI_PAYMENT_ID", Types.DECIMAL),
                new SqlParameter("PI_METHOD_TYPE", Types.SMALLINT),
                new SqlParameter("PI_MESSAGE_DIRECTION", Types.SMALLINT),
                new SqlOutParameter("PO_INTERNAL_REFRENCE_ID", Types.DECIMAL)});   
        
    }

    /**
     * Injecting a cache does not enable it. The insert writes to the cache only when useCache is
     * true, and this setter leaves useCache false.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache=false;
    }

    /**
     * Binds createDate and dateDifference as the procedure's two inputs and returns the list
     * Spring stored under unsettledLis. That list holds one WebServiceChannelMessage per result
     * row, built by WebServiceChannelMessageRowMapper.
     */
    public List<WebServiceChannelMessage> getSecondWSShouldbeReveresed(BigDecimal createUser, Integer createDate, Integer dateDifference) {
        Map out;
        MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
        
        try {
            // Values are added untyped; the INTEGER declarations in setDataSource decide how the
            // driver sends them, nulls included.
            mapSqlParameterSource.addValue("PI_CREATE_DATE", createDate);      
            mapSqlParameterSource.addValue("PI_DATE_DIFFERENCE", dateDifference);      
            // calling sp
            out=getSecondWSShouldbeReveresedSimpleJdbcCall.execute(mapSqlParameterSource);          
            // check error
            Integer P_ERROR=(Integer)out.get("P_ERROR");
            // Unboxing a null P_ERROR throws NullPointerException here, which the catch turns into
            // DataAccessException like any other failure. A negative code raises CallSPException,
            // which is wrapped the same way, so callers find it as the cause. This method has no
            // 100 case: any code of 0 or above returns the list.
            if (P_ERROR<0)
                throw new CallSPException("Calling SP "+getSecondWSShouldbeReveresedSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
           
            // Unchecked cast. The element type is guaranteed only by the row mapper registered for
            // unsettledLis in setDataSource.
            return (List<WebServiceChannelMessage>) out.get("unsettledLis");
        } catch (Exception exp) {
            // Every failure is wrapped with code 0, so callers cannot tell a procedure error from
            // a driver error by the code alone and must inspect the cause.
            throw new DataAccessException(exp, (short) 0);
        }
    }

    /**
     * Binds startDate and endDate to the procedure's create date range and returns the list mapped
     * by WebServiceChannelMessageRowMapper under unsettledLis.
     */
    public List<WebServiceChannelMessage> getWSShouldbeReveresed(BigDecimal terminalId, Integer startDate, Integer endDate,Integer amountMin,Integer amountMax,Integer lastTransactionTime,Short startIndex) throws DataAccessException {
        Map out;
        MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
        
        try {
            mapSqlParameterSource.addValue("PI_CREATE_DATE_FROM", startDate);      
            mapSqlParameterSource.addValue("PI_CREATE_DATE_TO", endDate);      
            // calling sp
            out=getWSShouldbeReveresedSimpleJdbcCall.execute(mapSqlParameterSource);          
            // check error
            Integer P_ERROR=(Integer)out.get("P_ERROR");
            // As with the other list query, there is no 100 case: any P_ERROR of 0 or above
            // returns whatever list the call produced.
            if (P_ERROR<0)
                throw new CallSPException("Calling SP "+getWSShouldbeReveresedSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
           
            return (List<WebServiceChannelMessage>) out.get("unsettledLis");
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
    
    }
    
    /**
     * Copies each field of the message into the identically named PI_ parameter and runs the
     * insert procedure. Nothing beyond P_ERROR comes back, so no field of the passed message is
     * updated by the database.
     */
    public void insertWebServiceChannelMessage(BigDecimal createUser, WebServiceChannelMessage webServiceChannelMessage) throws DataAccessException{
        Map out;
        MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
        
        try {
            // mapping data               
            mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",webServiceChannelMessage.getMessageDirection());      
            // A null getter value is sent as SQL NULL of the declared type, because every input
            // has an explicit Types constant and metadata lookup is off.
            mapSqlParameterSource.addValue("PI_PAN",webServiceChannelMessage.getPan()); 
            mapSqlParameterSource.addValue("PI_CREATE_DATE",webServiceChannelMessage.getCreateDate());      
            mapSqlParameterSource.addValue("PI_ENCRYPTED_REFRENCE_ID",webServiceChannelMessage.getEncryptedRefrenceId());      
            mapSqlParameterSource.addValue("PI_ORDER_ID",webServiceChannelMessage.getOrderId());      
            mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION_PRM",webServiceChannelMessage.getMessageDirectionPrm());      
            mapSqlParameterSource.addValue("PI_TERMINAL_ID",webServiceChannelMessage.getTerminalId());      
            mapSqlParameterSource.addValue("PI_CALL_BACK_URL",webServiceChannelMessage.getCallBackUrl());      
            mapSqlParameterSource.addValue("PI_TRANSACTION_DATE",webServiceChannelMessage.getTransactionDate());            
            mapSqlParameterSource.addValue("PI_ADDITIONAL_DATA",webServiceChannelMessage.getAdditionalData());      
            mapSqlParameterSource.addValue("PI_PARTITION_NUMBER",webServiceChannelMessage.getPartitionNumber());
            mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",webServiceChannelMessage.getInternalRefrenceId());      
            mapSqlParameterSource.addValue("PI_BILL_ID",webServiceChannelMessage.getBillId());      
            mapSqlParameterSource.addValue("PI_TRANSACTION_TIME",webServiceChannelMessage.getTransactionTime());      
            mapSqlParameterSource.addValue("PI_RESPONSE_TIME",webServiceChannelMessage.getResponseTime());      
            mapSqlParameterSource.addValue("PI_PAYMENT_ID",webServiceChannelMessage.getPaymentId());      
            mapSqlParameterSource.addValue("PI_METHOD_TYPE_PRM",webServiceChannelMessage.getMethodTypePrm());      
            mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",webServiceChannelMessage.getOriginalOrderId());      
            mapSqlParameterSource.addValue("PI_METHOD_TYPE",webServiceChannelMessage.getMethodType());
            mapSqlParameterSource.addValue("PI_IP_ADDRESS",webServiceChannelMessage.getIpAddress());      
            mapSqlParameterSource.addValue("PI_SUB_CHANNEL_ID",webServiceChannelMessage.getSubChannelId());      
            mapSqlParameterSource.addValue("PI_CHANNEL_ID",webServiceChannelMessage.getChannelId()); 
            mapSqlParameterSource.addValue("PI_RESPONSE_PRM",webServiceChannelMessage.getResponsePrm());      
            mapSqlParameterSource.addValue("PI_RESPONSE_CODE",webServiceChannelMessage.getResponseCode());                 
            mapSqlParameterSource.addValue("PI_EXCEPTION_SOURCE_ID",webServiceChannelMessage.getExceptionSourceId());      
            mapSqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",webServiceChannelMessage.getOriginalRefrenceId());      
            mapSqlParameterSource.addValue("PI_STUFF_CODE",webServiceChannelMessage.getStuffCode());      
            mapSqlParameterSource.addValue("PI_AMOUNT",webServiceChannelMessage.getAmount());      
            mapSqlParameterSource.addValue("PI_EXCEPTION_SOURCE_PRM",webServiceChannelMessage.getExceptionSourcePrm()); 
            mapSqlParameterSource.addValue("PI_SUB_SERVICE_ID",webServiceChannelMessage.getSubServiceId());      
            mapSqlParameterSource.addValue("PI_RESPONSE_MESSAGE",webServiceChannelMessage.getResponseMessage());      
            mapSqlParameterSource.addValue("PI_PAYER_ID",webServiceChannelMessage.getPayerId());      
     

           // calling sp
            out=insertWebServiceChannelMessageSimpleJdbcCall.execute(mapSqlParameterSource);          
            // check error
            Integer P_ERROR=(Integer)out.get("P_ERROR");
            // A failing insert throws before the cache step. A message therefore reaches the cache
            // only after the procedure returned a non-negative P_ERROR.
            if (P_ERROR<0)
                throw new CallSPException("Calling SP "+insertWebServiceChannelMessageSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
            // The key joins this class's name with the message id the caller set on the object,
            // because the insert itself returns no id. With a null id, string concatenation makes
            // the key end in the text null.
            if(useCache)
                cache.put(new Element(this.getClass().getName()+webServiceChannelMessage.getWebServiceChannelMessageId(), webServiceChannelMessage));


        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
    }

    /**
     * Reports whether the procedure found a message for the internal reference id, terminal id and
     * method type. P_ERROR 100 returns false without reading PO_ISEXIT, so a null PO_ISEXIT
     * matters only on the other paths.
     */
    public Boolean isMessageValidByInternalRefrenceId(BigDecimal decimal, Short methodType, Long terminalId, BigDecimal internalRefrenceId) throws DataAccessException {

       Map out;
       MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
        try {
            mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",internalRefrenceId);        
            // terminalId is a Long bound to a DECIMAL input; the declared type, not the Java type,
            // tells the driver how to send it.
            mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);
            mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
             
            // calling sp
            out=isMessageValidByInternalRefrenceIdSimpleJdbcCall.execute(mapSqlParameterSource);          
            // check error
            Integer P_ERROR=(Integer)out.get("P_ERROR");
            // The 100 test has to come first: 100 is positive and would otherwise pass the
            // negative test and go on to read outputs. Positive codes other than 100 fall through
            // and are handled like 0.
            if(P_ERROR==100){
                return false;
            }
            
            if (P_ERROR<0)
                throw new CallSPException("Calling SP "+isMessageValidByInternalRefrenceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
            // PO_ISEXIT is declared SMALLINT with no return type: DB2's driver returns it as
            // Integer, MariaDB's as Short, so it is read as a Number. Any value other
            // than 0, negative ones included, counts as valid. A null out value fails the unboxing
            // and ends as DataAccessException.
            if(((Number)out.get("PO_ISEXIT")).intValue()==0){
                return false;
            }
            return true;
            
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
    }

    /**
     * Returns null on P_ERROR 100. Otherwise it returns a new message holding only the internal
     * reference id, and the terminal, bill, payment and method type inputs are not copied onto it.
     * A null PO_INTERNAL_REFRENCE_ID still yields a message, with that field left at the entity's
     * default.
     */
    public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentId(BigDecimal createUser, Short methodType, Long terminalId, Long billId, Long paymentId) throws DataAccessException {
       Map out;
       MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
        try {
            mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
            mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
            mapSqlParameterSource.addValue("PI_BILL_ID",billId);
            mapSqlParameterSource.addValue("PI_PAYMENT_ID",paymentId);
             
            // calling sp
            out=getWebServiceChannelMessageByBillIdPaymentIdSimpleJdbcCall.execute(mapSqlParameterSource);          
            // check error
            Integer P_ERROR=(Integer)out.get("P_ERROR");
            if(P_ERROR==100){
                return null;
            }
            
            if (P_ERROR<0)
               throw new CallSPException("Calling SP "+getWebServiceChannelMessageByBillIdPaymentIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
            // Reuses the single-field mapper, so every other property of the result keeps the
            // entity's default.
            return webServiceChannelMessageByInternalRefrenceIdMapBasedParameterizedRowMapper(out);
        } catch (Exception exp) {
            throw new DataAccessException(exp, (short) 0);
        }
    }

    /**
     * Returns null on P_ERROR 100. Otherwise it returns a partial message holding PAN, internal
     * reference id, insert date and amount taken from the procedure's outputs. Nothing else is
     * set, not even the terminal id or original order id that were passed in.
     */
    public WebServiceChannelMessage getSuccessfulMessageByOriginalOrderId(BigDecimal createUser, Long terminalId, Long originalOrderId, Short methodType, Short messageDirection) throws DataAccessException {
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",originalOrderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);
                
                // calling sp
                out=getSuccessfulMessageByOriginalOrderIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return null;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+getSuccessfulMessageByOriginalOrderIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                return WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper(out);
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }

    /**
     * Order id counterpart of getSuccessfulMessageByOriginalOrderId, with identical null and error
     * handling and the same partial result.
     */
    public WebServiceChannelMessage getSuccessfulMessageByOrderId(BigDecimal createUser, Long terminalId, Long orderId, Short methodType, Short messageDirection) throws DataAccessException {
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORDER_ID",orderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);
                
                // calling sp
                out=getSuccessfulMessageByOrderIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return null;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+getSuccessfulMessageByOrderIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                return WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper(out);
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    
    /**
     * Reports a duplicate only when PO_ISEXIT exceeds 1, so a single matching message is not a
     * duplicate: a value of 1 yields false and 2 yields true. P_ERROR 100 yields false.
     */
    public Boolean isDuplicatedMessageByOrderId(BigDecimal decimal, Long terminalId, Long orderId, Short methodType, Short messageDirection) throws DataAccessException {

           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORDER_ID",orderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isDuplicatedMessageByOrderIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isDuplicatedMessageByOrderIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Number)out.get("PO_ISEXIT")).intValue()>1){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    
    /**
     * Uses the same threshold as isDuplicatedMessageByOrderId but is keyed on originalOrderId:
     * PO_ISEXIT 1 gives false, and 2 or more gives true.
     */
    public Boolean isDuplicatedMessageByOriginalOrderId(BigDecimal createUser, Long terminalId, Long originalOrderId, Short methodType, Short messageDirection) throws DataAccessException{
    
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",originalOrderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isDuplicatedMessageByOriginalOrderIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isDuplicatedMessageByOriginalOrderIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Number)out.get("PO_ISEXIT")).intValue()>1){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    /**
     * Any PO_ISEXIT above 0 gives true, so a value of 1 already counts here, while the duplicate
     * checks need 2. Zero, a negative value and P_ERROR 100 all give false.
     */
    public Boolean isExistedSuccessfulMessageByOrderId(BigDecimal createUser, Long terminalId, Long orderId, Short methodType, Short messageDirection) throws DataAccessException{
    
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORDER_ID",orderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isExistedSuccessfulMessageByOrderIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isExistedSuccessfulMessageByOrderIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Number)out.get("PO_ISEXIT")).intValue()>0){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    /**
     * Binds the internal reference id and the original order id together. The result follows the
     * same above-0 rule, so PO_ISEXIT 1 gives true and 0 gives false.
     */
    public Boolean isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(BigDecimal createUser, Long terminalId, Long originalOrderId, BigDecimal internalRefrenceId, Short methodType, Short messageDirection) throws DataAccessException{
        
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",internalRefrenceId);
                mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",originalOrderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Number)out.get("PO_ISEXIT")).intValue()>0){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    /**
     * Original reference id counterpart of the previous method. It applies the same above-0 rule
     * and returns false on P_ERROR 100.
     */
    public Boolean isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(BigDecimal createUser, Long terminalId, Long originalOrderId, BigDecimal originalRefrenceId, Short methodType, Short messageDirection) throws DataAccessException{

           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",originalRefrenceId);
                mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",originalOrderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Number)out.get("PO_ISEXIT")).intValue()>0){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
        
    }
    /**
     * Compares the time difference returned for the order with timeLimit. timeLimit must be in
     * whatever unit the procedure reports. A P_ERROR of 100 returns true without reading any
     * difference, so that case counts as expired.
     */
    public Boolean isMessageSessionExpired(BigDecimal createUser, Long terminalId, Long orderId, Short methodType, int timeLimit, Short messageDirection) throws DataAccessException
    {
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORDER_ID",orderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isMessageSessionExpiredSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return true;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isMessageSessionExpiredSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                // For example, a PO_TIME_DIFEE of " 45 " trims to 45. With timeLimit 30 the method
                // returns true, but with timeLimit 45 it returns false, because only a strictly
                // larger difference counts. A null output or text that is not an integer throws
                // and surfaces as DataAccessException.
                int diff = Integer.parseInt(out.get("PO_TIME_DIFEE").toString().trim());
                if(diff>timeLimit){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }

    /**
     * Loads the full message for an encrypted reference id and returns null on P_ERROR 100. Every
     * field comes from the procedure's out parameters through
     * webServiceChannelMessageMapBasedParameterizedRowMapper.
     */
    public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(BigDecimal createUser,String encryptedRefrenceId) throws DataAccessException{      
            
         Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_ENCRYPTED_REFRENCE_ID",encryptedRefrenceId);        
                // calling sp
                out = getPayRequestByEncryptedRefrenceIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                // Returning here keeps the mapper from running for 100, so it only ever sees the
                // outputs of a call with a code other than 100 and not negative.
                if(P_ERROR==100){
                    return null;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+getPayRequestByEncryptedRefrenceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                return webServiceChannelMessageMapBasedParameterizedRowMapper(out);
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
        }

    /**
     * Returns null on P_ERROR 100, otherwise PO_NAME with its surrounding blanks trimmed. A null
     * PO_NAME on any other code throws NullPointerException at toString, which surfaces as
     * DataAccessException.
     */
    public String getCustomerBranchNameByTerminalId  (BigDecimal createUser, Long terminalId) throws DataAccessException{
        
                 Map out;
                   MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
                    try {
                        mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);                        
                        // calling sp
                        out = getCustomerBranchNameByTerminalIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                        // check error
                        Integer P_ERROR=(Integer)out.get("P_ERROR");
                        if(P_ERROR==100){
                            return null;
                        }

                        if (P_ERROR<0)
                           throw new CallSPException("Calling SP "+getCustomerBranchNameByTerminalIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                        return out.get("PO_NAME").toString().trim();
                    } catch (Exception exp) {
                        throw new DataAccessException(exp, (short) 0);
                    }
    }

    /**
     * Overload keyed on the original order id; it runs the One call because that procedure's
     * inputs match these arguments. It returns true only when PO_NUMBER is strictly greater than
     * maxTryCount: with maxTryCount 3, a count of 3 gives false and 4 gives true. P_ERROR 100
     * gives false.
     */
    public Boolean isTryCountExceeded(BigDecimal decimal, Long terminalId, Long originalOrderId, Short methodType, Short maxTryCount, Short messageDirection) throws DataAccessException{
    
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORIGINAL_ORDER_ID",originalOrderId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isTryCountExceededOneSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isTryCountExceededOneSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                // PO_NUMBER is cast to Integer and unboxed, so a null count or a null maxTryCount
                // throws and is wrapped in DataAccessException.
                if(((Integer)out.get("PO_NUMBER"))>maxTryCount.shortValue()){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    

    /**
     * Bill id and payment id overload that follows the same rules as the order id one. P_ERROR 100
     * returns true; otherwise a parsed difference strictly above timeLimit returns true.
     */
    public Boolean isMessageSessionExpired(BigDecimal createUser, Long terminalId, Long billId, Long paymentId, BigDecimal originalRefrenceId, Short methodType, int timeLimit, Short messageDirection) throws DataAccessException
    {
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_BILL_ID",billId);
                mapSqlParameterSource.addValue("PI_PAYMENT_ID",paymentId);
                mapSqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",originalRefrenceId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isMessageSessionExpiredOneSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return true;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isMessageSessionExpiredOneSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                int diff = Integer.parseInt(out.get("PO_TIME_DIFEE").toString().trim());
                if(diff>timeLimit){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    /**
     * Counts matching successful messages through PO_NUMBER. Any count above 0 gives true, so one
     * match is enough, and P_ERROR 100 gives false.
     */
    public Boolean isExistedSuccessfulMessageByBillIdAndPaymentId(BigDecimal createUser, Long terminalId, Long billId, Long paymentId, BigDecimal originalRefrenceId, Short methodType, Short messageDirection) throws DataAccessException{
    
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",originalRefrenceId);
                mapSqlParameterSource.addValue("PI_BILL_ID",billId);
                mapSqlParameterSource.addValue("PI_PAYMENT_ID",paymentId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=isExistedSuccessfulMessageByBillIdAndPaymentIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isExistedSuccessfulMessageByBillIdAndPaymentIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Integer)out.get("PO_NUMBER"))>0){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    /**
     * Bill id and payment id overload of the try count check. It uses the call without the One
     * suffix and applies the same strict greater-than, so a count of 5 against a maximum of 5
     * gives false.
     */
    public Boolean isTryCountExceeded(BigDecimal decimal, Long terminalId, Long billId, Long paymentId, BigDecimal originalRefrenceId, Short methodType, Short maxTryCount, Short messageDirection) throws DataAccessException{
    
           Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_BILL_ID",billId);
                mapSqlParameterSource.addValue("PI_PAYMENT_ID",paymentId);
                mapSqlParameterSource.addValue("PI_ORIGINAL_REFRENCE_ID",originalRefrenceId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);
                     // calling sp
                out=isTryCountExceededSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return false;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+isTryCountExceededSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                if(((Integer)out.get("PO_NUMBER"))>maxTryCount.shortValue()){
                    return true;
                }
                return false;
            } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
    
    /**
     * Builds the result from the caller's bill id, payment id, method type, direction and terminal
     * id before calling the procedure, then adds only the internal reference id the procedure
     * returns. It returns null both on P_ERROR 100 and when the converted reference id is null.
     */
    public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(BigDecimal createUser, Short methodType, Long terminalId, Long billId, Long paymentId,BigDecimal internalRefrenceId, Short messageDirection) throws DataAccessException
    {
        // Created before the try block, and discarded on both null returns and on any exception.
        WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage(); 
        webServiceChannelMessage.setBillId(billId);
        webServiceChannelMessage.setPaymentId(paymentId);
        webServiceChannelMessage.setMethodType(methodType);
        webServiceChannelMessage.setMessageDirection(messageDirection);            
        webServiceChannelMessage.setTerminalId(terminalId);            
    
         Map out;
           MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
            try {
                mapSqlParameterSource.addValue("PI_TERMINAL_ID",terminalId);        
                mapSqlParameterSource.addValue("PI_INTERNAL_REFRENCE_ID",internalRefrenceId);
                mapSqlParameterSource.addValue("PI_BILL_ID",billId);
                mapSqlParameterSource.addValue("PI_PAYMENT_ID",paymentId);
                mapSqlParameterSource.addValue("PI_METHOD_TYPE",methodType);
                mapSqlParameterSource.addValue("PI_MESSAGE_DIRECTION",messageDirection);

                     // calling sp
                out=getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceIdSimpleJdbcCall.execute(mapSqlParameterSource);          
                // check error
                Integer P_ERROR=(Integer)out.get("P_ERROR");
                if(P_ERROR==100){
                    return null;
                }

                if (P_ERROR<0)
                   throw new CallSPException("Calling SP "+getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceIdSimpleJdbcCall.getProcedureName()+" has an error with error:"+P_ERROR, (short) 0);
                // The raw BigDecimal output goes through
                // BigDecimalSqlReturnType2MyBigDecimal.convert, and the null test below applies to
                // whatever convert returns.
                BigDecimal PO_INTERNAL_REFRENCE_ID=BigDecimalSqlReturnType2MyBigDecimal.convert(((BigDecimal) out.get("PO_INTERNAL_REFRENCE_ID")));
                if(PO_INTERNAL_REFRENCE_ID==null)
                    return null;
                // Rebuilt from toPlainString, so the value keeps its fractional digits and never
                // takes exponent form: 1E+3 becomes 1000 and 12.50 stays 12.50. The map-based
                // mappers go through longValue instead, which would turn 12.50 into 12.
                webServiceChannelMessage.setInternalRefrenceId(new BigDecimal(PO_INTERNAL_REFRENCE_ID.toPlainString()));                
            return webServiceChannelMessage;
        } catch (Exception exp) {
                throw new DataAccessException(exp, (short) 0);
            }
    }
   /**
    * Maps the out-parameter map of the encrypted reference id call onto a new message. Each cast
    * must match the Java type produced for that output: Short and Long where setDataSource
    * attached a return type, and Integer, String or Timestamp where it did not. A mismatched cast
    * throws ClassCastException, while a missing key just leaves that field null.
    */
   public WebServiceChannelMessage webServiceChannelMessageMapBasedParameterizedRowMapper(Map out) throws SQLException{
         
                  WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage(); 

                  webServiceChannelMessage.setMessageDirection((Short) out.get("PO_MESSAGE_DIRECTION"));
                  // PO_PAN is a Long here only because of its MyDecimal2LongSqlReturnType. Without
                  // it, JDBC returns a DECIMAL out parameter as BigDecimal and this cast would
                  // throw ClassCastException.
                  webServiceChannelMessage.setPan((Long) out.get("PO_PAN"));
                  webServiceChannelMessage.setCreateDate((Integer) out.get("PO_CREATE_DATE"));
                  webServiceChannelMessage.setEncryptedRefrenceId((String) out.get("PO_ENCRYPTED_REFRENCE_ID"));
                  webServiceChannelMessage.setOrderId((Long) out.get("PO_ORDER_ID"));
                  webServiceChannelMessage.setMessageDirectionPrm((Long) out.get("PO_MESSAGE_DIRECTION_PRM"));
                  webServiceChannelMessage.setTerminalId((Long) out.get("PO_TERMINAL_ID"));
                  webServiceChannelMessage.setCallBackUrl((String) out.get("PO_CALL_BACK_URL"));
                  webServiceChannelMessage.setTransactionDate((Integer) out.get("PO_TRANSACTION_DATE"));
                  webServiceChannelMessage.setAdditionalData((String) out.get("PO_ADDITIONAL_DATA"));
                  webServiceChannelMessage.setPartitionNumber((Short) out.get("PO_PARTITION_NUMBER"));
                  webServiceChannelMessage.setBillId((Long) out.get("PO_BILL_ID"));
                  // Reference ids are set only when present and are cut to a whole number by
                  // longValue, so 123.9 becomes 123. For values beyond the long range, longValue
                  // keeps only the low-order 64 bits.
                  if(out.get("PO_INTERNAL_REFRENCE_ID")!=null){
                    BigDecimal PO_INTERNAL_REFRENCE_ID=BigDecimalSqlReturnType2MyBigDecimal.convert(((BigDecimal) out.get("PO_INTERNAL_REFRENCE_ID")));
                    webServiceChannelMessage.setInternalRefrenceId(new BigDecimal(PO_INTERNAL_REFRENCE_ID.longValue()));
                  }
                  webServiceChannelMessage.setTransactionTime((String) out.get("PO_TRANSACTION_TIME"));
                  webServiceChannelMessage.setResponseTime((Long) out.get("PO_RESPONSE_TIME"));
                  // Only this mapper fills the message id; messages from the other lookups leave
                  // it unset.
                  webServiceChannelMessage.setWebServiceChannelMessageId((Long) out.get("PO_WEBSERVICE_CHANNEL_MESSAGE_ID"));
                  webServiceChannelMessage.setPaymentId((Long) out.get("PO_PAYMENT_ID"));
                  webServiceChannelMessage.setMethodTypePrm((Long) out.get("PO_METHOD_TYPE_PRM"));
                  webServiceChannelMessage.setOriginalOrderId((Long) out.get("PO_ORIGINAL_ORDER_ID"));
                  webServiceChannelMessage.setMethodType((Short) out.get("PO_METHOD_TYPE"));
                  webServiceChannelMessage.setIpAddress((String) out.get("PO_IP_ADDRESS"));
                  webServiceChannelMessage.setSubChannelId((Short) out.get("PO_SUB_CHANNEL_ID"));
                  webServiceChannelMessage.setChannelId((Short) out.get("PO_CHANNEL_ID"));
                  webServiceChannelMessage.setResponsePrm((Long) out.get("PO_RESPONSE_PRM"));
                  webServiceChannelMessage.setResponseCode((Integer) out.get("PO_RESPONSE_CODE"));
                  webServiceChannelMessage.setExceptionSourceId((Short) out.get("PO_EXCEPTION_SOURCE_ID")); 
                  // PO_INSERT_DATE has no return type, and a TIMESTAMP out parameter comes back
                  // from JDBC as java.sql.Timestamp, which is what this cast expects.
                  webServiceChannelMessage.setInsertDate((Timestamp) out.get("PO_INSERT_DATE")); 
                  // Applies the same null guard and whole-number truncation as the internal
                  // reference id above.
                  if(out.get("PO_ORIGINAL_REFRENCE_ID")!=null){
                      BigDecimal PO_ORIGINAL_REFRENCE_ID=BigDecimalSqlReturnType2MyBigDecimal.convert(((BigDecimal) out.get("PO_ORIGINAL_REFRENCE_ID")));
                      webServiceChannelMessage.setOriginalRefrenceId(new BigDecimal(PO_ORIGINAL_REFRENCE_ID.longValue()));
                  }
                  webServiceChannelMessage.setStuffCode((Short) out.get("PO_STUFF_CODE")); 
                  webServiceChannelMessage.setAmount((Long) out.get("PO_AMOUNT")); 
                  webServiceChannelMessage.setExceptionSourcePrm((Long) out.get("PO_EXCEPTION_SOURCE_PRM")); 
                  webServiceChannelMessage.setSubServiceId((Long) out.get("PO_SUB_SERVICE_ID")); 
                  webServiceChannelMessage.setResponseMessage((String) out.get("PO_RESPONSE_MESSAGE")); 
                  webServiceChannelMessage.setPayerId((Long) out.get("PO_PAYER_ID")); 
                  return webServiceChannelMessage;
        }
    /**
     * Fills only the internal reference id, with the same null guard and longValue truncation as
     * the full mapper. An absent id gives an otherwise default message, never null.
     */
    public WebServiceChannelMessage webServiceChannelMessageByInternalRefrenceIdMapBasedParameterizedRowMapper(Map out) throws SQLException{
               WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage(); 
                  if(out.get("PO_INTERNAL_REFRENCE_ID")!=null){
                    BigDecimal PO_INTERNAL_REFRENCE_ID=BigDecimalSqlReturnType2MyBigDecimal.convert(((BigDecimal) out.get("PO_INTERNAL_REFRENCE_ID")));
                    webServiceChannelMessage.setInternalRefrenceId(new BigDecimal(PO_INTERNAL_REFRENCE_ID.longValue()));
                  }
                  return webServiceChannelMessage;
                  
    }
   /**
    * Shared by both successful-message lookups. It reads the four outputs their calls declare and
    * leaves every other field at the entity's default. PO_PAN and PO_AMOUNT are cast to Long,
    * which matches the return type attached to them in setDataSource.
    */
   public WebServiceChannelMessage WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper(Map out) throws SQLException{        
                  WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage(); 

                  webServiceChannelMessage.setPan((Long) out.get("PO_PAN"));
                  if(out.get("PO_INTERNAL_REFRENCE_ID")!=null){
                    BigDecimal PO_INTERNAL_REFRENCE_ID=BigDecimalSqlReturnType2MyBigDecimal.convert(((BigDecimal) out.get("PO_INTERNAL_REFRENCE_ID")));
                    webServiceChannelMessage.setInternalRefrenceId(new BigDecimal(PO_INTERNAL_REFRENCE_ID.longValue()));
                  }
                  webServiceChannelMessage.setInsertDate((Timestamp) out.get("PO_INSERT_DATE")); 
                  webServiceChannelMessage.setAmount((Long) out.get("PO_AMOUNT")); 

                  return webServiceChannelMessage;
        }
            
         /**
          * Maps one result set row of the two reversal list procedures into a message holding
          * terminal id, PAN, internal reference id, transaction date and time, amount, payer id
          * and original order id. Being an inner class, each instance is tied to this DAO;
          * setDataSource creates one for each list call.
          */
         class WebServiceChannelMessageRowMapper implements ParameterizedRowMapper<WebServiceChannelMessage>{

            public WebServiceChannelMessage mapRow(ResultSet rs, int i) throws SQLException {                
               WebServiceChannelMessage transaction = new WebServiceChannelMessage();           
                     // add to object
                      transaction.setTerminalId(rs.getLong("TERMINAL_ID"));
                      transaction.setPan(rs.getLong("PAN"));
                      // getBigDecimal returns null for SQL NULL, and longValue on that null throws
                      // NullPointerException, which fails the whole list call. A non-null value is
                      // cut to a whole number, so 77.6 becomes 77.
                      BigDecimal decInternalRef=rs.getBigDecimal("INTERNAL_REFRENCE_ID");
                      transaction.setInternalRefrenceId(new BigDecimal(decInternalRef.longValue()));
                      transaction.setTransactionDate(rs.getInt("TRANSACTION_DATE"));
                      // Stored exactly as the driver returns it, with no trimming, unlike PO_NAME
                      // and PO_TIME_DIFEE elsewhere in this class.
                      transaction.setTransactionTime(rs.getString("TRANSACTION_TIME"));
                      transaction.setAmount(rs.getLong("AMOUNT"));
                      transaction.setPayerId(rs.getLong("PAYER_ID"));
                      transaction.setOriginalOrderId(rs.getLong("ORIGINAL_ORDER_ID"));
                return transaction;
            }

        }        
         
         

        }
