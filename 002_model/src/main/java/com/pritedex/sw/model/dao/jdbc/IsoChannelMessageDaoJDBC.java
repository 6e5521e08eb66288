/*
 * Stores and looks up ISO channel message rows in ISO_CHANNEL_MESSAGE through the
 * SimpleJdbcTemplate that the inherited SimpleJdbcDaoSupport supplies. An insert method writes one
 * message. Two lookups return a full row by internal or original reference id, a third returns
 * just the INTERNAL_REFRENCE_ID, and a duplicate check looks for other rows sharing a message's
 * terminal, date, time, STAN and RRN. Lookups that find nothing return null, and most other
 * failures are wrapped in the project's DataAccessException with code 0. The inner
 * IsoChannelMessageRowMapper turns a row from the SELECT * queries back into an IsoChannelMessage.
 */
package com.pritedex.sw.model.dao.jdbc;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.IsoChannelMessageDao;
import com.pritedex.sw.model.entity.IsoChannelMessage;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class IsoChannelMessageDaoJDBC extends SimpleJdbcDaoSupport implements IsoChannelMessageDao {

    public void insertIsoChannelMessage(BigDecimal debugId, IsoChannelMessage isoChannelMessage) throws DataAccessException {
        // The statement lists 38 columns but only 37 placeholders, because INSERT_DATE takes the
        // database's current_timestamp and so records the server clock rather than an entity
        // value. Placeholders bind by position, so any column added or moved here needs a matching
        // entry at the same position in the argument array below.
        String sql = "INSERT INTO ISO_CHANNEL_MESSAGE " +

                " ( " +
                "CHANNEL_TYPE, " +
                "CHANNEL_TYPE_PRM, " +
                "MTI, " +
                "MTI_PRM, " +
                "PAN, " +
                "PROCESSING_CODE, " +
                "AMOUNT, " +
                "STAN, " +
                "LOCAL_TIME, " +
                "LOCAL_DATE, " +
                " POS_CONDITION_CODE, " +
                "ACQUIRER_IIN, " +
                "FORWARD_IIN, " +
                "RRN, " +
                "TERMINAL_ID, " +
                "TERMINAL_IP, " +
                "CURRENCY_CODE, " +
                "CURRENCY_CODE_PRM, " +
                "MESSAGE_DIRECTION, " +
                "MESSAGE_DIRECTION_PRM, " +
                "RESPONSE_CODE, " +
                "RESPONSE_PRM, " +
                "INTERNAL_REFRENCE_ID, " +
                "PAYER_ID, " +
                "FUEL_PAN, " +
                "BILL_PAYMENT_ID, " +
                "INSERT_DATE, " +
                "PARTITION_NUMBER, " +
                "ORIGINAL_REFRENCE_ID, " +
                "VERSION_NUMBER, " +
                "CUSTOMER_ID, " +
                "ACCOUNT_NUMBER," +
                "TERMINAL_HARDWARE_SERIAL, " +
                "INSTALLER_CODE, " +
                "CREATE_DATE," +
                "APPLICATION_NAME," +
                "EXCEPTION_SOURCE_ID," +
                "EXCEPTION_SOURCE_PRM " +
                " ) " +
                "VALUES ( " +
                "?, " +
                "?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, " +
                "?, " +
                "current_timestamp, " +
                " ?, ?, ?, ?, ?,?, " +
                "?, ?, ? , ? ,?) ";

        try {
                    // Each array slot lines up with one placeholder in column order, and the
                    // literal nulls write SQL NULL into columns the entity does not supply. For
                    // example, the 16th value (null) lands in TERMINAL_IP and the 23rd
                    // (getInternalRefrenceId) lands in INTERNAL_REFRENCE_ID.
                    getSimpleJdbcTemplate().update(sql,
                            new Object[]{
                                isoChannelMessage.getChannelType(),
                                null,
                                isoChannelMessage.getMti(),
                                null,
                                isoChannelMessage.getPan(),
                                isoChannelMessage.getProcessingCode(),
                                isoChannelMessage.getAmount(),
                                isoChannelMessage.getStan(),
                                isoChannelMessage.getLocalTime(),
                                isoChannelMessage.getLocalDate(),

                                isoChannelMessage.getPosConditionCode(),
                                isoChannelMessage.getAcquirerIin(),
                                isoChannelMessage.getForwardIin(),
                                isoChannelMessage.getRrn(),
                                isoChannelMessage.getTerminalId(),
                                null,
                                null,
                                null,
                                isoChannelMessage.getMessageDirection(),
                                null,
                                isoChannelMessage.getResponseCode(),
                                isoChannelMessage.getResponsePrm(),
                                isoChannelMessage.getInternalRefrenceId(),
                                null,
                                null,
                                isoChannelMessage.getBillPaymentId(),

                                null,
                                isoChannelMessage.getOriginalRefrenceId(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                isoChannelMessage.getCreateDate(),
                                null,
                                isoChannelMessage.getExceptionSourceId(),
                                isoChannelMessage.getExceptionSourcePrm()
                            });
                        }
                        catch (Exception ex1)
                        {
                            // Any failure, including a constraint violation or a
                            // NullPointerException from a null entity inside the try, surfaces as
                            // the project's checked DataAccessException with code 0, wrapping the
                            // original exception.
                            throw new DataAccessException(ex1, (short) 0);
                        }
                    }

                    /**
                     * Returns the INTERNAL_REFRENCE_ID of the single row matching terminal, local
                     * date, RRN, channel type and MTI, counting only rows whose MESSAGE_DIRECTION
                     * is 1; returns null when no row matches.
                     */
                    public BigDecimal getInternalRefrenceIdFromISOChannelMessage(BigDecimal debugId, String mti, Long terminalId, Long rrn, Integer localDate, Short channelType, String terminalHardwareSerial) throws DataAccessException {
                        BigDecimal result = null;
                        // WITH UR is DB2's uncommitted-read clause, so this query and the others
                        // using it can see rows that other transactions have not yet committed.
                        String sql = " SELECT  INTERNAL_REFRENCE_ID " +
                                " FROM    ISO_CHANNEL_MESSAGE  " +
                                " WHERE   TERMINAL_ID = ? " +
                                " AND     LOCAL_Date = ? " +
                                " AND     RRN = ? " +
                                " AND     CHANNEL_TYPE = ? " +
                                " AND     MESSAGE_DIRECTION = 1" +
                                " AND     MTI = ? " +
                                " WITH UR ";
                        ParameterizedRowMapper<BigDecimal> mapper = new ParameterizedRowMapper<BigDecimal>() {
                            public BigDecimal mapRow(ResultSet resultSet, int i) throws SQLException {
                                return resultSet.getBigDecimal("INTERNAL_REFRENCE_ID");
                            }
                        };
                        try {
                            // The arguments go in the order terminalId, localDate, rrn,
                            // channelType, mti to follow the placeholders in the WHERE clause, not
                            // the method's parameter order. queryForObject demands exactly one
                            // row: zero rows raise EmptyResultDataAccessException and two or more
                            // raise an incorrect-result-size exception.
                            result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{terminalId, localDate, rrn, channelType, mti});
                        } catch (Exception ex) {
                            // Only the empty case turns into a null return; a multi-row match or a
                            // SQL error is rethrown wrapped with code 0.
                            if (ex instanceof EmptyResultDataAccessException)
                                return null;
                            else
                                throw new DataAccessException(ex, (short) 0);
                        }
                        return result;
                    }

        /**
         * Loads the full row for one internal reference id within a channel type and MTI through
         * IsoChannelMessageRowMapper. Returns null when absent and throws the wrapped error when
         * more than one row matches.
         */
        public IsoChannelMessage getISOChannelMessageByInternalRefrenceId(BigDecimal debugId, String mti, BigDecimal internalRefrenceId, Short channelType) throws DataAccessException {
            IsoChannelMessage result = null;
            String sql = " SELECT  * " +
                    " FROM    ISO_CHANNEL_MESSAGE  " +
                    " WHERE   INTERNAL_REFRENCE_ID = ? " +
                    " AND     CHANNEL_TYPE = ? " +
                    " AND     MTI = ? " +
                    " WITH UR ";


            IsoChannelMessageRowMapper mapper = new IsoChannelMessageRowMapper();
            try {
                result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{internalRefrenceId, channelType, mti});
            } catch (Exception ex) {
                if (ex instanceof EmptyResultDataAccessException) {
                    return null;
                } else {
                    throw new DataAccessException(ex, (short) 0);
                }
            }
            return result;
        }


        public IsoChannelMessage getPosTransferAuthorizationMessage(BigDecimal debugId, Long terminalId, Long rrn, Long terminalHardwareSerial) throws DataAccessException {
            return null;
        }


        /**
         * Follows the same single-row pattern as the internal-reference lookup, but is keyed on
         * ORIGINAL_REFRENCE_ID and also filtered by PROCESSING_CODE, so a row with a different
         * processing code is not found.
         */
        public IsoChannelMessage getISOChannelMessageByOriginalRefrenceId(BigDecimal debugId, String mti, BigDecimal originalRefrenceId, Short channelType, String processingCode) throws DataAccessException {
            IsoChannelMessage result = null;
            String sql = " SELECT  * " +
                    " FROM    ISO_CHANNEL_MESSAGE  " +
                    " WHERE   ORIGINAL_REFRENCE_ID = ? " +
                    " AND     CHANNEL_TYPE = ? " +
                    " AND     MTI = ? " +
                    " AND PROCESSING_CODE = ? " +
                    " WITH UR ";


            IsoChannelMessageRowMapper mapper = new IsoChannelMessageRowMapper();
            try {
                result = getSimpleJdbcTemplate().queryForObject(sql, mapper, new Object[]{originalRefrenceId, channelType, mti, processingCode});
            } catch (Exception ex) {
                if (ex instanceof EmptyResultDataAccessException) {
                    return null;
                } else {
                    throw new DataAccessException(ex, (short) 0);
                }
            }
            return result;
        }

        /**
         * Reports whether another stored row carries the same terminal id, local date, local time,
         * STAN, RRN, channel type and hardware serial. The INTERNAL_REFRENCE_ID != ? condition
         * leaves out the message's own row, so an already inserted message is not its own
         * duplicate. Example: a second request with the same seven values but a new internal
         * reference id finds the first row and yields true.
         */
        public Boolean isIsoMessageDuplicate(BigDecimal debugId, Long terminalId, Integer localDate, String localTime, Integer stan, Long rrn, Short channelType, BigDecimal terminalHardwareSerial, BigDecimal internalRefrenceId) throws DataAccessException {

            Boolean result = null;
            // The table is qualified with the ISO schema here, while the other queries in this
            // class use the bare name and depend on the connection's default schema. Under SQL's
            // three-valued logic, a NULL in any compared column or argument never satisfies = or
            // !=, so such a row is not counted.
            String sql = " SELECT * " +
                    " FROM  ISO.ISO_CHANNEL_MESSAGE " +
                    " WHERE TERMINAL_ID = ?" +
                    " AND        LOCAL_DATE = ?" +
                    " AND        LOCAL_TIME = ?" +
                    " AND        STAN = ?" +
                    " AND        RRN = ?" +
                    " AND        CHANNEL_TYPE = ?" +
                    " AND        TERMINAL_HARDWARE_SERIAL = ?" +
                    " AND        INTERNAL_REFRENCE_ID != ? " +
                    " WITH UR ";
            Collection<IsoChannelMessage> colRs = null;
            IsoChannelMessageRowMapper mapper = new IsoChannelMessageRowMapper();
            // This call sits outside any try block, so a query failure reaches the caller as
            // Spring's unchecked exception rather than the project's DataAccessException.
            colRs = getSimpleJdbcTemplate().query(sql, mapper, new Object[]{terminalId, localDate, localTime, stan, rrn, channelType, terminalHardwareSerial, internalRefrenceId});
            List<IsoChannelMessage> isoChannelMessageList = new ArrayList<IsoChannelMessage>(colRs);
            // An empty result gives false and any non-empty one gives true, however many rows
            // matched.
            if (colRs == null || colRs.size() == 0)
                return false; else
                return true;
        }

        public Boolean isOfflineMessageDuplicate(BigDecimal debugId, Long terminalId, Integer terminalHardwareSerial, String msgType, String tranType, String mobileReferenceId, Long uniqueIdentifyCode) throws DataAccessException {

            return null;

        }


        /**
         * Copies the listed columns into a new IsoChannelMessage. By JDBC rules getLong, getInt
         * and getShort yield 0 for SQL NULL, so a row with NULL PAN or EXCEPTION_SOURCE_ID comes
         * back as 0, while getString, getBigDecimal and getTimestamp give null.
         */
        class IsoChannelMessageRowMapper implements ParameterizedRowMapper<IsoChannelMessage> {

            public IsoChannelMessage mapRow(ResultSet rs, int rowNum) throws SQLException {
                IsoChannelMessage obj = new IsoChannelMessage();
                obj.setIsoChannelMessageId(rs.getLong("ISO_CHANNEL_MESSAGE_ID"));
                obj.setChannelType(rs.getShort("CHANNEL_TYPE"));
                obj.setMti(rs.getString("MTI"));
                obj.setPan(rs.getLong("PAN"));
                obj.setProcessingCode(rs.getString("PROCESSING_CODE"));
                obj.setAmount(rs.getLong("AMOUNT"));
                obj.setStan(rs.getInt("STAN"));
                obj.setLocalTime(rs.getString("LOCAL_TIME"));
                obj.setLocalDate(rs.getInt("LOCAL_DATE"));
                obj.setPosConditionCode(rs.getString("POS_CONDITION_CODE"));
                obj.setAcquirerIin(rs.getInt("ACQUIRER_IIN"));
                obj.setForwardIin(rs.getInt("FORWARD_IIN"));
                obj.setRrn(rs.getLong("RRN"));
                obj.setTerminalId(rs.getLong("TERMINAL_ID"));
                obj.setMessageDirection(rs.getShort("MESSAGE_DIRECTION"));
                obj.setResponseCode(rs.getShort("RESPONSE_CODE"));
                obj.setResponsePrm(rs.getLong("RESPONSE_PRM"));
                obj.setInternalRefrenceId(rs.getBigDecimal("INTERNAL_REFRENCE_ID"));
                obj.setBillPaymentId(rs.getString("BILL_PAYMENT_ID"));
                obj.setInsertDate(rs.getTimestamp("INSERT_DATE"));
                obj.setOriginalRefrenceId(rs.getBigDecimal("ORIGINAL_REFRENCE_ID"));
                obj.setCreateDate(rs.getInt("CREATE_DATE"));
                obj.setExceptionSourceId(rs.getShort("EXCEPTION_SOURCE_ID"));
                obj.setExceptionSourcePrm(rs.getLong("EXCEPTION_SOURCE_PRM"));
                return obj;
            }
        }
    }
