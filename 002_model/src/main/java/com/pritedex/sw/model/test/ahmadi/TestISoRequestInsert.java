/*
 * Inserts one ISO channel request, filled with filler values, ten million times through the switch
 * facade and prints elapsed times as it goes. The Spring context from persist_config.xml is
 * initialized first because BPModel supplies the facade that the loop uses.
 */
package com.pritedex.sw.model.test.ahmadi;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.IsoChannelRequest;

import java.math.BigDecimal;

public class TestISoRequestInsert {

	public static void main(String[] args) throws Exception{
		SpringFacade.initApplicationContext("persist_config.xml");

		System.out.println("Before starting");

		try {
			Thread.sleep(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		IsoChannelRequest isc = new IsoChannelRequest();
		isc.setAmount(3L);
		isc.setMti("3");
		isc.setPan(3L);
		isc.setRrn(3L);
		isc.setStan(3);
		
		isc.setAdditionalInformation(3L);
		isc.setApplicationName("3");
		isc.setBillPaymentId("3");
		isc.setChannelType(Short.valueOf("3"));
		isc.setChannelTypePrm(3L);
		isc.setFuelPan(3L);
		isc.setInstallerCode("2");
		isc.setInternalRefrenceId(BigDecimal.valueOf(3));
		isc.setIsoChannelRequestId(3L);
		isc.setVersionNumber("3");
		isc.setTerminalHardwareSerial("3");
		isc.setProcessingCode("3");
		isc.setPayerId(3L);
		isc.setPosConditionCode("3");
		isc.setOriginalRefrenceId(BigDecimal.valueOf(3));
		isc.setMtiPrm(3L);
		isc.setMessageReasonCode(3);
		isc.setLocalTime("3");
		// This second id overrides the earlier 3, so every insert carries id 2.
		isc.setIsoChannelRequestId(2L);
		isc.setLocalDate(3);
		isc.setSecondPan(1L);
		
		// s marks the start of the current timing window and is reset after each report, so each
		// printed duration covers only the inserts since the previous line.
		long s = System.currentTimeMillis();

		for (int i = 0; i < 10000000; i++) {
			BPModel.getInstance().getSwitchFacade()
					.insertIsoChannelRequest(BigDecimal.valueOf(0), isc);
			// A line prints when i is a multiple of 100: i = 0 reports right after the first
			// insert, then each later line covers 100 inserts (1 to 100, 101 to 200, and so on).
			if ( i%100 == 0) {
				System.out.println("i = "+i+", Duration = "+(System.currentTimeMillis()-s));
				s = System.currentTimeMillis();
			}
		}

		try {
			Thread.sleep(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
