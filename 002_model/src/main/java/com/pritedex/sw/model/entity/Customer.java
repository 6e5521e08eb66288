/*
 * Holds one customer record as a mutable bean. It is filled either by the full constructor or by
 * the no-arg constructor plus setters, and getters read it back. Nothing is checked or derived,
 * and each setter stores its argument as given, including null. Every field is a boxed type, so an
 * unset value reads as null rather than zero.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class Customer {

    /**
     * Package-private, like every field here, so code in this package can read or write it without
     * the accessors. equals and hashCode are not overridden, so two objects with the same
     * customerId are still unequal.
     */
    Long customerId;

    Long customerTypePrm;

    String nameFarsi;

    String lastnameFarsi;

    String nameEnglish;

    String lastnameEnglish;

    String fatherName;

    Long idNumber;

    String nationalityCode;

    Long sexTypePrm;

    Integer birthDate;

    Integer economicCode;

    Long educationPrm;

    Short status;

    Timestamp insertDate;

    Timestamp lastEditDate;


    /**
     * Assigns all sixteen fields in declaration order. Several neighbouring parameters share a
     * type, such as the five Strings from nameFarsi to fatherName, so a swapped pair still
     * compiles. Keep call sites matched to this order.
     */
    public Customer(Long customerId, Long customerTypePrm, String nameFarsi, String lastnameFarsi, String nameEnglish, String lastnameEnglish, String fatherName, Long idNumber, String nationalityCode, Long sexTypePrm, Integer birthDate, Integer economicCode, Long educationPrm, Short status, Timestamp insertDate, Timestamp lastEditDate) {
        this.customerId = customerId;
        this.customerTypePrm = customerTypePrm;
        this.nameFarsi = nameFarsi;
        this.lastnameFarsi = lastnameFarsi;
        this.nameEnglish = nameEnglish;
        this.lastnameEnglish = lastnameEnglish;
        this.fatherName = fatherName;
        this.idNumber = idNumber;
        this.nationalityCode = nationalityCode;
        this.sexTypePrm = sexTypePrm;
        this.birthDate = birthDate;
        this.economicCode = economicCode;
        this.educationPrm = educationPrm;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
    }

    /**
     * Leaves every field null. Callers set what they need through the setters.
     */
    public Customer() {
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerTypePrm() {
        return customerTypePrm;
    }

    public void setCustomerTypePrm(Long customerTypePrm) {
        this.customerTypePrm = customerTypePrm;
    }

    public String getNameFarsi() {
        return nameFarsi;
    }

    public void setNameFarsi(String nameFarsi) {
        this.nameFarsi = nameFarsi;
    }

    public String getLastnameFarsi() {
        return lastnameFarsi;
    }

    public void setLastnameFarsi(String lastnameFarsi) {
        this.lastnameFarsi = lastnameFarsi;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getLastnameEnglish() {
        return lastnameEnglish;
    }

    public void setLastnameEnglish(String lastnameEnglish) {
        this.lastnameEnglish = lastnameEnglish;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public Long getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Long idNumber) {
        this.idNumber = idNumber;
    }

    public Long getSexTypePrm() {
        return sexTypePrm;
    }

    public void setSexTypePrm(Long sexTypePrm) {
        this.sexTypePrm = sexTypePrm;
    }

    public Integer getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Integer birthDate) {
        this.birthDate = birthDate;
    }

    public Integer getEconomicCode() {
        return economicCode;
    }

    public void setEconomicCode(Integer economicCode) {
        this.economicCode = economicCode;
    }

    public Long getEducationPrm() {
        return educationPrm;
    }

    public void setEducationPrm(Long educationPrm) {
        this.educationPrm = educationPrm;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Timestamp getInsertDate() {
        return insertDate;
    }

    /**
     * Keeps the caller's Timestamp object itself, so later changes made to that object show up in
     * this record too.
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


    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }


    /**
     * Appends Object's own toString, which is the class name and a hex hash code. Because of that,
     * two records with the same customerId still print differently.
     */
    @Override
    public String toString() {
        return "customerId = " + customerId + " - " + super.toString();
    }
}
