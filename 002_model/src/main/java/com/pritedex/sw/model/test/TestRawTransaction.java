/*
 * Drives the RawTransaction calls of the switch facade. One method builds a fully populated entity
 * and inserts it. Two fetch a stored row by internal reference id 260420614 and short flag 1 and
 * print some fields. One asks whether a bill id and payment id pair is paid, and one only sets and
 * reads a working-date string on a new entity. Every facade call goes through
 * BPModel.getInstance().getSwitchFacade(), and the methods share no state or call order.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.RawTransaction;

import java.math.BigDecimal;

public class TestRawTransaction extends MyTestCase {

    /**
     * Every setter is filled before the single insert, using fixed literals, so each run sends
     * identical values such as internal reference id 77781188 and original reference id 1111205.
     */
    public void testRawTransactionInsert() throws CloneNotSupportedException {
        RawTransaction rawTransaction = new RawTransaction();
        rawTransaction.setServiceGroupId(Long.valueOf("10455541"));
        rawTransaction.setGeneralServiceId(Long.valueOf("1004521"));
        rawTransaction.setTerminalAssignId(Long.valueOf("1"));
        rawTransaction.setTerminalId(Long.valueOf("105501"));
        rawTransaction.setMessageDirection(Short.valueOf("1"));
        rawTransaction.setMessageDirectionPrm(Long.valueOf("1"));
        rawTransaction.setChanneltype(Short.valueOf("1"));
        rawTransaction.setChannelId(Long.valueOf("1"));
        rawTransaction.setRawTransactionDate(Integer.valueOf("2503209"));
        rawTransaction.setRawTransactionTime("023005");
        rawTransaction.setAmount(Long.valueOf("253500"));
        rawTransaction.setCommissionAmount(Long.valueOf("12055"));
        rawTransaction.setPan(Long.valueOf("10255026359871"));
        rawTransaction.setAccountNumber(Long.valueOf("1255"));
        rawTransaction.setCustomerId(Long.valueOf("1255"));
        rawTransaction.setBinNumber(Integer.valueOf("652255106"));
        rawTransaction.setBillId(Long.valueOf("1020001"));
        rawTransaction.setPaymentId(Long.valueOf("20045579"));
        rawTransaction.setInternalRefrenceId(BigDecimal.valueOf(77781188 ));
        rawTransaction.setSubTransaction(Short.valueOf("2"));
        rawTransaction.setOriginalRefrenceId(BigDecimal.valueOf(1111205 ));
        rawTransaction.setPayerId(Long.valueOf("1205"));
        rawTransaction.setTrack2("1205");
        rawTransaction.setResponseCode(12052 );
        rawTransaction.setResponseMessage("12345695876");
        rawTransaction.setResponsePrm(123l);
        // Short fields are built here by narrowing an Integer with shortValue(); this gives the
        // same short as Short.valueOf used for the fields above.
        rawTransaction.setSettleProcessOption(new Integer(1).shortValue());
        rawTransaction.setSettleProcessOptionPrm(Long.valueOf("5555"));
        rawTransaction.setProductGroup(777l);
        rawTransaction.setGiftAmount( 50000l);
        rawTransaction.setSubServiceId(999l);
        rawTransaction.setExceptionSourceId(new Integer(2).shortValue());
        rawTransaction.setExceptionSourcePrm(2l);
        rawTransaction.setResponseTime(111111115l);
        rawTransaction.setSecondPan(12345l);

        // The first argument is BigDecimal zero, as in most calls in this class; the method prints
        // "Inserted" only if the insert returns without throwing.
        BPModel.getInstance().getSwitchFacade().insertRawTransaction(BigDecimal.valueOf(0), rawTransaction);
        System.out.println("Inserted");
    }

    public void testRawTransactionDescFetch(){

        RawTransaction rawTransaction = null;

        // Catching Exception also catches a NullPointerException from a null fetch result; it is
        // rethrown, so this test fails when no row is found.
        try {
            rawTransaction =
                    BPModel.getInstance().getSwitchFacade().getRawTransactionDesc(BigDecimal.valueOf(0), new BigDecimal("260420614"), Short.valueOf("1"));
            System.out.println("rawTransaction.getSubServiceId() = " +
                    rawTransaction.getRawTransactionId());
            System.out.println("rawTransaction.getInternalRefrenceId() = " +
                    rawTransaction.getInternalRefrenceId());
            System.out.println("rawTransaction.getSecondPan() = " +
                    rawTransaction.getSecondPan());
            System.out.println("rawTransaction.getCustomerId() = " +
                    rawTransaction.getCustomerId());

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same reference id and flag as testRawTransactionDescFetch but calls
     * getRawTransaction. Its catch only prints the stack trace and does not rethrow, so a failed
     * or empty fetch still lets this test pass.
     */
    public void testRawTransactionFetch(){

        RawTransaction rawTransaction = null;

        try {
            rawTransaction =
                    BPModel.getInstance().getSwitchFacade().getRawTransaction(BigDecimal.valueOf(0), new BigDecimal("260420614"), Short.valueOf("1"));
            System.out.println("rawTransaction.getSubServiceId() = " +
                    rawTransaction.getRawTransactionId());
            System.out.println("rawTransaction.getInternalRefrenceId() = " +
                    rawTransaction.getInternalRefrenceId());
            System.out.println("rawTransaction.getShetabWorkingDate = " +
                    rawTransaction.getShetabWorkingDate());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null where the other methods pass a BigDecimal. The Boolean is concatenated into the
     * message, so a null result prints "null" instead of throwing.
     */
    public void testIsBillIdPaid(){
        Boolean isPaid = BPModel.getInstance().getSwitchFacade().isBillPaymentIdPaid(null , 2172675209157l, 49668216l);
        System.out.println("isPaid = " +
                isPaid);
    }

    /**
     * Uses no facade or database: it sets "20111203" on a fresh entity and prints whatever
     * getShetabWorkingDate then returns.
     */
    public void testRawTransactionObject(){
        RawTransaction rawTransaction = new RawTransaction();
        rawTransaction.setShetabWorkingDate("20111203");
        System.out.println(rawTransaction.getShetabWorkingDate());
    }
}
