package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;

import org.junit.Test;

/**
 * LotteryTermDaoSP calls COMMON.SGLTYTM1 with the text "( call COMMON.SGLTYTM1(?) )", which
 * MariaDB's driver refuses (see README), so the procedure is called here as JDBC spells it.
 */
public class LotteryTermTest extends DbTestCase {

    @Test
    public void activeTermIsTheTermWithStatusOne() throws Exception {
        sql().update("DELETE FROM COMMON.LOTTERY_TERM WHERE TERM_ID >= 1200000 AND TERM_ID < 1300000");
        sql().update("UPDATE COMMON.LOTTERY_TERM SET STATUS = 0");
        sql().update("INSERT INTO COMMON.LOTTERY_TERM (TERM_ID, STATUS) VALUES (?, ?)", 1200601, 0);
        Connection connection = sql().getDataSource().getConnection();
        try {
            CallableStatement call = connection.prepareCall("{ call COMMON.SGLTYTM1(?) }");
            call.registerOutParameter(1, Types.INTEGER);
            assertFalse(call.executeQuery().next());
            assertEquals(100, call.getInt(1));

            sql().update("INSERT INTO COMMON.LOTTERY_TERM (TERM_ID, STATUS) VALUES (?, ?)", 1200602, 1);
            ResultSet rs = call.executeQuery();
            assertTrue(rs.next());
            assertEquals(1200602, rs.getLong("TERM_ID"));
            assertEquals(0, call.getInt(1));
        } finally {
            connection.close();
        }
    }
}
