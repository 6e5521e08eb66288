/*
 * Setup writes fixed rows by SQL into five COMMON tables, each after deleting its range
 * 5000001..5000099, and the tests read them back through the switch facade. Service group and
 * general service lookups return rows with status 1, and give null for a status-0 row just as for
 * an unknown id. The bank IIN lookup returns a row whatever its status. Casts and locations are
 * looked up by id, and an id with no row gives null.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.BankIin;
import com.pritedex.sw.model.entity.Cast;
import com.pritedex.sw.model.entity.GeneralService;
import com.pritedex.sw.model.entity.Location;
import com.pritedex.sw.model.entity.ServiceGroup;

import org.junit.BeforeClass;
import org.junit.Test;

/** Service groups, general services, casts, locations and bank IINs. */
public class ServiceCatalogueTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.SERVICE_GROUP WHERE SERVICE_GROUP_ID BETWEEN 5000001 AND 5000099");
        String group = "INSERT INTO COMMON.SERVICE_GROUP (SERVICE_GROUP_ID, SERVICE_GROUP_NAME, CREDIT_PRM, DEBIT_PRM,"
                + " STATUS) VALUES (?, ?, ?, ?, ?)";
        // Group 5000001 is active and 5000002 has status 0, so only the first can be found.
        sql().update(group, 5000001, "purchase", 5000011, 5000012, 1);
        sql().update(group, 5000002, "closed", 5000021, 5000022, 0);

        sql().update("DELETE FROM COMMON.GENERAL_SERVICE WHERE GENERAL_SERVICE_ID BETWEEN 5000001 AND 5000099");
        String service = "INSERT INTO COMMON.GENERAL_SERVICE (GENERAL_SERVICE_ID, SERVICE_GROUP_ID, SERVICE_EXTENSION,"
                + " SERVICE_PRIMARY_PRM, ACCOUNT_NUMBER, CUSTOMER_ID, NAME, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        // Both services belong to group 5000001, with extensions 5000101 and 5000102. The second
        // has status 0.
        sql().update(service, 5000001, 5000001, 5000101, 5000201, 5000301, 5000401, "bill", 1);
        sql().update(service, 5000002, 5000001, 5000102, 5000202, 5000302, 5000402, "old bill", 0);

        sql().update("DELETE FROM COMMON.CAST WHERE CAST_ID BETWEEN 5000001 AND 5000099");
        // Only the cast 5000002 row is inserted. Its parent id 5000001 is checked just as a stored
        // value.
        sql().update("INSERT INTO COMMON.CAST (CAST_ID, PARENT_ID, SHAPARAK_CAST_CODE, CAST_NAME) VALUES (?, ?, ?, ?)",
                5000002, 5000001, "5411", "grocery");
        sql().update("DELETE FROM COMMON.LOCATION WHERE LOCATION_ID BETWEEN 5000001 AND 5000099");
        sql().update("INSERT INTO COMMON.LOCATION (LOCATION_ID, PARENT_ID, LOCATION_TYPE_PRM, LOCATION_NAME,"
                + " SHAPARAK_NUMERIC_CODE, SHAPARAK_ALPHABET_CODE, BANKMARKAZI_CODE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                5000002, 5000001, 5000003, "Tehran", "021", "THR", "23");

        sql().update("DELETE FROM COMMON.BANK_IIN WHERE BANK_IIN_ID BETWEEN 5000001 AND 5000099");
        String iin = "INSERT INTO COMMON.BANK_IIN (BANK_IIN_ID, BANK_ID, IIN, CARD_TYPE, DESCRIPTION, HOST_CHANNEL_TYPE,"
                + " CURRENCY_CODE, CURRENCY_POINT, CARD_PATTERN_ID, IGNORE_SHAPARAK, STATUS)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Both rows share bank 5000101 and IIN 5000201 and differ only in card type. The 710 row
        // is active with the ignore flag 1, and the 720 row has status 0.
        sql().update(iin, 5000001, 5000101, 5000201, "710", "debit", 501, "364", 0, 501, 1, 1);
        sql().update(iin, 5000002, 5000101, 5000201, "720", "credit", 502, "364", 0, 502, 0, 0);
    }

    @Test
    public void activeServiceGroup() {
        ServiceGroup group = switchFacade().getServiceGroup(ID, 5000001L);
        assertEquals("purchase", group.getServiceGroupName());
        assertEquals(Long.valueOf(5000011), group.getCreditPrm());
        assertEquals(Long.valueOf(5000012), group.getDebitPrm());
        assertNull(switchFacade().getServiceGroup(ID, 5000002L));
        assertNull(switchFacade().getServiceGroup(ID, 5999999L));
    }

    @Test
    public void activeGeneralServiceByGroupAndExtensionOrById() {
        // Looks up by group id and service extension. The result carries the primary parameter,
        // account number and customer id.
        GeneralService byExtension = switchFacade().getGeneralService(ID, 5000001L, 5000101L);
        assertEquals(Long.valueOf(5000001), byExtension.getGeneralServicId());
        assertEquals(Long.valueOf(5000201), byExtension.getServicePrimaryPrm());
        assertEquals(Long.valueOf(5000301), byExtension.getAccountNumber());
        assertEquals(Long.valueOf(5000401), byExtension.getCustomerId());
        GeneralService byId = switchFacade().getGeneralServiceByGeneralServiceId(ID, 5000001L);
        assertEquals("bill", byId.getName());
        assertEquals(Long.valueOf(5000101), byId.getServiceExtension());
        // Extension 5000102 belongs to the inactive service, so both lookups of it give null.
        assertNull(switchFacade().getGeneralService(ID, 5000001L, 5000102L));
        assertNull(switchFacade().getGeneralServiceByGeneralServiceId(ID, 5000002L));
    }

    @Test
    public void castAndLocationById() {
        Cast cast = switchFacade().getCastById(ID, 5000002L);
        assertEquals(Long.valueOf(5000001), cast.getParentId());
        assertEquals("5411", cast.getShaparakCastCode());
        assertEquals("grocery", cast.getCastName());
        assertNull(switchFacade().getCastById(ID, 5999999L));
        Location location = switchFacade().getLocationById(ID, 5000002L);
        assertEquals(Long.valueOf(5000003), location.getLocationTypePrm());
        assertEquals("Tehran", location.getLocationName());
        assertEquals("021", location.getShaparakNumericCode());
        assertEquals("THR", location.getShaparakAlphabeticCode());
        assertEquals("23", location.getBankMarkaziCode());
        assertNull(switchFacade().getLocationById(ID, 5999999L));
    }

    @Test
    public void bankIinByIinAndCardTypeWhateverItsStatus() {
        // Unlike the other lookups, this call takes no ID argument.
        BankIin debit = switchFacade().getBankIinByIinAndCardType(5000201L, "710");
        assertEquals(Long.valueOf(5000001), debit.getBankIinId());
        assertEquals("debit", debit.getDescription());
        assertEquals(Short.valueOf((short) 501), debit.getCardPatternId());
        assertEquals(Short.valueOf((short) 1), debit.getIgnoreShaparak());
        // A status-0 row still comes back, with its status as stored.
        BankIin inactive = switchFacade().getBankIinByIinAndCardType(5000201L, "720");
        assertEquals(Short.valueOf((short) 0), inactive.getStatus());
        // No row has card type 730, so the result is null.
        assertNull(switchFacade().getBankIinByIinAndCardType(5000201L, "730"));
    }
}
