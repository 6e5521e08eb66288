/*
 * Checks the terminal service lookups and the account list of a sub-service against rows planted
 * once per class. Terminal 5000101 gets three services in service groups 5000302, 5000301 and
 * 5000303, the last with STATUS 0, and service 5000001 gets four accounts. The lookups that check
 * status return null or an empty list for STATUS 0 rows and unknown ids.
 * getTerminalServiceWithoutStatusCheck alone still finds the STATUS 0 service.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.TerminalService;
import com.pritedex.sw.model.entity.TerminalServiceAccount;

import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TerminalServiceTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.TERMINAL_SERVICE WHERE TERMINAL_SERVICE_ID BETWEEN 5000001 AND 5000099");
        String service = "INSERT INTO COMMON.TERMINAL_SERVICE (TERMINAL_SERVICE_ID, SERVICE_GROUP_ID, TERMINAL_ID,"
                + " COMMISSION_ID, STATUS) VALUES (?, ?, ?, ?, ?)";
        // Service 5000001 is in group 5000302 and 5000002 in group 5000301, so the list test's
        // expected order follows the service group, not the id or insertion order.
        sql().update(service, 5000001, 5000302, 5000101, 5000401, 1);
        sql().update(service, 5000002, 5000301, 5000101, 5000402, 1);
        sql().update(service, 5000003, 5000303, 5000101, 5000403, 0);

        sql().update("DELETE FROM COMMON.TERMINAL_SERVICE_ACCOUNT WHERE TERMINAL_SERVICE_ID BETWEEN 5000001 AND 5000099");
        String account = "INSERT INTO COMMON.TERMINAL_SERVICE_ACCOUNT (TERMINAL_SERVICE_ID, SUB_SERVICE_ID,"
                + " ACCOUNT_NUMBER, CUSTOMER_ID, PERCENTAGE, PAYER_ID_FLAG, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?)";
        // Accounts of service 5000001: 5000602 at 40 percent with payer flag 1, 5000601 at 60
        // percent, 5000603 with STATUS 0, and 5000604 under sub-service 5000502.
        sql().update(account, 5000001, 5000501, 5000602, 5000701, new BigDecimal("40"), 1, 1);
        sql().update(account, 5000001, 5000501, 5000601, 5000701, new BigDecimal("60"), 0, 1);
        sql().update(account, 5000001, 5000501, 5000603, 5000701, new BigDecimal("10"), 0, 0);
        sql().update(account, 5000001, 5000502, 5000604, 5000701, new BigDecimal("100"), 0, 1);
    }

    @Test
    public void activeServiceOfAGroupOnATerminal() {
        TerminalService service = switchFacade().getTerminalService(ID, 5000302L, 5000101L);
        assertEquals(Long.valueOf(5000001), service.getTerminalServiceId());
        assertEquals(Long.valueOf(5000302), service.getServiceGroupId());
        assertEquals(Long.valueOf(5000101), service.getTerminalId());
        assertEquals(Long.valueOf(5000401), service.getCommissionId());
        // A terminal with no service row gives null.
        assertNull(switchFacade().getTerminalService(ID, 5000302L, 5000199L));
    }

    @Test
    public void onlyTheLookupWithoutStatusCheckFindsAnInactiveService() {
        // The status-checking lookup skips the STATUS 0 service 5000003.
        assertNull(switchFacade().getTerminalService(ID, 5000303L, 5000101L));
        TerminalService inactive = switchFacade().getTerminalServiceWithoutStatusCheck(ID, 5000303L, 5000101L);
        assertEquals(Long.valueOf(5000003), inactive.getTerminalServiceId());
        assertEquals(Short.valueOf((short) 0), inactive.getStatus());
        // The lookup without status check still returns null when the terminal does not match.
        assertNull(switchFacade().getTerminalServiceWithoutStatusCheck(ID, 5000303L, 5000199L));
    }

    @Test
    public void listHoldsTheTerminalsActiveServicesByGroup() {
        List<TerminalService> list = switchFacade().getTerminalServiceList(ID, 5000101L);
        // Service 5000003 has STATUS 0 and is left out, leaving two of the three services.
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(5000002), list.get(0).getTerminalServiceId());
        assertEquals(Long.valueOf(5000301), list.get(0).getServiceGroupId());
        assertEquals(Long.valueOf(5000001), list.get(1).getTerminalServiceId());
        assertTrue(switchFacade().getTerminalServiceList(ID, 5000199L).isEmpty());
    }

    @Test
    public void accountsOfASubServiceAreItsActiveOnes() {
        List<TerminalServiceAccount> accounts =
                switchFacade().getTerminalServiceAccountByTerminalServiceIdList(ID, 5000001L, 5000501L);
        // Account 5000603 (STATUS 0) and 5000604 (other sub-service) are excluded; the expected
        // order 5000601 then 5000602 differs from insertion order.
        assertEquals(2, accounts.size());
        assertEquals(Long.valueOf(5000601), accounts.get(0).getAccountNumber());
        assertEquals(0, new BigDecimal("60").compareTo(accounts.get(0).getPercentage()));
        assertEquals(Long.valueOf(5000602), accounts.get(1).getAccountNumber());
        assertEquals(Short.valueOf((short) 1), accounts.get(1).getPayerIdFlag());
        assertEquals(Long.valueOf(5000501), accounts.get(1).getSubServiceId());
        // Service 5000002 has no accounts, which gives an empty list rather than null.
        assertTrue(switchFacade().getTerminalServiceAccountByTerminalServiceIdList(ID, 5000002L, 5000501L).isEmpty());
    }
}
