/*
 * Keeps the Instrumentation the JVM hands to premain when this class is loaded as an agent;
 * getObjectSize can report a size only after premain has stored it.
 */
package com.pritedex.sw.model.test;

import java.lang.instrument.Instrumentation;

public class ObjectSizeFetcher {

    private static Instrumentation instrumentation;

    public static void premain(String args, Instrumentation inst) {
        instrumentation = inst;
    }

    public static long getObjectSize(Object o) {
        return instrumentation.getObjectSize(o);
    }
}
