/*
 * Shows a list of property contacts fetched from the server for the signed-in user. onCreateView
 * builds the list, wires the back control and enqueues one request tagged "get_contact_prop" with
 * the session's auth token and user id. The reply arrives in onActionSelected, which hides the
 * progress view and parses the "result" array into contctpropbean items in contacts. It then
 * notifies the adapter, which was given that same list object, so refilling the list and notifying
 * is how rows appear. The back control pops the fragment back stack.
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

import com.android.assetplus.data_model.ContactbenAdapter;
import com.android.assetplus.data_model.contctpropbean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

public class ContactPropertyFragment extends BaseFragment implements View.OnClickListener,  View.OnTouchListener,RequestListener {

    public View rootView;
    public RecyclerView recyclerView;
    public ContactbenAdapter adapter;
    public TextView backButton, titleText, noDataText;
    public RelativeLayout progressLayout;
    /**
     * Shared with the adapter by reference; onActionSelected clears and refills it but never
     * replaces it.
     */
    public ArrayList<contctpropbean> contacts = new ArrayList<>();
    public LinearLayoutManager layoutManager ;
    public RequestListener listener;
    public ApiRequestHandler presenter;
    public MethodsApiInterface api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied to the
        // root view.
        rootView = inflater.inflate(R.layout.contact_property, null);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        RelativeLayout addpk_lay = rootView.findViewById(R.id.add_package);
        noDataText = rootView.findViewById(R.id.no_data);
        titleText = rootView.findViewById(R.id.contactproptitle);
        backButton = rootView.findViewById(R.id.back_button);
        recyclerView = rootView.findViewById(R.id.contact_property_list);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip relaying out itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this list from now on, so it must exist before any reply arrives.
        adapter = new ContactbenAdapter(getActivity(), contacts);
        recyclerView.setAdapter(adapter);
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        titleText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        backButton.setOnClickListener(this);
        // The fragment itself receives the reply through RequestListener.onActionSelected.
        listener = this;
        presenter = new ApiRequestHandler();
        api =  ApiClient.getDefaultService();
        AppUtils.getInstance().reset();
        // The request map comes from UiHelper.createVisibilityMap, given the progress view and
        // View.VISIBLE; the auth token and user id are then added to it.
        HashMap map = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        map.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        map.put("id", SessionManager.getInstance(getActivity()).getUserId());
        // Tag "get_contact_prop" with page 0; onActionSelected acts only on replies carrying this
        // tag.
        presenter.enqueueRequest(getActivity(), listener, api.Getcnctprop(map), "get_contact_prop", 0);
        return rootView;
    }
    @Override
    public void onActionSelected(String response, String tag, int pageNo) {

        AppUtils.getInstance().reset();
        // Hidden for every reply before parsing, so the spinner also goes away when parsing fails.
        progressLayout.setVisibility(View.GONE);

        if (tag.equals("get_contact_prop")) {
            try {
                // Only status 1 is handled; any other status leaves the list and the no-data text
                // unchanged.
                if (new JSONObject(response).getInt("status") == 1) {
                    JSONArray propertyDetailsObjects = new JSONObject(response)
                            .getJSONArray("result");
                    // An empty result shows the no-data text without clearing rows already held in
                    // contacts.
                    if (propertyDetailsObjects.length() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {

                        // Cleared before refilling, so a repeated reply replaces the rows instead
                        // of adding a second copy.
                        contacts.clear();
                        for (int plen = 0; plen < propertyDetailsObjects.length(); plen++) {

                            // Each of the six keys must be present; a missing one throws
                            // JSONException, which ends the loop and skips notifyDataSetChanged
                            // while items added so far stay in contacts.
                            String propertyname = propertyDetailsObjects.getJSONObject(plen).getString("propertyname");
                            String propertyid = propertyDetailsObjects.getJSONObject(plen).getString("propertyid");
                            String price = propertyDetailsObjects.getJSONObject(plen).getString("price");
                            String emailid = propertyDetailsObjects.getJSONObject(plen).getString("email");
                            String fullname = propertyDetailsObjects.getJSONObject(plen).getString("fullname");
                            String Contactedat = propertyDetailsObjects.getJSONObject(plen).getString("Contacted_at");

                            contctpropbean item = new contctpropbean(propertyname, propertyid, price, emailid, fullname, Contactedat);
                            contacts.add(item);


                        }
                        adapter.notifyDataSetChanged();

                    }

                }
            } catch (JSONException e) {
                // Parse failures are only logged; the screen keeps whatever it showed before.
                e.printStackTrace();
            }

        }
    }



    @Override
    public void onClick(View v) {

        int vId = v.getId();
        if (vId == R.id.back_button) {
            getActivity().getSupportFragmentManager().popBackStack();

        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {

        }
        // Returning false leaves the touch event unconsumed, so normal handling continues.
        return false;
    }
}
