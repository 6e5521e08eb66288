/*
 * A serializable message record: a numeric type, a time in milliseconds, a text and a destination
 * string. It is filled through setters and read back through getters or toString.
 */
package com.pritedex.sw.model.entity.dummy;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

	/**
	 * Keeps serialized instances readable across builds. Changing this value makes forms written
	 * earlier fail to deserialize.
	 */
	static final long serialVersionUID = -3270636932287732480L;
	Short messageType;
	Long timeInMiliSec;
	String textMessage;
	String destination;

	public Short getMessageType() {
		return messageType;
	}

	public void setMessageType(Short messageType) {
		this.messageType = messageType;
	}

	public Long getTimeInMiliSec() {
		return timeInMiliSec;
	}

	public void setTimeInMiliSec(Long timeInMiliSec) {
		this.timeInMiliSec = timeInMiliSec;
	}

	public String getTextMessage() {
		return textMessage;
	}

	public void setTextMessage(String textMessage) {
		this.textMessage = textMessage;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	@Override
	public String toString() {
		// Fields are joined by plain string concatenation, so any field that was never set prints
		// as null.
		return "NotificationMessage" +
				"messageType=" + messageType +
				", timeInMiliSec=" + timeInMiliSec +
				", textMessage='" + textMessage + '\'' +
				", destination='" + destination;
	}
}
