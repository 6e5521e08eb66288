/*
 * Inserts, reads, updates and re-reads fuel card bindings through the switch facade, keyed by fuel
 * PAN. The first method inserts a binding, fetches it back, sets its status to 0 and updates it.
 * It then inserts a second binding with the same fuel PAN but a different PAN and prints the PAN
 * of the row a later fetch returns. The other methods insert, fetch or update single bindings with
 * fixed values and print the outcome.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.FuelCardBinding;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;

public class TestFuelCardBinding extends MyTestCase {

    public void testFuelChannelLog() {
        FuelCardBinding fuelCardBinding = new FuelCardBinding();

        fuelCardBinding.setInternalRefrenceId(new BigDecimal("1123456"));
        // Each 16-digit number fits in a long, which holds up to about 9.22 × 10^18.
        fuelCardBinding.setFuelPan(new Long("7744330461439310"));
        fuelCardBinding.setPan(new Long("6221060016966653"));
        fuelCardBinding.setTrack2("6221060016966653=8604101000001000000?");
        fuelCardBinding.setLocalBindDate(new Integer("870923"));
        fuelCardBinding.setLocalBindTime("190556");
        fuelCardBinding.setTerminalId(new Long("1000000000"));
        fuelCardBinding.setStatus(new Short("1"));

        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        facade.insertFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding);
        System.out.println("inserted");

        // The variable is replaced with the stored row so the update works on what was fetched; if
        // the fetch returns null, the next line throws NullPointerException.
        fuelCardBinding = facade.getFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding.getFuelPan());
        fuelCardBinding.setStatus(new Short("0"));
        facade.updateFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding);


        fuelCardBinding = new FuelCardBinding();

        fuelCardBinding.setInternalRefrenceId(new BigDecimal("1123456"));
        fuelCardBinding.setFuelPan(new Long("7744330461439310"));
        fuelCardBinding.setPan(new Long("1111111111111111"));
        fuelCardBinding.setTrack2("6221060016966653=8604101000001000000?");
        fuelCardBinding.setLocalBindDate(new Integer("870924"));
        fuelCardBinding.setLocalBindTime("190556");
        fuelCardBinding.setTerminalId(new Long("1000000000"));
        fuelCardBinding.setStatus(new Short("1"));

        facade.insertFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding);


        // Two bindings now share fuel PAN 7744330461439310, so the printed PAN (6221060016966653
        // or 1111111111111111) shows which of them the fetch returns.
        fuelCardBinding = facade.getFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding.getFuelPan());
        System.out.println("fuelCardBinding1.getPan() = " + fuelCardBinding.getPan());


    }

    public void testFuelChannelLogInsert() {

        FuelCardBinding fuelCardBinding = new FuelCardBinding();
        fuelCardBinding.setInternalRefrenceId(new BigDecimal("1237895"));
        fuelCardBinding.setFuelPan(new Long("23323"));
        fuelCardBinding.setPan(new Long("453456"));
        fuelCardBinding.setTrack2("67");
        fuelCardBinding.setLocalBindDate(new Integer("89"));
        fuelCardBinding.setLocalBindTime("10");
        fuelCardBinding.setTerminalId(new Long("12"));
        fuelCardBinding.setStatus(new Short("4"));

        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        facade.insertFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding);
        System.out.println("inserted");


    }


    public void testFuelChannelLogFetch() {

        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        // This key ends in 8, not the 0 inserted above, so it finds a row only if one was stored
        // by other means.
        FuelCardBinding cardBinding = facade.getFuelCardBinding(BigDecimal.valueOf(0L), 7744330461439318L);
        System.out.println("cardBinding = " + cardBinding);
    }

    public void testFuelCardBindingUpdate() {
        FuelCardBinding cardBinding = new FuelCardBinding();
        // Only the id and status are set; every other field keeps its default in the object passed
        // to the update.
        cardBinding.setFuelCardBindingId(5L);
        cardBinding.setStatus((short) 0);

        // The exception is printed and rethrown, so this test fails when the update fails.
        try {
            BPModel.getInstance().getSwitchFacade().updateFuelCardBinding(BigDecimal.valueOf(0L), cardBinding);
            System.out.println("Updated.");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void TestFuelCardBindingfetchOneParameter() {
        FuelCardBinding fuelCardBinding = BPModel.getInstance().getSwitchFacade().getFuelCardBinding(BigDecimal.valueOf(0L), 7744330461439318L);
        System.out.println("fuelCardBinding = " + fuelCardBinding);
    }

    public void testFuelCardBindingFetchTwoParameters() {
        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
    }


    public void testFuelCardBindingFetchCache() {
        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        // The same key is read before and after an unchanged row is written back, so the two reads
        // can be compared.
        FuelCardBinding fuelCardBinding = facade.getFuelCardBinding(BigDecimal.valueOf(0L), 7744330461439318L);
        BPModel.getInstance().getSwitchFacade().updateFuelCardBinding(BigDecimal.valueOf(0L), fuelCardBinding);

        facade.getFuelCardBinding(BigDecimal.valueOf(0L), 7744330461439318L);
    }

}
