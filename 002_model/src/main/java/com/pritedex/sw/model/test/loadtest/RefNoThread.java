/*
 * Worker that registers with RefNoMonitor, asks the "generateRefNo" bean for 1001 numbers with
 * argument 1L, records each one, then deregisters.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.GenerateRefNo;

public class RefNoThread implements Runnable {

	public void run() {
		GenerateRefNo grn = (GenerateRefNo) SpringFacade.getBean("generateRefNo");
		RefNoMonitor.addStartCount();
		
		for (int i=0;i<1001;i++){
			RefNoMonitor.add2Map("",grn.getNewRefNo(1L));
		}
		
		RefNoMonitor.decStartCount();
		
	}

	
}
