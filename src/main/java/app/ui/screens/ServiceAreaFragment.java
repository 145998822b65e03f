/*
 * Lets the user search places and pick results, routing each pick to whichever screen opened this
 * one. Every edit of the search box clears the shared serviceAreas list and sends an autocomplete
 * request. onActionSelected receives the reply under the tag "place_search", refills that list and
 * installs a fresh Service_Area_Adapter over it. Ticking a row's checkbox then acts on the source
 * read in onCreate: it edits AgentProfileFragment's static list, or writes the description into a
 * static field of another screen and pops back. For "add_property" it requests place details, and
 * the "getting_lat_lng" reply hands coordinates to AddPropertyFragment.instance.
 */
package app.ui.screens;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.ServiceAreaModel;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.anim.model.MapScreenCallback;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.addproperty.AddPropertyFragment;

public class ServiceAreaFragment extends BaseFragment implements View.OnClickListener, RequestListener {

    /**
     * Shared by the search watcher, the reply handler and the adapter, which stores this same list
     * object, so clearing it here empties what the adapter counts.
     */
    public ArrayList<ServiceAreaModel> serviceAreas = new ArrayList<>();
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Null until the first "place_search" reply arrives, and replaced by a new instance on each
     * reply, so the watcher checks it before notifying.
     */
    public Service_Area_Adapter adapter;
    public TextView backButton;
    public EditText searchInput;
    public MethodsApiInterface apiService;
    public TextView tickButton;
    // Identifies the screen that opened this one
    public String source = "";
    /**
     * Set only by the "getting_lat_lng" reply, from the details response's location.
     */
    public LatLng latLng;
    /**
     * Description of the row last ticked under the "add_property" source; the details reply shows
     * it as the place name on the add-property screen.
     */
    public String name;
    /**
     * Points at this fragment, so every request sent below delivers its reply to onActionSelected.
     */
    public RequestListener responseListener;
    public ApiRequestHandler requestHelper;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.service_areas, null);

        FrameLayout r = (FrameLayout) rootView.findViewById(R.id.root_frame_layout);
        backButton = (TextView) rootView.findViewById(R.id.back_buttons);
        searchInput = (EditText) rootView.findViewById(R.id.search_txt);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.service_area);
        tickButton = (TextView) rootView.findViewById(R.id.service_tick);
        CardView cardView = (CardView) rootView.findViewById(R.id.search_lay);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        apiService = ApiClient.getService();
        responseListener = this;
        requestHelper = new ApiRequestHandler();
        recyclerView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tickButton.setOnClickListener(this);
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        tickButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchInput.addTextChangedListener(searchWatcher);
        // Posting runs this after the view is attached, so the search box takes focus and the
        // keyboard opens once the screen is shown.
        searchInput.post(new Runnable() {
            public void run() {
                searchInput.requestFocus();
                AppUtils.showKeyboard(searchInput);
            }
        });
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Runs before onCreateView, so source is set before any row is bound. The caller must pass
        // a "key" string, because rows call equalsIgnoreCase on source while binding.
        source = getArguments().getString("key");
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Old results are cleared and the adapter notified first, so stale rows vanish while
            // the new request is pending.
            serviceAreas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AppUtils.getInstance().dismissProgress();
            HashMap<String, String> params = new HashMap<String, String>();
            // The query is the whole current text, not just the change; for example, typing "n"
            // after "Lo" sends "Lon".
            params.put("input", editable.toString());
            params.put("key", getString(R.string.google_place_api_server_key));
            // The tag "place_search" selects the branch of onActionSelected that parses
            // predictions; request code 0 is not read there.
            requestHelper.enqueueRequest(getActivity(), responseListener,
                    apiService.GoogleSearchAutoComplete(params), "place_search", 0);
        }
    };

    /**
     * Requests details for one place id. The reply arrives at onActionSelected under the tag
     * "getting_lat_lng", which turns it into coordinates for the add-property screen.
     */
    public void fetchPlaceLocation(String placeId) {
        AppUtils.getInstance().dismissProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("placeid", placeId);
        map.put("key", getActivity().getResources().getString(R.string.google_place_api_server_key));
        requestHelper.enqueueRequest(getActivity(), responseListener,
                apiService.GettingPosition(map), "getting_lat_lng", 0);
    }


    @Override
    public void onClick(View v) {
         // Back and tick both just pop this fragment, so the tick applies nothing beyond what each
         // checkbox tap already did.
         int id = v.getId();
        if (id == R.id.back_buttons) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.service_tick) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Binds each ServiceAreaModel to a row showing only a checkbox labelled with its description;
     * what a tap does depends on the enclosing fragment's source.
     */
    public class Service_Area_Adapter extends RecyclerView.Adapter {
        public ArrayList<ServiceAreaModel> mDataset;

        public Service_Area_Adapter(ArrayList<ServiceAreaModel> mDataset) {
            this.mDataset = mDataset;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View v = inflater.inflate(R.layout.service_area_holder, parent, false);
            return new AreaViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ServiceAreaModel item = mDataset.get(position);

            if (holder instanceof AreaViewHolder) {
                final AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
                // serviceRow is hidden for every row, leaving the checkbox as the only visible
                // control.
                areaViewHolder.serviceRow.setVisibility(View.GONE);
                areaViewHolder.checkBox.setVisibility(View.VISIBLE);
                areaViewHolder.checkBox.setText(mDataset.get(position).getDescription());
                // Holders are recycled, so the checked state is set explicitly both ways, or a row
                // could keep the tick of the row previously bound to it. Example: if the static
                // list holds ids A and C, rows A and C show ticked and B unticked.
                if (source.equalsIgnoreCase("Agent_Profile_Fragment")) {
                    String serviceAreaId = mDataset.get(position).getId();
                    boolean isSelected = false;
                    for (ServiceAreaModel areasHave : AgentProfileFragment.serviceAreas) {
                        if (areasHave.getId().equals(serviceAreaId)) {
                            isSelected = true;
                        }
                    }

                    if (isSelected) {
                        areaViewHolder.checkBox.setChecked(true);
                    } else {
                        areaViewHolder.checkBox.setChecked(false);
                    }

                }
                // A CompoundButton toggles before its click listener runs, so isChecked below is
                // the state the tap just produced; the position captured at bind time picks the
                // item.
                areaViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (areaViewHolder.checkBox.isChecked()) {
                            if (source.equalsIgnoreCase("Agent_Profile_Fragment")) {
                                // Appends the item to AgentProfileFragment's static list, then
                                // refreshes that screen's adapter only if it exists.
                                AgentProfileFragment.serviceAreas.add(mDataset.get(position));
                                if (AgentProfileFragment.serviceAreaAdapter != null) {
                                    AgentProfileFragment.serviceAreaAdapter.notifyDataSetChanged();
                                }
                            } else if (source.equalsIgnoreCase("Save_Search_Fragment")) {
                                OptionDialogs.searchField.setText(mDataset.get(position).getDescription());
                                getParentFragmentManager().popBackStack();
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                        .getWindowToken(), 0);
                            } else if (source.equalsIgnoreCase("Common_Search_Fragment")) {
                                BuyFragment.searchField.setText(mDataset.get(position).getDescription());
                                getParentFragmentManager().popBackStack();
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                        .getWindowToken(), 0);
                            } else if (source.equalsIgnoreCase("add_property")) {
                                try {
                                    // Only this source needs coordinates, so it asks for place
                                    // details and keeps the description in name for the reply
                                    // handler. Any exception is printed and the tap does nothing
                                    // further.
                                    fetchPlaceLocation(mDataset.get(position).getId());
                                    name = mDataset.get(position).getDescription();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (source.equalsIgnoreCase("Edit_Save_Search")) {
                                ChoiceDialogs.locationView.setText(mDataset.get(position).getDescription());
                                getParentFragmentManager().popBackStack();
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                        .getWindowToken(), 0);
                            }

                        } else {
                            // Unticking affects only the agent profile source: entries whose id
                            // matches the row's id, compared case-insensitively, are removed, with
                            // a toast for each removal.
                            if (source.equalsIgnoreCase("Agent_Profile_Fragment")) {
                                for (int i = 0; i < AgentProfileFragment.serviceAreas.size(); i++) {
                                    if (AgentProfileFragment.serviceAreas.get(i).getId().
                                            equalsIgnoreCase(mDataset.get(position).getId())) {
                                        AgentProfileFragment.serviceAreas.remove(i);
                                        Toast.makeText(getActivity(), "Service area removed",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (AgentProfileFragment.serviceAreaAdapter != null) {
                                    AgentProfileFragment.serviceAreaAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Counts the shared list, so a clear of serviceAreas shows as an empty list on the
            // next redraw.
            return mDataset.size();
        }

        /**
         * Looks up the row's views once per holder; binding touches only the checkbox and
         * serviceRow.
         */
        public class AreaViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RelativeLayout serviceRow;
            public CheckBox checkBox;

            public AreaViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.location_name);
                serviceRow = (RelativeLayout) view.findViewById(R.id.agent_service);
                checkBox = (CheckBox) view.findViewById(R.id.search_checkbox);
                nameView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
            }

        }
    }

    @Override
    public void onActionSelected(String response, String tag, final int requestCode) {
        AppUtils.getInstance().dismissProgress();
        if (tag.equals("place_search")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("predictions");
                // Clears results already in the list so this reply replaces them rather than
                // appending; the clear is skipped when recyclerView is null.
                if (recyclerView != null) {
                    if (!serviceAreas.isEmpty()) {
                        serviceAreas.clear();
                    }
                }
                // Each prediction needs both "place_id" and "description"; a missing one throws
                // JSONException, which also skips the adapter replacement below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString("place_id");
                    String description = jsonArray.getJSONObject(i).getString("description");
                    ServiceAreaModel areaModel = new ServiceAreaModel(id, description);
                    serviceAreas.add(areaModel);

                }
                // A new adapter over the same list is installed on every reply, which redraws the
                // rows.
                adapter = new Service_Area_Adapter(serviceAreas);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("getting_lat_lng")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONObject geometryObject = resultObject.getJSONObject("geometry");

                // Reads result.geometry.location. getString returns the numbers as text, which
                // parseDouble turns back; for example, a "lat" of 51.5 becomes "51.5" and then
                // 51.5.
                JSONObject distanceObject = geometryObject.getJSONObject("location");
                double lat = Double.parseDouble(distanceObject.getString("lat"));
                double lng = Double.parseDouble(distanceObject.getString("lng"));

                latLng = new LatLng(lat, lng);

                // The static instance is cast to AddPropertyFragment below, so this branch
                // requires that instance to be an AddPropertyFragment.
                MapScreenCallback mapScreenCallback = AddPropertyFragment.instance;

                LatLng latLng1 = latLng;
                String placeName = this.name;

                // Hand the picked place back to the add-property screen
                AddPropertyFragment callback = (AddPropertyFragment) mapScreenCallback;
                // The add-property screen's progress is hidden and its main layout re-enabled
                // before its location, search text and map are updated with the picked place.
                callback.progressLayout.setVisibility(View.GONE);
                AppUtils.setLayoutEnabled(callback.mainLayout, true);
                callback.location = latLng1;
                callback.searchEdit.setText(placeName);
                callback.showLocation(latLng1);
                // This fragment then pops itself and hides the keyboard, returning control to the
                // add-property screen.
                getActivity().getSupportFragmentManager().popBackStack();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
