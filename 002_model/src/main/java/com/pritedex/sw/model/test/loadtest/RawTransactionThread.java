/*
 * Load-test worker that inserts sendCount raw transaction rows, 10 by default, through the
 * "switchFacade" bean. Each run is bracketed by Monitor start and end calls the same way as the
 * ISO channel worker, so any of these threads can be driven by a runner that polls Monitor.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;

public class RawTransactionThread extends Thread {
	int sendCount= 10;
	
	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
	
	@Override
	public void run() {
		SwitchFacade sf = (SwitchFacade) SpringFacade.getBean("switchFacade");
		Monitor.setStart(System.currentTimeMillis());
		Monitor.addTotalStartCount();
		
		RawTransaction rt ;
		for (int i=0;i<sendCount;i++){
			// Each iteration builds a new RawTransaction with the same fixed values, including
			// reference ids 104 and 105, so every row repeats them.
			rt = new RawTransaction();
			rt.setServiceGroupId(104L);
			rt.setGeneralServiceId(102L);
			rt.setTerminalAssignId(1L);
			rt.setTerminalId(100L);
			rt.setMessageDirection((short)2);
			rt.setRawTransactionDate(20080909);
			rt.setRawTransactionTime("020304");
			rt.setAmount(250000L);
			rt.setPan(103L);
			rt.setBinNumber(622106);
			rt.setResponseCode(12);
			rt.setResponseMessage("12345678908876");
			rt.setBillId(100001L);
			rt.setPaymentId(2000045789L);
			rt.setInternalRefrenceId(BigDecimal.valueOf(104L));
			rt.setOriginalRefrenceId(BigDecimal.valueOf(105L));
			
			sf.insertRawTransaction(BigDecimal.valueOf(0),rt);
			
		}
		Monitor.setEnd(System.currentTimeMillis());
		Monitor.addTotalEndCount();
	}
}
