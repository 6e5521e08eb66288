/*
 * Plain holder for an id, a name, a reserved counter and a maximum digit count, with no validation
 * or logic between them; toString shows the name before Object.toString.
 */
package com.pritedex.sw.model.entity;

public class RefrenceNumber {
    Long refrenceNumberId;
    String name;
    Long reservedCounter;
    Long maxDigitCount;

    /**
     * The no-argument constructor leaves every field null, so each one must be set through its
     * setter; the four-argument constructor assigns them in declaration order.
     */
    public RefrenceNumber(){}

    public RefrenceNumber(Long refrenceNumberId, String name, Long reservedCounter, Long maxDigitCount) {
        this.refrenceNumberId = refrenceNumberId;
        this.name = name;
        this.reservedCounter = reservedCounter;
        this.maxDigitCount = maxDigitCount;
    }

    //Getter and Setter
    public Long getRefrenceNumberId() {
        return refrenceNumberId;
    }
    public void setRefrenceNumberId(Long refrenceNumberId) {
        this.refrenceNumberId = refrenceNumberId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Long getReservedCounter() {
        return reservedCounter;
    }
    public void setReservedCounter(Long reservedCounter) {
        this.reservedCounter = reservedCounter;
    }
    public Long getMaxDigitCount() {
        return maxDigitCount;
    }
    public void setMaxDigitCount(Long maxDigitCount) {
        this.maxDigitCount = maxDigitCount;
    }

    @Override
    public String toString() {
        return "name = " + name + ": " + super.toString();
    }


}
