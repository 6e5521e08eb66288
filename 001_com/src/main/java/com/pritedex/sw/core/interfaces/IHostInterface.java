package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.ChannelParameter;

import java.math.BigDecimal;

import org.jpos.iso.ISOMsg;

/**
 * This is an interface to make a synchronous call for sending/receiving
 * transaction to/from host.
 */
public interface IHostInterface{
    /**
     * The time limit is given per call, so each send can bound its own wait.
     */
    public ISOMsg synchSend(ISOMsg isoMsg, long channelId, ChannelParameter channelParameter, BigDecimal maxResponseTime);
}
