/*
 * Checks account lookups against rows the class writes once before its tests: an active account
 * with its iban, an inactive one, and a terminal assigned to the inactive account.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.Account;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        // Deleting first lets the inserts below run again on the same store without duplicating
        // rows from an earlier run.
        sql().update("DELETE FROM COMMON.ACCOUNT WHERE ACCOUNT_NUMBER IN (7001, 7002)");
        sql().update("DELETE FROM COMMON.TERMINAL_ASSIGN WHERE TERMINAL_ASSIGN_ID = 7101");
        String insert = "INSERT INTO COMMON.ACCOUNT (ACCOUNT_NUMBER, ACCOUNT_TYPE_PRM, ACCOUNT_BRANCH_CODE,"
                + " DEFAULT_PAYER_ID, PAYER_ID_FLAG, IBAN, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?)";
        sql().update(insert, 7001, 3, 120, 55, 1, "IR120000000000000000007001", 1);
        // Account 7002 has STATUS 0, the row the inactive-account tests rely on.
        sql().update(insert, 7002, 3, 121, 56, 0, "IR120000000000000000007002", 0);
        sql().update("INSERT INTO COMMON.TERMINAL_ASSIGN (TERMINAL_ASSIGN_ID, TERMINAL_ID, ACCOUNT_NUMBER)"
                + " VALUES (?, ?, ?)", 7101, 7201, 7002);
    }

    @Test
    public void activeAccountIsFoundWithItsIban() {
        Account account = switchFacade().getAccount(ID, 7001L);
        assertEquals(Long.valueOf(120), account.getAccountBranchCode());
        assertEquals(Long.valueOf(55), account.getDefaultPayerId());
        assertEquals("IR120000000000000000007001", account.getIban());
    }

    @Test
    public void unknownOrInactiveAccountIsNull() {
        assertNull(switchFacade().getAccount(ID, 7999L));
        assertNull(switchFacade().getAccount(ID, 7002L));
    }

    @Test
    public void terminalGivesItsAssignedAccount() {
        Account account = switchFacade().getTerminalPayerIdByTerminalId(ID, 7201L);
        assertEquals(Long.valueOf(7002), account.getAccountNumber());
        // Terminal 7201 yields account 7002 even though its STATUS is 0, so this lookup returns
        // the assigned account whatever its status, unlike getAccount, which gives null for 7002.
        assertEquals(Short.valueOf((short) 0), account.getStatus());
        assertNull(switchFacade().getTerminalPayerIdByTerminalId(ID, 7299L));
    }
}
