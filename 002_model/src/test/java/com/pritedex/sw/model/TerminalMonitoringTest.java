/*
 * Writes terminal monitoring values, monitoring detail rows and terminal parameters through the
 * facade and reads them back with plain SQL. Each test clears the rows of its own terminal id
 * (5000001, 5000002, 5000003) at its start instead of relying on class-level setup, so each stands
 * alone and can be rerun.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertEquals;

import com.pritedex.sw.model.entity.TerminalMonitoring;
import com.pritedex.sw.model.entity.TerminalMonitoringDetail;
import com.pritedex.sw.model.entity.TerminalParameters;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Terminal monitoring values, their history, and terminal parameters. */
public class TerminalMonitoringTest extends DbTestCase {

    @Test
    public void insertAddsTheTagAndUpdateReplacesItsValue() {
        // Clearing first makes the count of 2 below depend only on this test's inserts.
        sql().update("DELETE FROM COMMON.TERMINAL_MONITORING WHERE TERMINAL_ID = 5000001");
        switchFacade().insertTerminalMonitoring(ID, monitoring(501, "3"));
        switchFacade().insertTerminalMonitoring(ID, monitoring(502, "7"));
        // The update matches tag 501 of terminal 5000001 and replaces its value; tag 502 keeps
        // "7", and the row count stays 2, so nothing is added.
        switchFacade().updateTerminalMonitoring(ID, monitoring(501, "888888"));
        // ORDER BY TAG_NUMBER puts tag 501 at index 0 and tag 502 at index 1.
        List<Map<String, Object>> rows = sql().queryForList("SELECT TAG_NUMBER, VALUE FROM COMMON.TERMINAL_MONITORING"
                + " WHERE TERMINAL_ID = ? ORDER BY TAG_NUMBER", 5000001);
        assertEquals(2, rows.size());
        assertEquals("888888", rows.get(0).get("VALUE"));
        assertEquals("7", rows.get(1).get("VALUE"));
    }

    @Test
    public void detailKeepsEveryValue() {
        sql().update("DELETE FROM COMMON.TERMINAL_MONITORING_DETAIL WHERE TERMINAL_ID = 5000002");
        // Two inserts with the same terminal and tag; the detail table is expected to keep both
        // rows, where the monitoring table holds one value per tag.
        for (String value : new String[] {"1", "2"}) {
            TerminalMonitoringDetail detail = new TerminalMonitoringDetail();
            detail.setTerminal_id(5000002);
            detail.setTag_number(501);
            detail.setValue(value);
            switchFacade().insertTerminalMonitoringDetail(ID, detail);
        }
        assertEquals(2, sql().queryForList("SELECT VALUE FROM COMMON.TERMINAL_MONITORING_DETAIL"
                + " WHERE TERMINAL_ID = ? AND TAG_NUMBER = ?", String.class, 5000002, 501).size());
    }

    @Test
    public void parametersAreStored() {
        sql().update("DELETE FROM COMMON.TERMINAL_PARAMETERS WHERE TERMINAL_ID = 5000003");
        TerminalParameters parameters = new TerminalParameters();
        parameters.setTerminalId(5000003);
        parameters.setCreateDate(20240301);
        parameters.setInternalReferenceId(BigDecimal.valueOf(5000003));
        parameters.setProcessingCode("310000");
        parameters.setAdditionalData("test");
        switchFacade().insertTerminalParameters(ID, parameters);
        Map<String, Object> row = sql().queryForMap("SELECT * FROM COMMON.TERMINAL_PARAMETERS WHERE TERMINAL_ID = ?",
                5000003);
        assertEquals("310000", row.get("PROCESSING_CODE"));
        assertEquals("test", row.get("ADDITIONAL_DATA"));
        assertEquals(20240301, ((Number) row.get("CREATE_DATE")).intValue());
        // compareTo ignores scale, so 5000003 and 5000003.0 count as equal where BigDecimal.equals
        // would not.
        assertEquals(0, BigDecimal.valueOf(5000003).compareTo((BigDecimal) row.get("INTERNAL_REFERENCE_ID")));
    }

    /**
     * Fixes terminal 5000001, the id the first test clears, so every object built here addresses
     * rows that test owns.
     */
    private static TerminalMonitoring monitoring(int tag, String value) {
        TerminalMonitoring m = new TerminalMonitoring();
        m.setTerminal_id(5000001);
        m.setTag_number(tag);
        m.setValue(value);
        return m;
    }
}
