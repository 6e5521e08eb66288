/*
 * Unchecked exception that wraps a cause with a source id; toString puts the id first, e.g.
 * "sourceId = 3, " followed by the usual text.
 */
package com.pritedex.sw.core.interfaces;

public class IRuntimeException extends RuntimeException{

    Short sourceId = new Short("0");

    public Short getSourceId() {
        return sourceId;
    }

    public void setSourceId(Short sourceId) {
        this.sourceId = sourceId;
    }



    /**
     * The "0" default is always overwritten here, so a null argument leaves sourceId null.
     */
    public IRuntimeException(Throwable cause,Short sourceId) {
        super(cause);
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        return "sourceId = " + this.sourceId + ", " + super.toString();
    }



}
