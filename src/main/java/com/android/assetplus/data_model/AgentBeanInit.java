/*
 * Maps one agent's JSON record onto public fields through Gson. Each @SerializedName string is the
 * JSON key, so renaming a Java field keeps parsing intact, but editing an annotation string does
 * not. Values are stored as the server sends them, with no checks, and the getters and setters
 * only read and write the fields.
 */
package com.android.assetplus.data_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentBeanInit {

							/**
							 * This is an Integer rather than an int, so it stays null when the key
							 * is absent or JSON null, which is distinct from a real zero.
							 */
							@SerializedName("user_id")
							@Expose
							public Integer userId;
							@SerializedName("about")
							@Expose
							public String about;
							@SerializedName("address")
							@Expose
							public String address;
							@SerializedName("authtoken")
							@Expose
							public String authtoken;
							@SerializedName("company_name")
							@Expose
							public String companyName;
							@SerializedName("first_name")
							@Expose
							public String firstName;
							@SerializedName("fullname")
							@Expose
							public String fullname;
							@SerializedName("image_url")
							@Expose
							public String imageUrl;
							@SerializedName("last_name")
							@Expose
							public String lastName;
							@SerializedName("operating_since")
							@Expose
							public String operatingSince;
							@SerializedName("phone")
							@Expose
							public String phone;
							/**
							 * This is a primitive float, so an absent key leaves 0.0f, and callers
							 * cannot tell a missing rating from a real zero.
							 */
							@SerializedName("rating_count")
							@Expose
							public float ratingCount;
							/**
							 * This starts as null and stays null unless the JSON supplies the key,
							 * so callers must check before iterating.
							 */
							@SerializedName("service_area")
							@Expose
							public ArrayList<String> serviceArea = null;
							/**
							 * This list is kept apart from serviceArea, and nothing in this class
							 * keeps the two lists the same length or in matching order.
							 */
							@SerializedName("service_area_ids")
							@Expose
							public ArrayList<String> serviceAreaIds = null;
							/**
							 * This is an Integer, so it is null when the JSON omits "status".
							 */
							@SerializedName("status")
							@Expose
							public Integer status;

							public String getAbout() {
								return about;
							}

							public String getAddress() {
								return address;
							}

							public String getAuthtoken() {
								return authtoken;
							}

							public String getCompanyName() {
								return companyName;
							}

							public String getFirstName() {
								return firstName;
							}

							public String getFullname() {
								return fullname;
							}

							public String getImageUrl() {
								return imageUrl;
							}

							public String getLastName() {
								return lastName;
							}

							public String getOperatingSince() {
								return operatingSince;
							}

							public String getPhone() {
								return phone;
							}

							/**
							 * This returns 0 both for a real zero and for a record whose JSON had
							 * no "rating_count".
							 */
							public float getRatingCount() {
								return ratingCount;
							}

							/**
							 * This returns the stored list itself, not a copy, so a caller that
							 * changes it changes this record; it may return null.
							 */
							public ArrayList<String> getServiceArea() {
								return serviceArea;
							}

							/**
							 * Like getServiceArea, this returns the live list or null.
							 */
							public ArrayList<String> getServiceAreaIds() {
								return serviceAreaIds;
							}

							public Integer getStatus() {
								return status;
							}

							public Integer getUserId() {
								return userId;
							}

							public void setAbout(String about) {
								this.about = about;
							}

							public void setAddress(String address) {
								this.address = address;
							}

							public void setAuthtoken(String authtoken) {
								this.authtoken = authtoken;
							}

							public void setCompanyName(String companyName) {
								this.companyName = companyName;
							}

							public void setFirstName(String firstName) {
								this.firstName = firstName;
							}

							public void setFullname(String fullname) {
								this.fullname = fullname;
							}

							public void setImageUrl(String imageUrl) {
								this.imageUrl = imageUrl;
							}

							public void setLastName(String lastName) {
								this.lastName = lastName;
							}

							public void setOperatingSince(String operatingSince) {
								this.operatingSince = operatingSince;
							}

							public void setPhone(String phone) {
								this.phone = phone;
							}

							public void setRatingCount(float ratingCount) {
								this.ratingCount = ratingCount;
							}

							/**
							 * The caller's list is stored as given, so later changes the caller
							 * makes to it show up here.
							 */
							public void setServiceArea(ArrayList<String> serviceArea) {
								this.serviceArea = serviceArea;
							}

							public void setServiceAreaIds(ArrayList<String> serviceAreaIds) {
								this.serviceAreaIds = serviceAreaIds;
							}

							public void setStatus(Integer status) {
								this.status = status;
							}

							public void setUserId(Integer userId) {
								this.userId = userId;
							}
}
