/*
 * Holds one agent row built from nine strings that are passed in constructor order; each getter
 * only returns its field.
 */
package com.android.assetplus.data_model;

/**
 * One agent of the agent search, filled from the reply's keys of the same names.
 */
public class search_agent_list {

    /**
     * address and rating_count have no getter, so they are read straight from the public fields.
     */
    public String id, fullname, avatar, city, state, address, phone, rating_count, company_name;

    /**
     * Every argument is a String taken by position, so swapping two arguments still compiles and
     * stores the values in the wrong fields.
     */
    public search_agent_list(String id, String fullname, String avatar, String city, String state,
                             String address, String phone, String rating_count, String company_name) {
        this.id = id;
        this.fullname = fullname;
        this.avatar = avatar;
        this.city = city;
        this.state = state;
        this.address = address;
        this.phone = phone;
        this.rating_count = rating_count;
        this.company_name = company_name;
    }

    public String getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany_name() {
        return company_name;
    }
}
