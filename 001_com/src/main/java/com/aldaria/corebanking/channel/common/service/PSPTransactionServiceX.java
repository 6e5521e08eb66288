/*
 * Declares only the six model-typed transaction operations found in PSPTransactionService, without
 * the ISOMsg overloads; because the signatures are identical, a class implementing both interfaces
 * implements each one once.
 */
package com.aldaria.corebanking.channel.common.service;

import com.aldaria.corebanking.channel.common.model.PSPCutOffResult;
import com.aldaria.corebanking.channel.common.model.PSPCutOffTransaction;
import com.aldaria.corebanking.channel.common.model.PSPTransaction;
import com.aldaria.corebanking.channel.common.model.PSPTransactionResult;

public interface PSPTransactionServiceX {

    PSPTransactionResult liquidate(PSPTransaction original);

    PSPTransactionResult withdraw(PSPTransaction original);

    PSPTransactionResult reverse(PSPTransaction original);

    PSPCutOffResult cutOff1(PSPCutOffTransaction original);
    PSPCutOffResult cutOff2(PSPCutOffTransaction original);
    PSPCutOffResult cutOff3(PSPCutOffTransaction original);
}
