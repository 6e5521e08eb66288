/*
 * Internal payment gateway contract: request methods for site entry, sales, dynamic sales and
 * balance return a String, and lookup methods fetch a stored web-service request, a branch name,
 * account details and session expiry by terminal and customer.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.Account;
import com.pritedex.sw.model.entity.WebServiceChannelMessage;

import java.math.BigDecimal;

public interface IPGWInternal {
    public String bpComingToSiteRequest(long  customerId,long orderId, BigDecimal amount, String desc);
    /**
     * The plain sale takes bill and payment ids with an encrypted PIN, while bpDynamicSaleRequest
     * takes an order id, a merchant and a dynamic encrypted PIN.
     */
    public String bpSaleRequest(long billId, long paymentId, BigDecimal amount,
            String data,String encryptedPin, String localDate, String localTime,
            long userId, long terminalId, String mobileNumber);
    public String bpDynamicSaleRequest(long  customerId, long orderId,
            BigDecimal amount, String encryptedData, String dynamicEncryptedPin,
            String merchant, String mobile, long userId, long terminalId, long billId,
            String description);
    public WebServiceChannelMessage getPayRequestByEncryptedRefrenceId(String encryptedRefrenceId);
    public String getCustomerBranchNameByTerminalId(BigDecimal terminalId, long customerId);
    public Account getTerminalPayerIdByTerminalId(BigDecimal terminalId, long customerId);
    /**
     * Unlike the IBillInternal version, this check takes no userId or amount.
     */
    public boolean isMessageSessionExpired(BigDecimal terminalId, long customerId,
            long orderId, Short isoFunc, Integer hostId, Short sourceId);
    public Account getAccountBySubServiceId(BigDecimal terminalId, long customerId, long orderId, long userId);
    public String bpBalanceRequest(long terminalId, String data,
            String encryptedPin, String localDate, String localTime, String mobileNumber);
}
