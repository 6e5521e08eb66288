/*
 * Two small enums name a key's role and which PIN applies.
 */
package com.pritedex.sw.core;

public class SwitchEnums {
    public static enum KeyType {
        PinKey, MacKey
    }

    public static enum PinNumber {
        Pin1, Pin2
    }
}
