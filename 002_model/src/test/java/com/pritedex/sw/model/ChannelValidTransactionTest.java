/*
 * Seeds two rows for channel type 1109 and terminal type 1105 once per class. It then checks the
 * Shetab facade's lookup by channel type, terminal type and transaction-type code. The row with
 * status 1 comes back with all its fields. The status 0 row and a terminal type that has no row
 * both give null.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritedex.sw.model.entity.ChannelValidTransaction;
import com.pritedex.sw.model.facade.ShetabFacade;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChannelValidTransactionTest extends DbTestCase {

    @BeforeClass
    public static void rows() {
        // Clears the whole 1100–1199 id range so rerunning the class does not collide with ids
        // left from an earlier run.
        sql().update("DELETE FROM SHETAB.CHANNEL_VALID_TRANSACTION WHERE CHANNEL_VALID_TRANSACTION_ID BETWEEN 1100 AND 1199");
        String insert = "INSERT INTO SHETAB.CHANNEL_VALID_TRANSACTION (CHANNEL_VALID_TRANSACTION_ID, CHANNEL_TYPE,"
                + " TERMINAL_TYPE, TRANSACTION_TYPE, STATUS, CREATE_DATE) VALUES (?, ?, ?, ?, ?, ?)";
        // The same channel and terminal type with two transaction codes: 330000 is active (status
        // 1) and 400000 is inactive (status 0).
        sql().update(insert, 1101, 1109, 1105, "330000", 1, 20250101);
        sql().update(insert, 1102, 1109, 1105, "400000", 0, 20250102);
    }

    @Test
    public void activeTransactionTypeIsValid() {
        ShetabFacade f = BPModel.getInstance().getShetabFacade();
        // The transaction type is matched as a six-character string code, here 330000.
        ChannelValidTransaction t = f.getChannelValidTransactionByChannelAndTerminalAndTransactionType(ID, (short) 1109,
                (short) 1105, "330000");
        assertEquals(Short.valueOf((short) 1109), t.getChannelType());
        assertEquals(Short.valueOf((short) 1105), t.getTerminalType());
        assertEquals("330000", t.getTransactionType());
        assertEquals(Short.valueOf((short) 1), t.getStatus());
        assertEquals(Integer.valueOf(20250101), t.getCreateDate());
        // inactive, and never defined
        assertNull(f.getChannelValidTransactionByChannelAndTerminalAndTransactionType(ID, (short) 1109, (short) 1105, "400000"));
        assertNull(f.getChannelValidTransactionByChannelAndTerminalAndTransactionType(ID, (short) 1109, (short) 1106, "330000"));
    }
}
