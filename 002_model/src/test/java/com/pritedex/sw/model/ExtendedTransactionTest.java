/*
 * Checks inserting and listing extended transactions, and storing additional data, through the
 * switch facade. Each test clears its own reference range in COMMON first, so neither depends on
 * the other or on an earlier run. Additional data is checked by reading the table directly with
 * sql().
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritedex.sw.model.entity.AdditionalData;
import com.pritedex.sw.model.entity.ExtendedTransaction;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Transaction extras: extended transactions (ExtendedTransactionDao) and additional data (AdditionalDataDao). */
public class ExtendedTransactionTest extends DbTestCase {

    /**
     * Every row shares reference 6000501, payer, terminal and create date; only amount and
     * sub-service differ, so the list asserts can tell the rows apart.
     */
    private static void insert(long amount, long subServiceId) {
        ExtendedTransaction transaction = new ExtendedTransaction();
        transaction.setInternalRefrenceId(BigDecimal.valueOf(6000501));
        transaction.setAmount(amount);
        transaction.setCreateDate(20120101);
        transaction.setPayerId(6000502L);
        transaction.setSubServiceId(subServiceId);
        transaction.setTerminalId(6000503L);
        switchFacade().insertExtendedTransaction(ID, transaction);
    }

    @Test
    public void everyExtendedTransactionOfAReferenceIsListedInOrder() {
        // Clearing first keeps rows from earlier runs out of the list, which would otherwise hold
        // more than two entries.
        sql().update("DELETE FROM COMMON.EXTENDED_TRANSACTION WHERE INTERNAL_REFRENCE_ID BETWEEN 6000500 AND 6000599");
        insert(1000, 11);
        insert(2000, 12);
        List<ExtendedTransaction> list = switchFacade().getExtendedTransactionByInternalRefrenceID(ID,
                BigDecimal.valueOf(6000501));
        // The asserts expect insertion order: amount 1000 with sub-service 11 first, then amount
        // 2000.
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(1000), list.get(0).getAmount());
        assertEquals(Long.valueOf(11), list.get(0).getSubServiceId());
        assertEquals(Long.valueOf(6000502), list.get(0).getPayerId());
        assertEquals(Integer.valueOf(20120101), list.get(0).getCreateDate());
        assertEquals(Long.valueOf(2000), list.get(1).getAmount());
        // An unused reference yields an empty list rather than null.
        assertTrue(switchFacade().getExtendedTransactionByInternalRefrenceID(ID, BigDecimal.valueOf(6000599)).isEmpty());
    }

    @Test
    public void additionalDataIsStored() {
        sql().update("DELETE FROM COMMON.ADDITIONAL_DATA WHERE INTERNAL_REFRENCE_ID BETWEEN 6000500 AND 6000599");
        AdditionalData data = new AdditionalData();
        data.setInternalRefrenceId(BigDecimal.valueOf(6000510));
        data.setAdditionalData("bill=12345");
        data.setOnlineFlag((short) 1);
        data.setProductGroup(7L);
        data.setCreateDate(20120102);
        switchFacade().insertAdditionalData(ID, data);
        // Numeric columns are read through Number, because the Java type JDBC returns for them
        // depends on the column type.
        Map<String, Object> row = sql().queryForMap("SELECT ADDITIONAL_DATA, ONLINE_FLAG, PRODUCT_GROUP, CREATE_DATE"
                + " FROM COMMON.ADDITIONAL_DATA WHERE INTERNAL_REFRENCE_ID = 6000510");
        assertEquals("bill=12345", row.get("ADDITIONAL_DATA"));
        assertEquals(1, ((Number) row.get("ONLINE_FLAG")).intValue());
        assertEquals(7, ((Number) row.get("PRODUCT_GROUP")).intValue());
        assertEquals(20120102, ((Number) row.get("CREATE_DATE")).intValue());
    }
}
