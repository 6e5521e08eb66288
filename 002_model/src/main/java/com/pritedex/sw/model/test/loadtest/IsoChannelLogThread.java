/*
 * Load-test worker that inserts sendCount ISO channel message rows through the Spring
 * "switchFacade" bean. It calls Monitor.setStart and addTotalStartCount before its loop and setEnd
 * and addTotalEndCount after it. A runner such as ThreadRunner reads those values through
 * isFinish, getStart and getEnd. The Spring context must already be initialized before start(),
 * because run() looks the bean up by name.
 */
package com.pritedex.sw.model.test.loadtest;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.entity.IsoChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;

public class IsoChannelLogThread extends Thread {
	/**
	 * Inserts per run, defaulting to 10; it must be set before start() since run() reads it in the
	 * loop condition.
	 */
	int sendCount= 10;
	
	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
	
	@Override
	public void run() {
		SwitchFacade sf = (SwitchFacade) SpringFacade.getBean("switchFacade");
		Monitor.setStart(System.currentTimeMillis());
		Monitor.addTotalStartCount();
		
		IsoChannelMessage icm ;
		for (int i=0;i<sendCount;i++){
			// A fresh message is built on every pass from the same parsed literals, so each insert
			// gets its own object with identical field values.
			icm = new IsoChannelMessage();
			
			icm.setChannelType(Short.valueOf("1"));
			icm.setMti("0200");
			icm.setPan(Long.valueOf("6221060004230392"));
			icm.setProcessingCode("123456");
			icm.setAmount(Long.valueOf("10000"));
			icm.setStan(Integer.valueOf("654321"));
			icm.setLocalTime("020304");
			icm.setLocalDate(Integer.valueOf("20080903"));
			icm.setPosConditionCode("98");
			icm.setAcquirerIin(Integer.valueOf("65"));
			icm.setForwardIin(Integer.valueOf("56"));
			icm.setRrn(Long.valueOf("555555555"));
			icm.setTerminalId(Long.valueOf("100"));
			icm.setMessageDirection(Short.valueOf("99"));
			icm.setResponseCode(Short.valueOf("88"));
			icm.setInternalRefrenceId(BigDecimal.valueOf(104555555));
			
			sf.insertIsoChannelMessage(BigDecimal.valueOf(0),icm);
			
		}
		Monitor.setEnd(System.currentTimeMillis());
		Monitor.addTotalEndCount();
	}
}
