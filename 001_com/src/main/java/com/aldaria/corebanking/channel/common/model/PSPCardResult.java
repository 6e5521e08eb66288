/*
 * Extends the common result with a payer identifier that starts as "0" rather than null.
 */
package com.aldaria.corebanking.channel.common.model;

public class PSPCardResult extends PSPResult
{
	private static final long	serialVersionUID	= 9123105386820866891L;

	protected String			payerId				= "0";

	public String getPayerId()
	{
		return payerId;
	}

	public void setPayerId( String payerId )
	{
		this.payerId = payerId;
	}

}
