/*
 * Plants rows once per class in four tables (terminal authority, FIT with its IIN class details,
 * terminal IP and user IP), each table holding STATUS 1 and STATUS 0 rows. Each is cleared in the
 * id band 5000001 to 5000099 first, so reruns start from the same data. The tests then require
 * each facade check to accept only the combination that matches STATUS 1 rows and to reject a
 * wrong value, an unknown id or a STATUS 0 row.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Terminal checks: user and password, FIT, terminal IP, and the user of an IP. */
public class TerminalCheckTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.TERMINAL_AUTHORITY WHERE TERMINAL_AUTHORITY_ID BETWEEN 5000001 AND 5000099");
        String authority = "INSERT INTO COMMON.TERMINAL_AUTHORITY (TERMINAL_AUTHORITY_ID, TERMINAL_ID, USERNAME,"
                + " PASSWORD, STATUS) VALUES (?, ?, ?, ?, ?)";
        sql().update(authority, 5000001, 5000101, "user5", "pass5", 1);
        // Same terminal and password as the STATUS 1 user, so a false result for "gone5" comes
        // from the status alone.
        sql().update(authority, 5000002, 5000101, "gone5", "pass5", 0);

        sql().update("DELETE FROM COMMON.TERMINAL_FIT WHERE TERMINAL_FIT_ID BETWEEN 5000001 AND 5000099");
        sql().update("DELETE FROM COMMON.IIN_CLASS_DETAIL WHERE IIN_CLASS_ID BETWEEN 5000001 AND 5000099");
        String fit = "INSERT INTO COMMON.TERMINAL_FIT (TERMINAL_FIT_ID, FIT_GROUP_ID, IIN_CLASS_ID, SERVICE_GROUP_ID,"
                + " STATUS) VALUES (?, ?, ?, ?, ?)";
        // FIT group 5000201 links IIN class 5000001 to service group 5000301 with STATUS 1, and
        // IIN class 5000002 to service group 5000302 with STATUS 0.
        sql().update(fit, 5000001, 5000201, 5000001, 5000301, 1);
        sql().update(fit, 5000002, 5000201, 5000002, 5000302, 0);
        String iin = "INSERT INTO COMMON.IIN_CLASS_DETAIL (IIN_CLASS_ID, IIN, CARD_TYPE, STATUS) VALUES (?, ?, ?, ?)";
        // Class 5000001 has IIN 5000401 with STATUS 1 and IIN 5000402 with STATUS 0; class 5000002
        // also has IIN 5000401 with STATUS 1, so the service group 5000302 case fails only through
        // the FIT row's status.
        sql().update(iin, 5000001, 5000401, "710", 1);
        sql().update(iin, 5000001, 5000402, "710", 0);
        sql().update(iin, 5000002, 5000401, "710", 1);

        sql().update("DELETE FROM web.TERMINAL_IP WHERE TERMINAL_IP_ID BETWEEN 5000001 AND 5000099");
        String ip = "INSERT INTO web.TERMINAL_IP (TERMINAL_IP_ID, TERMINAL_ID, IP_ADDRESS, STATUS) VALUES (?, ?, ?, ?)";
        sql().update(ip, 5000001, 5000101, "10.5.0.1", 1);
        sql().update(ip, 5000002, 5000101, "10.5.0.2", 0);

        sql().update("DELETE FROM COMMON.USER_IP WHERE USER_IP_ID BETWEEN 5000001 AND 5000099");
        String userIp = "INSERT INTO COMMON.USER_IP (USER_IP_ID, USER_ID, IP_ADDRESS, STATUS) VALUES (?, ?, ?, ?)";
        sql().update(userIp, 5000001, 5000501, "10.5.1.1", 1);
        sql().update(userIp, 5000002, 5000502, "10.5.1.2", 0);
    }

    @Test
    public void onlyAnActiveUserWithItsPasswordIsAuthorized() {
        assertTrue(switchFacade().isTerminalAuthorized(ID, 5000101L, "user5", "pass5"));
        // Each false case changes one input from the true case: wrong password, other terminal,
        // and a user whose row has STATUS 0.
        assertFalse(switchFacade().isTerminalAuthorized(ID, 5000101L, "user5", "wrong"));
        assertFalse(switchFacade().isTerminalAuthorized(ID, 5000102L, "user5", "pass5"));
        assertFalse(switchFacade().isTerminalAuthorized(ID, 5000101L, "gone5", "pass5"));
    }

    @Test
    public void fitPermitsOnlyActiveEntriesOfTheCardsIinClass() {
        // Group 5000201, service group 5000301, IIN 5000401 and card type 710 all match STATUS 1
        // rows; each following case changes one of these four.
        assertTrue(switchFacade().isTransactionPermittedBaseOnFIT(ID, 5000201, 5000301L, 5000401, "710"));
        assertFalse(switchFacade().isTransactionPermittedBaseOnFIT(ID, 5000201, 5000301L, 5000401, "720"));
        assertFalse(switchFacade().isTransactionPermittedBaseOnFIT(ID, 5000201, 5000301L, 5000402, "710"));
        assertFalse(switchFacade().isTransactionPermittedBaseOnFIT(ID, 5000202, 5000301L, 5000401, "710"));
        assertFalse(switchFacade().isTransactionPermittedBaseOnFIT(ID, 5000201, 5000302L, 5000401, "710"));
    }

    @Test
    public void terminalIsValidOnlyFromItsActiveIps() {
        assertTrue(switchFacade().isValidTerminalByTerminalIdTermianlIp(ID, 5000101L, "10.5.0.1"));
        assertFalse(switchFacade().isValidTerminalByTerminalIdTermianlIp(ID, 5000101L, "10.5.0.2"));
        assertFalse(switchFacade().isValidTerminalByTerminalIdTermianlIp(ID, 5000101L, "10.5.0.9"));
        assertFalse(switchFacade().isValidTerminalByTerminalIdTermianlIp(ID, 5000102L, "10.5.0.1"));
    }

    /** UserIpDaoSP reads PO_USER_ID through MyDecimal2LongSqlReturnType: no user comes back as 0. */
    @Test
    public void userIdOfAnActiveIp() {
        assertEquals(Long.valueOf(5000501), switchFacade().getUserId(ID, "10.5.1.1"));
        // An IP whose row has STATUS 0 gives the same 0 as an IP with no row at all.
        assertEquals(Long.valueOf(0), switchFacade().getUserId(ID, "10.5.1.2"));
        assertEquals(Long.valueOf(0), switchFacade().getUserId(ID, "10.5.1.9"));
    }
}
