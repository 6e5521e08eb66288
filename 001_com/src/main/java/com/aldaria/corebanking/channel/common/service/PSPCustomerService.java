/*
 * Eight customer and account operations, all taking a PSPCustomer and returning a
 * PSPCustomerResult, so one request type must carry the inputs for every operation and the method
 * called selects the operation.
 */
package com.aldaria.corebanking.channel.common.service;

import com.aldaria.corebanking.channel.common.model.PSPCustomer;
import com.aldaria.corebanking.channel.common.model.PSPCustomerResult;

public interface PSPCustomerService {
    PSPCustomerResult addCustomer(PSPCustomer original) ;
    PSPCustomerResult removeCustomer(PSPCustomer original) ;
    PSPCustomerResult getCustomer(PSPCustomer original) ;
    PSPCustomerResult getAccountBalance(PSPCustomer original);
    PSPCustomerResult getAccountLastTenTransactions(PSPCustomer original);
    PSPCustomerResult changePayerIdFlag(PSPCustomer original);
    PSPCustomerResult getAccountInfo(PSPCustomer pspCustomer);
    PSPCustomerResult getAccountLastThreeTransactions(PSPCustomer pspCustomer);

}
