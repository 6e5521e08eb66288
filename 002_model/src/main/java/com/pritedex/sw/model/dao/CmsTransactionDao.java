/*
 * Declares inserting a CmsTransaction and a statement call for a CMS account id; the statement
 * call takes no session id.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CmsTransaction;

import java.math.BigDecimal;

public interface CmsTransactionDao {
    public void insertCmsTransaction(BigDecimal localSessionId, CmsTransaction cmsTransaction) throws DataAccessException;
    public void getCmsAccountStatement(Long cmsAccountId) throws DataAccessException;
}
