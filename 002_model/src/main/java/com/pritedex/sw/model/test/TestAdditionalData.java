/*
 * Writes one AdditionalData record through the switch facade, with online flag 1, internal
 * reference 5231 and the text TEST-SP2, and prints a line only if the insert returns without
 * throwing.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.AdditionalData;

import java.math.BigDecimal;

public class TestAdditionalData extends MyTestCase {
    public void testAdditionalDataInsert() {
        AdditionalData additionalData = new AdditionalData();
        additionalData.setOnlineFlag((short) 1);
        additionalData.setInternalRefrenceId(BigDecimal.valueOf(5231));
        additionalData.setAdditionalData("TEST-SP2");
        BPModel.getInstance().getSwitchFacade().insertAdditionalData(BigDecimal.valueOf(0), additionalData);
        System.out.println("Inserted . . . .");
    }
}
