/*
 * A checked exception that keeps its own int code and message text, and returns that text from the
 * overridden getMessage instead of Throwable's detail message. The wrapping constructor copies the
 * message and, when available, the code from another exception.
 */
package com.aldaria.corebanking.channel.common.service;

/**
 * Exceptions in the Service class are passed to clients through this class
 */
public class PSPServiceException extends Exception {

    private static final long serialVersionUID = 8347778902337183966L;

    /**
     * The nested Exception
     */
    Exception nested = null;

    private int messageCode = 0;
    /**
     * Starts as the empty string, so the no-argument and code-only constructors make getMessage
     * return "" rather than null.
     */
    private String message = "";

    public PSPServiceException() {
    }

    /**
     * The nested exception must not be null because getMessage is called on it first; only a
     * ServiceException supplies a code, and any other type leaves the code at 0.
     */
    public PSPServiceException(Exception nested) {
        this.message = nested.getMessage();

        if (nested instanceof ServiceException) {
            this.messageCode = ServiceException.class.cast(nested).getMessageCode();
        }

        this.nested = nested;
    }

    public PSPServiceException(int messageCode) {
        this.messageCode = messageCode;
    }

    public PSPServiceException(int messageCode, String message) {
        this.messageCode = messageCode;
        this.message = message;
    }

    public PSPServiceException(int messageCode, String message, String extraInfo) {
        this.messageCode = messageCode;
        this.message = message;
    }

    public PSPServiceException(String message) {
        this.message = message;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Exception getNested() {
        return nested;
    }
}
