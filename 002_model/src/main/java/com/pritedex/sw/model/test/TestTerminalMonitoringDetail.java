/*
 * Builds a TerminalMonitoringDetail with tag number 11, terminal id 12 and value "3" in memory,
 * then prints a message without calling the facade.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.entity.TerminalMonitoringDetail;

public class TestTerminalMonitoringDetail extends MyTestCase {

    public TestTerminalMonitoringDetail() {
    }

    public void testAdditionalDataInsert() {
        TerminalMonitoringDetail t = new TerminalMonitoringDetail();
        t.setTag_number(11);
        t.setTerminal_id(12);
        t.setValue("3");
        System.out.println("Inserted . . . .");
    }
}
