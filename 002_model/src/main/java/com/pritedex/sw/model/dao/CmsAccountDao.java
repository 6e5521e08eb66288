/*
 * Declares one call that both updates a CMS account by id and inserts the matching CmsTransaction.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.CmsTransaction;

import java.math.BigDecimal;

public interface CmsAccountDao {
    public void updateCmsAccountAndInsertCmsTransaction(BigDecimal localSessionId, Long cmsAccountId, CmsTransaction cmsTransaction) throws DataAccessException;
}
