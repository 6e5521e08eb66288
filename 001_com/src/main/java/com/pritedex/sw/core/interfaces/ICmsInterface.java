/*
 * Extends the external card-management contract with PIN encryption, two PIN-change variants and
 * PIN verification, the last three returning Integer codes.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.security.RmiResult;

public interface ICmsInterface extends ICmsExternalServiceInterface{
    public RmiResult digestPinEncrypt(String pinClear, String panClear, String key);

    /**
     * changePin1 and changePin2 share one signature, so which one applies rests on the
     * implementing code.
     */
    public Integer changePin1(String cardNo, Long customerId,
        String oldpin, String newpin, String branchCode, Short isoFunc,
        String bin);
    public Integer changePin2(String cardNo, Long customerId,
        String oldpin, String newpin, String branchCode, Short isoFunc,
        String bin);
    public Integer verifyPin(String cardNo, String pin,
        String branchCode, String bin);


}
