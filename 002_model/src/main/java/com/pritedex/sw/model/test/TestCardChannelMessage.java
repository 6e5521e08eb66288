/*
 * Writes a fully populated CardChannelMessage through the card-channel facade and separately reads
 * one back by internal reference id, printing that id. The insert stores internal reference
 * 1234567890 and method type 2. The fetch passes 1234567890, 46046113 and 2, so running the insert
 * first gives the fetch a row that matches at least those values.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.CardChannelMessage;

import java.math.BigDecimal;

public class TestCardChannelMessage extends MyTestCase {

    public void testCardChannelMessageInsert() {
        CardChannelMessage message = new CardChannelMessage();
        // Short.valueOf, Integer.valueOf and Long.valueOf parse the text, so any value outside the
        // target type's range throws NumberFormatException before anything is written.
        message.setMethodType(Short.valueOf("2"));
        message.setServiceId(Short.valueOf("111"));
        message.setMessageDirection(Short.valueOf("114"));
        // The three date fields take 20100714, 20100715 and 20100716, one apart, so each stored
        // column can be told apart in the row.
        message.setTransactionDate(Integer.valueOf("20100714"));
        message.setTransactionTime("1705");
        // 121212 through 121216 are consecutive, so every integer column gets a distinct value
        // that can be matched back to its setter.
        message.setIin(Integer.valueOf("121212"));
        message.setShetabTraceNo(Integer.valueOf("121213"));
        message.setBatchNo(Integer.valueOf("121214"));
        message.setResponseCode(Integer.valueOf("121215"));
        message.setMainTraceNo(Integer.valueOf("121216"));
        message.setMainTransactionDate(Integer.valueOf("20100715"));
        message.setCreateDate(Integer.valueOf("20100716"));
        message.setMethodTypePrm(Long.valueOf("13131313"));
        message.setPan(Long.valueOf("13131314"));
        message.setAmount(Long.valueOf("1000000"));
        message.setTraceNo(Long.valueOf("316"));
        // 1234567890 is the same value that testFetchCardChannelMessageByInternalRefId passes as
        // its first argument.
        message.setInternalRefrenceId(BigDecimal.valueOf(1234567890));
        message.setOriginalRefrenceId(BigDecimal.valueOf(123456780));
        message.setTerminalId(Long.valueOf("13131316"));
        message.setBillId(Long.valueOf("13131317"));
        message.setPaymentId(Long.valueOf("13131318"));
        message.setDeviceType("1");
        message.setMainTransactionTime("1732");
        message.setAdditionalData("SomeAdditionalData");
        // The whole message goes to the facade in one call, and the line below prints only if that
        // call returns normally.
        BPModel.getInstance().getCardChannelFacade().insertCardChannelMessage(BigDecimal.valueOf(0), message);
        System.out.println("Inserted ... ");

    }

    public void testFetchCardChannelMessageByInternalRefId() {
        System.out.println("");
        // new Short("2") parses to 2, the same method type the insert test stores.
        CardChannelMessage message2 = BPModel.getInstance().getCardChannelFacade().getCardChannelMessageByInternalRefId(BigDecimal.valueOf(1234567890), BigDecimal.valueOf(46046113), new Short("2"));
        System.out.println("TestCardChannelMessage.testFetchCardChannelMessageByInternalRefId = " + message2.getInternalRefrenceId());
    }
}
