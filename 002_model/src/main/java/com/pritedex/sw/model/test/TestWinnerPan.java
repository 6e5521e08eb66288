/*
 * Inserts, looks up and updates a winner pan record through the switch facade. The insert and
 * update tests share internal reference id 123123, while the lookup sends its own literal pan and
 * term id.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.WinnerPan;

import java.math.BigDecimal;

public class TestWinnerPan extends MyTestCase {
                 
    public  void testWinnerPanInsert() {
        WinnerPan winnerPan = new WinnerPan();
        winnerPan.setPan(1233L);
        winnerPan.setTermId(2);
        winnerPan.setReversal((short) 0);
        winnerPan.setInternalRefrenceId(BigDecimal.valueOf(123123L));
        BPModel.getInstance().getSwitchFacade().insertWinnerPan(BigDecimal.valueOf(0),winnerPan);
        System.out.println(" WinnerPan Inserted ..  ");
    }
    public void testWinnerPanByPanFetch(){
        Boolean winnerPan = null;
        // The facade returns a Boolean here, not an entity; printing it shows null if the facade
        // returns null.
        winnerPan = BPModel.getInstance().getSwitchFacade().getWinnerPanByPan(BigDecimal.valueOf(0), 61000000099L, 2, Short.valueOf("1"));
        System.out.println("winnerPan.getReversal() = " + winnerPan);
    }
    public void testWinnerPanUpdate(){
        WinnerPan winnerPan = new WinnerPan();
        winnerPan.setInternalRefrenceId(BigDecimal.valueOf(123123L));
        winnerPan.setReversal((short) 0);
        BPModel.getInstance().getSwitchFacade().updateWinnerPan(BigDecimal.valueOf(0),winnerPan);
        System.out.println("WinnerPan Updated .. ");
    }
}
