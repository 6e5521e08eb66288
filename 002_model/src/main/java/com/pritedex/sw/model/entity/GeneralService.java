/*
 * A mutable record of one general service: its id, service group, account number, name, extension
 * and its paired Prm value, status, customer id and a primary Prm value. Objects are built empty
 * or through an eight-argument constructor, then adjusted with the setters. No value is derived or
 * checked, and no field depends on another.
 */
package com.pritedex.sw.model.entity;

public class GeneralService {

	Long generalServicId;
	Long serviceGroupId;
	Long accountNumber;	
	String name;
	Long serviceExtension;
	Long serviceExtensionPrm;
	Short status;
	Long customerId;
	Long servicePrimaryPrm;
	
	
	public GeneralService() {

	}

	/**
	 * Eight of the nine fields are assigned here. serviceExtensionPrm is not a parameter, so it
	 * stays null until setServiceExtensionPrm is called.
	 */
	public GeneralService(Long generalServicId,
			Long serviceGroupId, Long accountNumber,
						String name, Long serviceExtension, Short status, Long customerId, Long servicePrimaryPrm) {
		super();
		this.generalServicId = generalServicId;
		this.serviceGroupId = serviceGroupId;
		this.accountNumber = accountNumber;
		this.name = name;
		this.serviceExtension = serviceExtension;
		this.status = status;
		this.customerId = customerId;
		this.servicePrimaryPrm = servicePrimaryPrm;
	}

	


	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public Long getGeneralServicId() {
		return generalServicId;
	}


	/**
	 * This setter writes the generalServicId field even though its name has a lower-case s in
	 * "service".
	 */
	public void setGeneralservicId(Long generalServicId) {
		this.generalServicId = generalServicId;
	}


	public Long getServiceGroupId() {
		return serviceGroupId;
	}


	public void setServiceGroupId(Long serviceGroupId) {
		this.serviceGroupId = serviceGroupId;
	}


	public Long getAccountNumber() {
		return accountNumber;
	}


	public void setAccountNumber(Long accountNumber) {
		this.accountNumber = accountNumber;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}






	public Short getStatus() {
		return status;
	}


	public void setStatus(Short status) {
		this.status = status;
	}
	

	public Long getServiceExtension() {
		return serviceExtension;
	}

	public void setServiceExtension(Long serviceExtension) {
		this.serviceExtension = serviceExtension;
	}


	public Long getServicePrimaryPrm() {
		return servicePrimaryPrm;
	}

	public void setServicePrimaryPrm(Long servicePrimaryPrm) {
		this.servicePrimaryPrm = servicePrimaryPrm;
	}

	public Long getServiceExtensionPrm() {
		return serviceExtensionPrm;
	}

	public void setServiceExtensionPrm(Long serviceExtensionPrm) {
		this.serviceExtensionPrm = serviceExtensionPrm;
	}

	@Override
	public String toString() {
		// Only the two ids are printed, then Object's toString with the class name and hash code;
		// the other fields are omitted.
		return "generalServicId = "+this.generalServicId+"serviceGroupId = "+this.serviceGroupId+": "+super.toString();
	}
	

}
