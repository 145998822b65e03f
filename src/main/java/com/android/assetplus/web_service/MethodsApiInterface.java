package com.android.assetplus.web_service;

import com.android.assetplus.data_model.AddProperty.AddPropertyMainWrapper;
import com.android.assetplus.data_model.AgentBean;
import com.android.assetplus.data_model.BidsList.BidsListWrapper;
import com.android.assetplus.data_model.BlockedUser.BlockedUserWrapper;
import com.android.assetplus.data_model.Buy_Bean.BuyWrapper;
import com.android.assetplus.data_model.Buy_Rent.BuyRentWrapper;
import com.android.assetplus.data_model.ContactPropList.ContactPropWrapper;
import com.android.assetplus.data_model.FeaturedProperty.FeaturedPropertywrapper;
import com.android.assetplus.data_model.HomePageModels.HomeWrapper;
import com.android.assetplus.data_model.LeadManagementReceive.LeadMangeMentWrapper;
import com.android.assetplus.data_model.LeadManagementSent.LeadManagementWrapper;
import com.android.assetplus.data_model.ManageBids.ManageBidWrapper;
import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePropertyWrapper;
import com.android.assetplus.data_model.Property_Detail.PropertyDetailWrapper;
import com.android.assetplus.data_model.RequestAgentBean.RequestAgentWrapper;
import com.android.assetplus.data_model.SavedHomesListBean.SavedHomeWrapper;
import com.android.assetplus.data_model.SearchLeads.SearchLeadWrapper;
import com.android.assetplus.data_model.TopCitiesList.TopCitiesWrap;
import com.android.assetplus.data_model.UserProperty.UserPropertyWrapper;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface MethodsApiInterface {

    /**
     * BLOCK OR UNBLOCK USER
     */
    @FormUrlEncoded
    @POST("blockbiddinguser")
    Call<ResponseBody> BLOCK_UNBLOCK_USER(@FieldMap HashMap<String, String> header);


    /**
     * method for Rental featured
     */
    @GET("rentalslist")
    Call<ResponseBody> GetRental(@QueryMap HashMap<String, String> params);


    /**
     * method for upload single image
     */
    @Multipart
    @POST("imageupload")
    Call<ResponseBody> UploadSingleFile(@Part MultipartBody.Part file);

    /*
     * method for upload multiple image
     */
    @Multipart
    @POST("auth/imageMultiUpload")
    Call<ResponseBody> UploadMultipleFile(@Part MultipartBody.Part[] files);


    /**
     * method for Register User
     */
    @FormUrlEncoded
    @POST("register")
    Call<ResponseBody> UserRegister(@FieldMap HashMap<String, String> params);

    /**
     * method for Login with email_id
     */
    @FormUrlEncoded
    @POST("loginwithemail")
    Call<ResponseBody> getUserLogin(@FieldMap HashMap<String, String> params);

    /**
     * method for Social Login
     */
    @FormUrlEncoded
    @POST("socialpagelogin")
    Call<ResponseBody> SocialLogin(@FieldMap HashMap<String, String> params);

    /**
     * method for Social Register
     */
    @FormUrlEncoded
    @POST("socialregister")
    Call<ResponseBody> SocialRegister(@FieldMap HashMap<String, String> params);

    /**
     * method for Update Profile for Builder
     */
    @FormUrlEncoded
    @POST("buildprofileedit")
    Call<ResponseBody> UpdateProfileBuilder(@FieldMap HashMap<String, String> params);

    /**
     * method for Update Profile for Agent
     */
    @FormUrlEncoded
    @POST("agentprofileedit")
    Call<ResponseBody> UpdateProfileAgent(@FieldMap HashMap<String, String> params);

    /**
     * method for Update Profile for User
     */
    @FormUrlEncoded
    @POST("profileedit")
    Call<ResponseBody> UpdateProfileUser(@FieldMap HashMap<String, String> params);

    /**
     * method for ForgotPassword
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<ResponseBody> ForgotPassword(@FieldMap HashMap<String, String> params);

    /**
     * method for ChangePassword
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<ResponseBody> ChangePassword(@FieldMap HashMap<String, String> params);


    /**
     * ADD REVIEW FOR BUILDER
     */
    @FormUrlEncoded
    @POST("addbuilderreview")
    Call<ResponseBody> AddReviewforBuilder(@FieldMap HashMap<String, String> params);


    /**
     * ADD REVIEW FOR AGENT
     */
    @FormUrlEncoded
    @POST("addagentreview")
    Call<ResponseBody> AddReviewAgent(@FieldMap HashMap<String, String> params);


    /**
     * method for ResetPassword
     */
    @FormUrlEncoded
    @POST("resetpassword")
    Call<ResponseBody> ResetPassword(@FieldMap HashMap<String, String> params);


    /**
     * method for saving a home
     */
    @FormUrlEncoded
    @POST("addsavedhome")
    Call<ResponseBody> SavingHome(@FieldMap HashMap<String, String> params);

    /**
     * method for Profile
     */
    @GET("profiledetails")
    Call<ResponseBody> getUserProfile(@QueryMap HashMap<String, String> params);

    /**
     * method for Profile
     */
    @GET("profileforagent")
    Call<ResponseBody> getAgentProfile(@QueryMap HashMap<String, String> params);

    /**
     * method for Profile view
     */
    @GET("agentprofileview")
    Call<ResponseBody> getAgentProfileView(@QueryMap HashMap<String, String> params);

    /**
     * method for Profile view
     */
    @GET("builderprofileview")
    Call<ResponseBody> getBuilderProfileView(@QueryMap HashMap<String, String> params);

    /**
     * method for Profile
     */
    @GET("profileforbuilder")
    Call<ResponseBody> getBuilderProfile(@QueryMap HashMap<String, String> params);

    /**
     * method for Get Property for
     */
    @GET("propertyfor")
    Call<ResponseBody> getPropertyfor(@QueryMap HashMap<String, String> params);

    /**
     * method for Get Property method
     */
    @GET("propertymethod")
    Call<ResponseBody> getPropertymethod(@QueryMap HashMap<String, String> params);

    /**
     * method for Get States
     */
    @GET("stateapi")
    Call<ResponseBody> getStates(@QueryMap HashMap<String, String> params);

    /**
     * method for Get Cities
     */
    @GET("cityapi")
    Call<ResponseBody> getCities(@QueryMap HashMap<String, String> params);

    /**
     * method for Get Price list
     */
    @GET("pricelist")
    Call<ResponseBody> getPriceList(@QueryMap HashMap<String, String> params);

    /**
     * method for sqrft list
     */
    @GET("sqrftlist")
    Call<ResponseBody> getSqftList(@QueryMap HashMap<String, String> params);

    /**
     * method for fetaured property
     */
    @GET("featuredproperty")
    Call<ResponseBody> GetFeaprop(@QueryMap HashMap<String, String> parms);

    /**
     * MANAGE PROPERTY
     */
    @GET("userlistproperty")
    Call<ManagePropertyWrapper> MANAGE_PROPERTY_WRAPPER_CALL(@QueryMap HashMap<String, String> header);


    /**
     * CONTACT PROPERTY
     */
    @GET("contactproperties")
    Call<ContactPropWrapper> ContactPrpWrapper(@QueryMap HashMap<String, String> header);


    /**
     * method for contact getcontactprop
     */
    @GET("contactproperties")
    Call<ResponseBody> Getcnctprop(@QueryMap HashMap<String, String> parms);

    /**
     * method for Add property
     */

    @FormUrlEncoded
    @POST("addproperty")
    Call<ResponseBody> AddProperty_one(@FieldMap HashMap<String, String> params);

    /**
     * method for Add property two
     */
    @FormUrlEncoded
    @POST("addpropertdetails")
    Call<ResponseBody> AddProperty_two(@FieldMap HashMap<String, String> params);

    /**
     * method for Add property Three
     */
    @FormUrlEncoded
    @POST("updateproperty")
    Call<ResponseBody> AddProperty_Three(@FieldMap HashMap<String, String> params);

    /**
     * METHODS FOR GETTING LATITUDE AND LONGITUDE
     */
    @GET("place/autocomplete/json")
    Call<ResponseBody> GoogleSearchAutoComplete(@QueryMap HashMap<String, String> header);

    /**
     * Second step of the place lookup, following GoogleSearchAutoComplete. Both paths are
     * relative, so they reach the place service only when this interface comes from a Retrofit
     * instance whose base URL points there, not the app backend. The map is sent as a query
     * string, so the caller must put in it every parameter the service expects, such as the place
     * reference and the key. The raw body is returned unparsed, so the caller must extract the
     * coordinates from the JSON and close the body afterwards.
     */
    @GET("place/details/json")
    Call<ResponseBody> GettingPosition(@QueryMap HashMap<String, String> header);


    /**
     * ADD REVIEW
     */
    @FormUrlEncoded
    @POST("addreview")
    Call<ResponseBody> ADD_REVIEW_CALL(@FieldMap HashMap<String, String> header);


    /**
     * HOME PAGE WRAPPER
     */
    @GET("homepageapi")
    Call<HomeWrapper> HOME_WRAPPER_CALL();

    /**
     * SAVED HOMES
     */
    @GET("savedhome")
    Call<SavedHomeWrapper> SAVED_HOMESITEM_CALL(@QueryMap HashMap<String, String> header);

    /**
     * ADD PROPERTY MAIN WRAPPER
     */
    @GET("propertytype")
    Call<AddPropertyMainWrapper> ADD_PROPERTY_MAIN_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * uplod property image
     */
    @Multipart
    @POST("propertyimages")
    Call<ResponseBody> UPLOAD_PROPERTY_IMAGE(@Part MultipartBody.Part[] file, @Part MultipartBody.Part Image_ID);


    /**
     * delete property image
     */
    @FormUrlEncoded
    @POST("deletepropertyimages")
    Call<ResponseBody> DELETE_PROPERTY_IMAGE(@FieldMap HashMap<String, String> header);

    /**
     * PROPERTY MAIN WRAPPER EDIT
     */
    @GET("propertyfields")
    Call<AddPropertyMainWrapper> PROPERTY_MAIN_WRAPPER_CALL_EDIT(@QueryMap HashMap<String, String> header);

    /**
     * DELETE PROPERTY
     */
    @FormUrlEncoded
    @POST("deleteproperty")
    Call<ResponseBody> DELETE_PROPERTY(@FieldMap HashMap<String, String> header);


    /**
     * UPLOAD BANNER IMAGES
     */
    @Multipart
    @POST("bannerimage")
    Call<ResponseBody> UploadBannerImage(@Part MultipartBody.Part file);

    /**
     * PROPERTY_DETAILS_WRAPPER
     */
    @GET("propertydetail")
    Call<PropertyDetailWrapper> PROPERTY_DETAIL_WRAPPER_CALL(@QueryMap HashMap<String, String> header);


    /**
     * Featured Property Wrapper
     */
    @GET("featuredproperty")
    Call<FeaturedPropertywrapper> Featuredpropertywrapper(@QueryMap HashMap<String, String> header);


    /**
     * ADD SEARCH
     */
    @FormUrlEncoded
    @POST("addsavedsearch")
    Call<ResponseBody> AddSavedSearch(@FieldMap HashMap<String, String> header);


    /**
     * CONTACT AGENT
     */
    @FormUrlEncoded
    @POST("contactagent")
    Call<ResponseBody> ContactAgent(@FieldMap HashMap<String, String> header);


    /**
     * REQUEST_AGENT
     */
    @FormUrlEncoded
    @POST("requestfromagent")
    Call<ResponseBody> REQUEST_FROM_AGENT(@FieldMap HashMap<String, String> header);

    /**
     * CONTACT OWNER
     */
    @FormUrlEncoded
    @POST("viewphone")
    Call<ResponseBody> ContactOwner(@FieldMap HashMap<String, String> header);


    /* FIND agent api*/
    @GET("findanagent")
    Call<AgentBean> FindAnAgent(@QueryMap HashMap<String, String> header);

    /* SEARCH agent api*/
    @GET("searchagent")
    Call<ResponseBody> SearchAgent(@QueryMap HashMap<String, String> header);

    /*Get Added Buyer list*/
    @GET("buyers")
    Call<ResponseBody> GetBuyer(@QueryMap HashMap<String, String> header);

    /*Get Added Seller list*/
    @GET("sellerslist")
    Call<ResponseBody> GetSeller(@QueryMap HashMap<String, String> header);


    /*Get Added  Saved  list*/
    @GET("savedsearch")
    Call<ResponseBody> GetSavedSearch(@QueryMap HashMap<String, String> header);

    /*Get details Saved Search List*/
    @GET("searchdetails")
    Call<ResponseBody> Get_Saved_Details(@QueryMap HashMap<String, String> header);


    /*Delete saved search*/
    @FormUrlEncoded
    @POST("deletesavedsearch")
    Call<ResponseBody> DeleteSavedSearch(@FieldMap HashMap<String, String> header);

    /**
     * Posts the changed saved search as form fields, built from the same kind of map as
     * AddSavedSearch and DeleteSavedSearch. None of the map's entries may be null, or Retrofit
     * throws before anything is sent. The raw body is returned, so success or failure has to be
     * read from its content by the caller, since a reply with HTTP status 200 can still carry an
     * error message.
     */
    @FormUrlEncoded
    @POST("editsavedsearch")
    Call<ResponseBody> EditSavedSearch(@FieldMap HashMap<String, String> header);

    /**
     * method for common search
     */
    @GET("commonsearch")
    Call<ResponseBody> GetCommonSearch(@QueryMap HashMap<String, String> params);

    /*
    * method for List Of MyPackage
    * */

    @GET("mypackages")
    Call<ResponseBody> GetMyPack(@QueryMap HashMap<String, String> params);

    /*Change Email*/
    @FormUrlEncoded
    @POST("changeemail")
    Call<ResponseBody> ChangeEmail(@FieldMap HashMap<String, String> header);


    /**
     * BUY AND RENT WRAPPER
     */
    @GET("buyrent")
    Call<BuyRentWrapper> BuyRentWrapperCall(@QueryMap HashMap<String, String> header);

    /**
     * BUY WRAPPER
     */
    @GET("buyrent")
    Call<BuyWrapper> BuyWrapperCall(@QueryMap HashMap<String, String> header);


    /**
     * Search Lead WRAPPER
     */

    @GET("searchleads")
    Call<SearchLeadWrapper> SEARCH_LEAD_WRAPPER_CALL(@QueryMap HashMap<String, String> header);


    /*
     * get manage bid properties.
     * */

    @GET("managebid")
    Call<ResponseBody> GetManageBidProperties(@QueryMap HashMap<String, String> header);

    /**
     * Submits a new bid form. It is a form-encoded POST, so every entry in the map becomes a form
     * field, and a null key or value makes the request fail to build. The returned Call is
     * single-use, so pressing submit again must go through a new call or clone() rather than
     * reusing this one. The body is returned raw, and the caller must read and close it.
     */
    @FormUrlEncoded
    @POST("biddingform")
    Call<ResponseBody> BidNew(@FieldMap HashMap<String, String> header);

    /**
     * get manage bids
     */

    @GET("managebid")
    Call<ManageBidWrapper> MANAGE_BID_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * get  bid details
     */

    @GET("biddingdetails")
    Call<ResponseBody> BIDDING_DETAILS(@QueryMap HashMap<String, String> header);

    /**
     * Add Property bidding
     */

    @FormUrlEncoded
    @POST("addbidding")
    Call<ResponseBody> AddBiddingProperty(@FieldMap HashMap<String, String> header);


    /**
     * method to check credits available to access particular route
     */

    @GET("checkcredit")
    Call<ResponseBody> CHECK_CREDITS_AVAILABLE(@QueryMap HashMap<String, String> header);

    /**
     * BLOCKED USER IT'S GET THE  LIST OF ALL THE USER WHICH IS BLOCKED
     */
    @GET("blockeduser")
    Call<BlockedUserWrapper> BLOCKED_USER_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * DELETE THE BLOCKED USER
     */
    @FormUrlEncoded
    @POST("blockeduser")
    Call<ResponseBody> DELETE_BLOCKED_USER(@FieldMap HashMap<String, String> header);

    /**
     * USER PROPERTY
     */
    @GET("activeproperty")
    Call<UserPropertyWrapper> USER_PROPERTY_WRAPPERR_CALL(@QueryMap HashMap<String, String> header);


    /**
     * ACCEPT REJECT BIDDING
     */

    @FormUrlEncoded
    @POST("statusbid")
    Call<ResponseBody> ACCEPT_DECLINE_BIDDING(@FieldMap HashMap<String, String> header);


    /**
     * REMOVING  BIDDING
     */

    @FormUrlEncoded
    @POST("removebid")
    Call<ResponseBody> REMOVE_BIDDING(@FieldMap HashMap<String, String> header);

    /**
     * DELETING A MY BIDDING
     */
    @FormUrlEncoded
    @POST("deletebidform")
    Call<ResponseBody> DELETE_BIDDING(@FieldMap HashMap<String, String> header);

    /**
     * DELETING A  BID FORM
     */
    @FormUrlEncoded
    @POST("deletebidform")
    Call<ResponseBody> DELETE_BID_FORM(@FieldMap HashMap<String, String> header);

    /**
     * DELETING A  FEATURED PROPERTY
     */
    @FormUrlEncoded
    @POST("deletefeatured")
    Call<ResponseBody> DELETE_FEATURED_PROPERTY(@FieldMap HashMap<String, String> header);

    /**
     * LIST OF THE CITIES AND THERE PROPERTY COUNTS TOP CITY API
     */
    @GET("topcities")
    Call<TopCitiesWrap> TOP_CITIES();

    /**
     * BIDS_LIST
     */
    @GET("userbidproperty")
    Call<BidsListWrapper> BIDS_LIST_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * MY_BIDS_LIST
     */
    @GET("bidproperty")
    Call<BidsListWrapper> MY_BIDS_LIST_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * REQUEST AGENT WRAPPER
     */
    @GET("requestagent")
    Call<RequestAgentWrapper> REQUEST_AGENT_WRAPPER_CALL(@QueryMap HashMap<String, String> header);

    /**
     * SEND REQUEST AGENT
     */
    @FormUrlEncoded
    @POST("sendrequesttoagent")
    Call<ResponseBody> SEND_REQUEST_AGENT(@FieldMap HashMap<String, String> header);

    /**
     * ACCEPT REJECT REQUEST
     */
    @FormUrlEncoded
    @POST("leadrequestreceived")
    Call<ResponseBody> ACCEPTREJECTREQUEST(@FieldMap HashMap<String, String> header);

    /**
     * DELETE REQUEST SENT
     */

    @FormUrlEncoded
    @POST("deleteleadrequestsent")
    Call<ResponseBody> DELETEREQUESTSENT(@FieldMap HashMap<String, String> header);

    /**
     * LEAD MANAGEMENT RECEIVED
     */
    @GET("requestreceived")
    Call<LeadMangeMentWrapper> REQUEST_RECEIVED(@QueryMap HashMap<String, String> header);

    /**
     * LEAD MANAGEMENT SEND
     */
    @GET("requestsend")
    Call<LeadManagementWrapper> REQUEST_SENT(@QueryMap HashMap<String, String> header);

    /**
     * LEAD MANAGEMENT RECEIVED FOR AGENT
     */
    @GET("requestreceivedagent")
    Call<LeadMangeMentWrapper> REQUEST_RECEIVED_AGENT(@QueryMap HashMap<String, String> header);

    /**
     * LEAD MANAGEMENT SEND FOR AGENT
     */
    @GET("requestsendagent")
    Call<LeadManagementWrapper> REQUEST_SENT_AGENT(@QueryMap HashMap<String, String> header);

    /**
     * ACCEPT REJECT REQUEST FOR AGENT
     */
    @FormUrlEncoded
    @POST("leadrequestreceivedagent")
    Call<ResponseBody> ACCEPTREJECTREQUESTAGENT(@FieldMap HashMap<String, String> header);

    /**
     * DELETE REQUEST SENT AGENT
     */
    @FormUrlEncoded
    @POST("deleteleadrequestsentagent")
    Call<ResponseBody> DELETEREQUESTSENTAGENT(@FieldMap HashMap<String, String> header);

}
