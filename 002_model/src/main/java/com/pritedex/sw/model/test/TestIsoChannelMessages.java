/*
 * Exercises the switch facade's ISO channel message operations against a live store. It covers one
 * insert built from fixed field values, several lookups (by internal reference, by original
 * reference and by POS transfer authorization data), a duplicate check and a concurrent insert
 * load test. Every call goes through BPModel.getInstance().getSwitchFacade() with a BigDecimal
 * first argument, and results are printed, never asserted. The timing test keeps its samples in a
 * local list. The threaded test shares the facade field with its worker threads and reads totals
 * from Monitor once polling reports the run finished.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.IsoChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;
import com.pritedex.sw.model.thread.SimpleThread4InsertISOChannelMessage;
import com.pritedex.sw.model.util.Monitor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestIsoChannelMessages extends MyTestCase {
    /**
     * Assigned only in testThreadedInsert and handed to each worker thread there; the other tests
     * fetch the facade directly.
     */
    private SwitchFacade facade;

    /**
     * Builds one message from string literals parsed by the wrapper valueOf methods and inserts
     * it; reaching the print without an exception is the only sign of success.
     */
    public void testIsoChannelLogInsert() {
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
        isoChannelMessage.setResponseTime(Long.valueOf("88888"));
        isoChannelMessage.setResponsePrm(Long.valueOf("345"));
        isoChannelMessage.setSettlementDate("8901");
        isoChannelMessage.setCaptureDate("5555");
        isoChannelMessage.setWorkingDayId(Long.valueOf("456"));
        BPModel.getInstance().getSwitchFacade().insertIsoChannelMessage(BigDecimal.valueOf(0L), isoChannelMessage);
        System.out.println("Inserted ... ");
    }

    /**
     * Runs the same internal-reference lookup twice and reports a per-call time and an average.
     * Because the continue also skips the averaging block, nothing is summed in the first pass.
     * The average printed in the second pass therefore covers just that call, e.g. one sample of
     * 40 ms gives Average Time = 40 / 1 = 40.
     */
    public void testIsoChannelLogSelectToGetInternalRefNo() {
        List<Long> times = new ArrayList<Long>();
        for (int i = 0; i < 2; i++) {
            Long start = System.currentTimeMillis();
            try {
                String mti = "1800";
                Long pan = 0l;
                Long rrn = 1l;
                Integer stan = 890614;
                Short channelType = Short.valueOf("1");
                String channelCode = "000000";
                BigDecimal bigDecimal = BPModel.getInstance().getSwitchFacade().getInternalRefrenceIdFromISOChannelMessage(BigDecimal.valueOf(0L), mti, pan, rrn, stan, channelType, channelCode);
                System.out.println("Time  = " + (System.currentTimeMillis() - start));
                System.out.println("bigDecimal = " + bigDecimal);
                // The first call is a warm-up and is not counted
                if (i == 0) continue;
                // Measured after the two prints above, so the recorded duration includes their
                // console output.
                times.add(System.currentTimeMillis() - start);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long sum = 0;
            for (Long time : times) {
                sum += time;
            }
            // Keeps the division away from an empty list; it is long division and truncates, so
            // samples of 45 and 46 ms would average to 91 / 2 = 45.
            if (!times.isEmpty()) {
                System.out.println("Average Time = " + sum / times.size());
            }
            System.out.println("sum = " + sum);
        }
    }

    public void testIsoChannelLogSelectByInternalRefNo() {
        // Looks up by MTI, internal reference and a short type code; the getters below run on the
        // result directly, so a null result ends the test with a NullPointerException.
        IsoChannelMessage isoChannelMessage = BPModel.getInstance().getSwitchFacade().getISOChannelMessageByInternalRefrenceId(BigDecimal.valueOf(0L), "0210", BigDecimal.valueOf(7610024l), Short.valueOf("2"));
        System.out.println("isoChannelMessage.getWorkingDayId() = " + isoChannelMessage.getWorkingDayId());
        System.out.println("isoChannelMessage.getCaptureDate() = " + isoChannelMessage.getCaptureDate());
        System.out.println("isoChannelMessage.getSettlementDate() = " + isoChannelMessage.getSettlementDate());
    }

    public void testPosTransferAuthorizationMessageFetch() {
        // Fetches by three long values and prints four fields of the returned message, including
        // its message id.
        IsoChannelMessage isoChannelMessage = BPModel.getInstance().getSwitchFacade().
                getPosTransferAuthorizationMessage(BigDecimal.ZERO,
                        1002247l, 62l, 6104334506261028l);
        System.out.println("isoChannelMessage.getWorkingDayId() = " + isoChannelMessage.getWorkingDayId());
        System.out.println("isoChannelMessage.getCaptureDate() = " + isoChannelMessage.getCaptureDate());
        System.out.println("isoChannelMessage.getSettlementDate() = " + isoChannelMessage.getSettlementDate());
        System.out.println("isoChannelMessage.getIsoChannelMessageId() = " + isoChannelMessage.getIsoChannelMessageId());
    }

    public void testIsoChannelLogSelectByOriginalRefNo() {
        try {

            // Unlike the other lookups this one sits in try/catch, so a failure is printed rather
            // than propagated, and the result is printed through its toString.
            IsoChannelMessage isoChannelMessage = BPModel.getInstance().getSwitchFacade().
                    getISOChannelMessageByOriginalRefrenceId(BigDecimal.valueOf(0L),
                            "1430", BigDecimal.valueOf(43886l), Short.valueOf("1"), "000000");
            System.out.println("isoChannelMessage = " + isoChannelMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void testIsOfflineMessageDuplicate() {
        // Mixes long, int and string keys; the Boolean answer is only printed, so a null result
        // shows as null.
        Boolean isDuplicate = BPModel.getInstance().getSwitchFacade().
                isOfflineMessageDuplicate(BigDecimal.valueOf(0L), 118l, 890329, "105810", "1210", "000092", 278736l);
        System.out.println("isDuplicate = " + isDuplicate);
    }

    /**
     * Starts ten worker threads that share the facade, each given 100L, then waits on Monitor
     * before reading the totals.
     */
    public void testThreadedInsert() {
        facade = BPModel.getInstance().getSwitchFacade();
        for (int i = 0; i < 10; i++) {
            new Thread(new SimpleThread4InsertISOChannelMessage(facade, 100l)).start();
        }
        // The only exit is Monitor.isFinish() returning true; the loop does not sleep between
        // checks.
        while (true) {
            if (Monitor.isFinish()) break;
        }
        // Each average is a double division of total time by request count, e.g. 2500 / 1000 = 2.5
        // ms; a count of zero yields NaN or Infinity rather than an exception.
        System.out.println("Total Average Success Response Time (" + Monitor.getSumOfSuccessResponseTime() + "/" +
                Monitor.getSumOfSuccessRequestCount() + ") = " +
                Monitor.getSumOfSuccessResponseTime().doubleValue() / Monitor.getSumOfSuccessRequestCount().doubleValue() + " ms");
        System.out.println("Total Average Error Response Time (" + Monitor.getSumOfErrorResponseTime() + "/" +
                Monitor.getSumOfErrorRequestCount() + ") = " +
                Monitor.getSumOfErrorResponseTime().doubleValue() / Monitor.getSumOfErrorRequestCount().doubleValue() + " ms");
    }
}
