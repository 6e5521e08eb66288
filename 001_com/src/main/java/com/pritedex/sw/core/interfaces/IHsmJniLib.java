/*
 * HSM operations for card security: CVV2 and PVV generation, PIN encryption and recovery, and PIN
 * issue, verification and change. Every method may throw SystemInternalErrorException, and most
 * return a dedicated result object, while encryptPin and getClearPin return plain strings.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.core.exp.SystemInternalErrorException;
import com.pritedex.sw.model.entity.security.CVV2RmiResult;
import com.pritedex.sw.model.entity.security.IssuePinRmiResult;
import com.pritedex.sw.model.entity.security.PVVRmiResult;
import com.pritedex.sw.model.entity.security.RmiResult;

public interface IHsmJniLib {
    public CVV2RmiResult generateCVV2(String cardNo, String expiry)
            throws SystemInternalErrorException;

    public PVVRmiResult generatePVV(String pin, String cardNo,
            String pvk, String pvkIndex) throws SystemInternalErrorException;

    public String encryptPin(String panClear, String pinClear,
            String key, String PAD) throws SystemInternalErrorException;

    /**
     * Takes the encrypted PIN as raw bytes, unlike the other methods, which take strings.
     */
    public String getClearPin(byte buf[], String key) throws SystemInternalErrorException;

    public IssuePinRmiResult issuePin(String cardNo, String bdkKey, String pvkKey,
            String pvkIndex, String bin) throws SystemInternalErrorException;
    
    public RmiResult verifyPin(String  newPinEncrypted, String pan, String bdkKey, String pvv, String pvki) throws SystemInternalErrorException;
    
    /**
     * Returns a PVVRmiResult, the same type as generatePVV.
     */
    public PVVRmiResult changePin(String oldPinEncrypted,String newPinEncrypted, 
            String pan, String bdkKey, String pvkKey, String pvki) throws SystemInternalErrorException;
}
