/*
 * Declares an IsoChannelResponse insert plus two lookups, a POS transfer authorization by pan,
 * terminal and stan and a Short read by internal reference id; only the insert declares
 * DataAccessException.
 */
package com.pritedex.sw.model.dao;

import com.pritedex.sw.core.exp.DataAccessException;
import com.pritedex.sw.model.entity.IsoChannelResponse;

import java.math.BigDecimal;

public interface IsoChannelResponseDao {
    void insertIsoChannelResponse(BigDecimal isoHeaderId,
                                  IsoChannelResponse isoChannelResponse) throws DataAccessException;
    
    /**
     * stan is a primitive long here, so it cannot be null.
     */
    IsoChannelResponse getPosTransferAuthorizationBaseOnIsoChannelReqRes(BigDecimal isoHeaderId ,Long panId ,Long terminalId , long stan);
    
    Short getIsoChannelResponseByInternalRefrenceNumber (BigDecimal isoHeaderId , BigDecimal internalRefrenceId);

}
