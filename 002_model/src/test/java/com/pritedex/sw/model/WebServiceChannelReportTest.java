/*
 * Tests that a web service channel report saved through the switch facade ends up in the WEB
 * schema table with its fields intact, and that a second report with the same internal reference
 * id is rejected. The test first clears its terminal's rows, inserts once, reads the row back,
 * then inserts a duplicate.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.WebServiceChannelReport;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Web service channel reports through SwitchFacade (WebServiceChannelReportDaoJDBC, given DB2 SQL).
 * The DAO inserts into the unqualified WEBSERVICE_CHANNEL_REPORT, which resolves in COMMON, the
 * connection's default database, and must land in WEB.WEBSERVICE_CHANNEL_REPORT.
 */
public class WebServiceChannelReportTest extends DbTestCase {

    /**
     * Builds a report with fixed field values. Only the terminal id and the internal reference
     * vary, so two calls with the same arguments give identical reports.
     */
    private static WebServiceChannelReport report(long terminal, long internalRef) {
        WebServiceChannelReport r = new WebServiceChannelReport();
        r.setTerminalId(terminal);
        r.setPan(6037990000009001L);
        r.setInternalRefrenceId(BigDecimal.valueOf(internalRef));
        r.setTransactionDate(14020105);
        r.setTransactionTime("101112");
        r.setAmount(99000L);
        r.setBillId(9101L);
        r.setPaymentId(9102L);
        r.setPayerId(9103L);
        r.setResponseCode(0);
        r.setOriginalRefrenceId(BigDecimal.valueOf(internalRef - 1));
        r.setMethodType((short) 21);
        r.setAdditionalData("data");
        r.setOrderId(9104L);
        r.setOriginalOrderId(9105L);
        // Derived from the internal reference, so 9101001 gives "ENC9101001", which the test reads
        // back.
        r.setEncryptedRefrenceId("ENC" + internalRef);
        r.setIpAddress("203.0.113.91");
        r.setCallBackUrl("http://shop.example/r");
        r.setCreateTime("235959");
        return r;
    }

    @Test
    public void insertedReportLandsInTheWebTableOncePerInternalReference() {
        // Clearing the terminal's rows first lets the test re-run. Spring's queryForMap below
        // needs exactly one matching row.
        sql().update("DELETE FROM WEB.WEBSERVICE_CHANNEL_REPORT WHERE TERMINAL_ID = ?", 9000101);
        WebServiceChannelReport r = report(9000101, 9101001);
        switchFacade().insertWebServiceChannelReport(ID, r);

        Map<String, Object> row = sql().queryForMap("SELECT * FROM WEB.WEBSERVICE_CHANNEL_REPORT WHERE TERMINAL_ID = ?",
                9000101);
        // compareTo ignores scale, so a DECIMAL column read back as 9101001.00 still matches.
        assertEquals(0, new BigDecimal("9101001").compareTo((BigDecimal) row.get("INTERNAL_REFRENCE_ID")));
        assertEquals(0, new BigDecimal("6037990000009001").compareTo((BigDecimal) row.get("PAN")));
        assertEquals("ENC9101001", row.get("ENCRYPTED_REFRENCE_ID"));
        // The helper sets no create date, so this compares the column with whatever the entity
        // holds after the insert.
        assertEquals(r.getCreateDate(), row.get("CREATE_DATE"));
        assertEquals("235959", row.get("CREATE_TIME"));
        // the web. name the copy job writes to is the same table
        assertEquals(Integer.valueOf(1), sql().queryForObject(
                "SELECT COUNT(*) FROM web.WEBSERVICE_CHANNEL_REPORT WHERE TERMINAL_ID = ?", Integer.class, 9000101));

        // The repeat uses the same terminal and internal reference 9101001. The facade surfaces
        // the duplicate as its own DataAccessException, which wraps Spring's integrity violation.
        try {
            switchFacade().insertWebServiceChannelReport(ID, report(9000101, 9101001));
            fail("a second report for the same internal reference id");
        } catch (DataAccessException e) {
            assertTrue(e.getException() instanceof DataIntegrityViolationException);
        }
    }
}
