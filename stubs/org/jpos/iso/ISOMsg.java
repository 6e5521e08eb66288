/*
 * Stand-in for jPOS (org.jpos.iso.ISOMsg), which is not a dependency of this project:
 * the ISO 8583 message type, used here only as a type in interfaces.
 */
package org.jpos.iso;

public class ISOMsg {
}
