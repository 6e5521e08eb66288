/*
 * Plain data holder for one configuration value: accessors pass fields through unchanged, and
 * groupId and groupName are kept side by side with nothing here keeping them consistent.
 */
package com.pritedex.sw.model.entity;

import java.sql.Timestamp;

/**
 * A configuration value, found by its group and key.
 */
public class Parameter {

    Long parameterId;
    /**
     * Integer id of the group, while parameterId is a Long.
     */
    Integer groupId;
    String groupName;
    /**
     * Nothing in this class makes a key unique within its group.
     */
    String key;
    /**
     * Held as text whatever it stands for, so a caller parses any number or flag itself and has to
     * handle null.
     */
    String value;
    String description;
    Timestamp insertDate;
    Timestamp lastEditDate;

    public Long getParameterId() {
        return parameterId;
    }

    public void setParameterId(Long parameterId) {
        this.parameterId = parameterId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
