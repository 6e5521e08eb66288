/*
 * Builds one fuel e-purse transaction from fixed string-parsed values and inserts it through the
 * switch facade under internal reference id 0. Nothing is read back afterwards.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.FuelEPurseTransaction;

import java.math.BigDecimal;

public class TestFuelEPurseTransaction extends MyTestCase {

    public void testFuelEpurseTransactionInsert() {
        FuelEPurseTransaction fuelEPurseTransaction = new FuelEPurseTransaction();
        fuelEPurseTransaction.setTransactionType(Short.valueOf("1"));
        fuelEPurseTransaction.setTransactionDate(Integer.valueOf("20100912"));
        fuelEPurseTransaction.setInternalRefrenceId(BigDecimal.valueOf(123L));
        fuelEPurseTransaction.setAmount(Long.valueOf("10000"));
        fuelEPurseTransaction.setPan(Long.valueOf("2222"));
        fuelEPurseTransaction.setFuelPan(Long.valueOf("1111"));
        fuelEPurseTransaction.setCardSequenceNo("123456");
        fuelEPurseTransaction.setEpurseBalance(Long.valueOf("20000"));
        fuelEPurseTransaction.setTransactionSequenceNo(Long.valueOf("1234"));
        fuelEPurseTransaction.setTerminalSerialNo(Long.valueOf("12345"));
        // The transaction time is kept as a string of digits.
        fuelEPurseTransaction.setTransactionTime("1610");


        // The printed message only shows that the insert call returned without throwing.
        BPModel.getInstance().getSwitchFacade().insertFuelEPurseTransaction(BigDecimal.valueOf(0L), fuelEPurseTransaction);
        System.out.println("inserted");
    }







}
