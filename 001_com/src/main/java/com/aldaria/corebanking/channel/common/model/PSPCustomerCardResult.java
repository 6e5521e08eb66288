/*
 * Extends the common result with an untyped list that starts empty, so callers can add entries
 * without a null check.
 */
package com.aldaria.corebanking.channel.common.model;

import java.util.ArrayList;
import java.util.List;

public class PSPCustomerCardResult extends PSPResult
{

	private static final long	serialVersionUID	= 4423526057530272229L;

	protected List				customerCradStatementList;

	public PSPCustomerCardResult()
	{
		customerCradStatementList = new ArrayList();
	}

	/**
	 * Returns the stored list itself, so entries a caller adds change this result.
	 */
	public List getCustomerCradStatementList()
	{
		return customerCradStatementList;
	}

	public void setCustomerCradStatementList( List customerCradStatementList )
	{
		this.customerCradStatementList = customerCradStatementList;
	}

}
