/*
 * Covers three terminal-settlement calls: an update of handled and try counts for settlement id
 * 6L, a fetch of the unhandled list, and an insert of a fully populated record. The update builds
 * a fresh object instead of fetching one, so only the three fields it sets carry chosen values and
 * the others keep what the entity's constructor gives them. The fetch and insert pass BigDecimal
 * one as first argument, while the update passes zero.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TerminalSettlement;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class TestTerminalSettlement extends MyTestCase {

    public void testUpdateTerminalSettlement() {
        TerminalSettlement terminalSettlement = new TerminalSettlement();
        terminalSettlement.setHandled(Short.valueOf("7"));
        terminalSettlement.setTryCount(Short.valueOf("8"));
        terminalSettlement.setTerminalSettlementId(6L);
        BPModel.getInstance().getSwitchFacade().updateTerminalSettlement(BigDecimal.valueOf(0), terminalSettlement);
        System.out.println("Settlement Updated ..");
    }

    public void testTerminalSettlementFetch() {
        // The returned list is raw, so each element is cast to TerminalSettlement as the iterator
        // reads it.
        List terminalSettlementList = BPModel.getInstance().getSwitchFacade().getUnhandledTerminalSettlementList(BigDecimal.valueOf(1),5);

        for (Iterator iterator = terminalSettlementList.iterator(); iterator.hasNext();) {
            TerminalSettlement terminalSettlement = (TerminalSettlement) iterator.next();
            System.out.println("terminalSettlement.toString() = " + terminalSettlement.toString());
        }

    }

    /**
     * Sets every field before the insert, including settlement id 5L, which is set by hand here.
     */
    public void testInsertTerminalSettlementFetch() {
        TerminalSettlement terminalSettlement = new TerminalSettlement();
        terminalSettlement.setReversalCount(1);
        terminalSettlement.setActionCode("2");
        terminalSettlement.setAddCashAmount(BigDecimal.valueOf(3));
        terminalSettlement.setHandled(Short.valueOf("4"));
        terminalSettlement.setTryCount(Short.valueOf("2"));
        terminalSettlement.setTerminalSettlementId(5L);
        terminalSettlement.setTerminalId("2");
        terminalSettlement.setStartRefrenceId( BigDecimal.valueOf(3111));
        terminalSettlement.setStartDate(0);
        terminalSettlement.setServiceGroupId(Short.valueOf("1"));
        // reversalCount is set a second time with the same value 1.
        terminalSettlement.setReversalCount(1);
        terminalSettlement.setReversalAmount(BigDecimal.valueOf(4));
        terminalSettlement.setRetractCount(5);
        terminalSettlement.setRetractAmount(BigDecimal.valueOf(5));
        terminalSettlement.setAddCashAmount(BigDecimal.valueOf(3));
        terminalSettlement.setAddCashRefrenceId(BigDecimal.valueOf(3));
        terminalSettlement.setCashAmount(3L);
        terminalSettlement.setCashCount(5L);
        terminalSettlement.setMaxTryCount(Short.valueOf("7"));
        terminalSettlement.setCreateDate(4);
        terminalSettlement.setInternalRefrenceId(BigDecimal.valueOf(4));
        terminalSettlement.setLastActionCode(444);
        terminalSettlement.setChannelType(Short.valueOf("5"));
        terminalSettlement.setEndDate(121);
        terminalSettlement.setLocalTime("44");
        terminalSettlement.setEndRefrenceId(BigDecimal.valueOf(31111));
        terminalSettlement.setStartTime("111111");
        terminalSettlement.setEndTime("111111");
        // This second call replaces the add-cash reference id 3 set above, so 221554 is the value
        // passed to the insert.
        terminalSettlement.setAddCashRefrenceId(BigDecimal.valueOf(221554));
        BPModel.getInstance().getSwitchFacade().insertTerminalSettlement(BigDecimal.valueOf(1), terminalSettlement);
    }
}
