/*
 * Checks the switch facade's customer, branch and contact reads against rows a class-level setup
 * plants in COMMON. The setup first clears the 6000000–6000099 id range in all three tables. Each
 * table gets active rows with STATUS 1 and inactive rows with STATUS 0. The tests show that only
 * active rows are returned, with null for an inactive or unknown id; among several matching
 * contacts, the active one with the lowest id is returned.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.Customer;
import com.pritedex.sw.model.entity.CustomerBranch;
import com.pritedex.sw.model.entity.CustomerContact;

import org.junit.BeforeClass;
import org.junit.Test;

/** Customers, their branches and contacts (CustomerDao, CustomerBranchDao, CustomerContactDao). */
public class CustomerTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.CUSTOMER WHERE CUSTOMER_ID BETWEEN 6000000 AND 6000099");
        sql().update("DELETE FROM COMMON.CUSTOMER_BRANCH WHERE CUSTOMER_BRANCH_ID BETWEEN 6000000 AND 6000099");
        sql().update("DELETE FROM COMMON.CUSTOMER_CONTACT WHERE CUSTOMER_CONTACT_ID BETWEEN 6000000 AND 6000099");
        String customer = "INSERT INTO COMMON.CUSTOMER (CUSTOMER_ID, CUSTOMER_TYPE_PRM, NAME_FARSI, LASTNAME_ENGLISH,"
                + " ID_NUMBER, NATIONALITY_CODE, BIRTH_DATE, ECONOMIC_CODE, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Customer 6000002 is stored with STATUS 0, so reading it as null shows the status filter
        // at work rather than a missing row.
        sql().update(customer, 6000001, 2, "Ali", "Rezaei", 4455, "0012345678", 13600101, 77, 1);
        sql().update(customer, 6000002, 2, "Old", "Customer", 4456, "0012345679", 13600102, 78, 0);
        String branch = "INSERT INTO COMMON.CUSTOMER_BRANCH (CUSTOMER_BRANCH_ID, CUSTOMER_ID, CAST_ID, CODE, NAME,"
                + " ZIP_CODE, CREATE_DATE, MAIN_BRANCH_ID, PROVINCE_LOCATION_ID, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Both branches belong to customer 6000001 and share its main branch and province
        // location; 6000012 is inactive.
        sql().update(branch, 6000011, 6000001, 31, 120, "Central", "1234567890", 13900101, 6000010, 21, 1);
        sql().update(branch, 6000012, 6000001, 31, 121, "Closed", "1234567891", 13900101, 6000010, 21, 0);
        String contact = "INSERT INTO COMMON.CUSTOMER_CONTACT (CUSTOMER_CONTACT_ID, CUSTOMER_ID, CUSTOMER_BRANCH_ID,"
                + " CONTACT_TYPE_PRM, LOCATION_ID, DESCRIPTION, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?)";
        // All three contacts share customer 6000001, branch 6000011 and contact type 5. 6000021 is
        // inactive, which leaves 6000022 and 6000023 as the active candidates.
        sql().update(contact, 6000021, 6000001, 6000011, 5, 9, "021-000", 0);
        sql().update(contact, 6000022, 6000001, 6000011, 5, 9, "021-111", 1);
        sql().update(contact, 6000023, 6000001, 6000011, 5, 9, "021-222", 1);
    }

    @Test
    public void activeCustomerIsReadUnknownOrInactiveIsNull() {
        Customer customer = switchFacade().getCustomer(ID, 6000001L);
        assertEquals(Long.valueOf(6000001), customer.getCustomerId());
        assertEquals("Ali", customer.getNameFarsi());
        assertEquals("Rezaei", customer.getLastnameEnglish());
        assertEquals(Long.valueOf(4455), customer.getIdNumber());
        assertEquals("0012345678", customer.getNationalityCode());
        assertEquals(Integer.valueOf(13600101), customer.getBirthDate());
        // 6000002 exists but is inactive, while 6000099 lies in the cleared range and so has no
        // row.
        assertNull(switchFacade().getCustomer(ID, 6000002L));
        assertNull(switchFacade().getCustomer(ID, 6000099L));
    }

    @Test
    public void activeBranchIsReadUnknownOrInactiveIsNull() {
        // The branch is looked up by its own id alone; the row read back carries its customer,
        // main branch and province location ids.
        CustomerBranch branch = switchFacade().getCustomerBranchById(ID, 6000011L);
        assertEquals(Long.valueOf(6000001), branch.getCustomerId());
        assertEquals("Central", branch.getName());
        assertEquals(Integer.valueOf(120), branch.getCode());
        assertEquals(Integer.valueOf(13900101), branch.getCreateDate());
        assertEquals(Long.valueOf(6000010), branch.getMainBranchId());
        assertEquals(Long.valueOf(21), branch.getProvinceLocationId());
        assertNull(switchFacade().getCustomerBranchById(ID, 6000012L));
        assertNull(switchFacade().getCustomerBranchById(ID, 6000099L));
    }

    @Test
    public void contactIsTheActiveOneWithTheLowestId() {
        // Arguments are customer, branch and contact type. Of the two active matches the lower id,
        // 6000022, wins, and 6000021 is skipped despite its lower id because it is inactive.
        CustomerContact contact = switchFacade().getCustomerContact(ID, 6000001L, 6000011L, 5L);
        assertEquals(Long.valueOf(6000022), contact.getCustomerContactId());
        assertEquals("021-111", contact.getDescription());
        // No contact has type 6, and branch 6000012 has no contacts, so both lookups give null.
        assertNull(switchFacade().getCustomerContact(ID, 6000001L, 6000011L, 6L));
        assertNull(switchFacade().getCustomerContact(ID, 6000001L, 6000012L, 5L));
    }
}
