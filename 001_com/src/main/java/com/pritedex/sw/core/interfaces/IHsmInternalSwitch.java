/*
 * Switch-side HSM calls for MAC verification, MAC generation and terminal key block creation, each
 * returning a result object and failing with SystemInternalErrorException.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.core.exp.SystemInternalErrorException;
import com.pritedex.sw.model.entity.security.MacRmiResult;
import com.pritedex.sw.model.entity.security.RmiResult;
import com.pritedex.sw.model.entity.security.TerminalKeyBlockRmiResult;

public interface IHsmInternalSwitch {

    public RmiResult verifyMAC(String data, String mac, String key, String algorithm)
            throws SystemInternalErrorException;
    /**
     * Only generateMAC takes a char array alongside the key and algorithm.
     */
    public MacRmiResult generateMAC(String data, String key, char[] chars, String algorithm)
            throws SystemInternalErrorException;
     public TerminalKeyBlockRmiResult generateTerminalKeyBlock(String terminalId)
            throws SystemInternalErrorException;
  
}
