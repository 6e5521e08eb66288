/*
 * Exercises the switch facade's winner list operations: insert, update, gift check, lookups by
 * internal reference or by sequence number and date, existence check, highest sequence number and
 * unassigned count. Each test builds its own inputs from literals, with a zero first argument, and
 * only prints the result. The tests share nothing in memory; any link between them comes from
 * stored rows.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.WinnerList;

import java.math.BigDecimal;

public class TestWinnerList extends MyTestCase {

    public  void testWinnerListInsert() {
        WinnerList winnerList = new WinnerList();
        winnerList.setAssignStatus((short) 5);
        winnerList.setGiftId(999L);
        winnerList.setSequenceNumber(425L);
        winnerList.setInternalRefrenceId(BigDecimal.valueOf(585));
        BPModel.getInstance().getSwitchFacade().insertWinnerList(BigDecimal.valueOf(0),winnerList);
        System.out.println("WinnerList Inserted .. ");

    }

    /**
     * Sets sequence number 425, create date 20100422 and assign status 1, the same values the
     * lookup in testWinnerListByCreateDateAndSequenceFetch sends. Its internal reference id
     * differs from the insert test's.
     */
    public void testWinerListUpdate() {
        WinnerList winnerList = new WinnerList();

        winnerList.setAssignStatus((short) 1);
        winnerList.setCreateDate(20100422);
        winnerList.setGiftId(225L);
        winnerList.setSequenceNumber(425L);
        winnerList.setInternalRefrenceId(BigDecimal.valueOf(7548552));
        BPModel.getInstance().getSwitchFacade().updateWinnerList(BigDecimal.valueOf(0),winnerList);
        System.out.println("WinnerList Updatetd .. ");

    }

    public void testIsAlreadyAssigend() {
        Boolean isAssigned = null;

        isAssigned = BPModel.getInstance().getSwitchFacade().isAlreadyHaveGift(BigDecimal.valueOf(0),BigDecimal.valueOf(8552));
        System.out.println("alreadyAssigned = " + isAssigned);
    }

    public void testWinnerListByInternalRefIdFetch() {
        WinnerList winnerList = new WinnerList();
        winnerList = BPModel.getInstance().getSwitchFacade().getWinnerListByInternalRefId(BigDecimal.valueOf(0),BigDecimal.valueOf(7537534));
        // getGiftId is called without a null check, so a missing row throws NullPointerException;
        // the next test behaves the same way.
        System.out.println("winnerList.getGiftId() = " + winnerList.getGiftId());
    }

    public void testWinnerListByCreateDateAndSequenceFetch() {
        WinnerList winnerList = new WinnerList();
        winnerList = BPModel.getInstance().getSwitchFacade().getWinnerList(BigDecimal.valueOf(0),425L,20100422, Short.valueOf("1"));
        System.out.println("winnerList.getGiftId() = " + winnerList.getGiftId());
    }

    public void testIsWinnerListExist() {
        // This date and the ones in the next two tests are fixed literals, so the results reflect
        // only rows stored under exactly these values.
        Integer persianDate = 20119;//ToDo: must be changed to today()
        boolean winnerListExist = false;
        winnerListExist = BPModel.getInstance().getSwitchFacade().isWinnerListExist(BigDecimal.valueOf(0), 3L, persianDate, Short.valueOf("1"));
        System.out.println("winnerListExist = " + winnerListExist);
    }

    public void testGetMaxSeqNo(){
        Long maxSeqNo = null;
        Integer today = 201019;//ToDo: must be changed to today()
        maxSeqNo = BPModel.getInstance().getSwitchFacade().getMaxSeqNumber4Today(BigDecimal.valueOf(0),today,Short.valueOf("1"));
        System.out.println("maxSeqNo = " + maxSeqNo);
    }

    public void testUnassignedWinnerListCount() {
        Long size = null;
        Integer today = 20100419;//ToDo: must be changed to today()
        size =  BPModel.getInstance().getSwitchFacade().getUnassingedWinnerListCount(BigDecimal.valueOf(0),today,Short.valueOf("1"));
        System.out.println("maxSeqNo = " + size);
    }
}
