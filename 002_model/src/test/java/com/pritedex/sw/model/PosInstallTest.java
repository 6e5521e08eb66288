/*
 * Tests the POS installer lookups: login by username and password, lookup by username alone, and
 * the installer's card by user id. Setup clears ids 5000001..5000099 in both tables and adds an
 * active installer whose card has status 1 and an inactive one (status 0) whose card has status 3.
 * Each installer's card row uses the same id as the installer.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.PosInstallUser;

import org.junit.BeforeClass;
import org.junit.Test;

/** POS installers and their cards. */
public class PosInstallTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.POS_INSTALL_USER WHERE POS_INSTALL_USER_ID BETWEEN 5000001 AND 5000099");
        sql().update("DELETE FROM COMMON.POS_INSTALL_PAN WHERE POS_INSTALL_PAN_ID BETWEEN 5000001 AND 5000099");
        String user = "INSERT INTO COMMON.POS_INSTALL_USER (POS_INSTALL_USER_ID, POS_INSTALL_GROUP_ID, USER_NAME,"
                + " PASSWORD, FIRST_NAME, LAST_NAME, PHONE_NUMBER, MOBILE_NUMBER, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        sql().update(user, 5000001, 5000101, "i5000001", "pw1", "Ali", "Ahmadi", "0215000001", "09125000001", 1);
        // Phone and mobile are null and status is 0, so this installer cannot log in but is still
        // found by username.
        sql().update(user, 5000002, 5000101, "i5000002", "pw2", "Reza", "Rezaei", null, null, 0);
        String pan = "INSERT INTO COMMON.POS_INSTALL_PAN (POS_INSTALL_PAN_ID, POS_INSTALL_USER_ID, PAN, STATUS)"
                + " VALUES (?, ?, ?, ?)";
        sql().update(pan, 5000001, 5000001, 6104330000000001L, 1);
        sql().update(pan, 5000002, 5000002, 6104330000000002L, 3);
    }

    @Test
    public void activeInstallerLogsInWithItsPassword() {
        PosInstallUser user = switchFacade().getPosInstallUserByUsernamePassword(ID, "i5000001", "pw1");
        assertEquals(Long.valueOf(5000001), user.getPosInstallUserId());
        assertEquals(Long.valueOf(5000101), user.getPosInstallGroupId());
        assertEquals("Ahmadi", user.getLastName());
        assertEquals("09125000001", user.getMobileNumber());
        // The card number is read from the user returned by login, so the login lookup also brings
        // the installer's card.
        assertEquals(Long.valueOf(6104330000000001L), user.getPan());
        assertNull(switchFacade().getPosInstallUserByUsernamePassword(ID, "i5000001", "wrong"));
        // The password is right but status is 0, so login gives null.
        assertNull(switchFacade().getPosInstallUserByUsernamePassword(ID, "i5000002", "pw2"));
    }

    @Test
    public void byUsernameTheInstallerComesWithItsStatus() {
        PosInstallUser inactive = switchFacade().getPosInstallUserByUsername(ID, "i5000002");
        assertEquals(Long.valueOf(5000002), inactive.getPosInstallUserId());
        assertEquals(Short.valueOf((short) 0), inactive.getStatus());
        // The lookup by username returns the stored password too and checks none.
        assertEquals("pw2", inactive.getPassword());
        assertNull(switchFacade().getPosInstallUserByUsername(ID, "i5999999"));
    }

    @Test
    public void installerCardGivesItsStatus() {
        assertEquals(Short.valueOf((short) 1), switchFacade().getPosInstallPanByPosInstallUserId(ID, 5000001L).getStatus());
        assertEquals(Short.valueOf((short) 3), switchFacade().getPosInstallPanByPosInstallUserId(ID, 5000002L).getStatus());
        // An id with no card row gives null.
        assertNull(switchFacade().getPosInstallPanByPosInstallUserId(ID, 5999999L));
    }
}
