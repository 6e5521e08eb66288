/*
 * Each of six operations appears twice, once on raw jPOS ISOMsg messages and once on model request
 * and result types. Java picks the overload from the argument's declared type, so an ISOMsg goes
 * to the message form and a PSPTransaction goes to the model form.
 */
package com.aldaria.corebanking.channel.common.service;

import com.aldaria.corebanking.channel.common.model.PSPCutOffResult;
import com.aldaria.corebanking.channel.common.model.PSPCutOffTransaction;
import com.aldaria.corebanking.channel.common.model.PSPTransaction;
import com.aldaria.corebanking.channel.common.model.PSPTransactionResult;

import org.jpos.iso.ISOMsg;

public interface PSPTransactionService {

    public ISOMsg liquidate(ISOMsg iso);

    public ISOMsg withdraw(ISOMsg iso);

    public ISOMsg reverse(ISOMsg iso);

    public ISOMsg cutOff1(ISOMsg iso);

    public ISOMsg cutOff2(ISOMsg iso);

    public ISOMsg cutOff3(ISOMsg iso);

    /**
     * These six model-typed methods match PSPTransactionServiceX exactly, so a class implementing
     * both interfaces implements each of them once.
     */
    PSPTransactionResult liquidate(PSPTransaction original);

    PSPTransactionResult withdraw(PSPTransaction original);

    PSPTransactionResult reverse(PSPTransaction original);

    PSPCutOffResult cutOff1(PSPCutOffTransaction original);
    PSPCutOffResult cutOff2(PSPCutOffTransaction original);
    PSPCutOffResult cutOff3(PSPCutOffTransaction original);
}
