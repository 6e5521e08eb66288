/*
 * Combines Shaparak channel request and response insert and lookup operations into one facade
 * interface.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.ShaparakChannelRequestDao;
import com.pritedex.sw.model.dao.ShaparakChannelResponseDao;

public interface ShaparakFacade extends ShaparakChannelRequestDao, ShaparakChannelResponseDao
{

}
