/*
 * Reads Cast 4 through the switch facade and prints its toString; the Cast created first is
 * discarded when the facade's result is assigned.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Cast;

import java.math.BigDecimal;

public class TestCast extends MyTestCase {
    public void testFetchCast() {
        Cast cast = new Cast();
        cast = BPModel.getInstance().getSwitchFacade().getCastById(BigDecimal.ZERO, 4L);
        System.out.println("cast.toString() = " + cast.toString());
    }
}
