/*
 * SOAP-facing bill payment contract: @WebService exposes both methods, and each @WebParam name
 * fixes the element name clients must send. Bill and payment ids are long here, where
 * IBillInternal takes them as String, so code bridging the two has to convert them.
 */
package com.pritedex.sw.core.interfaces;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@Stateless
@WebService
public interface IBillPaymentGateway {

    /**
     * Only the pay request carries callBackUrl and inquiryReferenceId; the inquiry method has
     * neither.
     */
    @WebMethod
    public String bpBillPayRequest(@WebParam(name = "terminalId")long terminalId,
            @WebParam(name = "userName")String userName,@WebParam(name = "userPassword") String userPassword,
            @WebParam(name = "billId")long billId, @WebParam(name = "paymentId")long paymentId,
            @WebParam(name = "localDate")String localDate, @WebParam(name = "localTime")String localTime,
            @WebParam(name = "email")String email, @WebParam(name = "callBackUrl")String callBackUrl,
            @WebParam(name = "inquiryReferenceId")long inquiryReferenceId);

    @WebMethod
    public String bpBillInquiryRequest(@WebParam(name = "terminalId")long terminalId,
            @WebParam(name = "userName")String userName, @WebParam(name = "userPassword")String userPassword,
            @WebParam(name = "billId")long billId, @WebParam(name = "paymentId")long paymentId,
            @WebParam(name = "localDate")String localDate, @WebParam(name = "localTime")String localTime,
            @WebParam(name = "email")String email);

}
