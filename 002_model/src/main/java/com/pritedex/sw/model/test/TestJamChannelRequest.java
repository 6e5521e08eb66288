/*
 * Exercises the switch facade's jam channel request operations. It does one insert of a fully
 * populated request and two lookups, one by internal reference and MTI, the other by original
 * reference, MTI and processing code. Both lookups treat a null result as a missing record and
 * print a message instead of dereferencing it.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.JamChannelRequest;

import java.math.BigDecimal;

public class TestJamChannelRequest extends MyTestCase {

    public void testInsertJamChannelMessage() {
        JamChannelRequest jamChannelRequest = new JamChannelRequest();
        // Internal reference, RRN and original reference are set independently; here the RRN and
        // original reference carry the same number, 101951965.
        jamChannelRequest.setInternalRefrenceId(BigDecimal.valueOf(101961256l));
        jamChannelRequest.setSubTransaction(Short.valueOf("1"));
        jamChannelRequest.setStan(212604);
        jamChannelRequest.setLocalTime("124958");
        jamChannelRequest.setLocalDate(20110612);
        jamChannelRequest.setTerminalId(1002146);

        jamChannelRequest.setPan(6037991025231659l);
        jamChannelRequest.setAmount(1000l);
        jamChannelRequest.setRrn(101951965l);
        jamChannelRequest.setOriginalRefrenceId(BigDecimal.valueOf(101951965l));
        jamChannelRequest.setPayerId(0l);
        jamChannelRequest.setCustomerId(301500l);
        jamChannelRequest.setMti("0200");
        jamChannelRequest.setProcessingCode("00");
        jamChannelRequest.setPosConditionCode("59");
        jamChannelRequest.setAccountNumber(12404580l);
        // Inserted with 5 as the first facade argument, while the lookups below pass 0.
        BPModel.getInstance().getSwitchFacade().insertJamChannelRequest(BigDecimal.valueOf(5l), jamChannelRequest);
        System.out.println("Inserted ... ");
    }

    public void testFetchJamChannelMessageByRefId() {
        JamChannelRequest jamChannelRequest = BPModel.getInstance().getSwitchFacade().
            getJamChannelRequestByIntRefId(BigDecimal.valueOf(0l),
                BigDecimal.valueOf(100580973l), "0200");
        // A null result means no matching record; checking first keeps the getter from throwing a
        // NullPointerException.
        if (jamChannelRequest != null) {
            System.out.println("jamChannelMessage.getInternalRefrenceId() = " + jamChannelRequest.getInternalRefrenceId());
        } else {
            System.out.println("There is no such a record");
        }
    }

    public void testFetchJamChannelMessageByOrgId() {
        // Takes the processing code as an extra key next to the original reference and MTI.
        JamChannelRequest jamChannelRequest = BPModel.getInstance().getSwitchFacade().
                getJamChannelRequestByOrgRefId(BigDecimal.valueOf(0l),
                        BigDecimal.valueOf(100026133l),"0200","00");
        if (jamChannelRequest != null) {
            System.out.println("jamChannelMessage.getInternalRefrenceId() = " + jamChannelRequest.getInternalRefrenceId());
        } else {
            System.out.println("There is no such a record");
        }

    }
}
