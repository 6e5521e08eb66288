/*
 * Two voucher operations that share one request type, PSPVoucher, and one result type,
 * PSPVoucherResult.
 */
package com.aldaria.corebanking.channel.common.service;

import com.aldaria.corebanking.channel.common.model.PSPVoucher;
import com.aldaria.corebanking.channel.common.model.PSPVoucherResult;

public interface PSPVoucherService {
    PSPVoucherResult getVoucher(PSPVoucher original) ;
    PSPVoucherResult reverseVoucher(PSPVoucher original);
}
