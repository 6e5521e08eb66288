/*
 * Checks the Shetab response lookups on responses stored with ShetabRows.respond after rows()
 * clears references 11000101..11000199. It covers the response code by reference, and whether an
 * approved reversal exists for an original reference.
 */
package com.pritedex.sw.model;

import static com.pritedex.sw.model.ShetabRows.facade;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShetabChannelResponseTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        ShetabRows.clear(11000101, 11000199);
    }

    @Test
    public void storedResponseCodeIsReadBack() {
        ShetabRows.respond(11000101, null, 51, 0, 0, (short) 1);
        assertEquals(Short.valueOf((short) 51), facade().getShetabChannelResponseCodeByInternalRefId(ID, BigDecimal.valueOf(11000101)));
        // 11000199 lies in the cleared range and is never answered, so the lookup gives null.
        assertNull(facade().getShetabChannelResponseCodeByInternalRefId(ID, BigDecimal.valueOf(11000199)));
    }

    @Test
    public void reverseCountsOnlyWhenApproved() {
        BigDecimal original = BigDecimal.valueOf(11000111);
        // No response names 11000111 as its original yet; a reversal answered 91 still gives
        // false, and only the one answered 0 makes it true.
        assertFalse(facade().isSuccessfulReverseByOriginalRefIdExist(ID, original));
        ShetabRows.respond(11000112, 11000111L, 91, 0, 0, (short) 1);
        assertFalse(facade().isSuccessfulReverseByOriginalRefIdExist(ID, original));
        ShetabRows.respond(11000113, 11000111L, 0, 0, 0, (short) 1);
        assertTrue(facade().isSuccessfulReverseByOriginalRefIdExist(ID, original));
    }
}
