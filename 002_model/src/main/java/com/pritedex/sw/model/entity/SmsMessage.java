/*
 * Serializable bean for one SMS, holding sender, receiver, type, direction, text and two date
 * fields. Both constructors stamp createDate with the current date from the default Calendar as a
 * yyyyMMdd integer. The four-argument constructor also fills type, sender, receiver and text. It
 * leaves id, direction and insertDate null for later setters.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOUtil;

public class SmsMessage implements Serializable {

	static final long serialVersionUID = 5442387388289323021L;
	Long smsMessageId;
	String from;
	String to;
	Short messageDirection;
	Short smsType;
	String smsTextMessage;
	Timestamp insertDate;
	Integer createDate;

	/**
	 * Builds createDate by zero-padding month and day to two digits with jPOS ISOUtil.zeropad and
	 * appending them to the year. For example, month 3 and day 7 become "03" and "07", so a year Y
	 * yields the integer Y0307.
	 */
	public SmsMessage() {
		Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 maps January's 0 to 1 before padding.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			String monthStr = ISOUtil.zeropad(String.valueOf(currentMonth), 2);
			String dayStr = ISOUtil.zeropad(String.valueOf(currentDay), 2);
			// With a four-digit year, the largest result is 99991231, which is well below
			// Integer.MAX_VALUE, so Integer.valueOf cannot overflow.
			this.createDate = Integer.valueOf("" + currentYear + monthStr + dayStr);

		} catch (ISOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Repeats the date stamping inline rather than calling this(). Note the argument order: type
	 * first, then sender, receiver and text.
	 */
	public SmsMessage(Short smsType, String from, String to, String smsTextMessage) {

		this.from = from;
		this.to = to;
		this.smsType = smsType;
		this.smsTextMessage = smsTextMessage;

		Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		try {
			String monthStr = ISOUtil.zeropad(String.valueOf(currentMonth), 2);
			String dayStr = ISOUtil.zeropad(String.valueOf(currentDay), 2);
			this.createDate = Integer.valueOf("" + currentYear + monthStr + dayStr);
			
			} catch (ISOException e) {
			e.printStackTrace();
		}
		
	}

	public Long getSmsMessageId() {
		return smsMessageId;
	}

	public void setSmsMessageId(Long smsMessageId) {
		this.smsMessageId = smsMessageId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public Short getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(Short messageDirection) {
		this.messageDirection = messageDirection;
	}

	public Short getSmsType() {
		return smsType;
	}

	public void setSmsType(Short smsType) {
		this.smsType = smsType;
	}

	public String getSmsTextMessage() {
		return smsTextMessage;
	}

	public void setSmsTextMessage(String smsTextMessage) {
		this.smsTextMessage = smsTextMessage;
	}

	public Timestamp getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Timestamp insertDate) {
		this.insertDate = insertDate;
	}

	public Integer getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Integer createDate) {
		this.createDate = createDate;
	}

	/**
	 * Lists every field and then appends Object's default class-name@hash after " - ".
	 */
	@Override
	public String toString() {
		return "smsMessageId = " + smsMessageId + ", from = " + from + ", to = " + to + ", messageDirection = "
				+ messageDirection + ", smsType = " + smsType + ", smsTextMessage = '" + smsTextMessage
				+ "', insertDate = " + insertDate + ", createDate = " + createDate + " - " + super.toString();
	}
}
