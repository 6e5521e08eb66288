/*
 * Checks the CMS facade's selected-terminal lookup against rows written straight into
 * CMS.CARD_SELECTED_TERMINAL for card 10500001. The terminal whose row has status 1 is found. A
 * terminal whose row has status 0, and a terminal with no row at all, are both reported as absent.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.facade.CmsFacade;

import org.junit.Test;

public class CardSelectedTerminalTest extends DbTestCase {

    /** The DAO takes the card id first (PI_CARD_ID, an INTEGER), then the terminal id. */
    @Test
    public void onlyAnActiveSelectedTerminalOfTheCardCounts() {
        // Deletes the two fixture ids before inserting them, so a rerun does not collide with rows
        // left by an earlier run.
        sql().update("DELETE FROM CMS.CARD_SELECTED_TERMINAL WHERE CARD_SELECTED_TERMINAL_ID IN (10000001, 10000002)");
        String insert = "INSERT INTO CMS.CARD_SELECTED_TERMINAL (CARD_SELECTED_TERMINAL_ID, CARD_ID, TERMINAL_ID, STATUS)"
                + " VALUES (?, ?, ?, ?)";
        sql().update(insert, 10000001, 10500001, 10000201, 1);
        sql().update(insert, 10000002, 10500001, 10000202, 0);
        CmsFacade cms = BPModel.getInstance().getCmsFacade();
        assertTrue(cms.isCardSelectedTerminalExist(ID, 10500001, 10000201L));
        assertFalse(cms.isCardSelectedTerminalExist(ID, 10500001, 10000202L));
        assertFalse(cms.isCardSelectedTerminalExist(ID, 10500001, 10000203L));
    }
}
