/*
 * Drives the switch facade's ISO channel request operations and prints what each call returns.
 * These cover inserting a request, duplicate and existence checks, and fetching internal reference
 * ids for general and ATM requests. They also cover a combined insert that returns a
 * TerminalAssign and the lookup of an original request for an ATM reversal. Each test builds its
 * arguments inline and makes one facade call. The two insert tests fill the same fields with the
 * same small constant values.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.IsoChannelRequest;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;

public class TestIsoChannelRequest extends MyTestCase {
    /**
     * Sets string, numeric and BigDecimal fields, mostly to 3, and inserts the request with 2 as
     * the first facade argument.
     */
    public void testIsoChannelRequestInsert() {
        IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
        isoChannelRequest.setAmount(3l);
        isoChannelRequest.setMti("3");
        isoChannelRequest.setPan(3l);
        isoChannelRequest.setRrn(3l);
        isoChannelRequest.setStan(3);
        isoChannelRequest.setAdditionalInformation(3l);
        isoChannelRequest.setApplicationName("3");
        isoChannelRequest.setBillPaymentId("3");
        isoChannelRequest.setChannelType(Short.valueOf("3"));
        isoChannelRequest.setChannelTypePrm(3l);
        isoChannelRequest.setFuelPan(3l);
        isoChannelRequest.setInstallerCode("2");
        isoChannelRequest.setInternalRefrenceId(BigDecimal.valueOf(3l));
        // The request id is set here to 3 and set again further down to 2 before the insert.
        isoChannelRequest.setIsoChannelRequestId(3l);
        isoChannelRequest.setVersionNumber("3");
        isoChannelRequest.setTerminalHardwareSerial("3");
        isoChannelRequest.setProcessingCode("3");
        isoChannelRequest.setPayerId(3l);
        isoChannelRequest.setPosConditionCode("3");
        isoChannelRequest.setOriginalRefrenceId(BigDecimal.valueOf(3l));
        isoChannelRequest.setMtiPrm(3l);
        isoChannelRequest.setMessageReasonCode(3);
        isoChannelRequest.setLocalTime("3");
        isoChannelRequest.setIsoChannelRequestId(2l);
        isoChannelRequest.setLocalDate(3);
        isoChannelRequest.setSecondPan(1l);
        BPModel.getInstance().getSwitchFacade().insertIsoChannelRequest(BigDecimal.valueOf(2l), isoChannelRequest);
        System.out.println("inserted...");
    }

    public void testIsIsoResponseDuplicate() {
        // Nine arguments in order: BigDecimal, long, int, string, int, long, short, BigDecimal and
        // string; the Boolean result is printed.
        Boolean isDuplicate = BPModel.getInstance().getSwitchFacade()
                .isIsoChannelRequestDuplicated(BigDecimal.valueOf(1l), 1L, 1, "1", 1, 1l,
                        Short.valueOf("1"), BigDecimal.valueOf(1l), "1");
        System.out.println("isDuplicate = " + isDuplicate);
    }

    public void testIsRefundOriginalTransactionExist() {
        // Checks a refund's original transaction by a BigDecimal reference and a long value and
        // prints whether it exists.
        Boolean isExist = BPModel.getInstance().getSwitchFacade()
            .isRefundOriginalTransactionExist(BigDecimal.valueOf(1l), BigDecimal.valueOf(103301784l), 302287l);
        System.out.println("isExist = " + isExist);
    }

    public void testIsIsoResponseDuplicateBaseOnIsoChannelRequestAndRespons() {
        // Takes seven arguments, all ones apart from the leading BigDecimal zero, and prints the
        // Boolean answer.
        Boolean isDuplicate = BPModel.getInstance().getSwitchFacade().
                isOfflineMessageDuplicateBaseOnIsoChannelRequestAndResponse(BigDecimal.valueOf(0l),
                        1l, 1, "1", "1", "1", 1l);
        System.out.println("isDuplicate = " + isDuplicate);
    }


    public void testInternalRefFetch() {

        // Passes null as the final argument, after an MTI, two longs, an int, a short and a string
        // code.
        BigDecimal bigDecimal = BPModel.getInstance().getSwitchFacade().getInternalRefrenceIdFromISOChannelRequest(BigDecimal.valueOf(1l),
                "1200", 495634l, 4191l, 900202, Short.valueOf("1"), "000000",null);
        System.out.println(bigDecimal);
    }

    public void testInternalRefFetch4Atm() {

        // ATM variant keyed by MTI, two longs, an int and two six-digit strings; unlike the call
        // above it takes no channel type.
        BigDecimal bigDecimal = BPModel.getInstance().getSwitchFacade().
                getInternalRefrenceIdFromISOChannelRequest4ATM(BigDecimal.valueOf(1l),
                        "1200", 100l, 1234567890l, 20120101, "400000", "140000");
        System.out.println(bigDecimal);

    }

    /**
     * Builds the same request as testIsoChannelRequestInsert and passes it with 2025L to one call
     * that inserts it and returns a TerminalAssign, printed through its toString.
     */
    public void testInsertIsoChannelRquestAndGEtTerminalAssign() {
        IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
        isoChannelRequest.setAmount(3l);
        isoChannelRequest.setMti("3");
        isoChannelRequest.setPan(3l);
        isoChannelRequest.setRrn(3l);
        isoChannelRequest.setStan(3);
        isoChannelRequest.setAdditionalInformation(3l);
        isoChannelRequest.setApplicationName("3");
        isoChannelRequest.setBillPaymentId("3");
        isoChannelRequest.setChannelType(Short.valueOf("3"));
        isoChannelRequest.setChannelTypePrm(3l);
        isoChannelRequest.setFuelPan(3l);
        isoChannelRequest.setInstallerCode("2");
        isoChannelRequest.setInternalRefrenceId(BigDecimal.valueOf(3l));
        isoChannelRequest.setIsoChannelRequestId(3l);
        isoChannelRequest.setVersionNumber("3");
        isoChannelRequest.setTerminalHardwareSerial("3");
        isoChannelRequest.setProcessingCode("3");
        isoChannelRequest.setPayerId(3l);
        isoChannelRequest.setPosConditionCode("3");
        isoChannelRequest.setOriginalRefrenceId(BigDecimal.valueOf(3l));
        isoChannelRequest.setMtiPrm(3l);
        isoChannelRequest.setMessageReasonCode(3);
        isoChannelRequest.setLocalTime("3");
        isoChannelRequest.setIsoChannelRequestId(2l);
        isoChannelRequest.setLocalDate(3);
        isoChannelRequest.setSecondPan(1l);
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().
                insertIsoChannelRequestAndGetTerminalAssign(BigDecimal.valueOf(1l), 2025l, isoChannelRequest);
        System.out.println(terminalAssign);
    }

    /**
     * Keyed by MTI, two longs, an int and two six-digit strings, the same argument shape as
     * getInternalRefrenceIdFromISOChannelRequest4ATM.
     */
    public void testOriginalRversalFetch() {
        IsoChannelRequest isoChannelRequest = new IsoChannelRequest();
        // The freshly constructed request is replaced at once by the facade result, so the prints
        // read the fetched record; a null result ends the test with a NullPointerException.
        isoChannelRequest = BPModel.getInstance().getSwitchFacade().
                getOrignalISOChannelRequest4ATMReversal(BigDecimal.valueOf(1l), "1200", 1003162l, 171l, 910217,
                        "400000", "113749");
        System.out.println("isoChannelRequest.getInternalRefrenceId() = " + isoChannelRequest.getInternalRefrenceId());
        System.out.println("isoChannelRequest.getPan() = " + isoChannelRequest.getPan());
        System.out.println("isoChannelRequest.getSecondPan() = " + isoChannelRequest.getSecondPan());
    }


}
