/*
 * A Runnable whose run method does nothing when a thread executes it.
 */
package com.pritedex.sw.model.thread;

public class MyRunable implements Runnable {

	public void run() {
	}

	
}
