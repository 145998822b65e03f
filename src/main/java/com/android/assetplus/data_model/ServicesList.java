/*
 * Pairs a service area's text with an image value. Both are plain public strings that the
 * constructor sets and the accessors return or replace unchanged.
 */
package com.android.assetplus.data_model;

public class ServicesList {

    public String service_area_image, service_area;

    /**
     * The image comes first and the area name second; swapping them at a call site compiles but
     * stores each value in the other field.
     */
    public ServicesList(String service_area_image, String service_area) {
        this.service_area_image = service_area_image;
        this.service_area = service_area;
    }

    public String getService_area() {
        return service_area;
    }

    public String getService_area_image() {
        return service_area_image;
    }

    public void setService_area(String service_area) {
        this.service_area = service_area;
    }

    public void setService_area_image(String service_area_image) {
        this.service_area_image = service_area_image;
    }


}
