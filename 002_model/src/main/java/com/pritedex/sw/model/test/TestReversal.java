/*
 * Drives the reversal operations of the switch facade. The tests insert through insertReversal and
 * insertReversal2, read unreversed lists and the reversal queue, update one reversal, and fetch
 * unsuccessful reversal ids for an int argument before marking their handled status.
 * testRetrieveUnsuccessfulReversalRecordsAndUpdate feeds the ids returned by
 * retrieveUnsuccessfulReversalRecords straight into
 * updateUnsuccessfulReversalRecordsHandledStatus. The last update test instead passes a hand-built
 * id list. Each method gets the facade from the BPModel singleton, and no state passes between
 * methods.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.Reversal;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestReversal extends MyTestCase {

    /**
     * Builds a reversal from fixed literals and sends it through insertReversal. Since the values
     * never change, repeated runs send the same internal reference id, 1221554589.
     */
    public void testReversalInsert() {
        Reversal reversal = new Reversal();
        reversal.setInternalRefrenceId(BigDecimal.valueOf(1221554589));
        reversal.setTerminalAssignId(Long.valueOf("6"));
        reversal.setTerminalId(Long.valueOf("6"));
        reversal.setRawTransactionDate(Integer.valueOf("834511"));
        reversal.setRawTransactionTime("123124");
        reversal.setPriority(Short.valueOf("7"));
        reversal.setHandled(Short.valueOf("7"));
        reversal.setHandledPrm(Long.valueOf(32));
        reversal.setAmount(Long.valueOf(100030));
        reversal.setTryCount(Short.valueOf("7"));
        reversal.setMaxTryCount(Short.valueOf("7"));
        reversal.setServiceId(102l);
        reversal.setServiceName("Sample-Tes3t");


        BPModel.getInstance().getSwitchFacade().insertReversal(BigDecimal.valueOf(0), reversal);
        System.out.println("Inserted");

    }

    /**
     * Has the same shape as testReversalInsert but goes through insertReversal2. It sets pan and
     * original service group id explicitly to null, so that path runs with both fields empty.
     */
    public void testReversalInsert2() {
        Reversal reversal = new Reversal();
        reversal.setInternalRefrenceId(BigDecimal.valueOf(1121584));
        reversal.setTerminalAssignId(Long.valueOf("8"));
        reversal.setTerminalId(Long.valueOf("7"));
        reversal.setRawTransactionDate(Integer.valueOf("830254"));
        reversal.setRawTransactionTime("123325");
        reversal.setPriority(Short.valueOf("4"));
        reversal.setHandled(Short.valueOf("4"));
        reversal.setHandledPrm(Long.valueOf(32));
        reversal.setAmount(Long.valueOf(100030));
        reversal.setTryCount(Short.valueOf("4"));
        reversal.setMaxTryCount(Short.valueOf("4"));
        reversal.setServiceId(103l);
        reversal.setServiceName("Sample-Tes3t");
        reversal.setPan(null);
        reversal.setOriginalServiceGroupId(null);

        BPModel.getInstance().getSwitchFacade().insertReversal2(BigDecimal.valueOf(0), reversal);
        System.out.println("Inserted");

    }

    public void testReversalSelect(){

        try {
            // A null list would throw at size(). The catch below prints the trace and fails the
            // test.
            List<Reversal> reversalList = BPModel.getInstance().getSwitchFacade().getUnreversedList(BigDecimal.valueOf(0), 1L);
            System.out.println("Count = " + reversalList.size());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls getUnreversedList2 with 6L. Unlike testReversalSelect, the catch only prints, so any
     * exception, including one from a null list at size(), leaves the test passing.
     */
    public void testReversalSelect2(){

        try {
            List<Reversal> reversalList = BPModel.getInstance().getSwitchFacade().getUnreversedList2(BigDecimal.valueOf(0), 6L);
            System.out.println("Count = " + reversalList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only handled, handledPrm, tryCount, actionCode, priority and reversalId 740 are set. Every
     * other field keeps its default from the no-arg constructor when updateReversal receives the
     * object.
     */
    public void testReversalUpdate(){

        Reversal reversal = new Reversal();
        reversal.setHandled(Short.valueOf("0"));
        reversal.setHandledPrm(Long.valueOf(383));
        reversal.setTryCount(Short.valueOf("1"));
        reversal.setActionCode("84");
        reversal.setReversalId(Long.valueOf("740"));
        reversal.setPriority(Short.valueOf("1"));


        try {
            BPModel.getInstance().getSwitchFacade().updateReversal(BigDecimal.valueOf(0), reversal);
            System.out.println("Updated.");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The int argument goes to the facade unchanged. The returned list of Long ids is only sized
     * here, and any exception is printed and not rethrown.
     */
    public void testRetrieveUnsuccessfulReversalRecords(){
       try {
            List<Long> longs =
                    BPModel.getInstance().getSwitchFacade().retrieveUnsuccessfulReversalRecords(BigDecimal.valueOf(0), 20100301);
            System.out.println("longs.size() = " +
                    longs.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains the read into the write on one facade instance. An empty list is still passed to the
     * update. A null list throws at size() before the update runs, and the catch then only prints
     * the trace.
     */
    public void testRetrieveUnsuccessfulReversalRecordsAndUpdate(){
        try {
            SwitchFacade switchFacade = BPModel.getInstance().getSwitchFacade();
            List<Long> longs =
                    switchFacade.retrieveUnsuccessfulReversalRecords(BigDecimal.valueOf(0), 20100301);
            System.out.println("longs.size() = " +
                    longs.size());
             switchFacade.updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal.valueOf(0), longs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks a fixed set of 27 ids in the order they are added. That order is not sorted: 112595
     * comes before 112593.
     */
    public void testupdateUnsuccessfulReversalRecordsHandledStatus(){
        try {
            List<Long> reversalIdList = new ArrayList<Long>();
            reversalIdList.add(Long.valueOf(112570));
            reversalIdList.add(Long.valueOf(112572));
            reversalIdList.add(Long.valueOf(112573));
            reversalIdList.add(Long.valueOf(112574));
            reversalIdList.add(Long.valueOf(112575));
            reversalIdList.add(Long.valueOf(112576));
            reversalIdList.add(Long.valueOf(112590));
            reversalIdList.add(Long.valueOf(112591));
            reversalIdList.add(Long.valueOf(112595));
            reversalIdList.add(Long.valueOf(112593));
            reversalIdList.add(Long.valueOf(112596));
            reversalIdList.add(Long.valueOf(112597));
            reversalIdList.add(Long.valueOf(112598));
            reversalIdList.add(Long.valueOf(112600));
            reversalIdList.add(Long.valueOf(112610));
            reversalIdList.add(Long.valueOf(112611));
            reversalIdList.add(Long.valueOf(112612));
            reversalIdList.add(Long.valueOf(112613));
            reversalIdList.add(Long.valueOf(112614));
            reversalIdList.add(Long.valueOf(112615));
            reversalIdList.add(Long.valueOf(112616));
            reversalIdList.add(Long.valueOf(112617));
            reversalIdList.add(Long.valueOf(112618));
            reversalIdList.add(Long.valueOf(112619));
            reversalIdList.add(Long.valueOf(112620));
            reversalIdList.add(Long.valueOf(112621));
            reversalIdList.add(Long.valueOf(112622));

            BPModel.getInstance().getSwitchFacade().updateUnsuccessfulReversalRecordsHandledStatus(BigDecimal.valueOf(0), reversalIdList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes BigDecimal one instead of the zero used elsewhere in this class. There is no catch,
     * so a null list fails the test at the for-each.
     */
    public void testReversalQueueFetch(){

        List<Reversal> reversals = BPModel.getInstance().getSwitchFacade().getReversalQueue(BigDecimal.valueOf(1));
        for (Reversal reversal : reversals) {

            System.out.println("reversal.getQueue() = " +
                    reversal.getQueue());
            System.out.println("reversal.getServiceId() = " +
                    reversal.getServiceId());
        }

    }

}
