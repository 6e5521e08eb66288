/*
 * Fills a TerminalParameters object in memory with a terminal id, additional data, an internal
 * reference id and a processing code, then prints a message.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.entity.TerminalParameters;

import java.math.BigDecimal;

public class TestTerminalParameters extends MyTestCase {

    public void testTerminalParametersInsert() {
        TerminalParameters tp = new TerminalParameters ();
        tp.setTerminalId(111);
        tp.setAdditionalData("test");
        tp.setInternalReferenceId(new BigDecimal(2222));
        tp.setProcessingCode("123456");
        System.out.println("Inserted . . . .");
    }
}
