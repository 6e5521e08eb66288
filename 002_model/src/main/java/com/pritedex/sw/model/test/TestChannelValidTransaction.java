/*
 * Looks up a ChannelValidTransaction through the Shetab facade with the keys 9, 5 and "330000",
 * printing its id or a not-found message when the result is null.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChannelValidTransaction;

import java.math.BigDecimal;

public class TestChannelValidTransaction extends MyTestCase {

    public void testChannelValidTransactionFetch() {

        ChannelValidTransaction channelValidTransaction = BPModel.getInstance().getShetabFacade().getChannelValidTransactionByChannelAndTerminalAndTransactionType(
                BigDecimal.valueOf(0), (short) 9, (short) 5, "330000");
        if (channelValidTransaction != null) {
            System.out.println("channelValidTransaction.getChannelValidTransactionId() = " + channelValidTransaction.getChannelValidTransactionId());
        } else {
            System.out.println("There is no such a record");
        }
    }

    /**
     * JUnit 3 runs only methods whose names start with test, so this one runs only when called
     * directly; it performs the same lookup twice.
     */
    public void doubleFetch() {
        testChannelValidTransactionFetch();
        testChannelValidTransactionFetch();
    }
}
