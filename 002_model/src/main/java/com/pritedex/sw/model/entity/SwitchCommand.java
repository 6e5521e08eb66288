/*
 * Mutable bean for one command record with retry bookkeeping: tryCount, maxTryCount, a handled
 * value, lastActionCode, activeDateTime and a free-form parameters string, plus identifying keys.
 * It holds state only. No method increments tryCount, compares it with maxTryCount or changes
 * handled, so whatever code drives retries must do so through the setters.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class SwitchCommand {

    Long switchCommandId;
    BigDecimal internalRefrenceId;
    Short channelType;
    Integer createDate;
    Long customerRequestId;
    /**
     * handled is a Short rather than a Boolean, so it can hold more than two values, and it is
     * null until set.
     */
    Short handled;
    Timestamp insertDate;
    Integer lastActionCode;
    /**
     * maxTryCount and tryCount are Shorts capped at 32767, and both are null until set. Comparing
     * them by unboxing throws NullPointerException if either is unset.
     */
    Short maxTryCount;
    Short serviceGroupId;
    Short tryCount;
    Timestamp activeDateTime;
    /**
     * Kept as one String, with no parsing or format check here.
     */
    String parameters;

	public Long getSwitchCommandId() {
		return switchCommandId;
	}
	public void setSwitchCommandId(Long switchCommandId) {
		this.switchCommandId = switchCommandId;
	}
	public BigDecimal getInternalRefrenceId() {
		return internalRefrenceId;
	}
	public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
		this.internalRefrenceId = internalRefrenceId;
	}
	public Short getChannelType() {
		return channelType;
	}
	public void setChannelType(Short channelType) {
		this.channelType = channelType;
	}
	public Integer getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Integer createDate) {
		this.createDate = createDate;
	}
	public Long getCustomerRequestId() {
		return customerRequestId;
	}
	public void setCustomerRequestId(Long customerRequestId) {
		this.customerRequestId = customerRequestId;
	}
	public Short getHandled() {
		return handled;
	}
	public void setHandled(Short handled) {
		this.handled = handled;
	}
	public Timestamp getInsertDate() {
		return insertDate;
	}
	public void setInsertDate(Timestamp insertDate) {
		this.insertDate = insertDate;
	}
	public Integer getLastActionCode() {
		return lastActionCode;
	}
	public void setLastActionCode(Integer lastActionCode) {
		this.lastActionCode = lastActionCode;
	}
	public Short getMaxTryCount() {
		return maxTryCount;
	}
	public void setMaxTryCount(Short maxTryCount) {
		this.maxTryCount = maxTryCount;
	}
	public Short getServiceGroupId() {
		return serviceGroupId;
	}
	public void setServiceGroupId(Short serviceGroupId) {
		this.serviceGroupId = serviceGroupId;
	}
	public Short getTryCount() {
		return tryCount;
	}
	public void setTryCount(Short tryCount) {
		this.tryCount = tryCount;
	}
	public Timestamp getActiveDateTime() {
		return activeDateTime;
	}
	public void setActiveDateTime(Timestamp activeDateTime) {
		this.activeDateTime = activeDateTime;
	}
	public String getParameters() {
		return parameters;
	}
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

    @Override
    public String toString() {
        // Prints only internalRefrenceId followed by switchCommandId, for example
        // "SwitchCommand{internalRefrenceId=12, switchCommandId=5}".
        return "SwitchCommand{" +
                "internalRefrenceId=" + internalRefrenceId +
                ", switchCommandId=" + switchCommandId +
                '}';
    }
}
