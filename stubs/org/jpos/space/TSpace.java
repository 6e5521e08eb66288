/*
 * Stand-in for jPOS (org.jpos.space.TSpace), which is not a dependency of this project:
 * an in-memory tuple space. Entries under a key are kept oldest first; an entry written with
 * a timeout expires after that many milliseconds.
 */
package org.jpos.space;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class TSpace implements Space {

    private final Map<Object, LinkedList<Object[]>> entries = new HashMap<Object, LinkedList<Object[]>>();

    public void out(Object key, Object value) {
        out(key, value, Long.MAX_VALUE);
    }

    public synchronized void out(Object key, Object value, long timeout) {
        long expires = timeout == Long.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
        LinkedList<Object[]> list = entries.get(key);
        if (list == null) {
            list = new LinkedList<Object[]>();
            entries.put(key, list);
        }
        list.add(new Object[] { value, expires });
        notifyAll();
    }

    /** Takes the oldest entry under key, waiting until one is there. */
    public synchronized Object in(Object key) {
        Object value;
        while ((value = take(key, true)) == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return value;
    }

    /** Reads the oldest entry under key without removing it; null when there is none. */
    public synchronized Object rdp(Object key) {
        return take(key, false);
    }

    public synchronized int size(Object key) {
        purge(key);
        LinkedList<Object[]> list = entries.get(key);
        return list == null ? 0 : list.size();
    }

    private Object take(Object key, boolean remove) {
        purge(key);
        LinkedList<Object[]> list = entries.get(key);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return remove ? list.removeFirst()[0] : list.getFirst()[0];
    }

    private void purge(Object key) {
        LinkedList<Object[]> list = entries.get(key);
        if (list == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
            if ((Long) it.next()[1] <= now) {
                it.remove();
            }
        }
        if (list.isEmpty()) {
            entries.remove(key);
        }
    }
}
