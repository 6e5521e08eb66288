/*
 * Checks the switch facade's commission lookups against rows that a class-level setup plants in
 * the four COMMON commission tables. The setup first clears fixed id ranges, then inserts active
 * rows with STATUS 1 and inactive rows with STATUS 0. Each test reads through switchFacade() with
 * the shared ID and shows how inactive rows are skipped. Depending on the lookup, a miss comes
 * back as null, as an empty object or as an empty list. All tests depend on that setup having run
 * and on these id ranges not being used by other test classes.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.Commission;
import com.pritedex.sw.model.entity.CommissionMap;
import com.pritedex.sw.model.entity.CommissionRole;
import com.pritedex.sw.model.entity.CommissionSettle;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Commissions, their maps, roles and settle rows (the Commission* DAOs; each caches what it reads). */
public class CommissionTest extends DbTestCase {

    /**
     * JUnit 4 runs the inherited boot() before this subclass method, so the data source behind
     * sql() is already up.
     */
    @BeforeClass
    public static void rows() {
        // Deleting by fixed id ranges first lets the setup run again without meeting rows left by
        // an earlier run.
        sql().update("DELETE FROM COMMON.COMMISSION WHERE COMMISSION_ID BETWEEN 6000100 AND 6000199");
        // The map range is narrower than the others because map ids are read back as Short.
        sql().update("DELETE FROM COMMON.COMMISSION_MAP WHERE COMMISSION_MAP_ID BETWEEN 600 AND 699");
        sql().update("DELETE FROM COMMON.COMMISSION_ROLE WHERE COMMISSION_ROLE_ID BETWEEN 6000100 AND 6000199");
        sql().update("DELETE FROM COMMON.COMMISSION_SETTLE WHERE COMMISSION_SETTLE_ID BETWEEN 6000100 AND 6000199");
        String commission = "INSERT INTO COMMON.COMMISSION (COMMISSION_ID, NAME, STATUS) VALUES (?, ?, ?)";
        sql().update(commission, 6000101, "Purchase", 1);
        sql().update(commission, 6000102, "Retired", 0);
        String map = "INSERT INTO COMMON.COMMISSION_MAP (COMMISSION_MAP_ID, COMMISSION_ID, SERVICE_GROUP_ID,"
                + " HOST_CHANNEL_TYPE, TERMINAL_TYPE, CURRENCY_CODE, CREDIT_DEBIT_TYPE, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        // Both maps share the five lookup keys and differ only in credit/debit type and status.
        // Type D therefore finds the active row, while C finds nothing because its only row is
        // inactive.
        sql().update(map, 601, 610, 600, 601, 602, "364", "D", 1);
        sql().update(map, 602, 611, 600, 601, 602, "364", "C", 0);
        String role = "INSERT INTO COMMON.COMMISSION_ROLE (COMMISSION_ROLE_ID, COMMISSION_ID, FIX, PERCENTAGE,"
                + " COMMISSION_MIN_VALUE, COMMISSION_MAX_VALUE, AMOUNT_MIN_VALUE, AMOUNT_MAX_VALUE, STATUS)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The roles define amount bands 0–1000, 1000–5000 and 5000–9000 for commission 6000101,
        // and the third band is inactive.
        sql().update(role, 6000111, 6000101, 50, 0.5, 10, 500, 0, 1000, 1);
        sql().update(role, 6000112, 6000101, 70, 0.25, 20, 900, 1000, 5000, 1);
        sql().update(role, 6000113, 6000101, 90, 0.1, 30, 990, 5000, 9000, 0);
        String settle = "INSERT INTO COMMON.COMMISSION_SETTLE (COMMISSION_SETTLE_ID, COMMISSION_ROLE_ID, COMMISSION_ID,"
                + " CRDB_TYPE_PRM, SOURCE_DESTINATION_PRM, SUB_PERCENTAGE, ACTIVE_DATE, CREATOR_USER_ID, FIX_AMOUNT,"
                + " SOURCE_DESTINATION_TYPE, CRDB_TYPE, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Both settle rows belong to role 6000111 and differ in SOURCE_DESTINATION_PRM (2 against
        // 3) and in status. The keyed lookup finds only the first, while the list returns both.
        sql().update(settle, 6000121, 6000111, 6000101, 1, 2, 12.5, 13900101, 44, 15, 2, 1, 1);
        sql().update(settle, 6000122, 6000111, 6000101, 1, 3, 70, 13900102, 45, 25, 3, 1, 0);
    }

    @Test
    public void activeCommissionIsRead() {
        Commission commission = switchFacade().getCommission(ID, 6000101L);
        assertEquals(Long.valueOf(6000101), commission.getCommissionId());
        assertEquals("Purchase", commission.getName());
        // the DAO maps P_ERROR 100 like a row: an inactive or unknown commission comes back empty
        Commission retired = switchFacade().getCommission(ID, 6000102L);
        // A miss is told apart by an id of 0 and a null name, not by a null result.
        assertEquals(Long.valueOf(0), retired.getCommissionId());
        assertNull(retired.getName());
    }

    @Test
    public void mapIsFoundByAllFiveKeysWhenActive() {
        // Arguments follow the inserted columns: service group 600, host channel type 601,
        // terminal type 602, currency code and credit/debit type.
        CommissionMap map = switchFacade().getCommissionMap(ID, (short) 600, (short) 601, (short) 602, "364", "D");
        assertEquals(Short.valueOf((short) 601), map.getCommissionMapId());
        assertEquals(Short.valueOf((short) 610), map.getCommissionId());
        assertEquals("D", map.getCreditDebitType());
        // Row 602 matches these keys but is inactive, so C gives null; terminal type 603 matches
        // no row at all.
        assertNull(switchFacade().getCommissionMap(ID, (short) 600, (short) 601, (short) 602, "364", "C"));
        assertNull(switchFacade().getCommissionMap(ID, (short) 600, (short) 601, (short) 603, "364", "D"));
    }

    @Test
    public void roleIsTheActiveOneWhoseHalfOpenRangeHoldsTheAmount() {
        // 999 lies in [0, 1000), so role 6000111 is chosen, with fix 50, percentage 0.5 and
        // maximum commission 500.
        CommissionRole low = switchFacade().getCommissionRole(ID, 6000101L, 999L);
        assertEquals(Long.valueOf(6000111), low.getCommissionRoleId());
        assertEquals(Long.valueOf(50), low.getFix());
        assertEquals(0.5f, low.getPercentage(), 0.0001f);
        assertEquals(Integer.valueOf(500), low.getCommissionMaxValue());
        // 1000 is the excluded top of the first band and the included bottom of the second, so it
        // selects 6000112.
        assertEquals(Long.valueOf(6000112), switchFacade().getCommissionRole(ID, 6000101L, 1000L).getCommissionRoleId());
        // 5000 falls only in the inactive third band, and 9999 falls in no band, so both lookups
        // give null.
        assertNull(switchFacade().getCommissionRole(ID, 6000101L, 5000L));
        assertNull(switchFacade().getCommissionRole(ID, 6000101L, 9999L));
    }

    @Test
    public void settleIsTheActiveRowOfItsKeysAndTheListHoldsEveryRowOfTheRole() {
        // Keys are role 6000111, CRDB type 1 and source/destination 2, which match the active row
        // 6000121.
        CommissionSettle settle = switchFacade().getCommissionSettle(ID, 6000111L, 1L, 2L);
        assertEquals(Long.valueOf(6000121), settle.getCommissionSettleId());
        assertEquals(12.5f, settle.getSubPercentage(), 0.0001f);
        assertEquals(Integer.valueOf(13900101), settle.getActiveDate());
        // Source/destination 3 matches only the inactive row 6000122, so the keyed lookup returns
        // null.
        assertNull(switchFacade().getCommissionSettle(ID, 6000111L, 1L, 3L));
        // The list is keyed by the role id as a BigDecimal and, unlike the keyed lookup, also
        // holds the inactive row. The asserts expect 6000121 before 6000122.
        List<CommissionSettle> list = switchFacade().getCommissionSettleList(ID, BigDecimal.valueOf(6000111));
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(6000121), list.get(0).getCommissionSettleId());
        assertEquals(Long.valueOf(44), list.get(0).getCreatorUserId());
        assertEquals(Integer.valueOf(15), list.get(0).getFixAmount());
        assertEquals(Long.valueOf(6000122), list.get(1).getCommissionSettleId());
        assertEquals(Short.valueOf((short) 0), list.get(1).getStatus());
        // A role id with no settle rows gives an empty list rather than null.
        assertTrue(switchFacade().getCommissionSettleList(ID, BigDecimal.valueOf(6000119)).isEmpty());
    }
}
