/*
 * Builds TerminalMonitoring entities in memory with tag number 11 and terminal id 12, then prints
 * a message; neither method calls the facade.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.entity.TerminalMonitoring;

public class TestTerminalMonitoring extends MyTestCase {


    public void testInsertTerminalMonitoring() {
        TerminalMonitoring t = new TerminalMonitoring();
        t.setTag_number(11);
        t.setTerminal_id(12);
        t.setValue("3");
        System.out.println("Inserted . . . .");
    }
    public void testUpdateTerminalMonitoring()
    {
        TerminalMonitoring t = new TerminalMonitoring();
        t.setTag_number(11);
        t.setTerminal_id(12);
        // This method differs from the one above only in its 24-character value string.
        t.setValue("888888888888888888888888");
        System.out.println("Inserted . . . .");
    }
    

}
