/*
 * Stand-in for jPOS (org.jpos.space.SpaceFactory), which is not a dependency of this project:
 * getSpace() hands out one default in-memory space per JVM.
 */
package org.jpos.space;

public class SpaceFactory {

    private static final Space DEFAULT = new TSpace();

    public static Space getSpace() {
        return DEFAULT;
    }
}
