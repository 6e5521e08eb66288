/*
 * Reads a gift list for a date value and a flag, and calls the gift count decrease for id 9, both
 * through the switch facade.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;

import java.math.BigDecimal;
import java.util.List;

public class TestGift extends MyTestCase {


    public void testAllLotteryByDateFetch() {
        // The raw List is printed through its toString without checking the element type.
        List list = BPModel.getInstance().getSwitchFacade().getGiftByDateList(BigDecimal.valueOf(0L), 20090829L, Short.valueOf("1"));
        System.out.println("list = " + list);
    }

    public void testDecreaseGiftCount() {
        // No count is read afterwards; the message prints whenever the call returns without
        // throwing.
        BPModel.getInstance().getSwitchFacade().decreaseGiftCount(BigDecimal.valueOf(0L), 9L);
        System.out.println("Updated ...");
    }


}
