/*
 * Shared static tally for the reference-number test. Worker threads register with addStartCount,
 * pass every generated number to add2Map, and deregister with decStartCount. The runner polls
 * isEnded until no workers remain, then calls printMap to list numbers seen more than once. The
 * counter methods and add2Map all lock the RefNoMonitor class, so they exclude one another.
 */
package com.pritedex.sw.model.test.loadtest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RefNoMonitor {
	/**
	 * Maps each reference number string to how many times it was added; the map is raw, so values
	 * are cast back to Integer on read.
	 */
	static Map keys = new HashMap();
	/**
	 * Number of workers that have started and not yet finished.
	 */
	static Integer startCount = 0;
	
	public static void init (){
	}
	
	public static void addStartCount(){
		synchronized (RefNoMonitor.class) {
			startCount ++;
			System.out.println("addStartCount = "+startCount);
		}
	}
	public static void decStartCount(){
		synchronized (RefNoMonitor.class) {
			startCount --;
			System.out.println("decStartCount = " + startCount);
		}
	}
	
	// Counts how often each reference number was seen; duplicates are reported.
	public static synchronized void add2Map(String threadName, String refNo){
		// The first sighting stores 1 and each repeat adds one, so the third add of the same
		// number stores 3.
		if (keys.containsKey(refNo)){
			Integer count = (Integer) keys.get(refNo);
			count = count +1;
			keys.put(refNo, count);
			System.out.println("threadName = "+threadName+", refNo="+refNo);

		} else {
			Integer count = 1;
			try {
				keys.put(refNo,count);
			} catch (Exception e) {
				System.out.println("keys = "+keys);
				System.out.println("refNo = "+refNo);
				System.out.println("count = "+count);
				e.printStackTrace();
			}
		}
		
	}
	
	public static boolean isEnded(){
		System.out.println("startCount = "+startCount);
		System.out.println("key size = "+keys.size());
		// Returns true whenever the counter is zero, which is also the case before any worker has
		// registered.
		if ( startCount == 0)
			return true;
		return false;
	}
	
	public static void printMap (){
		Iterator i = keys.keySet().iterator();
		String key = "0";
		Integer count ;
		System.out.println("keys.keySet().size() = " + keys.keySet().size());
		System.out.println("keys.values().size() = "+keys.values().size());
		while (i.hasNext()) {
			key = (String) i.next();
			count = (Integer) keys.get(key);
			// Only counts above 1, meaning numbers generated more than once, are printed.
			if ( count != null)
				if ( count >1)
					System.out.println("important ---- "+key + " = "+count);
		}
		System.out.println("Finished");
	}
	
}
