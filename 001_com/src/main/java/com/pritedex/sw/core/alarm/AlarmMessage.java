package com.pritedex.sw.core.alarm;

/**
 * An alarm written to the space under its key.
 */
public class AlarmMessage {

    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
