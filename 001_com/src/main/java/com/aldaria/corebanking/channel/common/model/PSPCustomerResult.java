/*
 * Extends the common result with the balance, account and customer details of one lookup, plus an
 * untyped statement list. The constructor gives every field a non-null starting value, so a result
 * returned after only some setters ran still reads as zeros or empty text rather than null.
 * Balances are held as strings and are not parsed here.
 */
package com.aldaria.corebanking.channel.common.model;

import java.util.ArrayList;
import java.util.List;

public class PSPCustomerResult extends PSPResult
{

	private static final long	serialVersionUID	= 3486944922489258327L;

	protected String			controlPayerId;

	protected String			balance;

	protected String			payableBalance;

	protected List				accountStatmentList;

	protected String			accountOwnerName;

	protected String			accountBranchCode;

	protected String			accountType;

	protected String			accountCategory;

	protected String			customerType;

	protected String			extCustId;

	/**
	 * Zero-like defaults: "0" for identifiers, codes and both balances, "" for the owner name, and
	 * an empty ArrayList for statements. A setter can still store null over any of them.
	 */
	public PSPCustomerResult()
	{
		controlPayerId = "0";
		balance = "0";
		payableBalance = "0";
		accountStatmentList = new ArrayList();
		accountOwnerName = "";
		accountBranchCode = "0";
		accountType = "0";
		accountCategory = "0";
		customerType = "0";
		extCustId = "0";
	}

	public String getControlPayerId()
	{
		return controlPayerId;
	}

	public void setControlPayerId( String controlPayerId )
	{
		this.controlPayerId = controlPayerId;
	}

	public String getBalance()
	{
		return balance;
	}

	public void setBalance( String balance )
	{
		this.balance = balance;
	}

	public String getPayableBalance()
	{
		return payableBalance;
	}

	public void setPayableBalance( String payableBalance )
	{
		this.payableBalance = payableBalance;
	}

	/**
	 * Returns the live list, so changes made through it show up in this result.
	 */
	public List getAccountStatmentList()
	{
		return accountStatmentList;
	}

	public void setAccountStatmentList( List accountStatmentList )
	{
		this.accountStatmentList = accountStatmentList;
	}

	public String getAccountOwnerName()
	{
		return accountOwnerName;
	}

	public void setAccountOwnerName( String accountOwnerName )
	{
		this.accountOwnerName = accountOwnerName;
	}

	public String getAccountBranchCode()
	{
		return accountBranchCode;
	}

	public void setAccountBranchCode( String accountBranchCode )
	{
		this.accountBranchCode = accountBranchCode;
	}

	public String getAccountType()
	{
		return accountType;
	}

	public void setAccountType( String accountType )
	{
		this.accountType = accountType;
	}

	public String getAccountCategory()
	{
		return accountCategory;
	}

	public void setAccountCategory( String accountCategory )
	{
		this.accountCategory = accountCategory;
	}

	public String getCustomerType()
	{
		return customerType;
	}

	public void setCustomerType( String customerType )
	{
		this.customerType = customerType;
	}

	public String getExtCustId()
	{
		return extCustId;
	}

	public void setExtCustId( String extCustId )
	{
		this.extCustId = extCustId;
	}
}
