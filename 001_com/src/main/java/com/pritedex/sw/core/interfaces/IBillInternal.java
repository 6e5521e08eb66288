/*
 * Internal bill payment contract: inquiry and pay calls return a String, and helper lookups fetch
 * a stored web-service request by encrypted reference id, a branch name for a terminal and
 * customer, and whether a message session has expired.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.WebServiceChannelMessage;

import java.math.BigDecimal;

public interface IBillInternal {
    public String bpBillInquiryRequest(long customerId, String userName,
            String userPassword, String billId, String paymentId,
            String email);
    public String bpBillPayRequest(long customerId, String userName, String userPassword,
            String amount,String billId, String paymentId, String email);
    public String bpComingToSiteRequest(long customerId, long orderId,long terminalId, BigDecimal amount,
            String email);

    /**
     * Unlike bpBillPayRequest, this takes order, terminal and user ids and a BigDecimal amount
     * rather than a String amount.
     */
    public String bpBillPaymentRequest(long customerId, long orderId,long terminalId, BigDecimal amount,
            String userName, String userPassword, String billId, String paymentId, long userId, String email);

    public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(String encryptedRefrenceId);
    public String getCustomerBranchNameByTerminalId(BigDecimal terminalId, long customerId);
    public boolean isMessageSessionExpired(BigDecimal terminalId, long customerId,
            long orderId, long userId, BigDecimal amount, Short isoFunc, Integer hostId,
            Short sourceId);
}
