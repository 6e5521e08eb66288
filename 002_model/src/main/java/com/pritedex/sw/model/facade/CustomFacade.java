/*
 * Exposes the custom ISO channel request/response lookup as one facade type.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.CustomIsoChannelRequestAndResponseDao;

public interface CustomFacade extends CustomIsoChannelRequestAndResponseDao
{

}
