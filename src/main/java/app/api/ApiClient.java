/*
 * Holds the app's base URLs as static strings and lazily builds two Retrofit instances, both of
 * which produce MethodsApiInterface proxies. getService uses an OkHttp client with long timeouts
 * and maps_api_url as its base. getDefaultService uses Retrofit's default client and api_url. Both
 * register RequirementTypeAdapter with Gson. Each Retrofit instance is built once and cached in a
 * public static field, and every call creates a new service proxy from it.
 */
package app.api;

import com.android.assetplus.web_service.MethodsApiInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.anim.model.Requirement;
import app.anim.model.RequirementTypeAdapter;
import app.util.UiHelper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read once when the class initializes, and the system property overrides the built-in
     * default. Assigning a new value later does not change the URLs derived from it below.
     */
    public static String host_url=System.getProperty("assetplus.host_url", "https://property-server.example");
    /**
     * Computed at class initialization as host_url plus "/assetplus/api/", so a host of "H" gives
     * "H/assetplus/api/". The page URLs below append their paths to this, for example
     * "H/assetplus/api/pages/privacy-policy".
     */
    public static String api_url= UiHelper.appendTwoStrings(new StringBuilder(),host_url,"/assetplus/api/");
    public static String maps_api_url=System.getProperty("assetplus.maps_api_url", "https://maps.googleapis.com/maps/api/");
    public static String privacy_policy = UiHelper.appendTwoStrings(new StringBuilder(),api_url,"pages/privacy-policy");
    public static String terms_condition = UiHelper.appendTwoStrings(new StringBuilder(),api_url,"pages/terms-condition");


    /**
     * Null until the first matching service call builds them. Setting one back to null makes the
     * next call rebuild it with the current URL fields.
     */
    public static Retrofit default_retrofit = null;
    public static Retrofit client_retrofit = null;

    public static MethodsApiInterface getService() {
        if (client_retrofit == null) {
            final OkHttpClient.Builder _builder = new OkHttpClient.Builder();
            // all three client timeouts are set to six minutes
            _builder.connectTimeout(6L, TimeUnit.MINUTES);
            _builder.readTimeout(6L, TimeUnit.MINUTES);
            _builder.writeTimeout(6L, TimeUnit.MINUTES);
            // The client is built from the configured builder, so the timeouts only take effect
            // when they are set before this line.
            final OkHttpClient _client = _builder.build();
            // Requirement values are converted through RequirementTypeAdapter instead of Gson's
            // reflective field mapping.
            Gson _gson = new GsonBuilder().registerTypeAdapter(Requirement.class, new RequirementTypeAdapter()).create();
            client_retrofit = new Retrofit.Builder()
                    .client(_client)
                    .baseUrl(maps_api_url)
                    .addConverterFactory(GsonConverterFactory.create(_gson))
                    .build();
        }
        // Each call yields a new proxy, but all proxies share the cached client, base URL and
        // converter.
        return client_retrofit.create(MethodsApiInterface.class);
    }
    public static MethodsApiInterface getDefaultService() {
        if (default_retrofit == null) {
            Gson _gson = new GsonBuilder().registerTypeAdapter(Requirement.class, new RequirementTypeAdapter()).create();
            default_retrofit = new Retrofit.Builder()
                    .baseUrl(api_url)
                    .addConverterFactory(GsonConverterFactory.create(_gson))
                    .build();
        }
        return default_retrofit.create(MethodsApiInterface.class);
    }
}
