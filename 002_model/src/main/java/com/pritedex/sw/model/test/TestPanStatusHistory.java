/*
 * Inserts one PanStatusHistory, with pin status 1, status 3, card id 4, pan id 5 and change reason
 * 6, through the CMS facade with 1 as the first argument, and prints a marker when the call
 * returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.PanStatusHistory;

import java.math.BigDecimal;

public class TestPanStatusHistory extends MyTestCase {
    public void testInsertPanStatusHistory() {
        PanStatusHistory panStatusHistory = new PanStatusHistory();
        panStatusHistory.setPinStatus(Short.valueOf("1"));
        panStatusHistory.setStatus(Short.valueOf("3"));
        panStatusHistory.setCardId(4l);
        panStatusHistory.setPanId(5l);
        panStatusHistory.setChangeReason(Short.valueOf("6"));
        BPModel.getInstance().getCmsFacade().insertPanStatusHistory(BigDecimal.valueOf(1l), panStatusHistory);
        System.out.println("--inserted--");
    }
}
