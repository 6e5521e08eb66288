/*
 * Starts 30 RefNoThread workers and waits until RefNoMonitor reports none still running. It then
 * prints the duplicated reference numbers and exits the JVM.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;

public class RefNoThreadRunner {

	public static void main(String[] args) {
		SpringFacade.initApplicationContext("persist_config.xml");
		
		RefNoMonitor.init();
		
		for (int i = 0; i < 30; i++) {
			RefNoThread qt = new RefNoThread();
			Thread t1 = new Thread(qt);
			t1.start();
		}
		System.out.println("Finished");
		
		try {
			// isEnded checks only the counter, which is zero before workers register. The initial
			// 20-second wait keeps it from reporting an end before the threads have started.
			Thread.sleep(20000);
			while ( ! RefNoMonitor.isEnded() ){
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		RefNoMonitor.printMap();
		
		System.exit(0);
		
	}

}
