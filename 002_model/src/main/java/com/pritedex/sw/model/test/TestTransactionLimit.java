/*
 * Fetches a transaction limit through the CMS facade rather than the switch facade and prints its
 * id and its daily amount and count limits.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.TransactionLimit;

import java.math.BigDecimal;

public class TestTransactionLimit extends MyTestCase {

    public void testTransactionLimitFetch() {
        TransactionLimit transactionLimit = new TransactionLimit();

        // "10000" fits in a short, whose maximum is 32767; a value above that would make
        // Short.valueOf throw NumberFormatException.
        transactionLimit = BPModel.getInstance().getCmsFacade().getTransactionLimit(BigDecimal.valueOf(0), Short.valueOf("10000"));
        System.out.println("transactionLimit.getCreatorUserId() = " + transactionLimit.getTransactionLimitId());
        System.out.println("transactionLimit.getDailyMaxTransAmount() = " + transactionLimit.getDailyMaxTransAmount());
        System.out.println("transactionLimit.getDailyMaxTransCount() = " + transactionLimit.getDailyMaxTransCount());

    }
}
