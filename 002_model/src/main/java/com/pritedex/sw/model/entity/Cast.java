/*
 * Holds one node of a parent-linked tree: parentId names another record's castId, and castPath is
 * a string that no code here builds or checks against parentId.
 */
package com.pritedex.sw.model.entity;

public class Cast {
    Long   castId;
    String shaparakCastCode;
    String castName;
    /**
     * Nothing here checks that parentId names an existing castId.
     */
    Long   parentId;
    String castPath;

    public Long getCastId () {
        return castId;
    }

    public void setCastId ( Long castId ) {
        this.castId = castId;
    }

    public String getShaparakCastCode () {
        return shaparakCastCode;
    }

    public void setShaparakCastCode ( String shaparakCastCode ) {
        this.shaparakCastCode = shaparakCastCode;
    }

    public String getCastName () {
        return castName;
    }

    public void setCastName ( String castName ) {
        this.castName = castName;
    }

    public Long getParentId () {
        return parentId;
    }

    public void setParentId ( Long parentId ) {
        this.parentId = parentId;
    }

    public String getCastPath () {
        return castPath;
    }

    public void setCastPath ( String castPath ) {
        this.castPath = castPath;
    }


    @Override
    public String toString () {
        // Only castId and castName are printed, with a null name shown as 'null'.
        return "Cast{" +
                "castId=" + castId +
                ", castName='" + castName + '\'' +
                '}';
    }


}
