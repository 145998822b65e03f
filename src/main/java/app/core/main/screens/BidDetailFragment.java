/*
 * Shows a form for creating or editing a bid on one of the user's properties, with a property
 * picker, bid amount, optional maximum bid, enable and disable date-times and an active or
 * inactive status. On creation it always requests the user's property list, and when the "bid_id"
 * argument is anything other than "none" it also requests that bid's details and fills the form
 * from the reply in onActionSelected. Every click goes through one onClick switch; each date field
 * opens a calendar dialog with a horizontal half-hour strip, a BidTimeAdapter over buildTimeSlots.
 * Save checks the fields in a fixed order, posts them, and on a reply status of 1 replaces this
 * screen with ManageBidsFragment. Public fields such as propertyId, bidStatus, selectedTime,
 * firstdate and seconddate carry state between the handlers and the listener objects that are
 * handed this fragment.
 */
package app.core.main.screens;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Calendartime_item;
import com.android.assetplus.data_model.UserProperty.UserPropertyBean;
import com.android.assetplus.utils.CalendarView;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.ui.screens.BaseFragment;
import app.ui.screens.DatePickedListener;
import app.ui.screens.DateSelectListener;
import app.ui.screens.DateTimeConfirmClickListener;
import app.ui.screens.LastItemClickListener;
import app.ui.screens.ManageBidsFragment;
import app.ui.screens.ResetClickListener;
import app.ui.screens.ScrollToLastListener;
import app.ui.screens.ScrollToTopListener;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.NotificationCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that is its own click listener, touch listener and receiver for both kinds of request
 * callbacks, so every network reply comes back to onActionSelected with a tag that names the
 * request.
 */
public class BidDetailFragment extends BaseFragment implements View.OnClickListener, NotificationCallback, RequestListener,View.OnTouchListener {
    public RequestListener requestListener;
    public NotificationCallback notificationCallback;
    public ApiRequestHandler apiRequestHandler;
    public List<Calendartime_item> timeSlotsList;
    public View rootView;
    /**
     * propertyId stays empty until a property is picked in the dialog or loaded from bid details.
     * bidStatus is "1" for active, "2" for inactive, and an empty string means neither was chosen,
     * which blocks saving.
     */
    public String propertyId="",bidStatus="";
    public TextView nav_icon_view,header_text,add_bid_prop_text,prop_sel_title,prop_arrow_icon,bid_title,enable_on_text,enable_calender_icon,enable_time,disable_on_text,disable_calender_icon,disable_time,select_date;
    public RecyclerView timeRecycler;
    /**
     * Enable and disable instants compared on save, where the second must be strictly after the
     * first. Loading bid details sets them from the server's "yyyy/MM/dd HH:mm" strings.
     */
    public Date firstdate = new Date(),seconddate = new Date();
    public LinearLayout maxbid_lay,prop_lay,enabletext_lay,disabletext_lay;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment. Each press on
     * a date field replaces it with a new dialog.
     */
    public static Dialog pickerDialog;
    /**
     * Slot text such as "14:30" that the time strip highlights and scrolls to while a date field
     * still reads "select". The BidTimeAdapter constructor computes it from the current clock.
     */
    public String selectedTime;
    public BidTimeAdapter timeAdapter;
    public MethodsApiInterface apiInterface;

    public ScrollView scrollView;
    public CheckBox bid_max_amt_check;
    public TextView bid_maxamt_text,bid_status_title,tick_icon_text,active_text,tickicinacitve_text,inactive_text,bid_save_text,bid_cancel_text;
    public EditText bidding_amt, bidding_maxamt;
    public RelativeLayout active_relative_lay,inactive_relative_lay;
    /**
     * Properties offered in the picker dialog and read by PropertyAdapter. While it is empty,
     * tapping the property row only shows a toast.
     */
    public ArrayList<UserPropertyBean> userPropertiesList;
    public Bundle bundle = new Bundle();
    /**
     * "none" marks a new bid. Any other value is sent as "bid_id" both to load the details and on
     * save.
     */
    public String bid_id="";
    public RelativeLayout progressLayout;
    public TextView maxbid_title;
    public EditText maxbid_value;

    /**
     * Shows the maximum-bid input only while the checkbox is checked. It is called after a click
     * on the box and after the loaded details set the box, so the layout always follows the box's
     * state.
     */
    public void updateMaxBid(){
        // Is the view now checked?
        boolean checked = bid_max_amt_check.isChecked();

        if (checked) {
            // Changed to on
            maxbid_lay.setVisibility(View.VISIBLE);
        }
        else {
            // Changed to off
            maxbid_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views and listeners, then starts up to two requests. Each request first shows the
     * progress overlay and disables the scroll area, and the reply handler undoes this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root.
        rootView = inflater.inflate(R.layout.add_bidding_property, null);

        this.requestListener = this;
        this.apiRequestHandler = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        notificationCallback = this;
        // The arguments must hold a "bid_id" string. The equalsIgnoreCase call below runs on it
        // directly.
        bundle = this.getArguments();

        bid_id = bundle.getString("bid_id");

        userPropertiesList = new ArrayList<>();

        nav_icon_view = (TextView) rootView.findViewById(R.id.nav_icon);
        header_text = (TextView) rootView.findViewById(R.id.header_text);
        add_bid_prop_text = (TextView) rootView.findViewById(R.id.add_bid_prop_text);
        prop_sel_title = (TextView) rootView.findViewById(R.id.pick_your_prop);
        prop_arrow_icon = (TextView) rootView.findViewById(R.id.add_bid_down_icon);
        bid_title = (TextView) rootView.findViewById(R.id.bid_amt_title);
        bidding_amt = (EditText) rootView.findViewById(R.id.add_bidding_amount);
        bid_maxamt_text = (TextView) rootView.findViewById(R.id.bid_max_title);
        bid_max_amt_check = (CheckBox) rootView.findViewById(R.id.bid_max_amt_check);
        enable_on_text = (TextView) rootView.findViewById(R.id.enable_on_text);
        enable_calender_icon = (TextView) rootView.findViewById(R.id.enable_cal_icon);
        enable_time = (TextView) rootView.findViewById(R.id.enable_date);
        disable_on_text = (TextView) rootView.findViewById(R.id.disable_on_text);
        disable_calender_icon = (TextView) rootView.findViewById(R.id.disable_cal_icon);
        disable_time = (TextView) rootView.findViewById(R.id.select_disable_text);
        bid_status_title = (TextView) rootView.findViewById(R.id.bid_status_title);
        tick_icon_text = (TextView) rootView.findViewById(R.id.active_tick);
        active_text = (TextView) rootView.findViewById(R.id.bid_active);
        tickicinacitve_text = (TextView) rootView.findViewById(R.id.inactive_tick);
        inactive_text = (TextView) rootView.findViewById(R.id.bid_inactive);
        bid_save_text = (TextView) rootView.findViewById(R.id.bid_save);
        bid_cancel_text = (TextView) rootView.findViewById(R.id.bid_cancel);
        scrollView = (ScrollView) rootView.findViewById(R.id.add_bidding_scroll_lay);
        prop_lay = (LinearLayout) rootView.findViewById(R.id.add_bid_prop_lay);
        SeekBar amountSeekBar = (SeekBar) rootView.findViewById(R.id.add_bid_amt_seek);
        select_date = (TextView) rootView.findViewById(R.id.pick_prop_select);
        active_relative_lay = (RelativeLayout) rootView.findViewById(R.id.active_relative_Lay);
        inactive_relative_lay = (RelativeLayout) rootView.findViewById(R.id.inactive_relative_Lay);
        enabletext_lay = (LinearLayout) rootView.findViewById(R.id.enable_lay);
        disabletext_lay = (LinearLayout) rootView.findViewById(R.id.disable_lay);
        maxbid_lay = (LinearLayout) rootView.findViewById(R.id.max_bid_amt_lay);
        maxbid_title = (TextView) rootView.findViewById(R.id.max_bid_amt_title);
        maxbid_value = (EditText) rootView.findViewById(R.id.max_add_bidding_amount);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);

        // Only an existing bid needs its details fetched, and the reply is told apart by the
        // "Bid_details" tag.
        if(!bid_id.equalsIgnoreCase("none")){
            AppUtils.getInstance().refreshLoader();
            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.setLayoutEnabled(scrollView, false);
            HashMap<String, String> param = new HashMap<String, String>();
            // The details request sends the user id under the key "id", while the property-list
            // request below uses "user_id".
            param.put("authtoken",
                    SessionManager.getInstance(getActivity()).getAuthToken());
            param.put("id",
                    SessionManager.getInstance(getActivity()).getUserId());
            param.put("bid_id",
                  bid_id);
            // The tag "Bid_details" must match the string checked in onActionSelected, or the
            // reply is ignored.
            apiRequestHandler.enqueueRequest(getActivity(), requestListener,
                    apiInterface.BIDDING_DETAILS(param), "Bid_details", 0);
        }

        // Every clickable section routes to onClick, which switches on the view id. A new
        // clickable view needs both a listener here and a case there.
        prop_lay.setOnClickListener(this);
        bid_max_amt_check.setOnClickListener(this);
        bid_save_text.setOnClickListener(this);
        nav_icon_view.setOnClickListener(this);
        active_relative_lay.setOnClickListener(this);
        inactive_relative_lay.setOnClickListener(this);
        enabletext_lay.setOnClickListener(this);
        disabletext_lay.setOnClickListener(this);
        bid_cancel_text.setOnClickListener(this);

        // Text views get the Lato face and icon views the FontAwesome face. A view that shows an
        // icon glyph would render wrongly with Lato.
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), add_bid_prop_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), prop_sel_title);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), select_date);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bid_title);
        bidding_amt.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bid_maxamt_text);
        bid_max_amt_check.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), enable_on_text);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), enable_calender_icon);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), enable_time);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), disable_on_text);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), disable_calender_icon);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), disable_time);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bid_status_title);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tick_icon_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), active_text);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickicinacitve_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), inactive_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bid_save_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bid_cancel_text);

        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), prop_arrow_icon);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), maxbid_title);
        maxbid_value.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), nav_icon_view);
        header_text.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        //default call

        AppUtils.getInstance().refreshLoader();
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(scrollView, false);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("authtoken",
                SessionManager.getInstance(getActivity()).getAuthToken());
        param.put("user_id",
                SessionManager.getInstance(getActivity()).getUserId());
        // The property list is delivered through notificationCallback, which is this fragment.
        apiRequestHandler.enqueueUserPropertiesRequest(notificationCallback, apiInterface.USER_PROPERTY_WRAPPERR_CALL(param));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id. Each case handles one section of the form.
        switch(v.getId()){
            case R.id.nav_icon:{
                // Back and Cancel both just pop the back stack, so no entered data is sent.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            case R.id.bid_max_amt_check:{
                updateMaxBid();
                break;
            }
            case R.id.add_bid_prop_lay:{
                // Opening the picker needs a loaded property list. If the property reply has not
                // arrived yet, the user sees "No Property Found".
                if(userPropertiesList.size()==0){
                    Toast.makeText(getActivity(), "No Property Found", Toast.LENGTH_SHORT).show();
                }else {
                    final Dialog dialog = new Dialog(getActivity());
                    // Builds a dialog with no title and a transparent background from the filter
                    // layout, then finds its RecyclerView.
                    RecyclerView recyclef_filter =  (RecyclerView)UiHelper.applyDialogBackgroundAndFind(Color.TRANSPARENT, UiHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE,
                            R.layout.dialogfilter), dialog,R.id.recyclef_filter);
                    recyclef_filter.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The adapter keeps the dialog so a tap on a name can dismiss it after storing
                    // the choice.
                    PropertyAdapter propAdapter = new PropertyAdapter(dialog);
                    recyclef_filter.setAdapter(propAdapter);
                    dialog.show();
                }
                break;
            }
            case R.id.active_relative_Lay:{
                // Active sets bidStatus to "1", highlights its box, grays the other and moves the
                // tick. The inactive case below mirrors this with "2".
                bidStatus = "1";
                active_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.selected_sharp_corner));
                inactive_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.sharp_gray_border));
                tick_icon_text.setVisibility(View.VISIBLE);
                tickicinacitve_text.setVisibility(View.GONE);
                break;
            }
            case R.id.inactive_relative_Lay:{
                active_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.sharp_gray_border));
                inactive_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.selected_sharp_corner));
                bidStatus = "2";
                tickicinacitve_text.setVisibility(View.VISIBLE);
                tick_icon_text.setVisibility(View.GONE);
                break;
            }
            case R.id.bid_save:{

                // The checks run in order and stop at the first failure, so one message is shown
                // at a time. For example, an empty amount together with an unpicked property only
                // reports the property.
                boolean cancel = false;
                // "select" is the placeholder text of the property and date fields; its presence
                // means no choice was made.
                if(UiHelper.textEqualsIgnoreCase(select_date,"select")){
                    Toast.makeText(getActivity(),"Please Pick your Property",Toast.LENGTH_LONG).show();
                    cancel = true;
                }else if (UiHelper.getTextLength(bidding_amt) == 0) {
                    cancel = true;
                    AppUtils.showToast(R.string.warn_enter_bidding_amt);
                    AppUtils.focusField(bidding_amt);
                }else if (bid_max_amt_check.isChecked() && UiHelper.getTextLength(maxbid_value) == 0) {
                    cancel = true;
                    AppUtils.showToast(R.string.warn_enter_max_bid);
                    AppUtils.focusField(maxbid_value);
                }else if (UiHelper.textEqualsIgnoreCase(enable_time,"select")) {
                    cancel = true;
                    AppUtils.showToast(R.string.warn_select_enable_date);
                }else if(UiHelper.textEqualsIgnoreCase(disable_time,"select")){
                    cancel = true;
                    AppUtils.showToast(R.string.warn_select_disable_date);
                }else if(!seconddate.after(firstdate)){
                    cancel = true;
                    AppUtils.showToast(R.string.warn_disable_date_beyond);
                }else if(bidStatus.equalsIgnoreCase("")){
                    cancel = true;
                    AppUtils.showToast(R.string.warn_click_active_in_active);
                }

                if(!cancel) {
                    //call api
                    AppUtils.getInstance().refreshLoader();
                    progressLayout.setVisibility(View.VISIBLE);
                    AppUtils.setLayoutEnabled(scrollView, false);
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("authtoken",
                            SessionManager.getInstance(getActivity()).getAuthToken());
                    param.put("id",
                            SessionManager.getInstance(getActivity()).getUserId());
                    // bid_id is added only for an existing bid, and a new bid is posted without
                    // that key.
                    if(!bid_id.equalsIgnoreCase("none")){
                        param.put("bid_id",
                                bid_id);
                    }
                    param.put("property_id",
                            propertyId);
                    UiHelper.putTextValue(bidding_amt, param, "amount");
                    // "bid_status" carries the max-bid checkbox state as "1" or "2". The active or
                    // inactive choice goes separately under "status" below.
                    if(bid_max_amt_check.isChecked()){
                        param.put("bid_status",
                                "1");
                    }else{
                        param.put("bid_status",
                                "2");
                    }
                    // The max amount is checked and sent only when the checkbox is checked.
                    if(bid_max_amt_check.isChecked()){
                        UiHelper.putTextValue(maxbid_value, param, "bid_amount");
                    }

                    // Both dates are sent as their displayed text, in whatever format the date
                    // pickers wrote into the fields.
                    UiHelper.putTextViewValue(enable_time, param, "enable_on");
                    UiHelper.putTextViewValue(disable_time, param, "disable_on");
                    param.put("status",
                            bidStatus);
                    // Posted as a text request tagged "Add_Bidding_property". onActionSelected
                    // matches that tag to move to ManageBidsFragment on success.
                    apiRequestHandler.enqueueTextRequest(getActivity(), requestListener,
                            apiInterface.AddBiddingProperty(param), "Add_Bidding_property", 0);

                }

                break;
            }
            case R.id.disable_lay:{
                // Date dialog for the disable field. It creates a fresh dialog, calendar and time
                // strip on each press.
                pickerDialog = new Dialog(getActivity());
                pickerDialog.setContentView(R.layout.dialog);

                pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Today's date is the only event marked on the calendar when it opens.
                HashSet<Date> events = new HashSet<>();
                pickerDialog.setCancelable(true);
                events.add(new Date());

                TextView tVaddBars = (TextView) pickerDialog.findViewById(R.id.addbars);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tVaddBars);
                TextView tVaddPlus = (TextView) pickerDialog.findViewById(R.id.addplus);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tVaddPlus);
                TextView left_icon = (TextView) pickerDialog.findViewById(R.id.lefticon);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), left_icon);
                TextView right_icon = (TextView) pickerDialog.findViewById(R.id.righticon);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), right_icon);
                final CalendarView cv = ((CalendarView) pickerDialog.findViewById(R.id.calendar_view));
                cv.updateCalendar(events, new Date());

                // The calendar's day taps go to DateSelectListener, which is handed this fragment
                // so it can reach the shared fields.
                cv.setEventHandler(new DateSelectListener(this));

                timeRecycler = (RecyclerView) pickerDialog.findViewById(R.id.recycle_time);
                // A new 48-slot list is built on every open, and the adapter is bound to
                // disable_time, which it reads and highlights against.
                timeSlotsList = buildTimeSlots();
                timeAdapter = new BidTimeAdapter(timeSlotsList, pickerDialog, getActivity(), disable_time, cv);
                LinearLayoutManager timeLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
                timeRecycler.setLayoutManager(timeLayoutManager);
                timeRecycler.setAdapter(timeAdapter);
                // With no disable time yet, the calendar selection is cleared and the strip
                // scrolls to the slot that matches the enable field's time.
                if(UiHelper.textEqualsIgnoreCase(disable_time, "select")){
                    CalendarView.selectedDate = null;
                    String enab_value = enable_time.getText().toString();
                    // The enable text is read with the pattern shown here; if it does not parse,
                    // the empty catch below leaves the strip at its first slot.
                    SimpleDateFormat simp = new SimpleDateFormat("dd/MM/yyyyHH:mm");

                    try {
                        Date d = simp.parse(enab_value);
                        SimpleDateFormat simpTime = new SimpleDateFormat("HH:mm");
                        String currentTime = simpTime.format(d);

                        // Slot strings are unique, so at most one position matches. The loop still
                        // runs to the end without breaking.
                        for(int k=0;k<timeSlotsList.size();k++){
                            if(timeSlotsList.get(k).getTimeitem().equals(currentTime)){
                                timeLayoutManager.scrollToPosition(k);
                            }
                        }
                    } catch (ParseException e) {

                    }
                }else {
                    // With a disable time already set, the strip scrolls to the slot equal to
                    // selectedTime.
                    for (int k = 0; k < timeSlotsList.size(); k++) {
                        if (timeSlotsList.get(k).getTimeitem().equals(selectedTime)) {
                            timeLayoutManager.scrollToPosition(k);
                        }
                    }
                }

                // The arrow icons in the dialog header get listener objects that are handed this
                // fragment.
                left_icon.setOnClickListener(new ResetClickListener(this));
                right_icon.setOnClickListener(new ScrollToLastListener(this));
                pickerDialog.show();
                break;
            }
            case R.id.bid_cancel:{
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            }

            // Date dialog for the enable field, built the same way as the disable one but with
            // DatePickedListener for day taps.
            case R.id.enable_lay:{
                pickerDialog = new Dialog(getActivity());
                pickerDialog.setContentView(R.layout.dialog);

                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT,pickerDialog.getWindow());

                pickerDialog.setCancelable(true);

                HashSet<Date> events = new HashSet<>();
                events.add(new Date());

                TextView left_icon = (TextView) pickerDialog.findViewById(R.id.lefticon);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), left_icon);
                TextView tVaddBars = (TextView) pickerDialog.findViewById(R.id.addbars);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tVaddBars);
                TextView tVaddPlus = (TextView) pickerDialog.findViewById(R.id.addplus);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tVaddPlus);
                TextView right_icon = (TextView) pickerDialog.findViewById(R.id.righticon);
                UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), right_icon);
                final CalendarView cv = ((CalendarView) pickerDialog.findViewById(R.id.calendar_view));
                cv.updateCalendar(events, new Date());

                cv.setEventHandler(new DatePickedListener(this));

                timeRecycler = (RecyclerView) pickerDialog.findViewById(R.id.recycle_time);
                timeSlotsList = buildTimeSlots();
                // The adapter constructor runs here, before the scroll below. While enable_time
                // reads "select" it sets selectedTime from the current clock, so the strip opens
                // at the present half hour.
                timeAdapter = new BidTimeAdapter(timeSlotsList, pickerDialog, getActivity(), enable_time, cv);
                LinearLayoutManager timeLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
                timeRecycler.setLayoutManager(timeLayoutManager);
                timeRecycler.setAdapter(timeAdapter);

                if(UiHelper.textEqualsIgnoreCase(enable_time, "select")){
                    // Clears the calendar's static selection so no day stays highlighted from an
                    // earlier dialog.
                    CalendarView.selectedDate = null;
                    for (int k = 0; k < timeSlotsList.size(); k++) {
                        if (timeSlotsList.get(k).getTimeitem().equals(selectedTime)) {
                            timeLayoutManager.scrollToPosition(k);
                        }
                    }
                }else{
                    // An already-set enable time is parsed with "yyyy/MM/dd HH:mm", the same
                    // pattern used for loaded bid dates. Its "HH:mm" part picks the slot to scroll
                    // to, for example "2024/05/01 09:30" scrolls to "09:30".
                    String enab_value = enable_time.getText().toString();
                    SimpleDateFormat simp = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                    try {
                        Date d = simp.parse(enab_value);
                        SimpleDateFormat simpTime = new SimpleDateFormat("HH:mm");
                        String currentTime = simpTime.format(d);

                        for(int k=0;k<timeSlotsList.size();k++){
                            if(timeSlotsList.get(k).getTimeitem().equals(currentTime)){
                                timeLayoutManager.scrollToPosition(k);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                // The header arrows of this dialog use the scroll-to-top and last-item listeners,
                // which differ from the disable dialog's pair.
                left_icon.setOnClickListener(new ScrollToTopListener(this));
                right_icon.setOnClickListener(new LastItemClickListener(this));

                pickerDialog.show();
                break;
            }
        }
    }

    /**
     * Returning false means the touch is never consumed, so the view keeps its normal touch
     * handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch(view.getId()){

        }

        return false;
    }

    /**
     * operationId holds the JSON reply body and operation holds the request tag. The overlay is
     * hidden and the form re-enabled before any parsing, even when parsing then fails.
     */
    @Override
    public void onActionSelected(String operationId, String operation, int page) {
        AppUtils.getInstance().refreshLoader();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(scrollView, true);
        if(operation.equals("Add_Bidding_property")){
            try {
                JSONObject jObject = new JSONObject(operationId);

                int status = jObject.getInt("status");

                // Only status 1 counts as success. The list screen then replaces this one with
                // slide animations and is added to the back stack.
                if (status == 1) {
                    ManageBidsFragment fragment = new ManageBidsFragment();
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    ft.replace(R.id.container, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    int message_id = jObject.getInt("status");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(operation.equalsIgnoreCase("Bid_details")){
            // Every JSON read below happens before any view is changed, so a missing key throws
            // and the catch leaves the form untouched.
            try {
                JSONObject jObject = new JSONObject(operationId);

                int status = jObject.getInt("status");

                if (status == 1) {
                    // The property id arrives as an int and is kept as a string, because
                    // propertyId is sent as a string parameter on save.
                    int property_id = jObject.getJSONObject("result").getInt("property_id");
                    String bid_from = jObject.getJSONObject("result").getString("bid_from");
                    String bid_to = jObject.getJSONObject("result").getString("bid_to");
                    int bid_status = jObject.getJSONObject("result").getInt("bidding_status");
                    int max_bid = jObject.getJSONObject("result").getInt("max_bid");
                    int max_bid_amount = jObject.getJSONObject("result").getInt("max_bid_amount");
                    int bid_amount = jObject.getJSONObject("result").getInt("bid_amount");
                    String propert_name = jObject.getJSONObject("result").getString("property_name");

                    propertyId = String.valueOf(property_id);
                    enable_time.setText(bid_from);
                    disable_time.setText(bid_to);

                    // When a date fails to parse, its Date field keeps its previous value, even
                    // though the text field already shows the server string.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    try {
                        firstdate = df.parse(bid_from);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        seconddate = df.parse(bid_to);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // setChecked does not fire the checkbox's click listener, so updateMaxBid must
                    // be called explicitly to show or hide the max-bid input.
                    if(max_bid == 1){
                        bid_max_amt_check.setChecked(true);
                    }else{
                        bid_max_amt_check.setChecked(false);
                    }

                    updateMaxBid();

                    // Both amounts are written as plain integers. The max value is filled even
                    // when the box is unchecked and the input hidden.
                    maxbid_value.setText(String.valueOf(max_bid_amount));
                    bidding_amt.setText(String.valueOf(bid_amount));

                    // Repeats the active and inactive click handling, so the loaded status looks
                    // and saves the same as a manual choice; any value other than 1 is shown as
                    // inactive.
                    if(bid_status == 1){
                        bidStatus = "1";
                        active_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.selected_sharp_corner));
                        inactive_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.sharp_gray_border));
                        tick_icon_text.setVisibility(View.VISIBLE);
                        tickicinacitve_text.setVisibility(View.GONE);
                    }else{
                        active_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.sharp_gray_border));
                        inactive_relative_lay.setBackground(getActivity().getResources().getDrawable(R.drawable.selected_sharp_corner));
                        bidStatus = "2";
                        tickicinacitve_text.setVisibility(View.VISIBLE);
                        tick_icon_text.setVisibility(View.GONE);
                    }

                    // Writing the property name replaces the "select" placeholder, so the first
                    // save check passes without opening the picker.
                    select_date.setText(propert_name);

                } else {
                    int message_id = jObject.getInt("status");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists userPropertiesList in the picker dialog. A tap on a name stores its property id in
     * propertyId, shows the name in the form and dismisses the dialog.
     */
    public class PropertyAdapter  extends RecyclerView.Adapter<PropertyAdapter.PropertyViewHolder> {
        public Dialog dialog;
        public PropertyAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return userPropertiesList.size();
        }

        @Override
        public void onBindViewHolder(PropertyViewHolder vh, int position) {
            if(vh instanceof PropertyViewHolder){
                PropertyViewHolder holder = (PropertyViewHolder) vh;
                final String prop_name = userPropertiesList.get(position).getName();
                final int posi = position;
                holder.nameTV.setText(prop_name);
                holder.nameTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The position is copied into a final local so the click handler reads the
                        // row that was bound, not a later position.
                        propertyId = String.valueOf(userPropertiesList.get(posi).getPropertyId());
                        select_date.setText(prop_name);
                    }
                });
            }
        }

        @Override
        public PropertyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            PropertyViewHolder holder = null;
            View view;
            LayoutInflater li=LayoutInflater.from(getActivity());
            // Inflated without a parent, so each row's root layout parameters from the item layout
            // are dropped.
            view = li.inflate(R.layout.property_listing_repeat_item,null);
            holder=new PropertyViewHolder(view);
            return holder;

        }

        public class PropertyViewHolder extends RecyclerView.ViewHolder {

            public TextView nameTV;

            public PropertyViewHolder(View itemView) {
                super(itemView);
                nameTV = (TextView) itemView.findViewById(R.id.property_name);
                UiHelper.setLatoTypeface(BidDetailFragment.this, FontProvider.getInstance(), nameTV);
            }
        }
    }

    /**
     * Shows the half-hour slots in the date dialog and marks one in gray: selectedTime while its
     * field reads "select", otherwise the time part of the field's date. Taps go to
     * DateTimeConfirmClickListener.
     */
    public class BidTimeAdapter extends  RecyclerView.Adapter<BidTimeAdapter.TimeViewHolder> {

        public List<Calendartime_item> items;
        public Dialog dialog_view;
        public TextView text_view;
        public CalendarView cv;
        /**
         * Reference to the enclosing fragment, exposed for code that holds only the adapter.
         */
        public BidDetailFragment owner = BidDetailFragment.this;
        /**
         * Both are -1 until the constructor reads the clock, and they stay -1 when the field
         * already has a date.
         */
        public int hour=-1,mints=-1;

        public BidTimeAdapter(List<Calendartime_item> items, Dialog dialog_view, Context context, TextView text_view, CalendarView cv) {
            this.items = items;
            this.dialog_view = dialog_view;
            this.text_view = text_view;
            this.cv = cv;
            // The current time is only needed as a default when the bound field has no date yet.
            if(UiHelper.textEqualsIgnoreCase(text_view,"select")){

                SimpleDateFormat dfhour = new SimpleDateFormat("HH");
                SimpleDateFormat dfMints = new SimpleDateFormat("mm");
                String hourStr = dfhour.format(Calendar.getInstance().getTime());
                String mintStr = dfMints.format(Calendar.getInstance().getTime());
                try{
                    hour = Integer.parseInt(hourStr);
                    mints = Integer.parseInt(mintStr);
                }catch(NumberFormatException ex){
                    ex.printStackTrace();
                }

                // Snap the current minute to a half-hour slot
                if(mints > 0 && mints <= 15) mints = 0;
                else if(mints > 15 && mints <= 30) mints = 30;
                else if(mints > 30 && mints <= 45) mints = 30;
                else if(mints > 45 && mints <= 59) {if(hour == 23) hour = 0; else hour += 1; mints = 0;}

                // Builds the slot text by hand. Hour 0 with minute 0 gives "00:00", hour 0 with
                // minute 30 gives "00:30", and hour 15 with minute 0 gives "15:00".
                if(mints==0 && hour==0)  selectedTime = String.valueOf(hour)+"0"+":"+String.valueOf(mints)+"0";
                else if (hour==0)  selectedTime = String.valueOf(hour)+"0"+":"+String.valueOf(mints);
                else if(mints==0)  selectedTime = String.valueOf(hour)+":"+String.valueOf(mints)+"0";
                else selectedTime = String.valueOf(hour)+":"+String.valueOf(mints);
            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(TimeViewHolder vh, final int position) {

            // While the field is unset, the row equal to selectedTime is gray and every other row
            // is white. Rows are recycled, so both colors must be set explicitly.
            if(UiHelper.textEqualsIgnoreCase(text_view,"select")){
                if(selectedTime.equals(items.get(position).getTimeitem())){
                    vh.timeitem_list.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
                }
                else{
                    vh.timeitem_list.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                }
            }else{
                // When the field holds a date, each bind parses it, marks it and today as events,
                // sets the calendar's static selectedDate to it and redraws the calendar. This
                // happens once per bound row.
                String enab_date = text_view.getText().toString();
                SimpleDateFormat simp = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                try {
                    Date d = simp.parse(enab_date);

                    HashSet<Date> events = new HashSet<>();
                    events.add(new Date());
                    events.add(d);
                    CalendarView.selectedDate = d;
                    cv.updateCalendar(events, d);

                    SimpleDateFormat simpTime = new SimpleDateFormat("HH:mm");
                    String currentTime = simpTime.format(d);
                    if(currentTime.equals(items.get(position).getTimeitem())){
                        vh.timeitem_list.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
                        // Scrolls the fragment's current strip to the matching row whenever that
                        // row is bound.
                        timeRecycler.getLayoutManager().scrollToPosition(position);
                    }
                    else
                        vh.timeitem_list.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The slot text is shown with one leading space. Comparisons use the raw slot string,
            // not this displayed text.
            vh.timeitem_list.setText(" " + items.get(position).getTimeitem());
            // Each bind attaches a new listener that gets the adapter and the holder, giving it
            // access to the dialog, field and calendar.
            vh.timeitem_list.setOnClickListener(new DateTimeConfirmClickListener(this, vh));
        }

        @Override
        public TimeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.calendar_item, parent, false);

            return new TimeViewHolder(itemView);
        }

        /**
         * Holds the text view that shows one slot and receives its background color and click
         * listener.
         */
        public class TimeViewHolder extends RecyclerView.ViewHolder {
            public TextView timeitem_list;


            public TimeViewHolder(View itemView) {
                super(itemView);

                timeitem_list = (TextView) itemView.findViewById(R.id.text_filter);
                RelativeLayout datetime_relative = (RelativeLayout) itemView.findViewById(R.id.row_relativelayout);


            }
        }
    }

    /**
     * Returns 48 slots, every half hour from "00:00" to "23:30" with two-digit hours. Code that
     * finds a slot compares these strings with times formatted as "HH:mm", so the padding must
     * stay.
     */
    public List<Calendartime_item> buildTimeSlots(){

        List<Calendartime_item> slots_list = new ArrayList<Calendartime_item> ();

        slots_list.add(new Calendartime_item("00:00"));
        slots_list.add(new Calendartime_item("00:30"));
        slots_list.add(new Calendartime_item("01:00"));
        slots_list.add(new Calendartime_item("01:30"));
        slots_list.add(new Calendartime_item("02:00"));
        slots_list.add(new Calendartime_item("02:30"));
        slots_list.add(new Calendartime_item("03:00"));
        slots_list.add(new Calendartime_item("03:30"));
        slots_list.add(new Calendartime_item("04:00"));
        slots_list.add(new Calendartime_item("04:30"));
        slots_list.add(new Calendartime_item("05:00"));
        slots_list.add(new Calendartime_item("05:30"));
        slots_list.add(new Calendartime_item("06:00"));
        slots_list.add(new Calendartime_item("06:30"));
        slots_list.add(new Calendartime_item("07:00"));
        slots_list.add(new Calendartime_item("07:30"));
        slots_list.add(new Calendartime_item("08:00"));
        slots_list.add(new Calendartime_item("08:30"));
        slots_list.add(new Calendartime_item("09:00"));
        slots_list.add(new Calendartime_item("09:30"));
        slots_list.add(new Calendartime_item("10:00"));
        slots_list.add(new Calendartime_item("10:30"));
        slots_list.add(new Calendartime_item("11:00"));
        slots_list.add(new Calendartime_item("11:30"));
        slots_list.add(new Calendartime_item("12:00"));
        slots_list.add(new Calendartime_item("12:30"));
        slots_list.add(new Calendartime_item("13:00"));
        slots_list.add(new Calendartime_item("13:30"));
        slots_list.add(new Calendartime_item("14:00"));
        slots_list.add(new Calendartime_item("14:30"));
        slots_list.add(new Calendartime_item("15:00"));
        slots_list.add(new Calendartime_item("15:30"));
        slots_list.add(new Calendartime_item("16:00"));
        slots_list.add(new Calendartime_item("16:30"));
        slots_list.add(new Calendartime_item("17:00"));
        slots_list.add(new Calendartime_item("17:30"));
        slots_list.add(new Calendartime_item("18:00"));
        slots_list.add(new Calendartime_item("18:30"));
        slots_list.add(new Calendartime_item("19:00"));
        slots_list.add(new Calendartime_item("19:30"));
        slots_list.add(new Calendartime_item("20:00"));
        slots_list.add(new Calendartime_item("20:30"));
        slots_list.add(new Calendartime_item("21:00"));
        slots_list.add(new Calendartime_item("21:30"));
        slots_list.add(new Calendartime_item("22:00"));
        slots_list.add(new Calendartime_item("22:30"));
        slots_list.add(new Calendartime_item("23:00"));
        slots_list.add(new Calendartime_item("23:30"));

        return slots_list;
    }
}
