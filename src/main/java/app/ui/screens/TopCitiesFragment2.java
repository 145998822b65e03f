/*
 * Shows the top cities in a vertical list whose adapter is built over the cities field.
 * onCreateView shows the progress layout, disables the root view through
 * AppUtils.setLayoutEnabled, and enqueues the TOP_CITIES request through ApiRequestHandler, with
 * this fragment as the SettingsCallback and 0 as the last argument. The back button pops the
 * parent fragment manager.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.TopCitiesList.Top_City_Bean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.CityAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.SettingsCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import java.util.ArrayList;

/**
 * Fragment listing the top cities
 */
public class TopCitiesFragment2 extends BaseFragment implements View.OnClickListener, View.OnTouchListener, SettingsCallback {
    public View rootView;
    public RecyclerView citiesList;
    public CityAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TextView titleText, backButton;
    /**
     * Starts empty; it is the list the adapter is built over.
     */
    public ArrayList<Top_City_Bean> cities = new ArrayList<>();
    public RelativeLayout progressLayout;
    public MethodsApiInterface fService;
    public ApiRequestHandler fPresenter;
    public SettingsCallback fCmplCallback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.topcitieslist, container, false);
        citiesList = (RecyclerView) rootView.findViewById(R.id.top_cities);
        RelativeLayout rootLay = (RelativeLayout) rootView.findViewById(R.id.root_cities);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        titleText = (TextView) rootView.findViewById(R.id.topcitiestitle);
        backButton = (TextView) rootView.findViewById(R.id.back_button);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        citiesList.setLayoutManager(layoutManager);
        adapter = new CityAdapter(getActivity(), cities);
        citiesList.setAdapter(adapter);
        titleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setOnClickListener(this);

        fPresenter = new ApiRequestHandler();
        // Request results come back to this fragment through this SettingsCallback reference.
        fCmplCallback = this;
        fService = ApiClient.getDefaultService();
        progressLayout.setVisibility(View.VISIBLE);
        // The whole layout is disabled while the progress layout shows for the request below.
        AppUtils.getInstance().setLayoutEnabled(rootView, false);
        fPresenter.enqueueItemRequest(fCmplCallback,fService.TOP_CITIES(),0);
        return rootView;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            // Pops this screen through the parent fragment manager.
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it continues to normal handling.
        return false;
    }
}
