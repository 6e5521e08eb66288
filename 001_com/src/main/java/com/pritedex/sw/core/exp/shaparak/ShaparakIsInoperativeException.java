/*
 * Checked exception that forwards its source id to IException and adds no other behaviour.
 */
package com.pritedex.sw.core.exp.shaparak;

import com.pritedex.sw.core.interfaces.IException;

public class ShaparakIsInoperativeException extends IException {

    public ShaparakIsInoperativeException(Short sourceId) {
        super(sourceId);
    }
}
