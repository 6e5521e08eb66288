/*
 * Stores a pan value together with posInstallUserId, a status, a creator, scardStatePrm and two
 * timestamps as a mutable bean whose accessors only read and write fields; all values start null.
 * It overrides no toString, equals or hashCode, so printing shows Object's class name and hash
 * code, and equality means identity.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class PosInstallPan {
    Long posInstallPanId;
    Short status;
    Long posInstallUserId;
    Long pan;
    Long creatorUserId;
    Long scardStatePrm;
    Timestamp insertDate;
    Timestamp lastEditDate;

	public Long getPosInstallPanId() {
		return posInstallPanId;
	}

	public void setPosInstallPanId(Long posInstallPanId) {
		this.posInstallPanId = posInstallPanId;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public Long getPosInstallUserId() {
		return posInstallUserId;
	}

	public void setPosInstallUserId(Long posInstallUserId) {
		this.posInstallUserId = posInstallUserId;
	}

	public Long getPan() {
		return pan;
	}

	public void setPan(Long pan) {
		this.pan = pan;
	}

	public Long getCreatorUserId() {
		return creatorUserId;
	}

	public void setCreatorUserId(Long creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

	public Long getScardStatePrm() {
		return scardStatePrm;
	}

	public void setScardStatePrm(Long scardStatePrm) {
		this.scardStatePrm = scardStatePrm;
	}

	public Timestamp getInsertDate() {
		return insertDate;
	}

	/**
	 * The Timestamp is kept by reference, so later changes to the caller's object show up in
	 * getInsertDate; lastEditDate behaves the same way.
	 */
	public void setInsertDate(Timestamp insertDate) {
		this.insertDate = insertDate;
	}

	public Timestamp getLastEditDate() {
		return lastEditDate;
	}

	public void setLastEditDate(Timestamp lastEditDate) {
		this.lastEditDate = lastEditDate;
	}
}
