/*
 * Exercises the Shetab channel request operations of the facade returned by
 * BPModel.getInstance().getShetabFacade(). One method builds and inserts a request, and the rest
 * run lookups and duplicate checks with fixed arguments. Each method is standalone and makes its
 * own facade call, so none depends on another having run first. Results are only printed, never
 * compared with expected values, so a method ends abnormally only if a call throws.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ShetabChannelRequest;

import java.math.BigDecimal;

public class TestShetabChannelMessage extends MyTestCase{

    public void testInsertShetabChannelMessage(){
        // A new request is built on each run and filled with fixed values, so repeated runs submit
        // identical data.
        ShetabChannelRequest sc = new ShetabChannelRequest();
        // The lowercase l marks a long literal, so the working day id is the long 7.
        sc.setWorkingDayId(7l);
        sc.setTerminalId("2");
        // Short.valueOf parses the text, so the channel type and direction columns receive the
        // short value 2.
        sc.setSourceChannelType(Short.valueOf("2"));
        sc.setMti("2");
        sc.setMessageDirection(Short.valueOf("2"));
        sc.setInternalReferenceId(BigDecimal.valueOf(2));
        sc.setForwardIin(2);
        sc.setAcquirerIdNumber("2");
        sc.setSettlementDate("2");
        sc.setAcquirerIin(2);
        sc.setTrack2("2");
        sc.setBillPaymentId("121212");

        // The request goes in after a leading BigDecimal 0, and the message below prints only if
        // the insert returns without throwing.
        BPModel.getInstance().getShetabFacade().insertShetabChannelRequest(BigDecimal.valueOf(0), sc);
        System.out.println("Inserted ... ");
    }

   public void testShetabChannelMessageFetchByInternalRefIdAndMessageDirection(){

       // All three arguments are 0, which the insert above does not store, so the result depends
       // on data already present. A null return is reported as RecordNotFound rather than failing.
       ShetabChannelRequest shetabChannelRequest = BPModel.getInstance().getShetabFacade().getShetabChannelRequestByInternalRefIdAndMessageDirection(BigDecimal.valueOf(0l) , new BigDecimal(0) , Short.valueOf("0"));
       if(shetabChannelRequest != null ) {
           System.out.println("shetabChannelRequest.getShetabChannelMessageId() = " + shetabChannelRequest.getShetabChannelRequestId());
       }else {
           System.out.println("RecordNotFound");
       }
   }

   public void testInterRefIdFetchStanAndLocalDateAndTimeAndMessageDirection(){
       // The ten fixed values follow the order the facade method declares. The leading BigDecimal
       // here is 101066645 rather than the 0 used by most other calls. Only the amount and
       // internal reference id of a found row are printed.
       ShetabChannelRequest shetabChannelRequest = BPModel.getInstance().getShetabFacade().getShetabChannelRequestIntRefIdAndAmountByStanAndLocalDate(BigDecimal.valueOf(101066645l),
                                                                                                                     221 , 115 ,502229 ,
                                                                                                                     "261269" ,
                                                                                                                     "0200" ,
                                                                                                                     "310000" ,
                                                                                                                     Short.valueOf("1") ,
                                                                                                                     "1" , 1111l);
       if(shetabChannelRequest != null) {
           System.out.println("shetabChannelRequest.getAmount() = " + shetabChannelRequest.getAmount());
           System.out.println("shetabChannelRequest.getInternalReferenceId() = " + shetabChannelRequest.getInternalReferenceId());
       }else {
           System.out.println("RecordNotFound");
       }
   }

   public void testShetabChannelMessageByInternalRefIdAndMtiFetch(){
       // The search uses reference id 1 and MTI "1". As with the other fetches, a null return is
       // printed rather than treated as an error.
       ShetabChannelRequest shetabChannelRequest = BPModel.getInstance().getShetabFacade().getShetabChannelRequestByInternalRefIdAndMti(BigDecimal.valueOf(1) , BigDecimal.valueOf(1) , "1");
       if(shetabChannelRequest != null) {
           System.out.println("shetabChannelRequest.getShetabChannelMessageId() = " + shetabChannelRequest.getShetabChannelRequestId());
       }else {
           System.out.println("RecordNotFound");
       }

   }

   public void testIsTransferHadBeenProcessedBefore(){
        // The first and seventh arguments are null, so the call runs with no value in those
        // positions. The boolean result only chooses which message is printed.
        boolean isTransferHadBeenProcessedBefore = BPModel.getInstance().getShetabFacade().isTransferHadBeenProcessedBefore(null, "37201", 6276481050000419l, 39168, 610433, "261269", null, (short)2) ;
       if(isTransferHadBeenProcessedBefore) {
           System.out.println("record found");
       }else {
           System.out.println("record not found");
       }

   }

   public void testIsTransferHadBeenProcessedBeforeWithoutRrn(){
        // This is the same kind of check with seven arguments instead of eight, using 0 as the
        // leading BigDecimal and direction (short)1.
        boolean isTransferHadBeenProcessedBeforeWithoutRrn = BPModel.getInstance().getShetabFacade().isTransferHadBeenProcessedBeforeWithoutRrn(BigDecimal.valueOf(0l),6104337100000056l , 1142, 502229,"00261269" , BigDecimal.valueOf(10l),(short)1);
        if(isTransferHadBeenProcessedBeforeWithoutRrn)
            System.out.println("record found");
       else System.out.println("record not found");

   }

   public void testIsSuccessfulBillPaymentByBillIdAndPaymentId(){
        // The payment id is passed as a String literal, so every character in it, including its
        // final l, is sent as text.
        boolean isSuccessfulBillPaymentByBillIdAndPaymentId = BPModel.getInstance().getShetabFacade().isSuccessfulBillPaymentByBillIdAndPaymentId(BigDecimal.valueOf(0), "2371114309155l", (short) 2);
        if(isSuccessfulBillPaymentByBillIdAndPaymentId)
            System.out.println("payed");
        else System.out.println("not payed");
   }
}
