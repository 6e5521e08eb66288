/*
 * Mutable holder for one location: an id, a name, a parentId, a type Prm value, a path string and
 * three code strings. All are set through setters with no checks, and toString prints only the
 * name and id.
 */
package com.pritedex.sw.model.entity;

public class Location {
    Long locationId;
    String locationName;
    /**
     * Held as a bare Long, not as a reference to another Location, so code that needs the parent
     * must look it up separately; null is accepted.
     */
    Long parentId;
    Long locationTypePrm;
    /**
     * Stored exactly as given; nothing here builds the path from parentId or checks that the two
     * agree.
     */
    String locationPath;
    String bankMarkaziCode;
    String shaparakAlphabeticCode;
    String shaparakNumericCode;

    public Long getLocationId () {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getLocationTypePrm() {
        return locationTypePrm;
    }

    public void setLocationTypePrm (Long locationTypePrm) {
        this.locationTypePrm = locationTypePrm;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public void setLocationPath(String locationPath) {
        this.locationPath = locationPath;
    }

    public String getBankMarkaziCode() {
        return bankMarkaziCode;
    }

    public void setBankMarkaziCode(String bankMarkaziCode) {
        this.bankMarkaziCode = bankMarkaziCode;
    }

    public String getShaparakAlphabeticCode() {
        return shaparakAlphabeticCode;
    }

    public void setShaparakAlphabeticCode(String shaparakAlphabeticCode) {
        this.shaparakAlphabeticCode = shaparakAlphabeticCode;
    }

    public String getShaparakNumericCode() {
        return shaparakNumericCode;
    }

    public void setShaparakNumericCode(String shaparakNumericCode) {
        this.shaparakNumericCode = shaparakNumericCode;
    }

    /**
     * Wraps locationName in single quotes so empty or space-padded names stay visible. A null name
     * prints as 'null' inside the quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "Location{" +
                "locationName='" + locationName + '\'' +
                ", locationId=" +locationId +
                '}';
    }
}
