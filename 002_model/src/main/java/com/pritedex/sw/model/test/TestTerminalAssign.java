/*
 * Exercises the switch facade's terminal-assign calls: fetching a record by id, by the inactive
 * lookup or by serial number, and writing back changed command, init status, version and
 * current-application fields. Each method gets the facade from the BPModel singleton and passes
 * BigDecimal zero first. Results are printed, not asserted. If a fetch returns null, the first
 * getter or setter call on it throws a NullPointerException.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TerminalAssign;

import java.math.BigDecimal;

public class TestTerminalAssign extends MyTestCase {

    public void testTerminalAssignFetch() {
        // The timestamps printed before and after the fetch give its elapsed time, println calls
        // included; for example 1000 then 1045 means 45 ms.
        System.out.println(System.currentTimeMillis());
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 2L);
        System.out.println("terminalAssign.getCommandParameter = " + terminalAssign.getCommandParameter());
        System.out.println("terminalAssign.getCustomerBranchId() = " + terminalAssign.getCustomerBranchId());

        System.out.println(System.currentTimeMillis());

    }
    public void testgetInActiveTerminalAssign() {
        System.out.println(System.currentTimeMillis());
        // Uses the inactive lookup with id 2058L; a null result throws at the next line.
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getInActiveTerminalAssign(BigDecimal.valueOf(0), 2058L);
        System.out.println("terminalAssign.getFirstInitDate() = " + terminalAssign.getCommandParameter());

        System.out.println(System.currentTimeMillis());

    }

    public void testTerminalAssignFetchBySerialNo() {
        // The serial number is passed as a String, which keeps its leading zeros.
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssignBySerialNo(BigDecimal.valueOf(0), "0024068024601002");
        System.out.println("terminalAssign.getFirstInitDate() = " + terminalAssign.getFirstInitDate());

        System.out.println(System.currentTimeMillis());

    }

    /**
     * This test and the three after it all read and write record 2055L, so they share that
     * record's state between runs.
     */
    public void testTerminalAssignUpdate() {
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 2055L);
        System.out.println("terminalAssign.getAccountNumber()" + terminalAssign.getAccountNumber());
        // Only the command field is changed before the whole record goes back through
        // updateTerminalAssign.
        terminalAssign.setTerminalCommand("000555001111");
        BPModel.getInstance().getSwitchFacade().updateTerminalAssign(BigDecimal.valueOf(0), terminalAssign);
        System.out.println("Updated ..");
    }

	
    public void testTerminalAssignCommandUpdate() {
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 2055L);
        System.out.println("terminalAssign.getAccountNumber()" + terminalAssign.getAccountNumber());
        terminalAssign.setTerminalCommand("000555001111");
        // Same change as the test above, but sent through updateTerminalAssignCommand instead of
        // the general update.
        BPModel.getInstance().getSwitchFacade().updateTerminalAssignCommand(BigDecimal.valueOf(0), terminalAssign);
        System.out.println("Updated ..");
    }
	
    public void testTerminalAssignStatusUpdate() {
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 2055L);
        System.out.println("terminalAssign.getAccountNumber()" + terminalAssign.getAccountNumber());
        // Short.valueOf parses the string, so "1" becomes the short 1; a non-numeric string would
        // throw NumberFormatException.
        terminalAssign.setInitStatus(Short.valueOf("1"));
        terminalAssign.setFirstInitDate(20110816);
        BPModel.getInstance().getSwitchFacade().updateTerminalAssignInitStatus(BigDecimal.valueOf(0), terminalAssign);
        System.out.println("Updated ..");
    }
    public void testTerminalAssignVersionUpdate() {
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 2055L);
        System.out.println("terminalAssign.getAccountNumber()" + terminalAssign.getAccountNumber());
        terminalAssign.setApplicationName("1");
        terminalAssign.setApplicationVersion("1");
        BPModel.getInstance().getSwitchFacade().updateTerminalAssignVersion(BigDecimal.valueOf(0), terminalAssign);
        System.out.println("Updated ..");
    }
    /**
     * Changes only the current-application name and version of record 8888L and writes them with
     * the general updateTerminalAssign call.
     */
    public void testEhCacheForUpdate() {
        TerminalAssign terminalAssign = BPModel.getInstance().getSwitchFacade().getTerminalAssign(BigDecimal.valueOf(0), 8888L);
        terminalAssign.setCurrentApplicationName("1");
        terminalAssign.setCurrentApplicationVersion("2");
        BPModel.getInstance().getSwitchFacade().updateTerminalAssign(BigDecimal.valueOf(0), terminalAssign);
        System.out.println("Updated .. ");

    }

}
