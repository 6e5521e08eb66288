/*
 * Reads and updates working day records through the switch facade, each test passing a zero first
 * argument and literal ids. The fetch test runs two independent lookups, first by channel
 * parameter id and working date, then by record id, printing each only when found.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.WorkingDay;

import java.math.BigDecimal;

public class TestWorkingDay extends MyTestCase {
    public void testWorkingDayFetch() {
        WorkingDay workingDay = null;
        workingDay = BPModel.getInstance().getSwitchFacade().getWorkingDayByChannelParameterIdAndWorkingDate(BigDecimal.valueOf(0), 29L,"0202");
        if (workingDay!=null)
        System.out.println("workingDay.getWorkingDayId() = " + workingDay.getWorkingDayId());
        workingDay = BPModel.getInstance().getSwitchFacade().getWorkingDayById(BigDecimal.valueOf(0), 223L);
        if (workingDay!=null)
            System.out.println("workingDay.getWorkingDayId() = " + workingDay.getWorkingDayId());
    }


    public void testUpdateWorkingDayCurrentState() {
        // Both updates target working day 161 with the value 3, current state first and cut-over
        // second.
        BPModel.getInstance().getSwitchFacade().updateWorkingDayCurrentState(BigDecimal.valueOf(0),161L,Short.valueOf("3"));
        BPModel.getInstance().getSwitchFacade().updateWorkingDayCutOver(BigDecimal.valueOf(0),161L,Short.valueOf("3"));
        System.out.println("Updated...");
    }

    public void testFetchPrevious() {
        WorkingDay wd = BPModel.getInstance().getSwitchFacade()
                .getPreviousWorkingDayById(BigDecimal.ZERO, 400L);
        if (wd != null) {
            System.out.println("wd = " + wd);
        }
    }
}
