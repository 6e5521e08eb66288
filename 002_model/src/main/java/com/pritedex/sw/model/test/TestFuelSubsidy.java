/*
 * Calls the switch facade's fuel subsidy operations for fuel PAN 123: a charge update, a read of
 * the available amount and a charge reverse update. Each method prints the value the facade
 * returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.FuelSubsidy;

import java.math.BigDecimal;

public class TestFuelSubsidy extends MyTestCase {


    public void testUpdateFuelSubsidy() {
        //for update functionality

        FuelSubsidy subsidy = new FuelSubsidy();
        subsidy.setFuelPan(123L);
        subsidy.setAvailableAmount(2000L);

        // The fuel PAN and amount are read back from the subsidy object, which is only a holder
        // for 123 and 2000 here.
        boolean updateFlag = BPModel.getInstance().getSwitchFacade().updateFuelSubsidy4FuelSubsidyChargeRequest(BigDecimal.valueOf(1234L), subsidy.getFuelPan(), subsidy.getAvailableAmount());
        System.out.println("updateFlag = " + updateFlag);
    }

    public void testAvailableAmountByFuelPanFetch() {
        long availableAmount = BPModel.getInstance().getSwitchFacade().getFuelSubsidyAvailableAmountByFuelPan(BigDecimal.valueOf(0L), 123L);
        System.out.println("availableAmount = " + availableAmount);
    }

    public void testInsertSubidyReverse() {
        // The reverse call returns an int, unlike the boolean from the charge update above.
        int updateFlag = BPModel.getInstance().getSwitchFacade().updateFuelSubsidy4FuelSubsidyChargeReverseRequest(BigDecimal.valueOf(12L), 123L, 2000L, BigDecimal.valueOf(123L));
        System.out.println("updateFlag = " + updateFlag);
    }


}
