/*
 * Stores an event state for a key and server IP through the AMS facade, reads it back, checks that
 * a second insert with the same key and IP is rejected, then updates it by id. The last argument
 * of insert and update is a number that the insert writes to EVENT_STATUS_COUNT, which is checked
 * with SQL.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.SystemEventStatus;
import com.pritedex.sw.model.facade.AmsFacade;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

public class SystemEventStatusTest extends DbTestCase {

    static final String IP = "127.0.10.1";

    /**
     * Builds an event for IP without an id; the update below sets the id itself.
     */
    static SystemEventStatus event(String key, short type, short status) {
        SystemEventStatus e = new SystemEventStatus();
        e.setKey(key);
        e.setServerIp(IP);
        e.setType(type);
        e.setLastStatus(status);
        return e;
    }

    @Test
    public void eventStateIsStoredOnceReadBackAndUpdated() {
        // Clears every event- key so that event-a can be inserted and event-b stays absent.
        sql().update("DELETE FROM AMS.SYSTEM_EVENT_STATUS WHERE `KEY` LIKE 'event-%'");
        AmsFacade ams = BPModel.getInstance().getAmsFacade();
        ams.insertSystemEventStatus(ID, event("event-a", (short) 1, (short) 2), 10000001L);
        SystemEventStatus read = ams.getSystemEventStatusByKeyAndServerIp(ID, "event-a", IP);
        assertEquals("event-a", read.getKey());
        assertEquals(IP, read.getServerIp());
        assertEquals(Short.valueOf((short) 1), read.getType());
        assertEquals(Short.valueOf((short) 2), read.getLastStatus());
        assertEquals(Long.valueOf(10000001L), sql().queryForObject(
                "SELECT EVENT_STATUS_COUNT FROM AMS.SYSTEM_EVENT_STATUS WHERE SYSTEM_EVENT_STATUS_ID = ?",
                Long.class, read.getSystemEventStatusId()));
        try {
            // Same key and IP with another status: the facade wraps the failure in its
            // DataAccessException, whose cause must be Spring's DataIntegrityViolationException,
            // and fail() catches an insert that goes through.
            ams.insertSystemEventStatus(ID, event("event-a", (short) 1, (short) 3), 10000002L);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
        // the update is by id and drops the cached state, so the next read sees it
        SystemEventStatus update = event("event-a", (short) 1, (short) 4);
        update.setSystemEventStatusId(read.getSystemEventStatusId());
        ams.updateSystemEventStatus(ID, update, 10000003L);
        read = ams.getSystemEventStatusByKeyAndServerIp(ID, "event-a", IP);
        assertEquals(Short.valueOf((short) 4), read.getLastStatus());
        assertEquals(update.getSystemEventStatusId(), read.getSystemEventStatusId());
        // An unused key reads as null.
        assertNull(ams.getSystemEventStatusByKeyAndServerIp(ID, "event-b", IP));
    }
}
