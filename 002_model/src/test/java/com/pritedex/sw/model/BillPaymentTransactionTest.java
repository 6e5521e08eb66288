/*
 * Checks that recording a bill payment transaction makes its bill id count as paid, and that a
 * second transaction with the same internal reference id is rejected.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.BillPaymentTransaction;
import com.pritedex.sw.model.facade.ShetabFacade;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class BillPaymentTransactionTest extends DbTestCase {

    /**
     * Builds a transaction with only its internal reference id and bill payment id set; every
     * other field stays null.
     */
    private static BillPaymentTransaction paid(long ref, String billPaymentId) {
        BillPaymentTransaction t = new BillPaymentTransaction();
        t.setInternalRefrenceId(BigDecimal.valueOf(ref));
        t.setBillPaymentId(billPaymentId);
        return t;
    }

    @Test
    public void recordedPaymentMarksTheBillPaidOnce() {
        // Clearing the range first lets the first assertFalse hold on a rerun.
        sql().update("DELETE FROM COMMON.BILL_PAYMENT_TRANSACTION WHERE INTERNAL_REFRENCE_ID BETWEEN 11000301 AND 11000399");
        ShetabFacade f = BPModel.getInstance().getShetabFacade();
        assertFalse(f.isBillPaymentIdPaidBasedOnBillPaymentTransaction(ID, "110000000301"));
        f.insertBillPaymentTransaction(ID, paid(11000301, "110000000301"));
        assertTrue(f.isBillPaymentIdPaidBasedOnBillPaymentTransaction(ID, "110000000301"));
        assertFalse(f.isBillPaymentIdPaidBasedOnBillPaymentTransaction(ID, "110000000302"));
        try {
            // Reusing reference 11000301 with a different bill id must fail, and the facade
            // reports it as DataAccessException wrapping Spring's DataIntegrityViolationException.
            f.insertBillPaymentTransaction(ID, paid(11000301, "110000000302"));
            fail("one transaction records one bill payment");
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }
}
