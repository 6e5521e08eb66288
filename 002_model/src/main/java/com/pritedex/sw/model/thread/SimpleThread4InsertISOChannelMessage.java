/*
 * Load task: each run builds one fixed ISO channel message and inserts it through the shared
 * facade sendCount times, timing every call. Successes and DataAccessException failures feed
 * separate counters and time sums in Monitor. The run is bracketed by Monitor's start and end
 * counts, so Monitor.isFinish can tell when every started task has ended.
 */
package com.pritedex.sw.model.thread;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IsoChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;

public class SimpleThread4InsertISOChannelMessage implements Runnable {

	SwitchFacade facade;
	private long sendCount;

	public SimpleThread4InsertISOChannelMessage(SwitchFacade facadeRef, long sendCount) {
		super();
		this.facade = facadeRef;
		this.sendCount = sendCount;
	}

	public void run() {
		Monitor.addTotalStartCount();
		// The message is built once before the loop and the same object is passed to every insert.
		IsoChannelMessage isoChannelMessage = new IsoChannelMessage();
		isoChannelMessage.setChannelType(Short.valueOf("1"));
		isoChannelMessage.setMti("0511");
		isoChannelMessage.setPan(Long.valueOf("655556564273592"));
		isoChannelMessage.setProcessingCode("1235");
		isoChannelMessage.setAmount(Long.valueOf("16700"));
		isoChannelMessage.setStan(Integer.valueOf("9001"));
		isoChannelMessage.setLocalTime("02031");
		isoChannelMessage.setLocalDate(Integer.valueOf("200705"));
		isoChannelMessage.setPosConditionCode("95");
		isoChannelMessage.setAcquirerIin(Integer.valueOf("687"));
		isoChannelMessage.setForwardIin(Integer.valueOf("570"));
		isoChannelMessage.setRrn(Long.valueOf("7005"));
		isoChannelMessage.setTerminalId(Long.valueOf("577"));
		isoChannelMessage.setMessageDirection(Short.valueOf("0"));
		isoChannelMessage.setResponseCode(Short.valueOf("5"));
		isoChannelMessage.setInternalRefrenceId(BigDecimal.valueOf(4552424242L));
		isoChannelMessage.setResponseTime(88888L);
		isoChannelMessage.setResponsePrm(345L);
		isoChannelMessage.setSettlementDate("8901");
		isoChannelMessage.setCaptureDate("5555");
		isoChannelMessage.setWorkingDayId(456L);

		long start = 0;
		// A sendCount of zero or less skips the loop, yet the start and end counts still pair up.
		for (int i = 0; i < sendCount; i++) {
			try {
				start = System.currentTimeMillis();
				// Only DataAccessException is caught; any other exception ends the run before
				// addTotalEndCount, so isFinish stays false.
				this.facade.insertIsoChannelMessage(new BigDecimal(0),
						isoChannelMessage);
				long end = System.currentTimeMillis();
				Monitor.addSuccessRequestCount();
				Monitor.addSuccessResponseTime(end - start);
			} catch (DataAccessException e) {
				// Failed calls are timed too, from the stamp taken just before the insert.
				long end = System.currentTimeMillis();
				Monitor.addErrorRequestCount();
				Monitor.addErrorResponseTime(end - start);
			}
		}
		Monitor.addTotalEndCount();
		System.out
				.println("Thrad " + Thread.currentThread().getName() + " Finished");

	}

}
