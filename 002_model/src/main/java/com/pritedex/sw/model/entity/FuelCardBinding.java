/*
 * Holds one record pairing a fuelPan with a pan, along with the track2 text, the terminal and the
 * local bind date and time. It is a mutable bean filled either by the eleven-argument constructor
 * or by the no-arg constructor plus setters. Nothing is checked.
 */
package com.pritedex.sw.model.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class FuelCardBinding {
     Long fuelCardBindingId;

     BigDecimal internalRefrenceId;

     Long fuelPan;

     Long pan;

     String track2;

     /**
      * Uses the same types as DownStreamChannelRequest: the date is an Integer and the time a
      * String, so only the time keeps leading zeros.
      */
     Integer localBindDate;

     String localBindTime;

     /**
      * A Long here, while DownStreamChannelRequest holds terminalId as a String, so values moving
      * between them need parsing or formatting.
      */
     Long terminalId;

     Short status;

     Timestamp insertDate;

     Timestamp lastEditDate;



    public FuelCardBinding() {
    }

    /**
     * Assigns all eleven fields in declaration order. fuelPan and pan are adjacent Long
     * parameters, so passing them swapped still compiles and silently inverts the pairing.
     */
    public FuelCardBinding(Long fuelCardBindingId, BigDecimal internalRefrenceId, Long fuelPan, Long pan, String track2, Integer localBindDate, String localBindTime, Long terminalId, Short status, Timestamp insertDate, Timestamp lastEditDate) {
        this.fuelCardBindingId = fuelCardBindingId;
        this.internalRefrenceId = internalRefrenceId;
        this.fuelPan = fuelPan;
        this.pan = pan;
        this.track2 = track2;
        this.localBindDate = localBindDate;
        this.localBindTime = localBindTime;
        this.terminalId = terminalId;
        this.status = status;
        this.insertDate = insertDate;
        this.lastEditDate = lastEditDate;
    }

    public Long getFuelCardBindingId() {
        return fuelCardBindingId;
    }

    public void setFuelCardBindingId(Long fuelCardBindingId) {
        this.fuelCardBindingId = fuelCardBindingId;
    }

    public BigDecimal getInternalRefrenceId() {
        return internalRefrenceId;
    }

    public void setInternalRefrenceId(BigDecimal internalRefrenceId) {
        this.internalRefrenceId = internalRefrenceId;
    }

    public Long getFuelPan() {
        return fuelPan;
    }

    public void setFuelPan(Long fuelPan) {
        this.fuelPan = fuelPan;
    }

    public Long getPan() {
        return pan;
    }

    public void setPan(Long pan) {
        this.pan = pan;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public Integer getLocalBindDate() {
        return localBindDate;
    }

    public void setLocalBindDate(Integer localBindDate) {
        this.localBindDate = localBindDate;
    }

    public String getLocalBindTime() {
        return localBindTime;
    }

    public void setLocalBindTime(String localBindTime) {
        this.localBindTime = localBindTime;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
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

    public void setInsertDate(Timestamp insertDate) {
        this.insertDate = insertDate;
    }

    public Timestamp getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(Timestamp lastEditDate) {
        this.lastEditDate = lastEditDate;
    }

    /**
     * Prints the id and both pans, then Object's toString, which is the class name and a hex hash
     * code. As a result, records with equal values still print differently.
     */
    @Override
    public String toString() {
        return "fuelCardBindingId = " + fuelCardBindingId + ", fuelPan = " + fuelPan + ", pan = " + pan + " - " + super.toString();
    }
}
