/*
 * Describes one transaction as serializable strings: reference numbers, terminal and process
 * details, switch trace number, switch date and time, account, amount and fee, card number, a
 * system timestamp, a payer id and two sequence numbers. No field has a default and nothing is
 * parsed or checked. Each value is null until it is set and keeps whatever text the caller
 * supplies.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPTransaction implements Serializable
{

	private static final long	serialVersionUID	= 320543035008806974L;

	protected String			msg;

	/**
	 * A string here, while PSPCutOffResult holds cutOffNo as an int, so converting between them
	 * needs parsing.
	 */
	protected String			cutOffNo;

	protected String			rrn;

	/**
	 * Text here but an int in PSPCutOffResult.
	 */
	protected String			cif;

	// نوع دستگاه
	protected String			deviceType;

	// کد يا شماره پايانه
	protected String			deviceNo;

	// شماره فرايند کاربري
	protected String			processNo;

	// شماره پیگیری سوئیچ
	protected String			swTraceNo;

	// تاريخ سوئيچ
	protected String			swTransDate;

	// تاريخ ميلادي سوئيچ
	protected String			mswTransDate;

	// زمان سوئيچ
	protected String			swTransTime;

	// جنبه والت
	protected String			extAccNo;

	// ريالي مبلغ عملیات
	protected String			amount;

	// مبلغ کارمزد
	protected String			commisionFee;

	// m شماره تراکنش
	protected String			mrrn;

	// msisdn.شماره موبايل مشتري
	protected String			pan;

	// تاريخ و زمان سيستم BPS
	protected String			bpsTime;

	/**
	 * Starts as null, unlike the payerId of PSPCardResult, which starts at "0".
	 */
	protected String			payerId;

	/**
	 * seqNo and mseqNo are strings, but PSPTransactionResult keeps its seqNo as a short; a copy
	 * between them needs parsing and a value within -32768 to 32767.
	 */
	protected String			seqNo;

	protected String			mseqNo;

	/**
	 * The accessors below store and return the same reference; none of them converts or checks.
	 */
	public String getMsg()
	{
		return msg;
	}

	public void setMsg( String msg )
	{
		this.msg = msg;
	}

	public String getCutOffNo()
	{
		return cutOffNo;
	}

	public void setCutOffNo( String cutOffNo )
	{
		this.cutOffNo = cutOffNo;
	}

	public String getRrn()
	{
		return rrn;
	}

	public void setRrn( String rrn )
	{
		this.rrn = rrn;
	}

	public String getCif()
	{
		return cif;
	}

	public void setCif( String cif )
	{
		this.cif = cif;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType( String deviceType )
	{
		this.deviceType = deviceType;
	}

	public String getDeviceNo()
	{
		return deviceNo;
	}

	public void setDeviceNo( String deviceNo )
	{
		this.deviceNo = deviceNo;
	}

	public String getProcessNo()
	{
		return processNo;
	}

	public void setProcessNo( String processNo )
	{
		this.processNo = processNo;
	}

	public String getSwTraceNo()
	{
		return swTraceNo;
	}

	public void setSwTraceNo( String swTraceNo )
	{
		this.swTraceNo = swTraceNo;
	}

	public String getSwTransDate()
	{
		return swTransDate;
	}

	public void setSwTransDate( String swTransDate )
	{
		this.swTransDate = swTransDate;
	}

	public String getMswTransDate()
	{
		return mswTransDate;
	}

	public void setMswTransDate( String mswTransDate )
	{
		this.mswTransDate = mswTransDate;
	}

	public String getSwTransTime()
	{
		return swTransTime;
	}

	public void setSwTransTime( String swTransTime )
	{
		this.swTransTime = swTransTime;
	}

	public String getExtAccNo()
	{
		return extAccNo;
	}

	public void setExtAccNo( String extAccNo )
	{
		this.extAccNo = extAccNo;
	}

	public String getAmount()
	{
		return amount;
	}

	/**
	 * Stores the amount text unchanged. PSPTransactionResult holds amount as a long, so text such
	 * as an empty string would fail if it were parsed with Long.parseLong.
	 */
	public void setAmount( String amount )
	{
		this.amount = amount;
	}

	public String getCommisionFee()
	{
		return commisionFee;
	}

	public void setCommisionFee( String commisionFee )
	{
		this.commisionFee = commisionFee;
	}

	public String getMrrn()
	{
		return mrrn;
	}

	public void setMrrn( String mrrn )
	{
		this.mrrn = mrrn;
	}

	public String getPan()
	{
		return pan;
	}

	public void setPan( String pan )
	{
		this.pan = pan;
	}

	public String getBpsTime()
	{
		return bpsTime;
	}

	public void setBpsTime( String bpsTime )
	{
		this.bpsTime = bpsTime;
	}

	public String getPayerId()
	{
		return payerId;
	}

	public void setPayerId( String payerId )
	{
		this.payerId = payerId;
	}

	public String getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo( String seqNo )
	{
		this.seqNo = seqNo;
	}

	public String getMseqNo()
	{
		return mseqNo;
	}

	public void setMseqNo( String mseqNo )
	{
		this.mseqNo = mseqNo;
	}

	@Override
	public String toString()
	{
		// Prints all twenty fields, but not in declaration order: seqNo and mseqNo follow rrn, and
		// cif comes after processNo.
		return new StringBuilder().append( "PSPTransaction{" ).append( " msg='" ).append( msg ).append( "'" ).append( " cutOffNo='" ).append( cutOffNo )
				.append( "'" ).append( " rrn='" ).append( rrn ).append( "'" ).append( " seqNo='" ).append( seqNo ).append( "'" ).append( " mseqNo='" )
				.append( mseqNo ).append( "'" ).append( " deviceType='" ).append( deviceType ).append( "'" ).append( " deviceNo='" ).append( deviceNo )
				.append( "'" ).append( " processNo='" ).append( processNo ).append( "'" ).append( " cif='" ).append( cif ).append( "'" )
				.append( " swTraceNo='" ).append( swTraceNo ).append( "'" ).append( " swTransDate='" ).append( swTransDate ).append( "'" )
				.append( " mswTransDate='" ).append( mswTransDate ).append( "'" ).append( " swTransTime='" ).append( swTransTime ).append( "'" )
				.append( " extAccNo='" ).append( extAccNo ).append( "'" ).append( " amount='" ).append( amount ).append( "'" ).append( " commisionFee='" )
				.append( commisionFee ).append( "'" ).append( " mrrn='" ).append( mrrn ).append( "'" ).append( " bpsTime='" ).append( bpsTime ).append( "'" )
				.append( " pan='" ).append( pan ).append( "'" ).append( " payerId='" ).append( payerId ).append( "'" ).append( "}" ).toString();
	}
}
