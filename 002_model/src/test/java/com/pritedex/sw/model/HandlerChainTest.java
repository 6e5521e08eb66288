/*
 * Runs a chain of Step handlers where one handler throws, against the real database, and checks
 * what the chain does with the reversal flags. Each test builds a map holding a transaction object
 * and some flags. After the failure, the test checks which flags were removed and which rows
 * landed in COMMON.REVERSAL and COMMON.CHARGE_REVERSAL. Setup clears the 4400000–4499999 reference
 * range and seeds the two ReversalStatus parameters that stored rows copy into HANDLED and
 * HANDLED_PRM. storesOffline and storesOnline add and drop insert triggers to force store
 * failures. InternalReversalRetryTest reuses those switches together with SPACE, waitFor and
 * count.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aldaria.corebanking.channel.common.model.PSPVoucher;
import com.pritedex.sw.core.SwitchConstants;
import com.pritedex.sw.core.interfaces.IException;
import com.pritedex.sw.core.interfaces.IHandler;
import com.pritedex.sw.core.interfaces.IRuntimeException;
import com.pritedex.sw.model.entity.RawTransaction;
import com.pritedex.sw.model.entity.TPTransaction;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jpos.space.SpaceFactory;
import org.jpos.space.TSpace;
import org.junit.BeforeClass;
import org.junit.Test;

/** The switch's handler chain: a failing handler turns the reversal flags into stored reversal rows. */
public class HandlerChainTest extends DbTestCase {

    /**
     * This is the default jPOS space that holds the internal reversal queues; tests here and in
     * InternalReversalRetryTest read the queues through it.
     */
    static final TSpace SPACE = (TSpace) SpaceFactory.getSpace();

    @BeforeClass
    public static void rows() {
        // Dropping leftover triggers first stops an earlier run that stopped while the stores were
        // offline from making later inserts fail.
        storesOnline();
        // Removing earlier rows in this reference range matters because a second run would
        // otherwise find every reversal already stored and take the duplicate path.
        sql().update("DELETE FROM COMMON.REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4400000 AND 4499999");
        sql().update("DELETE FROM COMMON.CHARGE_REVERSAL WHERE INTERNAL_REFRENCE_ID BETWEEN 4400000 AND 4499999");
        // Deleting by id and also by group and key clears any row that would clash with the seeded
        // ids or keys.
        sql().update("DELETE FROM COMMON.PARAMETER WHERE PARAMETER_ID IN (4000017, 4000018)"
                + " OR (GROUP_ID = 17 AND `KEY` IN ('Unhandled', 'RelativeUnhandled'))");
        String insert = "INSERT INTO COMMON.PARAMETER (PARAMETER_ID, GROUP_ID, GROUP_NAME, `KEY`, `VALUE`) VALUES (?, 17, ?, ?, ?)";
        // The assertions show the value going to HANDLED and the id to HANDLED_PRM: an Unhandled
        // row has HANDLED 0 and HANDLED_PRM 4000017.
        sql().update(insert, 4000017, "ReversalStatus", SwitchConstants.UNHANDLED, "0");
        // A RelativeUnhandled row, such as the jam reversal, gets HANDLED 2 and HANDLED_PRM
        // 4000018.
        sql().update(insert, 4000018, "ReversalStatus", SwitchConstants.RELATIVE_UNHANDLED, "2");
    }

    /** Makes storing any reversal and charge reversal fail, as an outage would. */
    static void storesOffline() {
        // CREATE TRIGGER fails when a trigger of that name already exists, so any old trigger is
        // dropped first.
        storesOnline();
        // The SIGNAL makes every insert raise an error, so the store path sees a failure that is
        // not a duplicate key.
        sql().execute("CREATE TRIGGER COMMON.REVERSAL_STORE_OFFLINE BEFORE INSERT ON COMMON.REVERSAL FOR EACH ROW"
                + " SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'reversal store offline'");
        sql().execute("CREATE TRIGGER COMMON.CHARGE_REVERSAL_STORE_OFFLINE BEFORE INSERT ON COMMON.CHARGE_REVERSAL"
                + " FOR EACH ROW SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'charge reversal store offline'");
    }

    /**
     * IF EXISTS lets this run whether or not the triggers are present, so setup code and finally
     * blocks can both call it.
     */
    static void storesOnline() {
        sql().execute("DROP TRIGGER IF EXISTS COMMON.REVERSAL_STORE_OFFLINE");
        sql().execute("DROP TRIGGER IF EXISTS COMMON.CHARGE_REVERSAL_STORE_OFFLINE");
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The condition is checked before each 50 ms sleep, and the test fails with the given
        // description once 20 seconds have passed. Exceptions thrown by the condition propagate to
        // the caller.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
        }
    }

    static int count(String table, long ref) {
        // The table name is concatenated into the SQL, so callers pass only the fixed names
        // REVERSAL or CHARGE_REVERSAL; the reference is bound as a parameter.
        return sql().queryForObject("SELECT COUNT(*) FROM COMMON." + table + " WHERE INTERNAL_REFRENCE_ID = ?",
                Integer.class, ref);
    }

    /** A switch handler: it records the exception the chain hands it, and fails when given a failure. */
    static class Step extends IHandler {
        /**
         * When this is null the step completes normally; otherwise process throws it.
         */
        final Exception failure;
        /**
         * Lets a test show that handlers after the failing one are skipped.
         */
        boolean ran;
        /**
         * Holds what the map had under EXCEPTION_CLASS_OBJECT when this step ran, which for an
         * exception handler is the exception the chain caught.
         */
        Object handed;

        Step(Exception failure) {
            this.failure = failure;
        }

        public void process(Map map) throws Exception {
            ran = true;
            // The read comes before the throw, so even a failing step records what it was handed.
            handed = map.get(SwitchConstants.EXCEPTION_CLASS_OBJECT);
            if (failure != null) {
                throw failure;
            }
        }
    }

    /**
     * As an IException, this comes back out of the chain as itself: tests catch Declined directly.
     * A plain Exception instead comes back wrapped in an IRuntimeException.
     */
    static class Declined extends IException {
        Declined() {
            super("declined", (short) 4);
        }
    }

    static Step chain(Step... handlers) {
        // The outer Step only carries the handler list; processChainHandler on it runs the listed
        // handlers in order.
        Step chain = new Step(null);
        chain.setHandlers(Arrays.asList(handlers));
        return chain;
    }

    /**
     * ref becomes the RawTransaction's internal reference, and chargeRef becomes the voucher's
     * switch trace number. The charge reversal row is later found under chargeRef (4400002), not
     * under ref.
     */
    static Map<String, Object> rawTransactionMap(long ref, long chargeRef, String... flags) {
        RawTransaction rt = new RawTransaction();
        rt.setInternalRefrenceId(BigDecimal.valueOf(ref));
        rt.setTerminalAssignId(4100L);
        rt.setTerminalId(4200L);
        rt.setRawTransactionDate(14030512);
        rt.setRawTransactionTime("101112");
        rt.setAmount(125000L);
        rt.setPan(6104337812345678L);
        // Group 9 shows up again as ORIGINAL_SERVICE_GROUP_ID in every stored reversal row.
        rt.setServiceGroupId(9L);
        rt.setImmediateProcess(true);
        PSPVoucher voucher = new PSPVoucher();
        voucher.setSwitchTraceNo(String.valueOf(chargeRef));
        voucher.setPan("6104337812345678");
        voucher.setCreditAmount("20000");
        voucher.setSwitchDate("14030512");
        voucher.setSwitchTime("101113");
        voucher.setTerminalId("4400");
        voucher.setCompanyCode("MCI");
        voucher.setProductCode("2");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(SwitchConstants.INTERNAL_REFERENCE_NUMBER, BigDecimal.valueOf(ref));
        map.put(SwitchConstants.TRANSACTION_OBJECT, rt);
        map.put(SwitchConstants.JAM_CHARGE_OBJECT, voucher);
        // Only flags passed in are present; each maps to Boolean.TRUE.
        for (String flag : flags) {
            map.put(flag, Boolean.TRUE);
        }
        return map;
    }

    private static List<Map<String, Object>> reversals(long ref) {
        // Ordering by SERVICE_ID lets tests address rows by index, since each flag maps to a fixed
        // service id.
        return sql().queryForList("SELECT SERVICE_ID, SERVICE_NAME, HANDLED, HANDLED_PRM, PRIORITY, AMOUNT, TERMINAL_ID,"
                + " TERMINAL_ASSIGN_ID, PAN, ORIGINAL_SERVICE_GROUP_ID, TRY_COUNT, MAX_TRY_COUNT"
                + " FROM COMMON.REVERSAL WHERE INTERNAL_REFRENCE_ID = ? ORDER BY SERVICE_ID", ref);
    }

    /**
     * Expects alternating column names and expected values.
     */
    private static void assertRow(Map<String, Object> row, Object... columnsAndValues) {
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = row.get(columnsAndValues[i]);
            Object expected = columnsAndValues[i + 1];
            assertEquals(columnsAndValues[i] + " of " + row, expected,
                    value == null || expected instanceof String ? value : ((Number) value).longValue());
        }
    }

    @Test
    public void failureStoresAReversalPerFlagClearsTheFlagsAndIsRethrown() {
        String[] flags = {SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG, SwitchConstants.NEGIN_REVERSAL_FLAG,
                SwitchConstants.JAM_REVERSAL_FLAG, SwitchConstants.FUEL_SUBSIDY_REVERSAL_FLAG,
                SwitchConstants.CHARGE_REVERSAL_FLAG};
        Map<String, Object> map = rawTransactionMap(4400001, 4400002, flags);
        Step done = new Step(null);
        Step never = new Step(null);
        try {
            // done runs and the second step throws, so never must not run.
            chain(done, new Step(new Exception("no answer")), never).processChainHandler(map);
            fail();
        } catch (Exception e) {
            // The plain Exception is wrapped with the original as cause. The wrapper itself, and
            // its class name, are put in the map.
            assertTrue(e instanceof IRuntimeException);
            assertEquals("no answer", e.getCause().getMessage());
            assertSame(e, map.get(SwitchConstants.EXCEPTION_CLASS_OBJECT));
            assertEquals(IRuntimeException.class.getName(), map.get(SwitchConstants.EXCEPTION_CLASS_NAME));
        }
        assertTrue(done.ran);
        assertFalse(never.ran);
        // Every flag whose reversal was stored is removed from the map.
        for (String flag : flags) {
            assertFalse(flag, map.containsKey(flag));
        }
        List<Map<String, Object>> rows = reversals(4400001);
        // Four non-charge flags give four reversal rows; the charge flag produces a
        // CHARGE_REVERSAL row instead.
        assertEquals(4, rows.size());
        // immediate processing gives priority 0; a jam reversal of the POS refund group (9) is RelativeUnhandled
        assertRow(rows.get(0), "SERVICE_ID", 1L, "SERVICE_NAME", "NeginReversalServiceName", "HANDLED", 0L, "HANDLED_PRM", 4000017L, "PRIORITY", 0L);
        // Jam and, below, fuel subsidy come out with priority 1 even though this transaction is
        // processed immediately.
        assertRow(rows.get(1), "SERVICE_ID", 2L, "SERVICE_NAME", "JamReversalServiceName", "HANDLED", 2L, "HANDLED_PRM", 4000018L, "PRIORITY", 1L);
        assertRow(rows.get(2), "SERVICE_ID", 3L, "SERVICE_NAME", "CardChannelReversalServiceName", "HANDLED", 0L, "HANDLED_PRM", 4000017L, "PRIORITY", 0L);
        assertRow(rows.get(3), "SERVICE_ID", 4L, "SERVICE_NAME", "fuelSubsidyReversalServiceName", "HANDLED", 0L, "HANDLED_PRM", 4000017L, "PRIORITY", 1L);
        for (Map<String, Object> row : rows) {
            // Amount, terminal, PAN and group are copied from the RawTransaction into every row;
            // TRY_COUNT starts at 0 with a limit of 5.
            assertRow(row, "AMOUNT", 125000L, "TERMINAL_ID", 4200L, "TERMINAL_ASSIGN_ID", 4100L, "PAN", 6104337812345678L,
                    "ORIGINAL_SERVICE_GROUP_ID", 9L, "TRY_COUNT", 0L, "MAX_TRY_COUNT", 5L);
        }
        // The charge row's values come from the voucher: credit amount "20000" becomes 20000,
        // terminal "4400" becomes 4400, and the switch date is the raw transaction date.
        Map<String, Object> charge = sql().queryForMap("SELECT HANDLED, HANDLED_PRM, AMOUNT, PAN, TERMINAL_ID, PRODUCT_GROUP,"
                + " PRODUCT_CODE, RAW_TRANSACTION_DATE FROM COMMON.CHARGE_REVERSAL WHERE INTERNAL_REFRENCE_ID = 4400002");
        assertRow(charge, "HANDLED", 0L, "HANDLED_PRM", 4000017L, "AMOUNT", 20000L, "PAN", 6104337812345678L, "TERMINAL_ID", 4400L,
                "PRODUCT_GROUP", "MCI", "PRODUCT_CODE", "2", "RAW_TRANSACTION_DATE", 14030512L);
    }

    @Test
    public void failureOfATpTransactionGoesToTheExceptionHandlers() throws Exception {
        TPTransaction tp = new TPTransaction();
        tp.setInternalReferenceId(BigDecimal.valueOf(4400011));
        tp.setTerminalId("4401");
        tp.setTransactionDate(14030512);
        tp.setTransactionTime("101114");
        tp.setAcquirerAmount(7000L);
        tp.setPan(5022291234567890L);
        tp.setServiceGroupId((short) 5);
        // Non-immediate processing is what gives priority 1 to all three rows checked below.
        tp.setImmediateProcess(false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(SwitchConstants.TP_TRANSACTION_OBJECT, tp);
        map.put(SwitchConstants.SHETAB_REVERSAL_FLAG, Boolean.TRUE);
        map.put(SwitchConstants.SHAPARAK_REVERSAL_FLAG, Boolean.TRUE);
        map.put(SwitchConstants.DOWNSTREAM_REVERSAL_FLAG, Boolean.TRUE);
        Declined declined = new Declined();
        Step chain = chain(new Step(declined));
        Step exceptionHandler = new Step(null);
        // Exception handlers receive the caught exception through EXCEPTION_CLASS_OBJECT; with
        // throwException false, processChainHandler then returns normally.
        chain.setExceptionHandler(Arrays.asList(exceptionHandler));
        chain.setThrowException(false);
        chain.processChainHandler(map);
        // The handler sees the very Declined instance, unwrapped.
        assertSame(declined, exceptionHandler.handed);
        assertFalse(map.containsKey(SwitchConstants.SHETAB_REVERSAL_FLAG));
        assertFalse(map.containsKey(SwitchConstants.SHAPARAK_REVERSAL_FLAG));
        assertFalse(map.containsKey(SwitchConstants.DOWNSTREAM_REVERSAL_FLAG));
        List<Map<String, Object>> rows = reversals(4400011);
        // Three flags give service ids 5, 6 and 7. AMOUNT stays null for the first two because
        // only the acquirer amount is set on this transaction.
        assertEquals(3, rows.size());
        assertRow(rows.get(0), "SERVICE_ID", 5L, "SERVICE_NAME", "shetabReversalServiceName", "AMOUNT", null);
        assertRow(rows.get(1), "SERVICE_ID", 6L, "SERVICE_NAME", "downstreamReversalServiceName", "AMOUNT", null);
        // Shaparak falls back to the acquirer amount
        assertRow(rows.get(2), "SERVICE_ID", 7L, "SERVICE_NAME", "shaparakReversalServiceName", "AMOUNT", 7000L);
        for (Map<String, Object> row : rows) {
            // No terminal assignment is set on the TPTransaction, which is stored as 0.
            assertRow(row, "TERMINAL_ID", 4401L, "TERMINAL_ASSIGN_ID", 0L, "PAN", 5022291234567890L, "HANDLED", 0L,
                    "PRIORITY", 1L, "ORIGINAL_SERVICE_GROUP_ID", 5L);
        }

        // by default the exception is rethrown after the exception handlers saw it
        chain.setThrowException(true);
        // Clearing it means the later assertion proves the handler ran again.
        exceptionHandler.handed = null;
        try {
            // An empty map has no flags, so nothing is stored; only the exception path is
            // exercised.
            chain.processChainHandler(new HashMap<String, Object>());
            fail();
        } catch (Declined e) {
            assertSame(declined, exceptionHandler.handed);
        }
    }

    @Test
    public void cardAndShetabFlagsOfATransferGiveATransferFromAndAPlainReversal() throws Exception {
        TPTransaction tp = new TPTransaction();
        tp.setInternalReferenceId(BigDecimal.valueOf(4400041));
        tp.setTerminalId("4402");
        tp.setTransactionDate(14030512);
        tp.setTransactionTime("101115");
        tp.setAmount(90000L);
        tp.setPan(6104331234567890L);
        tp.setSecondPan(5022291234567890L);
        // Group 42 stays on the own-card row, while the transfer-from row is stored under group
        // 41.
        tp.setServiceGroupId((short) 42);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(SwitchConstants.TP_TRANSACTION_OBJECT, tp);
        map.put(SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG, Boolean.TRUE);
        map.put(SwitchConstants.SHETAB_REVERSAL_FLAG, Boolean.TRUE);
        try {
            // A Declined passes through unwrapped, so catching it is the only expected outcome.
            chain(new Step(new Declined())).processChainHandler(map);
            fail();
        } catch (Declined expected) {
        }
        assertFalse(map.containsKey(SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG));
        assertFalse(map.containsKey(SwitchConstants.SHETAB_REVERSAL_FLAG));
        List<Map<String, Object>> rows = reversals(4400041);
        assertEquals(2, rows.size());
        // the card of this bank (610433) is reversed; the other card gets the transfer-from reversal
        assertRow(rows.get(0), "SERVICE_ID", 3L, "PAN", 6104331234567890L, "ORIGINAL_SERVICE_GROUP_ID", 42L,
                "HANDLED", 0L, "HANDLED_PRM", 4000017L);
        // This row takes the second PAN and the RelativeUnhandled status: HANDLED 2 and
        // HANDLED_PRM 4000018.
        assertRow(rows.get(1), "SERVICE_ID", 5L, "PAN", 5022291234567890L, "ORIGINAL_SERVICE_GROUP_ID", 41L,
                "HANDLED", 2L, "HANDLED_PRM", 4000018L);
        for (Map<String, Object> row : rows) {
            assertRow(row, "AMOUNT", 90000L, "TERMINAL_ID", 4402L, "PRIORITY", 1L);
        }
    }

    @Test
    public void aDuplicateIsNotQueuedAndARowThatCannotBeStoredIs() throws Exception {
        String[] flags = {SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG, SwitchConstants.CHARGE_REVERSAL_FLAG};
        Step failing = new Step(new Exception("no answer"));
        try {
            // The first run stores one reversal and one charge reversal, so the second run with
            // the same refs hits duplicates.
            chain(failing).processChainHandler(rawTransactionMap(4400021, 4400022, flags));
        } catch (IRuntimeException expected) {
        }
        // Queue sizes are noted before the duplicate run, so the checks below can show it queued
        // nothing new.
        int queued = SPACE.size(SwitchConstants.INTERNAL_QUEUED_REVERSAL);
        int queuedCharges = SPACE.size(SwitchConstants.INTERNAL_QUEUED_CHARGE_REVERSAL);
        Map<String, Object> again = rawTransactionMap(4400021, 4400022, flags);
        try {
            chain(failing).processChainHandler(again);
        } catch (IRuntimeException expected) {
        }
        // the card flag stays set; a duplicate charge reversal counts as stored
        assertTrue(again.containsKey(SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG));
        assertFalse(again.containsKey(SwitchConstants.CHARGE_REVERSAL_FLAG));
        assertEquals(1, count("REVERSAL", 4400021));
        assertEquals(1, count("CHARGE_REVERSAL", 4400022));
        // The check is at most rather than equal because retry workers started elsewhere may drain
        // the queues meanwhile.
        assertTrue(SPACE.size(SwitchConstants.INTERNAL_QUEUED_REVERSAL) <= queued);
        assertTrue(SPACE.size(SwitchConstants.INTERNAL_QUEUED_CHARGE_REVERSAL) <= queuedCharges);

        storesOffline();
        try {
            // New refs ensure the insert fails because of the triggers, not because of a
            // duplicate.
            Map<String, Object> map = rawTransactionMap(4400031, 4400032, flags);
            try {
                chain(failing).processChainHandler(map);
            } catch (IRuntimeException expected) {
            }
            // Both flags stay set because neither row could be stored.
            assertTrue(map.containsKey(SwitchConstants.CARD_CHANNEL_REVERSAL_FLAG));
            assertTrue(map.containsKey(SwitchConstants.CHARGE_REVERSAL_FLAG));
            assertEquals(0, count("REVERSAL", 4400031));
            assertEquals(0, count("CHARGE_REVERSAL", 4400032));
            // retry workers, when running, take the rows and put them back while the stores stay offline
            waitFor("the rows are queued", () ->
                    String.valueOf(SPACE.rdp(SwitchConstants.INTERNAL_QUEUED_REVERSAL)).contains("= 4400031,")
                    && String.valueOf(SPACE.rdp(SwitchConstants.INTERNAL_QUEUED_CHARGE_REVERSAL)).contains("= 4400032,"));
        } finally {
            // Restoring the stores in finally keeps a failed assertion from leaving triggers that
            // break every later insert.
            storesOnline();
        }
    }
}
