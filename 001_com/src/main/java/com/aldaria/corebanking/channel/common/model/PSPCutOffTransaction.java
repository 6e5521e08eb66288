/*
 * Carries a cut-off summary as strings, with the same counts, amounts and fees as PSPCutOffResult
 * plus a message field. Every value, including the numbers and the sequence number, is a nullable
 * string with no default and no parsing. The class accepts any text and leaves validation to
 * whoever builds or reads it. It has no status fields, because it does not extend PSPResult.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPCutOffTransaction implements Serializable
{
	private static final long	serialVersionUID			= -8021554138334503539L;

	/**
	 * Not tied to any other field here; toString prints it first.
	 */
	protected String			msg;

	protected String			cutOffNo;

	protected String			rrn;

	/**
	 * Text, whereas PSPCutOffResult stores the sequence number as a short; a value such as "40000"
	 * fits here but would not fit in a short after parsing.
	 */
	protected String			seqNo;

	protected String			cif;

	/**
	 * Text form of what PSPCutOffResult holds as the int cutOffDate.
	 */
	protected String			cutOffDate;

	/**
	 * Counts are strings here too, so an empty or non-numeric value is stored as it is.
	 */
	protected String			buyCount;

	protected String			refundCount;

	protected String			buyReverseCount;

	protected String			refundReverseCount;

	/**
	 * Amounts and fees are plain text, so formatting such as leading zeros or separators is kept
	 * exactly as set.
	 */
	protected String			buyAmount;

	protected String			refundAmount;

	protected String			buyReverseAmount;

	protected String			refundReverseAmount;

	protected String			buyCommisionFee;

	protected String			refundCommisionFee;

	protected String			buyReverseCommisionFee;

	protected String			refundReverseCommisionFee;

	/**
	 * The getters and setters below pass values through unchanged; none of them trims, checks or
	 * converts.
	 */
	public String getCutOffDate()
	{
		return cutOffDate;
	}

	public void setCutOffDate( String cutOffDate )
	{
		this.cutOffDate = cutOffDate;
	}

	public String getBuyCount()
	{
		return buyCount;
	}

	public void setBuyCount( String buyCount )
	{
		this.buyCount = buyCount;
	}

	public String getRefundCount()
	{
		return refundCount;
	}

	public void setRefundCount( String refundCount )
	{
		this.refundCount = refundCount;
	}

	public String getBuyReverseCount()
	{
		return buyReverseCount;
	}

	public void setBuyReverseCount( String buyReverseCount )
	{
		this.buyReverseCount = buyReverseCount;
	}

	public String getRefundReverseCount()
	{
		return refundReverseCount;
	}

	public void setRefundReverseCount( String refundReverseCount )
	{
		this.refundReverseCount = refundReverseCount;
	}

	public String getBuyAmount()
	{
		return buyAmount;
	}

	public void setBuyAmount( String buyAmount )
	{
		this.buyAmount = buyAmount;
	}

	public String getRefundAmount()
	{
		return refundAmount;
	}

	public void setRefundAmount( String refundAmount )
	{
		this.refundAmount = refundAmount;
	}

	public String getBuyReverseAmount()
	{
		return buyReverseAmount;
	}

	public void setBuyReverseAmount( String buyReverseAmount )
	{
		this.buyReverseAmount = buyReverseAmount;
	}

	public String getRefundReverseAmount()
	{
		return refundReverseAmount;
	}

	public void setRefundReverseAmount( String refundReverseAmount )
	{
		this.refundReverseAmount = refundReverseAmount;
	}

	public String getBuyCommisionFee()
	{
		return buyCommisionFee;
	}

	public void setBuyCommisionFee( String buyCommisionFee )
	{
		this.buyCommisionFee = buyCommisionFee;
	}

	public String getRefundCommisionFee()
	{
		return refundCommisionFee;
	}

	public void setRefundCommisionFee( String refundCommisionFee )
	{
		this.refundCommisionFee = refundCommisionFee;
	}

	public String getBuyReverseCommisionFee()
	{
		return buyReverseCommisionFee;
	}

	public void setBuyReverseCommisionFee( String buyReverseCommisionFee )
	{
		this.buyReverseCommisionFee = buyReverseCommisionFee;
	}

	public String getRefundReverseCommisionFee()
	{
		return refundReverseCommisionFee;
	}

	public void setRefundReverseCommisionFee( String refundReverseCommisionFee )
	{
		this.refundReverseCommisionFee = refundReverseCommisionFee;
	}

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

	public String getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo( String seqNo )
	{
		this.seqNo = seqNo;
	}

	@Override
	public String toString()
	{
		// Uses shorter labels than the field names for the four commission fees, such as buyComFee
		// for buyCommisionFee, so searches over printed output must use those labels. Unlike
		// PSPCutOffResult it prints every field, and an unset field shows as 'null'.
		return new StringBuilder().append( "PSPCutOffTransaction{" ).append( " msg='" ).append( msg ).append( "'" ).append( " rrn='" ).append( rrn ).append( "'" )
				.append( " seqNo='" ).append( seqNo ).append( "'" ).append( " cutOffDate='" ).append( cutOffDate ).append( "'" ).append( " cutOffNo='" )
				.append( cutOffNo ).append( "'" ).append( " cif='" ).append( cif ).append( "'" ).append( " buyCount='" ).append( buyCount ).append( "'" )
				.append( " refundCount='" ).append( refundCount ).append( "'" ).append( " buyReverseCount='" ).append( buyReverseCount ).append( "'" )
				.append( " refundReverseCount='" ).append( refundReverseCount ).append( "'" ).append( " buyAmount='" ).append( buyAmount ).append( "'" )
				.append( " refundAmount='" ).append( refundAmount ).append( "'" ).append( " buyReverseAmount='" ).append( buyReverseAmount ).append( "'" )
				.append( " refundReverseAmount='" ).append( refundReverseAmount ).append( "'" ).append( " buyComFee='" ).append( buyCommisionFee ).append( "'" )
				.append( " refundComFee='" ).append( refundCommisionFee ).append( "'" ).append( " buyReverseComFee='" ).append( buyReverseCommisionFee )
				.append( "'" ).append( " refundReverseComFee='" ).append( refundReverseCommisionFee ).append( "'" ).append( "}" ).toString();
	}
}
