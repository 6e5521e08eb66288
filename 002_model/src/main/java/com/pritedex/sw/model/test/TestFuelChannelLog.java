/*
 * Inserts a fuel channel message with fixed field values and reads messages back through the
 * switch facade. One lookup returns the internal reference id that matches a set of terminal,
 * direction, type and date/time values. The other returns the whole message for a given internal
 * reference id. Each method gets the facade on its own and prints the result without asserting.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.FuelChannelMessage;
import com.pritedex.sw.model.facade.SwitchFacade;

import java.math.BigDecimal;

public class TestFuelChannelLog extends MyTestCase {

    public void testFuelChannelLogInsert() {

        FuelChannelMessage fuelChannelMessage = new FuelChannelMessage();
        fuelChannelMessage.setInternalRefrenceId(new BigDecimal("222"));
        // Long parses the string as decimal, so the leading zeros are dropped and the terminal id
        // is 65555.
        fuelChannelMessage.setTerminalId(new Long("0065555"));
        fuelChannelMessage.setCreateDate(4343);
        fuelChannelMessage.setAmount(new Long("900655"));
        fuelChannelMessage.setLocalDate(new Integer("5560552"));
        fuelChannelMessage.setLocalTime("190655");
        fuelChannelMessage.setFuelPan(new Long("10600555555"));
        fuelChannelMessage.setMessageDirection(new Short("1"));
        fuelChannelMessage.setMessageDirectionPrm(new Long("155553"));
        fuelChannelMessage.setTransactionType(new Short("2"));
        fuelChannelMessage.setTransactionTypePrm(new Long("1555"));
        fuelChannelMessage.setTTC(new Long("155555"));
        fuelChannelMessage.setExceptionSourceId(new Short("1"));
        fuelChannelMessage.setExceptionSourcePrm(new Long("78"));
        fuelChannelMessage.setTerminalHardwareSerial("12345677");
        fuelChannelMessage.setResponseTime(new Long("22222"));
        fuelChannelMessage.setResponseCode(new Integer("55"));
        // The unit count is a float, so 55.55 is stored as the nearest binary value, not exactly.
        fuelChannelMessage.setUnitCount(55.55F);
        fuelChannelMessage.setResponsePrm(new Long("66"));
        fuelChannelMessage.setOriginalTTC(new Long("555"));
        fuelChannelMessage.setFuelTypePrm(new Long("78"));

        BPModel.getInstance().getSwitchFacade().insertFuelChannelMessage(BigDecimal.valueOf(0L), fuelChannelMessage);
        System.out.println("inserted");

    }

    public void testGetInternalRefrenceIdFromFuelChannelMessage() {
        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        // The arguments are fixed lookup values, and the printed result is whatever BigDecimal the
        // facade returns, including null if there is no match.
        BigDecimal result = facade.getInternalRefrenceIdFromFuelChannelMessage(BigDecimal.valueOf(0L), 299815L, (short) 1, (short) 2, 2006L, 123456789L, 13870916, "101010");
        System.out.println(result);
    }

    public void testGetFuelPan() {
        SwitchFacade facade = BPModel.getInstance().getSwitchFacade();
        // println of an object prints "null" when nothing is found, so a missing message does not
        // throw here.
        FuelChannelMessage fuelChannelMessage = facade.getFuelChaneelMessageByInternalRefrenceID(BigDecimal.valueOf(0L), BigDecimal.valueOf(7215439L));
        System.out.println(fuelChannelMessage);
    }
}
