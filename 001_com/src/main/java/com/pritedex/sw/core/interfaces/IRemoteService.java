/*
 * Serializable remote contract: synchSend maps a request HashMap to a response HashMap, and test
 * takes a string.
 */
package com.pritedex.sw.core.interfaces;

import java.io.Serializable;
import java.util.HashMap;

public interface IRemoteService extends Serializable{
    public HashMap synchSend(HashMap request) throws Exception;
    public void test(String str) throws Exception;
}
