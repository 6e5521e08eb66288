/*
 * Reads and writes rows of WEB.WEBSERVICE_CHANNEL_MESSAGE through Spring's SimpleJdbcTemplate,
 * plus one branch-name lookup across two COMMON tables. Most methods build a DB2 SQL string, bind
 * their arguments by position, and then either count matching rows to answer a yes/no question or
 * map rows into WebServiceChannelMessage objects. The inner row mappers fill only the columns
 * their queries select. Failures mostly follow one pattern: an EmptyResultDataAccessException
 * becomes null or a fixed Boolean, and any other exception is wrapped in the project's
 * DataAccessException with code 0. Instance state is limited to the shared column list and the
 * optional Ehcache store used after an insert.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.WebServiceChannelMessageDao;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

/**
 * Every query goes through getSimpleJdbcTemplate() from SimpleJdbcDaoSupport, so a DataSource or
 * template must be injected into the support class before any method here is called.
 */
public class WebServiceChannelMessageDaoJDBC extends SimpleJdbcDaoSupport implements WebServiceChannelMessageDao {

    /**
     * The column list is qualified with the MESS alias, so it fits only queries that alias the
     * table as MESS. It must name every column that WebServiceChannelMessageRowMapper reads by
     * name; otherwise that mapper throws SQLException on the missing column.
     */
    final String webServcieChannelMessageFields = " MESS.WEBSERVICE_CHANNEL_MESSAGE_ID,  MESS.TERMINAL_ID,  MESS.PAN,  MESS.INTERNAL_REFRENCE_ID,  MESS.TRANSACTION_DATE,  MESS.TRANSACTION_TIME,  MESS.AMOUNT,  MESS.STUFF_CODE,  MESS.BILL_ID,  MESS.PAYMENT_ID,  MESS.PAYER_ID,  MESS.RESPONSE_CODE,  MESS.RESPONSE_MESSAGE,  MESS.RESPONSE_PRM,  MESS.INSERT_DATE,  MESS.MESSAGE_DIRECTION,  MESS.MESSAGE_DIRECTION_PRM,  MESS.ORIGINAL_REFRENCE_ID,  MESS.PARTITION_NUMBER,  MESS.METHOD_TYPE,  MESS.METHOD_TYPE_PRM,  MESS.ADDITIONAL_DATA,  MESS.ORDER_ID,  MESS.ORIGINAL_ORDER_ID,  MESS.ENCRYPTED_REFRENCE_ID,  MESS.IP_ADDRESS,  MESS.CALL_BACK_URL,  MESS.CREATE_DATE,  MESS.CHANNEL_ID,  MESS.EXCEPTION_SOURCE_ID,  MESS.EXCEPTION_SOURCE_PRM,  MESS.SUB_CHANNEL_ID,  MESS.RESPONSE_TIME,  MESS.SUB_SERVICE_ID ";

    /**
     * This flag gates the cache write after a successful insert. While it is false, the cache
     * field is never dereferenced, so it may be left null.
     */
    boolean useCache = false;

    /**
     * This Ehcache store holds inserted entities under a key made of this class's name followed by
     * the message id. It is written only in insertWebServiceChannelMessage.
     */
    Cache cache;

    /**
     * Stores the cache and sets useCache to false. Whether inserts are cached therefore depends on
     * useCache, not on whether a cache was supplied.
     */
    public void setCache(Cache cache) {
        this.cache = cache;
        this.useCache = false;
    }

    
@Override
public List<WebServiceChannelMessage> getSecondWSShouldbeReveresed(BigDecimal masterTransactionId , Integer createDate, Integer minDiff)  {
return null;
 
 }
   

    /**
     * Returns up to rowCount successful METHOD_TYPE 21 messages that were created on or after
     * createDate and are older than minDiff, as measured by DB2 TimeStampDiff with interval code
     * 4. A message qualifies only if no successful METHOD_TYPE 22 or 25 row points back at it
     * through ORIGINAL_REFRENCE_ID. createDate and minDiff are unboxed with intValue() outside any
     * try, so a null in either throws NullPointerException straight to the caller.
     */
    @Override
public List<WebServiceChannelMessage> getWSShouldbeReveresed(BigDecimal masterTransactionId , Integer createDate, Integer minDiff , Integer rowCount , Integer paymentMethod , Integer billerMethod , Short methodType)throws DataAccessException  {
        WebServiceChannelMessage webServiceChannelMessage = null;

        // createDate, minDiff and rowCount are written into the SQL text itself, so the query call
        // below passes no bind arguments. For example, with minDiff 5, a message aged 6 passes the
        // age test and one aged 5 does not.
        String query = "" 
        + "SELECT  MESS.TERMINAL_ID,  MESS.PAN,  MESS.INTERNAL_REFRENCE_ID,  MESS.TRANSACTION_DATE,  MESS.TRANSACTION_TIME,  MESS.AMOUNT,  MESS.PAYER_ID,  MESS.ORIGINAL_ORDER_ID " 
        + " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE Mess " 
        + "    WHERE " 
        + "        Mess.CREATE_DATE        >= " + createDate.intValue() + " AND   " 
        + "      Mess.METHOD_TYPE        = 21  AND   " 
        + "      Mess.RESPONSE_CODE      = 0 AND   " 
        + "      TimeStampDiff (4, char( CURRENT_TIMESTAMP - MESS.INSERT_DATE ) )   > " + minDiff.intValue() + " AND   " 
        + "      NOT EXISTS (   " 
        + "         SELECT   " 
        + "              1  " 
        + "         FROM    " 
        + "              WEB.WEBSERVICE_CHANNEL_MESSAGE VerifyOrReversal   " 
        + "         WHERE     " 
        + "               VerifyOrReversal.ORIGINAL_REFRENCE_ID   =  Mess.INTERNAL_REFRENCE_ID           " 
        + "           AND VerifyOrReversal.RESPONSE_CODE          = 0   " 
        + "           AND VerifyOrReversal.METHOD_TYPE            IN (22, 25)   "

        + "  )     "

        + " FETCH FIRST   " + rowCount + " ROWS ONLY   "
        + " FOR FETCH ONLY;  ";

        // The mapper reads exactly the eight selected columns, so a column added to the mapper
        // must also be added to the SELECT. No matching rows gives an empty list, because query()
        // does not require a row.
        List<WebServiceChannelMessage> webServiceChannelMessages = getSimpleJdbcTemplate().query(query, new WebServiceChannelMessageWSShouldbeReveresedRowMapper());
        // The result is copied into a new ArrayList, so the caller gets its own mutable list.
        return new ArrayList<WebServiceChannelMessage>(webServiceChannelMessages);

    }

    /**
     * Inserts one message with 32 bound values, while INSERT_DATE is filled by the database with
     * current_timestamp. WEBSERVICE_CHANNEL_MESSAGE_ID is absent from the column list, so its
     * value comes from the database side. Every getter runs inside the try, so a null entity
     * surfaces as a DataAccessException wrapping a NullPointerException.
     */
    @Override
    public void insertWebServiceChannelMessage(BigDecimal masterTransactionId, WebServiceChannelMessage webServiceChannelMessage) throws DataAccessException {
        
        // The 33 column names line up one to one with the VALUES list, where current_timestamp
        // takes the fourteenth slot. The 32 question marks are filled by position from the getter
        // arguments below. Moving a column therefore means moving its placeholder and its getter
        // together.
        final String query =
                "INSERT INTO WEB.WEBSERVICE_CHANNEL_MESSAGE"
                        + "("
                        + "  TERMINAL_ID                   ,"  
                        + "  PAN                           ,"  
                        + "  INTERNAL_REFRENCE_ID          ,"  
                        + "  TRANSACTION_DATE              ,"  
                        + "  TRANSACTION_TIME              ,"  
                        + "  AMOUNT                        ,"  
                        + "  STUFF_CODE                    ,"  
                        + "  BILL_ID                       ,"  
                        + "  PAYMENT_ID                    ,"  
                        + "  PAYER_ID                      ,"  
                        + "  RESPONSE_CODE                 ,"  
                        + "  RESPONSE_MESSAGE              ,"  
                        + "  RESPONSE_PRM                  ,"  
                        + "  INSERT_DATE                   ,"  
                        + "  MESSAGE_DIRECTION             ,"  
                        + "  MESSAGE_DIRECTION_PRM         ,"  
                        + "  ORIGINAL_REFRENCE_ID          ,"  
                        + "  PARTITION_NUMBER              ,"  
                        + "  METHOD_TYPE                   ,"  
                        + "  METHOD_TYPE_PRM               ,"  
                        + "  ADDITIONAL_DATA               ,"  
                        + "  ORDER_ID                      ,"  
                        + "  ORIGINAL_ORDER_ID             ,"  
                        + "  ENCRYPTED_REFRENCE_ID         ,"  
                        + "  IP_ADDRESS                    ,"  
                        + "  CALL_BACK_URL                 ,"  
                        + "  CREATE_DATE                   ,"  
                        + "  CHANNEL_ID                    ,"  
                        + "  EXCEPTION_SOURCE_ID           ,"  
                        + "  EXCEPTION_SOURCE_PRM          ,"  
                        + "  SUB_CHANNEL_ID                ,"  
                        + "  RESPONSE_TIME                 ,"  
                        + "  SUB_SERVICE_ID)" 

                        + " VALUES ( ? ,? ,? ,? ,? ,? ,? ,? ,? ,? ,? ,? ,? , current_timestamp, ?, ?, ? ,? ,? , ? , ?, ? ,? ,? , ? , ?, ? , ?, ?, ?, ?, ?, ?) ";
        try {
            // The getter order follows the column list with INSERT_DATE skipped. getResponsePrm
            // fills the thirteenth placeholder, and getMessageDirection fills the first
            // placeholder after current_timestamp.
            getSimpleJdbcTemplate().update( query,
                    webServiceChannelMessage.getTerminalId(),
                    webServiceChannelMessage.getPan(),
                    webServiceChannelMessage.getInternalRefrenceId(),
                    webServiceChannelMessage.getTransactionDate(),
                    webServiceChannelMessage.getTransactionTime(),
                    webServiceChannelMessage.getAmount(),
                    webServiceChannelMessage.getStuffCode(),
                    webServiceChannelMessage.getBillId(),
                    webServiceChannelMessage.getPaymentId(),
                    webServiceChannelMessage.getPayerId(),
                    webServiceChannelMessage.getResponseCode(),
                    webServiceChannelMessage.getResponseMessage(),
                    webServiceChannelMessage.getResponsePrm(),              
                    webServiceChannelMessage.getMessageDirection(),
                    webServiceChannelMessage.getMessageDirectionPrm(),
                    webServiceChannelMessage.getOriginalRefrenceId(),
                    webServiceChannelMessage.getPartitionNumber(),
                    webServiceChannelMessage.getMethodType(),
                    webServiceChannelMessage.getMethodTypePrm(),
                    webServiceChannelMessage.getAdditionalData(),
                    webServiceChannelMessage.getOrderId(),
                    webServiceChannelMessage.getOriginalOrderId(),
                    webServiceChannelMessage.getEncryptedRefrenceId(),
                    webServiceChannelMessage.getIpAddress(),
                    webServiceChannelMessage.getCallBackUrl(),
                    webServiceChannelMessage.getCreateDate(),
                    webServiceChannelMessage.getChannelId(),
                    webServiceChannelMessage.getExceptionSourceId(),
                    webServiceChannelMessage.getExceptionSourcePrm(),
                    webServiceChannelMessage.getSubChannelId(),
                    webServiceChannelMessage.getResponseTime(),
                    webServiceChannelMessage.getSubServiceId()
            );
            // This runs only after update() returns, so a failed insert never reaches the cache.
            // The key is the class name concatenated with the entity's message id.
            if (useCache) {
                cache.put(new Element(this.getClass().getName() + webServiceChannelMessage.getWebServiceChannelMessageId(), webServiceChannelMessage));
            }
        }
        catch (Exception e) {
            // Any failure, including one from the cache put, is rethrown as DataAccessException
            // with code 0, wrapping the caught exception.
            throw new DataAccessException(e, (short) 0);
        }
    }

    /**
     * Returns TRUE when at least one successful (RESPONSE_CODE 0) row matches the internal
     * reference id, terminal and method type. SELECT 1 with a one-row limit yields either a single
     * 1 or no row. queryForLong turns no row into EmptyResultDataAccessException, which the catch
     * maps to FALSE.
     */
    @Override
    public Boolean isMessageValidByInternalRefrenceId(BigDecimal masterTransactionId, Short methodType, Long terminalId, BigDecimal internalRefrenceId)   throws  DataAccessException {        
        String query =      
                " SELECT  1  FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE " 
             +  " WHERE  INTERNAL_REFRENCE_ID = ? AND  TERMINAL_ID = ?  AND  METHOD_TYPE = ?  AND  RESPONSE_CODE = 0  FETCH FIRST 1 ROWS ONLY  FOR FETCH ONLY;  ";
        
        try {
            // Values bind in placeholder order: internalRefrenceId, then terminalId, then
            // methodType.
            Long methodTypeCount = getSimpleJdbcTemplate().queryForLong(query, 
                    internalRefrenceId,
                    terminalId,                 
                    methodType);
            // A row from SELECT 1 always carries 1, so a found row leads to TRUE.
            if (methodTypeCount == 0) {
                return Boolean.FALSE;
            }
            else {
                return Boolean.TRUE;
            }
        }catch (Exception e) {
            // Finding no row is the normal not-valid outcome, not an error.
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
        
    }

    /**
     * Finds a successful message for the terminal, bill and payment under the given method type.
     * The returned entity holds only INTERNAL_REFRENCE_ID, and every other field keeps its
     * constructor default. Returns null when nothing matches.
     */
    @Override
    public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentId(BigDecimal masterTransactionId,  Short methodType, Long terminalId, Long billId, Long paymentId)  throws  DataAccessException {
        WebServiceChannelMessage webServiceChannelMessage = null;
        // In DB2, Fetch First Rows Only with no count limits the result to one row. That keeps
        // queryForObject from failing with a result-size error when several rows match.
        String query =
                " SELECT INTERNAL_REFRENCE_ID " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE " +
                " WHERE METHOD_TYPE = ? " +
                " AND   TERMINAL_ID = ? " +
                " AND   BILL_ID = ? " +
                " AND   PAYMENT_ID = ? " +
                " AND RESPONSE_CODE = 0 " + 
                " Fetch First Rows Only " + 
                " FOR FETCH ONLY; ";
        try {
         // Values bind as methodType, terminalId, billId, paymentId, which is the order of the
         // WHERE clause.
         webServiceChannelMessage =  getSimpleJdbcTemplate().queryForObject(query, new WebServiceChannelMessageInternalRefrenceIdRowMapper(), methodType, terminalId, billId, paymentId);
        }catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
        return webServiceChannelMessage;
    }

    /**
     * Returns the PAN, internal reference id, amount and insert date of the successful message
     * that matches terminal, original order id, method type and direction, or null when none
     * matches. messageDirection is unboxed while the SQL is built, outside the try, so a null
     * there throws NullPointerException unwrapped.
     */
    @Override
    public WebServiceChannelMessage getSuccessfulMessageByOriginalOrderId(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId,  Short methodType , Short messageDirection) throws DataAccessException {

        WebServiceChannelMessage webServiceChannelMessage = null;
        
        // This query has no row limit. If two or more rows match, queryForObject throws
        // IncorrectResultSizeDataAccessException, and the catch wraps it as DataAccessException
        // instead of returning one of the rows.
        String query = 
                "SELECT  MESS.PAN,  MESS.INTERNAL_REFRENCE_ID,  MESS.AMOUNT,  MESS.INSERT_DATE "+
                " FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS "+
                " WHERE MESS.TERMINAL_ID =          ?"+
                " AND MESS.ORIGINAL_ORDER_ID =      ?"+
                " AND MESS.METHOD_TYPE =            ?" +  
                " AND MESS.MESSAGE_DIRECTION =      " + messageDirection.intValue() + " " +   
                " AND  MESS.RESPONSE_CODE = 0 ";
        
        try {
            // Only three values are bound, because the direction was already written into the SQL
            // text.
            webServiceChannelMessage = getSimpleJdbcTemplate().queryForObject(query, new WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper(),  terminalId, originalOrderId, methodType);
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                // webServiceChannelMessage is still null at this point, so this returns null.
                return webServiceChannelMessage;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

        return webServiceChannelMessage;
    }

    /**
     * Performs the same lookup with the same four-field result as the original-order variant, but
     * filters on ORDER_ID. Here the direction is bound as a fourth argument instead of being
     * concatenated into the SQL.
     */
    @Override
    public WebServiceChannelMessage getSuccessfulMessageByOrderId(BigDecimal masterTransactionId,  Long terminalId, Long orderId,  Short methodType, Short messageDirection) throws DataAccessException {

        WebServiceChannelMessage webServiceChannelMessage = null;
        
        // This query also has no row limit, so more than one match ends in a wrapped result-size
        // error rather than a result.
        String query = 
                "SELECT  MESS.PAN,  MESS.INTERNAL_REFRENCE_ID,  MESS.AMOUNT,  MESS.INSERT_DATE "+
                " FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS "+
                " WHERE MESS.TERMINAL_ID =          ?"+
                " AND MESS.ORDER_ID =               ?"+
                " AND MESS.METHOD_TYPE =            ?" +
                " AND MESS.MESSAGE_DIRECTION =      ?" + 
                " AND  MESS.RESPONSE_CODE = 0 " ;
     
        new WebServiceChannelMessageRowMapper();
        
        try {
            // Values bind as terminalId, orderId, methodType, messageDirection, following the
            // placeholders.
            webServiceChannelMessage = getSimpleJdbcTemplate().queryForObject(query, new WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper(),  terminalId, orderId, methodType , messageDirection );
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

        return webServiceChannelMessage;
    }

    /**
     * Counts every message, whatever its response code, for this terminal, order id, method type
     * and direction, and reads with uncommitted-read isolation (WITH UR). Returns TRUE only when
     * the count exceeds 1: a count of 1 gives FALSE and a count of 2 gives TRUE. If the current
     * message was inserted before this check, it accounts for one of those rows.
     */
    @Override
    public Boolean isDuplicatedMessageByOrderId(BigDecimal masterTransactionId,  Long terminalId, Long orderId,Short methodType, Short messageDirection) throws DataAccessException {

        String query = 
                "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                "FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                "WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORDER_ID = ? AND MESS.METHOD_TYPE = ? "
                + " AND MESSAGE_DIRECTION = ? " 
                + " WITH UR; ";       

        try {
            // COUNT without GROUP BY always returns exactly one row. So no matches arrive as 0,
            // and the else branch returns FALSE.
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, orderId, methodType, messageDirection);
            if (countMsg > 1L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }


    }

    /**
     * Applies the same count and threshold of more than 1 as isDuplicatedMessageByOrderId, but the
     * orderId parameter is matched against ORIGINAL_ORDER_ID. It reads without WITH UR, so the
     * connection's default isolation applies.
     */
    @Override
    public Boolean isDuplicatedMessageByOriginalOrderId(BigDecimal masterTransactionId,  Long terminalId, Long orderId,Short methodType, Short messageDirection) throws DataAccessException {

        String query = 
                "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                "FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                "WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_ORDER_ID = ? AND MESS.METHOD_TYPE = ? "
                + " AND MESSAGE_DIRECTION = ? ";       

        try {
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, orderId, methodType, messageDirection);
            if (countMsg > 1L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }


    }

    /**
     * Counts only successful (RESPONSE_CODE 0) messages for the terminal, original order, method
     * type and direction. Unlike the duplicate checks above, the threshold is greater than 0, so a
     * single successful match already returns TRUE.
     */
    public Boolean isDuplicatedSuccessfulSettleMessage(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId,Short methodType, Short messageDirection) throws DataAccessException {

        String query =
        "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
        "FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
        "WHERE  MESS.TERMINAL_ID = ? " + 
        " AND MESS.ORIGINAL_ORDER_ID = ? " + 
        "AND MESS.METHOD_TYPE = ? " + 
        " AND MESS.MESSAGE_DIRECTION = ? " +
        " AND  MESS.RESPONSE_CODE = 0 ";      

        try {
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, originalOrderId, methodType, messageDirection);
            if (countMsg > 0L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

    }

    /**
     * Counts messages with any response code for the terminal, original order, method type and
     * direction, and returns TRUE only for two or more. The filter and threshold are the same as
     * in isDuplicatedMessageByOriginalOrderId.
     */
    public Boolean isDuplicatedMessageTransaction(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId,Short methodType, Short messageDirection) throws DataAccessException {

        String query =  " SELECT COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                "FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                "WHERE  MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_ORDER_ID = ? " + "" +
                "AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = ? ";

        try {
            Long methodTypeCount = getSimpleJdbcTemplate().queryForLong(query, terminalId, originalOrderId, methodType, messageDirection);
            if (methodTypeCount > 1L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            // The stack trace goes to standard error for every failure, including the empty-result
            // case handled next, before the exception is classified.
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }

    /**
     * Returns TRUE when a successful message exists for the terminal, order id, method type and
     * direction. SELECT 1 with a one-row limit either returns 1 or makes queryForLong raise
     * EmptyResultDataAccessException, which the catch maps to FALSE.
     */
    @Override
    public Boolean isExistedSuccessfulMessageByOrderId(BigDecimal masterTransactionId,  Long terminalId, Long orderId, Short methodType, Short messageDirection) throws DataAccessException {

        String query = 
                "SELECT 1 " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORDER_ID = ? AND MESS.METHOD_TYPE = ? AND MESS.MESSAGE_DIRECTION = ? AND MESS.RESPONSE_CODE = 0 " +

                " FETCH FIRST 1 ROWS ONLY " +
                " FOR FETCH ONLY;  ";

        new WebServiceChannelMessageRowMapper();
        try {
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, orderId, methodType, messageDirection);
            if (countMsg > 0L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }
    
    /**
     * Performs the same existence test, narrowed by both INTERNAL_REFRENCE_ID and
     * ORIGINAL_ORDER_ID.
     */
    @Override
    public Boolean isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId, BigDecimal internalRefrenceId, Short methodType, Short messageDirection) throws DataAccessException {

        String query = 
                "SELECT 1 " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.INTERNAL_REFRENCE_ID = ? AND MESS.ORIGINAL_ORDER_ID = ? AND MESS.METHOD_TYPE = ? AND MESS.MESSAGE_DIRECTION = ? AND MESS.RESPONSE_CODE = 0 " +

                " FETCH FIRST 1 ROWS ONLY " +
                " FOR FETCH ONLY;  ";

        new WebServiceChannelMessageRowMapper();
        try {
            
            // The bind order must match the WHERE clause: terminalId, internalRefrenceId,
            // originalOrderId, methodType, messageDirection.
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId,internalRefrenceId, originalOrderId, methodType, messageDirection);
            if (countMsg > 0L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }
    
    /**
     * Tests for an existing successful message by ORIGINAL_REFRENCE_ID and ORIGINAL_ORDER_ID. The
     * direction is concatenated into the SQL outside the try, so only four values are bound, and a
     * null messageDirection throws NullPointerException before any query runs.
     */
    @Override
    public Boolean isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId, BigDecimal originalRefrenceId, Short methodType, Short messageDirection) throws DataAccessException {

        String query = "SELECT 1 " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_REFRENCE_ID = ? AND MESS.ORIGINAL_ORDER_ID = ? AND MESS.METHOD_TYPE = ? AND MESS.MESSAGE_DIRECTION = " + messageDirection.intValue() + " AND MESS.RESPONSE_CODE = 0 " +

                " FETCH FIRST 1 ROWS ONLY " +
                " FOR FETCH ONLY;  ";

        new WebServiceChannelMessageRowMapper();
        try {
            
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId,originalRefrenceId, originalOrderId, methodType);
            if (countMsg > 0L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }

    /**
     * Reads the age of one matching message, computed by DB2 TimeStampDiff with interval code 4
     * over CURRENT_TIMESTAMP minus INSERT_DATE. Returns TRUE when that age exceeds maxDiff: with
     * maxDiff 10, an age of 11 is expired and an age of 10 is not. There is no RESPONSE_CODE
     * filter, so failed messages are considered too.
     */
    @Override
    public Boolean isMessageSessionExpired(BigDecimal masterTransactionId,  Long terminalId, Long orderId, Short methodType, int maxDiff , Short messageDirection) throws DataAccessException {

        // The TIME_DIFEE alias is never read by name; queryForInt takes the only column.
        String query = "SELECT TimeStampDiff (4, char( CURRENT_TIMESTAMP - MESS.INSERT_DATE ) ) as TIME_DIFEE " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORDER_ID = ? " +
                " AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = ? " +
                "   FETCH FIRST 1 ROWS ONLY " +
                " FOR FETCH ONLY;  ";

       
        new WebServiceChannelMessageRowMapper();
        try {
            // queryForInt needs exactly one row. The FETCH FIRST 1 ROWS ONLY limit keeps several
            // matching messages from raising a result-size error.
            int timeDiff  = getSimpleJdbcTemplate().queryForInt(query, terminalId, orderId, methodType, messageDirection );
            if (timeDiff > maxDiff) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
         
            // A missing message counts as expired. This is the opposite default from the existence
            // checks, which return FALSE when no row is found.
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.TRUE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }
    
    /**
     * Loads the full message whose ENCRYPTED_REFRENCE_ID equals the argument, limited to the first
     * row, and returns null when there is none.
     */
    @Override
    public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(BigDecimal masterTransactionId,  String encryptedRefrenceId) throws DataAccessException {
        WebServiceChannelMessage webServiceChannelMessage = null;
        // The SELECT uses webServcieChannelMessageFields because the full mapper below reads every
        // one of those columns by name.
        String query = "SELECT " + webServcieChannelMessageFields + 
                " FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.ENCRYPTED_REFRENCE_ID = ? " +
                " Fetch first rows only FOR FETCH ONLY; ";
        WebServiceChannelMessageRowMapper webServiceChannelMessageRowMapper = new WebServiceChannelMessageRowMapper();
        try {
            // Numeric columns that are NULL in the database come back as 0 through the mapper's
            // primitive getters.
            webServiceChannelMessage = getSimpleJdbcTemplate().queryForObject(query, webServiceChannelMessageRowMapper, encryptedRefrenceId);
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
        return webServiceChannelMessage;
    }

    /**
     * Finds a branch name through COMMON.TERMINAL_ASSIGN: the CUSTOMER_BRANCH_ID values assigned
     * to the terminal select rows in COMMON.CUSTOMER_BRANCH. Returns null when the terminal has no
     * assignment. If the assignments lead to more than one branch, queryForObject's result-size
     * error is wrapped as DataAccessException.
     */
    @Override
    public String getCustomerBranchNameByTerminalId(BigDecimal masterTransactionId,  Long terminalId) throws DataAccessException {

        // WITH UR reads without waiting on locks held by uncommitted changes, so uncommitted
        // assignments can be seen.
        String query = " " +
                " SELECT T.NAME AS NAME " +
                " FROM COMMON.CUSTOMER_BRANCH T" +
                " WHERE " +
                " T.CUSTOMER_BRANCH_ID  in ( SELECT P.CUSTOMER_BRANCH_ID " +
                "                                  FROM COMMON.TERMINAL_ASSIGN P " +
                "                                   WHERE terminal_id = ? ) with ur; ";

        try {
            // This anonymous mapper reads only the NAME alias from each row.
            return getSimpleJdbcTemplate().queryForObject(query, new ParameterizedRowMapper<String>() {
                @Override
                public String mapRow(ResultSet resultSet, int i) throws SQLException {
                    return resultSet.getString("NAME");
                }
            }, terminalId);
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }

    }

    /**
     * Counts every attempt, whatever its response code, for the terminal, original order, method
     * type and direction. Returns TRUE only when the count is strictly greater than maxTryCount:
     * with maxTryCount 3, three rows give FALSE and four give TRUE. maxTryCount is unboxed inside
     * the try, so a null ends up as DataAccessException.
     */
    @Override
    public Boolean isTryCountExceeded(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId, Short methodType, Short maxTryCount , Short messageDirection) throws DataAccessException {

        String query = "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_ORDER_ID = ? " +
                " AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = ? ";


        new WebServiceChannelMessageRowMapper();
        try {
            // COUNT always returns one row, so with no attempts the count is 0 and the result is
            // FALSE.
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, originalOrderId, methodType, messageDirection);
            if (countMsg > maxTryCount.shortValue()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }

    /**
     * This is the bill-payment form of the age check. It uses the same TimeStampDiff age and
     * strict greater-than test against maxDiff, filtered by terminal, bill, payment, original
     * reference id, method type and direction. A missing row again counts as expired.
     */
    @Override
    public Boolean isMessageSessionExpired(BigDecimal masterTransactionId,  Long terminalId, Long billId, Long paymentId, BigDecimal originalRefrenceId , Short methodType,  int maxDiff, Short messageDirection) throws DataAccessException {

        String query = "SELECT TimeStampDiff (4, char( CURRENT_TIMESTAMP - MESS.INSERT_DATE ) ) as TIME_DIFEE " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.BILL_ID = ? " +
                " AND MESS.PAYMENT_ID = ? " +
                " AND MESS.ORIGINAL_REFRENCE_ID = ?" +
                " AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = ? " +
                "   FETCH FIRST 1 ROWS ONLY " +
                "  "; 
        try {
            // Six values bind in WHERE order, and the one-row limit keeps queryForInt to a single
            // result.
            int timeDiff  = getSimpleJdbcTemplate().queryForInt(query, terminalId, billId , paymentId ,originalRefrenceId ,  methodType , messageDirection);
            if (timeDiff > maxDiff) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
         
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.TRUE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }
    
    /**
     * Counts successful messages for the terminal, original reference id, bill, payment and method
     * type, and returns TRUE for any count above 0. The direction is concatenated into the SQL
     * outside the try, so a null messageDirection throws NullPointerException unwrapped.
     */
    @Override
    public Boolean isExistedSuccessfulMessageByBillIdAndPaymentId(BigDecimal masterTransactionId,  Long terminalId, Long billId, Long paymentId, BigDecimal originalRefrenceId , Short methodType , Short messageDirection) throws DataAccessException {

        String query = "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_REFRENCE_ID = ? " +
                " AND MESS.BILL_ID = ? " +
                " AND MESS.PAYMENT_ID = ? " +
                " AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = " + messageDirection.intValue() + 
                " AND MESS.RESPONSE_CODE = 0";
    

        try {
         
            // Five values bind in WHERE order: terminalId, originalRefrenceId, billId, paymentId,
            // methodType.
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, originalRefrenceId,  billId, paymentId ,  methodType);
              
            if (countMsg > 0L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
               throw new DataAccessException(e, (short) 0);
            }
        }
    }

    /**
     * Enforces the bill-payment attempt limit. It counts all matching messages regardless of
     * response code and returns TRUE once the count reaches maxTryCount, because the test is
     * greater-or-equal. With maxTryCount 3, two rows give FALSE and three give TRUE, one attempt
     * earlier than the original-order overload.
     */
    @Override
    public Boolean isTryCountExceeded(BigDecimal masterTransactionId,  Long terminalId, Long billId, Long paymentId,BigDecimal  originalRefrenceId, Short methodType, Short maxTryCount , Short messageDirection) throws DataAccessException {

        String query = "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                " WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.BILL_ID = ? " +
                " AND MESS.PAYMENT_ID = ? " +
                " AND MESS.ORIGINAL_REFRENCE_ID = ?" +
                " AND MESS.METHOD_TYPE = ? " +
                " AND MESS.MESSAGE_DIRECTION = ? ";

        try {
            // Values bind as terminalId, billId, paymentId, originalRefrenceId, methodType,
            // messageDirection, matching the placeholders.
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, billId, paymentId, originalRefrenceId ,  methodType, messageDirection);
            if (countMsg >= maxTryCount.shortValue()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
    }
    
    /**
     * Returns an entity that carries only INTERNAL_REFRENCE_ID for the successful message matching
     * method type, terminal, bill, payment, internal reference id and direction, or null when none
     * matches. The one-row limit keeps queryForObject to a single result, and WITH UR reads with
     * uncommitted-read isolation.
     */
    @Override
public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(BigDecimal masterTransactionId,  Short methodType, Long terminalId, Long billId, Long paymentId, BigDecimal internalRefrenceId , Short messageDirection)  throws  DataAccessException {
        WebServiceChannelMessage webServiceChannelMessage = null;
        String query =        
                " SELECT INTERNAL_REFRENCE_ID " +
                " FROM  WEB.WEBSERVICE_CHANNEL_MESSAGE " +
                " WHERE METHOD_TYPE = ? " +
                " AND   TERMINAL_ID = ? " +
                " AND   BILL_ID = ? " +
                " AND   PAYMENT_ID = ? " +
                " AND   INTERNAL_REFRENCE_ID = ? " +
                " AND RESPONSE_CODE = 0 " + 
                " AND MESSAGE_DIRECTION =      ? " + 
                " Fetch First Rows Only " + 
                " WITH UR; ";
        try {
         // Six values bind in the WHERE order, with messageDirection last.
         webServiceChannelMessage =  getSimpleJdbcTemplate().queryForObject(query, new WebServiceChannelMessageInternalRefrenceIdRowMapper(), methodType, terminalId, billId, paymentId , internalRefrenceId , messageDirection);
        }catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return null;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }
        return webServiceChannelMessage;
    }
    
    /**
     * Counts messages of any response code for the terminal, original order, original reference
     * id, method type and direction. Returns TRUE only from two rows up, like the other duplicate
     * checks.
     */
    public Boolean isDuplicatedMessageByOriginalOrderIdAndOriginalRefrenceId(BigDecimal masterTransactionId,  Long terminalId, Long originalOrderId, BigDecimal originalRefrenceId,Short methodType, Short messageDirection) throws DataAccessException {

        String query = 
                "SELECT  COUNT(WEBSERVICE_CHANNEL_MESSAGE_ID) " +
                "FROM WEB.WEBSERVICE_CHANNEL_MESSAGE MESS " +
                "WHERE MESS.TERMINAL_ID = ? " +
                " AND MESS.ORIGINAL_ORDER_ID = ? " + "AND MESS.ORIGINAL_REFRENCE_ID = ? " +
                " AND MESS.METHOD_TYPE = ? "
                + " AND MESSAGE_DIRECTION = ? " ;  

        try {
            Long countMsg = getSimpleJdbcTemplate().queryForLong(query, terminalId, originalOrderId, originalRefrenceId, methodType, messageDirection);
            if (countMsg > 1L) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            if (e instanceof EmptyResultDataAccessException) {
                return Boolean.FALSE;
            } else {
                throw new DataAccessException(e, (short) 0);
            }
        }


    }
    
    /*
     * Row mappers
     */
    class WebServiceChannelMessageRowMapper implements ParameterizedRowMapper<WebServiceChannelMessage> {
        /**
         * Builds a complete entity from a row selected with webServcieChannelMessageFields,
         * reading each column by name, so the query must include all of them. JDBC's getLong,
         * getInt and getShort return 0 for SQL NULL, so missing numeric values appear as 0.
         * getString, getBigDecimal and getTimestamp return null instead.
         */
        @Override
        public WebServiceChannelMessage mapRow(ResultSet resultSet, int i) throws SQLException {

            WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage();
            webServiceChannelMessage.setWebServiceChannelMessageId(resultSet.getLong("WEBSERVICE_CHANNEL_MESSAGE_ID"));
            webServiceChannelMessage.setTerminalId(resultSet.getLong("TERMINAL_ID"));
            webServiceChannelMessage.setPan(resultSet.getLong("PAN"));
            webServiceChannelMessage.setInternalRefrenceId(resultSet.getBigDecimal("INTERNAL_REFRENCE_ID"));
            webServiceChannelMessage.setTransactionDate(resultSet.getInt("TRANSACTION_DATE"));
            webServiceChannelMessage.setTransactionTime(resultSet.getString("TRANSACTION_TIME"));
            webServiceChannelMessage.setAmount(resultSet.getLong("AMOUNT"));
            webServiceChannelMessage.setStuffCode(resultSet.getShort("STUFF_CODE"));
            webServiceChannelMessage.setBillId(resultSet.getLong("BILL_ID"));
            webServiceChannelMessage.setPaymentId(resultSet.getLong("PAYMENT_ID"));
            webServiceChannelMessage.setPayerId(resultSet.getLong("PAYER_ID"));
            webServiceChannelMessage.setResponseCode(resultSet.getInt("RESPONSE_CODE"));
            webServiceChannelMessage.setResponseMessage(resultSet.getString("RESPONSE_MESSAGE"));
            webServiceChannelMessage.setResponsePrm(resultSet.getLong("RESPONSE_PRM"));
            // INSERT_DATE is set by the database during insert, so a read like this is how the
            // entity gets that value.
            webServiceChannelMessage.setInsertDate(resultSet.getTimestamp("INSERT_DATE"));
            webServiceChannelMessage.setMessageDirection(resultSet.getShort("MESSAGE_DIRECTION"));
            webServiceChannelMessage.setMessageDirectionPrm(resultSet.getLong("MESSAGE_DIRECTION_PRM"));
            webServiceChannelMessage.setOriginalRefrenceId(resultSet.getBigDecimal("ORIGINAL_REFRENCE_ID"));
            webServiceChannelMessage.setPartitionNumber(resultSet.getShort("PARTITION_NUMBER"));
            webServiceChannelMessage.setMethodType(resultSet.getShort("METHOD_TYPE"));
            webServiceChannelMessage.setMethodTypePrm(resultSet.getLong("METHOD_TYPE_PRM"));
            webServiceChannelMessage.setAdditionalData(resultSet.getString("ADDITIONAL_DATA"));
            webServiceChannelMessage.setOrderId(resultSet.getLong("ORDER_ID"));
            webServiceChannelMessage.setOriginalOrderId(resultSet.getLong("ORIGINAL_ORDER_ID"));
            webServiceChannelMessage.setEncryptedRefrenceId(resultSet.getString("ENCRYPTED_REFRENCE_ID"));
            webServiceChannelMessage.setIpAddress(resultSet.getString("IP_ADDRESS"));
            webServiceChannelMessage.setCallBackUrl(resultSet.getString("CALL_BACK_URL"));
            webServiceChannelMessage.setCreateDate(resultSet.getInt("CREATE_DATE"));
            webServiceChannelMessage.setChannelId(resultSet.getShort("CHANNEL_ID"));
            webServiceChannelMessage.setExceptionSourceId(resultSet.getShort("EXCEPTION_SOURCE_ID"));
            webServiceChannelMessage.setExceptionSourcePrm(resultSet.getLong("EXCEPTION_SOURCE_PRM"));
            webServiceChannelMessage.setSubChannelId(resultSet.getShort("SUB_CHANNEL_ID"));
            webServiceChannelMessage.setResponseTime(resultSet.getLong("RESPONSE_TIME"));
            webServiceChannelMessage.setSubServiceId(resultSet.getLong("SUB_SERVICE_ID"));

            return webServiceChannelMessage;
        }
    }

    /**
     * Maps only INTERNAL_REFRENCE_ID, which is the single column selected by the bill-and-payment
     * lookups.
     */
    class WebServiceChannelMessageInternalRefrenceIdRowMapper implements ParameterizedRowMapper<com.pritedex.sw.model.entity.WebServiceChannelMessage> {
        @Override
        public WebServiceChannelMessage mapRow(ResultSet resultSet, int i) throws SQLException {

            WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage();
            webServiceChannelMessage.setInternalRefrenceId(resultSet.getBigDecimal("INTERNAL_REFRENCE_ID"));

            return webServiceChannelMessage;
        }
    }

    /**
     * Maps the four columns selected by both getSuccessfulMessage lookups: PAN, internal reference
     * id, amount and insert date. All other fields keep their defaults.
     */
    class WebServiceChannelMessageSuccessfulMessageByOriginalOrderIdRowMapper implements ParameterizedRowMapper<com.pritedex.sw.model.entity.WebServiceChannelMessage> {
        @Override
        public WebServiceChannelMessage mapRow(ResultSet resultSet, int i) throws SQLException {

            WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage();

            webServiceChannelMessage.setPan(resultSet.getLong("PAN"));
            webServiceChannelMessage.setInternalRefrenceId(resultSet.getBigDecimal("INTERNAL_REFRENCE_ID"));
            webServiceChannelMessage.setAmount(resultSet.getLong("AMOUNT"));
            webServiceChannelMessage.setInsertDate(resultSet.getTimestamp("INSERT_DATE"));

            return webServiceChannelMessage;
        }
    }
    

    /**
     * Maps exactly the eight columns selected by getWSShouldbeReveresed. PAYER_ID and
     * ORIGINAL_ORDER_ID are read as longs, so NULL values arrive as 0.
     */
    class WebServiceChannelMessageWSShouldbeReveresedRowMapper implements ParameterizedRowMapper<com.pritedex.sw.model.entity.WebServiceChannelMessage> {
        @Override
        public WebServiceChannelMessage mapRow(ResultSet resultSet, int i) throws SQLException {

            WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage();

            webServiceChannelMessage.setTerminalId(resultSet.getLong("TERMINAL_ID"));
            webServiceChannelMessage.setPan(resultSet.getLong("PAN"));
            webServiceChannelMessage.setInternalRefrenceId(resultSet.getBigDecimal("INTERNAL_REFRENCE_ID"));
            webServiceChannelMessage.setTransactionDate(resultSet.getInt("TRANSACTION_DATE"));
            webServiceChannelMessage.setTransactionTime(resultSet.getString("TRANSACTION_TIME"));
            webServiceChannelMessage.setAmount(resultSet.getLong("AMOUNT"));     
            webServiceChannelMessage.setPayerId(resultSet.getLong("PAYER_ID"));
            webServiceChannelMessage.setOriginalOrderId(resultSet.getLong("ORIGINAL_ORDER_ID"));           

            return webServiceChannelMessage;
        }
    }

}
