/*
 * Lists featured properties in pages fetched from the web service, with an optional search text.
 * onCreateView builds the views and asks for page 1 with an empty search. loadProperties sends the
 * session token, user id, page and search text under the tag "get_fea_prop". onActionSelected
 * receives the reply, appends each result to featuredList and refreshes the adapter that shares
 * that list. Loading more pages and live search are set up through PaginationScrollListener5 and
 * SearchTextWatcher2, and the search icon restarts the search at page 1.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeaturedPropertyAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.Fea_model;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedPropertyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RequestListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View rootView;
    public RequestListener responseListener;
    public MethodsApiInterface apiInterface;
    public TextView searchIcon, backButton;
    public EditText searchEdit;
    /**
     * Separate page counters for plain browsing and for searches. Each is passed to loadProperties
     * as currentPage.
     */
    public int pageNo = 1, searchPageNo = 1;
    /**
     * The adapter is built over this same list, so items appended in onActionSelected show after
     * notifyDataSetChanged.
     */
    public ArrayList<Fea_model> featuredList = new ArrayList<Fea_model>();
    public FeaturedPropertyAdapter adapter;
    public ApiRequestHandler requestHelper;
    /**
     * These views are static, so they are shared by every instance and point at the views of the
     * most recently created one.
     */
    public static RelativeLayout progressLayout, rootLayout;
    public static TextView emptyText;
    public int previousTotal = 0;
    public TextView titleText;
    public boolean searching;
    public int totalItemCount, firstVisibleItem, visibleItemCount;
    public boolean loading = true;
    public int visibleThreshold = 1;


    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        rootView = paramLayoutInflater.inflate(R.layout.featuredproperty, paramViewGroup, false);
        searchIcon = (TextView) rootView.findViewById(R.id.search_icon);
        searchEdit = (EditText) rootView.findViewById(R.id.search_txt);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_view);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        titleText = rootView.findViewById(R.id.featurepropertytitle);
        backButton = rootView.findViewById(R.id.back_button);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview_feature);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeaturedPropertyAdapter(getActivity(), featuredList);
        recyclerView.setAdapter(adapter);
        emptyText = (TextView) rootView.findViewById(R.id.emptytext);
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
        recyclerView.addOnScrollListener(new PaginationScrollListener5(this));
        emptyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        titleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        // Responses from requestHelper come back to this fragment's onActionSelected.
        responseListener = this;
        requestHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        loadProperties("", pageNo);
        return rootView;
    }


    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.back_button:
                AppUtils.getInstance().hideKeyboard(getActivity());
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.recycleview_feature:
                AppUtils.getInstance().hideKeyboard(getActivity());
                break;

            // Restarts the search at page 1 and clears the adapter before the request. The
            // progress overlay is made visible only when isEditTextEmpty returns false.
            case R.id.search_icon:
                AppUtils.hideKeyboard(searchEdit);
                searchPageNo = 1;
                adapter.clear();
                if (UiHelper.isEditTextEmpty(searchEdit)) {
                    loadProperties(searchEdit.getText().toString(), searchPageNo);
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    loadProperties(searchEdit.getText().toString(), searchPageNo);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Returning false leaves the touch unconsumed, so normal handling continues.
        return false;
    }

    /**
     * The currentPage given to enqueueRequest comes back as the page argument of onActionSelected.
     * That lets the reply tell whether it answers page 1.
     */
    public final void loadProperties(String searchTxt, int currentPage) {
        // The progress toggle here pairs with the one at the start of onActionSelected.
        AppUtils.getInstance().toggleProgress();
        HashMap<String, String> params = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("pageno", String.valueOf(currentPage));
        params.put("searchtext", searchTxt);
        requestHelper.enqueueRequest(getActivity(), responseListener, apiInterface.GetFeaprop(params), "get_fea_prop", currentPage);
    }

    @Override
    public void onActionSelected(String response, String actionTag, int page) {
        // The toggle and the hidden overlay run for every reply, before the tag is checked.
        AppUtils.getInstance().toggleProgress();
        progressLayout.setVisibility(View.GONE);
        if (actionTag.equals("get_fea_prop")) {
            JSONObject jsonObject;
            JSONArray jsonArray;
            try {
                jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                // Only status 1 changes the list. Any other status leaves it as it was.
                if (status == 1) {
                    jsonArray = jsonObject.getJSONArray("result");
                    // The empty text shows only when page 1 has no results. For example, page 2
                    // returning zero items hides it and keeps the earlier rows.
                    if (page == 1 && jsonArray.length() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else
                        emptyText.setVisibility(View.GONE);
                    // Each result must have all five string keys. A missing key throws
                    // JSONException: rows added before it stay in the list, but
                    // notifyDataSetChanged is skipped.
                    for (int c = 0; c < jsonArray.length(); c++) {
                        String propertyname = jsonArray.getJSONObject(c).getString("property_name");
                        String id = jsonArray.getJSONObject(c).getString("property_id");
                        String feat_on = jsonArray.getJSONObject(c).getString("featured_on");
                        String en_on = jsonArray.getJSONObject(c).getString("enable_on");
                        String dis_on = jsonArray.getJSONObject(c).getString("disable_on");
                        featuredList.add(new Fea_model(propertyname, id, feat_on, en_on, dis_on));
                    }

                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
