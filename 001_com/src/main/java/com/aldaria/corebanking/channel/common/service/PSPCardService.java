/*
 * Two card operations, each taking a PSPCard request and returning a PSPCardResult, with no
 * checked exceptions.
 */
package com.aldaria.corebanking.channel.common.service;

import com.aldaria.corebanking.channel.common.model.PSPCard;
import com.aldaria.corebanking.channel.common.model.PSPCardResult;

public interface PSPCardService {
    PSPCardResult specialPayment(PSPCard original) ;
    PSPCardResult getCardPayerId(PSPCard original) ;
}
