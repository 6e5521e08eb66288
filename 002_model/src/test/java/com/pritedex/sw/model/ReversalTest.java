/*
 * Tests reversal rows in COMMON.REVERSAL: two insert methods, the lists of pending reversals,
 * attempt updates, marking rows handled, and a count per service. Setup deletes internal reference
 * ids 4200000..4299999. Each test uses its own service ids, so a per-service list sees only that
 * test's rows. A shared builder sets fixed values. A duplicate insert is expected to fail with a
 * DataAccessException wrapping Spring's DataIntegrityViolationException. A raw SQL helper reads
 * columns that the entity read-back does not check.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.Reversal;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class ReversalTest extends DbTestCase {

    @BeforeClass
    public static void clean() {
        sql().update("DELETE FROM COMMON.REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4200000 AND 4299999");
    }

    /**
     * Varies only the reference, service id, priority and handled flag. The service name carries
     * the service id, so 4201 gives "reversalService4201".
     */
    static Reversal reversal(long ref, long service, int priority, int handled) {
        Reversal r = new Reversal();
        r.setInternalRefrenceId(BigDecimal.valueOf(ref));
        r.setTerminalAssignId(4100L);
        r.setTerminalId(4200L);
        r.setRawTransactionDate(14030512);
        r.setRawTransactionTime("101112");
        r.setPriority((short) priority);
        r.setHandled((short) handled);
        r.setHandledPrm(4000017L);
        r.setAmount(125000L);
        r.setServiceId(service);
        r.setServiceName("reversalService" + service);
        return r;
    }

    /**
     * Passes only when the insert throws DataAccessException wrapping a
     * DataIntegrityViolationException. An insert that completes fails the test.
     */
    static void assertDuplicate(Runnable insert) {
        try {
            insert.run();
            fail("duplicate stored");
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }

    /**
     * The column name is joined into the SQL text. Spring's queryForObject throws unless exactly
     * one row matches the reference and service pair.
     */
    private static Object column(String column, long ref, long service) {
        return sql().queryForObject("SELECT " + column + " FROM COMMON.REVERSAL WHERE INTERNAL_REFRENCE_ID = ?"
                + " AND SERVICE_ID = ?", Object.class, ref, service);
    }

    @Test
    public void insertedReversalIsListedOnceAndADuplicateFails() {
        final Reversal r = reversal(4200001, 4201, 1, 0);
        r.setCreateDate(20240101);
        switchFacade().insertReversal(ID, r);
        List<Reversal> list = switchFacade().getUnreversedList(ID, 4201L);
        assertEquals(1, list.size());
        Reversal stored = list.get(0);
        assertEquals(0, BigDecimal.valueOf(4200001).compareTo(stored.getInternalRefrenceId()));
        assertEquals(Long.valueOf(4100), stored.getTerminalAssignId());
        assertEquals(Long.valueOf(4200), stored.getTerminalId());
        assertEquals(Integer.valueOf(14030512), stored.getRawTransactionDate());
        assertEquals("101112", stored.getRawTransactionTime());
        assertEquals(Long.valueOf(4000017), stored.getHandledPrm());
        assertEquals(Long.valueOf(125000), stored.getAmount());
        // The builder never sets the max try count, so the 5 is filled in on insert.
        assertEquals(Short.valueOf((short) 5), stored.getMaxTryCount());
        assertEquals("reversalService4201", stored.getServiceName());
        assertEquals(Integer.valueOf(20240101), stored.getCreateDate());
        assertNotNull(stored.getInsertDate());
        assertTrue(stored.getReversalId() > 0);
        // MANUAL_REVERSAL was never set and is stored as 0.
        assertEquals(0, ((Number) column("MANUAL_REVERSAL", 4200001, 4201)).intValue());
        assertDuplicate(new Runnable() {
            public void run() {
                switchFacade().insertReversal(ID, r);
            }
        });
        // A service with no rows gives an empty list, not null.
        assertTrue(switchFacade().getUnreversedList(ID, 4299L).isEmpty());
    }

    @Test
    public void insertReversal2StoresPanAndServiceGroupAndZeroesMissingIds() {
        final Reversal r = reversal(4200011, 4202, 1, 0);
        r.setPan(6104337812345678L);
        r.setLastActionCode(91);
        r.setOriginalServiceGroupId(42L);
        // insertReversal2 also stores the pan, the last action code and the original service group
        // id.
        switchFacade().insertReversal2(ID, r);
        Reversal bare = reversal(4200012, 4202, 1, 0);
        bare.setTerminalAssignId(null);
        // This row has no pan and a null terminal assign id, and both are stored as 0.
        switchFacade().insertReversal2(ID, bare);
        List<Reversal> list = switchFacade().getUnreversedList2(ID, 4202L);
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(6104337812345678L), list.get(0).getPan());
        assertEquals(Long.valueOf(42), list.get(0).getOriginalServiceGroupId());
        assertEquals(91, ((Number) column("LAST_ACTION_CODE", 4200011, 4202)).intValue());
        assertEquals(0, ((Number) column("PAN", 4200012, 4202)).intValue());
        assertEquals(0, ((Number) column("TERMINAL_ASSIGN_ID", 4200012, 4202)).intValue());
        assertDuplicate(new Runnable() {
            public void run() {
                switchFacade().insertReversal2(ID, r);
            }
        });
        assertTrue(switchFacade().getUnreversedList2(ID, 4299L).isEmpty());
    }

    @Test
    public void unreversedListHoldsTheUnhandledRowsOfTheServiceMostImportantFirst() {
        // Trace: 4200021 has priority 0 and 4200022 priority 1. 4200023 is already handled, and
        // 4200024 belongs to another service. Both list methods give 4200022 then 4200021: higher
        // priority first, with the handled row and the other service left out.
        switchFacade().insertReversal2(ID, reversal(4200021, 4203, 0, 0));
        switchFacade().insertReversal2(ID, reversal(4200022, 4203, 1, 0));
        switchFacade().insertReversal2(ID, reversal(4200023, 4203, 1, 1));
        switchFacade().insertReversal2(ID, reversal(4200024, 4204, 1, 0));
        for (List<Reversal> list : Arrays.asList(switchFacade().getUnreversedList(ID, 4203L),
                switchFacade().getUnreversedList2(ID, 4203L))) {
            assertEquals(2, list.size());
            assertEquals(4200022, list.get(0).getInternalRefrenceId().intValue());
            assertEquals(4200021, list.get(1).getInternalRefrenceId().intValue());
        }
    }

    @Test
    public void updateRecordsTheAttemptAndAHandledReversalLeavesTheList() {
        switchFacade().insertReversal2(ID, reversal(4200031, 4205, 1, 0));
        // The row read back carries its reversal id, which updateReversal uses to find the row to
        // change.
        Reversal r = switchFacade().getUnreversedList2(ID, 4205L).get(0);
        r.setTryCount((short) 1);
        r.setHandledPrm(4000018L);
        r.setActionCode("84");
        r.setLastActionCode(12);
        r.setPriority((short) 0);
        // Writes the try count, handled parameter, action code, last action code and priority, and
        // sets a last edit date.
        switchFacade().updateReversal(ID, r);
        Reversal updated = switchFacade().getUnreversedList2(ID, 4205L).get(0);
        assertEquals(Short.valueOf((short) 1), updated.getTryCount());
        assertEquals(Long.valueOf(4000018), updated.getHandledPrm());
        assertEquals("84", updated.getActionCode());
        assertEquals(Short.valueOf((short) 0), updated.getPriority());
        assertNotNull(updated.getLastEditDate());
        assertEquals(12, ((Number) column("LAST_ACTION_CODE", 4200031, 4205)).intValue());

        updated.setHandled((short) 1);
        // With handled set to 1, the row drops out of the unreversed list.
        switchFacade().updateReversal(ID, updated);
        assertTrue(switchFacade().getUnreversedList2(ID, 4205L).isEmpty());
        // no reversal with that id: nothing changes, nothing fails
        updated.setReversalId(-4L);
        switchFacade().updateReversal(ID, updated);
    }

    @Test
    public void unsuccessfulReversalsUpToADateAreMarkedHandled() {
        // Trace with cutoff 4000102: 4200041 was created on 4000101, has 5 tries and is unhandled,
        // so it is picked. 4200042 has only 2 tries, 4200043 is handled, and 4200044 was created
        // after the cutoff. Exactly one id comes back.
        long[][] rows = { // ref, create date, try count, handled
                {4200041, 4000101, 5, 0}, {4200042, 4000101, 2, 0}, {4200043, 4000101, 5, 1}, {4200044, 4000103, 5, 0}};
        for (long[] row : rows) {
            Reversal r = reversal(row[0], 4209, 1, (int) row[3]);
            r.setCreateDate((int) row[1]);
            r.setTryCount((short) row[2]);
            switchFacade().insertReversal2(ID, r);
        }
        List<Long> ids = switchFacade().retrieveUnsuccessfulReversalRecords(ID, 4000102);
        assertEquals(1, ids.size());
        assertEquals(((Number) column("REVERSAL_ID", 4200041, 4209)).longValue(), ids.get(0).longValue());

        // Returns true and sets HANDLED to 1 for each listed id.
        assertTrue(switchFacade().updateUnsuccessfulReversalRecordsHandledStatus(ID, ids));
        assertEquals(1, ((Number) column("HANDLED", 4200041, 4209)).intValue());
        // With no matching row left, the call returns null rather than an empty list.
        assertNull(switchFacade().retrieveUnsuccessfulReversalRecords(ID, 4000102));
        try {
            // Id -4 matches no row, so the call fails, and the wrapped message contains "100".
            switchFacade().updateUnsuccessfulReversalRecordsHandledStatus(ID, Collections.singletonList(-4L));
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException().getMessage().contains("100"));
        }
    }

    @Test
    public void reversalsOfAnInternalReferenceAreMarkedHandled() {
        // Two rows share one internal reference under different services, and
        // updateReversalhandled marks both of them handled.
        switchFacade().insertReversal2(ID, reversal(4200051, 4206, 1, 0));
        switchFacade().insertReversal2(ID, reversal(4200051, 4207, 1, 0));
        switchFacade().updateReversalhandled(ID, BigDecimal.valueOf(4200051));
        assertTrue(switchFacade().getUnreversedList(ID, 4206L).isEmpty());
        assertTrue(switchFacade().getUnreversedList(ID, 4207L).isEmpty());
        // A reference with no rows goes through without an exception.
        switchFacade().updateReversalhandled(ID, BigDecimal.valueOf(4299999));
    }

    @Test
    public void reversalQueueCountsTheUnhandledReversalsOfEachService() {
        switchFacade().insertReversal2(ID, reversal(4200061, 4208, 1, 0));
        switchFacade().insertReversal2(ID, reversal(4200062, 4208, 0, 0));
        switchFacade().insertReversal2(ID, reversal(4200063, 4208, 1, 1));
        Integer count = null;
        // Gives one entry per service with its count. Service 4208 has two unhandled rows and one
        // handled row, so its count is 2. If the service were missing, count would stay null and
        // the assertion would fail.
        for (Reversal queue : switchFacade().getReversalQueue(ID)) {
            if (queue.getServiceId() == 4208L) {
                count = queue.getQueue();
            }
        }
        assertEquals(Integer.valueOf(2), count);
    }
}
