/*
 * Holds three String fields for an account, its type and a relate type, set through setters after
 * the implicit no-argument constructor, and is Serializable under a fixed serialVersionUID.
 */
package com.pritedex.sw.model.entity;

import java.io.Serializable;

public class AldariaAccountInfo implements Serializable
{

    static final long serialVersionUID = 5995775501154838627L;
    String accountNumber = null;
    String accountType = null;
    String relateType = null;


    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    /**
     * Prints accountNumber and accountType in quotes and leaves relateType out, so an unset type
     * shows as AldariaAccountInfo{accountNumber='123', accountType='null'}.
     */
    @Override
    public String toString() {
        return "AldariaAccountInfo{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountType='" + accountType + '\'' +
                '}';
    }
}
