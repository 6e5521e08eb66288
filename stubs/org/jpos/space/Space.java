/*
 * Stand-in for jPOS (org.jpos.space.Space), which is not a dependency of this project:
 * the tuple space members this code calls.
 */
package org.jpos.space;

public interface Space {

    void out(Object key, Object value);

    void out(Object key, Object value, long timeout);

    Object in(Object key);

    Object rdp(Object key);
}
