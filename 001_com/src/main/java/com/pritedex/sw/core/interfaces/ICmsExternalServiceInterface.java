/*
 * Card-management calls open to outside services: issue a PIN for a card and branch as PinInfo,
 * and produce a CVV2 string.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.security.PinInfo;

public interface ICmsExternalServiceInterface {

    public PinInfo issuePin4IssueCenter(String cardNo, Long customerId, Integer pinRetryCount,
        String bin, String branchCode);

    public String generateCvv2(String cardNo);

}
