/*
 * Runs lookups and a duplicate check on downstream channel requests through the Shetab facade,
 * which each method gets from the BPModel singleton. Results are printed to standard output and
 * never asserted, so a method fails only if a call throws. The methods share no state and need no
 * call order, but every call uses fixed keys, so output depends on the rows already stored.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.DownStreamChannelRequest;

import java.math.BigDecimal;

public class TestDownStreamChannelRequest extends MyTestCase {


    public void testGetDownstreamChannelRequestByInternalRefIdAndMtiFetch() {
        // The new object is thrown away because the facade result on the next line replaces it.
        DownStreamChannelRequest dscr = new DownStreamChannelRequest();
        dscr = BPModel.getInstance().getShetabFacade().getDownstreamChannelRequestByInternalRefIdAndMti(BigDecimal.valueOf(0L), BigDecimal.valueOf(0L), "1");
        // Only this fetch handles a missing record; the other fetch methods call toString directly
        // and throw NullPointerException when nothing is found.
        if (dscr != null)
            System.out.println("dscr.toString() = " + dscr.toString());
        else
            System.out.println("Record not found");
    }


    public void testisTransferInDownstreamHadBeenProcessedBefore() {
        Boolean checkFlag = BPModel.getInstance().getShetabFacade().isTransferInDownstreamHadBeenProcessedBefore(BigDecimal.valueOf(0L), "2", 2L, 2, "2", BigDecimal.valueOf(0L), Short.valueOf("0"));
        System.out.println("checkFlag = " + checkFlag);
    }

    public void testDownstreamRequestIntRefIdAndAmountByStanAndLocalDateFetch() {
        DownStreamChannelRequest dcr = new DownStreamChannelRequest();
        dcr = BPModel.getInstance().getShetabFacade().getDownstreamRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal.valueOf(0L), 808021, 627, "00011010", "0200", "400000", Short.valueOf("1"), "1");
        // A null result throws NullPointerException here, so this method needs a matching row to
        // pass.
        System.out.println("dcr.toString() = " + dcr.toString());

        System.out.println("InternalRefrenceId1: " + dcr.getInternalRefrenceId());
        // Prints one BigDecimal several ways to compare formats; for a value such as
        // 1000.00000000, stripTrailingZeros gives 1E+3 while toPlainString keeps 1000.00000000.
        System.out.println("InternalRefrenceId2: " + dcr.getInternalRefrenceId().stripTrailingZeros());
        System.out.println("InternalRefrenceId3: " + dcr.getInternalRefrenceId().toPlainString());
        System.out.println("InternalRefrenceId4: " + dcr.getInternalRefrenceId().toString());
        // The replace removes only a fraction of exactly eight zero digits, so 1000.0000000 with
        // seven zeros would print unchanged.
        System.out.println("InternalRefrenceId5: " + dcr.getInternalRefrenceId().toString().replace(".00000000", ""));
        // setScale(0) with no rounding mode throws ArithmeticException if the fraction part is
        // non-zero.
        System.out.println("InternalRefrenceId6: " + dcr.getInternalRefrenceId().setScale(0));

    }

    public void testDownStreamChannelRequestByInternalRefIdAndMessageDirectionFetch() {
        DownStreamChannelRequest dscr = new DownStreamChannelRequest();
        dscr = BPModel.getInstance().getShetabFacade().getDownStreamChannelRequestByInternalRefIdAndMessageDirection(BigDecimal.valueOf(0L), BigDecimal.valueOf(101831673L), Short.valueOf("2"));
        System.out.println("dscr.toString() = " + dscr.toString());
        System.out.println("dscr.getInternalRefrenceId() = " + dscr.getInternalRefrenceId());
    }

    public void testCheckDuplicate(){
        // Every argument is a fixed dummy value, so the printed flag only shows what the facade
        // answers for these keys.
        Boolean res = BPModel.getInstance().getShetabFacade().isDownstreamChannelRequestDuplicate(BigDecimal.ZERO,1,1,"1","1","1",(short)1,"1");
        System.out.println(res);
    }

}
