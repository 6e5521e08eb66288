/*
 * Exercises the switch facade's web service channel message operations against one shared message
 * object. A static initializer fills the public static fixture once, and the insert test stores
 * it. Most other tests take their lookup keys from it: internal reference id, terminal id, order
 * ids, bill and payment ids, method type and message direction. Three fetch tests write their
 * result back into that field, so the keys later tests send depend on which tests ran before them.
 * No test asserts anything; each only prints what the facade returns.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestWebServiceChannelMessage  extends MyTestCase {

    /**
     * Because the field is static, this one object is shared by every instance and test of this
     * class. A reassignment by a fetch test persists for all later tests, and the static block
     * runs only once, so the initial values are never restored.
     */
    public static WebServiceChannelMessage webServiceChannelMessage = new WebServiceChannelMessage();

    static {
        // The values set here are the keys later lookups send until a fetch test replaces the
        // object: terminal 77777, internal reference 211, order 123, original order 1231256, bill
        // 7222222, payment 73333, method type 21 and direction 1.
        webServiceChannelMessage.setTerminalId(77777L);
        webServiceChannelMessage.setPan(7888L);
        webServiceChannelMessage.setInternalRefrenceId(BigDecimal.valueOf(211));
        webServiceChannelMessage.setTransactionDate(76666666);
        webServiceChannelMessage.setTransactionTime("7689");
        webServiceChannelMessage.setAmount(744444L);
        webServiceChannelMessage.setStuffCode((short) 2);
        webServiceChannelMessage.setBillId(7222222L);
        webServiceChannelMessage.setPaymentId(73333L);
        webServiceChannelMessage.setPayerId(7444L);
        webServiceChannelMessage.setResponseCode(0);
        webServiceChannelMessage.setResponseMessage("7289");
        webServiceChannelMessage.setResponsePrm(7829L);
        webServiceChannelMessage.setMessageDirection((short) 1);
        webServiceChannelMessage.setMessageDirectionPrm(789L);
        webServiceChannelMessage.setOriginalRefrenceId(BigDecimal.valueOf(7829));
        webServiceChannelMessage.setMethodType((short) 21);
        webServiceChannelMessage.setMethodTypePrm(456L);
        webServiceChannelMessage.setAdditionalData("alaki");
        webServiceChannelMessage.setOrderId(123L);
        webServiceChannelMessage.setOriginalOrderId(1231256L);
        webServiceChannelMessage.setEncryptedRefrenceId("nbughhuhik7289");
        webServiceChannelMessage.setIpAddress("203.0.113.148");
        webServiceChannelMessage.setCallBackUrl("http://www.gateway.example/b.htm");
        webServiceChannelMessage.setChannelId((short) 1);
        webServiceChannelMessage.setExceptionSourceId((short) 0);
        webServiceChannelMessage.setExceptionSourcePrm(1235L);
        webServiceChannelMessage.setSubChannelId((short) 2);
        webServiceChannelMessage.setResponseTime(555L);
        webServiceChannelMessage.setSubServiceId(10L);
    }

    /**
     * Stores the fixture as the static block built it, or as a fetch test last replaced it. The
     * first argument is a literal zero, not the fixture's internal reference id that the lookup
     * tests send.
     */
    public void testWebServiceChannelMessageInsert() {
        BPModel.getInstance().getSwitchFacade().insertWebServiceChannelMessage(BigDecimal.valueOf(0),
                                                                               webServiceChannelMessage);
        System.out.println("Inserted .. . ");
    }

    public void testIsMessageValidByInternalRefrenceId() {
        Boolean isValid = null;
        // The literals 211 and 77777 equal the fixture's initial internal reference id and
        // terminal id, so this targets the row the insert test writes. Unlike the other tests, it
        // does not follow the fixture after a fetch test replaces it.
        isValid = BPModel.getInstance().getSwitchFacade().isMessageValidByInternalRefrenceId(BigDecimal.valueOf(211),(short)2, 77777L, BigDecimal.valueOf(211));
        System.out.println("isValid = " + (isValid));
    }

    public void testGetWSShouldBeReversed(){

        List <WebServiceChannelMessage> webServiceChannelMessageList = new ArrayList<WebServiceChannelMessage>();
        // This assignment discards the list created above. A null return would make the loop throw
        // NullPointerException, while an empty list prints nothing. All the numeric arguments are
        // fixed literals, not fixture values.
        webServiceChannelMessageList = BPModel.getInstance().getSwitchFacade().getWSShouldbeReveresed(BigDecimal.valueOf(0),20110427,20110822,10,22,25,(short)2);
        for (WebServiceChannelMessage serviceChannelMessage : webServiceChannelMessageList) {
            System.out.println("serviceChannelMessage.getTerminalId() = " + serviceChannelMessage.getTerminalId());
        }
    }

    public void testgetSecondWSShouldbeReveresed(){

        List<WebServiceChannelMessage> webServiceChannelMessageList = new ArrayList<WebServiceChannelMessage>();
        // Follows the previous test's pattern with fewer arguments, printing only the terminal ids
        // of the returned messages.
        webServiceChannelMessageList = BPModel.getInstance().getSwitchFacade().getSecondWSShouldbeReveresed(BigDecimal.valueOf(0),20110404,15);
        for (WebServiceChannelMessage serviceChannelMessage : webServiceChannelMessageList) {
            System.out.println("serviceChannelMessage.getTerminalId() = " + serviceChannelMessage.getTerminalId());
        }
    }

    public void testWebServiceChannelMessageFetchByBillIdPaymentId() {
        // This replaces the shared fixture with the fetched row, and tests run afterwards query
        // with that row's values. A null result keeps the current fixture.
        WebServiceChannelMessage fetched = BPModel.getInstance().getSwitchFacade().getWebServiceChannelMessageByBillIdPaymentId(
                webServiceChannelMessage.getInternalRefrenceId(),
                webServiceChannelMessage.getMethodType(),
                webServiceChannelMessage.getTerminalId(),
                webServiceChannelMessage.getBillId(),
                webServiceChannelMessage.getPaymentId());
        if (fetched != null)
            webServiceChannelMessage = fetched;
        System.out.println("webServiceChannelMessage = " +
                (fetched != null ? fetched.getInternalRefrenceId() : null));
    }

    public void testgetSuccessfulMessageByOriginalOrderId() {
        System.out.println();
        // This also replaces the shared fixture. A null result keeps the current fixture.
        WebServiceChannelMessage fetched = BPModel.getInstance().getSwitchFacade().getSuccessfulMessageByOriginalOrderId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(), webServiceChannelMessage.getOriginalOrderId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        if (fetched != null)
            webServiceChannelMessage = fetched;
        System.out.println("webServiceChannelMessage = " +
                (fetched != null ? fetched.getPan() : null));
    }

    public void testgetSuccessfulMessageByOrderId() {
        // Unlike the two fetch tests above, this assigns the result straight to the shared field.
        // A null return leaves the field null, and any later test that reads the fixture then
        // throws NullPointerException; the guard below only protects the print.
        webServiceChannelMessage = BPModel.getInstance().getSwitchFacade().getSuccessfulMessageByOrderId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(), webServiceChannelMessage.getOrderId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        if (webServiceChannelMessage != null)
        System.out.println("webServiceChannelMessage = " +
                webServiceChannelMessage.getPan());
    }

    public void testisDuplicatedMessageByOrderId(){
        Boolean isDuplicated = null;
        // This test sends the fixture's order id, while the next sends its original order id; with
        // the initial fixture these are 123 and 1231256.
        isDuplicated = BPModel.getInstance().getSwitchFacade().isDuplicatedMessageByOrderId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(),  webServiceChannelMessage.getOrderId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isDuplicate = " + isDuplicated);
    }

    public void testIsDuplicatedPayRequestByOriginalOrderId(){
        Boolean isDuplicated = null;
        isDuplicated = BPModel.getInstance().getSwitchFacade().isDuplicatedMessageByOriginalOrderId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(),  webServiceChannelMessage.getOriginalOrderId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isDuplicate = " + isDuplicated);
    }

    public void testIsExistedSuccessfulTransactionByOrderId(){
        Boolean isExisted = null;
        // Sends the same five keys as the duplicate check by order id, but to the query for an
        // existing successful message.
        isExisted = BPModel.getInstance().getSwitchFacade().isExistedSuccessfulMessageByOrderId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(),  webServiceChannelMessage.getOrderId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isDuplicate = " + isExisted);
    }

    public void testIsExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(){
        Boolean isExisted = null;
        // This test and the next send the same six fixture values to two differently named facade
        // queries: internal reference, terminal, original order, original reference, method type
        // and direction.
        isExisted = BPModel.getInstance().getSwitchFacade().isExistedSuccessfulMessageByOriginalOrderIdInternalRefrenceId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(), webServiceChannelMessage.getOriginalOrderId(), webServiceChannelMessage.getOriginalRefrenceId(), webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isDuplicate = " + isExisted);
    }

    public void testIsExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(){
        Boolean isExisted = null;
        isExisted = BPModel.getInstance().getSwitchFacade().isExistedSuccessfulMessageByOriginalOrderIdOriginalRefrenceId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getTerminalId(), webServiceChannelMessage.getOriginalOrderId(), webServiceChannelMessage.getOriginalRefrenceId(), webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isDuplicate = " + isExisted);
    }

    public void testIsMessageSessionExpired(){
        Boolean isExpired = null;
        // This is the order-id form of the session-expiry query, with the literal 1 placed between
        // method type and message direction. The bill and payment form is called by
        // testisMessageSessionExpired, with 10 in that position.
        isExpired = BPModel.getInstance().getSwitchFacade().isMessageSessionExpired(webServiceChannelMessage.getInternalRefrenceId(),webServiceChannelMessage.getTerminalId(),  webServiceChannelMessage.getOrderId(),webServiceChannelMessage.getMethodType(),1,webServiceChannelMessage.getMessageDirection());
        System.out.println("isExpired = " + isExpired);
    }

    public void testGetPayRequestByEncryptedRefrenceId(){
        WebServiceChannelMessage message = new WebServiceChannelMessage();
        // Uses a fixed encrypted reference literal instead of the fixture's encryptedRefrenceId,
        // so it finds only a row stored under that literal. The object created above is discarded,
        // and a null result prints nothing.
        message = BPModel.getInstance().getSwitchFacade().getPayRequestByEncryptedRefrenceId(webServiceChannelMessage.getInternalRefrenceId(),"ADC6B1368ADF1689");
        if(message!=null)
            System.out.println("message.getWebServiceChannelMessageId() = " + message.getWebServiceChannelMessageId());
    }

    public void testGetCustomerBranchNameByTerminalId(){
        String customerBranchName = null;
        // Terminal 1001519 is a literal unrelated to the fixture's terminal id.
        customerBranchName = BPModel.getInstance().getSwitchFacade().getCustomerBranchNameByTerminalId(BigDecimal.valueOf(0),1001519L);
        System.out.println("customerBranchName = " + customerBranchName);
    }

    public void testIsTryCountExceeded(){
        Boolean isTryCount = null;
        // Calls the original-order-id form of the try-count query, with (short) 0 before the
        // direction. testisTryCountExceeded calls the bill, payment and original reference form
        // with the same 0.
        isTryCount = BPModel.getInstance().getSwitchFacade().isTryCountExceeded(webServiceChannelMessage.getInternalRefrenceId(),webServiceChannelMessage.getTerminalId(),  webServiceChannelMessage.getOriginalOrderId(),webServiceChannelMessage.getMethodType(),(short)0,webServiceChannelMessage.getMessageDirection());
        System.out.println("isTryCount = " + isTryCount);
    }

    public void testisMessageSessionExpired() {
        Boolean isDuplicated = null;
        // This overload takes bill id, payment id and original reference id in place of the order
        // id; with the initial fixture these are 7222222, 73333 and 7829.
        isDuplicated = BPModel.getInstance().getSwitchFacade().isMessageSessionExpired(webServiceChannelMessage.getInternalRefrenceId(),webServiceChannelMessage.getTerminalId(),
                                                                                        webServiceChannelMessage.getBillId(),webServiceChannelMessage.getPaymentId(),
                                                                                        webServiceChannelMessage.getOriginalRefrenceId(),webServiceChannelMessage.getMethodType(),10,webServiceChannelMessage.getMessageDirection());
        System.out.println("isTryCount = " + isDuplicated);
    }

    public void testisExistedSuccessfulMessageByBillIdAndPaymentId() {
        Boolean isDuplicated = null;
        // Sends the same bill, payment and original reference keys as the session-expiry overload
        // above, without the numeric argument.
        isDuplicated = BPModel.getInstance().getSwitchFacade().isExistedSuccessfulMessageByBillIdAndPaymentId(webServiceChannelMessage.getInternalRefrenceId(),webServiceChannelMessage.getTerminalId(),
                                                                                        webServiceChannelMessage.getBillId(),webServiceChannelMessage.getPaymentId(),
                                                                                        webServiceChannelMessage.getOriginalRefrenceId(),webServiceChannelMessage.getMethodType(),webServiceChannelMessage.getMessageDirection());
        System.out.println("isTryCount = " + isDuplicated);
    }

    public void testisTryCountExceeded() {
        Boolean isDuplicated = null;
        isDuplicated = BPModel.getInstance().getSwitchFacade().isTryCountExceeded(webServiceChannelMessage.getInternalRefrenceId(),webServiceChannelMessage.getTerminalId(),
                                                                                        webServiceChannelMessage.getBillId(),webServiceChannelMessage.getPaymentId(),
                                                                                        webServiceChannelMessage.getOriginalRefrenceId(),webServiceChannelMessage.getMethodType(),(short)0,webServiceChannelMessage.getMessageDirection());
        System.out.println("isTryCount = " + isDuplicated);
    }

    public void testgetWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId() {
        WebServiceChannelMessage message = new WebServiceChannelMessage();

        // Sends the fixture's internal reference id twice, as the first and the sixth argument.
        // The printout uses the entity's toString, or shows null when nothing matches.
        message =
                BPModel.getInstance().getSwitchFacade().getWebServiceChannelMessageByBillIdPaymentIdAndInternalRefrenceId(webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getMethodType(), webServiceChannelMessage.getTerminalId(), webServiceChannelMessage.getBillId(), webServiceChannelMessage.getPaymentId(), webServiceChannelMessage.getInternalRefrenceId(), webServiceChannelMessage.getMessageDirection());
        System.out.println("message = " + message);
    }
}
