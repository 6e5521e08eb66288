/*
 * Declares the queries and the one insert for WebServiceChannelMessage records within an
 * institution. Messages are found by customer together with an order id, an original order id, a
 * bill id and payment id pair, an internal reference id or an encrypted reference id. Most lookups
 * also filter on message type and status. Boolean checks and entity lookups share these keys, and
 * isTryCountExceeded and isMessageSessionExpired are each overloaded, once for original order ids
 * and once for bill and payment ids.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;

import java.math.BigDecimal;
import java.util.List;

public interface WebServiceChannelMessageDao {

	public Boolean isDuplicatedMessageByOrderId(BigDecimal institutionId,
			Long customerId, Long orderId, Short messageType,
			Short messageStatus) throws DataAccessException;

	public Boolean isDuplicatedMessageByOriginalOrderId(
			BigDecimal institutionId, Long customerId, Long originalOrderId,
			Short messageType, Short messageStatus) throws DataAccessException;

	public Boolean isExistedSuccessfulMessageByOrderId(BigDecimal institutionId,
			Long customerId, Long orderId, Short messageType, Short messageStatus) throws DataAccessException;

	public Boolean isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(
			BigDecimal institutionId, Long customerId, Long originalOrderId,
			BigDecimal internalRefrenceId, Short messageType,
			Short messageStatus) throws DataAccessException;

	public Boolean isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(
			BigDecimal institutionId, Long customerId, Long originalOrderId,
			BigDecimal originalRefrenceId, Short messageType,
			Short messageStatus) throws DataAccessException;
	
	/**
	 * Takes servicePaymentMaxTime as a primitive int, so unlike the wrapper-typed keys it cannot
	 * be null; its unit is set by the implementation.
	 */
	public Boolean isMessageSessionExpired(BigDecimal institutionId, Long customerId,
			Long originalOrderId, Short messageType, int servicePaymentMaxTime, Short messageStatus) throws DataAccessException;

	public void insertWebServiceChannelMessage(BigDecimal institutionId,
			WebServiceChannelMessage webServiceChannelMessage)
			throws DataAccessException;

	public WebServiceChannelMessage getSuccessfulMessageByOriginalOrderId(
			BigDecimal institutionId, Long customerId, Long originalOrderId,
			Short messageType, Short messageStatus) throws DataAccessException;

	public WebServiceChannelMessage getSuccessfulMessageByOrderId(BigDecimal institutionId,
			Long customerId, Long orderId,
			Short messageType, Short messageStatus) throws DataAccessException;

	public Boolean isMessageValidByInternalRefrenceId(
			BigDecimal institutionId, Short messageType, Long customerId,
			BigDecimal internalRefrenceId) throws DataAccessException;

	public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(BigDecimal institutionId, String encryptedRefrenceId)
			throws DataAccessException;

	/**
	 * Returns a branch name String for a terminal rather than a message, although it is declared
	 * in this message DAO.
	 */
	public String getCustomerBranchNameByTerminalId(BigDecimal institutionId,
			Long terminalId) throws DataAccessException;

	/**
	 * Takes a message time, from and to times and a row count, all as Integer, and filters on
	 * status but not message type; terminalId is an Integer here, while other DAOs use Long.
	 */
	public List<WebServiceChannelMessage> getWSShouldbeReveresed(BigDecimal institutionId, Integer terminalId, Integer messageTime,
			Integer fromTime, Integer toTime, Integer rowCount, Short messageStatus) throws DataAccessException;

	/**
	 * Declares no DataAccessException and takes only a terminal and a message time, with no status
	 * or row-count filter.
	 */
	public List<WebServiceChannelMessage> getSecondWSShouldbeReveresed(BigDecimal institutionId, Integer terminalId, Integer messageTime);

	/**
	 * MAX_TRY_COUNT is passed in on each call as a Short rather than read from a constant, so
	 * every caller sets its own limit.
	 */
	public Boolean isTryCountExceeded(BigDecimal institutionId, Long customerId, Long originalOrderId,
			Short messageType, Short messageStatus, Short MAX_TRY_COUNT) throws DataAccessException;

	public WebServiceChannelMessage
	getWebServiceChannelMessageByBillIdPaymentId(BigDecimal institutionId,
			Short messageType,Long billId,Long paymentId, Long customerId) throws DataAccessException;

	public Boolean isExistedSuccessfulMessageByBillIdAndPaymentId(BigDecimal institutionId, Long customerId, Long billId,
			Long paymentId, BigDecimal internalRefrenceId, Short messageType, Short messageStatus) throws DataAccessException;

	/**
	 * An overload of the check above that Java selects by its eight parameters, with bill id,
	 * payment id and internal reference id in place of the original order id.
	 */
	public Boolean isTryCountExceeded(BigDecimal institutionId, Long customerId, Long billId,
			Long paymentId, BigDecimal internalRefrenceId, Short messageType, Short messageStatus,
			Short MAX_TRY_COUNT) throws DataAccessException;

	public Boolean isMessageSessionExpired(BigDecimal institutionId, Long customerId, Long billId,
			Long paymentId, BigDecimal internalRefrenceId, Short messageType, int servicePaymentMaxTime,
			Short messageStatus) throws DataAccessException;

	public WebServiceChannelMessage getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(
			BigDecimal institutionId, Short messageType, Long billId,
			Long paymentId, Long customerId, BigDecimal internalRefrenceId,
			Short messageStatus) throws DataAccessException;

}
