/*
 * Reports the totals of one cut-off run on top of the common status fields: counts, amounts and
 * commission fees for buys, refunds and the reversal of each, with the cut-off number and date, a
 * reference number and a sequence number. Counts are ints and money values are longs, while
 * PSPCutOffTransaction carries the same figures as strings, so code that moves values between the
 * two must parse or format them. The transaction list is a single string rather than a collection.
 */
package com.aldaria.corebanking.channel.common.model;

public class PSPCutOffResult extends PSPResult
{
	private static final long	serialVersionUID		= -1898653591832276724L;

	protected String			rrn;

	/**
	 * A primitive int here, unlike the string-typed cif in PSPCustomer, PSPCutOffTransaction and
	 * PSPTransaction, so a value that does not fit an int cannot be stored.
	 */
	protected int				cif;

	protected int				cutOffNo;

	/**
	 * An int date; this class does no conversion, so its format is whatever the caller stores, and
	 * it is 0 when unset.
	 */
	protected int				cutOffDate;

	/**
	 * A short, so it holds values from -32768 to 32767; a value taken from a wider source must be
	 * narrowed by the caller.
	 */
	protected short				seqNo;

	protected int				buyCount;

	protected int				refundCount;

	protected int				buyReverseCount;

	protected int				refundReverseCount;

	/**
	 * Amounts and fees are longs that start at 0, so a figure that was never filled cannot be told
	 * apart from a true zero.
	 */
	protected long				buyAmount;

	protected long				refundAmount;

	protected long				buyReverseAmount;

	protected long				refundReverseAmount;

	protected long				buyCommisionFee;

	protected long				refundCommisionFee;

	protected long				buyReverseCommisionFee;

	protected long				refundReverseCommisionFee;

	/**
	 * Held as one string; toString below does not print it.
	 */
	protected String			transactionList;

	public int getCif()
	{
		return cif;
	}

	public void setCif( int cif )
	{
		this.cif = cif;
	}

	public int getCutOffNo()
	{
		return cutOffNo;
	}

	public void setCutOffNo( int cutOffNo )
	{
		this.cutOffNo = cutOffNo;
	}

	public int getCutOffDate()
	{
		return cutOffDate;
	}

	public void setCutOffDate( int cutOffDate )
	{
		this.cutOffDate = cutOffDate;
	}

	public int getBuyCount()
	{
		return buyCount;
	}

	public void setBuyCount( int buyCount )
	{
		this.buyCount = buyCount;
	}

	public int getRefundCount()
	{
		return refundCount;
	}

	public void setRefundCount( int refundCount )
	{
		this.refundCount = refundCount;
	}

	public int getBuyReverseCount()
	{
		return buyReverseCount;
	}

	public void setBuyReverseCount( int buyReverseCount )
	{
		this.buyReverseCount = buyReverseCount;
	}

	public int getRefundReverseCount()
	{
		return refundReverseCount;
	}

	public void setRefundReverseCount( int refundReverseCount )
	{
		this.refundReverseCount = refundReverseCount;
	}

	public long getBuyAmount()
	{
		return buyAmount;
	}

	public void setBuyAmount( long buyAmount )
	{
		this.buyAmount = buyAmount;
	}

	public long getRefundAmount()
	{
		return refundAmount;
	}

	public void setRefundAmount( long refundAmount )
	{
		this.refundAmount = refundAmount;
	}

	public long getBuyReverseAmount()
	{
		return buyReverseAmount;
	}

	public void setBuyReverseAmount( long buyReverseAmount )
	{
		this.buyReverseAmount = buyReverseAmount;
	}

	public long getRefundReverseAmount()
	{
		return refundReverseAmount;
	}

	public void setRefundReverseAmount( long refundReverseAmount )
	{
		this.refundReverseAmount = refundReverseAmount;
	}

	public long getBuyCommisionFee()
	{
		return buyCommisionFee;
	}

	public void setBuyCommisionFee( long buyCommisionFee )
	{
		this.buyCommisionFee = buyCommisionFee;
	}

	public long getRefundCommisionFee()
	{
		return refundCommisionFee;
	}

	public void setRefundCommisionFee( long refundCommisionFee )
	{
		this.refundCommisionFee = refundCommisionFee;
	}

	public long getBuyReverseCommisionFee()
	{
		return buyReverseCommisionFee;
	}

	public void setBuyReverseCommisionFee( long buyReverseCommisionFee )
	{
		this.buyReverseCommisionFee = buyReverseCommisionFee;
	}

	public long getRefundReverseCommisionFee()
	{
		return refundReverseCommisionFee;
	}

	public void setRefundReverseCommisionFee( long refundReverseCommisionFee )
	{
		this.refundReverseCommisionFee = refundReverseCommisionFee;
	}

	public String getTransactionList()
	{
		return transactionList;
	}

	public void setTransactionList( String transactionList )
	{
		this.transactionList = transactionList;
	}

	public String getRrn()
	{
		return rrn;
	}

	public void setRrn( String rrn )
	{
		this.rrn = rrn;
	}

	public short getSeqNo()
	{
		return seqNo;
	}

	public void setSeqNo( short seqNo )
	{
		this.seqNo = seqNo;
	}

	@Override
	public String toString()
	{
		// Prints every figure except the transaction list, then appends the PSPResult fields. The
		// quote appended after super.toString() closes the errorMessage value, which PSPResult
		// leaves open.
		return new StringBuilder().append( "PSPCutOffResult{" ).append( " rrn='" ).append( rrn ).append( "'" ).append( " seqNo='" ).append( seqNo ).append( "'" )
				.append( " cif='" ).append( cif ).append( "'" ).append( " cutOffNo='" ).append( cutOffNo ).append( "'" ).append( " cutOffDate='" )
				.append( cutOffDate ).append( "'" ).append( " buyCount='" ).append( buyCount ).append( "'" ).append( " refundCount='" )
				.append( refundCount ).append( "'" ).append( " buyReverseCount='" ).append( buyReverseCount ).append( "'" ).append( " refundReverseCount='" )
				.append( refundReverseCount ).append( "'" ).append( " buyAmount='" ).append( buyAmount ).append( "'" ).append( " refundAmount='" )
				.append( refundAmount ).append( "'" ).append( " buyReverseAmount='" ).append( buyReverseAmount ).append( "'" ).append( " refundReverseAmount='" )
				.append( refundReverseAmount ).append( "'" ).append( " buyCommisionFee='" ).append( buyCommisionFee ).append( "'" ).append( " refundCommisionFee='" )
				.append( refundCommisionFee ).append( "'" ).append( " buyReverseCommisionFee='" ).append( buyReverseCommisionFee ).append( "'" )
				.append( " refundReverseCommisionFee='" ).append( refundReverseCommisionFee ).append( "'" ).append( super.toString() ).append( "'" ).append( "}" )
				.toString();
	}

}
