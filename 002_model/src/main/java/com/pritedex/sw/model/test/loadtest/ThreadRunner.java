/*
 * Starts threadCount ServiceGroupThread workers, each making sendCount calls, and polls Monitor
 * every five seconds until isFinish is true. It then prints the elapsed milliseconds, the seconds
 * and the calls per second.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.util.Monitor;

public class ThreadRunner {
	static int threadCount = 100;
	static int sendCount = 100;
	public static void main(String[] args) {
		SpringFacade.initApplicationContext("persist_config.xml");

		// Called before any worker is started, so the total is in place before any thread reports
		// to Monitor.
		Monitor.setTotalCount(threadCount);
		for (int i =0;i<threadCount;i++){
			ServiceGroupThread qt = new ServiceGroupThread();
			qt.setSendCount(sendCount);
			qt.start();
		}
		while (!Monitor.isFinish()){
			try {
				Thread.sleep(5000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Long totalTime = (Monitor.getEnd() - Monitor.getStart());
		System.out.println("totaltime :" + totalTime);
		System.out.println("time :" + totalTime/Double.valueOf("1000"));
		// For example, 100 threads × 100 calls = 10000 calls over 5000 ms gives 10000 / 5.0 = 2000
		// TPS. A zero elapsed time makes the double division yield Infinity.
		System.out.println("TPS :" + (sendCount * threadCount)/ (totalTime/Double.valueOf("1000")));
	}

	

}
