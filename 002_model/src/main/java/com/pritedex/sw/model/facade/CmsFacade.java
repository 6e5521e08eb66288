/*
 * Gathers nine DAO interfaces into one type so callers reach all of them through a single facade
 * object. They cover Pan, Pan status history, CMS transactions, transaction limits, card pattern
 * services, used limits, PIN issue history, blocked services and selected terminals.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.CardBlockedServiceDao;
import com.pritedex.sw.model.dao.CardPatternServiceDao;
import com.pritedex.sw.model.dao.CardSelectedTerminalDao;
import com.pritedex.sw.model.dao.CardUsedLimitDao;
import com.pritedex.sw.model.dao.CmsTransactionDao;
import com.pritedex.sw.model.dao.IssuePinHistoryDao;
import com.pritedex.sw.model.dao.PanDao;
import com.pritedex.sw.model.dao.PanStatusHistoryDao;
import com.pritedex.sw.model.dao.TransactionLimitDao;

public interface CmsFacade extends PanDao, PanStatusHistoryDao, CmsTransactionDao, TransactionLimitDao, CardPatternServiceDao, CardUsedLimitDao, IssuePinHistoryDao, CardBlockedServiceDao, CardSelectedTerminalDao
{

}
