/*
 * Checks that a card-service block counts only when its row is active and matches both the card
 * and the service.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.facade.CmsFacade;

import org.junit.Test;

public class CardBlockedServiceTest extends DbTestCase {

    @Test
    public void onlyAnActiveBlockOfTheCardAndServiceCounts() {
        sql().update("DELETE FROM CMS.CARD_BLOCKED_SERVICE WHERE CARD_BLOCKED_SERVICE_ID IN (10000001, 10000002)");
        String insert = "INSERT INTO CMS.CARD_BLOCKED_SERVICE (CARD_BLOCKED_SERVICE_ID, CARD_ID, CARD_PATTERN_SERVICE_ID,"
                + " STATUS) VALUES (?, ?, ?, ?)";
        sql().update(insert, 10000001, 10500001, 10000001, 1);
        sql().update(insert, 10000002, 10500001, 10000002, 0);
        CmsFacade cms = BPModel.getInstance().getCmsFacade();
        // Arguments go as pattern service id, then card id: row 10000001 has STATUS 1 and gives
        // true, row 10000002 has STATUS 0 and gives false, and card 10500002 has no row.
        assertTrue(cms.getCardBlockedService(ID, 10000001, 10500001L));
        assertFalse(cms.getCardBlockedService(ID, 10000002, 10500001L));
        assertFalse(cms.getCardBlockedService(ID, 10000001, 10500002L));
    }
}
