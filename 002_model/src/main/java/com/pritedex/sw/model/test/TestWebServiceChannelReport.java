/*
 * Writes one web service channel report through the switch facade and reads reports back by
 * terminal id. The insert test builds the entity from literal values. The fetch test queries
 * terminal 5555, the same id the insert uses, so it sees that row only if the insert has run
 * against the same store.
 */
package com.pritedex.sw.model.test;

import com.pritedex.sw.model.BPModel;
import com.pritedex.sw.model.entity.WebServiceChannelReport;

import java.math.BigDecimal;
import java.util.List;

public class TestWebServiceChannelReport extends MyTestCase {

    public  void testWinnerListInsert() {
        WebServiceChannelReport webServiceChannelReport = new WebServiceChannelReport();
        webServiceChannelReport.setTerminalId(5555L);
        webServiceChannelReport.setPan(123L);
        webServiceChannelReport.setInternalRefrenceId(BigDecimal.valueOf(456));
        webServiceChannelReport.setTransactionDate(789);
        webServiceChannelReport.setTransactionTime("1");
        webServiceChannelReport.setAmount(222L);
        webServiceChannelReport.setBillId(333L);
        webServiceChannelReport.setPaymentId(444L);
        webServiceChannelReport.setPayerId(555L);
        webServiceChannelReport.setResponseCode(6);
        webServiceChannelReport.setOriginalRefrenceId(BigDecimal.valueOf(777));
        webServiceChannelReport.setMethodType((short) 3);
        webServiceChannelReport.setAdditionalData("432");
        webServiceChannelReport.setOrderId(543L);
        webServiceChannelReport.setOriginalOrderId(753L);
        webServiceChannelReport.setEncryptedRefrenceId("239");
        webServiceChannelReport.setIpAddress("203.0.113.1");
        webServiceChannelReport.setCallBackUrl("http://localhost");
        webServiceChannelReport.setCreateTime("08");
        BPModel.getInstance().getSwitchFacade().insertWebServiceChannelReport(BigDecimal.valueOf(0),webServiceChannelReport);
        System.out.println("WebServiceChannelReport Inserted .. ");
    }
    
    public void testWebServiceChannelReportListByTerminalIdFetch(){
        List<WebServiceChannelReport> webServiceChannelReportList = null;
        webServiceChannelReportList = BPModel.getInstance().getSwitchFacade().getAllWebServiceChannelReportsByTerminalId(BigDecimal.valueOf(0),5555L);
        // size() is called without a null check, so a null list from the facade throws
        // NullPointerException; an empty list prints 0.
        System.out.println("webServiceChannelReportList.size() = " + webServiceChannelReportList.size());
    }

}
