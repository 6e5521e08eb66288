package com.pritedex.sw.core.interfaces;

/**
 * Base checked exception that carries the id of the source that raised it.
 * Specific checked exceptions extend this class.
 * @see IRuntimeException
 */
public abstract class IException extends Exception {

    static final long serialVersionUID = -334147822944743062L;
    /**
     * The default of 0 only applies until a constructor runs, and every constructor overwrites it,
     * even with null.
     */
    Short sourceId = new Short("0");

    public Short getSourceId() {
        return sourceId;
    }

    public void setSourceId(Short sourceId) {
        this.sourceId = sourceId;
    }

    public IException(Short sourceId) {
        super();
        this.sourceId = sourceId;
    }

    public IException(String message, Short sourceId) {
        super(message);
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        // The source id is placed ahead of the standard class name and message.
        return "sourceId = " + this.sourceId + ", " + super.toString();
    }
}
