/*
 * Implements CmsFacade as a pure delegation layer: each method hands its arguments, unchanged and
 * in the same order, to one of nine DAO fields and returns that DAO's result or nothing. The
 * fields are filled only through the setters, so a caller must set every DAO a method relies on
 * before calling it. PIN, PIN2 and status changes go to the Pan DAO, limit bookkeeping goes to the
 * used-limit DAO, and the remaining lookups each go to their own DAO.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.core.exp.CallSPException;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CardBlockedServiceDao;
import com.pritedex.sw.model.dao.CardPatternServiceDao;
import com.pritedex.sw.model.dao.CardSelectedTerminalDao;
import com.pritedex.sw.model.dao.CardUsedLimitDao;
import com.pritedex.sw.model.dao.CmsTransactionDao;
import com.pritedex.sw.model.dao.IssuePinHistoryDao;
import com.pritedex.sw.model.dao.PanDao;
import com.pritedex.sw.model.dao.PanStatusHistoryDao;
import com.pritedex.sw.model.dao.TransactionLimitDao;
import com.pritedex.sw.model.entity.CardPatternService;
import com.pritedex.sw.model.entity.CardUsedLimit;
import com.pritedex.sw.model.entity.CmsTransaction;
import com.pritedex.sw.model.entity.IssuePinHistory;
import com.pritedex.sw.model.entity.Pan;
import com.pritedex.sw.model.entity.PanStatusHistory;
import com.pritedex.sw.model.entity.TransactionLimit;

import java.math.BigDecimal;

public class CmsFacadeImpl implements CmsFacade
{
	/**
	 * Serves the largest share of calls: lookups, PIN and PIN2 try counters, PIN changes and
	 * resets, and status updates. While it is null, each of these throws NullPointerException.
	 */
	PanDao                 panDao;
	/**
	 * Backs both the transaction insert and the account statement call.
	 */
	CmsTransactionDao      cmsTransactionDao;
	PanStatusHistoryDao    panStatusHistoryDao;
	TransactionLimitDao    transactionLimitDao;
	CardPatternServiceDao  cardPatternServiceDao;
	/**
	 * Backs seven methods: two reads (by Pan or by card id), two inserts (one returning the new
	 * id), and the reset, update and reverse calls.
	 */
	CardUsedLimitDao       cardUsedLimitDao;
	IssuePinHistoryDao     issuePinHistoryDao;
	CardBlockedServiceDao  cardBlockedServiceDao;
	CardSelectedTerminalDao cardSelectedTerminalDao;

	/**
	 * The setters are the only place the DAO fields are assigned. A second call replaces the
	 * earlier DAO for all later calls.
	 */
	public void setPanDao(PanDao panDao)
	{
		this.panDao = panDao;
	}

	public void setCmsTransactionDao(CmsTransactionDao cmsTransactionDao)
	{
		this.cmsTransactionDao = cmsTransactionDao;
	}

	public void setPanStatusHistoryDao(PanStatusHistoryDao panStatusHistoryDao)
	{
		this.panStatusHistoryDao = panStatusHistoryDao;
	}

	/**
	 * Looks up by the numeric panId and returns the DAO's object as it is. parentLogId is
	 * forwarded untouched, as in nearly every method here.
	 */
	public Pan getPanObj(BigDecimal parentLogId, Long panId) throws DataAccessException
	{
		return panDao.getPanObj(parentLogId, panId);
	}

	public void insertCmsTransaction(BigDecimal parentLogId, CmsTransaction cmsTransaction) throws DataAccessException
	{
		cmsTransactionDao.insertCmsTransaction(parentLogId, cmsTransaction);
	}

	/**
	 * Resets the first PIN's try counter. resetPin2TryCountByPan below handles PIN2, so the two
	 * counters are reset by separate calls.
	 */
	public void resetPinTryCountByPan(BigDecimal parentLogId, Long panId) throws DataAccessException
	{
		panDao.resetPinTryCountByPan(parentLogId, panId);
	}

	public void resetPin2TryCountByPan(BigDecimal parentLogId, Long panId) throws DataAccessException
	{
		panDao.resetPin2TryCountByPan(parentLogId, panId);
	}

	/**
	 * Declares no exceptions, unlike the methods around it, so any failure can reach callers only
	 * as an unchecked exception.
	 */
	public void insertPanStatusHistory(BigDecimal parentLogId, PanStatusHistory panStatusHistory)
	{
		panStatusHistoryDao.insertPanStatusHistory(parentLogId, panStatusHistory);
	}

	/**
	 * Returns nothing and takes no parentLogId, so whatever statement the DAO produces is not
	 * handed back through this method.
	 */
	public void getCmsAccountStatement(Long cmsTransactionId) throws DataAccessException
	{
		cmsTransactionDao.getCmsAccountStatement(cmsTransactionId);
	}

	public void setTransactionLimitDao(TransactionLimitDao transactionLimitDao)
	{
		this.transactionLimitDao = transactionLimitDao;
	}

	public TransactionLimit getTransactionLimit(BigDecimal parentLogId, Short transactionLimitTypeC) throws DataAccessException
	{
		return transactionLimitDao.getTransactionLimit(parentLogId, transactionLimitTypeC);
	}

	public void setCardPatternServiceDao(CardPatternServiceDao cardPatternServiceDao)
	{
		this.cardPatternServiceDao = cardPatternServiceDao;
	}

	/**
	 * A plain lookup keyed by limit type, card pattern, currency type and terminal type.
	 * getCardPatternServiceForLimitControl adds serviceId as a sixth key.
	 */
	public CardPatternService getCardPatternService(BigDecimal parentLogId, Short limitType, Long cardPatternId, Short currencyTypeC, Short terminalTypeC) throws DataAccessException
	{
		return cardPatternServiceDao.getCardPatternService(parentLogId, limitType, cardPatternId, currencyTypeC, terminalTypeC);
	}

	public CardPatternService getCardPatternServiceForLimitControl(BigDecimal parentLogId, Short limitType, Long cardPatternId, Short currencyTypeC, Short terminalTypeC, Short serviceId) throws DataAccessException
	{
		return cardPatternServiceDao.getCardPatternServiceForLimitControl(parentLogId, limitType, cardPatternId, currencyTypeC, terminalTypeC, serviceId);
	}

	public void setCardUsedLimitDao(CardUsedLimitDao cardUsedLimitDao)
	{
		this.cardUsedLimitDao = cardUsedLimitDao;
	}

	public CardUsedLimit getCardUsedLimitByPan(BigDecimal parentLogId, Short currencyTypeC, Long panId) throws DataAccessException
	{
		return cardUsedLimitDao.getCardUsedLimitByPan(parentLogId, currencyTypeC, panId);
	}

	public void insertCardUsedLimit(BigDecimal parentLogId, CardUsedLimit cardUsedLimit) throws DataAccessException
	{
		cardUsedLimitDao.insertCardUsedLimit(parentLogId, cardUsedLimit);
	}

	/**
	 * Reset, update and reverse each target a used-limit row by its id. Update and reverse also
	 * forward a countDiff, while reset forwards only an amount.
	 */
	public void resetCardUsedLimit(BigDecimal parentLogId, Long cardUsedLimitId, Long limitAmount) throws DataAccessException
	{
		cardUsedLimitDao.resetCardUsedLimit(parentLogId, cardUsedLimitId, limitAmount);
	}

	public void updateCardUsedLimit(BigDecimal parentLogId, Long cardUsedLimitId, Long limitAmount, Long countDiff) throws DataAccessException
	{
		cardUsedLimitDao.updateCardUsedLimit(parentLogId, cardUsedLimitId, limitAmount, countDiff);
	}

	public void reverseCardUsedLimit(BigDecimal parentLogId, Long cardUsedLimitId, Long limitAmount, Long countDiff) throws DataAccessException
	{
		cardUsedLimitDao.reverseCardUsedLimit(parentLogId, cardUsedLimitId, limitAmount, countDiff);
	}

	public CardUsedLimit getCardUsedLimitByCardId(BigDecimal parentLogId, Short currencyTypeC, Long panId) throws DataAccessException
	{
		return cardUsedLimitDao.getCardUsedLimitByCardId(parentLogId, currencyTypeC, panId);
	}

	/**
	 * Status and try-counter changes key on panId and return nothing, so a caller learns of
	 * failure only through a thrown exception.
	 */
	public void updatePanStatus(BigDecimal parentLogId, Long panId, Short statusId) throws DataAccessException
	{
		panDao.updatePanStatus(parentLogId, panId, statusId);
	}

	public void incrementPinTryCount(BigDecimal parentLogId, Long panId) throws DataAccessException
	{
		panDao.incrementPinTryCount(parentLogId, panId);
	}

	public void incrementPin2TryCount(BigDecimal parentLogId, Long panId) throws DataAccessException
	{
		panDao.incrementPin2TryCount(parentLogId, panId);
	}

	public void updatePinStatus(BigDecimal parentLogId, Long panId, Short pinStatus) throws DataAccessException
	{
		panDao.updatePinStatus(parentLogId, panId, pinStatus);
	}

	/**
	 * changePin, changePin2 and changePinAndPin2AndCvv2 each hand the Pan DAO an IssuePinHistory
	 * along with the new values. updatePin and updatePin2 further down take none.
	 */
	public void changePin(BigDecimal parentLogId, Long panId, String pin, IssuePinHistory issuePinHistory) throws DataAccessException
	{
		panDao.changePin(parentLogId, panId, pin, issuePinHistory);
	}

	public void changePin2(BigDecimal parentLogId, Long panId, String pin2, IssuePinHistory issuePinHistory) throws DataAccessException
	{
		panDao.changePin2(parentLogId, panId, pin2, issuePinHistory);
	}

	public void changePinAndPin2AndCvv2(BigDecimal parentLogId, Long panId, String newPin1Value, String newPin2Value, Integer newCvv2Value, IssuePinHistory issuePinHistory) throws DataAccessException
	{
		panDao.changePinAndPin2AndCvv2(parentLogId, panId, newPin1Value, newPin2Value, newCvv2Value, issuePinHistory);
	}

	public void setIssuePinHistoryDao(IssuePinHistoryDao issuePinHistoryDao)
	{
		this.issuePinHistoryDao = issuePinHistoryDao;
	}

	/**
	 * The only method here that also declares CallSPException, so callers must handle it as well
	 * as DataAccessException.
	 */
	public void insertIssuePinHistory(BigDecimal parentLogId, IssuePinHistory issuePinHistory) throws DataAccessException, CallSPException
	{
		issuePinHistoryDao.insertIssuePinHistory(parentLogId, issuePinHistory);
	}

	public void setCardBlockedServiceDao(CardBlockedServiceDao cardBlockedServiceDao)
	{
		this.cardBlockedServiceDao = cardBlockedServiceDao;
	}

	/**
	 * The Boolean is passed back boxed, exactly as the blocked-service DAO returns it, without
	 * conversion to a primitive.
	 */
	public Boolean getCardBlockedService(BigDecimal parentLogId, Integer serviceId, Long cardId) throws DataAccessException
	{
		return cardBlockedServiceDao.getCardBlockedService(parentLogId, serviceId, cardId);
	}

	/**
	 * Does the PIN status change and the status history insert in a single DAO call, rather than
	 * as separate updatePinStatus and insertPanStatusHistory calls.
	 */
	public void updatePinStatusAndInsertPanStatusHistory(BigDecimal parentLogId, Long panId, PanStatusHistory panStatusHistory) throws DataAccessException
	{
		panDao.updatePinStatusAndInsertPanStatusHistory(parentLogId, panId, panStatusHistory);
	}

	/**
	 * Unlike insertCardUsedLimit, this returns the Long id the DAO reports for the inserted row.
	 */
	public Long insertCardUsedLimitAndFetchId(BigDecimal parentLogId, CardUsedLimit cardUsedLimit) throws DataAccessException
	{
		return cardUsedLimitDao.insertCardUsedLimitAndFetchId(parentLogId, cardUsedLimit);
	}

	/**
	 * The card id goes into the Pan DAO's second argument, the slot other Pan methods here fill
	 * with panId.
	 */
	public void resetPin(BigDecimal parentLogId, Long cardId, String newPin, IssuePinHistory issuePinHistory) throws DataAccessException
	{
		panDao.resetPin(parentLogId, cardId, newPin, issuePinHistory);
	}

	public void setCardSelectedTerminalDao(CardSelectedTerminalDao cardSelectedTerminalDao)
	{
		this.cardSelectedTerminalDao = cardSelectedTerminalDao;
	}

	/**
	 * Existence check for a terminal and card pair, returned boxed exactly as the
	 * selected-terminal DAO gives it.
	 */
	public Boolean isCardSelectedTerminalExist(BigDecimal parentLogId, Integer cardTerminalId, Long cardId) throws DataAccessException
	{
		return cardSelectedTerminalDao.isCardSelectedTerminalExist(parentLogId, cardTerminalId, cardId);
	}

	/**
	 * Writes only the new PIN value. No IssuePinHistory is passed here, unlike changePin.
	 */
	public void updatePin(BigDecimal parentLogId, Long panId, String newPin1Value) throws DataAccessException
	{
		panDao.updatePin(parentLogId, panId, newPin1Value);
	}

	public void updatePin2(BigDecimal parentLogId, Long panId, String newPin2Value) throws DataAccessException
	{
		panDao.updatePin2(parentLogId, panId, newPin2Value);
	}
}
