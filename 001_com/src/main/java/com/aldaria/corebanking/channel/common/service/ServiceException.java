package com.aldaria.corebanking.channel.common.service;

/**
 * Exception of a service, carrying the code of its message.
 */
public class ServiceException extends Exception {

    private int messageCode;

    public ServiceException(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }
}
