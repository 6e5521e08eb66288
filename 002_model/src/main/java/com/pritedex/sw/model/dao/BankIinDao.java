/*
 * Looks up a BankIin by numeric IIN plus card type, without a session id.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.BankIin;

public interface BankIinDao {
    public BankIin getBankIinByIinAndCardType(Long iin, String cardType) throws DataAccessException;
}
