/*
 * Checks the InternalReversalRetry bean built from applicationContext.xml, which serves the
 * reversal and charge reversal queues in the shared space. It verifies three behaviours in order:
 * queued rows get stored, rows already stored are dropped from the queues, and rows that fail to
 * store are put back until the stores come online again. The duplicate step depends on the first
 * step having stored the same refs. Setup clears the 4500000–4599999 range, and the class reuses
 * HandlerChainTest's space, polling, counting and trigger helpers.
 */
package com.pritedex.sw.model;

import static com.pritedex.sw.model.HandlerChainTest.SPACE;
import static com.pritedex.sw.model.HandlerChainTest.count;
import static com.pritedex.sw.model.HandlerChainTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.core.SwitchConstants;
import com.pritedex.sw.core.impl.InternalReversalRetry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The retry workers of the whole program (applicationContext.xml). Other tests may have started
 * workers of their own on the same space queues; the checks hold whichever worker takes a row.
 */
public class InternalReversalRetryTest extends DbTestCase {

    private static final String QUEUE = SwitchConstants.INTERNAL_QUEUED_REVERSAL;
    private static final String CHARGE_QUEUE = SwitchConstants.INTERNAL_QUEUED_CHARGE_REVERSAL;

    @BeforeClass
    public static void clean() {
        // Leftover triggers from an aborted run would otherwise keep every queued row from being
        // stored.
        HandlerChainTest.storesOnline();
        sql().update("DELETE FROM COMMON.REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4500000 AND 4599999");
        sql().update("DELETE FROM COMMON.CHARGE_REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4500000 AND 4599999");
    }

    @Test
    public void workersStoreQueuedRowsDropDuplicatesAndKeepRowsThatCannotBeStoredYet() throws Exception {
        // Loading the context creates the retry bean, which the test then reads its queue state
        // from.
        SpringFacade.initApplicationContext("applicationContext.xml");
        final InternalReversalRetry retry = (InternalReversalRetry) SpringFacade.getBean("internalReversalRetry");

        SPACE.out(QUEUE, ReversalTest.reversal(4500001, 4501, 1, 0));
        SPACE.out(CHARGE_QUEUE, ChargeReversalTest.charge(4500002));
        // Whichever worker takes the rows, each should end up stored exactly once.
        waitFor("the queued rows are stored", () ->
                count("REVERSAL", 4500001) == 1 && count("CHARGE_REVERSAL", 4500002) == 1);

        // a row that is stored already is dropped, not put back
        SPACE.out(QUEUE, ReversalTest.reversal(4500001, 4501, 1, 0));
        SPACE.out(CHARGE_QUEUE, ChargeReversalTest.charge(4500002));
        waitFor("the duplicates leave the queues", () ->
                retry.getReversalCount() == 0 && retry.getChargeReversalCount() == 0);
        // After a pause the queues are checked again, to catch a row put back just after they
        // looked empty.
        Thread.sleep(1000);
        assertEquals(0, retry.getReversalCount());
        assertEquals(0, retry.getChargeReversalCount());
        // With an empty queue the first entry is rendered as the string "null".
        assertEquals("null", retry.getFirstReversal());
        assertEquals("null", retry.getFirstChargeReversal());
        assertEquals(1, count("REVERSAL", 4500001));
        assertEquals(1, count("CHARGE_REVERSAL", 4500002));

        // any other failure puts the row back until it can be stored
        HandlerChainTest.storesOffline();
        try {
            SPACE.out(QUEUE, ReversalTest.reversal(4500011, 4501, 1, 0));
            SPACE.out(CHARGE_QUEUE, ChargeReversalTest.charge(4500012));
            // The pause gives workers time to take the rows and fail on them before the polling
            // starts.
            Thread.sleep(4000);
            // The row must be back under the same reference, shown through the entity's toString
            // prefix.
            waitFor("the rows are back in the queues", () -> retry.getReversalCount() == 1
                    && retry.getChargeReversalCount() == 1
                    && retry.getFirstReversal().startsWith("internalRefrenceId = 4500011,")
                    && retry.getFirstChargeReversal().startsWith("internalRefrenceId = 4500012,"));
            assertEquals(0, count("REVERSAL", 4500011));
            assertEquals(0, count("CHARGE_REVERSAL", 4500012));
        } finally {
            // Bringing the stores back online lets the queued rows finally be stored below.
            HandlerChainTest.storesOnline();
        }
        // Once the triggers are gone, the same rows are stored and both queues drain to zero.
        waitFor("the rows are stored and the queues empty", () -> count("REVERSAL", 4500011) == 1
                && count("CHARGE_REVERSAL", 4500012) == 1
                && retry.getReversalCount() == 0 && retry.getChargeReversalCount() == 0);
    }
}
