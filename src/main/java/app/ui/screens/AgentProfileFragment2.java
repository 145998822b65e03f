/*
 * Shows one agent's profile. When the view is built it requests the profile using the agent_id
 * argument, and the JSON reply fills the header, the about text, the activity note and the review,
 * property and service lists. Replies arrive in onActionSelected, which routes by request tag, so
 * the same callback also handles the reply to the review sent by submitReview. All clickable views
 * share onClick: tab taps change which cards and lists are visible and move the tab highlight, and
 * the other views go back, share or open the add-review dialog. The three inner adapters hold the
 * same list objects the fragment fills, so appending and notifying is enough to show new rows.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.App;
import com.android.assetplus.data_model.AddReviewBean;
import com.android.assetplus.data_model.AgentProfileBean;
import com.android.assetplus.data_model.ServicesList;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, touch and request listener, so registered views and
 * ApiRequestHandler call back into this instance.
 */
public class AgentProfileFragment2 extends BaseFragment implements View.OnClickListener,View.OnTouchListener,RequestListener{
    public View rootView;
    public TextView  nameText,mobileText,aboutText,reviewTabText,propertyTabText,aboutTabText,activityTabText,servicesTabText,activityDetailText,overviewText,backButton,noRecordsText;
    public EditText reviewCommentInput;
    public SimpleDraweeView profileImage;
    public RelativeLayout progressLayout,reviewTab,serviceTab,propertyTab,overviewTab,activityTab,rootProfileLayout;
    /**
     * agentId is read from the arguments in onCreateView and read again when the add-review dialog
     * opens. shareUrl stays null until a successful profile reply sets it. imageUrl is overwritten
     * by every bind in the services and reviews adapters.
     */
    public String agentId,shareUrl,imageUrl,lastImageUrl;
    public CardView propertyCard,addReviewCard,serviceCard,addReviewDetailCard;
    public RecyclerView propertiesRecycler,servicesRecycler,reviewsRecycler;
    public MethodsApiInterface apiInterface;
    public ApiRequestHandler apiRequester;
    public RequestListener responseListener;
    public RatingBar reviewRatingBar,ratingBar;
    /**
     * These three lists are handed by reference to their adapters in onCreateView.
     * onActionSelected only appends to them and never clears them, so rows from an earlier reply
     * stay when another reply is parsed.
     */
    public ArrayList<ServicesList> servicesList = new ArrayList<>();
    public ArrayList<AgentProfileBean> propertiesList = new ArrayList<>();
    public ArrayList<AddReviewBean> reviewsList = new ArrayList<>();
    public ReviewsAdapter reviewsAdapter;
    public ServicesAdapter servicesAdapter;
    public float overallRating;
    public PropertiesAdapter propertiesAdapter;
    /**
     * These fields hold the values of the last review block parsed from the profile reply.
     * reviewText is also shown as the title of the add-review dialog.
     */
    public String reviewRate;
    public String reviewText;
    public String reviewMessage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_for_agent, null);
        // The fragment must be created with an arguments bundle that carries agent_id; that id is
        // the only filled value in the profile request below.
        agentId = getArguments().getString("agent_id");
        profileImage = (SimpleDraweeView) rootView.findViewById(R.id.agent_profile);
        nameText = (TextView)rootView.findViewById(R.id.agent_name);
        mobileText = (TextView)rootView.findViewById(R.id.mobile_num);
        // The phone number is shown only when App reports a logged-in user. This check runs once
        // per view creation and is not repeated when the reply arrives.
        mobileText.setVisibility(App.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        // shareButton is a static field, so every instance of this fragment shares it; each
        // onCreateView points it at the newly inflated view.
        shareButton = (TextView)rootView.findViewById(R.id.share_profile);
        RelativeLayout profileLayout = (RelativeLayout)rootView.findViewById(R.id.agent_pro_layout);
        rootProfileLayout = (RelativeLayout)rootView.findViewById(R.id.root_prof_layout);
        progressLayout = (RelativeLayout)rootView.findViewById(R.id.progress_lay);
        HorizontalScrollView scrollTab = (HorizontalScrollView)rootView.findViewById(R.id.hsv);
        aboutText = (TextView)rootView.findViewById(R.id.overview_detail);
        activityDetailText = (TextView)rootView.findViewById(R.id.activity_detail);
        overviewText = (TextView)rootView.findViewById(R.id.overview);
        overviewTab = (RelativeLayout)rootView.findViewById(R.id.relative_overview);
        reviewTabText = (TextView)rootView.findViewById(R.id.review);
        reviewTab = (RelativeLayout) rootView.findViewById(R.id.relative_review);
        propertyTabText = (TextView) rootView.findViewById(R.id.property);
        propertyTab = (RelativeLayout)rootView.findViewById(R.id.relative_property);
        aboutTabText = (TextView)rootView.findViewById(R.id.about);
        activityTabText = (TextView)rootView.findViewById(R.id.activity);
        servicesTabText = (TextView)rootView.findViewById(R.id.services);
        serviceTab = (RelativeLayout)rootView.findViewById(R.id.relative_service);
        activityTab = (RelativeLayout)rootView.findViewById(R.id.relative_activity);
        ratingBar = (RatingBar)rootView.findViewById(R.id.agent_profile_rating);
        propertyCard = (CardView)rootView.findViewById(R.id.property_detail);
        serviceCard = (CardView)rootView.findViewById(R.id.service_detail);
        propertiesRecycler = (RecyclerView)rootView.findViewById(R.id.agent_property_list);
        reviewsRecycler = (RecyclerView)rootView.findViewById(R.id.add_review_list);
        servicesRecycler = (RecyclerView)rootView.findViewById(R.id.services_list);
        rootView.findViewById(R.id.service_no_records);
        // Each list gets its own vertical, non-reversed LinearLayoutManager, because a
        // RecyclerView cannot lay out rows without a layout manager.
        RecyclerView.LayoutManager propertiesManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        propertiesRecycler.setLayoutManager(propertiesManager);
        // Each adapter keeps a reference to the fragment's list, not a copy. Rows therefore appear
        // once onActionSelected appends to the list and notifies the adapter.
        propertiesAdapter = new PropertiesAdapter(getActivity(), propertiesList);
        propertiesRecycler.setAdapter(propertiesAdapter);
        RecyclerView.LayoutManager servicesManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        servicesRecycler.setLayoutManager(servicesManager);
        servicesAdapter = new ServicesAdapter(getActivity(),servicesList);
        servicesRecycler.setAdapter(servicesAdapter);
        RecyclerView.LayoutManager reviewsManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        reviewsRecycler.setLayoutManager(reviewsManager);
        reviewsAdapter = new ReviewsAdapter(getActivity(),reviewsList);
        reviewsRecycler.setAdapter(reviewsAdapter);
        backButton = (TextView)rootView.findViewById(R.id.back_button);

        addReviewCard = (CardView)rootView.findViewById(R.id.add_review_cardview);
        TextView addReviewText = (TextView)rootView.findViewById(R.id.add_review_detail);
        addReviewDetailCard = (CardView)rootView.findViewById(R.id.addreview_detail);
        noRecordsText = (TextView)rootView.findViewById(R.id.reviewed_no_records);
        // The back button is drawn with the icon font, so its text renders as a glyph rather than
        // as letters.
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), mobileText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), shareButton);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), aboutText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), overviewText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), reviewTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), aboutTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), activityTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), servicesTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), activityDetailText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), aboutText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), noRecordsText);

        // Every clickable view routes into the single onClick below, which dispatches on the view
        // id.
        propertyTab.setOnClickListener(this);
        overviewTab.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        activityTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);
        reviewTab.setOnClickListener(this);
        addReviewCard.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Passing this fragment as the listener means replies to both requests arrive in
        // onActionSelected.
        responseListener = this;
        apiRequester = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        String agentIdIntent = agentId;
        // Any loader still showing is dismissed. The inline progress layout is shown instead, and
        // the root layout stays disabled until onActionSelected re-enables it.
        AppUtils.getInstance().dismissLoader();
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.getInstance().setLayoutEnabled(rootProfileLayout,false);
        // Only agent_id carries a value; the other keys are sent with empty values.
        HashMap<String,String>params = new HashMap<>();
        params.put("authtoken","");
        params.put("id","");
        params.put("agent_id",agentIdIntent);
        params.put("property_method","");
        params.put("type","");
        params.put("category_id","");
        // The tag get_agent_profile selects the profile branch in onActionSelected. Request code 0
        // is not read there.
        apiRequester.enqueueRequest(getActivity(),responseListener,apiInterface.getAgentProfileView(params), "get_agent_profile",0);

        return rootView;
    }


    /**
     * Tab ids swap which detail views are visible, and the remaining ids go back, share or open
     * the review dialog. After the switch, the background of every tab is reset and only the
     * tapped tab is highlighted.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // The overview tab shows only the about text and hides every card, list and the
            // no-records text.
            case R.id.relative_overview:
                propertyCard.setVisibility(View.GONE);
                serviceCard.setVisibility(View.GONE);
                propertiesRecycler.setVisibility(View.GONE);
                aboutText.setVisibility(View.VISIBLE);
                activityDetailText.setVisibility(View.GONE);
                addReviewCard.setVisibility(View.GONE);
                reviewsRecycler.setVisibility(View.GONE);
                addReviewDetailCard.setVisibility(View.GONE);
                noRecordsText.setVisibility(View.GONE);
                break;
            case R.id.relative_review:
                // The size is read at tap time, so an empty list shows the shared no-records text
                // in place of the review card and list.
                if(reviewsList.size()==0){
                    addReviewDetailCard.setVisibility(View.GONE);
                    reviewsRecycler.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
                else {
                    addReviewDetailCard.setVisibility(View.VISIBLE);
                    reviewsRecycler.setVisibility(View.VISIBLE);
                    noRecordsText.setVisibility(View.GONE);
                }
                serviceCard.setVisibility(View.GONE);
                activityDetailText.setVisibility(View.GONE);
                propertyCard.setVisibility(View.GONE);
                propertiesRecycler.setVisibility(View.GONE);
                aboutText.setVisibility(View.GONE);
                // The add-review card is hidden only when both the session token and the user id
                // are empty; if either one is set, the card is shown.
                if(SessionManager.getInstance(getActivity()).getAuthToken().isEmpty()&&SessionManager.getInstance(getActivity()).getUserId().isEmpty()){
                    addReviewCard.setVisibility(View.GONE);
                }
                else{
                    addReviewCard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relative_property:
                // This works like the review tab: an empty property list shows the no-records
                // text, which both tabs share.
                if(propertiesList.size()==0) {
                    propertyCard.setVisibility(View.GONE);
                    propertiesRecycler.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);

                }
                else {
                    propertyCard.setVisibility(View.VISIBLE);
                    propertiesRecycler.setVisibility(View.VISIBLE);
                    noRecordsText.setVisibility(View.GONE);
                }
                serviceCard.setVisibility(View.GONE);
                aboutText.setVisibility(View.GONE);
                activityDetailText.setVisibility(View.GONE);
                addReviewCard.setVisibility(View.GONE);
                reviewsRecycler.setVisibility(View.GONE);
                addReviewDetailCard.setVisibility(View.GONE);
                break;
            case R.id.relative_service:
                // Unlike the review and property tabs, the services tab has no empty check. The
                // list and card are shown even with no rows, and the no-records text is hidden.
                servicesRecycler.setVisibility(View.VISIBLE);
                serviceCard.setVisibility(View.VISIBLE);
                propertiesRecycler.setVisibility(View.GONE);
                propertyCard.setVisibility(View.GONE);
                activityDetailText.setVisibility(View.GONE);
                addReviewCard.setVisibility(View.GONE);
                reviewsRecycler.setVisibility(View.GONE);
                addReviewDetailCard.setVisibility(View.GONE);
                noRecordsText.setVisibility(View.GONE);
                aboutText.setVisibility(View.GONE);
                break;
            case R.id.relative_activity:
                activityDetailText.setVisibility(View.VISIBLE);
                serviceCard.setVisibility(View.GONE);
                propertyCard.setVisibility(View.GONE);
                aboutText.setVisibility(View.GONE);
                addReviewCard.setVisibility(View.GONE);
                reviewsRecycler.setVisibility(View.GONE);
                addReviewDetailCard.setVisibility(View.GONE);
                noRecordsText.setVisibility(View.GONE);
                break;
            case R.id.back_button:
                // Popping the parent manager's back stack returns to whatever entry was added
                // before this fragment.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.share_profile:
                // Sharing requires a stored auth token; without one, only the login or sign-up
                // toast appears. Both branches end in break, so neither falls through into the
                // add-review case.
                if(SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
                    AppUtils.showToast(R.string.msg_login_signup);
                    break;
                }
                else{
                    // shareUrl comes from the profile reply's url field.
                    AppUtils.getInstance().share(getActivity(),"","",shareUrl,"layout_agent_properties");
                    break;
                }
            case R.id.add_review_cardview:
                // The id is read from the arguments again and copied into the final agentID, which
                // is handed to the confirm listener below.
                agentId = getArguments().getString("agent_id");
                final String agentID = agentId;
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.add_review_property);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The dialog width is 90 percent of the screen width, cast to int. For example, a
                // width of 1080 px gives 972 px. The height wraps the dialog's content.
                dialog.getWindow().setLayout((int) (metrics.widthPixels * .9), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The view returned by the helper is used as the dialog's image, with a gray
                // placeholder shown while it loads.
                SimpleDraweeView homeImage = (SimpleDraweeView) UiHelper.applyDialogBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.home_image);
                homeImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_line));
                // This local imageUrl shadows the field. It holds the session user's stored image
                // URL, not the agent's.
                String imageUrl = SessionManager.getInstance(getActivity()).getImageUrl();
                homeImage.setImageURI(imageUrl);
                final TextView propertyTitle = (TextView)dialog.findViewById(R.id.property_name);
                // At this point reviewText still refers to the field, which the profile loop left
                // holding the last review's text, or null if there were none. The TextView
                // declared on the next line shadows it for the rest of this case.
                propertyTitle.setText(reviewText);
                TextView reviewText = (TextView)dialog.findViewById(R.id.you_rating_text);
                // reviewRatingBar and reviewCommentInput are stored in fields, so after each tap
                // they point at the views of the most recently opened dialog.
                reviewRatingBar = (RatingBar)dialog.findViewById(R.id.review_rate);
                TextView yourReviewText = (TextView)dialog.findViewById(R.id.your_review_text);
                reviewCommentInput = (EditText)dialog.findViewById(R.id.review_comment);
                TextView addReviewText = (TextView)dialog.findViewById(R.id.add_review);
                propertyTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                reviewText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
                UiHelper.setLatoTypeface(this, FontProvider.getInstance(), yourReviewText);
                reviewCommentInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
                addReviewText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
                dialog.show();
                // Both listeners are built with this fragment. The confirm listener also receives
                // the dialog and the agent id captured above.
                reviewRatingBar.setOnRatingBarChangeListener(new RatingChangeListener2(this));
                addReviewText.setOnClickListener(new DialogConfirmClickListener(this,dialog,agentID));
                break;
        }
        // This block runs on every click, including back, share and add-review. Those ids match no
        // tab, so all five highlights are cleared; color 0 is a fully transparent background.
        if(v.getId()==R.id.relative_property){
            propertyTab.setBackgroundResource(R.drawable.selected_sharp_corner);
        }
        else {
            propertyTab.setBackgroundColor(0);
        }
        if(v.getId()==R.id.relative_service){
            serviceTab.setBackgroundResource(R.drawable.selected_sharp_corner);
        }
        else {
            serviceTab.setBackgroundColor(0);
        }
        if(v.getId()==R.id.relative_overview){
            overviewTab.setBackgroundResource(R.drawable.selected_sharp_corner);
        }
        else {
            overviewTab.setBackgroundColor(0);
        }
        if(v.getId()==R.id.relative_activity){
            activityTab.setBackgroundResource(R.drawable.selected_sharp_corner);
        }
        else {
            activityTab.setBackgroundColor(0);
        }
        if(v.getId()==R.id.relative_review){
            reviewTab.setBackgroundResource(R.drawable.selected_sharp_corner);
        }
        else {
            reviewTab.setBackgroundColor(0);
        }
    }


        /**
         * The progress layout is hidden and the root layout re-enabled before the tag is checked,
         * so any reply unblocks the screen, whatever its status or tag.
         */
        @Override
        public void onActionSelected(String response, String requestTag, int requestCode) {
            AppUtils.getInstance().dismissLoader();
            progressLayout.setVisibility(View.GONE);
            AppUtils.getInstance().setLayoutEnabled(rootProfileLayout,true);
            if(requestTag.equals("get_agent_profile"))
            {
                try {
                    JSONObject mainObject = new JSONObject(response);
                    // Only status 1 is processed; any other status skips all parsing for that tag.
                    int status = mainObject.getInt("status");
                    if(status == 1)
                    {
                        JSONObject resultObject  = mainObject.getJSONObject("result");
                        JSONObject details = resultObject.getJSONObject("agent");
                        String profileUrl = details.getString("avatar");
                        final String profileName = details.getString("fullname");
                        String phoneNumber = details.getString("phone");
                        // The star rating arrives as a string and is parsed to a float, so "4.5"
                        // gives four and a half stars. A non-numeric value throws
                        // NumberFormatException, which the JSONException handler below does not
                        // catch.
                        String ratingNumber = details.getString("ratings_star");
                        shareUrl = details.getString("url");
                        // Only the first character is upper-cased, so "john smith" becomes "John
                        // smith". The name must have at least one character for substring to
                        // succeed.
                        nameText.setText(profileName.substring(0,1).toUpperCase() + profileName.substring(1));
                        ratingBar.setRating(Float.parseFloat(ratingNumber));
                        mobileText.setText(phoneNumber);
                        profileImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_line));
                        profileImage.setImageURI(profileUrl);
                        JSONObject overview = resultObject.getJSONObject("overview");
                        String overviewCount = overview.getString("count");
                        JSONObject reviews = resultObject.getJSONObject("review");
                        String restCount = reviews.getString("count");
                        JSONArray reviewBlock = reviews.getJSONArray("block");
                        // Each block adds one review, in reply order. The reviewText, reviewRate
                        // and reviewMessage fields end up holding the values of the last block.
                        for (int i = 0; i < reviewBlock.length(); i++) {
                            String addReviewDate = reviewBlock.getJSONObject(i).getString("date");
                            reviewText = reviewBlock.getJSONObject(i).getString("reviews");
                            reviewRate=reviewBlock.getJSONObject(i).getString("rate");
                            String reviewedBy = reviewBlock.getJSONObject(i).getString("reviewedby");
                            reviewMessage = reviewBlock.getJSONObject(i).getString("message");
                            reviewsList.add(new AddReviewBean(reviewText,reviewedBy,reviewMessage,addReviewDate,reviewRate));
                        }
                        JSONObject property = resultObject.getJSONObject("property");
                        String countResult = property.getString("count");
                        JSONArray propertyBlock = property.getJSONArray("block");
                        for(int i= 0;i<propertyBlock.length();i++){
                            String image = propertyBlock.getJSONObject(i).getString("image");
                            String propertyName = propertyBlock.getJSONObject(i).getString("propertyname");
                            String propertySlug = propertyBlock.getJSONObject(i).getString("slug");
                            String propertyMethod = propertyBlock.getJSONObject(i).getString("propertymethod");
                            String coveredArea = propertyBlock.getJSONObject(i).getString("covered_area");
                            String coveredAreaUnit = propertyBlock.getJSONObject(i).getString("covered_area_unit");
                            String noBeds = propertyBlock.getJSONObject(i).getString("no_beds");
                            String noBathRooms = propertyBlock.getJSONObject(i).getString("no_bathrooms");
                            String property_for = propertyBlock.getJSONObject(i).getString("property_for");
                            String property_price = propertyBlock.getJSONObject(i).getString("property_price");
                            // optString is used here, so a missing property_id does not abort
                            // parsing, whereas each getString above throws JSONException if its
                            // key is absent.
                            String propertyId = propertyBlock.getJSONObject(i).optString("property_id");
                            propertiesList.add(new AgentProfileBean(image,propertyName,propertySlug,propertyMethod,coveredArea,coveredAreaUnit,noBeds,noBathRooms,property_for,property_price).setPropertyId(propertyId));
                        }
                        // The adapter is notified once, after every property has been appended, so
                        // the list refreshes a single time.
                        propertiesAdapter.notifyDataSetChanged();
                        String about = resultObject.getString("about");
                        aboutText.setText(about);
                        // The activity object is optional, and so is its question array. Only
                        // question entries that contain no_records set the activity text, and a
                        // later one overwrites an earlier one.
                        if(resultObject.has("activity")){
                            JSONObject activity = resultObject.getJSONObject("activity");
                            String activityCount = activity.optString("count");
                            if(activity.has("question")) {
                                JSONArray jsonArrayQues = activity.getJSONArray("question");
                                for (int i = 0; i < jsonArrayQues.length(); i++) {
                                    JSONObject obj = jsonArrayQues.getJSONObject(i);
                                    if(obj.has("no_records")){
                                        String noRecordsText =  obj.getString("no_records");
                                        activityDetailText.setText(noRecordsText);
                                    }
                                }
                            }
                            // When activity is present, its answer array is required. If it is
                            // missing, JSONException jumps to the catch and the services below are
                            // not parsed.
                            JSONArray jsonArrayAns = activity.getJSONArray("answer");
                        }
                        // The service array is required. Each entry adds one row, and the adapter
                        // is notified once the loop ends.
                        JSONArray service = resultObject.getJSONArray("service");
                        for(int i= 0;i<service.length();i++){
                            String serviceUrl = service.getJSONObject(i).getString("url");
                            final String serviceServicearea = service.getJSONObject(i).getString("servicearea");
                            servicesList.add(new ServicesList(serviceUrl,serviceServicearea));
                        }
                        servicesAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if( requestTag.equals("get_agent_review") ){
                try {
                    JSONObject mainObject = new JSONObject(response);
                    int status = mainObject.getInt("status");
                    if(status == 1)
                    {
                        String message= mainObject.getString("result");
                        Date currentDate = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String addReviewDate = dateFormat.format(currentDate);
                        AppUtils.showToast(R.string.warn_add_review_approval);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    /**
     * The dialog is dismissed and the progress layout shown before the request is queued. The
     * reply returns under the tag get_agent_review and is handled by the second branch of
     * onActionSelected.
     */
    public void submitReview(Dialog dialog,String agentId,String message,String rateNumber) {
        dialog.dismiss();
        AppUtils.getInstance().dismissLoader();
        progressLayout.setVisibility(View.VISIBLE);
        String agentIdMessage = message;
        String rateNumbers = rateNumber;
       // The map comes from UiHelper.createToggledMap, called with the root layout and false. The
       // keys below are added to whatever map it returns.
       HashMap<String,String>params = UiHelper.createToggledMap(rootProfileLayout,false);
       params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
       params.put("id", SessionManager.getInstance(getActivity()).getUserId());
       params.put("agent_id",agentId);
       // Every review sent from here carries the fixed title "Agent Review". The rating and the
       // text come from the caller's arguments.
       params.put("title","Agent Review");
       params.put("review",agentIdMessage);
       params.put("rating",rateNumbers);
       apiRequester.enqueueRequest(getActivity(),responseListener,apiInterface.AddReviewAgent(params), "get_agent_review",0);
  }
    /**
     * This field is static, unlike the other view fields, and is assigned from onCreateView.
     */
    public static TextView shareButton;



    /**
     * Renders the fragment's property list. The context must be an AppCompatActivity, because a
     * row tap casts it to reach the support fragment manager.
     */
    public class PropertiesAdapter extends RecyclerView.Adapter<PropertiesAdapter.PropertyViewHolder>{
        public ArrayList<AgentProfileBean> properties;
        public Context context;

        public PropertiesAdapter(Context context,ArrayList<AgentProfileBean> properties) {
            this.properties = properties;
            this.context = context;
        }

        @Override
        public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_agent_properties, parent, false);
            PropertyViewHolder holder = new PropertyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PropertyViewHolder holder, final int position) {
            if(holder instanceof PropertyViewHolder){
                PropertyViewHolder propertyHolder = (PropertyViewHolder)holder;
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_left);
                propertyHolder.itemView.startAnimation(animation);
                final String propertyImage = properties.get(position).getImage();
                // A gray placeholder is shown until the helper finishes loading the image URL into
                // the view.
                propertyHolder.propertyImage.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.color.gray_home));
                AppUtils.getInstance().loadImage(propertyImage,propertyImage,propertyHolder.propertyImage);
                propertyHolder.areaText.setText(properties.get(position).getCovered_area());
                propertyHolder.bathsText.setText(properties.get(position).getNo_bathrooms());
                propertyHolder.bedsText.setText(properties.get(position).getNo_beds());
                propertyHolder.costText.setText(properties.get(position).getProperty_price());
                propertyHolder.nameText.setText(properties.get(position).getPropertyname());
                propertyHolder.cityText.setText(properties.get(position).getProperty_for());
                propertyHolder.areaUnitText.setText(properties.get(position).getCovered_area_unit());
                // The click handler uses the position from bind time to look up the property id
                // that it passes to the detail screen.
                propertyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("property_id", properties.get(position).getPropertyId());
                        Fragment fragment = new PropertyDetailFragment();
                        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_left,R.anim.slide_right);
                        // add keeps whatever is already in R.id.container and places the detail
                        // fragment over it. addToBackStack lets a back press remove it again.
                        transaction.add(R.id.container, fragment);
                        transaction.addToBackStack(null);
                        // The arguments are set before commit, and commit runs asynchronously, so
                        // the bundle is in place before the new fragment is created.
                        fragment.setArguments(bundle);
                        transaction.commit();
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return properties.size();
        }

        @Override
        public void onViewAttachedToWindow(PropertyViewHolder holder) {
        }

        /**
         * Fonts are applied once when the holder is created, not on every bind. The bed, bath and
         * save labels use the icon font, and the text fields use Lato.
         */
        public class PropertyViewHolder extends RecyclerView.ViewHolder{
            public TextView cotLabel,showerLabel,cityText,nameText,costText,bedsText,bathsText,areaText,areaUnitText,saveButton;
            public SimpleDraweeView propertyImage;
            public PropertyViewHolder(View itemView) {
                super(itemView);
                cotLabel = (TextView)itemView.findViewById(R.id.cot);
                showerLabel = (TextView)itemView.findViewById(R.id.shower);
                propertyImage = (SimpleDraweeView)itemView.findViewById(R.id.buy_rent_home);
                nameText = (TextView)itemView.findViewById(R.id.home_name);
                cityText = (TextView)itemView.findViewById(R.id.home_city);
                costText = (TextView)itemView.findViewById(R.id.home_cost);
                bedsText = (TextView)itemView.findViewById(R.id.cot_count);
                bathsText = (TextView)itemView.findViewById(R.id.shower_count);
                areaText = (TextView)itemView.findViewById(R.id.sqft_count);
                areaUnitText = (TextView)itemView.findViewById(R.id.sqft_unit);
                saveButton = (TextView)itemView.findViewById(R.id.save_home);
                cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                showerLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
                cityText.setTypeface(FontProvider.getInstance().getLato(context));
                nameText.setTypeface(FontProvider.getInstance().getLato(context));
                costText.setTypeface(FontProvider.getInstance().getLato(context));
                bedsText.setTypeface(FontProvider.getInstance().getLato(context));
                bathsText.setTypeface(FontProvider.getInstance().getLato(context));
                areaText.setTypeface(FontProvider.getInstance().getLato(context));
                areaUnitText.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }
    }


    /**
     * Renders the fragment's service list. Each row shows a capitalized area name and opens the
     * row's stored URL when tapped.
     */
    public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder>{
        public Context context;
        public ArrayList<ServicesList> services;
        public ServicesAdapter(Context context,ArrayList<ServicesList> services){
            this.context = context;
            this.services = services;
        }

        @Override
        public ServicesAdapter.ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.service_list_items,parent,false);
            ServiceViewHolder holder = new ServiceViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ServicesAdapter.ServiceViewHolder holder, final int position) {
            if(holder instanceof ServiceViewHolder){
                ServiceViewHolder serviceHolder = (ServiceViewHolder)holder;
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_left);
                serviceHolder.itemView.startAnimation(animation);
                // Each bind overwrites the enclosing fragment's imageUrl field with this row's
                // value.
                imageUrl = services.get(position).getService_area_image();
                String service_area = services.get(position).getService_area();
                // The first letter is capitalized, so "downtown" becomes "Downtown". The service
                // area needs at least one character, or substring throws.
                serviceHolder.areaNameText.setText(service_area.substring(0,1).toUpperCase() + service_area.substring(1));
                serviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The stored string is parsed as a URI and opened with ACTION_VIEW through
                        // the enclosing fragment's startActivity. If no app can handle it, Android
                        // throws ActivityNotFoundException.
                        String url = services.get(position).getService_area_image();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent,null);
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(ServicesAdapter.ServiceViewHolder holder) {
        }

        @Override
        public int getItemCount() {
            return services.size();
        }

        public class ServiceViewHolder extends RecyclerView.ViewHolder{
            public TextView areaNameText;
            public ServiceViewHolder(View itemView) {
                super(itemView);
                areaNameText = (TextView)itemView.findViewById(R.id.area_name);
                areaNameText.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }
    }

    /**
     * Renders the fragment's review list. Each row shows a capitalized title, two text fields and
     * a read-only star rating parsed from the stored string.
     */
    public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder>{

        public Context context;
        public ArrayList<AddReviewBean> reviews;
        public ReviewsAdapter(Context context,ArrayList<AddReviewBean> reviews){
            this.context = context;
            this.reviews = reviews;
        }
        @Override
        public ReviewsAdapter.ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_review_repeat_item,parent,false);
            ReviewViewHolder holder = new ReviewViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ReviewsAdapter.ReviewViewHolder holder, final int position) {
            if(holder instanceof ReviewViewHolder){
                ReviewViewHolder reviewHolder = (ReviewViewHolder)holder;
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_left);
                reviewHolder.itemView.startAnimation(animation);
                // Like the services adapter, each bind writes the enclosing fragment's imageUrl
                // field.
                imageUrl = reviews.get(position).getProfile_pic();
                String reviewTitle = reviews.get(position).getReview_title();
                // The title must be non-empty for substring to succeed, and only its first
                // character is upper-cased.
                reviewHolder.commenterNameText.setText(reviewTitle.substring(0,1).toUpperCase() + reviewTitle.substring(1));
                reviewHolder.commentText.setText(reviews.get(position).getReviewed_by());
                // The stored rating must be numeric; for example, "3" shows three stars, and any
                // other value throws NumberFormatException during the bind.
                reviewHolder.ratingBar.setRating(Float.parseFloat(reviews.get(position).getRating()));
                reviewHolder.commentTimeText.setText(reviews.get(position).getComments());
                FontProvider.getInstance().getLato(context);
                // The commenter name is switched to the default bold face, which replaces the Lato
                // face set in the holder. The other two fields have Lato applied again.
                reviewHolder.commenterNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                reviewHolder.commentTimeText.setTypeface(FontProvider.getInstance().getLato(context));
                reviewHolder.commentText.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        @Override
        public void onViewAttachedToWindow(ReviewsAdapter.ReviewViewHolder holder) {
        }

        /**
         * Lato is set once on all three text views here; the bind later switches the commenter
         * name to bold.
         */
        public class ReviewViewHolder extends RecyclerView.ViewHolder{
            public TextView commenterNameText,commentText,commentTimeText;
            public RatingBar ratingBar;
            public ReviewViewHolder(View itemView) {
                super(itemView);
                commenterNameText = (TextView)itemView.findViewById(R.id.commenter_name);
                commentText = (TextView) itemView.findViewById(R.id.commenter_review);
                commentTimeText = (TextView) itemView.findViewById(R.id.commented_time);
                ratingBar = (RatingBar) itemView.findViewById(R.id.review_rate);
                commenterNameText.setTypeface(FontProvider.getInstance().getLato(context));
                commentText.setTypeface(FontProvider.getInstance().getLato(context));
                commentTimeText.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }
    }

   /**
    * Returning false leaves the touch event unconsumed, so other handlers on the view still
    * receive it.
    */
   @Override
      public boolean onTouch(View v, MotionEvent event) {
     return false;
      }
}
