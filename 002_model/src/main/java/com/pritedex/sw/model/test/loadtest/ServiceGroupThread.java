/*
 * Load-test worker that calls getServiceGroup sendCount times with ids 0 through sendCount - 1,
 * bracketed by Monitor start and end calls. An exception ends the loop early, but control still
 * reaches setEnd and addTotalEndCount, so the runner's finish tracking still advances.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;

public class ServiceGroupThread extends Thread {
	int sendCount= 10;
	int startDigit = 10;
	
	public void setStartDigit(int startDigit) {
		this.startDigit = startDigit;
	}
	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
	
	@Override
	public void run() {
		
		SwitchFacade sf = (SwitchFacade) SpringFacade.getBean("switchFacade");
		Monitor.setStart(System.currentTimeMillis());
		Monitor.addTotalStartCount();
		try {
			
			for (int i=0;i<sendCount;i++){
				sf.getServiceGroup(BigDecimal.valueOf(0),(long) i);
			}

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		Monitor.setEnd(System.currentTimeMillis());
		Monitor.addTotalEndCount();
	}
}
