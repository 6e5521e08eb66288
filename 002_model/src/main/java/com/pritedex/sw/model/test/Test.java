/*
 * Builds an empty RawTransaction and reads its Shaparak flag, comparing it with 1 only after the
 * null check, so unboxing a missing flag cannot throw.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.entity.Customer;
import com.pritedex.sw.model.entity.RawTransaction;

public class Test {
    Customer customer;

    public static void main(String args[]) {
        RawTransaction transaction = new RawTransaction();
        if (transaction.getShaparakFlag() != null && transaction.getShaparakFlag() == 1) {

        }
    }
}
