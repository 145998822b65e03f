/*
 * Buyer property list screen. onCreateView wires a RecyclerView to BuyerPropertyAdapter over the
 * buyers list and queues one "get_buyer" request with this fragment as its listener. The reply
 * comes back through onActionSelected, which does one of two things. On success it parses each
 * result object into a BuyerBean, appends it to buyers and tells the adapter to redraw. Otherwise
 * it shows the no-data label and the server's message. Clicks pop back to the previous screen or,
 * for a logged-in user, push BuyFragment on top; both restore HomeFragment.hideLayout to full
 * opacity.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BuyerPropertyAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.BuyerBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RequestListener
{
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public LinearLayoutManager layoutManager;
    public BuyerPropertyAdapter adapter;
    public View rootView;
    public ApiRequestHandler apiRequest;
    public RequestListener responseListener;
    public MethodsApiInterface apiService;
    /**
     * Starts empty and is filled only by onActionSelected from the get_buyer reply.
     */
    public ArrayList<BuyerBean> buyers=new ArrayList<BuyerBean>();
    public TextView searchButton,backButton,titletext,noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root element's layout_ attributes are not turned into
        // layout parameters here.
        rootView = inflater.inflate(R.layout.buyer,null);
        noData=(TextView)rootView.findViewById(R.id.noData);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycleview_buyer);
        RelativeLayout mainlayout=(RelativeLayout)rootView.findViewById(R.id.root_buy);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        searchButton=(TextView)rootView.findViewById(R.id.search_button);
        backButton=(TextView)rootView.findViewById(R.id.back_button);
        titletext=(TextView)rootView.findViewById(R.id.buyertitle);
        TextView contactTitle=(TextView)rootView.findViewById(R.id.contactproptitle);
        //set recycle view data
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this same buyers list, so entries added later in onActionSelected
        // show up after notifyDataSetChanged without a new adapter.
        adapter = new BuyerPropertyAdapter(getActivity(), buyers);
        recyclerView.setAdapter(adapter);

        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        noData.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        titletext.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Registering this fragment as the listener routes the reply of the request below to
        // onActionSelected.
        responseListener = this;
        apiRequest = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        // A progress dialog left from before is dismissed; the loading state here is
        // progressLayout instead, which onActionSelected hides.
        AppUtils.getInstance().dismissProgress();
        HashMap viewMap = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        // onActionSelected acts only on replies tagged "get_buyer", so this tag and the string
        // checked there must stay the same.
        apiRequest.enqueueRequest(getActivity(), responseListener, apiService.GetBuyer(viewMap), "get_buyer", 0);
        return rootView;
    }

    @Override
    public void onActionSelected(String actionB, String tag, int requestId)
    {
        // Both loading indicators are hidden before the tag is checked, so a reply with any tag,
        // or one that fails to parse, still ends the loading state.
        AppUtils.getInstance().dismissProgress();
        progressLayout.setVisibility(View.GONE);
        if (tag.equals("get_buyer"))
        {
            JSONObject jobject;
            try
            {
                jobject = new JSONObject(actionB);
                // A missing or non-numeric "status" throws JSONException, which is caught below
                // and only printed.
                int status = jobject.getInt("status");
                if (status == 1)
                {
                    // With status 1, "result" must be an array of property objects, and each of
                    // the eleven keys read below must be present, since getString throws on a
                    // missing key and parsing stops at that entry.
                    JSONArray jarray = jobject.getJSONArray("result");
                    for (int i = 0; i < jarray.length(); i++)
                    {
                        // Numbers from the server are read as their string form, so a cost sent as
                        // 250000 is stored as "250000".
                        String property_id = jarray.getJSONObject(i).getString("property_id");
                        String latitude = jarray.getJSONObject(i).getString("latitude");
                        String longitude = jarray.getJSONObject(i).getString("longitude");
                        String property_cost = jarray.getJSONObject(i).getString("property_cost");
                        String property_name = jarray.getJSONObject(i).getString("property_name");
                        String image_url = jarray.getJSONObject(i).getString("image_url");
                        String bedroom_count = jarray.getJSONObject(i).getString("bedroom_count");
                        String bathroom_count = jarray.getJSONObject(i).getString("bathroom_count");
                        String kitchen_count = jarray.getJSONObject(i).getString("kitchen_count");
                        String is_saved = jarray.getJSONObject(i).getString("is_saved");
                        String property_location = jarray.getJSONObject(i).getString("property_location");
                        buyers.add(new BuyerBean(property_id, latitude, longitude, property_cost, property_name, image_url,
                                bedroom_count, bathroom_count, kitchen_count, is_saved,property_location));
                    }
                    // One notify after the loop redraws the rows once; an empty result array
                    // leaves the list empty without showing noData.
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // For any other status "result" is read as a plain message string and shown as
                    // a toast next to the no-data label.
                    noData.setVisibility(View.VISIBLE);
                    String result = jobject.getString("result");
                    AppUtils.showToast(result);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returning false leaves touch events unconsumed.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_button:
                // Popping the back stack removes this screen; the static hideLayout on
                // HomeFragment is then reset to full opacity.
                getParentFragmentManager().popBackStack();
                HomeFragment.hideLayout.setAlpha(1f);
                break;
            case R.id.search_button:
                // An empty user id from SessionManager means no one is logged in, so the login
                // warning is shown and no screen is opened.
                if (SessionManager.getInstance(getActivity()).getUserId().equals(""))
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
                else
                {
                    Fragment fragment=new BuyFragment();
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle args = new Bundle();
                    // "Buy_Fragment" tells BuyFragment which screen opened it.
                    args.putString("key","Buy_Fragment");
                    fragment.setArguments(args);
                    ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    // add rather than replace keeps this fragment under BuyFragment, and
                    // addToBackStack lets the back key undo the transaction and return here.
                    ft.add(R.id.container,fragment);
                    ft.addToBackStack(null);
                    HomeFragment.hideLayout.setAlpha(1f);
                    ft.commit();
                }
                break;
        }
    }
}
