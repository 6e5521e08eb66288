/*
 * Tests parameter lookups by group and key, by id and by group name and value, and the update of a
 * parameter's value. Setup clears ids 4000101..4000199 and inserts three parameters of one group;
 * two of them, Timeout and Retries, share the value 30. The update test checks that a lookup by
 * group and key sees the new value even though the same parameter was read that way before the
 * update. It also checks that updating an id with no row fails.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.sp.ParameterDaoSP;
import com.pritedex.sw.model.entity.Parameter;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParameterTest extends DbTestCase {

    private static final int GROUP = 4000001;

    @BeforeClass
    public static void rows() {
        sql().update("DELETE FROM COMMON.PARAMETER WHERE PARAMETER_ID BETWEEN 4000101 AND 4000199");
        // KEY and VALUE are quoted with backticks because they are SQL keywords.
        String insert = "INSERT INTO COMMON.PARAMETER (PARAMETER_ID, GROUP_ID, GROUP_NAME, `KEY`, `VALUE`, DESCRIPTION)"
                + " VALUES (?, ?, ?, ?, ?, ?)";
        sql().update(insert, 4000101, GROUP, "timeoutGroup", "Timeout", "30", "seconds to wait");
        sql().update(insert, 4000102, GROUP, "timeoutGroup", "Retries", "30", "tries");
        // Mode starts as old with no description; the update test changes its value.
        sql().update(insert, 4000103, GROUP, "timeoutGroup", "Mode", "old", null);
    }

    @Test
    public void parameterIsFoundByGroupAndKeyAndById() {
        Parameter byKey = switchFacade().getParameter(ID, GROUP, "Timeout");
        assertEquals(Long.valueOf(4000101), byKey.getParameterId());
        assertEquals(Integer.valueOf(GROUP), byKey.getGroupId());
        assertEquals("timeoutGroup", byKey.getGroupName());
        assertEquals("30", byKey.getValue());
        assertEquals("seconds to wait", byKey.getDescription());
        // The insert gives no insert date, so the value checked here is filled in by the database.
        assertNotNull(byKey.getInsertDate());

        Parameter byId = switchFacade().getParameterByParameterId(ID, 4000101L);
        assertEquals("Timeout", byId.getKey());
        assertEquals(Integer.valueOf(GROUP), byId.getGroupId());
        assertEquals("30", switchFacade().getParameterValueByGroupIdAndKey(ID, GROUP, "Timeout"));
        // two keys share the value: the first parameter's key comes back
        ParameterDaoSP dao = (ParameterDaoSP) SpringFacade.getBean("parameterDao");
        assertEquals("Timeout", dao.getParameterKeyByGroupNameAndValue(ID, "timeoutGroup", "30"));

        assertNull(switchFacade().getParameter(ID, GROUP, "Missing"));
        // 4000199 is in the cleared range but never inserted, so each lookup on it gives null.
        assertNull(switchFacade().getParameterByParameterId(ID, 4000199L));
        assertNull(switchFacade().getParameterValueByGroupIdAndKey(ID, GROUP, "Missing"));
        assertNull(dao.getParameterKeyByGroupNameAndValue(ID, "timeoutGroup", "none"));
    }

    @Test
    public void updateStoresTheValueAndRefreshesTheCachedParameter() {
        assertEquals("old", switchFacade().getParameter(ID, GROUP, "Mode").getValue());
        Parameter parameter = switchFacade().getParameterByParameterId(ID, 4000103L);
        parameter.setValue("new");
        // The entity came from the by-id lookup, so all fields other than the value are written
        // back as stored.
        switchFacade().updateParameter(ID, parameter);
        assertEquals("new", switchFacade().getParameterByParameterId(ID, 4000103L).getValue());
        // The last edit date is not set by the test, so the update itself must have set it.
        assertNotNull(switchFacade().getParameterByParameterId(ID, 4000103L).getLastEditDate());
        assertEquals("new", switchFacade().getParameter(ID, GROUP, "Mode").getValue());

        // Pointing the same entity at an id with no row makes the update fail; the wrapped
        // exception's message must contain 100.
        parameter.setParameterId(4000199L);
        try {
            switchFacade().updateParameter(ID, parameter);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException().getMessage().contains("100"));
        }
    }
}
