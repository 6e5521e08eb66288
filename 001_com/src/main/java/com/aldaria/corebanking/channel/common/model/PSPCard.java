/*
 * Carries the identifying details of a card or terminal request as serializable strings: card
 * number, reference and trace numbers, terminal number and type, switch date and time, and two
 * special-purpose codes. Every field is a nullable string set on its own through a setter, with no
 * default and no validation. A caller must therefore fill every value the receiving code reads,
 * and an unset field stays null.
 */
package com.aldaria.corebanking.channel.common.model;

import java.io.Serializable;

public class PSPCard implements Serializable
{
	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled; changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long	serialVersionUID	= -5280901509077761436L;

	protected String			specialCustomerId;

	// MSISDN
	protected String			pan;

	// شماره ارجاع
	protected String			rrn;

	// كد يا شماره پايانه
	protected String			deviceNo;

	// شماره پیگیری سوئیچ
	protected String			switchTraceNo;

	// تاريخ شمسي شامل سال و ماه و روز  داده شود مثلا 900103
	protected String			switchDate;

	// زمان سوئيچ
	protected String			switchTime;

	// نوع دستگاه
	protected String			deviceType;

	protected String			specialPayType;

	public String getPan()
	{
		return pan;
	}

	public void setPan( String pan )
	{
		this.pan = pan;
	}

	public String getRrn()
	{
		return rrn;
	}

	public void setRrn( String rrn )
	{
		this.rrn = rrn;
	}

	public String getDeviceNo()
	{
		return deviceNo;
	}

	public void setDeviceNo( String deviceNo )
	{
		this.deviceNo = deviceNo;
	}

	public String getSwitchTraceNo()
	{
		return switchTraceNo;
	}

	public void setSwitchTraceNo( String switchTraceNo )
	{
		this.switchTraceNo = switchTraceNo;
	}

	public String getSwitchDate()
	{
		return switchDate;
	}

	public void setSwitchDate( String switchDate )
	{
		this.switchDate = switchDate;
	}

	public String getSwitchTime()
	{
		return switchTime;
	}

	public void setSwitchTime( String switchTime )
	{
		this.switchTime = switchTime;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType( String deviceType )
	{
		this.deviceType = deviceType;
	}

	public String getSpecialCustomerId()
	{
		return specialCustomerId;
	}

	public void setSpecialCustomerId( String specialCustomerId )
	{
		this.specialCustomerId = specialCustomerId;
	}

	public String getSpecialPayType()
	{
		return specialPayType;
	}

	public void setSpecialPayType( String specialPayType )
	{
		this.specialPayType = specialPayType;
	}

	@Override
	public String toString()
	{
		// Builds a one-line dump of all nine fields, each in quotes. A field that was never set
		// prints as 'null', because StringBuilder.append writes a null reference that way, so a
		// missing value can be told apart from an empty one shown as ''.
		return new StringBuilder().append( "PSPCard{" ).append( " specialCustomerId='" ).append( specialCustomerId ).append( "'" ).append( " pan='" )
				.append( pan ).append( "'" ).append( " rrn='" ).append( rrn ).append( "'" ).append( " deviceNo='" ).append( deviceNo ).append( "'" )
				.append( " switchTraceNo='" ).append( switchTraceNo ).append( "'" ).append( " switchDate='" ).append( switchDate ).append( "'" )
				.append( " switchTime='" ).append( switchTime ).append( "'" ).append( " deviceType='" ).append( deviceType ).append( "'" )
				.append( " specialPayType='" ).append( specialPayType ).append( "'" ).append( "}" ).toString();
	}
}
