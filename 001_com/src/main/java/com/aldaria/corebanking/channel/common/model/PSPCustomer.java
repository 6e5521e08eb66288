/*
 * Holds three customer identifiers as serializable strings with no defaults, so each one is null
 * until it is set.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPCustomer implements Serializable
{

	private static final long	serialVersionUID	= 3979224952344840077L;

	protected String			cif;

	protected String			extAccNo;

	protected String			controlPayerId;

	public String getCif()
	{
		return cif;
	}

	public void setCif( String cif )
	{
		this.cif = cif;
	}

	public String getExtAccNo()
	{
		return extAccNo;
	}

	public void setExtAccNo( String extAccNo )
	{
		this.extAccNo = extAccNo;
	}

	public String getControlPayerId()
	{
		return controlPayerId;
	}

	public void setControlPayerId( String controlPayerId )
	{
		this.controlPayerId = controlPayerId;
	}

	@Override
	public String toString()
	{

		// Prints each field in quotes inside a PSPCustomer{...} wrapper. Unset fields appear as
		// 'null', which tells a missing value apart from an empty string shown as ''.
		return new StringBuilder().append( "PSPCustomer{" ).append( " cif='" ).append( cif ).append( "'" ).append( " extAccNo='" ).append( extAccNo ).append( "'" )
				.append( " controlPayerId='" ).append( controlPayerId ).append( "'" ).append( "}" ).toString();

	}
}
