/*
 * Holds one saved search filter and builds it from server JSON. fromJsonArray calls fromJsonObject
 * for each element, and fromJsonObject maps snake_case keys onto the fields through the setters.
 * Every getter turns null into "", so copy, which reads through the getters, leaves no null
 * fields. There is no declared constructor, so a new instance starts with every field null until
 * set.
 */
package com.android.assetplus.data_model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCriteria {

    /**
     * The fields are public, so a direct write skips the setters, but reads through the getters
     * still return "" for any field left null.
     */
    public String bathRooms,
            bedRooms,
            bidding,
            location,
            possessionStatus,
            priceFrom,
            priceTo,
            propertyFor,
            propertyMethod,
            saleType,
            sqFtFrom,
            sqFtTo,
            createdAt,
            id;

    /**
     * Each element is parsed inside its own try, so an element that is not an object is logged and
     * skipped while the rest are still added. An empty array gives an empty list. jsonArray must
     * not be null, because length() is called outside the try.
     */
    public static ArrayList<SearchCriteria> fromJsonArray(JSONArray jsonArray){
        ArrayList<SearchCriteria> searchCriterias = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++){
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                searchCriterias.add(fromJsonObject(jsonObject));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return searchCriterias;
    }

    /**
     * optString returns "" for a missing key, so absent fields become "" rather than null. If
     * jsonPropertyObj is null, the first call throws, the catch logs it, and a SearchCriteria with
     * every field still null is returned.
     */
    public static SearchCriteria fromJsonObject(JSONObject jsonPropertyObj){

        SearchCriteria data = new SearchCriteria();

        try {
            data.setId(jsonPropertyObj.optString("id"));
            data.setLocation(jsonPropertyObj.optString("location"));
            data.setBidding(jsonPropertyObj.optString("bidding"));
            data.setSaleType(jsonPropertyObj.optString("sale_type"));
            // The bedroom count comes from the JSON key "bhk", not a key named after the field.
            data.setBedRooms(jsonPropertyObj.optString("bhk"));
            data.setBathRooms(jsonPropertyObj.optString("bathrooms"));
            data.setPropertyMethod(jsonPropertyObj.optString("property_method"));
            data.setPropertyFor(jsonPropertyObj.optString("property_for"));
            data.setPossessionStatus(jsonPropertyObj.optString("possession_status"));
            data.setPriceFrom(jsonPropertyObj.optString("price_from"));
            data.setPriceTo(jsonPropertyObj.optString("price_to"));
            // Two key spellings are accepted: "square_fit_from" is tried first, and "sq_ft_from"
            // is its fallback. {"sq_ft_from":"500"} gives "500", and with both keys absent the
            // result is "". The fallback lookup runs every time, even when the first key exists.
            data.setSqFtFrom(jsonPropertyObj.optString("square_fit_from", jsonPropertyObj.optString("sq_ft_from")));
            data.setSqFtTo(jsonPropertyObj.optString("square_fit_to", jsonPropertyObj.optString("sq_ft_to")));
            data.setCreatedAt(jsonPropertyObj.optString("created_at"));
        } catch (Exception e){
            e.printStackTrace();
        }

        return data;

    }

    /**
     * Overwrites every field, including id and createdAt, with the other object's values. Because
     * it reads through the getters, null fields in data arrive here as "". If data is null, the
     * first getter call throws, the catch logs it, and this object is left unchanged.
     */
    public void copy(SearchCriteria data) {

        try {
            setId(data.getId());
            setLocation(data.getLocation());
            setBidding(data.getBidding());
            setSaleType(data.getSaleType());
            setBedRooms(data.getBedRooms());
            setBathRooms(data.getBathRooms());
            setPropertyMethod(data.getPropertyMethod());
            setPropertyFor(data.getPropertyFor());
            setPossessionStatus(data.getPossessionStatus());
            setPriceFrom(data.getPriceFrom());
            setPriceTo(data.getPriceTo());
            setSqFtFrom(data.getSqFtFrom());
            setSqFtTo(data.getSqFtTo());
            setCreatedAt(data.getCreatedAt());
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Every getter in this class returns "" for a null field, so callers can compare or display
     * the result without a null check.
     */
    public String getBathRooms() {
        return bathRooms == null ? "" : bathRooms;
    }

    public String getBedRooms() {
        return bedRooms == null ? "" : bedRooms;
    }

    public String getBidding() {
        return bidding == null ? "" : bidding;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    /**
     * Returns the same text as getCreatedAt with no date formatting applied.
     */
    public String getFormattedCreatedAt() {
        return getCreatedAt();
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getPossessionStatus() {
        return possessionStatus == null ? "" : possessionStatus;
    }

    public String getPriceFrom() {
        return priceFrom == null ? "" : priceFrom;
    }

    public String getPriceTo() {
        return priceTo == null ? "" : priceTo;
    }

    public String getPropertyFor() {
        return propertyFor == null ? "" : propertyFor;
    }

    public String getPropertyMethod() {
        return propertyMethod == null ? "" : propertyMethod;
    }

    public String getSaleType() {
        return saleType == null ? "" : saleType;
    }

    public String getSqFtFrom() {
        return sqFtFrom == null ? "" : sqFtFrom;
    }

    public String getSqFtTo() {
        return sqFtTo == null ? "" : sqFtTo;
    }

    public void setBathRooms(String bathRooms) {
        this.bathRooms = bathRooms;
    }

    public void setBedRooms(String bedRooms) {
        this.bedRooms = bedRooms;
    }

    public void setBidding(String bidding) {
        this.bidding = bidding;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPossessionStatus(String possessionStatus) {
        this.possessionStatus = possessionStatus;
    }

    public void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    public void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public void setPropertyFor(String propertyFor) {
        this.propertyFor = propertyFor;
    }

    public void setPropertyMethod(String propertyMethod) {
        this.propertyMethod = propertyMethod;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setSqFtFrom(String sqFtFrom) {
        this.sqFtFrom = sqFtFrom;
    }

    public void setSqFtTo(String sqFtTo) {
        this.sqFtTo = sqFtTo;
    }
}
