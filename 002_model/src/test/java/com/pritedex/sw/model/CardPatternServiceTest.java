/*
 * Checks lookups of a card pattern's service rows, written once before the tests, for pattern
 * 1001, channel mode 1 and terminal type 2 across two service groups, one active and one inactive.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.CardPatternService;
import com.pritedex.sw.model.facade.CmsFacade;

import org.junit.BeforeClass;
import org.junit.Test;

public class CardPatternServiceTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM CMS.CARD_PATTERN_SERVICE WHERE CARD_PATTERN_SERVICE_ID BETWEEN 10000001 AND 10000004");
        String insert = "INSERT INTO CMS.CARD_PATTERN_SERVICE (CARD_PATTERN_SERVICE_ID, CARD_PATTERN_ID, SOURCE_CHANNEL_MODE,"
                + " TERMINAL_TYPE, SERVICE_GROUP_ID, DESTINATION_CARD_PATTERN_ID, TRANSACTION_LIMIT_ID, COMMISSION_ID, STATUS)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Group 10000011 has two active rows, one with destination pattern 0 and one with 1002;
        // group 10000012 has the same pair with STATUS 0.
        sql().update(insert, 10000001, 1001, 1, 2, 10000011, 0, 1001, 10000021, 1);
        sql().update(insert, 10000002, 1001, 1, 2, 10000011, 1002, 1002, 10000022, 1);
        sql().update(insert, 10000003, 1001, 1, 2, 10000012, 0, 1003, 10000023, 0);
        sql().update(insert, 10000004, 1001, 1, 2, 10000012, 1002, 1004, 10000024, 0);
    }

    static CmsFacade cms() {
        return BPModel.getInstance().getCmsFacade();
    }

    @Test
    public void serviceOfAPatternIsFoundWithItsLimitAndCommission() {
        // Arguments go as pattern, service group, channel mode, terminal type; of the two active
        // rows, the one with destination 0 is expected, and terminal type 3 matches none.
        CardPatternService s = cms().getCardPatternService(ID, (short) 1001, 10000011L, (short) 1, (short) 2);
        assertEquals(Integer.valueOf(10000001), s.getCardPatternServiceId());
        assertEquals(Short.valueOf((short) 1001), s.getTransactionLimitId());
        assertEquals(Long.valueOf(10000021), s.getCommissionId());
        assertNull(cms().getCardPatternService(ID, (short) 1001, 10000011L, (short) 1, (short) 3));
    }

    @Test
    public void limitControlMatchesTheDestinationPattern() {
        // The extra destination argument selects row 10000002 by its destination 1002, while 1003
        // matches no row.
        CardPatternService s = cms().getCardPatternServiceForLimitControl(ID, (short) 1001, 10000011L, (short) 1,
                (short) 2, (short) 1002);
        assertEquals(Integer.valueOf(10000002), s.getCardPatternServiceId());
        assertEquals(Short.valueOf((short) 1002), s.getTransactionLimitId());
        assertNull(cms().getCardPatternServiceForLimitControl(ID, (short) 1001, 10000011L, (short) 1, (short) 2,
                (short) 1003));
    }

    @Test
    public void inactiveServicesAreNotFound() {
        // Group 10000012 has rows of both destinations, yet both lookups give null because each
        // row has STATUS 0.
        assertNull(cms().getCardPatternService(ID, (short) 1001, 10000012L, (short) 1, (short) 2));
        assertNull(cms().getCardPatternServiceForLimitControl(ID, (short) 1001, 10000012L, (short) 1, (short) 2,
                (short) 1002));
    }
}
