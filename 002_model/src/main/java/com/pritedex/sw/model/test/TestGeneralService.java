/*
 * Fetches general services through the switch facade, first by two key values and then by general
 * service id, and prints their fields.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.GeneralService;

import java.math.BigDecimal;

public class TestGeneralService extends MyTestCase {


    public void testGeneralServiceFetch() {
        GeneralService generalService = BPModel.getInstance().getSwitchFacade().getGeneralService(BigDecimal.valueOf(0L), 1L, 0L);
        // A null result throws NullPointerException here, as it does inside the loop below.
        System.out.println(generalService.getServiceGroupId());
        System.out.println(generalService);

    }

    public void testGeneralServiceFetchById() {

        // The same id is fetched ten times, each through a fresh facade lookup, so the ten results
        // can be compared.
        for (int i = 0; i < 10; i++) {

            GeneralService generalService = BPModel.getInstance().getSwitchFacade().getGeneralServiceByGeneralServiceId(BigDecimal.valueOf(0L), 1L);
            System.out.println(generalService.getServiceGroupId());
            System.out.println(generalService);
            System.out.println("generalService.getCustomerId() = " + generalService.getCustomerId());

        }
    }
}
