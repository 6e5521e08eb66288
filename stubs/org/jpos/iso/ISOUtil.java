/*
 * Stand-in for jPOS (org.jpos.iso.ISOUtil), which is not a dependency of this project:
 * only zeropad, the member this code calls.
 */
package org.jpos.iso;

public class ISOUtil {

    /**
     * Left-pads s with zeros to len characters; a string longer than len cannot be padded.
     */
    public static String zeropad(String s, int len) throws ISOException {
        if (s.length() > len) {
            throw new ISOException("invalid len " + s.length() + "/" + len);
        }
        StringBuilder sb = new StringBuilder(len);
        for (int i = s.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }
}
