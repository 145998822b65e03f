/*
 * Shows rental listings from one request made when the view is created. onCreateView wires the
 * list to the rentals list and sends a "get_rental" request with this fragment as the
 * RequestListener. onActionSelected parses the JSON reply into RentalBean rows, or shows the
 * no-data text. The back and search buttons pop this fragment or add BuyFragment, and both reset
 * the alpha of HomeFragment's static hideLayout.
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

import app.util.UiHelper;
import app.adapter.RentalAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import com.android.assetplus.data_model.RentalBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RequestListener {
    public RecyclerView recycler;
    public LinearLayoutManager layoutManager;
    public RentalAdapter adapter;
    public TextView searchButton;
    public TextView backButton;
    public TextView rentalTitle;
    public View rootView;
    public RequestListener responseListener;
    public ApiRequestHandler requester;
    public MethodsApiInterface api;
    /**
     * Shared with RentalAdapter by reference, so rows added in onActionSelected appear after
     * notifyDataSetChanged. Rows are only appended here, never cleared.
     */
    public ArrayList<RentalBean> rentals = new ArrayList<>();
    public TextView noDataText;
    public RelativeLayout progressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rental, null);
        noDataText = rootView.findViewById(R.id.noData);
        RelativeLayout rentRootLayout = rootView.findViewById(R.id.root_rent);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        recycler = rootView.findViewById(R.id.recycleview_rental);
        searchButton = rootView.findViewById(R.id.search_button);
        backButton = rootView.findViewById(R.id.back_button);
        rentalTitle = rootView.findViewById(R.id.rentaltitle);

        // Fixed size tells RecyclerView that content changes do not alter the view's own
        // dimensions, which lets it skip relayout of the container.
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new RentalAdapter(getActivity(), rentals);
        recycler.setAdapter(adapter);

        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        rentalTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        responseListener = this;
        requester = new ApiRequestHandler();
        api = ApiClient.getDefaultService();

        AppUtils.getInstance().hideKeyboard();

        // The request body map comes from UiHelper.createVisibilityMap, given the progress layout
        // and VISIBLE. The call is tagged "get_rental" with request id 0, and onActionSelected
        // matches on that tag.
        HashMap map = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        requester.enqueueRequest(getActivity(), responseListener, api.GetRental(map), "get_rental", 0);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back pops this entry and restores full opacity on HomeFragment's shared hideLayout.
            case R.id.back_button:
                getParentFragmentManager().popBackStack();
                HomeFragment.hideLayout.setAlpha(1.0f);
                break;
            case R.id.search_button:
                if (SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
                } else {
                    // Search requires a login, as in the buy list. BuyFragment is added over the
                    // container with the "Buy_Fragment" key and a back-stack entry.
                    Fragment f = new BuyFragment();
                    androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle args = new Bundle();
                    args.putString("key", "Buy_Fragment");
                    f.setArguments(args);
                    // Custom animations apply to operations added after this call, so it has to
                    // come before add to animate the new fragment.
                    ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    ft.add(R.id.container, f);
                    ft.addToBackStack(null);
                    HomeFragment.hideLayout.setAlpha(1.0f);
                    ft.commit();
                }
                break;
            default:
                break;

        }

    }

    /**
     * Always returns false, so no touch event is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        }
        return false;
    }

    /**
     * The progress layout is hidden for every response before the function tag is checked.
     */
    @Override
    public void onActionSelected(String data, String function, int reqId) {
        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.GONE);
        if (function.equals("get_rental")) {
            try {
                JSONObject object = new JSONObject(data);
                // Only status 1 fills the list; any other status shows the no-data text and leaves
                // the list as it was.
                if (object.getInt("status") == 1) {
                    JSONArray resultArray = object.getJSONArray("result");
                    // Each result object must carry all eleven keys, because getString throws
                    // JSONException on a missing key. That ends the loop: rows already added stay
                    // in rentals, but notifyDataSetChanged is skipped.
                    for (int i = 0; i < resultArray.length(); i++) {
                        String property_id = resultArray.getJSONObject(i).getString("property_id");
                        String latitude = resultArray.getJSONObject(i).getString("latitude");
                        String longitude = resultArray.getJSONObject(i).getString("longitude");
                        String property_cost = resultArray.getJSONObject(i).getString("property_cost");
                        String property_name = resultArray.getJSONObject(i).getString("property_name");
                        String image_url = resultArray.getJSONObject(i).getString("image_url");
                        String bedroom_count = resultArray.getJSONObject(i).getString("bedroom_count");
                        String bathroom_count = resultArray.getJSONObject(i).getString("bathroom_count");
                        String kitchen_count = resultArray.getJSONObject(i).getString("kitchen_count");
                        String is_saved = resultArray.getJSONObject(i).getString("is_saved");
                        String property_location = resultArray.getJSONObject(i).getString("property_location");
                        rentals.add(new RentalBean(property_id, latitude, longitude, property_cost, property_name,
                                image_url, bedroom_count, bathroom_count, kitchen_count, is_saved, property_location));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
