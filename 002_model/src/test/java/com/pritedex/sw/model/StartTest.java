/*
 * Starts the full Spring context from applicationContext.xml and checks that the
 * internalReversalRetry bean and seven BPModel facades are present; unlike the other tests it does
 * not extend DbTestCase.
 */
package com.pritedex.sw.model;

import static org.junit.Assert.assertNotNull;

import com.pritedex.sw.core.SpringFacade;

import org.junit.Test;

public class StartTest {

    /** Start's context: the whole program, with the reversal retry workers running. */
    @Test
    public void wholeProgramGivesEveryFacade() {
        SpringFacade.initApplicationContext("applicationContext.xml");
        BPModel model = BPModel.getInstance();
        assertNotNull(SpringFacade.getBean("internalReversalRetry"));
        assertNotNull(model.getSwitchFacade());
        assertNotNull(model.getCardChannelFacade());
        assertNotNull(model.getAmsFacade());
        assertNotNull(model.getShetabFacade());
        assertNotNull(model.getCmsFacade());
        assertNotNull(model.getShaparakFacade());
        assertNotNull(model.getCustomFacade());
    }
}
