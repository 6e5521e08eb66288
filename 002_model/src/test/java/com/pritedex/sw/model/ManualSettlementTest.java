/*
 * Tests the facade's manual settlement lookups and update. manual() stores a settlement row
 * through SettlementTest with the given manual flag and handled status, and message() adds a TP
 * transaction or ISO channel message row for the same reference id. The test sets up one unhandled
 * manual record per table plus a non-manual and an already handled one. It checks that each lookup
 * returns only the unhandled manual record with its message's date and time, then marks one
 * handled and checks that it drops out.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.ManualSettlement;
import com.pritedex.sw.model.entity.Settlement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * ManualSettlementDao through the switch facade: manual settlement records of SC.SETTLEMENT with
 * their TP transaction (ISB) or ISO message (ISO). Internal reference ids 8001000..8001099.
 */
public class ManualSettlementTest extends DbTestCase {

    static void manual(long ref, int flag, int handled) {
        Settlement s = SettlementTest.settlement(ref, 1, 1);
        s.setManualSettlement((short) flag);
        s.setHandled((short) handled);
        SettlementTest.insert(s);
    }

    /**
     * The two tables name their date and time columns differently, so the names are passed in and
     * concatenated into the SQL; only the fixed names of this class may be passed, while values go
     * in as parameters.
     */
    static void message(String table, String date, String time, long ref, int direction, int channel, int day, String clock) {
        sql().update("INSERT INTO " + table + " (INTERNAL_REFRENCE_ID, MESSAGE_DIRECTION, CHANNEL_TYPE, " + date + ", "
                + time + ") VALUES (?, ?, ?, ?, ?)", ref, direction, channel, day, clock);
    }

    /**
     * Filters a result list by internal reference id; the cast throws ClassCastException if the
     * list holds anything but ManualSettlement.
     */
    static List<ManualSettlement> find(List<?> list, long ref) {
        List<ManualSettlement> found = new ArrayList<ManualSettlement>();
        for (Object o : list)
            if (((ManualSettlement) o).getInternalReferenceId().longValue() == ref)
                found.add((ManualSettlement) o);
        return found;
    }

    @Test
    public void unsettledManualRecordsComeWithTheirTransactionAndGetSettled() {
        // Clears the reference range in the settlement table and both message tables; the
        // emptiness checks below still need no unsettled manual record anywhere in the database,
        // since they test the whole result.
        SettlementTest.clear(8001000, 8001099);
        sql().update("DELETE FROM ISB.TP_TRANSACTION WHERE INTERNAL_REFRENCE_ID BETWEEN 8001000 AND 8001099");
        sql().update("DELETE FROM ISO.ISO_CHANNEL_MESSAGE WHERE INTERNAL_REFRENCE_ID BETWEEN 8001000 AND 8001099");
        assertTrue(switchFacade().getUnsettledManualTransactionForTP(ID, 0).isEmpty());
        assertTrue(switchFacade().getUnsettledManualTransactionForIM(ID, 10).isEmpty());

        String tp = "ISB.TP_TRANSACTION";
        String iso = "ISO.ISO_CHANNEL_MESSAGE";
        manual(8001001, 1, 0);
        // Two messages with directions 1 and 2 share reference 8001001, yet the lookup yields one
        // record, carrying the time of the direction 1 row, 090807.
        message(tp, "TRANSACTION_DATE", "TRANSACTION_TIME", 8001001, 1, 7, 14020105, "090807");
        message(tp, "TRANSACTION_DATE", "TRANSACTION_TIME", 8001001, 2, 7, 14020105, "090808");
        manual(8001002, 1, 0);
        message(iso, "LOCAL_DATE", "LOCAL_TIME", 8001002, 1, 3, 14020106, "111213");
        message(iso, "LOCAL_DATE", "LOCAL_TIME", 8001002, 2, 3, 14020106, "111214");
        // 8001003 is not manual (flag 0) and 8001004 is already handled (1), so neither lookup may
        // return them.
        manual(8001003, 0, 0);
        message(iso, "LOCAL_DATE", "LOCAL_TIME", 8001003, 1, 3, 14020106, "111213");
        manual(8001004, 1, 1);
        message(iso, "LOCAL_DATE", "LOCAL_TIME", 8001004, 1, 3, 14020106, "111213");

        List<?> tpList = switchFacade().getUnsettledManualTransactionForTP(ID, 0);
        // Only 8001001 has a TP transaction, so the TP list holds exactly one record.
        assertEquals(1, tpList.size());
        ManualSettlement m = find(tpList, 8001001).get(0);
        assertEquals(Short.valueOf((short) 7), m.getChannelType());
        assertEquals(Integer.valueOf(14020105), m.getLocalDate());
        assertEquals("090807", m.getLocalTime());
        assertEquals(Long.valueOf(10001), m.getAmount());
        assertEquals(Short.valueOf((short) 0), m.getHandled());

        // only the unhandled manual record, once (its request message)
        List<?> imList = switchFacade().getUnsettledManualTransactionForIM(ID, 10);
        assertEquals(1, imList.size());
        m = find(imList, 8001002).get(0);
        assertEquals(Short.valueOf((short) 3), m.getChannelType());
        assertEquals("111213", m.getLocalTime());

        ManualSettlement done = new ManualSettlement();
        done.setInternalReferenceId(BigDecimal.valueOf(8001002));
        // Only the reference id is set; the update marks that manual record handled, after which
        // the ISO lookup is empty.
        switchFacade().updateManualSettlement(ID, done);
        assertTrue(switchFacade().getUnsettledManualTransactionForIM(ID, 10).isEmpty());
        // a record that is not a manual settlement is left alone
        done.setInternalReferenceId(BigDecimal.valueOf(8001003));
        switchFacade().updateManualSettlement(ID, done);
        // The non-manual record keeps handled status 0.
        assertEquals(Short.valueOf((short) 0), SettlementTest.status(8001003).getHandled());
        // The TP record was not touched by either update and is still listed.
        assertFalse(find(switchFacade().getUnsettledManualTransactionForTP(ID, 0), 8001001).isEmpty());
    }
}
