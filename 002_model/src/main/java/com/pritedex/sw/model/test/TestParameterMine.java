/*
 * Standalone entry point that initializes the Spring application context from persist_config.xml,
 * then looks up the group 6 parameter for a fixed key through the switch facade and prints it.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.core.SpringFacade;
import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Parameter;

import java.math.BigDecimal;

public class TestParameterMine {
    public static void main(String [] args) {
        // This class does not extend MyTestCase, so it sets up the context itself before BPModel
        // is first used.
        SpringFacade.initApplicationContext("persist_config.xml");


        Parameter parameter = BPModel.getInstance().getSwitchFacade().getParameter(
                BigDecimal.valueOf(0l), 6,
                "Hypercome");
        System.out.println("parameter = " + parameter);
    }
}
