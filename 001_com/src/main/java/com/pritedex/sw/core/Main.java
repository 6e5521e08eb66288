package com.pritedex.sw.core;

import org.jpos.space.Space;
import org.jpos.space.SpaceFactory;

public class Main {
    public static void main(String[] args) {
        Space ts = SpaceFactory.getSpace();
        ts.out("A", "A");
        ts.out("A", "B");
        ts.out("A", "C");
        ts.out("A", "D");
        // Reads without removing and discards the value, so all four entries are still there for
        // the loop.
        ts.rdp("A");
        // drains the entries, then blocks waiting for new ones
        while (true) {
            ts.rdp("A");
            // Once the four entries are taken, this call blocks, so main never returns.
            ts.in("A");
        }
    }

}
