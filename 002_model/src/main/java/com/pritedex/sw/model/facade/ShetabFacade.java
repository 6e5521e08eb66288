/*
 * Gathers seven DAO interfaces into one facade type served through a single object. They cover
 * Shetab channel requests, responses and settlement, channel valid transactions, downstream
 * channel requests and responses, and bill payment transactions.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.BillPaymentTransactionDao;
import com.pritedex.sw.model.dao.ChannelValidTransactionDao;
import com.pritedex.sw.model.dao.DownStreamChannelRequestDao;
import com.pritedex.sw.model.dao.DownStreamChannelResponseDao;
import com.pritedex.sw.model.dao.ShetabChannelRequestDao;
import com.pritedex.sw.model.dao.ShetabChannelResponseDao;
import com.pritedex.sw.model.dao.ShetabChannelSettlementDao;

public interface ShetabFacade extends ShetabChannelRequestDao, ShetabChannelSettlementDao, ShetabChannelResponseDao,
		ChannelValidTransactionDao, DownStreamChannelRequestDao, DownStreamChannelResponseDao, BillPaymentTransactionDao
{

}
