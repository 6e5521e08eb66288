/*
 * Checks a RawTransaction and returns an int result; may throw any exception.
 */
package com.pritedex.sw.core.interfaces;

import com.pritedex.sw.model.entity.RawTransaction;

public interface IFDService {
     public int checkRawTransaction(RawTransaction rawTransaction) throws Exception;
   
}
