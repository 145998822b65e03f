/*
 * Carries one property listing's display values, all as strings, for an agent's profile. The
 * constructor fills every field except propertyId, which is set only through the chainable
 * setPropertyId. getPropertyId is the only getter that maps null to ""; every other getter can
 * return null.
 */
package com.android.assetplus.data_model;

public class AgentProfileBean {

    /**
     * Area, bed and bath counts and price are text, so a caller that needs numbers must parse them
     * and handle empty or non-numeric values.
     */
    public String  image, propertyname,property_price, propertymethod,
            covered_area, covered_area_unit, no_beds, no_bathrooms,
            property_for, propertyId, slug;

    /**
     * The parameter order is not the field order: slug is third and property_price is last, so
     * positional callers must follow this signature; a wrong order would silently swap string
     * values.
     */
    public AgentProfileBean(String image, String propertyname, String slug, String propertymethod, String covered_area, String covered_area_unit, String no_beds, String no_bathrooms, String property_for, String property_price) {

        this.image = image;
        this.propertyname = propertyname;
        this.slug = slug;
        this.propertymethod = propertymethod;
        this.covered_area = covered_area;
        this.covered_area_unit = covered_area_unit;
        this.no_beds = no_beds;
        this.no_bathrooms = no_bathrooms;
        this.property_for = property_for;
        this.property_price = property_price;

    }

    public String getCovered_area() {
        return covered_area;
    }

    public String getCovered_area_unit() {
        return covered_area_unit;
    }

    public String getImage() {
        return image;
    }

    public String getNo_bathrooms() {
        return no_bathrooms;
    }

    public String getNo_beds() {
        return no_beds;
    }

    /**
     * This returns "" rather than null when no id was set, which is the case for every object
     * until setPropertyId runs.
     */
    public String getPropertyId() {

        return propertyId == null ? "" : propertyId;
    }

    public String getProperty_for() {
        return property_for;
    }

    public String getProperty_price() {
        return property_price;
    }

    public String getPropertymethod() {
        return propertymethod;
    }

    public String getPropertyname() {
        return propertyname;
    }

    public String getSlug() {
        return slug;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public void setCovered_area_unit(String covered_area_unit) {
        this.covered_area_unit = covered_area_unit;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNo_bathrooms(String no_bathrooms) {
        this.no_bathrooms = no_bathrooms;
    }

    public void setNo_beds(String no_beds) {
        this.no_beds = no_beds;
    }

    /**
     * This returns the same object so that it can be chained straight after the constructor, as in
     * new AgentProfileBean(...).setPropertyId(id).
     */
    public AgentProfileBean setPropertyId(String propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public void setProperty_for(String property_for) {
        this.property_for = property_for;
    }

    public void setProperty_price(String property_price) {
        this.property_price = property_price;
    }

    public void setPropertymethod(String propertymethod) {
        this.propertymethod = propertymethod;
    }

    public void setPropertyname(String propertyname) {
        this.propertyname = propertyname;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

}
