/*
 * Stand-in for jPOS (org.jpos.iso.ISOException), which is not a dependency of this project:
 * the checked exception that ISOUtil.zeropad throws.
 */
package org.jpos.iso;

public class ISOException extends Exception {

    public ISOException(String message) {
        super(message);
    }
}
