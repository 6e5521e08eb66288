/*
 * Exposes card-channel message inserts and lookups as a single facade type.
 */
package com.pritedex.sw.model.facade;

import com.pritedex.sw.model.dao.CardChannelMessageDao;

public interface CardChannelFacade extends CardChannelMessageDao
{

}
