/*
 * Shows a Google map with markers for places near the device, found by the Places nearby-search
 * web service. onCreateView wires eight category buttons and a back arrow, takes the device's last
 * known location into currentLatLng, requests the map, and starts a first search with no category.
 * Each search runs as a chain of two AsyncTasks. DownloadPlacesTask fetches the JSON text off the
 * main thread through downloadUrl. It then starts ParsePlacesTask, which turns the "results" array
 * into name/vicinity/lat/lng maps and draws them on the main thread through the shared
 * markerOptions. onMapReady stores the map, so markers appear only if it has been delivered by the
 * time parsing finishes.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bsetec.assetplus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the category buttons and back arrow, as its own location
 * listener, and as the map-ready callback. The inner task classes are non-static, so they read and
 * write this fragment's map and markerOptions fields directly.
 */
public class NearbyPlacesFragment extends BaseFragment implements View.OnClickListener, LocationListener, OnMapReadyCallback {
    public View rootView;
    public GoogleMap map;
    /**
     * Holds the category of the latest button press, such as "atm". It is read only while building
     * that same press's request URL.
     */
    public String placeType;
    public String latitude;
    public String longitude;
    public TextView airportView;
    public TextView atmView;
    public TextView busStationView;
    public TextView hospitalView;
    public TextView moviesView;
    public TextView restaurantView;
    public TextView schoolsView;
    public TextView shoppingMallView;
    public TextView backArrowView;
    public TextView viewMoreTextView;
    public TextView searchHeaderView;
    public View icDetailView;
    /**
     * A single options object shared by every marker. The icon hue is set when a search starts,
     * and position, title and snippet are overwritten for each place just before addMarker.
     */
    public MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Assigned only in onCreateView from the last known location; it stays null when there is no
     * permission, no enabled provider or no cached fix.
     */
    public LatLng currentLatLng = null;

    public String emptyString = "";
    public boolean flag = false;

    public NearbyPlacesFragment() {

    }


    /**
     * Formats the search centre's latitude for the query string. With no fix it returns "0.0", so
     * the request is centred on 0,0 rather than failing.
     */
    public final String getLatitudeString() {
        if(currentLatLng != null) {
            return String.valueOf(currentLatLng.latitude);
        }
        return "0.0";
    }
    public final String getLongitudeString() {
        if(currentLatLng != null) {
            return String.valueOf(currentLatLng.longitude);
        }
        return "0.0";
    }
    /**
     * Performs a blocking HTTP GET and returns the whole body as one string. It must not run on
     * the main thread, which is why only DownloadPlacesTask.doInBackground calls it.
     */
    public final String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine drops line terminators and the lines are appended with no separator. The
            // JSON survives this, because its line breaks are only whitespace between tokens.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("downloading url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    @Override
    public void onClick(View view) {
        // Each category case does the same three steps: set placeType, start a download for that
        // type within 5000 metres of currentLatLng, and choose a marker hue.
        switch (view.getId()) {
            case R.id.movies:
                placeType = "movie_theater";
                // Example URL tail with no location fix:
                // "place/nearbysearch/json?location=0.0,0.0&radius=5000&types=movie_theater&sensor=true&key=...",
                // appended to ApiClient.maps_api_url.
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" +getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&" +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                // Clears old markers at once; ParsePlacesTask clears again before drawing. The map
                // is null until onMapReady has run.
                if (map != null) {
                    map.clear();
                }
                // The hue, in degrees on the 0–360 colour wheel, is set after execute() but still
                // reaches the markers. onPostExecute only runs on the main thread after this click
                // handler returns.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(180.0F));
                break;
            case R.id.restaurant:
                placeType = "restaurant";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" +getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&" +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210.0F));
                break;
            case R.id.schools:
                placeType = "school";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" +getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                // Each category has its own hue: 180 movies, 210 restaurant, 240 school, 120 atm,
                // 60 bus station, 270 shopping mall, 330 airport and 30 hospital.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(240.0F));
                break;

            case R.id.atm:
                placeType = "atm";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" +getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(120.0F));
                break;
            case R.id.bus_station:
                placeType = "bus_station";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" + getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(60.0F));
                break;
            case R.id.shopping_mall:
                placeType = "shopping_mall";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" + getLatitudeString() + "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(270.0F));
                break;
            case R.id.airport:
                placeType = "airport";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" + getLatitudeString() + "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(330.0F));
                break;

            case R.id.hospital:
                placeType = "hospital";
                new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                        + "location=" +getLatitudeString()+ "," + getLongitudeString() + "&radius=5000&"
                        +
                        "types=" + placeType + "&sensor=true"
                        + "&" + "key=" + "YOUR_API_KEY");
                if (map != null) {
                    map.clear();
                }
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30.0F));
                break;
            case R.id.back_arrow:
                // Leaves the screen without searching. No branch of the highlight chain below
                // matches the back arrow, so the button backgrounds are left unchanged.
                getParentFragmentManager().popBackStack();
                break;
        }
        // Highlights the pressed category with a flat gray background and resets the other seven
        // to the rounded shadow drawable, so exactly one category looks selected. A new category
        // button needs a branch here and a reset line in every other branch.
        if (view.getId() == R.id.airport) {
            airportView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);

        } else if (view.getId() == R.id.atm) {
            atmView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        } else if (view.getId() == R.id.bus_station) {
            busStationView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        } else if (view.getId() == R.id.hospital) {
            hospitalView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        } else if (view.getId() == R.id.movies) {
            moviesView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        } else if (view.getId() == R.id.restaurant) {
            restaurantView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        } else if (view.getId() == R.id.schools) {
            schoolsView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
            shoppingMallView.setBackgroundResource(R.drawable.rounded_background_shadow);
        }


        else if (view.getId() == R.id.shopping_mall) {
            shoppingMallView.setBackgroundColor(AppUtils.getColor(R.color.gray));
            atmView.setBackgroundResource(R.drawable.rounded_background_shadow);
            busStationView.setBackgroundResource(R.drawable.rounded_background_shadow);
            hospitalView.setBackgroundResource(R.drawable.rounded_background_shadow);
            moviesView.setBackgroundResource(R.drawable.rounded_background_shadow);
            restaurantView.setBackgroundResource(R.drawable.rounded_background_shadow);
            schoolsView.setBackgroundResource(R.drawable.rounded_background_shadow);
            airportView.setBackgroundResource(R.drawable.rounded_background_shadow);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        location.getLatitude();
        location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout parameters from the container are not applied to
        // the root view.
        rootView = inflater.inflate(R.layout.map_view, null);
        airportView = rootView.findViewById(R.id.airport);
        icDetailView = rootView.findViewById(R.id.icDetail);
        atmView = rootView.findViewById(R.id.atm);
        busStationView = rootView.findViewById(R.id.bus_station);
        hospitalView = rootView.findViewById(R.id.hospital);
        moviesView = rootView.findViewById(R.id.movies);
        restaurantView = rootView.findViewById(R.id.restaurant);
        schoolsView = rootView.findViewById(R.id.schools);
        shoppingMallView = rootView.findViewById(R.id.shopping_mall);
        backArrowView = rootView.findViewById(R.id.back_arrow);
        viewMoreTextView = rootView.findViewById(R.id.view_more_text);
        searchHeaderView = rootView.findViewById(R.id.search_header);
        HorizontalScrollView hsv = rootView.findViewById(R.id.hsv);
        airportView.setOnClickListener(this);
        atmView.setOnClickListener(this);
        busStationView.setOnClickListener(this);
        hospitalView.setOnClickListener(this);
        moviesView.setOnClickListener(this);
        restaurantView.setOnClickListener(this);
        schoolsView.setOnClickListener(this);
        shoppingMallView.setOnClickListener(this);
        backArrowView.setOnClickListener(this);
        icDetailView.setOnClickListener(new PropertyDetailClickListener(this));
        backArrowView.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        viewMoreTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        airportView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        atmView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        busStationView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        hospitalView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        moviesView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        restaurantView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        schoolsView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        shoppingMallView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchHeaderView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // No caller sets these extras; every search, the first one too, goes through
        // currentLatLng.
        latitude = getActivity().getIntent().getStringExtra("latitude");
        longitude = getActivity().getIntent().getStringExtra("longitude");
        // Without a usable Play Services, only the error dialog is shown. The map is never
        // requested and no location is read, but the first search below still runs, centred on
        // "0.0,0.0".
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getBaseContext());
        if (status != ConnectionResult.SUCCESS) {
            // The third argument is the request code passed with the resolution attempt the dialog
            // may start.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 10);
            errorDialog.show();
        } else {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
            // Reading the location requires both fine and coarse permission. onMapReady, by
            // contrast, enables the my-location layer when either one is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") ==
                            PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager)
                        getActivity().getSystemService(Context.LOCATION_SERVICE);

                // Passing true limits the choice to enabled providers. The result is null when
                // none is enabled, and then currentLatLng stays null.
                String bestProvider = locationManager.getBestProvider(new Criteria(), true);
                if (bestProvider != null) {
                    Location location = locationManager.getLastKnownLocation(bestProvider);
                    if (location != null) {
                        // Only this cached fix becomes the search centre. If the provider has no
                        // cached location, updates are not requested either.
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Asks for updates at most every 20000 ms with no minimum distance.
                        // onDestroyView removes this registration.
                        locationManager.requestLocationUpdates(bestProvider, 20000, 0.0f, this);
                    }
                }
            } else {
                // Only informs the user; nothing here requests the permission, so searches go on
                // with "0.0" coordinates.
                Toast.makeText(getActivity(), "Please Try Again After Enabling Your Location Access", Toast.LENGTH_LONG).show();
            }
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") !=
                    PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
            }
        }
        // The first search has no "types" parameter, so it is not limited to one category and no
        // button is highlighted. It uses whatever currentLatLng holds after the steps above.
        new DownloadPlacesTask().execute(app.api.ApiClient.maps_api_url + "place/nearbysearch/json?"
                + "location=" +getLatitudeString()+","+getLongitudeString()+"&radius=5000&sensor=true"
                + "&" + "key=" + "YOUR_API_KEY");
        if (map != null) {
            map.clear();
        }
        // The initial results use hue 270, the same hue as the shopping mall category.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(270.0F));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters this fragment from the location manager before the view goes away, so no
        // callbacks reach a fragment without a view.
        LocationManager locationManager = (LocationManager)
                getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, search results can be drawn. Results parsed before this call find map null
        // and add no markers.
        map = googleMap;
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        // The my-location button is enabled whether or not a permission was granted.
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Without a fix, the camera keeps the map's default position and zoom.
        if((map != null) && (currentLatLng != null)) {
            // Camera update for the current position
            CameraUpdate positionUpdate = CameraUpdateFactory.newLatLng(currentLatLng);
            map.moveCamera(positionUpdate);
            // Camera update for zoom level 12. It is sent as a separate update, applied after the
            // position update.
            CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(12.0F);
            map.animateCamera(zoomUpdate);
        }
    }

    /**
     * Raw AsyncTask whose single parameter is the request URL string. Its result is the response
     * body, which it hands to a new ParsePlacesTask.
     */
    public class DownloadPlacesTask extends AsyncTask {

        public String downloadedContent = null;

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // downloadUrl already turns network errors into ""; this catch only sees the
                // IOException thrown while closing. In that case downloadedContent stays null.
                downloadedContent = downloadUrl((String) objects[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return downloadedContent;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread and starts parsing on a background thread. Parsing always
            // follows, even for an empty or null body.
            new ParsePlacesTask().execute((String) o);
        }
    }

    /**
     * Raw AsyncTask that takes the JSON text and yields a List of HashMaps keyed "place_name",
     * "vicinity", "lat" and "lng", or null if the text could not be read as an object with a
     * "results" array.
     */
    public class ParsePlacesTask extends AsyncTask {

        public JSONObject jsonResponse;

        @Override
        public Object doInBackground(Object[] objects) {
            List<HashMap<String, String>> placesList = null;

            try {
                // A null or "" input, or text that is not a JSON object, throws here. The outer
                // catch then leaves placesList null.
                jsonResponse = new JSONObject((String) objects[0]);
                JSONArray results = null;

                try {
                    // If "results" is missing, results stays null, and results.length() below
                    // throws. That exception is also caught by the outer catch and gives a null
                    // list.
                    results = jsonResponse.getJSONArray("results");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int size = results.length();
                List<HashMap<String, String>> parsedPlaces = new ArrayList<HashMap<String, String>>();

                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) results.get(i);
                        // This local HashMap named map shadows the fragment's GoogleMap field
                        // inside this loop.
                        HashMap<String, String> map = new HashMap<String, String>();
                        // "-NA-" remains when the key is missing or JSON null, because isNull is
                        // true in both cases.
                        String placeName = "-NA-";
                        String vicinity = "-NA-";
                        try {

                            if (!jsonObject.isNull("name")) {

                                placeName = jsonObject.getString("name");
                            }

                            if (!jsonObject.isNull("vicinity")) {

                                vicinity = jsonObject.getString("vicinity");
                            }
                            // Coordinates are stored as strings, and getString converts the JSON
                            // number. onPostExecute parses them back with Double.parseDouble.
                            String latitude = jsonObject.getJSONObject("geometry").
                                    getJSONObject("location").getString("lat");
                            String longitude = jsonObject.getJSONObject("geometry").
                                    getJSONObject("location").getString("lng");
                            map.put("place_name", placeName);
                            map.put("vicinity", vicinity);
                            map.put("lat", latitude);
                            map.put("lng", longitude);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The entry is added even when the inner catch fired. In that case it may
                        // hold only some of the four keys.
                        parsedPlaces.add(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Assigned only after every result has been visited. An exception before this
                // point makes the method return null.
                placesList = parsedPlaces;
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            return placesList;
        }

        @Override
        public void onPostExecute(Object list) {
            List<HashMap<String, String>> placesList = null;
            placesList = (List) list;
            // Runs on the main thread. The old markers are removed before the null check, so a
            // failed search leaves the map empty.
            if (map != null) {
                map.clear();
            }
            if (placesList == null) {
                return;
            }
            // A list with zero entries draws nothing.
            for (int i = 0; i < placesList.size(); i++) {
                HashMap<String, String> hmPlace = placesList.get(i);
                double latitude = Double.parseDouble(hmPlace.get("lat"));
                double longitude = Double.parseDouble(hmPlace.get("lng"));
                String placeName = hmPlace.get("place_name");
                String vicinity = hmPlace.get("vicinity");
                LatLng latLng = new LatLng(latitude, longitude);
                // Overwrites the shared options in place for each place. The icon hue stays the
                // one chosen when the search started.
                markerOptions.position(latLng);
                markerOptions.title(placeName);
                markerOptions.snippet(vicinity);
                if (map != null) {
                    map.addMarker(markerOptions);
                }
            }
        }
    }
}
