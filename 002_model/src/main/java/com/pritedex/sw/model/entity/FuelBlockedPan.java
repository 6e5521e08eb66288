/*
 * Holds one blocked-pan record as a mutable bean with only the implicit no-arg constructor. Every
 * field is null until set, and nothing is validated.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

public class FuelBlockedPan {
    Long  fuelBlockedPanId;

    Short blockStatus;

    Long  creatorUserId;

    /**
     * A Long, so any leading zeros in the value are not kept.
     */
    Long  fuelPan;

    Timestamp insertDate;

    Timestamp lastEditDate;


    public Long getFuelBlockedPanId() {
        return fuelBlockedPanId;
    }

    public void setFuelBlockedPanId(Long fuelBlockedPanId) {
        this.fuelBlockedPanId = fuelBlockedPanId;
    }

    public Short getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(Short blockStatus) {
        this.blockStatus = blockStatus;
    }

    public Long getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Long creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public Long getFuelPan() {
        return fuelPan;
    }

    public void setFuelPan(Long fuelPan) {
        this.fuelPan = fuelPan;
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
     * Prints fuelBlockedPanId, fuelPan and blockStatus without Object's toString, so two records
     * with equal values print identically.
     */
    @Override
    public String toString() {
        return "FuelBlockedPan{" +
                "fuelBlockedPanId=" + fuelBlockedPanId +
                ", fuelPan=" + fuelPan +
                ", blockStatus=" + blockStatus +
                '}';
    }
}
