/*
 * Base status record for the PSP result types: a result kind, numeric error and step codes, and
 * two error texts. A new instance reads as a success, with error 0, step 0 and empty texts. A
 * subclass therefore only needs to change fields when something fails.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPResult implements Serializable
{
	private static final long	serialVersionUID				= 4754411850705484501L;

	protected int				error;

	protected short				resultType;

	protected int				step;

	protected String			bpsError;

	protected String			errorMessage;

	/**
	 * Result kinds run from 1 to 5; setResultType accepts any short, so a value outside this set
	 * is stored unchanged.
	 */
	public static final short	RESULT_TYPE_SUCCESS				= 1;

	public static final short	RESULT_TYPE_VALIDATION_ERROR	= 2;

	public static final short	RESULT_TYPE_BUSINESS_ERROR		= 3;

	public static final short	RESULT_TYPE_RUNTIME_ERROR		= 4;

	public static final short	RESULT_TYPE_ALL_ERROR			= 5;

	public PSPResult()
	{
		resultType = RESULT_TYPE_SUCCESS;
		bpsError = "";
		errorMessage = "";
	}

	public int getError()
	{
		return error;
	}

	public void setError( int error )
	{
		this.error = error;
	}

	public int getStep()
	{
		return step;
	}

	public void setStep( int step )
	{
		this.step = step;
	}

	public String getBpsError()
	{
		return bpsError;
	}

	public void setBpsError( String bpsError )
	{
		this.bpsError = bpsError;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage( String errorMessage )
	{
		this.errorMessage = errorMessage;
	}

	public short getResultType()
	{
		return resultType;
	}

	public void setResultType( short resultType )
	{
		this.resultType = resultType;
	}

	@Override
	public String toString()
	{
		// Has no class name or braces and leaves the errorMessage quote open, so subclasses that
		// append this text add the closing quote themselves.
		return new StringBuilder().append( " resultType='" ).append( resultType ).append( "'" ).append( " error='" ).append( error ).append( "'" )
				.append( " step='" ).append( step ).append( "'" ).append( " bpsError='" ).append( bpsError ).append( "'" ).append( " errorMessage='" )
				.append( errorMessage ).toString();
	}
}
