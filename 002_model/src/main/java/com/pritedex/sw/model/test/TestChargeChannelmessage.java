/*
 * Writes a ChargeChannelMessage built through its 24-argument constructor. Separately, it reads
 * such messages back through the switch facade by internal reference id and by original reference
 * id, printing one field of each result.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ChargeChannelMessage;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TestChargeChannelmessage extends MyTestCase {
    public void testChargeChannelmessageInsert() {

        // The arguments are positional, so the constructor's parameter order decides which field
        // each value fills. The deprecated Timestamp constructor takes the year minus 1900 and a
        // zero-based month, so 1999 - 1900 and 11 give 11 December 1999, 11:11:11, plus 11
        // nanoseconds.
        ChargeChannelMessage msg = new ChargeChannelMessage
                (
                        3L
                        , BigDecimal.valueOf(4L)
                        , 1
                        , 2l
                        , 1l
                        , "2"
                        , 11
                        , "2"
                        , 4l
                        , Short.valueOf("0")
                        , 4l
                        , BigDecimal.valueOf(3L)
                        , "43"
                        , 3L
                        , "4"
                        , 4l
                        , "3"
                        , "3"
                        , "4"
                        , "3"
                        , "3"
                        , new Timestamp(1999 - 1900, 11, 11, 11, 11, 11, 11)
                        , 1111
                        , 11L
                );

        BPModel.getInstance().getSwitchFacade().insertChargeChannelMessage(BigDecimal.valueOf(0), msg);
        System.out.println("Inserted .....");
    }

    public void testChargeChannelMessageFetchByInternalReferenceId() {
        // Looks up internal reference 123 with 0, parsed by new Integer("0"), as the third key,
        // then prints the create date.
        ChargeChannelMessage message = BPModel.getInstance().getSwitchFacade().getChargeChannelMessageByInternalReferenceId(BigDecimal.valueOf(0L), BigDecimal.valueOf(123L), new Integer("0"));
        System.out.println("chargeChannelMessage.getCreateDate() = " + message.getCreateDate());
    }

    public void testChargeChannelMessageFetchByOriginalReferenceId() {
        // Looks up original reference 2 with third key 2 and prints the request type of the
        // result.
        ChargeChannelMessage message = BPModel.getInstance().getSwitchFacade().getChargeChannelMessageByOriginalReferenceId(BigDecimal.valueOf(0L), BigDecimal.valueOf(2L), new Integer("2"));
        System.out.println("chargeChannelMessage.getRequestType() = " + message.getRequestType());
    }
}
