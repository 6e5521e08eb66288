/*
 * Extends the common status with the outcome of one transaction: a transaction number, reference
 * number, amount and sequence number.
 */
package com.aldaria.corebanking.channel.common.model;

public class PSPTransactionResult extends PSPResult
{

	private static final long	serialVersionUID	= -8511959829419298890L;

	protected int				transNo;

	protected String			rrn;

	protected long				amount;

	protected short				seqNo;

	public PSPTransactionResult()
	{
		// Only rrn gets a default; transNo, amount and seqNo are primitive fields and start at 0.
		rrn = "";
	}

	public int getTransNo()
	{
		return transNo;
	}

	public void setTransNo( int transNo )
	{
		this.transNo = transNo;
	}

	public String getRrn()
	{
		return rrn;
	}

	public void setRrn( String rrn )
	{
		this.rrn = rrn;
	}

	public long getAmount()
	{
		return amount;
	}

	public void setAmount( long amount )
	{
		this.amount = amount;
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
		// Wraps the PSPResult fields inside its braces and adds the quote that closes
		// errorMessage.
		return new StringBuilder().append( "PSPTransactionResult{" ).append( " transNo='" ).append( transNo ).append( "'" ).append( " rrn='" ).append( rrn )
				.append( "'" ).append( " seqNo='" ).append( seqNo ).append( "'" ).append( " amount='" ).append( amount ).append( "'" ).append( super.toString() ).append( "'" )
				.append( "}" ).toString();
	}
}
