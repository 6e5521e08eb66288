/*
 * Measures how fast raw transaction rows can be inserted. One RawTransaction is filled with fixed
 * values and written ten million times through a single SwitchFacade. The facade is fetched once
 * before the loop, so the loop contains only the insert calls and the periodic printing. Timing
 * works as in the ISO request insert: a line prints every 100 inserts and the clock restarts after
 * each line.
 */
package com.pritedex.sw.model.test.ahmadi;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.ibm.db2.jcc.DB2Driver;

import java.math.BigDecimal;
import java.util.Calendar;

import org.jpos.iso.ISOUtil;

public class TestRawTxnInsert {

	public static void main(String[] args) throws Exception{
		DB2Driver driver = new DB2Driver();
		SpringFacade.initApplicationContext("persist_config.xml");

		System.out.println("Before starting");

		try {
			Thread.sleep(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		
		RawTransaction rt = new RawTransaction();
		
		rt.setServiceGroupId(10455541L);
		rt.setGeneralServiceId(1004521L);
		rt.setTerminalAssignId(1L);
		rt.setTerminalId(105501L);
		rt.setMessageDirection((short)1);
		rt.setMessageDirectionPrm(1L);
		rt.setChanneltype((short)1);
		rt.setChannelId(1L);
		rt.setRawTransactionDate(2503209);
		// The time field is built from the wall clock as HHmmss, with hour, minute and second each
		// zero-padded to two digits by ISOUtil.zeropad; for example 9:05:07 becomes "090507".
		Calendar c = Calendar.getInstance();
		rt.setRawTransactionTime(ISOUtil.zeropad(""+c.get(Calendar.HOUR_OF_DAY),2)+ISOUtil.zeropad(""+c.get(Calendar.MINUTE),2)+ISOUtil.zeropad(""+c.get(Calendar.SECOND),2));
		rt.setAmount(253500L);
		rt.setCommissionAmount(12055L);
		rt.setPan(10255026359871L);
		rt.setAccountNumber(1255L);
		rt.setCustomerId(1255L);
		rt.setBinNumber(652255106);
		rt.setBillId(1020001L);
		rt.setPaymentId(20045579L);
		rt.setInternalRefrenceId(BigDecimal.valueOf(77781188));
		rt.setSubTransaction((short)2);
		rt.setOriginalRefrenceId(BigDecimal.valueOf(1111205));
		rt.setPayerId(1205L);
		rt.setTrack2("6104332100000099=09121004243271568045");
		rt.setResponseCode(12052);
		rt.setResponseMessage("com.pritedex.sw.core.exp.jam.NoPINFound4ThisAmountException");
		rt.setResponsePrm(123L);
		rt.setSettleProcessOption((short)1);
		rt.setSettleProcessOptionPrm(5555L);
		rt.setProductGroup(777L);
		rt.setGiftAmount(50000L);
		rt.setSubServiceId(999L);
		rt.setExceptionSourceId((short)2);
		rt.setExceptionSourcePrm(2L);
		rt.setResponseTime(111111115L);
		rt.setSecondPan(12345L);
		
		long s = System.currentTimeMillis();

		SwitchFacade sf = BPModel.getInstance().getSwitchFacade();
		// The same rt instance is passed on every call, so every row repeats identical values,
		// including the time captured once before the loop.
		for (int i = 0; i < 10000000; i++) {
			sf.insertRawTransaction(BigDecimal.valueOf(0), rt);
			// Same reporting rule as the ISO request test: print at i = 0, then once per 100
			// inserts, and restart the window after each print.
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
