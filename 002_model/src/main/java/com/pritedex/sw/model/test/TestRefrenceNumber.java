/*
 * Calls newGetAndUpdateRefNoWithCachPeriod twice on one SwitchFacade. The first call takes id 1
 * and 100 and returns a RefrenceNumber. The second call passes that same object with 100 and
 * discards its return value. The second pair of prints therefore reads the first call's object,
 * which shows new values only if the facade changes it in place.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.RefrenceNumber;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;

public class TestRefrenceNumber extends MyTestCase {


    public void testRefrenceNumberFetch() {

        SwitchFacade switchFacade = BPModel.getInstance().getSwitchFacade();
        RefrenceNumber refrenceNumber =
            switchFacade.newGetAndUpdateRefNoWithCachPeriod(BigDecimal.valueOf(0), Long.valueOf(1l), 100L);

        System.out.println("refrenceNumber.getName() = " +
                refrenceNumber.getName());
        System.out.println("refrenceNumber.getReservedCounter() = " +
                refrenceNumber.getReservedCounter());
        System.out.println("refrenceNumber.getRefrenceNumberId() = " +
                refrenceNumber.getRefrenceNumberId());

        // Needs a non-null entity from the first call; a null one would already have thrown at the
        // first print above.
        switchFacade.newGetAndUpdateRefNoWithCachPeriod(BigDecimal.valueOf(0), refrenceNumber, 100L);
        
        System.out.println("new refrenceNumber.getReservedCounter() = " +
                refrenceNumber.getReservedCounter());
        System.out.println("new refrenceNumber.getRefrenceNumberId() = " +
                refrenceNumber.getRefrenceNumberId());

    }
}
