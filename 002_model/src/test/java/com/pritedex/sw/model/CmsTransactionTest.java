/*
 * Inserts card transactions through the CMS facade and posts them to card accounts through the
 * cmsAccountDao Spring bean, checking rows and balances with direct SQL. Each helper deletes the
 * fixture row it is about to create, so the tests can be rerun. The posting test traces one debit
 * and one credit through the DAO. A repeated transaction, an inactive account or an unknown
 * account changes no balance and leaves no new transaction row.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.dao.CmsAccountDao;
import com.pritedex.sw.model.entity.CmsTransaction;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/** Card accounts and statements: CmsFacade (CmsTransactionDaoSP) and the cmsAccountDao bean. */
public class CmsTransactionTest extends DbTestCase {

    /**
     * Removes any stored row with this id, then builds a transaction whose card, terminal,
     * reference and date fields are fixed; only the id, account, crdb type and amount vary between
     * tests.
     */
    static CmsTransaction transaction(long transactionId, long account, short crdbType, long amount) {
        sql().update("DELETE FROM CMS.CMS_TRANSACTION WHERE TRANSACTION_ID = ?", transactionId);
        CmsTransaction t = new CmsTransaction();
        t.setTransactionId(transactionId);
        t.setAccountNumber(account);
        t.setPan(10000101L);
        t.setCardId(10500101L);
        t.setCrdbType(crdbType);
        t.setAmount(amount);
        t.setCommissionAmount(5L);
        t.setStatus((short) 1);
        t.setTerminalType((short) 2);
        t.setTerminalId(10000201L);
        t.setAcquirerIin(603769);
        t.setInternalRefrenceId(new BigDecimal("10000000000301"));
        t.setServiceGroupId(10000401L);
        t.setCardPatternServiceId(10000501);
        t.setCardPatternId((short) 7);
        t.setCreateDate(20240102);
        t.setTransactionDate(20240102);
        t.setTransactionTime("101112");
        t.setManualTransaction((short) 0);
        return t;
    }

    /**
     * Recreates the account with its actual and available balance both set to the given balance.
     */
    static void account(long account, long balance, int status) {
        sql().update("DELETE FROM CMS.CMS_ACCOUNT WHERE ACCOUNT_NUMBER = ?", account);
        sql().update("INSERT INTO CMS.CMS_ACCOUNT (ACCOUNT_NUMBER, ACTUAL_BALANCE, AVAILABLE_BALANCE, STATUS)"
                + " VALUES (?, ?, ?, ?)", account, balance, balance, status);
    }

    static Map<String, Object> row(long transactionId) {
        return sql().queryForMap("SELECT * FROM CMS.CMS_TRANSACTION WHERE TRANSACTION_ID = ?", transactionId);
    }

    static int rows(long transactionId) {
        return sql().queryForObject("SELECT COUNT(*) FROM CMS.CMS_TRANSACTION WHERE TRANSACTION_ID = ?",
                Integer.class, transactionId);
    }

    @Test
    public void transactionIsStoredOnceAndTheStatementRuns() {
        CmsTransaction t = transaction(10000001L, 10100001L, (short) 1, 2500);
        BPModel.getInstance().getCmsFacade().insertCmsTransaction(ID, t);
        Map<String, Object> row = row(10000001L);
        // Numeric columns come back as BigDecimal, so compareTo is used to ignore scale; 2500 and
        // 2500.00 compare as equal.
        assertEquals(0, new BigDecimal(2500).compareTo((BigDecimal) row.get("AMOUNT")));
        assertEquals(0, new BigDecimal("10000000000301").compareTo((BigDecimal) row.get("INTERNAL_REFRENCE_ID")));
        assertEquals("101112", row.get("TRANSACTION_TIME"));
        assertEquals(603769, ((Number) row.get("ACQUIRER_IIN")).intValue());
        assertEquals(10000501, ((Number) row.get("CARD_PATTERN_SERVICE_ID")).intValue());
        // A second insert with the same transaction id is refused as an integrity violation
        // wrapped in DataAccessException.
        try {
            BPModel.getInstance().getCmsFacade().insertCmsTransaction(ID, t);
            fail();
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
        // the statement of an account with rows and of one without
        BPModel.getInstance().getCmsFacade().getCmsAccountStatement(10100001L);
        BPModel.getInstance().getCmsFacade().getCmsAccountStatement(10199999L);
    }

    @Test
    public void postingMovesTheActiveAccountAndStoresTheTransaction() {
        // The DAO is fetched by bean name and cast, since the facade is not used for posting.
        CmsAccountDao dao = (CmsAccountDao) SpringFacade.getBean("cmsAccountDao");
        // The account starts at 1000; a type 1 debit of 300 and a type 2 credit of 50 are posted
        // in that order.
        account(10100002L, 1000, 1);
        CmsTransaction debit = transaction(10000002L, 10100002L, (short) 1, 300);
        dao.updateCmsAccountAndInsertCmsTransaction(ID, 10100002L, debit);
        dao.updateCmsAccountAndInsertCmsTransaction(ID, 10100002L, transaction(10000003L, 10100002L, (short) 2, 50));
        // the same transaction posted again is refused and moves nothing
        try {
            dao.updateCmsAccountAndInsertCmsTransaction(ID, 10100002L, debit);
            fail();
        } catch (DataAccessException e) {
            // Only the first posting's row exists for 10000002.
            assertEquals(1, rows(10000002L));
        }
        Map<String, Object> acc = sql().queryForMap(
                "SELECT ACTUAL_BALANCE, AVAILABLE_BALANCE, DAILY_USED_AMOUNT, DAILY_USED_COUNT FROM CMS.CMS_ACCOUNT"
                + " WHERE ACCOUNT_NUMBER = ?", 10100002L);
        // 1000 - 300 + 50 = 750 on both balances, which shows the refused repeat moved nothing;
        // daily use counts both postings, 300 + 50 = 350 over 2 transactions.
        assertEquals(750, ((Number) acc.get("ACTUAL_BALANCE")).intValue());
        assertEquals(750, ((Number) acc.get("AVAILABLE_BALANCE")).intValue());
        assertEquals(350, ((Number) acc.get("DAILY_USED_AMOUNT")).intValue());
        assertEquals(2, ((Number) acc.get("DAILY_USED_COUNT")).intValue());
        assertEquals(300, ((Number) row(10000002L).get("AMOUNT")).intValue());
        assertEquals(10100002L, ((Number) row(10000003L).get("ACCOUNT_NUMBER")).longValue());
        // an inactive or unknown account is left alone and gets no transaction
        account(10100003L, 1000, 0);
        // Neither call throws; the calls return quietly, and only the row counts and the balance
        // below show that nothing was posted.
        dao.updateCmsAccountAndInsertCmsTransaction(ID, 10100003L, transaction(10000004L, 10100003L, (short) 1, 300));
        dao.updateCmsAccountAndInsertCmsTransaction(ID, 10199999L, transaction(10000005L, 10199999L, (short) 1, 300));
        assertEquals(0, rows(10000004L) + rows(10000005L));
        assertEquals(Long.valueOf(1000), sql().queryForObject(
                "SELECT ACTUAL_BALANCE FROM CMS.CMS_ACCOUNT WHERE ACCOUNT_NUMBER = ?", Long.class, 10100003L));
    }
}
