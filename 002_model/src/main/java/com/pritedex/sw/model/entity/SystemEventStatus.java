/*
 * Plain data holder for one event status: accessors pass fields through unchanged, and only the
 * last status is kept, so setting lastStatus replaces the previous value with no history.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * The last status of a system event, by its key and server ip.
 */
public class SystemEventStatus {

    /**
     * Integer id, unlike the Long ids of the other entities here, so it holds at most 2147483647.
     */
    Integer systemEventStatusId;
    /**
     * type and lastStatus are Shorts with no range check.
     */
    Short type;
    Short lastStatus;
    /**
     * key and serverIp are plain text with no format check, so any string, including null, is
     * kept.
     */
    String key;
    String serverIp;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Integer getSystemEventStatusId() {
        return systemEventStatusId;
    }

    public void setSystemEventStatusId(Integer systemEventStatusId) {
        this.systemEventStatusId = systemEventStatusId;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public Short getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(Short lastStatus) {
        this.lastStatus = lastStatus;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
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
}
