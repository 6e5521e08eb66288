/*
 * Load-test worker that builds sendCount web service channel message objects with fixed values. It
 * uses the same Monitor start and end calls as the other load-test threads, so the time it reports
 * reflects object building alone.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;

public class WebServiceChannelLogThread extends Thread {
	int sendCount= 10;
	
	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
	
	@Override
	public void run() {
		SwitchFacade sf = (SwitchFacade) SpringFacade.getBean("switchFacade");
		Monitor.setStart(System.currentTimeMillis());
		Monitor.addTotalStartCount();
		
		// Messages are only built here; none is sent to the facade.
		WebServiceChannelMessage ch ;
		for (int i=0;i<sendCount;i++){
			// ch is replaced on each pass, so only the last message stays reachable after the
			// loop.
			ch = new WebServiceChannelMessage();
			ch.setTerminalId(new Long(100));
			ch.setPan(103L);
			ch.setInternalRefrenceId(BigDecimal.valueOf(154545646545087874L));
			ch.setTransactionDate(20080909);
			ch.setTransactionTime("121212");
			ch.setAmount(250000L);
			ch.setStuffCode((short)10);
			ch.setBillId(100001L);
			ch.setPaymentId(2000045789L);
			ch.setPayerId(123L);
			ch.setResponseCode(12);
			ch.setResponseMessage("12345678908876");
			ch.setMessageDirection((short)1);
		}
		Monitor.setEnd(System.currentTimeMillis());
		Monitor.addTotalEndCount();
	}
}
