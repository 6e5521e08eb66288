/*
 * Runs the Shetab settlement queries and the insert of the facade with fixed working-day values,
 * and prints what comes back. Each fetch takes a leading BigDecimal 2 and a working day id, mostly
 * 181 or 12, and returns one ShetabChannelSettlement holding counts and amounts. The insert fills
 * the same counters with 3 before storing them. Several fetches call a getter on the result
 * without a null check, so a day with no matching row ends those methods with a
 * NullPointerException rather than a printed message.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.ShetabChannelSettlement;

import java.math.BigDecimal;

public class TestShetabChannelSettlement extends MyTestCase{
    public void testShetabChannelSettlementFetch(){
        // The query uses working day 187 with acquirer/issuer type 1 and (short)1 as the last
        // argument. Both prints read getters on the returned row directly.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getShetabChannelSettlementByWorkingDayIdAndAcquirerIssuerType(BigDecimal.valueOf(2) , 187l , Short.valueOf("1") , (short)1);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement.getAcquireIssuerType());
        System.out.println("shetabChannelSettlement.getAmountNetSettlement() = " + shetabChannelSettlement.getAmountNetSettlement());
    }
    public void testShetabChannelSettlementFetch2(){
        // 00l is an octal long literal equal to 0, so this asks for working day 0. The result is
        // only joined into a string, which tolerates null.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getShetabChannelSettlementByWorkingDayIdForCardChannel(BigDecimal.valueOf(2) , 00l , Short.valueOf("1"));
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
    }

    public void testInsertShetabChannelSettlement(){
        // Every counter and amount is 3, and the settlement id is set explicitly to 3. Message
        // direction and host channel type are both 1.
        ShetabChannelSettlement sc = new ShetabChannelSettlement();
        sc.setShetabChannelSettlementId(3L);
        sc.setCreditsNumber(3L);
        sc.setCreditsReversalNumber(3L);
        sc.setDebitsNumber(3L);
        sc.setDebitsReversalNumber(3L);
        sc.setTransferNumber(3L);
        sc.setTransferReversalNumber(3L);
        sc.setBalanceRequestNumber(3L);
        sc.setAuthorizationsNumber(3L);
        sc.setProcessingFeeAmountCredit(3L);
        sc.setProcessingFeeAmountDebit(3L);
        sc.setTransactionFeeAmountCredit(3L);
        sc.setTransactionFeeAmountDebit(3L);
        sc.setCreditsAmount(3L);
        sc.setCreditsReversalAmount(3L);
        sc.setDebitsAmount(3L);
        sc.setDebitsReversalAmount(3L);
        sc.setAmountNetSettlement(3L);
        sc.setWorkingDayId(3L);
        sc.setAcquireIssuerType(Short.valueOf("3"));
        sc.setMessageDirection(Short.valueOf("1"));
        sc.setHostChannelType(Short.valueOf("1"));

        // Unlike the fetches, the insert passes a leading BigDecimal 1.
        BPModel.getInstance().getShetabFacade().insertShetabChannelSettlement(BigDecimal.valueOf(1), sc);
        System.out.println("Inserted ... ");
    }

    public void testAcquirerSuccessfulTransactionReportFetch(){
        // This fetches acquirer successful totals for working day 181. The first print tolerates
        // null, but the getter call in the second does not.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getAcquirerSuccessfulTransactionReport(BigDecimal.valueOf(2), 181L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
        System.out.println("shetabChannelSettlement.getBalanceRequestNumber() = " + shetabChannelSettlement.getBalanceRequestNumber());
    }

  public void testAcquirerCardChannelSuccessfulTransactionReportFetch(){
      // This calls the issuer card-channel successful transaction report for working day 181.
      ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerCardChannelSuccessfulTransactionReport(BigDecimal.valueOf(2), 181L);
      System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
      System.out.println("shetabChannelSettlement.getBalanceRequestNumber() = " + shetabChannelSettlement.getBalanceRequestNumber());
  }

    public void testAcquirerReversedTransactionReportFetch(){
        // Only the object itself is printed, so an empty result shows as null instead of throwing.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getAcquirerReversedTransactionReport(BigDecimal.valueOf(2), 181L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
    }

    public void testIssuerSuccessfulTransactionReportFetch(){
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerSuccessfulTransactionReport(BigDecimal.valueOf(2), 181L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
        System.out.println("shetabChannelSettlement.getBalanceRequestNumber() = " + shetabChannelSettlement.getBalanceRequestNumber());
    }

    public void testIssuerReversedTransactionReportFetch(){
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerReversedTransactionReport(BigDecimal.valueOf(2), 181L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
    }

  public void testIssuerCardChannelReversedTransactionReportFetch(){
      ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerCardChannelReversedTransactionReport(BigDecimal.valueOf(2), 181L);
      System.out.println("shetabChannelSettlement = " + shetabChannelSettlement);
  }

    public void testIssuerReversedCommissionReportFetch(){
        // The commission reversal reports use working day 12. The issuer variants print the
        // credit-side transaction fee.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerCommissionReversalReport(BigDecimal.valueOf(2), 12L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement.getTransactionFeeAmountCredit());
    }

    public void testIssuerCardChannleCommissionReportFetch(){
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getIssuerCardChannelCommissionReversalReport(BigDecimal.valueOf(2), 12L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement.getTransactionFeeAmountCredit());
    }

     public void testAcquirerReversedCommissionReportFetch(){
        // The acquirer variant prints the debit-side transaction fee rather than the credit side.
        ShetabChannelSettlement shetabChannelSettlement = BPModel.getInstance().getShetabFacade().getAcquirerCommissionReversalReport(BigDecimal.valueOf(2), 12L);
        System.out.println("shetabChannelSettlement = " + shetabChannelSettlement.getTransactionFeeAmountDebit());
    }

}
